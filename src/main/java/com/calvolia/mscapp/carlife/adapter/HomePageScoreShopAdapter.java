package com.calvolia.mscapp.carlife.adapter;

import android.content.Context;

import com.calvolia.mscapp.carlife.scoreshopforyipin.beans.ScoreShopYiPinGoods;

import java.util.List;

/**
 * 首页积分商城(一品)的格子: 图片、名称、积分
 */
public class HomePageScoreShopAdapter extends HomeScoreShopGridAdapter<ScoreShopYiPinGoods> {

    public HomePageScoreShopAdapter(Context context, List<ScoreShopYiPinGoods> goods) {
        super(context, goods);
    }

    @Override
    protected String imageUrl(ScoreShopYiPinGoods item) {
        return item.getThumb();
    }

    @Override
    protected String name(ScoreShopYiPinGoods item) {
        return item.getName();
    }

    @Override
    protected String score(ScoreShopYiPinGoods item) {
        return item.getPrice();
    }
}
