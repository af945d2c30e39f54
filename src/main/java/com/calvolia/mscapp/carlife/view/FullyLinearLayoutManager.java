package com.calvolia.mscapp.carlife.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 在 ScrollView 中显示全部项的竖直列表(自身不滚动)
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
