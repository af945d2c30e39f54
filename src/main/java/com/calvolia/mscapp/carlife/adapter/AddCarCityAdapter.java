/*
 * Supplies list rows for a list of CityModel entries, each row showing the entry's province text
 * in the item_addcar_citylist_layout layout. Row building sits in getItemView and uses the
 * inflater inherited from BaseListAdapter, while setCompanyId only writes the stored companyId.
 */
package com.calvolia.mscapp.carlife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.basebean.CityModel;

import java.util.List;

public class AddCarCityAdapter extends BaseListAdapter<CityModel>{

    private Context context;
    private List<CityModel> list;
    private int companyId = 0;

    public AddCarCityAdapter(List<CityModel> list, Context context) {
        super(list, context);
        this.list = list;
        this.context = context;
    }


    public void setCompanyId(int id) {

        this.companyId = id;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, so nothing from convertView carries over between
        // positions.
        View view  = inflater.inflate(R.layout.item_addcar_citylist_layout, null);
        AddCarCityAdapter.ViewHolder holder = new AddCarCityAdapter.ViewHolder(view);
        // Only the province text is bound, so the marker ImageView the holder finds keeps the
        // state the layout gives it.
        holder.companytv.setText(list.get(position).getProvince());

        return view;
    }

    private static class ViewHolder{
        private TextView companytv;
        private ImageView companyiv;

        public ViewHolder(View iteView) {
            companytv = (TextView) iteView.findViewById(R.id.home_person_mycar_myeditinsurance_company_tv);
            companyiv = (ImageView) iteView.findViewById(R.id.home_person_mycar_myeditinsurance_company_point_iv);
        }

    }
}
