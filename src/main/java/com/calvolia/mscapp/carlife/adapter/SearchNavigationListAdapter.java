package com.calvolia.mscapp.carlife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.calvolia.mscapp.carlife.R;

import java.util.List;

/**
 * Places found for a start or end point: name and address.
 */
public class SearchNavigationListAdapter extends BaseListAdapter<PoiInfo> {

    public SearchNavigationListAdapter(List<PoiInfo> list, Context context) {
        super(list, context);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_arround_navigation_layout, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.arround_item_name_tv)).setText(list.get(position).name);
        ((TextView) convertView.findViewById(R.id.arround_item_addr_tv)).setText(list.get(position).address);
        return convertView;
    }
}
