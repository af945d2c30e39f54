/*
 * Lists place search results for SelectPlaceActivity. Each row shows the place name, and below it
 * the district and address joined by a space. Tapping a row hands the name and coordinates back to
 * the activity through complete. setList has to supply the list before any rows appear, and the
 * adapter keeps the activity for that callback.
 */
package com.calvolia.mscapp.carlife.newpackage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.newpackage.bean.SearchPlaceResultBean;
import com.calvolia.mscapp.carlife.newpackage.map.SelectPlaceActivity;

import java.util.List;

public class SearchListAdapter extends RecyclerView.Adapter<SearchListAdapter.MyHolder> {

    private Context mContext;
    /**
     * Receives the chosen place; complete is the only call made on it.
     */
    private SelectPlaceActivity mActivity;
    private List<SearchPlaceResultBean> mList;

    public SearchListAdapter(Context context, SelectPlaceActivity activity) {
        this.mContext = context;
        this.mActivity = activity;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The row is inflated without a parent, and a new MyHolder caches its three views.
        View itemView = View.inflate(mContext, R.layout.item_search_result, null);
        return new MyHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        SearchPlaceResultBean searchPlaceResultBean = mList.get(position);
        final String name = searchPlaceResultBean.getName();
        final String district = searchPlaceResultBean.getDistrict();
        final String address = searchPlaceResultBean.getAddress();
        // Held as final locals so that the click listener created for this row keeps this row's
        // values.
        final LatLonPoint point = searchPlaceResultBean.getPoint();
        holder.mTv_search_result_name.setText(name);
        // District "A" and address "B" display as "A B".
        String searchPlaceDesc = district + " " + address;
        holder.mTv_search_result_desc.setText(searchPlaceDesc);
        holder.mLl_whole_result_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Rows without coordinates ignore taps, so complete is only called with a real
                // point.
                if(point == null){
                    return;
                }

                double latitude = point.getLatitude();
                double longitude = point.getLongitude();
                // Sends the name together with latitude and longitude in degrees, as LatLonPoint
                // returns them.
                mActivity.complete(name, latitude, longitude);

            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list means no rows.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Only stores the reference; the caller must notify the RecyclerView for new results to
     * appear.
     */
    public void setList(List<SearchPlaceResultBean> list) {
        this.mList = list;
    }

    /**
     * Finds the row container and both text views once, so that binding reuses them.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        private final View mLl_whole_result_item;
        private final TextView mTv_search_result_name;
        private final TextView mTv_search_result_desc;

        public MyHolder(View itemView) {
            super(itemView);
            mLl_whole_result_item = itemView.findViewById(R.id.ll_whole_result_item);
            mTv_search_result_name = (TextView) itemView.findViewById(R.id.tv_search_result_name);
            mTv_search_result_desc = (TextView) itemView.findViewById(R.id.tv_search_result_desc);
        }
    }
}
