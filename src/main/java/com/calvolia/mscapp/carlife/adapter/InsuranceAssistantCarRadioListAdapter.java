/*
 * Shows the user's bound cars as a single-choice list of plate numbers. Each row shows a filled or
 * empty radio icon from the isCheck flag of its DataBean. Tapping a row sets that flag on its
 * entry and clears it on every other one. It then tells InsuranceAssistantCarRadioActivity the
 * chosen position through refreshPosition and redraws the whole list, so only one row looks
 * selected.
 */
package com.calvolia.mscapp.carlife.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.basebean.InsuranceAssistantBandCarBean;
import com.calvolia.mscapp.carlife.ui.activity.InsuranceAssistant.InsuranceAssistantCarRadioActivity;

import java.util.List;

/**
 * Description：保障申请车牌号列表适配器
 */
public class InsuranceAssistantCarRadioListAdapter extends RecyclerView.Adapter<InsuranceAssistantCarRadioListAdapter.MyHolder> {
    private Context mContext;
    private List<InsuranceAssistantBandCarBean.DataBean> mList;
    private InsuranceAssistantCarRadioActivity mActivity;

    public InsuranceAssistantCarRadioListAdapter(Context context, List<InsuranceAssistantBandCarBean.DataBean> list, InsuranceAssistantCarRadioActivity activity) {
        this.mContext = context;
        this.mList = list;
        this.mActivity = activity;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_carradio_list, null);
        return new MyHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        final InsuranceAssistantBandCarBean.DataBean dataBean = mList.get(position);
        String licenseNo = dataBean.getLicenseNo();
        // Puts a space after the first two characters, e.g. "AB12345" becomes "AB 12345", so a
        // non-empty plate is assumed to have at least two characters. Null or empty plates are
        // shown unchanged.
        if (!TextUtils.isEmpty(licenseNo)) {
            licenseNo = licenseNo.substring(0, 2) + " " + licenseNo.substring(2, licenseNo.length());
        }
        holder.mCar_Num.setText(licenseNo);
        if (dataBean.isCheck()) {
            holder.mCheckState.setImageResource(R.drawable.car_radio_ok);
        } else {
            holder.mCheckState.setImageResource(R.drawable.car_radio_no);
        }
        holder.mItem_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing every other entry leaves at most one flag set after any tap.
                for (int i = 0; i < mList.size(); i++) {
                    if (i == position) {
                        mList.get(i).setCheck(true);
                    } else {
                        mList.get(i).setCheck(false);
                    }
                }
                // The activity is told before the redraw, using the position captured when this
                // row was bound.
                mActivity.refreshPosition(position);
                // A full refresh is needed because the previously chosen row's icon must change
                // too, not only the tapped one.
                notifyDataSetChanged();
            }
        });
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private TextView mCar_Num;
        private ImageView mCheckState;
        private final RelativeLayout mItem_car;

        public MyHolder(View itemView) {
            super(itemView);
            mCar_Num = (TextView) itemView.findViewById(R.id.item_tv_car_num);
            mCheckState = (ImageView) itemView.findViewById(R.id.item_iv_ischeck);
            mItem_car = (RelativeLayout) itemView.findViewById(R.id.item_car_radio);
        }
    }
}
