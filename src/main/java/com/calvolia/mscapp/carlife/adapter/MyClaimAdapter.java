/*
 * Lists the insurance claim cases of one car in a RecyclerView. Each row shows the case time,
 * status and place from MyClaimBean.DataBean, plus the plate number passed to the constructor,
 * which is the same for all rows. Tapping a row's icon first reports an event through CCHUtil. It
 * then opens AgreementAndProgressActivity with type "MyClaim" and the plate, case number and case
 * time as extras.
 */
package com.calvolia.mscapp.carlife.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.basebean.MyClaimBean;
import com.calvolia.mscapp.carlife.http.OkHttpUtils;
import com.calvolia.mscapp.carlife.newpackage.utils.CCHUtil;
import com.calvolia.mscapp.carlife.ui.activity.InsuranceAssistant.AgreementAndProgressActivity;

import java.util.List;

/**
 * Description：理赔跟踪列表适配
 */
public class MyClaimAdapter extends RecyclerView.Adapter<MyClaimAdapter.ViewHolder> {
    private List<MyClaimBean.DataBean> dataBeanList;
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Holds only the most recently inflated row view; each onCreateViewHolder call overwrites it.
     */
    private View mView;
    private String mLicenseNo;

    public MyClaimAdapter(Context context, List<MyClaimBean.DataBean> list, String LicenseNo) {
        this.dataBeanList = list;
        this.mLicenseNo = LicenseNo;
        this.mContext = context;
        this.inflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false the row gets the RecyclerView's layout params but is not added;
        // RecyclerView attaches it itself.
        mView = inflater.inflate(R.layout.myclaimlist_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(mView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final MyClaimBean.DataBean dataBean = dataBeanList.get(position);
        holder.tv_time.setText(dataBean.getCaseTime());
        holder.tv_state.setText(dataBean.getCaseStatus());
        holder.tv_license_plate.setText(mLicenseNo);
        holder.tv_why_info.setText(dataBean.getCasePlace());
        // Only the icon reacts to taps, not the whole row.
        holder.iv_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String caseNo = dataBean.getCaseNo();
                final String caseTime = dataBean.getCaseTime();
                String caseStatus = dataBean.getCaseStatus();
                String casePlace = dataBean.getCasePlace();
                OkHttpUtils mOkHttpUtils = new OkHttpUtils(mContext);
                // The last argument joins case number, plate, place and status with "§" and ends
                // with the literal "NULL". For example, case C1 on plate AB123 at place P with
                // status S gives "C1§AB123§P§S§NULL".
                CCHUtil.instance.cch(mOkHttpUtils, "PA009012", "", mLicenseNo,
                        "", caseNo + "§" + mLicenseNo + "§" + casePlace + "§" + caseStatus + "§NULL");
                // The case data comes from the bean captured when the row was bound, not from the
                // views.
                Intent intent = new Intent(mContext, AgreementAndProgressActivity.class);
                intent.putExtra("type", "MyClaim");
                intent.putExtra("mLicenseNo", mLicenseNo);
                intent.putExtra("CaseNo", caseNo);
                intent.putExtra("CaseTime", caseTime);
                mContext.startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        // No null check, so the list passed in must not be null.
        return dataBeanList.size();
    }

    /**
     * Looks up the five row views once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_time;//出险时间
        private TextView tv_state;//出险状态
        private TextView tv_license_plate;//车牌号
        private TextView tv_why_info;//原因信息
        private ImageView iv_item;//item图标

        public ViewHolder(View itemView) {
            super(itemView);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_state = (TextView) itemView.findViewById(R.id.tv_state);
            tv_license_plate = (TextView) itemView.findViewById(R.id.tv_license_plate);
            tv_why_info = (TextView) itemView.findViewById(R.id.tv_why_info);
            iv_item = (ImageView) itemView.findViewById(R.id.iv_item);
        }
    }
}
