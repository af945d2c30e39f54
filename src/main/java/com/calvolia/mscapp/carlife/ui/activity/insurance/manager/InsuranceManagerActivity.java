/*
 * Shows the insurance manager's name, taken from the launching Intent, and offers to dial that
 * manager's number after a confirmation dialog. onCreate reads the extras "SalesmanName" and
 * "SalesmanTel" into fields. initData then puts the name on screen, and the click handler either
 * closes the screen or opens the dialog with the stored number.
 */
package com.calvolia.mscapp.carlife.ui.activity.insurance.manager;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseActivity;
import com.calvolia.mscapp.carlife.view.MyDialog;

/**
 * 车险管家
 */
public class InsuranceManagerActivity extends BaseActivity {


    @Bind(R.id.personal_ceter_back_iv)
    ImageView mPersonalCeterBackIv;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.iv_money)
    ImageView mIvMoney;
    @Bind(R.id.cv_call_phone)
    CardView mCvCallPhone;
    @Bind(R.id.tv_salesman_name)
    TextView mTvSalesmanName;
    @Bind(R.id.cv_card)
    CardView mCvCard;
    private String mSalesmanTel;
    private String mSalesmanName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_manager);
        // Must come after setContentView because binding looks views up in the inflated layout;
        // mTitle and the other fields are only usable after this call.
        ButterKnife.bind(this);
        mTitle.setText("我的保险经理");
        // Either extra may be absent, in which case the field is null.
        mSalesmanName = getIntent().getStringExtra("SalesmanName");
        mSalesmanTel  = getIntent().getStringExtra("SalesmanTel");
        // Depends on the name field read just above, so it has to stay after the extras are read.
        initData();
    }


    private void initData() {
        mTvSalesmanName.setText(mSalesmanName);
    }

    @OnClick({R.id.personal_ceter_back_iv, R.id.cv_call_phone})
    public void onViewClicked(View view) {
        // Only these two ids are bound to this handler; any other id falls through and does
        // nothing.
        switch (view.getId()) {
            case R.id.personal_ceter_back_iv:
                finish();
                break;
            case R.id.cv_call_phone:
                callPhone(mSalesmanTel);
                break;
        }
    }


    /**
     * Builds a non-cancellable dialog titled with the number. Cancel just dismisses it, and dial
     * opens the dialer through a tel: URI. Example: a phone value of 4001234567 becomes the URI
     * tel:4001234567.
     */
    public void callPhone(final String phone) {
        try {
            final MyDialog.Builder builder = new MyDialog.Builder(this);
            builder.setTitle(phone);
            builder.setMessage("是否拨打电话");

            builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
                @Override
                public void onClick(android.content.DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton("拨打", new android.content.DialogInterface.OnClickListener() {

                @Override
                public void onClick(android.content.DialogInterface dialog, int which) {
                    Uri uri = Uri
                            .parse("tel:" + phone);//打电话账号
                    // ACTION_VIEW on a tel: URI opens the dialer with the number filled in rather
                    // than placing the call directly.
                    final Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(sendIntent);
                    dialog.dismiss();
                }
            });

            final MyDialog myDialog = builder.create();
            // With both set to false, neither an outside touch nor the back key closes the dialog,
            // so the user has to pick one of the two buttons.
            myDialog.setCanceledOnTouchOutside(false);
            myDialog.setCancelable(false);
            myDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
