/*
 * Shows the claim screen for one accident case. onCreate binds the views, creates the HTTP helper
 * and reads the type, licence number, case number and case time from the launching intent. A tap
 * on the progress view logs an event and forwards those four extras to TimeLineActivity. A tap on
 * the agreement view requests the protocol for caseNo, and the reply is handled in
 * handleActionSuccess under the action name "getProtocol". That handler decrypts and decodes the
 * reply's "data" field, then opens one of two agreement screens, or shows a toast with the
 * server's text or a default message.
 */
package com.calvolia.mscapp.carlife.ui.activity.InsuranceAssistant;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseActivity;
import com.calvolia.mscapp.carlife.basebean.AgreementBean;
import com.calvolia.mscapp.carlife.http.HomeHttp;
import com.calvolia.mscapp.carlife.newpackage.utils.CCHUtil;
import com.calvolia.mscapp.carlife.utils.DES;
import com.calvolia.mscapp.carlife.utils.MyGsonBuilder;
import com.calvolia.mscapp.carlife.utils.ToastUtils;
import com.google.gson.Gson;

import java.net.URLDecoder;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 闪赔  理赔页面
 */

public class AgreementAndProgressActivity extends BaseActivity {

    @Bind(R.id.personal_ceter_back_iv)
    ImageView mPersonalCeterBackIv;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.iv_money)
    ImageView mIvMoney;
    @Bind(R.id.iv_agreement)
    ImageView mIvAgreement;
    @Bind(R.id.iv_progress)
    ImageView mIvProgress;
    /**
     * This helper is built in onCreate with this activity, and its "getProtocol" replies come back
     * through handleActionSuccess.
     */
    private HomeHttp homeHttp;
    private String mLicenseNo;
    private Map<String, String> cchMap;
    private String caseNo;
    private String mCaseTime;
    /**
     * Assigned only just before an agreement screen is started.
     */
    private Intent mIntent;
    private String type;
    private Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement_and_progress);
        // Binding must follow setContentView so the ids can be found, and it must come before
        // mTitle is used on the next lines.
        ButterKnife.bind(this);
        homeHttp = new HomeHttp(this, this);
        // Any extra the caller did not supply stays null and is passed on as null.
        initData();
        mTitle.setText("我的理赔");
    }

    private void initData() {
        gson = new MyGsonBuilder().createGson();
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        mLicenseNo = intent.getStringExtra("mLicenseNo");
        caseNo = intent.getStringExtra("CaseNo");
        mCaseTime = intent.getStringExtra("CaseTime");
    }

    @OnClick({R.id.iv_progress, R.id.iv_agreement, R.id.personal_ceter_back_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.personal_ceter_back_iv:
                finish();
                break;
            case R.id.iv_progress:
                //理赔进度查询
                CCHUtil.instance.cch(mOkHttpUtils, "PA009021", mLicenseNo, "理赔进度查询§NULL");
                // The same four extras are forwarded unchanged, so the timeline sees the case this
                // screen was opened with.
                Intent intent = new Intent(this, TimeLineActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("mLicenseNo", mLicenseNo);
                intent.putExtra("CaseNo", caseNo);
                intent.putExtra("CaseTime", mCaseTime);
                startActivity(intent);
                break;
            // No screen opens here, because navigation waits until the protocol reply reaches
            // handleActionSuccess.
            case R.id.iv_agreement:
                //理赔协议书
                homeHttp.getProtocol("getProtocol", caseNo);
                break;
        }
    }

    @Override
    public void handleActionSuccess(String actionName, Object obj) {
        // The cast assumes every reply arrives as a String.
        String result = (String) obj;
        if (actionName.equals("getProtocol")) {
            try {
                JSONObject object = new JSONObject(result);
                // If the "data" key is missing, JSONObject.getString throws instead of returning
                // null, so control goes to the outer catch.
                if (object.getString("data") != null) {
                    //添加解密的代码
                    String json = DES.decrypt(object.getString("data"));
                    // The single-argument decode uses the platform default charset.
                    String data = URLDecoder.decode(json);
                    Log.e("tag", "闪赔协议书解密之后");
                    try {
                        AgreementBean serinfo = gson.fromJson(data, AgreementBean.class);
                        // A reply whose message is not exactly "success" does nothing, and it
                        // shows no toast. A null message throws, and the inner catch handles it.
                        if (serinfo.getMessage().equals("success") && serinfo.getData() != null) {
                            //进入界面
                            CCHUtil.instance.cch(mOkHttpUtils, "PA009022", "", mLicenseNo, "", "闪赔赔偿协议书§NULL");
                            AgreementBean.DataBean dataBean = serinfo.getData();
                            // For example, "001" opens AgreementActivity and "002" opens
                            // Agreement2Activity. A null request type throws and is handled by the
                            // inner catch.
                            if (dataBean.getRequestType().equals("001")) {
                                mIntent = new Intent(this, AgreementActivity.class);
                            } else {
                                mIntent = new Intent(this, Agreement2Activity.class);
                            }
                            mIntent.putExtra("serinfo", serinfo);
                            startActivity(mIntent);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // The decoded text is parsed again as plain JSON. If that parse fails too,
                        // the error is only printed and no toast appears.
                        try {
                            JSONObject json1 = new JSONObject(data);
                            String data1;
                            // An empty "data" value shows the default message. A missing key
                            // throws, so no toast appears.
                            if (TextUtils.isEmpty(json1.getString("data"))) {
                                data1 = "事故号不存在，请稍后再试";
                            } else {
                                data1 = json1.getString("data");
                            }
                            // The failure is logged with the "失败" marker and the shown message
                            // after the § separator.
                            CCHUtil.instance.cch(mOkHttpUtils, "PA009022", "失败", mLicenseNo, "", "闪赔赔偿协议书§" + data1);
                            ToastUtils.showMessage(this, data1);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // This fallback parses the raw reply, not the decoded one, and builds the message
                // the same way as the inner fallback.
                try {
                    JSONObject json1 = new JSONObject(result);
                    String data1;
                    if (TextUtils.isEmpty(json1.getString("data"))) {
                        data1 = "事故号不存在，请稍后再试";
                    } else {
                        data1 = json1.getString("data");
                    }
                    CCHUtil.instance.cch(mOkHttpUtils, "PA009022", "失败", mLicenseNo, "", "闪赔赔偿协议书§" + data1);
                    ToastUtils.showMessage(this, data1);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        }

    }
}
