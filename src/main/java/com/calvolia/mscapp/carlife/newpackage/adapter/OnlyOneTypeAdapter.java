package com.calvolia.mscapp.carlife.newpackage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.calvolia.mscapp.carlife.newpackage.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter with one row type: rows are made by the HOLDER_CREATOR of the holder
 * class given; an optional bottom holder class adds one last row. Keeps the selected position
 * (-1 for none). setList shows the new rows (OutletsNewActivity relies on that).
 */
public class OnlyOneTypeAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_BOTTOM = 1;

    private Class<? extends BaseViewHolder> holderClass;
    private Class<? extends BaseViewHolder> bottomClass;
    private List<T> list = new ArrayList<>();
    private int selectedPosition = -1;

    public OnlyOneTypeAdapter(Class<? extends BaseViewHolder> holderClass) {
        this.holderClass = holderClass;
    }

    public void setList(List<T> list) {
        this.list = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    public void setBottom(Class<? extends BaseViewHolder> bottomClass) {
        this.bottomClass = bottomClass;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getItemViewType(int position) {
        return position < list.size() ? TYPE_ITEM : TYPE_BOTTOM;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Class<? extends BaseViewHolder> c = viewType == TYPE_ITEM ? holderClass : bottomClass;
        try {
            BaseViewHolder.ViewHolderCreator creator = (BaseViewHolder.ViewHolderCreator) c.getField("HOLDER_CREATOR").get(null);
            return creator.createByViewGroupAndType(parent, viewType);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw new IllegalArgumentException(c.getName() + " has no HOLDER_CREATOR", e);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bindData(position < list.size() ? list.get(position) : null, position);
        holder.setSelected(position == selectedPosition);
    }

    @Override
    public int getItemCount() {
        return list.size() + (bottomClass == null ? 0 : 1);
    }
}
