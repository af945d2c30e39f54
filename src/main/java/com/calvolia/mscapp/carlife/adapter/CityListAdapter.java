/*
 * Lists CityModel entries by their city text in item_citylist_layout rows, inflating and binding a
 * new row on each getItemView call.
 */
package com.calvolia.mscapp.carlife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.basebean.CityModel;

import java.util.List;

public class CityListAdapter extends BaseListAdapter<CityModel>{

    private Context context;
    private List<CityModel> list;

    public CityListAdapter(List<CityModel> list, Context context) {
        super(list, context);
        this.list = list;
        this.context = context;
    }


    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        View view  = inflater.inflate(R.layout.item_citylist_layout, null);
        CityListAdapter.ViewHolder holder = new CityListAdapter.ViewHolder(view);
        // The alpha_tv header is never changed here, so it keeps the layout's own visibility and
        // text.
        holder.nametv.setText(list.get(position).getCity());

        return view;
    }


    /**
     * Holds the two views of one row, and only nametv is written by this adapter.
     */
    private static class ViewHolder{
        private TextView alphatv;
        private TextView nametv;

        public ViewHolder(View iteView) {
            alphatv = (TextView) iteView.findViewById(R.id.alpha_tv);
            nametv = (TextView) iteView.findViewById(R.id.city_name_tv);
        }

    }
}
