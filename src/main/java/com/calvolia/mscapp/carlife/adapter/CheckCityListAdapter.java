/*
 * Lists CitiesBean entries by city name in item_citylist_layout rows, inflating a new row on each
 * getItemView call with the inflater from BaseListAdapter.
 */
package com.calvolia.mscapp.carlife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.basebean.ProvincesCityBean;

import java.util.List;

public class CheckCityListAdapter extends BaseListAdapter<ProvincesCityBean.DataBean.CommonAddressBean.CitiesBean>{

    private Context context;
    private List<ProvincesCityBean.DataBean.CommonAddressBean.CitiesBean> list;

    public CheckCityListAdapter(List<ProvincesCityBean.DataBean.CommonAddressBean.CitiesBean> list, Context context) {
        super(list, context);
        this.list = list;
        this.context = context;
    }


    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        View view  = inflater.inflate(R.layout.item_citylist_layout, null);
        CheckCityListAdapter.ViewHolder holder = new CheckCityListAdapter.ViewHolder(view);
        // Only the name is written, so the letter header alpha_tv is found but left as the layout
        // defines it.
        holder.nametv.setText(list.get(position).getCityName());

        return view;
    }


    /**
     * A holder is made for each call and never stored as a tag, since rows are not reused here.
     */
    private static class ViewHolder{
        private TextView nametv;
        private TextView alphatv;

        public ViewHolder(View iteView) {
            nametv = (TextView) iteView.findViewById(R.id.city_name_tv);
            alphatv = (TextView) iteView.findViewById(R.id.alpha_tv);
        }

    }
}
