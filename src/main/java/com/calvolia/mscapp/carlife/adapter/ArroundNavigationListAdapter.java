/*
 * Renders nearby points of interest from a Baidu map search as list rows, each with a name, an
 * address, the straight-line distance from the current location and an icon picked by the category
 * string given to the constructor. getItemView reuses convertView through a tagged ViewHolder and
 * reads the user's position from the shared static Cost.location, which has to be set before the
 * list is drawn.
 */
package com.calvolia.mscapp.carlife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.utils.DistanceUtil;
import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.baseutil.Cost;

import java.util.List;

public class ArroundNavigationListAdapter extends BaseListAdapter<PoiInfo> {

    private Context context;
    private List<PoiInfo> list;
    private String type;


    public ArroundNavigationListAdapter(List<PoiInfo> list,String type, Context context) {
        super(list, context);
        this.list = list;
        this.type = type;
        this.context = context;
    }

    // 为textview等设置数据
    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // The first use inflates the row and stores its holder as the tag, and recycled rows take
        // the holder back instead of repeating findViewById.
        if(convertView == null){
            convertView = inflater.inflate(R.layout.item_arround_navigation_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        holder.nametv.setText(list.get(position).name);
        holder.addr_tv.setText(list.get(position).address);

        // DistanceUtil returns metres between the two LatLng points; the int cast below drops the
        // fraction, so 152.9 is shown as 152 followed by the 米 suffix.
        double distanceFloat = DistanceUtil.getDistance(new LatLng(Cost.location.getLatitude(),Cost.location.getLongitude()), list.get(position).location);

        int distance = (int) distanceFloat;
        holder.subtance_tv.setText(distance + "米");

        // type must be non-null, because a switch on a null String throws; "停车场" picks the park
        // icon, "加油站" the gas icon, and any other value the police icon.
        switch (type){
            case "停车场":
                holder.style_iv.setImageResource(R.drawable.arround_item_park);
                break;
            case "加油站":
                holder.style_iv.setImageResource(R.drawable.arround_item_gas);
                break;
            default:
                holder.style_iv.setImageResource(R.drawable.arround_item_police);
                break;
        }


        return convertView;
    }

    private static class ViewHolder{
        private TextView addr_tv;
        private TextView subtance_tv;
        private TextView nametv;
        private ImageView style_iv;

        public ViewHolder(View iteView) {
            nametv = (TextView) iteView.findViewById(R.id.arround_item_name_tv);
            subtance_tv = (TextView) iteView.findViewById(R.id.arround_item_subtance_tv);
            style_iv = (ImageView) iteView.findViewById(R.id.arround_item_style_iv);
            addr_tv = (TextView) iteView.findViewById(R.id.arround_item_addr_tv);
        }

    }
}
