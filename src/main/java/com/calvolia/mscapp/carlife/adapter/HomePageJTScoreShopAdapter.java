package com.calvolia.mscapp.carlife.adapter;

import android.content.Context;

import com.calvolia.mscapp.carlife.scoreshop.beans.ScoreShopGoods;

import java.util.List;

/**
 * 首页积分商城的格子: 图片、名称、积分
 */
public class HomePageJTScoreShopAdapter extends HomeScoreShopGridAdapter<ScoreShopGoods> {

    public HomePageJTScoreShopAdapter(Context context, List<ScoreShopGoods> goods) {
        super(context, goods);
    }

    @Override
    protected String imageUrl(ScoreShopGoods item) {
        return item.getGoodsImgUrl();
    }

    @Override
    protected String name(ScoreShopGoods item) {
        return item.getGoodsName();
    }

    @Override
    protected String score(ScoreShopGoods item) {
        return item.getGoodsScore();
    }
}
