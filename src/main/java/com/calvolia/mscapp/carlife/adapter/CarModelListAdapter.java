package com.calvolia.mscapp.carlife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.personal.bean.CarModel;

import java.util.List;

/**
 * The car models found by the old model search: one model name per row.
 */
public class CarModelListAdapter extends BaseAdapter {

    private final List<CarModel> list;
    private final Context context;

    public CarModelListAdapter(List<CarModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.person_car_model_item, null);
        }
        ((TextView) convertView.findViewById(R.id.person_car_model_item_tv)).setText(list.get(position).getCarName());
        return convertView;
    }
}
