package com.calvolia.mscapp.carlife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.scoreshop.utils.ScoreShopLoadImageUtil;

import java.util.List;

/**
 * 首页积分商城的格子: 图片、名称、积分 (either shop's goods; the subclass reads the fields).
 */
public abstract class HomeScoreShopGridAdapter<T> extends BaseListAdapter<T> {

    private ScoreShopLoadImageUtil imageUtil;

    protected HomeScoreShopGridAdapter(Context context, List<T> goods) {
        super(goods, context);
        imageUtil = new ScoreShopLoadImageUtil(context);
    }

    protected abstract String imageUrl(T item);

    protected abstract String name(T item);

    protected abstract String score(T item);

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_home_score_shop, parent, false);
        }
        T item = list.get(position);
        imageUtil.getUrlImageView(imageUrl(item), (ImageView) convertView.findViewById(R.id.home_score_shop_iv));
        ((TextView) convertView.findViewById(R.id.home_score_shop_name_tv)).setText(name(item));
        ((TextView) convertView.findViewById(R.id.home_score_shop_score_tv)).setText(score(item) + "积分");
        return convertView;
    }
}
