/*
 * List adapter for insurance products. Each row shows the name, description, price and image, and
 * two badges whose visibility depends on the product name. Rows are recycled through a ViewHolder
 * kept in the view tag. mInflater, mManager and getItem are not declared here and come from
 * BaseListAdapter.
 */
package com.calvolia.mscapp.carlife.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.basebean.HomeBaoXianCach;
import com.calvolia.mscapp.carlife.utils.ImageManager;
import com.calvolia.mscapp.carlife.utils.cache.ImageLoader;

import java.util.List;

/**
 * 保险列表的适配器
 */
public class LifeInsuranceAdapter extends BaseListAdapter<HomeBaoXianCach.DataBean> {

    private ImageLoader mImageLoader;

    public LifeInsuranceAdapter(Context context, List<HomeBaoXianCach.DataBean> baseList) {
        super(context, baseList);
        mManager = new ImageManager(context);
        // This loader is exposed through getImageLoader; row images in getView are loaded through
        // mManager instead.
        this.mImageLoader = new ImageLoader(context);
    }

    public ImageLoader getImageLoader() {
        return mImageLoader;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row keeps its holder in the tag. Every text and visibility is set again below
        // because the row may have shown a different product before.
        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.item_life_insurance, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HomeBaoXianCach.DataBean lifeInsuranceData = getItem(position);
        String imagePath = lifeInsuranceData.getImgPath();
        String name = lifeInsuranceData.getName();
        // The name "美颜" is shown as "美颜险"; other names are shown unchanged.
        if (name.equals("美颜")) {
            name += "险";
        }
        holder.tv_name.setText(name);
        // contains is called on the literal, so this is true whenever name is a substring of
        // "美颜险", for example "美颜险" itself or "颜险".
        if ("美颜险".contains(name)) {
            holder.iv_give.setVisibility(View.VISIBLE);
        } else {
            holder.iv_give.setVisibility(View.GONE);
        }
        // The discount badge is hidden for any substring of "随车行李险" and for the three exact names;
        // every other product shows it.
        if ("随车行李险".contains(name)||"车+意十周年版".equals(name)||"一家亲".equals(name)||"随车安心保".equals(name)) {
         holder.iv_insurance_discount.setVisibility(View.GONE);
        } else {
            holder.iv_insurance_discount.setVisibility(View.VISIBLE);
        }

        holder.tv_desc.setText(lifeInsuranceData.getContent());
        String price = lifeInsuranceData.getPrice();
        holder.tv_price.setText(price);

        mManager.loadUrlImage_common(imagePath,holder.iv_image,0);
        return convertView;
    }

    static class ViewHolder {
        private ImageView iv_image;
        private ImageView iv_give;
        private TextView tv_name;
        private TextView tv_desc;
        private TextView tv_price;
        private ImageView iv_insurance_discount;
        ViewHolder(View convertView) {
            tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            tv_desc = (TextView) convertView.findViewById(R.id.tv_desc);
            tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
            iv_insurance_discount = (ImageView)convertView.findViewById(R.id.iv_insurance_discount);
            iv_give = (ImageView) convertView.findViewById(R.id.iv_give);
        }
    }

}
