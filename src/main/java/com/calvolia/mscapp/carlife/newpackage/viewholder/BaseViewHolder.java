package com.calvolia.mscapp.carlife.newpackage.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Row holder of OnlyOneTypeAdapter: inflates its layout, finds its views in initView and shows
 * one item in bindData. Each holder class makes itself through its static HOLDER_CREATOR.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public interface ViewHolderCreator<VH extends BaseViewHolder> {
        VH createByViewGroupAndType(ViewGroup parent, int viewType);
    }

    private Context context;

    public BaseViewHolder(Context context, ViewGroup parent, int layoutId) {
        super(LayoutInflater.from(context).inflate(layoutId, parent, false));
        this.context = context;
        initView();
    }

    protected abstract void initView();

    public abstract void bindData(T t, int position);

    public void setSelected(boolean flag) {
    }

    public Context getContext() {
        return context;
    }
}
