/*
 * Feeds the insurance merchant grid: each cell shows one BaoXianModel's name and image. The list
 * is stored as given, not copied, and each adapter creates its own image loader.
 */
package com.calvolia.mscapp.carlife.baoxianshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.baoxianshop.bean.BaoXianModel;
import com.calvolia.mscapp.carlife.scoreshop.utils.ScoreShopLoadImageUtil;

import java.util.List;

public class BaoXianShopAdapter extends BaseAdapter {
    private Context context;
    private List<BaoXianModel> baoXianModelList;
    private ScoreShopLoadImageUtil imageUtil;

    /**
     * list must not be null, because getCount calls size on it directly.
     */
    public BaoXianShopAdapter(Context context, List<BaoXianModel> list) {
        this.context = context;
        this.baoXianModelList = list;
        imageUtil = new ScoreShopLoadImageUtil(context);
    }

    @Override
    public int getCount() {
        return baoXianModelList.size();
    }

    @Override
    public Object getItem(int position) {
        return baoXianModelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a newly inflated cell is searched for its views. A recycled cell gets its
        // ViewHolder back from the tag, so findViewById runs once per cell.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_bao_xian_shop_item, null);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.baoxian_name_tv);
            holder.img = (ImageView) convertView.findViewById(R.id.baoxian_img_iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Name and image are set on every bind, so a recycled cell is refilled for this position
        // rather than keeping another item's values.
        holder.name.setText(baoXianModelList.get(position).getName());
        imageUtil.getUrlImageView(baoXianModelList.get(position).getImgPath(),holder.img);
        return convertView;
    }

    private class ViewHolder {
        private TextView name;
        private ImageView img;
    }
}
