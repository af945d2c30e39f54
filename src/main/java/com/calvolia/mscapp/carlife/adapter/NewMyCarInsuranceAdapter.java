/*
 * Binds each InstanceInfoBean of dataList to one insurance row: a type icon and name from the risk
 * name, the policy number shortened past 30 chars, and the end date with a 00 hour or a 23:59:59
 * ending shown as 24. The row click and the edit icon both call back into the
 * NewMyCarInsuranceActivity given at construction, so the adapter keeps no selection state of its
 * own. Rows are marked non-recyclable, so a holder is not handed back to the pool for another row.
 */
package com.calvolia.mscapp.carlife.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.newpackage.map.ToastUtil;
import com.calvolia.mscapp.carlife.newpackage.ui.NewMyCarInsuranceActivity;
import com.calvolia.mscapp.carlife.personal.bean.InstanceInfoBean;

import java.util.List;

public class NewMyCarInsuranceAdapter extends RecyclerView.Adapter< NewMyCarInsuranceAdapter.MyHolder > {

    public Context context;
    public List< InstanceInfoBean > dataList;
    /**
     * Receives both click callbacks and is called without a null check, so it must be set before
     * any row is tapped.
     */
    private NewMyCarInsuranceActivity newMyCarInsuranceActivity;
    private String mPolicyNo_jq;//交强险保单号
    private int mCompanytype;//保险公司类型
    public NewMyCarInsuranceAdapter(Context context, NewMyCarInsuranceActivity newMyCarInsuranceActivity, List< InstanceInfoBean > dataList) {
        this.context = context;
        this.dataList = dataList;
        this.newMyCarInsuranceActivity = newMyCarInsuranceActivity;
    }
    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, giving a new view for each created holder; RecyclerView
        // attaches it itself.
        View itemView = View.inflate(context, R.layout.new_my_car_insurance_item, null);
        MyHolder myHolder = new MyHolder(itemView);
        return myHolder;
    }
    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        // Keeps this holder out of the recycle pool; the icon below is set only for the two known
        // risk names, so a reused holder could otherwise keep the previous row's icon.
        holder.setIsRecyclable(false);
        // position is the index at bind time; both listeners below capture it together with this
        // bean.
        final InstanceInfoBean mInfoBean = dataList.get(position);
        //险种类型的图标，商业险和交强险
        if(mInfoBean.getRiskName().equals("商业险")){
            holder.iv_insurance_type.setImageResource(R.drawable.new_shangye);
        }
        // getRiskName must be non-null because equals is called on it; a name matching neither
        // check leaves the image as inflated.
        if (mInfoBean.getRiskName().equals("交强险")){
            holder.iv_insurance_type.setImageResource(R.drawable.new_jiaoqiangx);
        }
        holder.tv_insurance_type.setText(mInfoBean.getRiskName());



        /******************************商业险保单号***********************************/
        String mPolicyNo_sy = "";
        // A null or empty number shows 未添加 and leaves mPolicyNo_sy as "", which makes the row
        // click do nothing even for a YGBX code.
        if (mInfoBean.getPolicyNo()!=null&&!mInfoBean.getPolicyNo().equals("")){
            mPolicyNo_sy = mInfoBean.getPolicyNo();
            // Numbers of 30 chars or more keep their first 30 and gain "...", so a 30- or 31-char
            // number is shown as 33 chars.
            if (mPolicyNo_sy.length() >= 30){
                mPolicyNo_sy = mPolicyNo_sy.substring(0, 30) + "...";
            }
            holder.mTvShangyexianNum.setText(mPolicyNo_sy);
        }else{
            holder.mTvShangyexianNum.setText("未添加");
        }

        // The edit handler receives this possibly shortened form, or "" when no number is set; the
        // row click opens the electronic policy with the full number.
        final  String PolicyNo_sy=mPolicyNo_sy;

        /******************************商业险保单时间***********************************/
        String endDate = mInfoBean.getEndDate();
        // endDate must be non-null. Without a space the time view keeps its inflated text; with
        // one, the block below decides the final text.
        if(endDate.contains(" ")){
            holder.mTvShangyexianTime.setText(endDate);
        }

        // Captured for the row click; a null or empty code is handled like any code without YGBX.
        final String companyCode = mInfoBean.getCompanyCode();

        if(endDate.contains(" ")){
            // The two chars right after the first space, the hour; at least two chars must follow
            // the space or substring throws. A time part of 00:30:00 gives 00 and becomes
            // 24:30:00.
            String time = endDate.substring(endDate.indexOf(" ") + 1, endDate.indexOf(" ") + 3);
            // Everything after the first space, compared whole against 23:59:59.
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
                // Replaces the whole time part, so an end date ending in 23:59:59 shows 24:00:00
                // after the same date part.
                stringBuilder.replace(endDate.indexOf(" ") + 1, endDate.length(), "24:00:00");
                holder.mTvShangyexianTime.setText(stringBuilder.toString());
            }
            else {
                holder.mTvShangyexianTime.setText(endDate);
            }
        }


        /******************************阳光保单点击跳转电子保单***********************************/
        //点击跳转电子保单
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /**
                 * CompanyCode 包含“YGBX”的是阳光的保单，可以查看电子保单
                 */
                if (!TextUtils.isEmpty(companyCode) && companyCode.contains("YGBX")){
                    //跳转到电子保单展示界面
                    if (!TextUtils.isEmpty(PolicyNo_sy)){
                        // Passes the full policy number; the shortened PolicyNo_sy serves here
                        // only as a non-empty check.
                        newMyCarInsuranceActivity.OnItemClick_ElectronicInsurance(mInfoBean.getPolicyNo());
                    }
                }else{
                    // Any code without YGBX, including a null or empty one, shows this toast
                    // instead of opening a policy.
                    ToastUtil.show(context, "该保单未在阳光承保，不支持点击查看");
                }
            }
        });



        /**
         * 点击编辑按钮 编辑保险
         */
        holder.iv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The time handed on is the displayed text after the 24 rewrite, not the raw
                // endDate.
                newMyCarInsuranceActivity.OnItemClick(position,mInfoBean,PolicyNo_sy,holder.mTvShangyexianTime.getText().toString());
            }
        });
    }
    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Looks up the row views of new_my_car_insurance_item once per inflated view.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        public TextView mTvShangyexianNum;
        public TextView mTvShangyexianTime;
        public TextView mTvJiaoqiangxianNum;
        public TextView mTvJiaoqiangxianTime;
        public TextView tv_insurance_type;
        public ImageView iv_insurance_type;
        public ImageView iv_edit;
        public MyHolder(View itemView) {
            super(itemView);
            mTvShangyexianNum = itemView.findViewById(R.id.tv_shangyexian_num);
            mTvShangyexianTime = itemView.findViewById(R.id.tv_shangyexian_time);
            mTvJiaoqiangxianNum = itemView.findViewById(R.id.tv_jiaoqiangxian_num);
            mTvJiaoqiangxianTime = itemView.findViewById(R.id.tv_jiaoqiangxian_time);
            tv_insurance_type = itemView.findViewById(R.id.tv_insurance_type);
            iv_insurance_type=itemView.findViewById(R.id.iv_insurance_type);
            iv_edit=itemView.findViewById(R.id.iv_edit);
        }
    }
}
