/*
 * Pager adapter that shows one page per vehicle, plus a trailing add-car page whenever there are
 * fewer than two vehicles. Each vehicle page shows the plate, the violation count and an insurance
 * expiry countdown. Taps on four action areas go to separate optional listeners, each called with
 * the page position. The notifyDataSetChanged override and getItemPosition work together so that
 * after a data change the pager discards its existing pages and builds them again.
 */
package com.calvolia.mscapp.carlife.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.personal.bean.InstanceDataBean;
import com.calvolia.mscapp.carlife.utils.ImageManager;

import java.util.ArrayList;

public class CarAdapter extends PagerAdapter {

    /**
     * Tracks the pages currently attached: instantiateItem adds each page and destroyItem removes
     * it.
     */
    private ArrayList<View> mAdView = new ArrayList<>();

    /**
     * Receives taps on the add-car page. This and the other listeners are optional, and a tap is
     * ignored while its listener is unset.
     */
    private OnClickPagerListener onClickPagerListener;

    public void setOnClickPagerListener(OnClickPagerListener onClickPagerListener) {
        this.onClickPagerListener = onClickPagerListener;
    }

    private ViolateOnClickPagerListener violateOnClickPagerListener;


    private InsuranceOnClickPagerListener insuranceOnClickPagerListener;


    private daijiaOnClickPagerListener daijiaOnClickPagerListener;

    private wisdomParkingOnClickPagerListener wisdomParkingOnClickListener;

    public void setViolateOnClickPagerListener(ViolateOnClickPagerListener violateOnClickPagerListener) {
        this.violateOnClickPagerListener = violateOnClickPagerListener;
    }

    public void setInsuranceOnClickPagerListener(InsuranceOnClickPagerListener insuranceOnClickPagerListener) {
        this.insuranceOnClickPagerListener = insuranceOnClickPagerListener;
    }

    public void setdaijiaOnClickPagerListener(daijiaOnClickPagerListener daijiaOnClickPagerListener) {
        this.daijiaOnClickPagerListener = daijiaOnClickPagerListener;
    }

    public void setWisdomParkingOnClickPagerListener(wisdomParkingOnClickPagerListener listener) {
        this.wisdomParkingOnClickListener = listener;
    }

    private ImageManager mManager = null;

    private Context mContext;

    private ArrayList<InstanceDataBean> mAdList = new ArrayList<InstanceDataBean>();

    /**
     * Number of existing pages still to be reported as POSITION_NONE after the last
     * notifyDataSetChanged.
     */
    private int mChildCount = 0;

    public CarAdapter(Context context, ArrayList<InstanceDataBean> adList) {
        this.mContext = context;
        // The caller's list is kept by reference, so later changes to it show up once
        // notifyDataSetChanged is called.
        this.mAdList = adList;
        mManager = new ImageManager(mContext);
    }

