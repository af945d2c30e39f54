/*
 * Lists a user's coupons as RecyclerView rows. onBindViewHolder reads each coupon's STATUS as a
 * number from 1 to 6 and lets changeState pick the row background, state label, colours and a
 * description built from the coupon name with a trailing 券 removed. It also shows the worth with
 * the number enlarged and the end date. A row tap opens CouponDetailsActivity with the coupon's
 * id, cdk, status, shop name, make time and trimmed name as extras. The list comes from setList.
 */
package com.calvolia.mscapp.carlife.newpackage.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.newpackage.bean.MyCouponBean;
import com.calvolia.mscapp.carlife.newpackage.ui.welfare.CouponDetailsActivity;
import com.calvolia.mscapp.carlife.newpackage.ui.welfare.MyWelfareActivity;

import java.util.List;

public class MyWelfareAdapter extends RecyclerView.Adapter<MyWelfareAdapter.MyHolder> {

    private List<MyCouponBean.DataBean.USERBean> mList;
    private Context mContext;
    private MyWelfareActivity mActivity;

    public MyWelfareAdapter(Context context, MyWelfareActivity activity) {
        this.mContext = context;
        this.mActivity = activity;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_my_welfare, null);
        MyHolder myHolder = new MyHolder(view);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        MyCouponBean.DataBean.USERBean userBean = mList.get(position);

        //状态
        String status = userBean.getSTATUS() + "";

        String name = userBean.getNAME();

        //去掉名称末尾的"券"
        final String coupon_name;

        /**
         * 具体哪一个状态 颜色  换一下布局
         */
        if (name.substring(name.length()-1,name.length()).equals("券")){
            // For "洗车券" the last character matches, so coupon_name is "洗车"; a name without the
            // suffix is kept whole. The name must be non-null and at least one character long,
            // because the check reads its last character.
            coupon_name = name.substring(0, name.length() - 1);
        }else {
            coupon_name = name;
        }
        // Status is compared as text because getSTATUS() + "" makes a String whatever type the
        // getter returns. Any value other than "1" to "6" skips changeState, so the background,
        // label, colours and description keep what an earlier bind left on the recycled holder.
        switch (status){
            case "1":
                changeState(holder,1,coupon_name);
                break;
            case "2":
                changeState(holder,2,coupon_name);
                break;
            case "3":
                changeState(holder,3,coupon_name);
                break;
            case "4":
                changeState(holder,4,coupon_name);
                break;
            case "5":
                changeState(holder,5,coupon_name);
                break;
            case "6":
                changeState(holder,6,coupon_name);
                break;
        }


        //券的ID
        final String id = userBean.getID();

        //cdk
        final String cdk = userBean.getCDK();

        final String shop_name = userBean.getSHOP_NAME();

        final String make_time = userBean.getMAKE_TIME();

