/*
 * An abstract base over BaseQuickAdapter that only forwards its three constructors: layout id with
 * data, data alone, or layout id alone. T and K are declared, but the superclass is raw, so they
 * do not type the inherited members.
 */
package com.calvolia.mscapp.carlife.newpackage.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class MyBaseQuickAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter {
    public MyBaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    public MyBaseQuickAdapter(@Nullable List data) {
        super(data);
    }

    public MyBaseQuickAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }
}
