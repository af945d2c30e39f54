/*
 * Runs the consent step for the emergency call service before a vehicle is chosen. onCreate
 * colours the agreement title in the consent text blue and keeps the confirm button disabled
 * unless the checkbox is checked. Tapping the agreement text opens PersonalAddCarActivity with
 * add-car flags under request code 1075. Confirm opens InsuranceAssistantCarRadioActivity with
 * loopList under request code 200. When that screen returns RESULT_CHOSEN, onActivityResult reads
 * the chosen position and looks up the vehicle in loopList.
 */
package com.calvolia.mscapp.carlife.ui.activity.emergency.call;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseActivity;
import com.calvolia.mscapp.carlife.basebean.InsuranceAssistantBandCarBean;
import com.calvolia.mscapp.carlife.personalview.PersonalAddCarActivity;
import com.calvolia.mscapp.carlife.ui.activity.InsuranceAssistant.InsuranceAssistantCarRadioActivity;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

//            紧急呼救服务
public class EmergencyCallActivity extends BaseActivity {
    @Bind(R.id.personal_ceter_back_iv)
    ImageView mPersonalCeterBackIv;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.iv_money)
    ImageView mIvMoney;
    @Bind(R.id.select_all)
    CheckBox mSelectAll;
    @Bind(R.id.tv_user_agreement)
    TextView mTvUserAgreement;
    @Bind(R.id.btn_confirm)
    Button mBtnConfirm;

    private Intent mIntent;
    /**
     * Vehicle list handed to the selection screen; the position it returns is an index into this
     * same list.
     */
    private ArrayList<InsuranceAssistantBandCarBean.DataBean> loopList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emergency_call);
        ButterKnife.bind(this);
        mTitle.setText("紧急呼救服务授权");

        //将“《用户授权协议》”部分的文字设为蓝色
        String textSure = "确认授权并表示同意《用户授权协议》";
        SpannableStringBuilder style = new SpannableStringBuilder(textSure);
        // The blue span runs from the "《" to the end: the prefix is 9 characters and the whole
        // text 17, so characters 9 to 17, the bracketed title, turn blue.
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_blue)), textSure.indexOf("《"), textSure.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvUserAgreement.setText(style);

        // Starts disabled; the listener below keeps the button enabled only while the checkbox is
        // checked.
        mBtnConfirm.setEnabled(false);
        mSelectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                Logger.e("b" + b);
                if (b) {
                    mBtnConfirm.setEnabled(true);
                } else {
                    mBtnConfirm.setEnabled(false);
                }
            }
        });
    }


    @OnClick({R.id.personal_ceter_back_iv, R.id.tv_user_agreement, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.personal_ceter_back_iv:
                finish();
                break;
            case R.id.tv_user_agreement://确认授权并表示同意《用户授权协议》
                mIntent = new Intent(this, PersonalAddCarActivity.class);
                // Both flags go to the add-car screen; its result under 1075 is not handled in
                // onActivityResult.
                mIntent.putExtra("isAddCar", true);
                mIntent.putExtra("emergencyCall", true);
                startActivityForResult(mIntent, 1075);
                break;
            case R.id.btn_confirm://确定按钮
                mIntent = new Intent(this, InsuranceAssistantCarRadioActivity.class);
                // The list is passed as an extra, so the selection screen works with its own copy,
                // not this field.
                mIntent.putExtra("mList", loopList);
                startActivityForResult(mIntent, 200);//紧急呼救招援单选车辆界面
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_CHOSEN is the code the selection screen returns on a successful choice; other
        // result codes are ignored.
        if (requestCode == 200 && resultCode == InsuranceAssistantCarRadioActivity.RESULT_CHOSEN) {//当紧急呼救招援界面，单选车辆成功后，正常返回时，
            // Defaults to 0 when the extra is absent; the index must be within loopList or get
            // throws.
            int mIntExtra = data.getIntExtra("position", 0);
            String mLicenseNo = loopList.get(mIntExtra).getLicenseNo();
            List<InsuranceAssistantBandCarBean.DataBean.InsuranceInfoBean> mInsuranceInfo = loopList.get(mIntExtra).getInsuranceInfo();

        }
    }
}
