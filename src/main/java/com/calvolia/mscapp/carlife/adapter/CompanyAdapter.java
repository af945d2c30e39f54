/*
 * Lists CompanyModel entries by company name and marks one row as selected with an indicator
 * image. getView recycles rows through a tagged ViewHolder, and the row whose position equals
 * companyId gets the indicator while all other rows hide it.
 */
package com.calvolia.mscapp.carlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.basebean.CompanyModel;

import java.util.List;

public class CompanyAdapter extends BaseAdapter {

    private Context context;

    private List<CompanyModel> companyModels;

    /**
     * Holds a row position, not an identifier from the model; 0 marks the first row until
     * setCompanyId is called, and a negative or out-of-range value marks no row.
     */
    private int companyId = 0;

    public CompanyAdapter(List<CompanyModel> companyModel, Context context) {
        this.companyModels = companyModel;
        this.context = context;

    }

    /**
     * Only stores the index, so rows already on screen change only when the list next asks for
     * views, for example after notifyDataSetChanged.
     */
    public void setCompanyId(int id){
        this.companyId = id;
    }

    @Override
    public int getCount() {
        return companyModels.size();
    }

    @Override
    public Object getItem(int position) {
        return companyModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_pamcedit_car_insurance_pop_item, null);

            holder = new ViewHolder();

            holder.setTv((TextView) convertView.findViewById(R.id.home_person_mycar_myeditinsurance_company_tv));
            holder.setCompanyiv((ImageView) convertView.findViewById(R.id.home_person_mycar_myeditinsurance_company_point_iv));
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        holder.getTv().setText(companyModels.get(position).getCompanyName());

        // Both branches set visibility, so a recycled row that held the marker earlier loses it.
        if (position == companyId) {

            holder.getCompanyiv().setVisibility(View.VISIBLE);

        } else {
            holder.getCompanyiv().setVisibility(View.GONE);
        }

        return convertView;
    }

    private class ViewHolder{
        private TextView companytv;
        private ImageView companyiv;

        public TextView getTv() {
            return companytv;
        }

        public void setTv(TextView tv) {
            this.companytv = tv;
        }

        public ImageView getCompanyiv() {
            return companyiv;
        }

        public void setCompanyiv(ImageView companyiv) {
            this.companyiv = companyiv;
        }
    }

}
