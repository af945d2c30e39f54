/*
 * Gesture-pattern login screen. init reads the stored phone number, shows it masked, and listens
 * on the pattern view; a completed pattern is turned into a string and sent with the phone number
 * through HttpBiz, which answers by posting a message to mHandler. The handler dispatches on the
 * message code: success shows the correct state, sets result 10001 and finishes, while failure or
 * timeout closes the loading dialog, shows an error text in the error colour and flashes the
 * pattern red before clearing it after DELAYTIME. Status pairs a message string with a colour for
 * updateStatus, and the links either close the screen or open gesture creation.
 */
package com.calvolia.mscapp.carlife.newpackage.ui.gestureLock;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseActivity;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.http.HttpBiz;
import com.calvolia.mscapp.carlife.newpackage.listener.DialogListener;
import com.calvolia.mscapp.carlife.newpackage.utils.gesture.LockPatternUtil;
import com.calvolia.mscapp.carlife.newpackage.view.gesture.LockPatternView;
import com.calvolia.mscapp.carlife.utils.PreferenceUtil;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.lang.ref.WeakReference;
import java.util.List;

public class GestureLoginActivity extends BaseActivity {
    private static final String TAG = "LoginGestureActivity";
    @Bind(R.id.lockPatternView)
    LockPatternView lockPatternView;
    @Bind(R.id.messageTv)
    TextView messageTv;
    @Bind(R.id.forgetGestureBtn)
    Button forgetGestureBtn;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.forget_password)
    TextView mForgetPassword;
    @Bind(R.id.change_login_way)
    TextView mChangeLoginWay;
    @Bind(R.id.phone_number)
    TextView mPhoneNumber;
    /**
     * Empty string when no number is stored, and it is still sent as the account with the pattern.
     */
    private String mUser_phone_num;
    private HttpBiz httpBiz;

    /**
     * Milliseconds the red error pattern stays visible before the pattern view clears it.
     */
    private static final long DELAYTIME = 600L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_login);
        // Binding must follow setContentView because the binder looks views up in the inflated
        // layout, and init uses those bound fields.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mTitle.setText("手势密码登录");
        httpBiz = new HttpBiz(this);
        //获取手机号，更新为打星号显示
        mUser_phone_num = PreferenceUtil.getInstance(this).getString("userPhoneNum", "");
        // Keeps the first three and last four characters, e.g. "13812345678" becomes
        // "138****5678"; numbers that are not 11 characters leave the field as the layout defines
        // it.
        if (!TextUtils.isEmpty(mUser_phone_num) && mUser_phone_num.length() == 11) {
            mPhoneNumber.setText(mUser_phone_num.substring(0, 3) + "****" + mUser_phone_num.substring(7, 11));
        }
        mForgetPassword.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mChangeLoginWay.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // patternListener is a field initializer, so it already exists when init runs inside
        // onCreate.
        lockPatternView.setOnPatternListener(patternListener);
        updateStatus(Status.DEFAULT);
    }

    private LockPatternView.OnPatternListener patternListener = new LockPatternView.OnPatternListener() {
        @Override
        public void onPatternStart() {
            // Cancels a clear still pending from an earlier error so it cannot wipe the pattern
            // the user is now drawing.
            lockPatternView.removePostClearPatternRunnable();
            updateStatus(Status.DEFAULT);
        }

        @Override
        public void onPatternComplete(List<LockPatternView.Cell> pattern) {
            if (pattern != null) {
                String gesturePassword = LockPatternUtil.patternToString(pattern);
                // The loading dialog is closed by loginFailed or loginTimeOut when the server
                // answer arrives.
                DialogUtils.createLoadingDialog(GestureLoginActivity.this, "正在登录");
                // The call returns at once; the outcome arrives later as a LOGIN_SUCCESS,
                // LOGINFAILED or LOGINTIMEOUT message on mHandler.
                httpBiz.setGestureLoging(mUser_phone_num, gesturePassword, mHandler);
            }
        }
    };

    /**
     * Applies the status text and colour, then the pattern display mode; ERROR also schedules the
     * clear, and CORRECT continues into loginGestureSuccess.
     */
    private void updateStatus(Status status) {
        messageTv.setText(status.strId);
        messageTv.setTextColor(getResources().getColor(status.colorId));
        switch (status) {
            case DEFAULT:
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                break;
            case ERROR:
                lockPatternView.setPattern(LockPatternView.DisplayMode.ERROR);
                lockPatternView.postClearPatternRunnable(DELAYTIME);
                break;
            case CORRECT:
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                loginGestureSuccess();
                break;
            default:
                break;
        }
    }


    /**
     * Each constant carries a string resource and a colour resource read by updateStatus; ERROR's
     * colour is also reused by the failure and timeout handlers.
     */
    private enum Status {
        //默认的状态
        DEFAULT(R.string.gesture_default, R.color.grey_a5a5a5),
        //密码输入错误
        ERROR(R.string.gesture_error, R.color.red_f4333c),
        //密码输入正确
        CORRECT(R.string.gesture_correct, R.color.grey_a5a5a5);

        private Status(int strId, int colorId) {
            this.strId = strId;
            this.colorId = colorId;
        }

        private int strId;
        private int colorId;
    }

    private void loginGestureSuccess() {
    }

    @OnClick(R.id.forgetGestureBtn)
    void forgetGesturePasswrod() {
        Intent intent = new Intent(this, CreateGestureActivity.class);
        startActivity(intent);
        finish();
    }

    @OnClick({R.id.personal_ceter_back_iv, R.id.change_login_way, R.id.forget_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.personal_ceter_back_iv:
                finish();
                break;
            case R.id.change_login_way:
                ZhugeSDK.getInstance().track(this, "V1_手势密码登录_切换登录方式");
                finish();
                break;
            case R.id.forget_password:
                ZhugeSDK.getInstance().track(this, "V1_手势密码登陆_忘记手势密码");
                DialogUtils.showCommonDialog(this, "提示", 0, "忘记手势密码,请先登录后重新绘制", "验证码登录", 0, "取消", 0, new DialogListener() {
                    @Override
                    public void rightBtn() {
                        finish();
                    }

                    @Override
                    public void leftBtn() {
                    }
                });
                break;
        }
    }

    /**
     * Static with a weak reference, so messages still queued after the activity is gone do not
     * keep it in memory.
     */
    private static class GestureLoginHandler extends Handler {
        private WeakReference<GestureLoginActivity> weakReference;

        GestureLoginHandler(GestureLoginActivity activity) {
            this.weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // the activity may already have been collected
            if (weakReference.get() == null) {
                return;
            }
            // Message codes other than the three below are ignored.
            switch (msg.what) {
                // login succeeded
                case Macro.LOGIN_SUCCESS:
                    weakReference.get().loginSuccess();
                    break;
                // login failed
                case Macro.LOGINFAILED:
                    weakReference.get().loginFailed(msg);
                    break;
                // login timed out
                case Macro.LOGINTIMEOUT:
                    weakReference.get().loginTimeOut();
                    break;
            }
        }
    }

    private void loginSuccess() {
        updateStatus(Status.CORRECT);
        // Result code 10001 tells the starting activity that gesture login succeeded.
        setResult(10001);
        finish();
    }

    private void loginFailed(Message msg) {
        DialogUtils.closeLoadingDialog(this);
        // msg.obj is cast to String; a null or empty message falls back to a default failure text.
        String message = (String) msg.obj;
        if (TextUtils.isEmpty(message)) {
            messageTv.setText("手势密码验证失败");
        } else {
            messageTv.setText(message);
        }
        messageTv.setTextColor(getResources().getColor(Status.ERROR.colorId));
        lockPatternView.setPattern(LockPatternView.DisplayMode.ERROR);
        lockPatternView.postClearPatternRunnable(DELAYTIME);
    }

    private void loginTimeOut() {
        DialogUtils.closeLoadingDialog(this);
        messageTv.setText("网络繁忙，请稍后再试");
        messageTv.setTextColor(getResources().getColor(Status.ERROR.colorId));
        lockPatternView.setPattern(LockPatternView.DisplayMode.ERROR);
        lockPatternView.postClearPatternRunnable(DELAYTIME);
    }

    /**
     * Created during construction with this activity, and handed to HttpBiz on every login
     * attempt.
     */
    private Handler mHandler = new GestureLoginHandler(this);

}
