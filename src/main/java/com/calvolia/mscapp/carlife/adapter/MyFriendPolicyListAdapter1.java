/*
 * Feeds the same friend policy rows to a ListView-style BaseAdapter, adding two badges that
 * reflect each record's expired flag. getView inflates a row only when no recycled view is
 * offered, and caches its child views in a ViewHolder stored as the view's tag. On every call it
 * rewrites all fields, so a reused row shows nothing from its previous record. dataList is held by
 * reference and must be non-null.
 */
package com.calvolia.mscapp.carlife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.personal.bean.MyFriendPolicyList;
import com.calvolia.mscapp.carlife.utils.ImageManager;

import java.util.List;

public class MyFriendPolicyListAdapter1 extends BaseAdapter {
    public Context context;
    public List<MyFriendPolicyList.DataBean> dataList;
    private ImageManager mManager = null;

    public MyFriendPolicyListAdapter1(Context context, List<MyFriendPolicyList.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
        mManager = new ImageManager(context);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they are not stable across changes to dataList.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder mHolder;
        // A null convertView means no row is available for reuse; otherwise the holder cached in
        // its tag avoids repeated findViewById lookups.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.my_friend_info_warranty_item, null);
            mHolder = new ViewHolder();
            mHolder.tv_car_number = (TextView) convertView.findViewById(R.id.tv_car_number);
            mHolder.tv_premium = (TextView) convertView.findViewById(R.id.tv_premium);
            mHolder.tv_jq_time = (TextView) convertView.findViewById(R.id.tv_jq_time);
            mHolder.tv_sy_time = (TextView) convertView.findViewById(R.id.tv_sy_time);
            mHolder.tv_nodata = (TextView) convertView.findViewById(R.id.tv_nodata);
            mHolder.tv_guoqi = (ImageView) convertView.findViewById(R.id.tv_guoqi);
            mHolder.tv_no_guoqi = (ImageView) convertView.findViewById(R.id.tv_no_guoqi);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        mHolder.tv_jq_time.setText(dataList.get(position).getJqDuetime());
        mHolder.tv_car_number.setText(dataList.get(position).getLicenseNo());
        mHolder.tv_premium.setText(dataList.get(position).getPremium());
        mHolder.tv_sy_time.setText(dataList.get(position).getSyDuetime());
        if (dataList != null && dataList.size() > 0) {
            mHolder.tv_nodata.setVisibility(View.GONE);
        } else {
            mHolder.tv_nodata.setVisibility(View.VISIBLE);
        }
        /**
         * 是否过期
         * */
        if (dataList.get(position).getExpired().equals("0")){
            // Reached when the expired flag is "0"; the flag must be non-null because equals is
            // called on it.
            mHolder.tv_guoqi.setVisibility(View.VISIBLE);
        }else{
            mHolder.tv_guoqi.setVisibility(View.GONE);
        }
        // Checked independently of the "0" test, so a flag of "1" shows only tv_no_guoqi and any
        // value other than "0" or "1" leaves both badges hidden.
        if (dataList.get(position).getExpired().equals("1")){
            mHolder.tv_no_guoqi.setVisibility(View.VISIBLE);
        }else{
            mHolder.tv_no_guoqi.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Cache of the row's views, created once per inflated row and kept in that row's tag.
     */
    static class ViewHolder {
        public TextView tv_car_number;
        public TextView tv_premium;
        public TextView tv_jq_time;
        public TextView tv_sy_time;
        public TextView tv_nodata;
        public ImageView tv_guoqi;
        public ImageView tv_no_guoqi;
    }
}
