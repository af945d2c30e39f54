/*
 * Shows referral records in a RecyclerView: phone, getIsLogged value, two reward amounts and bind
 * state. Each holder caches its six child views once in its constructor. onBindViewHolder fills
 * the texts, toggles the bind-state images and attaches a click listener that reports the position
 * to the owning ResultsTheQueryActivity.
 */
package com.calvolia.mscapp.carlife.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.basebean.ResultsTheQueryBean2;
import com.calvolia.mscapp.carlife.personalview.ResultsTheQueryActivity;

import java.util.List;

public class PromotionOfRecordListNewAdapter extends RecyclerView.Adapter<PromotionOfRecordListNewAdapter.MyHolder>{


    public Context context;

    public List<ResultsTheQueryBean2.DataBean> dataList;
    private ResultsTheQueryActivity mResultsTheQueryActivity;

    /**
     * The context serves only for inflation and the activity only for click callbacks; both are
     * kept as given.
     */
    public PromotionOfRecordListNewAdapter(Context datas, ResultsTheQueryActivity ResultsTheQueryActivity, List<ResultsTheQueryBean2.DataBean> data){
        this.context = datas;
        this.dataList = data;
        this.mResultsTheQueryActivity = ResultsTheQueryActivity;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent; the RecyclerView attaches the view itself during layout.
        View itemView = View.inflate(context, R.layout.promotion_of_record_item, null);

        MyHolder myHolder = new MyHolder(itemView);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {

        holder.tv_myfriend_phone.setText(dataList.get(position).getMobile());

        holder.tv_myfiend_time.setText(dataList.get(position).getIsLogged());

        // Empty or null amounts read as zero, e.g. "" shows "+0积分" while "20" shows "+20积分".
        holder.tv_singleAmount.setText(TextUtils.isEmpty(dataList.get(position).getSingleAmount()) ? "+0元出单" : "+" + dataList.get(position).getSingleAmount() + "元出单");
        holder.tv_excitationIntegral.setText(TextUtils.isEmpty(dataList.get(position).getExcitationIntegral()) ? "+0积分" : "+" + dataList.get(position).getExcitationIntegral() + "积分");


        String bindCar = dataList.get(position).getBindCar();
        // Logs the raw bind value at error level under the tag "tag" on every bind.
        Log.e("tag","是否绑车"+bindCar);
        // Only an exact "已绑车" shows iv_bindCar, and any other non-null value shows iv_no_bindCar;
        // a null value throws.
        if (dataList.get(position).getBindCar().equals("已绑车")) {
            holder.iv_bindCar.setVisibility(View.VISIBLE);
            holder.iv_no_bindCar.setVisibility(View.GONE);
        } else {
            holder.iv_bindCar.setVisibility(View.GONE);
            holder.iv_no_bindCar.setVisibility(View.VISIBLE);

        }


        // Each bind replaces the listener, so a reused holder reports the position it was last
        // bound to. The activity receives only that index.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mResultsTheQueryActivity.itemOnClick(position);
            }
        });


    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so onBindViewHolder is never asked for a position in
        // that case.
        return dataList == null ?0 :dataList.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {



        public TextView tv_myfriend_phone;
        public TextView tv_myfiend_time;
        public TextView tv_singleAmount;
        public TextView tv_excitationIntegral;
        public ImageView iv_bindCar;
        public ImageView iv_no_bindCar;
        public MyHolder(View itemView) {
            super(itemView);

            tv_myfriend_phone = (TextView) itemView.findViewById(R.id.tv_myfriend_phone);
            tv_myfiend_time = (TextView) itemView.findViewById(R.id.tv_myfiend_time);
            tv_singleAmount = (TextView) itemView.findViewById(R.id.tv_singleAmount);
            tv_excitationIntegral = (TextView) itemView.findViewById(R.id.tv_excitationIntegral);
            iv_bindCar = (ImageView) itemView.findViewById(R.id.iv_bindCar);
            iv_no_bindCar = (ImageView) itemView.findViewById(R.id.iv_no_bindCar);
        }
    }
}
