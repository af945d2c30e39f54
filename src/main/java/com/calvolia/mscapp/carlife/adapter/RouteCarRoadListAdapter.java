package com.calvolia.mscapp.carlife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.calvolia.mscapp.carlife.R;

import java.util.List;

/**
 * Steps of a driving route: one row per instruction.
 */
public class RouteCarRoadListAdapter extends BaseListAdapter<DrivingRouteLine.DrivingStep> {

    public RouteCarRoadListAdapter(List<DrivingRouteLine.DrivingStep> list, Context context) {
        super(list, context);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_route_carroad, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.route_item_step_tv)).setText(list.get(position).getInstructions());
        return convertView;
    }
}
