/*
 * Lists vehicle models for brand selection, turning each NewChoiceBrandBean.DataBean into one line
 * of text and reporting taps to the NewChoiceBrandActivity given to the constructor.
 */
package com.calvolia.mscapp.carlife.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.basebean.NewChoiceBrandBean;
import com.calvolia.mscapp.carlife.ui.activity.car.NewChoiceBrandActivity;

import java.util.List;

/**
 * 新的 选择品牌 页面的车辆列表适配器
 */
public class NewChoiceBrandAdapter extends RecyclerView.Adapter<NewChoiceBrandAdapter.MyHolder> {

    public Context context;
    public List<NewChoiceBrandBean.DataBean> dataList;
    private NewChoiceBrandActivity mNewChoiceBrandActivity;

    public NewChoiceBrandAdapter(Context context, NewChoiceBrandActivity mNewChoiceBrandActivity,List<NewChoiceBrandBean.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
        this.mNewChoiceBrandActivity = mNewChoiceBrandActivity;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the row uses default layout params rather than the
        // RecyclerView's.
        View itemView = View.inflate(context, R.layout.new_choice_brand_item, null);
        return new MyHolder(itemView);
    }
    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        final NewChoiceBrandBean.DataBean dataBean = dataList.get(position);
        // Fields are joined with spaces, and the seat count and reference price are appended. For
        // example, name "A", gearbox "AT", config "B", 5 seats and price 10 give "A AT B
        // 5座(参考价10）". A null field appears as "null".
        final String text = dataBean.getVehicleName() + " " + dataBean.getGearboxType() + " " + dataBean.getConfigName() + " " + dataBean.getSeat() + "座(参考价" + dataBean.getPurchasePriceTax() + "）";
        holder.tv_item_data.setText(text);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity gets the position, the same text shown in the row and the bean, so
                // it need not rebuild the label.
                mNewChoiceBrandActivity.itemOnClick(position,text,dataBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }


    class MyHolder extends RecyclerView.ViewHolder {
        public TextView tv_item_data;
        public MyHolder(View itemView) {
            super(itemView);
            tv_item_data = itemView.findViewById(R.id.tv_item_data);
        }
    }
}
