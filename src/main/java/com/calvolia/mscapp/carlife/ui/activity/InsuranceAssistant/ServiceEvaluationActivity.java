/*
 * Lets the user rate service for a claim case. Two StarBar widgets record a claims-service score
 * and a repair-garage score in the int fields result and result1, and two text boxes collect
 * written comments. Pressing submit validates both comments, shows a loading dialog and sends the
 * case number, both scores and both texts through HomeHttp, whose reply comes back to mHandler. On
 * a parsed reply whose info text is the success string, the screen shows a toast, opens
 * InsuranceAssistantActivity and calls ActivityUtil.popAllActivity.
 */
package com.calvolia.mscapp.carlife.ui.activity.InsuranceAssistant;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseActivity;
import com.calvolia.mscapp.carlife.basebean.ServiceEvaluationBean;
import com.calvolia.mscapp.carlife.baseutil.ActivityUtil;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.http.HomeHttp;
import com.calvolia.mscapp.carlife.utils.ToastUtils;
import com.calvolia.mscapp.carlife.view.StarBar;
import com.google.gson.Gson;

/** 服务评价
 * */
public class ServiceEvaluationActivity extends BaseActivity {

    @Bind(R.id.personal_ceter_back_iv)
    ImageView personalCeterBackIv;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.iv_money)
    ImageView ivMoney;
    @Bind(R.id.starBar_claims_service_evaluation)
    StarBar starBarClaimsServiceEvaluation;
    @Bind(R.id.et_claims_service_evaluation)
    EditText etClaimsServiceEvaluation;
    @Bind(R.id.starBar_garage)
    StarBar starBarGarage;
    @Bind(R.id.et_garage)
    EditText etGarage;
    @Bind(R.id.btn_submit_questions)
    Button btnSubmitQuestions;
    private HomeHttp mHomeHttp;
    private Gson mGson;
    /**
     * Read from the intent extra caseNo in onCreate; it is null if the extra is absent, and is
     * sent as is on submit.
     */
    private String caseNo;
    /**
     * Star scores from 1 to 5, written by the listeners in initData; they stay 0 if the user never
     * touches a bar, and 0 is then sent.
     */
    int result = 0;
    int result1 = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_evaluation);
        ButterKnife.bind(this);
        mHomeHttp = new HomeHttp(this);
        title.setText("服务评价");
        ActivityUtil.pushActivtity(this);
        initData();
        Intent intent = getIntent();
        // Reading caseNo after initData is fine because it is first used only when submit is
        // pressed.
        caseNo =intent.getStringExtra("caseNo");
    }

    private void initData() {
        //理赔服务评分
        starBarClaimsServiceEvaluation.setIntegerMark(true);
        //修理厂服务评分
        starBarGarage.setIntegerMark(true);

        starBarGarage.setOnStarChangeListener(mark -> {
            // The cast truncates, so a mark of 4.0 gives 4; any num outside 1 to 5 matches no case
            // and leaves the previous score in place.
            int num = (int)mark;
            switch (num){
                case 1:
                    result1 = 1;
                    break;
                case 2:
                    result1 = 2;
                    break;
                case 3:
                    result1 = 3;
                    break;
                case 4:
                    result1 = 4;
                    break;
                case 5:
                    result1 = 5;
                    break;
            }
        });

        starBarClaimsServiceEvaluation.setOnStarChangeListener(mark -> {
            int num = (int)mark;
            switch (num){
                case 1:
                    result = 1;
                    break;
                case 2:
                    result = 2;
                    break;
                case 3:
                    result = 3;
                    break;
                case 4:
                    result = 4;
                    break;
                case 5:
                    result = 5;
                    break;
            }
        });
    }

    Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                // The loading dialog opened on submit is closed first on both the success and the
                // failure codes.
                case Macro.INSERTCLAIMEVALUATIONSUCCESS:
                    DialogUtils.closeLoadingDialog(ServiceEvaluationActivity.this);
                    // This local String result shadows the int field result, so inside this case
                    // result means the response text, not the rating.
                    String result= (String) msg.obj;
                    if (mGson==null){
                        mGson=new Gson();
                    }
                    try {
                        ServiceEvaluationBean serviceEvaluationBean=mGson.fromJson(result,ServiceEvaluationBean.class);
                        // A null message or unparsable JSON throws into the outer catch, which
                        // shows the re-login toast.
                        if(serviceEvaluationBean.getMessage().equals("success")){
                            if (serviceEvaluationBean.getData()!=null){
                                if (!serviceEvaluationBean.getData().equals("")) {
                                    // Errors from a missing body or info are caught by this inner
                                    // handler and reported as a connection problem instead.
                                    try {
                                        ServiceEvaluationBean.DataBean dataBean=serviceEvaluationBean.getData();
                                        String info=dataBean.getBody().getInfo();
                                        // Any info other than the success text leaves the user on
                                        // this screen with no toast, the dialog already closed.
                                        if (info.equals("提交成功")){
                                            ToastUtils.showMessage(ServiceEvaluationActivity.this, "提交成功");
                                            Intent intent = new Intent(ServiceEvaluationActivity.this, InsuranceAssistantActivity.class);
                                            startActivity(intent);
                                            ActivityUtil.popAllActivity();
                                        }

                                    }catch (Exception e){
                                        e.printStackTrace();
                                        ToastUtils.showMessage(ServiceEvaluationActivity.this,"网络连接异常,请检查网络");
                                    }
                                }
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        ToastUtils.showMessage(ServiceEvaluationActivity.this,"网络异常请重新登录");
                    }
                    break;
                case Macro.INSERTCLAIMEVALUATIONFAILED:
                    DialogUtils.closeLoadingDialog(ServiceEvaluationActivity.this);
                    ToastUtils.showMessage(ServiceEvaluationActivity.this,"网络异常请重新登录");
                    break;
            }
        }
    };
    @OnClick({R.id.personal_ceter_back_iv, R.id.btn_submit_questions})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.btn_submit_questions:
                String claimsServiceEvaluation=etClaimsServiceEvaluation.getText().toString().trim();//理赔服务评价
                String garage=etGarage.getText().toString().trim();//修理厂服务评价
                // Only the trimmed comments are validated, in order, and the claims comment is
                // checked first, so with both blank only its message appears.
                if (TextUtils.isEmpty(claimsServiceEvaluation)){
                    ToastUtils.showMessage(this,"理赔服务评价不能为空");
                    return;
                }
                if (TextUtils.isEmpty(garage)){
                    ToastUtils.showMessage(this,"修理厂服务评价不能为空");
                    return;
                }

                DialogUtils.createLoadingDialog(this,"正在加载");
                // Scores are sent as strings, for example result 4 and result1 5 become "4" and
                // "5", each placed after caseNo in front of its own comment.
                mHomeHttp.getInsertClaimEvaluation(mHandler,caseNo,result+"",claimsServiceEvaluation,result1+"",garage);
                break;
            case R.id.personal_ceter_back_iv:
                finish();
                break;
        }
    }
}
