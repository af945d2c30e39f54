/*
 * Shows a fixed company profile screen whose title is set in code, with a back arrow and a phone
 * icon. Tapping the phone icon opens a confirmation dialog. Confirming starts a view intent for a
 * tel: URI built from mPhone, and the system passes that URI to an app that handles phone numbers.
 */
package com.calvolia.mscapp.carlife.newpackage.ui.welfare;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.baseutil.ActivityUtil;
import com.calvolia.mscapp.carlife.view.MyDialog;

public class CompanyIntroductionActivity extends Activity {

    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.iv_company_pic)
    ImageView mIvCompanyPic;
    @Bind(R.id.tv_company_name)
    TextView mTvCompanyName;
    @Bind(R.id.tv_company_work_time)
    TextView mTvCompanyWorkTime;
    @Bind(R.id.tv_company_place)
    TextView mTvCompanyPlace;
    @Bind(R.id.iv_company_introduction)
    TextView mIvCompanyIntroduction;
    /**
     * The number shown as the dialog title and placed in the tel: URI when the user confirms.
     */
    private String mPhone ="10086";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_introduction);
        ActivityUtil.pushActivtity(this);
        // bind must come after setContentView, since it looks ids up in the inflated layout, and
        // before initView, which sets the title on the bound view.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {

    }

    private void initView() {

        mTitle.setText("示例公司");
    }

    @OnClick({R.id.personal_ceter_back_iv, R.id.iv_company_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.personal_ceter_back_iv:
                finish();
                break;
            case R.id.iv_company_phone:
         callPhone(mPhone);
                break;
        }
    }

    /**
     * Takes the number as an argument, so any caller can offer a different number. The dialog
     * shows that number as its title and asks for confirmation before anything is started.
     */
    public void callPhone(final String phone){
        MyDialog.Builder builder = new MyDialog.Builder(this);
        builder.setTitle(phone);
        builder.setMessage("是否拨打电话");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The URI is "tel:" followed by the number exactly as passed in.
                Uri uri = Uri.parse("tel:"+ phone);
                Intent sendIntent = new Intent(Intent.ACTION_VIEW,uri);
                startActivity(sendIntent);
            }
        });

        MyDialog myDialog = builder.create();
        // These two calls together stop outside taps and the back key from closing the dialog, so
        // only its two buttons can act on it.
        myDialog.setCanceledOnTouchOutside(false);
        myDialog.setCancelable(false);
        myDialog.show();
    }


}
