/*
 * Fills a grid of exactly six city-style rows from the item_welfare_details_area layout. Binding
 * writes nothing into the views, so each row shows the layout's own content, and the number of
 * rows does not depend on the list passed to setList.
 */
package com.calvolia.mscapp.carlife.newpackage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.newpackage.bean.NewActivityListBean;

import java.util.List;

public class WelfareDetailsAreaAdapter extends RecyclerView.Adapter<WelfareDetailsAreaAdapter.MyHolder> {

    private Context mContext;
    private List<NewActivityListBean.DataBean.ActivitiesBean> mList;

    public WelfareDetailsAreaAdapter(Context context) {
        mContext = context;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(mContext, R.layout.item_welfare_details_area, null);
        return new MyHolder(itemView);
    }

    @Override
    public void onBindViewHolder(WelfareDetailsAreaAdapter.MyHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // 固定显示6个条目
        return 6;
    }

    class MyHolder extends RecyclerView.ViewHolder {

        /**
         * The holder looks up the container, name and check icon by id, but binding sets none of
         * them.
         */
        public MyHolder(View itemView) {
            super(itemView);
            mLl_city_item = itemView.findViewById(R.id.ll_city_item);
            mTv_city_name = itemView.findViewById(R.id.tv_city_name);
            mIv_check_state = itemView.findViewById(R.id.iv_check_state);
        }

        private final View mLl_city_item;
        private final TextView mTv_city_name;
        private final ImageView mIv_check_state;
    }

    /**
     * The stored list is not read by binding or by the count.
     */
    public void setList(List<NewActivityListBean.DataBean.ActivitiesBean> list) {
        this.mList = list;
    }
}
