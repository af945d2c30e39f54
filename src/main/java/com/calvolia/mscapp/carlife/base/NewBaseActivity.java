/*
 * Base activity that sets up shared HTTP helpers in onCreate and registers itself as the callback
 * for both HomeHttp and OkHttpUtils. A finished HomeHttp request therefore closes the loading
 * dialog, unless a subclass overrides the callback without calling super. Subclasses that want the
 * car loading overlay must build their screen with setLoadContentView, which wraps their layout in
 * a container holding the overlay views. startCarProgressBar then drives a Handler loop that
 * sweeps a RoundProgress between 0 and 100 with changing dots, and stopCarProgressBar, the back
 * key and onDestroy end it.
 */
package com.calvolia.mscapp.carlife.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.http.HomeHttp;
import com.calvolia.mscapp.carlife.http.OkHttpUtils;
import com.calvolia.mscapp.carlife.net.interfaces.HttpActionHandle;
import com.calvolia.mscapp.carlife.newpackage.view.RoundProgress;
import com.calvolia.mscapp.carlife.utils.DES;
import com.calvolia.mscapp.carlife.utils.PreferenceUtil;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.AutoLayoutActivity;

import java.util.HashMap;
import java.util.Map;

public class NewBaseActivity extends AutoLayoutActivity implements HttpActionHandle,OkHttpUtils.OkHttpCallback{
    public HomeHttp homeHttp;
    protected DisplayMetrics screenMetrics;
    protected PreferenceUtil preferenceUtil=null;
    /**
     * True while the overlay loop should keep posting messages. The handler checks it before each
     * step, so clearing it stops the loop at the next message.
     */
    private boolean mProgressBarRun;
    private RoundProgress mRoundProgresss;
    /**
     * Current sweep position, kept within 0 to 100 by the handler before each step.
     */
    private int progressNum;
    private View mRl_progressBar;
    private TextView mTvDot;
    private Intent intent;
    public OkHttpUtils mOkHttpUtils;
    public Map<String,String> mOkHttpMap;
    public Gson mOkHttpGson;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screenMetrics = new DisplayMetrics();
        preferenceUtil = PreferenceUtil.getInstance(getBaseContext());
        // Each helper is created only if still null, and HomeHttp and OkHttpUtils get this
        // activity as their callback target.
        if (homeHttp == null) {
            homeHttp = new HomeHttp(NewBaseActivity.this, this);
        }
        if (mOkHttpMap == null) {
            mOkHttpMap = new HashMap<String, String>();
        }
        if (mOkHttpUtils == null) {
            mOkHttpUtils = new OkHttpUtils(this,this);
        }
        if (mOkHttpGson == null) {
            mOkHttpGson = new Gson();
        }
    }
    protected void setLoadContentView(int layoutResID) {
        // The wrapper layout holds the progress overlay. The subclass layout is inserted at index
        // 0 so it is drawn beneath the overlay children that follow it. This must be called before
        // startCarProgressBar or stopCarProgressBar, which use the views found here.
        RelativeLayout content_newbaseactivity = (RelativeLayout) LayoutInflater.from(NewBaseActivity.this).inflate(R.layout.activity_newbaseactivity, null);
        mTvDot = (TextView) content_newbaseactivity.findViewById(R.id.tv_dot);
        mRoundProgresss = (RoundProgress) content_newbaseactivity.findViewById(R.id.round_progresss);
        mRl_progressBar = content_newbaseactivity.findViewById(R.id.rl_progressBar);
        // Inflated without a parent, so the root element's layout_ attributes from XML are not
        // applied.
        View view = LayoutInflater.from(NewBaseActivity.this).inflate(layoutResID, null);
        content_newbaseactivity.addView(view, 0);
        super.setContentView(content_newbaseactivity);
    }
    @Override
    public void handleActionSuccess(String action, Object actionRespMessage) {
        closeMyDialog();
        if (mOkHttpGson == null) {
            mOkHttpGson = new Gson();
        }
    }
    @Override
    public void handleActionError(String action, Object actionRespMessage) {
        closeMyDialog();
    }
    @Override
    public void handleActionStart(String action, Object actionRespMessage) {
    }
    @Override
    public void handleActionFinish(String action, Object actionRespMessage) {
    }
    /**
     * 显示等待栏，数据加载数据过慢，手动显示等待栏
     */
    public void showMyDialog(){
         DialogUtils.createLoadingDialog(this,"正在加载");
    }
    /**
     * 关闭等待栏，数据加载成功二【失败】，手动关闭等待栏
     */
    public void closeMyDialog(){
        DialogUtils.closeLoadingDialog(this);
    }
    @Override
    public void onPause(){
        super.onPause();
        MobclickAgent.onPageEnd("BaseActivity");
        MobclickAgent.onPause(this);
    }
    @Override
    public void onResume(){
        super.onResume();
        MobclickAgent.onPageStart("BaseActivity");
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onDestroy() {
        // Clearing the flag and removing queued messages before destruction keeps the loop from
        // touching views of a destroyed activity.
        mProgressBarRun = false;
        mProgressHandler.removeMessages(0);
        super.onDestroy();
    }
    @Override
    public void onOkHttpError(String actionName, Exception e) {

    }
    @Override
    public void onOkHttpSuccess(String actionName, String obj) {
        if (mOkHttpGson == null) {
            mOkHttpGson = new Gson();
        }
    }
    protected String getDesCarOwnerCode(){
        return DES.encrypt(PreferenceUtil.getInstance(NewBaseActivity.this).getString(Contant.newUserCode,""));
    }
    protected String getDesUserPhone(){
        return DES.encrypt(PreferenceUtil.getInstance(NewBaseActivity.this).getString(Contant.newUserPhone,""));
    }
    protected String getCarOwnerCode(){
        return PreferenceUtil.getInstance(NewBaseActivity.this).getString(Contant.newUserCode,"");
    }
    protected String getUserPhone(){
        return PreferenceUtil.getInstance(NewBaseActivity.this).getString(Contant.newUserPhone,"");
    }
    private Handler mProgressHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            try {
                // Each message moves the sweep one step and schedules the next in 5 ms, so a full
                // rise and fall of about 200 steps takes at least about a second.
                if (msg.what == 0 && mProgressBarRun) {
                    // Clamping is needed because each step changes progressNum after drawing. At
                    // the top, drawing 100 is followed by ++ to 101, which the next message pulls
                    // back to 100 before counting down, so 100 is drawn twice.
                    if (progressNum > 100)
                        progressNum = 100;
                    else if (progressNum < 0)
                        progressNum =0;
                    // Rising, the dots show "." at 25, ".." at 50, "..." at 75 and clear at 100,
                    // where the direction flips. Falling, they run "." at 75, ".." at 50, "..." at
                    // 25 and clear at 0, where it flips back.
                    if (mIsIncrease) {
                        if (progressNum == 100) {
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
                    } else {
                        if (progressNum == 0) {
                            mIsIncrease = true;
                            mTvDot.setText("");
                        } else if (progressNum == 25) {
                            mTvDot.setText("...");
                        } else if (progressNum == 50) {
                            mTvDot.setText("..");
                        } else if (progressNum == 75){
                            mTvDot.setText(".");
                        }
                        mRoundProgresss.setProgress(progressNum);
                        progressNum--;
                    }
                    mProgressHandler.sendMessageDelayed(mProgressHandler.obtainMessage(0), 5);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Starts false, so the first message after a start sees 0 in the falling branch, flips to
     * rising and draws 0. The -1 it leaves is clamped to 0 on the next step.
     */
    boolean mIsIncrease;
    protected void startCarProgressBar() {
        // Only sets the flag and posts the first message, and the handler does all later steps.
        mRl_progressBar.setVisibility(View.VISIBLE);
        mProgressBarRun = true;
        mProgressHandler.sendMessageDelayed(mProgressHandler.obtainMessage(0), 0);
    }

    protected void stopCarProgressBar() {
        mRl_progressBar.setVisibility(View.GONE);
        mProgressBarRun = false;
        // Resets the position but keeps the direction flag. A falling flag at 0 is flipped to
        // rising on the first step of the next start.
        progressNum = 0;
        mTvDot.setText("");
    }
    protected String getUserLocation(){
        return PreferenceUtil.getInstance(NewBaseActivity.this).getString("userCityTag","");
    }

    @Override
    public void onBackPressed() {
        // While the overlay runs, the back key only hides it instead of leaving the activity.
        if(mProgressBarRun){
            stopCarProgressBar();
        }else{
            super.onBackPressed();
        }
    }
}
