/*
 * Shows a consultation rating screen that reads doctor details and ids from the launching intent
 * and fills a doctor card when the type is HealthConsulting. A star bar lets the user pick one to
 * five stars; its listener stores the pick in result and shows the single matching evaluation
 * icon. The submit click sends user, problem and star as JSON through HomeHttp, and handler
 * receives the outcome as a message. On success the rating is returned to the caller under the
 * HealthScore extra and the screen closes. initView must run before initData, because initData
 * reads the extras and the helpers that initView sets up.
 */
package com.calvolia.mscapp.carlife.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseActivity;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.http.HomeHttp;
import com.calvolia.mscapp.carlife.newpackage.utils.CCHUtil;
import com.calvolia.mscapp.carlife.utils.ImageManager;
import com.calvolia.mscapp.carlife.utils.ToastUtils;
import com.calvolia.mscapp.carlife.view.StarBar;

import org.json.JSONObject;

public class HealthScoreActivity extends BaseActivity {
    @Bind(R.id.personal_ceter_back_iv)
    ImageView personalCeterBackIv;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.iv_money)
    ImageView ivMoney;
    @Bind(R.id.iv_banner)
    ImageView ivBanner;
    @Bind(R.id.iv_doctors_face)
    ImageView ivDoctorsFace;
    @Bind(R.id.tv_doctors_name)
    TextView tvDoctorsName;
    @Bind(R.id.dialog_department)
    TextView dialogDepartment;
    @Bind(R.id.dialog_doctorTitle)
    TextView dialogDoctorTitle;
    @Bind(R.id.dialog_hospital)
    TextView dialogHospital;
    @Bind(R.id.dialog_level)
    TextView dialogLevel;
    @Bind(R.id.tv_my_evaluation)
    TextView tvMyEvaluation;
    @Bind(R.id.iv_evaluation1)
    ImageView ivEvaluation1;
    @Bind(R.id.iv_evaluation2)
    ImageView ivEvaluation2;
    @Bind(R.id.iv_evaluation3)
    ImageView ivEvaluation3;
    @Bind(R.id.iv_evaluation4)
    ImageView ivEvaluation4;
    @Bind(R.id.iv_evaluation5)
    ImageView ivEvaluation5;
    @Bind(R.id.starBar)
    StarBar starBar;
    /**
     * This intent extra decides whether the doctor card is filled and whether problem_id is sent.
     * A null or empty value is handled differently from a non-empty value at submit time.
     */
    private String type;
    @Bind(R.id.tv_look_history)
    TextView tvLookHistory;
    @Bind(R.id.activity_health_score)
    LinearLayout activityHealthScore;
    @Bind(R.id.btn_submit_questions)
    Button btnSubmitQuestions;
    /**
     * Holds the current rating. 0 means nothing has been picked yet and blocks submit; the star
     * listener only ever sets whole values from 1 to 5.
     */
    float result = 0;
    private String problem_id;

    private HomeHttp http;
    private String healthCheckId;
    private String healthCheckName;
    private String healthCheckTitle;
    private String healthCheckImage;
    private String healthCheckLevelTitle;
    private String healthCheckLevelClinic;
    private String healthCheckLevelHospital;

    private ImageManager imageManager;
    /**
     * Receives the outcome of cyevaluation, posted by HomeHttp using the Macro codes below.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 评价提交成功
                case Macro.CYEVALUATIONSUCCESS:
                    try {
                        closeMyDialog();
                        //统计
                        CCHUtil.instance.cch(mOkHttpUtils, "PA006004", "", Contant.userName + "§" + result + "§" + "NULL");

                        Intent intent = new Intent();
                        starBar.setStarMark(result);
                        Bundle bundle = new Bundle();
                        // The rating goes back to the caller as a float under HealthScore with
                        // RESULT_OK, and the screen then finishes.
                        bundle.putFloat("HealthScore", result);
                        intent.putExtras(bundle);
                        setResult(RESULT_OK, intent);
                        HealthScoreActivity.this.finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case Macro.CYEVALUATIONNULL:
                    // obj is cast to String, and it takes the place of NULL as the last field of
                    // the failure statistic.
                    String msg1 = (String) msg.obj;
                    //统计
                    CCHUtil.instance.cch(mOkHttpUtils, "PA006004", "失败", Contant.userName + "§" + result + "§" + msg1);
                    break;
                // Only this case shows the user a message, a network error prompt; the case above
                // records statistics and nothing else.
                case Macro.CYEVALUATIONFAI:
                    ToastUtils.showMessage(HealthScoreActivity.this, "网络异常请检查网络");
                    break;
            }

        }
    };
    private JSONObject data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up every bound view inside
        // it.
        setContentView(R.layout.activity_health_score);
        ButterKnife.bind(this);
        title.setText("免费咨询");
        initView();
        initData();
    }

    private void initView() {

        http = new HomeHttp(this);
        imageManager = new ImageManager(this);
        starBar = (StarBar) findViewById(R.id.starBar);
        starBar.setIntegerMark(true);
        // Any of these extras may be absent and leave its field null. Of them, only type and
        // problem_id affect the submitted request.
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        problem_id = intent.getStringExtra("problem_id");
        healthCheckId = intent.getStringExtra("HealthCheckId");
        healthCheckName = intent.getStringExtra("HealthCheckName");
        healthCheckTitle = intent.getStringExtra("HealthCheckTitle");
        healthCheckImage = intent.getStringExtra("HealthCheckImage");
        healthCheckLevelTitle = intent.getStringExtra("HealthCheckLevelTitle");
        healthCheckLevelClinic = intent.getStringExtra("HealthCheckLevelClinic");
        healthCheckLevelHospital = intent.getStringExtra("HealthCheckLevelHospital");

    }

    private void initData() {
        try {

            // The doctor card is filled only when type is non-empty and equal to HealthConsulting.
            // For any other type those views keep whatever the layout gave them.
            if (!TextUtils.isEmpty(type)) {
                if (type.equals("HealthConsulting")) {
                    imageManager.loadUrlImage3(healthCheckImage, ivDoctorsFace, R.drawable.yisheng);
                    tvDoctorsName.setText(healthCheckName);
                    dialogDepartment.setText(healthCheckLevelClinic);
                    dialogDoctorTitle.setText(healthCheckTitle);
                    dialogHospital.setText(healthCheckLevelHospital);
                    dialogLevel.setText(healthCheckLevelTitle);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        starBar.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                // The mark is truncated to int, so 3.6 would select case 3. Marks below 1 match no
                // case and leave both result and the icons unchanged. Each case makes exactly one
                // of the five evaluation icons visible and hides the other four.
                switch ((int) mark) {
                    case 1:
                        try {
                            result = 1;
                            ivEvaluation1.setVisibility(View.VISIBLE);
                            ivEvaluation5.setVisibility(View.INVISIBLE);
                            ivEvaluation4.setVisibility(View.INVISIBLE);
                            ivEvaluation3.setVisibility(View.INVISIBLE);
                            ivEvaluation2.setVisibility(View.INVISIBLE);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 2:
                        try {
                            result = 2;
                            ivEvaluation2.setVisibility(View.VISIBLE);
                            ivEvaluation5.setVisibility(View.INVISIBLE);
                            ivEvaluation4.setVisibility(View.INVISIBLE);
                            ivEvaluation3.setVisibility(View.INVISIBLE);
                            ivEvaluation1.setVisibility(View.INVISIBLE);


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 3:
                        try {
                            result = 3;
                            ivEvaluation3.setVisibility(View.VISIBLE);
                            ivEvaluation5.setVisibility(View.INVISIBLE);
                            ivEvaluation4.setVisibility(View.INVISIBLE);
                            ivEvaluation2.setVisibility(View.INVISIBLE);
                            ivEvaluation1.setVisibility(View.INVISIBLE);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 4:
                        try {
                            result = 4;
                            ivEvaluation4.setVisibility(View.VISIBLE);
                            ivEvaluation5.setVisibility(View.INVISIBLE);
                            ivEvaluation3.setVisibility(View.INVISIBLE);
                            ivEvaluation2.setVisibility(View.INVISIBLE);
                            ivEvaluation1.setVisibility(View.INVISIBLE);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 5:
                        try {
                            result = 5;
                            ivEvaluation5.setVisibility(View.VISIBLE);
                            ivEvaluation4.setVisibility(View.INVISIBLE);
                            ivEvaluation3.setVisibility(View.INVISIBLE);
                            ivEvaluation2.setVisibility(View.INVISIBLE);
                            ivEvaluation1.setVisibility(View.INVISIBLE);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });

    }

    // 点击事件
    @OnClick({R.id.personal_ceter_back_iv, R.id.tv_look_history})
    public void onClick(View view) {
        // Switches on the view id because the back icon and the history link share this handler.
        switch (view.getId()) {
            case R.id.tv_look_history:
                // Opens the history screen on top of this one without finishing it, so back
                // returns here.
                Intent intent = new Intent(this, HealthCheckActivity.class);
                startActivity(intent);
                break;
            case R.id.personal_ceter_back_iv:
                HealthScoreActivity.this.finish();
                break;
        }
    }

    @OnClick(R.id.btn_submit_questions)
    public void onClick() {
        // An exact comparison is enough here, because result is only ever 0 or a whole number set
        // by the star listener.
        if (result == 0) {
            ToastUtils.showMessage(this, "请对此次咨询进行评价");
            return;
        }
        // A fresh object is built on each submit, so values from an earlier attempt do not carry
        // over.
        data = new JSONObject();
        try {
            data.put("user_id", Contant.userName);
            // problem_id is added when type is null, empty or equal to HealthConsulting. With type
            // "Other", the payload holds only user_id and star.
            if (!TextUtils.isEmpty(type)) {
                if (type.equals("HealthConsulting")) {
                    data.put("problem_id", problem_id);
                }
            } else {
                data.put("problem_id", problem_id);
            }
            data.put("star", result);
        } catch (Exception e) {
            // A failed put is only printed, and the partly filled object is still sent below.
            e.printStackTrace();
        }
        // The request runs asynchronously, and its outcome arrives in handler, which finishes the
        // screen on success.
        http.cyevaluation(handler, data.toString());
    }
}
