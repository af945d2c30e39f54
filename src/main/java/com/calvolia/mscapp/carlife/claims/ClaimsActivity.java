/*
 * Shows the claims home screen: the address of the AMap location held in Cost.location fills a
 * header, and nine image tabs plus a back button share one click handler. Each tab logs an
 * analytics event. All tabs but the phone tab then open a web or native screen, passing title and
 * address extras for the web tabs. When a user code is set, the phone tab asks HomeHttp for the
 * insurer's report number, and the weak-reference handler passes the reply to the dial dialog. A
 * failure reply or a null list falls back to a fixed number and name.
 */
package com.calvolia.mscapp.carlife.claims;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseActivity;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.basebean.BaoAnBean;
import com.calvolia.mscapp.carlife.baseutil.Cost;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.basewidget.DialogShow;
import com.calvolia.mscapp.carlife.http.HomeHttp;
import com.calvolia.mscapp.carlife.lipei.activity.LipeiBanliActivity;
import com.calvolia.mscapp.carlife.web.WebLiPeiJinDuActivity;
import com.calvolia.mscapp.carlife.web.WebViewActivity;
import com.calvolia.mscapp.carlife.webpost.WebPostActivity;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 理赔主界面
 */
public class ClaimsActivity extends BaseActivity implements OnClickListener {

    private ImageView mBackButton;
    private TextView mLocation;
    /**
     * Built during construction on the main thread, so its messages run there. It holds the
     * activity only weakly, so a pending reply does not keep a finished screen alive.
     */
    private Handler handler = new ClaimHandler(this);

    /**
     * initView must run before initData, because initData writes into mLocation, which initView
     * looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_claims);
        initView();
        initData();
    }

    /**
     * The tabs sit in a local array that is used only to attach this activity as their shared
     * listener, so onClick must tell them apart by view id.
     */
    private void initView() {
        mLocation = (TextView) findViewById(R.id.tv_location);
        mBackButton = (ImageView) findViewById(R.id.btn_back);

        // 各个功能的引导tab
        ImageView[] mTab = new ImageView[] {
                (ImageView) findViewById(R.id.iv_mobile_num),
                (ImageView) findViewById(R.id.iv_call_mun),
                (ImageView) findViewById(R.id.iv_claims_query),
                (ImageView) findViewById(R.id.iv_claims_guide),
                (ImageView) findViewById(R.id.iv_claims_information),
                (ImageView) findViewById(R.id.iv_claims), (ImageView) findViewById(R.id.iv_account_manage),
                (ImageView) findViewById(R.id.iv_entrust_accredit), (ImageView) findViewById(R.id.iv_rescue), };

        mBackButton.setOnClickListener(this);
        mTab[0].setOnClickListener(this);
        mTab[1].setOnClickListener(this);
        mTab[2].setOnClickListener(this);
        mTab[3].setOnClickListener(this);
        mTab[4].setOnClickListener(this);
        mTab[5].setOnClickListener(this);
        mTab[6].setOnClickListener(this);
        mTab[7].setOnClickListener(this);
        mTab[8].setOnClickListener(this);

    }

    /**
     * Reads the last location stored in Cost.location rather than requesting one. A null location
     * and a null or empty address both show the same retry text, so every branch sets the header.
     */
    private void initData() {
        AMapLocation location = Cost.location;
        if (location != null) {
            String sLocation = location.getAddress();
            if (TextUtils.isEmpty(sLocation)) {
                mLocation.setText("获取当前位置失败,请稍候重试");
            } else {
                mLocation.setText(sLocation);
            }
        } else {
            mLocation.setText("获取当前位置失败,请稍候重试");
        }
    }

