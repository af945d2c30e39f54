/*
 * Supplies RecyclerView rows by inflating item_my_earnings into a MyHolder for each position.
 * Binding writes nothing into a row, so each row shows the layout exactly as inflated.
 */
package com.calvolia.mscapp.carlife.newpackage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.newpackage.bean.MyCouponBean;
import com.calvolia.mscapp.carlife.newpackage.ui.Mine.MyEarnings.MyEarningsActivity;

import java.util.List;

public class MyEarningsAdapter extends RecyclerView.Adapter<MyEarningsAdapter.MyHolder> {

    /**
     * Used only for its size, and null until setList is called.
     */
    private List<MyCouponBean.DataBean.USERBean> mList;

    private MyEarningsActivity mActivity;
    private Context mContext;

    public MyEarningsAdapter(Context context,MyEarningsActivity activity){
        this.mContext = context;
        this.mActivity = activity;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No parent is passed, so the layout root's layout_ attributes are dropped and
        // RecyclerView assigns default layout params.
        View view = View.inflate(mContext, R.layout.item_my_earnings, null);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // A set list gives its size, so 3 entries give 3 rows and an empty list gives 0; with no
        // list set the count is 6.
        return mList == null ? 6 : mList.size();
    }

    /**
     * Only swaps the reference; the caller must notify the adapter for the RecyclerView to redraw.
     */
    public void setList(List<MyCouponBean.DataBean.USERBean> list){
        this.mList = list;
    }


    class MyHolder extends RecyclerView.ViewHolder {

        public MyHolder(View itemView) {
            super(itemView);
        }
    }


}
