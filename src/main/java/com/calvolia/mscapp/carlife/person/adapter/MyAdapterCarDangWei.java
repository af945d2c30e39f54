package com.calvolia.mscapp.carlife.person.adapter;

import android.content.Context;

import com.calvolia.mscapp.carlife.personal.bean.CarModelNewDangWeiBean;

import java.util.List;

/**
 * The gearboxes of an engine size.
 */
public class MyAdapterCarDangWei extends PersonTextListAdapter<CarModelNewDangWeiBean> {

    public MyAdapterCarDangWei(Context context, List<CarModelNewDangWeiBean> list) {
        super(context, list);
    }

    @Override
    String text(CarModelNewDangWeiBean item) {
        return item.getDangWeiName();
    }

    @Override
    boolean selected(CarModelNewDangWeiBean item) {
        return item.isIdSelect();
    }
}
