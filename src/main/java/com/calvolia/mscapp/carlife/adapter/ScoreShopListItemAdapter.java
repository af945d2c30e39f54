package com.calvolia.mscapp.carlife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.scoreshop.beans.ScoreShopAddAddressListItem;

import java.util.List;

/**
 * The rows of the address form's region list dialog: one province, city or district name each.
 */
public class ScoreShopListItemAdapter extends BaseAdapter {

    private final Context context;
    private final List<ScoreShopAddAddressListItem> items;

    public ScoreShopListItemAdapter(Context context, List<ScoreShopAddAddressListItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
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
        ((TextView) convertView.findViewById(R.id.person_car_model_item_tv)).setText(items.get(position).getName());
        return convertView;
    }
}
