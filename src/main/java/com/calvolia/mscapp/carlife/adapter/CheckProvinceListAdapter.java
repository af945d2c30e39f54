/*
 * Lists provinces by name, with a letter header above the first row of each pinyin initial.
 * getItemView compares the current row's upper-cased pinyin initial with the one before it, so the
 * list has to be sorted by pinyin for each letter to show once.
 */
package com.calvolia.mscapp.carlife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.basebean.ProvincesCityBean;

import java.util.List;

public class CheckProvinceListAdapter extends BaseListAdapter<ProvincesCityBean.DataBean.CommonAddressBean> {

    private Context context;
    private List<ProvincesCityBean.DataBean.CommonAddressBean> list;

    public CheckProvinceListAdapter(List<ProvincesCityBean.DataBean.CommonAddressBean> list, Context context) {
        super(list, context);
        this.list = list;
        this.context = context;
    }


    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        View view  = inflater.inflate(R.layout.item_citylist_layout, null);
        CheckProvinceListAdapter.ViewHolder holder = new CheckProvinceListAdapter.ViewHolder(view);
        // Pinyin must be non-null and non-empty for substring(0,1) to work.
        String currentStr = (list.get(position).getPinyin().substring(0,1)).toUpperCase();
        String previewStr;
        // Row 0 has no row before it and compares against a single space, so it shows its letter
        // unless its pinyin starts with a space.
        if ((position-1) >= 0){
            previewStr = (list.get(position-1).getPinyin().substring(0,1)).toUpperCase();
        }else {
            previewStr = " ";
        }
        // For anhui, aomen, beijing, rows 0 and 2 show A and B while row 1 hides its header.
        if (!previewStr.equals(currentStr)){
            holder.alphatv.setVisibility(View.VISIBLE);
            holder.alphatv.setText(currentStr);
        }else {
            holder.alphatv.setVisibility(View.GONE);
        }
        holder.nametv.setText(list.get(position).getProvinceName());

        return view;
    }


    private static class ViewHolder{
        private TextView alphatv;
        private TextView nametv;

        public ViewHolder(View iteView) {
            alphatv = (TextView) iteView.findViewById(R.id.alpha_tv);
            nametv = (TextView) iteView.findViewById(R.id.city_name_tv);
        }

    }
}
