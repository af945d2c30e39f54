/*
 * Binds a list of friend policy records to RecyclerView rows, each showing a license number,
 * premium and two due times taken from the matching bean in dataList. onCreateViewHolder inflates
 * one row layout, and ViewHolder looks up its text views once. onBindViewHolder fills those views
 * and, when a listener has been set, forwards row clicks through OnItemClickLitener. The list
 * passed in is held by reference and must be non-null, since getItemCount and binding read it
 * directly.
 */
package com.calvolia.mscapp.carlife.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.personal.bean.MyFriendPolicyList;
import com.calvolia.mscapp.carlife.utils.ImageManager;

import java.util.List;

public class MyFriendPolicyListAdapter extends RecyclerView.Adapter<MyFriendPolicyListAdapter.ViewHolder> {
    public Context context;
    public List<MyFriendPolicyList.DataBean> dataList;
    private ImageManager mManager = null;
    /**
     * Optional; set it before rows are bound, because binding only attaches a click handler when
     * this is non-null.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public MyFriendPolicyListAdapter(Context context, List<MyFriendPolicyList.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
        mManager = new ImageManager(context);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row the RecyclerView's layout
        // params while leaving attachment to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_friend_info_warranty_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.tv_jq_time.setText(dataList.get(position).getJqDuetime());
        holder.tv_car_number.setText(dataList.get(position).getLicenseNo());
        holder.tv_premium.setText(dataList.get(position).getPremium());
        holder.tv_sy_time.setText(dataList.get(position).getSyDuetime());
        if (dataList != null && dataList.size() > 0) {
            holder.tv_nodata.setVisibility(View.GONE);
        } else {
            holder.tv_nodata.setVisibility(View.VISIBLE);
        }

        //条目绑定监听
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, not taken from the bind
                    // argument, so it stays correct if rows moved after this holder was bound.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_car_number;
        public TextView tv_premium;
        public TextView tv_jq_time;
        public TextView tv_sy_time;
        public TextView tv_nodata;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_car_number = (TextView) itemView.findViewById(R.id.tv_car_number);
            tv_premium = (TextView) itemView.findViewById(R.id.tv_premium);
            tv_jq_time = (TextView) itemView.findViewById(R.id.tv_jq_time);
            tv_sy_time = (TextView) itemView.findViewById(R.id.tv_sy_time);
            tv_nodata = (TextView) itemView.findViewById(R.id.tv_nodata);
        }
    }

    /**
     * Callback for row taps, where position is the holder's layout position at tap time.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
}