        // The listener captures the values read for this position, so each row's tap sends its own
        // coupon. The status extra is the string form, e.g. "3".
        holder.mLl_mywelfare_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CouponDetailsActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("cdk", cdk);
                intent.putExtra("status", status);
                intent.putExtra("shop_name", shop_name);
                intent.putExtra("make_time", make_time);
                intent.putExtra("coupon_name", coupon_name);
                mContext.startActivity(intent);
            }
        });

        // The text is "价值 " plus the worth plus "元". The size span set below depends on this exact
        // three-character prefix.
        holder.mTv_myWelfare_item_worth.setText("价值 " + userBean.getWORTH() + "元");

        userBean.getFAILTIME();
        String end_time = userBean.getEND_TIME();
        // A null or empty end time shows a fixed label in place of a date.
        if (TextUtils.isEmpty(end_time)) {
            holder.mTv_myWelfare_item_validity.setText("活动截止日");
        } else {
            holder.mTv_myWelfare_item_validity.setText("有效期 至 " + end_time);
        }

        // Rebuilds the text just set so that a span can be applied. For worth 20 the text is "价值
        // 20元". The prefix "价值 " is three characters, so the span runs from index 3 to 3 + length
        // of "20" = 5. It covers only "20" and leaves "元" at normal size. AbsoluteSizeSpan(36)
        // sets the size to 36 pixels.
        SpannableStringBuilder builder = new SpannableStringBuilder(holder.mTv_myWelfare_item_worth.getText().toString());
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(36);
        builder.setSpan(absoluteSizeSpan, 3, ("" + userBean.getWORTH()).length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.mTv_myWelfare_item_worth.setText(builder);
    }

    @Override
    public int getItemCount() {
        // Reports 0 until setList supplies a list, so binding never runs on a null list.
        return mList == null ? 0 : mList.size();
    }

    public void setList(List<MyCouponBean.DataBean.USERBean> list) {
        // Stores the reference only; rows refresh after a notify call on the adapter.
        mList = list;
    }

    class MyHolder extends RecyclerView.ViewHolder {

        private final View mLl_mywelfare_item;
        private final TextView mTv_myWelfare_item_worth;
        private final TextView mTv_myWelfare_item_state;
        private final TextView mTv_myWelfare_item_desc;
        private final TextView mTv_myWelfare_item_validity;
        /**
         * Only this view's colour is set here; its text comes from the layout.
         */
        private final TextView tv_coupon_state;

        public MyHolder(View itemView) {
            super(itemView);
            mLl_mywelfare_item = itemView.findViewById(R.id.ll_mywelfare_item);
            mTv_myWelfare_item_worth = ((TextView) itemView.findViewById(R.id.tv_myWelfare_item_worth));
            mTv_myWelfare_item_state = ((TextView) itemView.findViewById(R.id.tv_myWelfare_item_state));
            mTv_myWelfare_item_desc = ((TextView) itemView.findViewById(R.id.tv_myWelfare_item_desc));
            mTv_myWelfare_item_validity = ((TextView) itemView.findViewById(R.id.tv_myWelfare_item_validity));
            tv_coupon_state = (TextView) itemView.findViewById(R.id.tv_coupon_state);
        }
    }

    /**
     * States 1 to 3 use the wash backgrounds and 4 to 6 the paint backgrounds. In each group, the
     * first state shows 未使用 in green or yellow, the second shows 已使用 in light grey, and the third
     * shows 未使用 in light grey. A state outside 1 to 6 changes only the description.
     */
    public void changeState(MyHolder holder,int state,String coupon_name) {
        switch (state) {
            case 1:
                holder.mLl_mywelfare_item.setBackgroundResource(R.drawable.new_mywelfare_wash);
                holder.mTv_myWelfare_item_state.setText("未使用");
                holder.mTv_myWelfare_item_state.setTextColor(mContext.getResources().getColor(R.color.mywelfare_green));
                holder.tv_coupon_state.setTextColor(mContext.getResources().getColor(R.color.mywelfare_green));
                break;
            case 2:
                holder.mLl_mywelfare_item.setBackgroundResource(R.drawable.new_mywelfare_wash_used);
                holder.mTv_myWelfare_item_state.setText("已使用");
                holder.mTv_myWelfare_item_state.setTextColor(mContext.getResources().getColor(R.color.common_text_color_light));
                holder.tv_coupon_state.setTextColor(mContext.getResources().getColor(R.color.common_light_white));
                break;
            case 3:
                holder.mLl_mywelfare_item.setBackgroundResource(R.drawable.new_mywelfare_wash_overdue);
                holder.mTv_myWelfare_item_state.setText("未使用");
                holder.mTv_myWelfare_item_state.setTextColor(mContext.getResources().getColor(R.color.common_text_color_light));
                holder.tv_coupon_state.setTextColor(mContext.getResources().getColor(R.color.common_light_white));
                break;
            case 4:
                holder.mLl_mywelfare_item.setBackgroundResource(R.drawable.new_mywelfare_paint);
                holder.mTv_myWelfare_item_state.setText("未使用");
                holder.mTv_myWelfare_item_state.setTextColor(mContext.getResources().getColor(R.color.mywelfare_yellow));
                holder.tv_coupon_state.setTextColor(mContext.getResources().getColor(R.color.mywelfare_green));
                break;
            case 5:
                holder.mLl_mywelfare_item.setBackgroundResource(R.drawable.new_mywelfare_paint_used);
                holder.mTv_myWelfare_item_state.setText("已使用");
                holder.mTv_myWelfare_item_state.setTextColor(mContext.getResources().getColor(R.color.common_text_color_light));
                holder.tv_coupon_state.setTextColor(mContext.getResources().getColor(R.color.common_light_white));
                break;
            case 6:
                holder.mLl_mywelfare_item.setBackgroundResource(R.drawable.new_mywelfare_paint_overdue);
                holder.mTv_myWelfare_item_state.setText("未使用");
                holder.mTv_myWelfare_item_state.setTextColor(mContext.getResources().getColor(R.color.common_text_color_light));
                holder.tv_coupon_state.setTextColor(mContext.getResources().getColor(R.color.common_light_white));
                break;
        }
        // Runs for every state, e.g. coupon_name "洗车" gives "凭此券免费洗车".
        holder.mTv_myWelfare_item_desc.setText("凭此券免费" + coupon_name);
    }
}
