package com.calvolia.mscapp.carlife.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.calvolia.mscapp.carlife.utils.ImageManager;

import java.util.List;

/**
 * List adapter of the home screen's lists: subclasses write getView with mInflater and load
 * images through mManager.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected LayoutInflater mInflater;
    protected ImageManager mManager;
    protected List<T> mList;

    public BaseListAdapter(Context context, List<T> list) {
        this.mInflater = LayoutInflater.from(context);
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
