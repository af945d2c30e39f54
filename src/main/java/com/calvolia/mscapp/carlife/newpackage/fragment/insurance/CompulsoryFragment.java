/*
 * Compulsory insurance entry screen. It is built like the commercial one but tags insurer picks
 * with the "compulsory" key, so the two kinds keep separate codes in strongNos. It adds
 * getEndTime, which returns the end-time text directly. The view fields exist only while the view
 * is bound.
 */
package com.calvolia.mscapp.carlife.newpackage.fragment.insurance;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvolia.mscapp.carlife.R;

public class CompulsoryFragment extends BaseInsuranceFragment {
    @Bind(R.id.tv_expiration_time)
    TextView tvExpirationTime;
    @Bind(R.id.ll_expiration_time)
    LinearLayout llExpirationTime;
    @Bind(R.id.et_policy_number)
    EditText etPolicyNumber;
    @Bind(R.id.fl_cover_company)
    FrameLayout flCoverCompany;
    @Bind(R.id.tv_cover_company)
    TextView tvCoverCompany;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses the same layout as the commercial fragment; only the key passed below differs.
        View frgmentContainer = inflater.inflate(R.layout.add_insurance, container, false);
        ButterKnife.bind(this, frgmentContainer);
        return frgmentContainer;
    }

    @OnClick({R.id.fl_cover_company, R.id.ll_expiration_time})
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.fl_cover_company://承保公司
                // The "compulsory" key keeps this pick apart from the commercial code in
                // strongNos.
                setCoverCompany(tvCoverCompany,"compulsory");
                break;
            case R.id.ll_expiration_time://终止时间
                setEndTime(tvExpirationTime);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the bound fields are null.
        ButterKnife.unbind(this);
    }

    /**
     * 获取终止时间
     */
    public TextView getTvExpirationTime() {
        return tvExpirationTime;
    }

    /**
     * 获取终止时间
     */
    public String getEndTime() {
        // Must be called while the view is bound, since tvExpirationTime is null after unbind. It
        // returns an empty string if no time was picked.
        return tvExpirationTime.getText().toString();
    }

    /**
     * 获取保单号
     */
    public EditText getEtPolicyNumber() {
        return etPolicyNumber;
    }

    /**
     * 获取保险公司
     */
    public TextView getTvCoverCompany() {
        return tvCoverCompany;
    }
}
