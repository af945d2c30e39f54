/*
 * Builds rows for a province and city picker in which each CityModel's style groups the rows. A
 * section header appears on the first row of each group. getItemView inflates a fresh view on
 * every call through the inflater inherited from BaseListAdapter. It picks the header and the name
 * by comparing a row's style with the previous row's style.
 */
package com.calvolia.mscapp.carlife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.basebean.CityModel;

import java.util.List;

public class ProvinceListAdapter extends BaseListAdapter<CityModel> {

    private List<CityModel> list;
    private Context context;

    public ProvinceListAdapter(List<CityModel> list, Context context) {
        super(list, context);
        this.list = list;
        this.context = context;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_citylist_layout, null);
        ViewHolder holder = new ViewHolder(view);
        CityModel city = list.get(position);
        String curCity = city.getStyle();
        String preCity;
        // The first row has no predecessor, so an empty previous style makes it start a group.
        if (position - 1 >= 0) {
            preCity = list.get(position - 1).getStyle();
        } else {
            preCity = "";
        }

        // Rows styled "已选城市" or "当前定位" that start their group get that fixed header and show the
        // city name. Later rows of the same group fall through to the general branch.
        if (city.getStyle().equals("已选城市") && !curCity.equals(preCity)) {   //如果是已选城市
            holder.alphatv.setVisibility(View.VISIBLE);
            holder.alphatv.setText("已选城市");
            holder.nametv.setText(list.get(position).getCity());
        } else if (city.getStyle().equals("当前定位") && !curCity.equals(preCity)) {   //如果是定位城市
            holder.alphatv.setVisibility(View.VISIBLE);
            holder.alphatv.setText("当前定位");
            holder.nametv.setText(list.get(position).getCity());
        } else {
            String currentStr = list.get(position).getStyle();
            String previewStr;
            if (position - 1 >= 0) {
                previewStr = list.get(position - 1).getStyle();
            } else {
                // A single space here, so the first row gets a header unless its own style is
                // exactly " ".
                previewStr = " ";
            }
            // The header shows only where the style changes, e.g. styles "A","A","B" give headers
            // on rows 0 and 2.
            if (!previewStr.equals(currentStr)) {
                holder.alphatv.setVisibility(View.VISIBLE);
                holder.alphatv.setText(currentStr);
            } else {
                holder.alphatv.setVisibility(View.GONE);
            }
            // Repeated rows of the two special groups still show the city name; every other group
            // shows the province.
            if (currentStr.equals("已选城市") || currentStr.equals("当前定位")) {
                holder.nametv.setText(list.get(position).getCity());
            } else {
                holder.nametv.setText(list.get(position).getProvince());
            }
        }
        return view;
    }

    private static class ViewHolder {
        private TextView alphatv;
        private TextView nametv;

        public ViewHolder(View iteView) {
            alphatv = (TextView) iteView.findViewById(R.id.alpha_tv);
            nametv = (TextView) iteView.findViewById(R.id.city_name_tv);
        }
    }


}
