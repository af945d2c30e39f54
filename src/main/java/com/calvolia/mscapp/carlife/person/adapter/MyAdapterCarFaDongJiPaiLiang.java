package com.calvolia.mscapp.carlife.person.adapter;

import android.content.Context;

import com.calvolia.mscapp.carlife.personal.bean.CarModelNewPaiLiangBean;

import java.util.List;

/**
 * The engine sizes of a series.
 */
public class MyAdapterCarFaDongJiPaiLiang extends PersonTextListAdapter<CarModelNewPaiLiangBean> {

    public MyAdapterCarFaDongJiPaiLiang(Context context, List<CarModelNewPaiLiangBean> list) {
        super(context, list);
    }

    @Override
    String text(CarModelNewPaiLiangBean item) {
        return item.getPaiLiangName();
    }

    @Override
    boolean selected(CarModelNewPaiLiangBean item) {
        return item.isIdSelect();
    }
}
