package com.calvolia.mscapp.carlife.person.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.personal.bean.ReMenCarModel;
import com.calvolia.mscapp.carlife.scoreshop.utils.ScoreShopLoadImageUtil;

import java.util.List;

/**
 * The hot brands grid: logo and name of each brand.
 */
public class MyAdapterReMen extends PersonTextListAdapter<ReMenCarModel> {

    private final ScoreShopLoadImageUtil imageUtil;

    public MyAdapterReMen(Context context, List<ReMenCarModel> list) {
        super(context, list);
        imageUtil = new ScoreShopLoadImageUtil(context);
    }

    @Override
    String text(ReMenCarModel item) {
        return item.getName();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        ImageView iv = (ImageView) view.findViewById(R.id.person_car_model_item_iv);
        iv.setVisibility(View.VISIBLE);
        imageUtil.getUrlImageView(list.get(position).getImgurl(), iv);
        return view;
    }
}