    /**
     * Dispatches on view id. Every tab case logs its own analytics event before acting, and
     * unknown ids do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // 关闭
        case R.id.btn_back:
            finish();
            break;
        case R.id.iv_mobile_num:
            MobclickAgent.onEvent(ClaimsActivity.this, "claims_phone");
            // An empty user code skips the network call and offers the fixed number at once.
            // Otherwise a loading dialog stays up until the handler calls baoAnySuccess or
            // baoAnyFail, and both of them close it. Contant.userCode must be non-null here,
            // because equals is called on it.
            if (Contant.userCode.equals("")){
                showPhoneDialog(ClaimsActivity.this, "00000", "示例车险");
            }else {
                DialogUtils.createLoadingDialog(this, "正在加载");
                HomeHttp homeHttp = new HomeHttp(this);
                homeHttp.getInsatncePhoneInfo(handler);
            }
            break;
        // 车险报案
        case R.id.iv_call_mun:
            MobclickAgent.onEvent(ClaimsActivity.this, "claims_callPerson");
            // The web tabs put the page title under title_name and the address under url, the same
            // two extras on every web tab in this switch.
            Intent callMunIntent = new Intent(this, WebPostActivity.class);
            callMunIntent.putExtra("title_name", "车险报案");
            callMunIntent.putExtra("url",
                    "http://m.insurer.example/mobile/claimreport/carinsurance/car_claim_report!index.action?WT.ac_id=QD_ygcshAPP_lipei_Tchexianbaoan");
            startActivity(callMunIntent);
            break;
        // 理赔进度查询
        case R.id.iv_claims_query:
            MobclickAgent.onEvent(ClaimsActivity.this, "claims_Progress");
            // The progress query and guide tabs start their screens with no extras.
            Intent queryIntent = new Intent(this, WebLiPeiJinDuActivity.class);
            startActivity(queryIntent);
            break;
        // 理赔办理指南
        case R.id.iv_claims_guide:
            MobclickAgent.onEvent(ClaimsActivity.this, "claims_ProcessGuidance");
            Intent guideIntent = new Intent(this, LipeiBanliActivity.class);
            startActivity(guideIntent);
            break;
        // 索赔资料清单
        case R.id.iv_claims_information:
            MobclickAgent.onEvent(ClaimsActivity.this, "claims_DataListing");
            Intent infoIntent = new Intent(this, WebPostActivity.class);
            infoIntent.putExtra("title_name", "索赔资料清单");
            infoIntent.putExtra("url",
                    "http://m.insurer.example/mobile/claimservice/claim!claimDataList.action?WT.ac_id=QD_ygcshAPP_lipei_Tsuopeiziliaoqingdan ");
            startActivity(infoIntent);
            break;
        // 一键赔
        case R.id.iv_claims:
            MobclickAgent.onEvent(ClaimsActivity.this, "claims_compensate");
            // These four tabs open WebViewActivity rather than WebPostActivity, and each address
            // carries an empty carOwnerCode parameter.
            Intent claimsToWebViewActivity = new Intent(this, WebViewActivity.class);
            claimsToWebViewActivity.putExtra("title_name", "一键赔");
            claimsToWebViewActivity.putExtra("url",
                    "http://pw.insurer.example/WxEngine/mobilePage/ygbx_onekeycompensation/onekeycompensation.html?carOwnerCode=&requestSource=CSH");
            startActivity(claimsToWebViewActivity);
            break;
        // 账户管理
        case R.id.iv_account_manage:
            MobclickAgent.onEvent(ClaimsActivity.this, "claims_PaymentManagement");
            Intent account_mange_intent = new Intent(ClaimsActivity.this, WebViewActivity.class);
            account_mange_intent.putExtra("title_name", "账户管理");
            account_mange_intent.putExtra("url",
                    "http://pw.insurer.example/WxEngine/mobilePage/ygbx_account/insuredAccountQuery.html?carOwnerCode=&requestSource=CSH");
            startActivity(account_mange_intent);
            break;
        // 委托授权
        case R.id.iv_entrust_accredit:
            MobclickAgent.onEvent(ClaimsActivity.this, "claims_Mandate");
            Intent entrustToWebViewActivity = new Intent(this, WebViewActivity.class);
            entrustToWebViewActivity.putExtra("title_name", "委托授权");
            entrustToWebViewActivity.putExtra("url",
                    "http://pw.insurer.example/WxEngine/mobilePage/ygbx_insured_information/YgInsuredInformation.html?carOwnerCode=&requestSource=CSH");
            startActivity(entrustToWebViewActivity);
            break;
        // 非事故道路救援
        case R.id.iv_rescue:
            MobclickAgent.onEvent(ClaimsActivity.this, "claims_roadsideAccident");
            Intent rescueToWebViewActivity = new Intent(this, WebViewActivity.class);
            rescueToWebViewActivity.putExtra("title_name", "非事故道路救援");
            rescueToWebViewActivity.putExtra("url",
                    "http://pw.insurer.example/WxEngine/mobilePage/ygbx_owners_car/ygbx_fsgjy.html?carOwnerCode=&requestSource=CSH");
            startActivity(rescueToWebViewActivity);
            break;
        default:
            break;
        }
    }

    /**
     * Static, so it holds no implicit reference to the activity; the weak reference is the only
     * link between them.
     */
    private static class ClaimHandler extends Handler {
        private WeakReference<ClaimsActivity> weakReference;

