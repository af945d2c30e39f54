package com.calvolia.mscapp.carlife.person.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;

import java.util.List;

/**
 * A list of one-line rows for the car-model picker; the selected row is shown in blue.
 */
abstract class PersonTextListAdapter<T> extends BaseAdapter {

    protected final Context context;
    protected final List<T> list;

    PersonTextListAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    abstract String text(T item);

    boolean selected(T item) {
        return false;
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
        if (convertView == null || convertView.findViewById(R.id.person_car_model_item_tv) == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.person_car_model_item, parent, false);
        }
        TextView tv = (TextView) convertView.findViewById(R.id.person_car_model_item_tv);
        T item = list.get(position);
        tv.setText(text(item));
        tv.setTextColor(selected(item) ? Color.rgb(0x1e, 0x88, 0xe5) : Color.rgb(0x33, 0x33, 0x33));
        return convertView;
    }
}
