package com.calvolia.mscapp.carlife.newpackage.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * List of province, city or county names in the region picker.
 */
public class ShengShiQuAdapter extends ArrayAdapter<String> {

    public ShengShiQuAdapter(Context context, List<String> list) {
        super(context, android.R.layout.simple_list_item_1, list);
    }
}
