package com.calvolia.mscapp.carlife.person.adapter;

import android.content.Context;

import com.calvolia.mscapp.carlife.personal.bean.CarModelNewLetterBean;

import java.util.List;

/**
 * The brand index letters; the letter in view is highlighted.
 */
public class MyAdapterLetter extends PersonTextListAdapter<CarModelNewLetterBean> {

    public MyAdapterLetter(Context context, List<CarModelNewLetterBean> list) {
        super(context, list);
    }

    @Override
    String text(CarModelNewLetterBean item) {
        return item.getName();
    }

    @Override
    boolean selected(CarModelNewLetterBean item) {
        return item.getIsSelect();
    }
}
