/*
 * Supplies views for a wheel: one view per item index, reusing convertView when given, a filler
 * view for empty slots, the item count, and registration of observers told about data changes.
 */
package com.calvolia.mscapp.carlife.scoreshopforyipin.widget.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {

    View getEmptyItem(View convertView, ViewGroup parent);

    View getItem(int index, View convertView, ViewGroup parent);

    int getItemsCount();

    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observer);
}