        ClaimHandler(ClaimsActivity activity) {
            weakReference = new WeakReference<ClaimsActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ClaimsActivity activity = weakReference.get();
            // 界面已被回收时不再处理
            if (activity == null) {
                return;
            }
            // Codes other than the two handled below are ignored.
            switch (msg.what) {
                case Macro.BAOANFAILED:
                    activity.baoAnyFail();
                    break;
                case Macro.BAOANYSUCCESS:
                    activity.baoAnySuccess(msg);
                    break;
            }
        }

    }

    /**
     * Closes the loading dialog, then casts msg.obj to a list of BaoAnBean. Only element 0 reaches
     * the dialog, through its dicvalue and company name; a list of three entries still shows one
     * dialog. A null list falls back to the fixed number, and an empty list shows no dialog.
     */
    private void baoAnySuccess(Message msg) {
        DialogUtils.closeLoadingDialog(this);
        List<BaoAnBean> baoanList = (List<BaoAnBean>) msg.obj;
        if (baoanList != null) {
            for (int i = 0; i < baoanList.size(); i++) {
                if (i == 0) {
                    showPhoneDialog(ClaimsActivity.this, baoanList.get(i).getDicvalue(), baoanList.get(i).getCompanyName());
                }
            }
        } else {
            showPhoneDialog(ClaimsActivity.this, "00000", "示例车险");
        }

    }

    /**
     * The failure path closes the loading dialog and offers the same fixed number and name as the
     * no-user-code case.
     */
    private void baoAnyFail() {
        DialogUtils.closeLoadingDialog(this);
        showPhoneDialog(ClaimsActivity.this, "00000", "示例车险");
    }


    /**
     * Builds the dial prompt from its layout. With a non-empty name the text mentions both the
     * insurer and the number; with a null or empty name it mentions only the number.
     */
    private void showPhoneDialog(final Activity context, final String phone,final String name) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        View popView = inflater.inflate(R.layout.dialog_callphone_layout, null);
        TextView cancle_tv = (TextView) popView.findViewById(R.id.callphone_cancle_tv);
        TextView insure_tv = (TextView) popView.findViewById(R.id.callphone_insure_tv);
        TextView phoneTv = (TextView) popView.findViewById(R.id.dialog_lipeibl_info_tv);
        if (name != null&&!name.equals("")) {
            phoneTv.setText("识别到您是"+name+"用户，是否拨打" + phone + "报案？");
        } else {
            phoneTv.setText("是否拨打" + phone + "报案？");
        }
        // DialogShow centres the dialog. Both listeners below reach it through this final
        // variable, so they are attached after it exists.
        final Dialog dialog = DialogShow.showDialog(context, popView, Gravity.CENTER);
        cancle_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.cancel();
            }
        });
        insure_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.cancel();
                // ACTION_DIAL with a tel: URI opens the dialer with the number filled in rather
                // than placing the call.
                final Intent intent2 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                startActivity(intent2);
            }
        });
        dialog.show();
    }

}
