/*
 * Binds each InstanceInfoBean of dataList to a home-page insurance row with a type icon, the risk
 * name, the policy number shortened past 30 chars, and the end date with a 00 hour or a 23:59:59
 * ending shown as 24. A tap anywhere on the row goes through OnClickLitener, which
 * setOnClickLitener must install before the first tap. The mPolicyNo_sy field is rewritten by
 * every bind, so each row's value is copied into a final local before its listener captures it.
 */
package com.calvolia.mscapp.carlife.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.personal.bean.InstanceInfoBean;

import java.util.List;

/**
 * 主页车险
 */
public class NewMyFragmentCarInsuranceAdapter extends RecyclerView.Adapter< NewMyFragmentCarInsuranceAdapter.MyHolder > {

    public Context context;
    public List< InstanceInfoBean > dataList;
    /**
     * Called without a null check on every row tap.
     */
    private OnClickLitener mOnClickLitener ;//点击条目的回调
    /**
     * Scratch value rewritten by each bind; listeners read only the per-row copy policyNo_sy.
     */
    private String mPolicyNo_sy;//商业险保单号
    private String mPolicyNo_jq;//交强险保单号
    private int mCompanytype;//保险公司类型
    public NewMyFragmentCarInsuranceAdapter(Context context, List< InstanceInfoBean > dataList) {
        this.context = context;
        this.dataList = dataList;
    }
    public void setOnClickLitener (OnClickLitener onClickLitener){
        mOnClickLitener = onClickLitener;
    }
    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(context, R.layout.new_my_fragment_car_insurance_item, null);
        MyHolder myHolder = new MyHolder(itemView);
        return myHolder;
    }
    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        // Holder kept out of the recycle pool; the icon is set only for the two known risk names,
        // so a reused holder could keep a stale one.
        holder.setIsRecyclable(false);

        final InstanceInfoBean mInfoBean = dataList.get(position);
        if (mInfoBean.getRiskName().equals("商业险")){
            holder.iv_insurance_type.setImageResource(R.drawable.new_shangye);
        }
        // getRiskName must be non-null; any other name leaves the image as inflated.
        if(mInfoBean.getRiskName().equals("交强险")){
            holder.iv_insurance_type.setImageResource(R.drawable.new_jiaoqiangx);
        }
        holder.tv_insurance_type.setText(mInfoBean.getRiskName());
        /******************************商业险保单号***********************************/
        mPolicyNo_sy = "";
        // Null or empty leaves "" and shows 未添加; 30 chars or more become the first 30 plus "...",
        // 33 chars in all.
        if (mInfoBean.getPolicyNo()!=null&&!mInfoBean.getPolicyNo().equals("")){
            mPolicyNo_sy = mInfoBean.getPolicyNo();
            if (mPolicyNo_sy.length() >= 30){
                mPolicyNo_sy = mPolicyNo_sy.substring(0, 30) + "...";
            }
            holder.mTvShangyexianNum.setText(mPolicyNo_sy);
        }else{
            holder.mTvShangyexianNum.setText("未添加");
        }
        // A final copy, so the listener keeps this row's number rather than whatever a later bind
        // writes into the field.
        final String policyNo_sy = mPolicyNo_sy;
        /******************************商业险保单时间***********************************/
        String endDate = mInfoBean.getEndDate();
        // endDate must be non-null; without a space the time view keeps its inflated text.
        if(endDate.contains(" ")){
            // The hour is the two chars after the first space, which must exist. A time part of
            // 00:15:00 becomes 24:15:00.
            String time = endDate.substring(endDate.indexOf(" ") + 1, endDate.indexOf(" ") + 3);
            String time_all = endDate.substring(endDate.indexOf(" ") + 1, endDate.length());
            /**
             * 到期时间中的 00 点统一显示为 24 点，23:59:59 统一显示为 24:00:00
             */
            if (time.equals("00")){
                StringBuilder stringBuilder = new StringBuilder(endDate);
                stringBuilder.replace(endDate.indexOf(" ") + 1, endDate.indexOf(" ") + 3, "24");
                holder.mTvShangyexianTime.setText(stringBuilder.toString());
            }else if (time_all.equals("23:59:59")){
                StringBuilder stringBuilder = new StringBuilder(endDate);
                // The whole time part is replaced, so a 23:59:59 ending reads 24:00:00 after the
                // same date part.
                stringBuilder.replace(endDate.indexOf(" ") + 1, endDate.length(), "24:00:00");
                holder.mTvShangyexianTime.setText(stringBuilder.toString());
            }
            else {
                holder.mTvShangyexianTime.setText(endDate);
            }
        }
        /**
         * 点击整个item
         */
        holder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands on the possibly shortened number (or "") and the displayed, rewritten time
                // text rather than raw bean values; position is the index at bind time.
                mOnClickLitener.onClick(position,mInfoBean,policyNo_sy,holder.mTvShangyexianTime.getText().toString());
            }
        });
    }
    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return dataList == null ? 0 : dataList.size();
    }
    class MyHolder extends RecyclerView.ViewHolder {
        public TextView mTvShangyexianNum;
        public TextView mTvShangyexianTime;
        public TextView mTvJiaoqiangxianNum;
        public TextView mTvJiaoqiangxianTime;
        public TextView tv_insurance_type;
        public ImageView iv_insurance_type;
        public RelativeLayout rl_item;
        public MyHolder(View itemView) {
            super(itemView);
            mTvShangyexianNum = itemView.findViewById(R.id.tv_shangyexian_num);
            mTvShangyexianTime = itemView.findViewById(R.id.tv_shangyexian_time);
            mTvJiaoqiangxianNum = itemView.findViewById(R.id.tv_jiaoqiangxian_num);
            mTvJiaoqiangxianTime = itemView.findViewById(R.id.tv_jiaoqiangxian_time);
            tv_insurance_type = itemView.findViewById(R.id.tv_insurance_type);
            iv_insurance_type=itemView.findViewById(R.id.iv_insurance_type);
            rl_item =itemView.findViewById(R.id.rl_item);
        }
    }
    /**
     * str is the shown policy number or ""; time is whatever the row's time view displays.
     */
    public interface OnClickLitener {
        void onClick (int position, InstanceInfoBean instanceInfoBean,String str,String time);
    }
}
