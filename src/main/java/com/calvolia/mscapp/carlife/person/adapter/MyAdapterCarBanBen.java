package com.calvolia.mscapp.carlife.person.adapter;

import android.content.Context;

import com.calvolia.mscapp.carlife.personal.bean.CarModelNewBanBenBean;

import java.util.List;

/**
 * The versions of a gearbox with their prices.
 */
public class MyAdapterCarBanBen extends PersonTextListAdapter<CarModelNewBanBenBean> {

    public MyAdapterCarBanBen(Context context, List<CarModelNewBanBenBean> list) {
        super(context, list);
    }

    @Override
    String text(CarModelNewBanBenBean item) {
        return item.getBanBenName() + " " + item.getPurchasePrice();
    }

    @Override
    boolean selected(CarModelNewBanBenBean item) {
        return item.isIdSelect();
    }
}