    @Override
    public int getCount() {
        // Example: 0 cars gives 1 page (add), 1 car gives 2 pages (car, add), 2 cars give 2 pages
        // with no add page, and 3 cars give 3 pages.
        if (mAdList.size() < 2) {
            return mAdList.size() + 1;
        } else {
            return mAdList.size();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = null;

        // With an empty list, getCount is 1, so only position 0 exists and the else branch below
        // shows the add page.
        if (mAdList.size() > 0) {
            // From getCount, a position equal to the list size can only occur when there is
            // exactly one car, which makes this the add page.
            if (position == mAdList.size()) {
                if (mAdList.size() < 2) {
                    view = LayoutInflater.from(mContext).inflate(
                            R.layout.add_car_item, null);

                    view.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (null != onClickPagerListener) {
                                onClickPagerListener.onClickPager(position);
                            }
                        }
                    });
                }
            } else {
                // Here position is below the list size, so it indexes a real vehicle.
                final InstanceDataBean car = mAdList.get(position);

                view = LayoutInflater.from(mContext).inflate(
                        R.layout.item_vehicle_new, null);

                ViewHolder holder = new ViewHolder(view);

                String brand_image = car.getBrandImg();
                if (!TextUtils.isEmpty(brand_image)) {
                }
                //车牌号
                holder.tv_plate_num.setText(car.getLicenseNo());
                //违章次数
                if (car.getWzTimes() != 0) {
                    // The badge appears only for a non-zero violation count; GONE for zero means
                    // it takes no space.
                    holder.tv_count.setVisibility(View.VISIBLE);
                    holder.tv_count.setText(String.valueOf(car.getWzTimes()));

                } else {
                    holder.tv_count.setVisibility(View.GONE);
                }
                //车险过期时间
                int days = car.getTime();
                // The expiry line appears only when the bean asks for it and expiry is within 90
                // days. Examples: days -3 or 0 show "已到期" at 11sp, days 45 show "45天" at 13sp, and
                // days 120 hide the line.
                if (car.isShow()) {
                    holder.tv_time.setVisibility(View.VISIBLE);
                    if (days <= 0) {
                        holder.tv_time.setTextSize(11);
                        holder.tv_time.setText("已到期");
                    } else if (days > 0 && days <= 90) { //三个月以内
                        holder.tv_time.setTextSize(13);
                        holder.tv_time.setText(String.valueOf(days) + "天");
                    } else {
                        holder.tv_time.setVisibility(View.GONE);
                    }
                } else {
                    holder.tv_time.setVisibility(View.GONE);
                }

                // Each listener reports the position captured when the page was built. This stays
                // in step with the list because a data change makes the pager rebuild its pages.
                holder.weizhang.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(null != violateOnClickPagerListener)
                            violateOnClickPagerListener.onClickPager1(position);
                    }
                });

                holder.baoxian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(null != insuranceOnClickPagerListener)
                            insuranceOnClickPagerListener.onClickPager2(position);
                    }
                });

                holder.e_daijia.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(null != daijiaOnClickPagerListener)
                            daijiaOnClickPagerListener.onClickPager3(position);
                    }
                });

                holder.ll_wisdom_parking.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != wisdomParkingOnClickListener) {
                            wisdomParkingOnClickListener.OnWisdomParkingClickListener(position);
                        }
                    }
                });

            }
        } else {
            view = LayoutInflater.from(mContext).inflate(
                    R.layout.add_car_item, null);

            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (null != onClickPagerListener) {
                        onClickPagerListener.onClickPager(position);
                    }
                }
            });
        }

        // The page view itself is returned as the key, which is why isViewFromObject can compare
        // by identity.
        container.addView(view);
        mAdView.add(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Detaches the page and drops it from the tracking list, the reverse of instantiateItem.
        container.removeView((View) object);
        mAdView.remove(object);
    }

    public interface OnClickPagerListener {
        public void onClickPager(int position);
    }

    public interface ViolateOnClickPagerListener {
        public void onClickPager1(int position);
    }

    public interface InsuranceOnClickPagerListener {
        public void onClickPager2(int position);
    }

    public interface daijiaOnClickPagerListener {
        public void onClickPager3(int position);
    }

    public interface wisdomParkingOnClickPagerListener {
        void OnWisdomParkingClickListener(int position);
    }

    @Override
    public void notifyDataSetChanged() {
        // The count is recorded before calling super, because super asks getItemPosition about
        // each existing page.
        this.mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returns POSITION_NONE until the counter runs out, so the pager removes and
        // re-instantiates those pages. Example: with 2 cars, the first 2 pages asked are rebuilt,
        // and any further calls fall back to the default answer.
        if (mChildCount > 0) {
            mChildCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    /**
     * Looks up the item_vehicle_new views once per page. A new holder is created for every
     * instantiated page, and holders are not reused.
     */
    class ViewHolder {
        private TextView tv_plate_num;
        private ImageView iv_car_type;
        private TextView tv_count;
        private TextView tv_time;
        private LinearLayout weizhang;
        private LinearLayout baoxian;
        private LinearLayout new_car;
        private LinearLayout e_daijia;
        private LinearLayout ll_wisdom_parking;

        ViewHolder(View view) {
            iv_car_type = (ImageView) view.findViewById(R.id.iv_car_type);
            tv_plate_num = (TextView) view.findViewById(R.id.tv_plate_num);
            tv_count = (TextView) view.findViewById(R.id.tv_count);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            weizhang = (LinearLayout) view.findViewById(R.id.weizhang);
            baoxian = (LinearLayout) view.findViewById(R.id.baoxian);
            new_car = (LinearLayout) view.findViewById(R.id.new_car);
            e_daijia = (LinearLayout) view.findViewById(R.id.e_daijia);
            ll_wisdom_parking = (LinearLayout) view.findViewById(R.id.ll_wisdom_parking);
        }
    }
}
