/*
 * Shows a screen that compares a min/max range passed in as the shangfuMini and shangfuMax extras
 * against repair cost ranges from a service estimate, with a looping ring animation until the
 * answer arrives. onCreate binds the views, starts the animation and posts the estimate request.
 * onOkHttpSuccess parses the reply, stops the animation, fills the price labels and passes one of
 * three cases to refreshState, which draws the matching columns and reveals the labels after a
 * delay. The ring runs on a Handler that reschedules itself every 5 ms while mProgressBarRun is
 * true, so clearing that flag is what ends it.
 */
package com.calvolia.mscapp.carlife.newpackage.ui.repair;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.NewBaseActivity;
import com.calvolia.mscapp.carlife.basebean.CarCalculationBean;
import com.calvolia.mscapp.carlife.newpackage.view.RoundProgress;
import com.calvolia.mscapp.carlife.newpackage.view.pieview.PColumn_orange;
import com.calvolia.mscapp.carlife.newpackage.view.pieview.PColumn_orange_circle;
import com.calvolia.mscapp.carlife.newpackage.view.pieview.PColumn_yellow;
import com.calvolia.mscapp.carlife.newpackage.view.pieview.PColumn_yellow_circle;
import com.calvolia.mscapp.carlife.personal.bean.InstanceDataBean;
import com.calvolia.mscapp.carlife.personalview.PersonalAddCarActivity;
import com.calvolia.mscapp.carlife.utils.PreferenceUtil;
import com.calvolia.mscapp.carlife.utils.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.List;

public class RepairResultActivity extends NewBaseActivity {

