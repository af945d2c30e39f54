package com.calvolia.mscapp.carlife.person.adapter;

import android.content.Context;

import com.calvolia.mscapp.carlife.personal.bean.CarModelNewItemBean;

import java.util.List;

/**
 * The series of a brand in the side drawer.
 */
public class MyAdapterCeHua extends PersonTextListAdapter<CarModelNewItemBean> {

    public MyAdapterCeHua(Context context, List<CarModelNewItemBean> list) {
        super(context, list);
    }

    @Override
    String text(CarModelNewItemBean item) {
        return item.getCarXingHao();
    }

    @Override
    boolean selected(CarModelNewItemBean item) {
        return item.getIsSelect();
    }
}
