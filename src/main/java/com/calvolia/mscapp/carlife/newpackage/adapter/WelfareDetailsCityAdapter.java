/*
 * Shows a single-choice city list for either the welfare or the coupon detail page, chosen by the
 * type passed in. On binding, if no city is selected yet, the located city is selected and moved
 * to the top. A click selects only that row, asks the host page to load stores for that city, and
 * redraws the list. Selection is kept in each bean's select state, not in the adapter.
 */
package com.calvolia.mscapp.carlife.newpackage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.baseutil.Cost;
import com.calvolia.mscapp.carlife.newpackage.bean.WelfareCityBean;
import com.calvolia.mscapp.carlife.newpackage.ui.welfare.CouponDetailsActivity;
import com.calvolia.mscapp.carlife.newpackage.ui.welfare.WelfareDetailsActivity;

import java.util.List;

public class WelfareDetailsCityAdapter extends RecyclerView.Adapter<WelfareDetailsCityAdapter.MyHolder> {

    private Context mContext;
    private List<WelfareCityBean.DataBean.CITYBean> mList;

    /**
     * Type 0 casts the context to WelfareDetailsActivity and type 1 to CouponDetailsActivity, so a
     * mismatched context throws ClassCastException; any other type leaves both hosts null.
     */
    public WelfareDetailsCityAdapter(Context context, int type) {
        mContext = context;
        this.type = type;

        switch (type) {
            case 0:
                welfare_activity = (WelfareDetailsActivity) context;
                break;
            case 1:
                coupon_activity = (CouponDetailsActivity) context;
                break;
        }
    }

    /**
     * Exactly one of these hosts is set, matching type, and clicks call back only into that one.
     */
    private WelfareDetailsActivity welfare_activity;
    private CouponDetailsActivity coupon_activity;
    private int type;

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(mContext, R.layout.item_welfare_details_city, null);
        return new MyHolder(itemView);
    }

    @Override
    public void onBindViewHolder(WelfareDetailsCityAdapter.MyHolder holder, int position) {

        // 判断定位城市的显示
        String city;
        // 判断是不是从绑车页面跳过来的
        if (Contant.GETWELFARELISTFROMBINDCAR) {
            city = Contant.DEFAULT_CITYNAME;
        } else {
            city = Cost.curCity;
        }
        // If "市" appears, the last character is dropped, e.g. "上海市" becomes "上海", so it can match
        // list entries by contains.
        if (city.contains("市")) {
            city = city.substring(0, city.length() - 1);
        }

        // 查询列表：若没有已选中的,选中定位城市
        int count = 0;
        // The selected rows are counted so the auto-selection below runs only while nothing is
        // selected.
        for (WelfareCityBean.DataBean.CITYBean bean : mList) {
            boolean b = bean.getSelectState();
            if (b) {
                count++;
            }
        }
        // Every entry whose name contains the city is selected and moved to index 0. If none
        // matches, order and selection stay as they were, and the scan repeats on later binds.
        if(count == 0) {
            for (int i = 0; i < mList.size(); i++) {
                WelfareCityBean.DataBean.CITYBean bean = mList.get(i);
                String city_temp = bean.getCITY();
                if (city_temp.contains(city)) {
                    bean.setSelectState(true);
                    // 把选中放到第一位
                    mList.remove(i);
                    mList.add(0, bean);
                }
            }
        }

        // The row is read after any reordering, so the position refers to the reordered list.
        WelfareCityBean.DataBean.CITYBean cityBean = mList.get(position);
        final String cityName = cityBean.getCITY();
        holder.mTv_city_name.setText(cityName);
        boolean selectState = cityBean.getSelectState();
        if (selectState) {
            holder.mIv_check_state.setImageResource(R.drawable.welfare_details_check);
        } else {
            holder.mIv_check_state.setImageResource(R.drawable.welfare_details_uncheck);
        }

        holder.mLl_city_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selection is exclusive: only the clicked position ends up selected.
                for (int i = 0; i < mList.size(); i++) {
                    if (i == position) {
                        mList.get(i).setSelectState(true);
                    } else {
                        mList.get(i).setSelectState(false);
                    }
                }

                // The host page reloads its store list for the chosen city; with any other type
                // there is no callback.
                switch (type) {
                    case 0:
                        welfare_activity.getStoreListByCity(cityName);
                        break;
                    case 1:
                        coupon_activity.getStoreListByCity(cityName);
                        break;
                }

                // A full refresh is needed so the previously checked row also redraws with the
                // unchecked icon.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows, so onBindViewHolder, which reads mList without a null check,
        // is never reached before setList.
        return mList == null ? 0 : mList.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {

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

    public void setList(List<WelfareCityBean.DataBean.CITYBean> list) {
        this.mList = list;
    }
}
