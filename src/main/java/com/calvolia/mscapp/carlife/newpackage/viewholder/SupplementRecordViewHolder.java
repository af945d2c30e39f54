/*
 * Shows one supplementary-registration record and opens SupplementRecordInfoActivity for it when
 * the info text is tapped. bindData keeps the bean in a field. The click listener, attached on
 * every bind, reads that field and sends the policy number and licence number of the record bound
 * last.
 */
package com.calvolia.mscapp.carlife.newpackage.viewholder;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.newpackage.bean.VHBean;
import com.calvolia.mscapp.carlife.newpackage.bean.supplement.RecordListBean;
import com.calvolia.mscapp.carlife.newpackage.ui.supplementInsurance.SupplementRecordInfoActivity;

public class SupplementRecordViewHolder extends BaseViewHolder<VHBean<RecordListBean>> {
    private TextView tvDate;
    private TextView tvCheckStatus;
    private TextView tvInsuranceType;
    private TextView tvInsuranceCode;
    private TextView tvDeadLine;
    private RelativeLayout rlContent;
    private TextView tvInfo;
    /**
     * Read at click time by the listener set in bindListener.
     */
    private VHBean<RecordListBean> bean;

    public static BaseViewHolder.ViewHolderCreator HOLDER_CREATOR = new ViewHolderCreator<SupplementRecordViewHolder>() {
        @Override
        public SupplementRecordViewHolder createByViewGroupAndType(ViewGroup root,
                                                           int viewType) {
            return new SupplementRecordViewHolder(root);
        }
    };

    private SupplementRecordViewHolder(ViewGroup root) {
        super(root.getContext(), root, R.layout.vh_supplement_record);
    }

    @Override
    protected void initView() {
        tvDate = (TextView) itemView.findViewById(R.id.tv_date);
        tvCheckStatus = (TextView) itemView.findViewById(R.id.tv_check_status);
        tvInsuranceType = (TextView) itemView.findViewById(R.id.tv_insurance_type);
        tvInsuranceCode = (TextView) itemView.findViewById(R.id.tv_insurance_code);
        tvDeadLine = (TextView) itemView.findViewById(R.id.tv_dead_line);
        rlContent = itemView.findViewById(R.id.rl_content);
        tvInfo = (TextView) itemView.findViewById(R.id.tv_info);
    }

    @Override
    public void bindData(VHBean<RecordListBean> bean, int position) {
        this.bean = bean;
        // Dashes become dots, so 'yyyy-MM-dd' shows as 'yyyy.MM.dd'.
        tvDate.setText(bean.getContent().getCreatetime().replaceAll("-","."));
        setState(bean.getContent().getState());
        tvInsuranceType.setText(bean.getContent().getRiskname());
        tvInsuranceCode.setText(bean.getContent().getCarownercode());
        tvDeadLine.setText(bean.getContent().getGuaranteeinterval());
        bindListener();
    }

    private void setState(String state) {
        //1：待审核，2：审核通过，0：派送完成
        switch (state) {
            case "1":
                tvCheckStatus.setText("待审核");
                break;
            case "2":
                tvCheckStatus.setText("审核通过");
                break;
            case "0":
                tvCheckStatus.setText("派送完成");
                break;
        }
    }

    private void bindListener() {
        tvInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SupplementRecordInfoActivity.class);
                // CLEAR_TOP brings an existing detail screen in the task to the front and closes
                // the screens above it, instead of stacking a second one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The extras go under the keys 'policyno' and 'licenseNo' exactly as spelled here,
                // so a reader must use the same keys.
                intent.putExtra("policyno", bean.getContent().getPolicyno());
                intent.putExtra("licenseNo", bean.getContent().getLicenseno());
                getContext().startActivity(intent);
            }
        });
    }
}
