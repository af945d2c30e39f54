package com.calvolia.mscapp.carlife.newpackage.view.widget.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel EmptyView adapter interface
 */
public interface WheelViewAdapter
{
    /**
     * 获取空视图
     *
     * @param convertView the old view to reuse if possible. Note: You should check that this view is non-null and of an appropriate type before using. If it is not possible to convert this view to display the correct data, this method can create a new view. Heterogeneous lists can specify their number of view types, so that this View is always of the right type (see BaseAdapter
     * @param parent      the parent that this view will eventually be attached to
     * @return the EmptyView contains text label
     */
    View getEmptyItem(View convertView, ViewGroup parent);

    /**
     * 获取 ItemView
     *
     * @param index       the item index
     * @param convertView the old view to reuse if possible. Note: You should check that this view is non-null and of an appropriate type before using. If it is not possible to convert this view to display the correct data, this method can create a new view. Heterogeneous lists can specify their number of view types, so that this View is always of the right type (see BaseAdapter
     * @param parent      the parent that this view will eventually be attached to
     * @return the item view
     */
    View getItem(int index, View convertView, ViewGroup parent);

    /**
     * item 的数目
     *
     * @return the items count
     */
    int getItemsCount();

    /**
     * Register an observer that is called when changes happen to the data used by this adapter.
     *
     * @param observer the object that gets notified when the data set changes.
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * Unregister an observer that has previously been registered with this
     * adapter via {@link #registerDataSetObserver}.
     *
     * @param observer the object to unregister.
     */
    void unregisterDataSetObserver(DataSetObserver observer);
}
