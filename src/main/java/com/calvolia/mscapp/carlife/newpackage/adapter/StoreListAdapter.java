/*
 * Lists shops with name, address, distance and a fixed five-star rating; tapping one opens
 * StoreDetailsActivity with its id, name and the province. setList must run before display. It
 * computes each shop's distance from the origin in Cost.startX/startY, writes it back onto the
 * bean as a kilometre string, and bubble-sorts the list nearest first, with zero-distance shops
 * moved towards the end. onBindViewHolder then only reads the stored distance text.
 */
package com.calvolia.mscapp.carlife.newpackage.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.baseutil.Cost;
import com.calvolia.mscapp.carlife.newpackage.bean.StoreListBean;
import com.calvolia.mscapp.carlife.newpackage.ui.welfare.StoreDetailsActivity;
import com.calvolia.mscapp.carlife.newpackage.utils.Distance;
import com.calvolia.mscapp.carlife.utils.cache.ImageLoader;
import com.calvolia.mscapp.carlife.view.StarBar;

import java.text.DecimalFormat;
import java.util.List;

public class StoreListAdapter extends RecyclerView.Adapter<StoreListAdapter.MyHolder> {

    private Context mContext;
    private List<StoreListBean.DataBean.SHOPBean> mList;
    private Intent intent;
    private ImageLoader mImageLoader;
    /**
     * Set on every setList call, even when the list is empty, and sent as the "province" extra on
     * click.
     */
    private String provinceName;

    public StoreListAdapter(Context context) {
        mContext = context;
        mImageLoader = new ImageLoader(mContext);
    }



    @Override
    public StoreListAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(mContext, R.layout.item_store_list, null);
        MyHolder holder = new MyHolder(itemView );
        return holder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // The star bar always shows 5 whole stars and ignores taps, whatever the shop's data.
        holder.mStore_list_star.setIntegerMark(true);
        holder.mStore_list_star.setStarMark(5.0f);
        holder.mStore_list_star.setCouldClick(false);
        StoreListBean.DataBean.SHOPBean shopBean = mList.get(position);
        final String id = shopBean.getID();
        final String shop_name = shopBean.getSHOP_NAME();
        holder.mTv_store_list_name.setText(shop_name);
        holder.mTv_store_list_desc.setText(shopBean.getSHOP_ADDRESS());
        holder.mRl_store_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, StoreDetailsActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("title", shop_name);
                intent.putExtra("province", provinceName);
                mContext.startActivity(intent);
            }
        });

        // The distance string was filled in by setList. An empty string shows just "km".
        holder.mTv_store_list_distance.setText(shopBean.getDistance()+"km");
    }

    @Override
    public int getItemCount() {
        // No list gives zero rows, so onBindViewHolder never reads a null mList.
        return mList == null ? 0 : mList.size();
    }

    public void setList(List<StoreListBean.DataBean.SHOPBean> list,String provinceName) {
        this.provinceName=provinceName;
        // A null or empty list returns early and keeps the previously set list, though
        // provinceName has already changed.
        if(list == null || list.size() ==0){
            return;
        }

        // One decimal place with the default half-even rounding: 1234 m becomes 1.234 km and shows
        // "1.2".
        DecimalFormat df=new DecimalFormat("######0.0");
        //排序算法
        if (list.size() == 1) {
            StoreListBean.DataBean.SHOPBean listBean = list.get(0);
            double distance= getDistance(listBean.getLONGITUDE(),listBean.getLATITUDE());
            // A distance of 0, including when no origin is set, is shown as an empty string rather
            // than "0.0".
            if (distance == 0) {
                listBean.setDistance("");
            }else{
                listBean.setDistance(df.format(distance/1000));
            }

        } else {
            // Used only as a temporary slot when two neighbours are swapped.
            StoreListBean.DataBean.SHOPBean listBeanNI = new StoreListBean.DataBean.SHOPBean();
            for (int i = 0; i < list.size(); i++) {
                // Each outer pass bubbles the largest remaining element to the end. getDistance is
                // recomputed for both neighbours on every comparison.
                for (int i1 = 0; i1 < list.size() - i - 1; i1++) {


                    StoreListBean.DataBean.SHOPBean listBean1 = list.get(i1);

                    double distance1= getDistance(listBean1.getLONGITUDE(),listBean1.getLATITUDE());
                    StoreListBean.DataBean.SHOPBean listBean2 = list.get(i1+1);

                    double distance2= getDistance(listBean2.getLONGITUDE(),listBean2.getLATITUDE());
                    // A zero distance sinks past a non-zero one. With 3200 m, 0, 1500 m the first
                    // pass gives 3200, 1500, 0 and the second gives 1500, 3200, 0.
                    if (distance1 == 0 && distance2 !=0) {
                        listBean1.setDistance("");
                        listBean2.setDistance(df.format(distance2/1000));
                        listBeanNI = listBean1;
                        list.set(i1, listBean2);
                        list.set(i1+1, listBeanNI);
                    } else if (distance2 == 0) {
                        listBean1.setDistance(distance1 == 0 ? "" : df.format(distance1/1000));
                        listBean2.setDistance("");
                    }else{
                        listBean1.setDistance(df.format(distance1/1000));
                        listBean2.setDistance(df.format(distance2/1000));
                        // Both distances are non-zero here and the nearer one moves forward,
                        // giving ascending order.
                        if (distance1 > distance2) {
                            listBeanNI = listBean1;
                            list.set(i1, listBean2);
                            list.set(i1+1, listBeanNI);

                        }
                    }

                }
            }
        }
        mList = list;

    }




    /**
     * Returns 0 unless both origin coordinates in Cost are non-zero. Otherwise the shop's
     * coordinates must parse as doubles, or Double.valueOf throws.
     */
    public double getDistance(String LONGITUDE,String LATITUDE){
        double distance =0;
        if (Cost.startX != 0  && Cost.startY != 0) {
            distance = Distance.getDistance(Cost.startY, Cost.startX, Double.valueOf(LONGITUDE), Double.valueOf(LATITUDE));
            distance=Double.valueOf(distance);
        }
        return distance;
    }


    /**
     * Caches the child views of item_store_list for reuse across binds.
     */
    class MyHolder extends RecyclerView.ViewHolder{

        private final ImageView mIv_store_list;
        private final TextView mTv_store_list_name;
        private final TextView mTv_store_list_desc;
        private final TextView mTv_store_list_num;
        private final TextView mTv_store_list_distance;
        private final StarBar mStore_list_star;
        private final View mRl_store_item;

        public MyHolder(View itemView) {
            super(itemView);
            mIv_store_list = (ImageView) itemView.findViewById(R.id.iv_store_list);
            mTv_store_list_name = (TextView) itemView.findViewById(R.id.tv_store_list_name);
            mTv_store_list_desc = (TextView) itemView.findViewById(R.id.tv_store_list_desc);
            mTv_store_list_num = (TextView) itemView.findViewById(R.id.tv_store_list_num);
            mTv_store_list_distance = (TextView) itemView.findViewById(R.id.tv_store_list_distance);
            mStore_list_star = (StarBar) itemView.findViewById(R.id.store_list_star);
            mRl_store_item = itemView.findViewById(R.id.rl_store_item);
        }
    }
}