    @Bind(R.id.personal_ceter_back_iv)
    ImageView mPersonalCeterBackIv;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.iv_money)
    ImageView mIvMoney;
    @Bind(R.id.tv_cesuan_result)
    TextView mTvCesuanResult;
    @Bind(R.id.tv_baofei)
    TextView mTvBaofei;
    @Bind(R.id.pc_baofei1)
    PColumn_orange_circle mPcBaofei1;
    @Bind(R.id.pc_baofei2)
    PColumn_orange mPcBaofei2;
    @Bind(R.id.pc_baofei3)
    PColumn_orange mPcBaofei3;
    @Bind(R.id.v_baofei)
    View mVBaofei;
    @Bind(R.id.tv_xiuli)
    TextView mTvXiuli;
    @Bind(R.id.pc_xiuli1)
    PColumn_yellow mPcXiuli1;
    @Bind(R.id.pc_xiuli2)
    PColumn_yellow mPcXiuli2;
    @Bind(R.id.pc_xiuli3)
    PColumn_yellow mPcXiuli3;
    @Bind(R.id.v_xiuli)
    View mVXiuli;
    @Bind(R.id.tv_4s)
    TextView mTv4s;
    @Bind(R.id.pc_4s1)
    PColumn_yellow mPc4s1;
    @Bind(R.id.pc_4s2)
    PColumn_yellow_circle mPc4s2;
    @Bind(R.id.pc_4s3)
    PColumn_yellow_circle mPc4s3;
    @Bind(R.id.v_4s)
    View mV4s;
    @Bind(R.id.ll_zhu)
    LinearLayout mLlZhu;
    @Bind(R.id.ll_zixiu)
    LinearLayout mLlZixiu;
    @Bind(R.id.cv_result)
    CardView mCvResult;
    @Bind(R.id.ll_weizhang)
    LinearLayout mLlWeizhang;
    @Bind(R.id.ll_chexian)
    LinearLayout mLlChexian;
    @Bind(R.id.ll_shouyi)
    LinearLayout mLlShouyi;
    @Bind(R.id.ll_tingche)
    LinearLayout mLlTingche;
    @Bind(R.id.rl_bind_car)
    RelativeLayout mRlBindCar;
    @Bind(R.id.rl_IKnow)
    RelativeLayout mRlIKnow;
    @Bind(R.id.tv_zixiu)
    TextView mTvZixiu;
    @Bind(R.id.test11)
    ImageView mTest11;
    @Bind(R.id.round_progresss)
    RoundProgress mRoundProgresss;
    @Bind(R.id.tv_load_name)
    TextView mTvLoadName;
    @Bind(R.id.tv_dot)
    TextView mTvDot;
    @Bind(R.id.rl_loading)
    RelativeLayout mRlLoading;
    private boolean mProgressBarRun;//进度条是否运行
    /**
     * Filled only by the bind-car click from the cached car list; its size decides whether another
     * car may be added.
     */
    private ArrayList<InstanceDataBean> mNewCarList;
    /**
     * Both are read as strings in initData and parsed with Integer.valueOf only after a successful
     * reply. A missing or non-numeric extra therefore throws there, and the catch closes the
     * screen.
     */
    private String mShangfuMini;
    private String mShangfuMax;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the views up in it; initView
        // then relies on those bound fields.
        setContentView(R.layout.activity_repair_result);
        ButterKnife.bind(this);
        // The animation starts before the request is sent, so the ring is already moving while the
        // reply is awaited.
        initView();
        initData();
    }

    private void initView() {
        mTitle.setText("自修VS理赔");
        mTvBaofei.setVisibility(View.INVISIBLE);
        mTvXiuli.setVisibility(View.INVISIBLE);
        mTv4s.setVisibility(View.INVISIBLE);
        startCarProgressBar();   // 开始进度条动画
    }

    private void initData() {
        Intent intent = getIntent();
        mShangfuMini = intent.getStringExtra("shangfuMini");
        mShangfuMax = intent.getStringExtra("shangfuMax");
        // mOkHttpMap is shared with the later stats post, which clears it first.
        mOkHttpMap.put("carownerCode", getCarOwnerCode());
        // The reply comes back through onOkHttpSuccess keyed by this action-name string, so it
        // must match the case label there exactly.
        mOkHttpUtils.okHttpPost(6, "http://service.example:18686/searchCarCalculation", "车损测算", mOkHttpMap);
    }


    /**
     * Starts false, so the first message flips it (see the handler trace).
     */
    boolean mIsIncrease;//进度条是否增长
    /**
     * Current ring position. The handler's clamp keeps it in 0..100, although it overshoots by one
     * right after each turnaround.
     */
    private int progressNum;

    /**
     * Draws one step per message and posts the next message 5 ms later, so a sweep from 0 to 100
     * takes about 100 steps. Trace from the initial state (progressNum 0, mIsIncrease false): the
     * first message takes the decreasing branch, flips to increasing, draws 0 and leaves -1. The
     * next message clamps that to 0 and climbs, showing one dot at 25, two at 50, three at 75, and
     * clearing them at 100, where it turns back.
     */
    private Handler mProgressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                // Without the flag the message is dropped and nothing is rescheduled, which is how
                // stopCarProgressBar and onDestroy end the loop.
                if (msg.what == 0 && mProgressBarRun) {
                    // Undoes the overshoot from the step after a turnaround; for example, 101
                    // after reaching 100 is drawn again as 100 on the way down.
                    if (progressNum > 100) {
                        progressNum = 100;
                    } else if (progressNum < 0) {
                        progressNum = 0;
                    }
                    if (mIsIncrease) {  // 增大进度条
                        if (100 == progressNum) {
                            mIsIncrease = false;
                            mTvDot.setText("");
                        } else if (progressNum == 75) {
                            mTvDot.setText("...");
                        } else if (progressNum == 50) {
                            mTvDot.setText("..");
                        } else if (progressNum == 25) {
                            mTvDot.setText(".");
                        }
                        mRoundProgresss.setProgress(progressNum);
                        progressNum++;
                    } else {  // 减少进度条
                        if (0 == progressNum) {
                            mIsIncrease = true;
                            mTvDot.setText("");
                        } else if (progressNum == 25) {
                            mTvDot.setText("...");
                        } else if (progressNum == 50) {
                            mTvDot.setText("..");
                        } else if (progressNum == 75) {
                            mTvDot.setText(".");
                        }
                        mRoundProgresss.setProgress(progressNum);
                        progressNum--;
                    }
                    // The reschedule is the last statement in the try, so any exception above ends
                    // the animation loop as well as being logged.
                    mProgressHandler.sendMessageDelayed(mProgressHandler.obtainMessage(0), 5);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * 更新柱状图
     * state 状态码
     */
    private void refreshState(int state) {

        // Each case fills only its own column set (suffix 1, 2 or 3) and shows one marker view.
        // The price labels, hidden by initView, appear 1800 ms later through a post on mTvBaofei.
        // A state outside 0..2 changes nothing.
        switch (state) {

            // Case 0 also hides the result text and shows the ll_zixiu block, whose text view
            // appears together with the labels.
            case 0:
                mTvCesuanResult.setVisibility(View.GONE);
                mLlZixiu.setVisibility(View.VISIBLE);
                mTvZixiu.setVisibility(View.INVISIBLE);
                mPcBaofei1.setData(91, 100);
                mVBaofei.setVisibility(View.VISIBLE);
                mPcXiuli1.setData(100, 100);
                mPc4s1.setData(100, 100);
                mTvBaofei.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mTvBaofei.setVisibility(View.VISIBLE);
                        mTvXiuli.setVisibility(View.VISIBLE);
                        mTv4s.setVisibility(View.VISIBLE);
                        mTvZixiu.setVisibility(View.VISIBLE);
                    }
                }, 1800);
                break;


            // Cases 1 and 2 show the result text, hide the ll_zixiu block and both use the mV4s
            // marker.
            case 1:

                mTvCesuanResult.setVisibility(View.VISIBLE);
                mLlZixiu.setVisibility(View.GONE);
                mPcBaofei2.setData(100, 100);
                mPcXiuli2.setData(280, 280);
                mPc4s2.setData(91, 100);
                mV4s.setVisibility(View.VISIBLE);
                mTvBaofei.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mTvBaofei.setVisibility(View.VISIBLE);
                        mTvXiuli.setVisibility(View.VISIBLE);
                        mTv4s.setVisibility(View.VISIBLE);
                    }
                }, 1800);
                break;


            case 2:
                mTvCesuanResult.setVisibility(View.VISIBLE);
                mLlZixiu.setVisibility(View.GONE);

                mPcBaofei3.setData(280, 280);
                mPcXiuli3.setData(280, 280);
                mPc4s3.setData(91, 100);

                mV4s.setVisibility(View.VISIBLE);
                mV4s.setVisibility(View.VISIBLE);

                mTvBaofei.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mTvBaofei.setVisibility(View.VISIBLE);
                        mTvXiuli.setVisibility(View.VISIBLE);
                        mTv4s.setVisibility(View.VISIBLE);
                    }
                }, 1800);
                break;

        }

    }


    @OnClick({R.id.personal_ceter_back_iv, R.id.ll_weizhang, R.id.ll_chexian, R.id.ll_shouyi, R.id.ll_tingche,
            R.id.rl_bind_car, R.id.rl_IKnow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.personal_ceter_back_iv:
                this.finish();
                break;
            case R.id.rl_IKnow:
                // Records the confirm event, then closes the screen the same way back does.
                ZhugeSDK.getInstance().track(this, "首页_自修VS理赔_知道了");
                finish();
                break;
            case R.id.rl_bind_car:

                // The car list comes from a JSON string cached in preferences, and an empty cache
                // is treated as no bound car, so the add-car screen opens directly. With two or
                // more parsed cars a toast is shown and the screen stays open; with one car,
                // PersonalAddCarActivity still opens and this screen finishes.
                String carlistJson = PreferenceUtil.getInstance(this).getString("carlist_data", "");
                if (!TextUtils.isEmpty(carlistJson)) {
                    mNewCarList = mOkHttpGson.fromJson(carlistJson, new TypeToken<List<InstanceDataBean>>() {
                    }.getType());
                    if (mNewCarList != null && mNewCarList.size() >= 2) {
                        ToastUtils.showMessage(this, "绑定车辆数已达到上限");
                    } else {
                        Intent intent = new Intent(this, PersonalAddCarActivity.class);
                        intent.putExtra("backCarTab", true);

                        startActivity(intent);
                        finish();
                    }
                } else {
                    //不存在车辆 未绑定 绑定
                    Intent intent = new Intent(this, PersonalAddCarActivity.class);
                    intent.putExtra("backCarTab", true);

                    startActivity(intent);
                    finish();
                }

                // Runs on every bind-car path, including the one that only shows the limit toast.
                ZhugeSDK.getInstance().track(this, "首页_自修VS理赔_绑定车辆");
                break;


        }
    }

    @Override
    protected void startCarProgressBar() {
        // The flag must be set before the first message is queued, because the handler ignores
        // messages while it is false.
        mProgressBarRun = true;
        mProgressHandler.sendMessageDelayed(mProgressHandler.obtainMessage(0), 0);
    }

    @Override
    protected void stopCarProgressBar() {
        mProgressBarRun = false;
        // Resets the position but leaves mIsIncrease unchanged, so a restart sweeps from 0 in
        // whatever direction was last in use.
        progressNum = 0;
        mTvDot.setText("");

    }

    @Override
    protected void onDestroy() {
        // Clearing the flag stops the handler from rescheduling after destruction; a message
        // already queued is still delivered but does nothing.
        mProgressBarRun = false;
        super.onDestroy();
    }

    @Override
    public void onOkHttpSuccess(String actionName, String response) {
        // The superclass handling runs first for every action name.
        super.onOkHttpSuccess(actionName, response);
        try {
            switch (actionName) {
                case "车损测算":
                    // An empty body closes the screen. A reply whose ret is not 0 or whose message
                    // is not "success" skips the block below and leaves the loading view up.
                    if (TextUtils.isEmpty(response)) {
                        finish();
                        return;
                    }
                    try {
                        CarCalculationBean carCalculationBean = mOkHttpGson.fromJson(response, CarCalculationBean.class);
                        if (carCalculationBean != null && carCalculationBean.getRet() == 0 && "success".equals(carCalculationBean.getMessage())) {
                            // A null data object throws here and reaches the inner catch, which
                            // also closes the screen.
                            if ("error".equals(carCalculationBean.getData().getStatus()) && !TextUtils.isEmpty(carCalculationBean.getData().getErrorMessage())) {
                                finish();
                                return;
                            }
                            String price4SMini = carCalculationBean.getData().getPrice4SMini();//4s最小金额
                            String price4SMaxi = carCalculationBean.getData().getPrice4SMaxi();//4s最大金额
                            String repairDepotMini = carCalculationBean.getData().getRepairDepotMini();//修理厂最小金额
                            String repairDepotMaxi = carCalculationBean.getData().getRepairDepotMaxi();//修理厂最大金额
                            // All four cost strings must be present, though only price4SMaxi and
                            // repairDepotMini are parsed for the comparison; the others are only
                            // displayed.
                            if (TextUtils.isEmpty(price4SMaxi) || TextUtils.isEmpty(price4SMini)
                                    || TextUtils.isEmpty(repairDepotMaxi) || TextUtils.isEmpty(repairDepotMini)) {
                                finish();
                                return;
                            }
                            Integer sfMini = Integer.valueOf(mShangfuMini);
                            Integer sfMax = Integer.valueOf(mShangfuMax);
                            Integer Max4s = Integer.valueOf(price4SMaxi);
                            Integer repairMini = (Integer.valueOf(repairDepotMini));
                            // The ring stops and the loading overlay hides only after all four
                            // parses succeed, so a parse failure closes the screen with the ring
                            // still running.
                            stopCarProgressBar();
                            mRlLoading.setVisibility(View.GONE);
                            mTvBaofei.setText("¥" + mShangfuMini + "～" + mShangfuMax);
                            mTvXiuli.setText("¥" + repairDepotMini + "～" + repairDepotMaxi);
                            mTv4s.setText("¥" + price4SMini + "～" + price4SMaxi);
                            // Example: extras 3000 and 5000 with a price4SMaxi of 2500 give case
                            // 0. Extras 800 and 1000 with a repairDepotMini of 1200 give case 1.
                            // With extras 800 and 1500 and the same figures, neither test holds,
                            // so the result is case 2.
                            if (sfMini > Max4s) { //自修更便宜
                                refreshState(0);
                            } else if (sfMax < repairMini) { //保费更便宜
                                refreshState(1);
                            } else {//理赔更便宜
                                refreshState(2);
                            }

                            //调用车险接口报送
                            mOkHttpMap.clear();
                            // The map is cleared first because it still holds the carownerCode
                            // entry from initData, which would otherwise be sent along with these
                            // fields.
                            mOkHttpMap.put("type", "02");
                            mOkHttpMap.put("carOwnerCode", getDesCarOwnerCode());
                            mOkHttpMap.put("actionType", "timesRecord");
                            mOkHttpUtils.okHttpNoCallPost("http://stats.example/WebContent/DoorGodServlet", "", mOkHttpMap);


                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        finish();
                    }
                    break;


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
