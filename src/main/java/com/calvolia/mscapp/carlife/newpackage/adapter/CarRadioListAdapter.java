/*
 * Shows vehicles as a single-choice RecyclerView list, each row a formatted plate with a checked
 * or unchecked icon. The check state lives in the InstanceDataBean items of the shared list.
 * Tapping a row rewrites every item's flag, reports the index to CarRadioActivity and redraws all
 * rows.
 */
package com.calvolia.mscapp.carlife.newpackage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.newpackage.view.CarRadioActivity;
import com.calvolia.mscapp.carlife.personal.bean.InstanceDataBean;

import java.util.List;

/**
 * 车辆单选列表
 */


public class CarRadioListAdapter extends RecyclerView.Adapter<CarRadioListAdapter.MyHolder> {
    private Context mContext;
    private List<InstanceDataBean> mList;

    /**
     * The list is kept by reference, so the selection flags set here are seen by whoever passed it
     * in.
     */
    public CarRadioListAdapter(Context context, List<InstanceDataBean> list, CarRadioActivity carRadioActivity) {
        mContext = context;
        mList = list;
        mActivity = carRadioActivity;
    }
    private CarRadioActivity mActivity;
    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(mContext, R.layout.item_carradio_list, null);
        return new MyHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        InstanceDataBean instanceDataBean = mList.get(position);
        String licenseNo = instanceDataBean.getLicenseNo();
        // Inserts a space after the first two characters, e.g. "AB12345" becomes "AB 12345"; a
        // plate shorter than two characters makes substring throw.
        licenseNo=licenseNo.substring(0,2)+" "+licenseNo.substring(2,licenseNo.length());
        holder.mCar_Num.setText(licenseNo);
        if(instanceDataBean.isCheck()){
            holder.mCheckState.setImageResource(R.drawable.car_radio_ok);
        }else{
            holder.mCheckState.setImageResource(R.drawable.car_radio_no);
        }

        holder.mItem_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Clears every other item so at most one stays checked, using the index captured
                // when the row was bound.
                for (int i = 0; i <mList.size() ; i++) {
                    if (i == position) {
                        mList.get(i).setCheck(true);
                    } else {
                        mList.get(i).setCheck(false);
                    }
                }
                // The activity is told first, then notifyDataSetChanged rebinds all rows so
                // earlier checks lose their icon.
                mActivity.refreshPosition(position);
                notifyDataSetChanged();
            }
        });


    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mList == null?0:mList.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {

        private final RelativeLayout mItem_car;
        private TextView mCar_Num;
        private ImageView mCheckState;

        public MyHolder(View itemView) {
            super(itemView);
            mCar_Num = (TextView) itemView.findViewById(R.id.item_tv_car_num);
            mCheckState = (ImageView) itemView.findViewById(R.id.item_iv_ischeck);
            mItem_car = (RelativeLayout) itemView.findViewById(R.id.item_car_radio);


        }
    }
}
