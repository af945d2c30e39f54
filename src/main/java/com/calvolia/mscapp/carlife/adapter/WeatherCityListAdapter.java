/*
 * Binds CityModel items to city rows. Each row shows the item's province text. A row also shows an
 * uppercase letter header when the first character of its pinyin differs from the row before it.
 */
package com.calvolia.mscapp.carlife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.basebean.CityModel;

import java.util.List;

public class WeatherCityListAdapter extends BaseListAdapter<CityModel> {
    private List<CityModel>list;
    private Context context;
    public WeatherCityListAdapter(List<CityModel> list, Context context) {
        super(list, context);
        this.list=list;
        this.context=context;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        // A fresh row and ViewHolder are inflated on every call and convertView is not reused, so
        // nothing carries over from earlier rows.
        View view=inflater.inflate(R.layout.item_citylist_layout,null);
        ViewHolder holder=new ViewHolder(view);
        // Each pinyin must be non-empty, or substring(0,1) throws. Position 0 is compared with a
        // space, so the first row gets a header. For example, "anhui" followed by "beijing" shows
        // "B" on the second row, and a later "baoding" hides its header.
        String currentStr=list.get(position).getPinyin().substring(0,1).toUpperCase();
        String previewStr;
        if (position-1>=0){
            previewStr=list.get(position-1).getPinyin().substring(0,1).toUpperCase();
        }else {
            previewStr=" ";
        }

        if (!previewStr.equals(currentStr)){
            holder.alphatv.setVisibility(View.VISIBLE);
            holder.alphatv.setText(currentStr);

        }else {
            holder.alphatv.setVisibility(View.GONE);
        }
        holder.nametv.setText(list.get(position).getProvince());

        return view;
    }
    private static class ViewHolder{
        private TextView alphatv;
        private TextView nametv;
        public ViewHolder(View iteView){
            alphatv= (TextView) iteView.findViewById(R.id.alpha_tv);
            nametv= (TextView) iteView.findViewById(R.id.city_name_tv);
        }
    }
}
