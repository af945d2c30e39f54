/*
 * Binds AMap PoiItem search results to list rows showing the name, the joined address, the
 * distance in kilometres and a category icon. Rows reuse a ViewHolder kept in the view tag. The
 * icon depends only on the type string given at construction, so one adapter shows one category.
 */
package com.calvolia.mscapp.carlife.newpackage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.adapter.BaseListAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 周边导航。加油站、停车场、公厕。Listview布局
 */

public class ArroundNavigationListAdapter2 extends BaseListAdapter<PoiItem> {
    /**
     * The same list is handed to the base class; getItemView reads rows through this reference.
     */
    private ArrayList<PoiItem> list;
    private Context context;
    private String type;

    //PoiItem 是高德内部的数据类型
    public ArroundNavigationListAdapter2(ArrayList<PoiItem> list, String type, Context context) {
        super(list, context);
        this.list = list;
        this.type = type;
        this.context = context;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // On a row's first use it is inflated without a parent and its looked-up views are cached
        // in the tag, so recycled rows skip findViewById.
        if (convertView ==null){
            convertView = inflater.inflate(R.layout.item_arround_navigation_layout, null );
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        PoiItem poiItem = list.get(position);
        holder.nametv.setText(poiItem.getTitle());
        // City, district and snippet are joined with no separator.
        holder.addr_tv.setText(poiItem.getCityName()+poiItem.getAdName()+poiItem.getSnippet());
        // The distance in metres is divided by 1000 and formatted to one decimal, e.g. 1234 gives
        // "1.2km" and 60 gives "0.1km".
        Double distance = Double.valueOf(poiItem.getDistance())/1000;
        DecimalFormat df=new DecimalFormat("######0.0");
        holder.subtance_tv.setText(df.format(distance)+"km");

        // Matched on the exact Chinese category text; any other value gets the default icon, and a
        // null type throws at the switch.
        switch (type){
            case "加油站" :
                holder.style_iv.setImageResource(R.drawable.arround_item_gas);
                break;
            case "停车场" :
                holder.style_iv.setImageResource(R.drawable.arround_item_park);
                break;
            default :
                holder.style_iv.setImageResource(R.drawable.arround_item_police);
                break;
        }

        return convertView;
    }

    private static class ViewHolder{
        private TextView nametv,subtance_tv,addr_tv;
        private ImageView style_iv;

        public ViewHolder(View iteView) {
            nametv = (TextView) iteView.findViewById(R.id.arround_item_name_tv);
            subtance_tv = (TextView) iteView.findViewById(R.id.arround_item_subtance_tv);
            style_iv = (ImageView) iteView.findViewById(R.id.arround_item_style_iv);
            addr_tv = (TextView) iteView.findViewById(R.id.arround_item_addr_tv);
        }
    }
}
