/*
 * Phone-number login screen that logs in with an SMS or voice verification code, and also offers
 * gesture and web joint login. onCreate loads the layout and starts gesture login if it is enabled
 * for a saved number. It also asks homeHttp which code channels to show; the answer arrives in
 * handleActionSuccess or handleActionError. onClick checks the shared phone field and calls
 * HttpBiz, whose results return as messages to mHandler. LOGIN_SUCCESS runs loginSuccess, may
 * offer gesture setup, and then calls login(), which signs into the driving and location SDKs and
 * finishes the screen. Two CountDownTimers limit how often codes are resent, and a second handler
 * animates the focus progress bars from values sent by worker threads.
 */
package com.calvolia.mscapp.carlife.personalview;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.belretra.client.ZebraDrive;
import com.belretra.drive.callback.LoginCallback;
import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.base.NewBaseActivity;
import com.calvolia.mscapp.carlife.baseutil.ActivityUtil;
import com.calvolia.mscapp.carlife.baseutil.Cost;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.baseutil.PrefenceCookieStore;
import com.calvolia.mscapp.carlife.baseutil.SharePreferenceUtil;
import com.calvolia.mscapp.carlife.baseutil.TimeCount;
import com.calvolia.mscapp.carlife.baseutil.WindowUtils;
import com.calvolia.mscapp.carlife.http.HomeHttp;
import com.calvolia.mscapp.carlife.http.HttpBiz;
import com.calvolia.mscapp.carlife.http.OkHttpUtils;
import com.calvolia.mscapp.carlife.http.PersonHttp;
import com.calvolia.mscapp.carlife.newpackage.listener.DialogListener;
import com.calvolia.mscapp.carlife.newpackage.ui.NewHomeActivity;
import com.calvolia.mscapp.carlife.newpackage.ui.gestureLock.CreateGestureActivity;
import com.calvolia.mscapp.carlife.newpackage.ui.gestureLock.GestureLoginActivity;
import com.calvolia.mscapp.carlife.newpackage.ui.protocol.UserProtocolActivity;
import com.calvolia.mscapp.carlife.newpackage.utils.CCHUtil;
import com.calvolia.mscapp.carlife.newpackage.utils.LWLogUtils;
import com.calvolia.mscapp.carlife.newpackage.utils.eventbus.MessageEvent;
import com.calvolia.mscapp.carlife.ui.activity.CaptchaActivity;
import com.calvolia.mscapp.carlife.utils.DES;
import com.calvolia.mscapp.carlife.utils.LogUtil;
import com.calvolia.mscapp.carlife.utils.NumberUtils;
import com.calvolia.mscapp.carlife.utils.PreferenceUtil;
import com.calvolia.mscapp.carlife.utils.TimeUtils;
import com.calvolia.mscapp.carlife.webpost.WebLoginActivity;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.zebra.location.core.api.ZLSClient;
import com.zebra.location.core.api.ZLSResult;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Also serves as the click listener for every button that setView registers; onClick chooses the
 * action by view id.
 */
public class PersonalLoginActivity extends NewBaseActivity implements View.OnClickListener {
    /**
     * ButterKnife.bind in onCreate fills these fields, so they stay null until setContentView and
     * the bind call have run.
     */
    @Bind(R.id.pb_phone)
    ProgressBar pbPhone;
    @Bind(R.id.pb_message)
    ProgressBar pbMessage;
    @Bind(R.id.ll_container)
    LinearLayout llContainer;
    @Bind(R.id.iv_clear)
    ImageView ivClear;
    /**
     * nEditext holds the phone number and codeEditext the verification code; both feed checkText,
     * and the click handlers read them.
     */
    private EditText nEditext, codeEditext;
    private Button yBtn, sendCodeBtn;
    ImageView backiv;
    String flghtType, pushType, dynamictype;
    Intent intent;
    private Bitmap photoBitmap;
    public HomeHttp homeHttp;
    HttpBiz httpBiz;
    private Map<String, String> cchMap;
    private OkHttpUtils okHttpUtils;
    private PersonHttp mPersonHttp;
    /**
     * uid, username, nick, userlogo and phoneNumber are filled from Contant in login();
     * mGesture_state and user_phone_num come from preferences in initData; codestr holds the obj
     * of a CODESUCCESS message.
     */
    private String uuid, mGesture_state, user_phone_num, nick, userlogo, uid, username, codestr, phoneNumber;
    /**
     * Request code for GestureLoginActivity; onActivityResult treats result code 10001 on this
     * request as a completed gesture login.
     */
    private int GESTURELOGIN = 20002;
    private Button mGesture_login;
    private TextView tvVersion;

    /**
     * Starts true in setView and flips on each tap of the protocol icon; while false, the login
     * button only shows a toast.
     */
    private boolean mProtocolCheckState;
    private ImageView mIv_protocal;
    private TextView mTv_protocol;
    private View mLl_code;
    private TextView mGet_voice_code;
    private TextView mTv_voice_count_down;
    private View mLl_voice;
    /**
     * The three mIsTo* flags are set just before this screen opens the protocol page, gesture
     * login or web login, so that the next onPause skips masking the number; onPause then resets
     * them.
     */
    private boolean mIsToProtocol;
    private boolean mIsToGesture;
    private boolean mIsToSunLogin;
    private boolean mShowMessage;
    /**
     * Set from the getCodeState reply; when true, the timers and a cancelled captcha re-enable the
     * voice-code link.
     */
    private boolean mShowVoice;
    /**
     * Filled only on the first global layout pass while it is still null, so later changes in the
     * container's screen position are not picked up.
     */
    private int[] screenLocation;

    private static final String FLAG_LOGIN_PROCESS_DIALOG = "login_process";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStatusBarColor and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS exist only from API 21 on, hence
        // the version check.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#FF000000"));
        }

        // With ADJUST_PAN the window pans instead of resizing when the keyboard opens; the
        // global-layout listeners below do their own scrolling on top of that.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_personal_new_login);
        ButterKnife.bind(this);
        // Treats the gap between the root view height and the bottom of the visible frame as the
        // keyboard height. Example: root 1920 px and visible bottom 1100 px give a gap of 820.
        llContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();

                llContainer.getWindowVisibleDisplayFrame(r);

                if (screenLocation == null) {
                    screenLocation = new int[2];
                    llContainer.getLocationOnScreen(screenLocation);
                }

                int mainInvisibleHeight = llContainer.getRootView().getHeight();

                // 得到键盘的高度
                int heightDiff = mainInvisibleHeight - r.bottom;
                if (mainInvisibleHeight == 0 && heightDiff > 120) {
                    mainInvisibleHeight = screenLocation[1] + llContainer.getHeight() - (mainInvisibleHeight - heightDiff);
                }

                LWLogUtils.d("softHeight=" + heightDiff);

                // Above 120 px the keyboard counts as open and the container animates from scrollY
                // 0 to 400; at or below 120 px it animates back to 0, but only if it is currently
                // scrolled.
                if (heightDiff > 120) {
                    if (llContainer.getScrollY() != mainInvisibleHeight) {
                        scrollToPos(0, 400);
                    }
                } else {
                    if (llContainer.getScrollY() != 0) {
                        scrollToPos(400, 0);
                    }
                }

            }
        });
        // Shows "V " plus the app's versionName; a NameNotFoundException for its own package only
        // prints a stack trace and leaves the label unchanged.
        try {
            tvVersion = (TextView) findViewById(R.id.tv_version);
            PackageManager manager = getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            if (!TextUtils.isEmpty(info.packageName)) {
                tvVersion.setText(String.valueOf("V " + info.versionName));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // initData may already start GestureLoginActivity here, before HttpBiz and the views below
        // are set up; its result comes back later in onActivityResult.
        initData();
        httpBiz = new HttpBiz(this);
        homeHttp = new HomeHttp(this, this);
        // The reply arrives in handleActionSuccess or handleActionError under the action name
        // "getCodeState" and decides which code channels are offered.
        homeHttp.showCode(this, "getCodeState");
        okHttpUtils = new OkHttpUtils(this);
        ActivityUtil.pushActivtity(this);
        setView();
        new PrefenceCookieStore(this);
        time = new TimeCount(60000, 1000, sendCodeBtn);
        WindowUtils.hidePopupWindow();
        ZhugeSDK.getInstance().init(this);
        initZhuGeListener();
    }

    //手机号和验证码输入框 添加点击事件
    private void initZhuGeListener() {
        nEditext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZhugeSDK.getInstance().track(PersonalLoginActivity.this, "填写手机号");
            }
        });

        codeEditext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZhugeSDK.getInstance().track(PersonalLoginActivity.this, "填写验证码");
            }
        });
    }

    /**
     * Registers this screen with ActivityUtil as the login activity. It starts gesture login only
     * when the stored GestureState is exactly "yes" and a phone number from an earlier login is
     * stored.
     */
    protected void initData() {
        ActivityUtil.pushLoginActivity(this);
        mGesture_state = PreferenceUtil.getInstance(this).getString("GestureState", "");
        user_phone_num = PreferenceUtil.getInstance(this).getString("userPhoneNum", "");
        if (!TextUtils.isEmpty(mGesture_state) && mGesture_state.equals("yes") && !TextUtils.isEmpty(user_phone_num)) {
            Intent intent = new Intent(PersonalLoginActivity.this, GestureLoginActivity.class);
            startActivityForResult(intent, GESTURELOGIN);
        }
    }

    /**
     * Copies the session values now held in Contant into preferences and clears the stored health
     * age and sex, so Contant must already describe the new user when loginSuccess calls this.
     */
    private void logName() {
        PreferenceUtil.getInstance(this).setString(Contant.newUserCode, Contant.userCode);
        PreferenceUtil.getInstance(this).setString("userChannel", Contant.userChannel);
        PreferenceUtil.getInstance(this).setString(Contant.newUserPhone, Contant.userName);
        PreferenceUtil.getInstance(this).setString("HealthConsultingAge", "");
        PreferenceUtil.getInstance(this).setString("HealthConsultingSex", "");
    }

    private TextView mTv_count_down;
    private View mView_code_line;
    private View mRl_show;
    private View mRl_all;
    private TextView mSunLoginButton;

    /**
     * Wires every view and listener; it has to run after setContentView and ButterKnife.bind
     * because it uses llContainer and ivClear.
     */
    @SuppressLint("NewApi")
    private void setView() {
        nEditext = (EditText) findViewById(R.id.personal_login_fortpassword_phonenum);
        codeEditext = (EditText) findViewById(R.id.fortpassword_code_gr);
        yBtn = (Button) findViewById(R.id.personal_login_fortpassword_yesbtn);
        sendCodeBtn = (Button) findViewById(R.id.personal_login_fortpassword_message);
        backiv = (ImageView) findViewById(R.id.personal_login_cancle_iv);
        mGesture_login = (Button) findViewById(R.id.gesture_login);
        mGesture_login.setOnClickListener(this);
        mIv_protocal = (ImageView) findViewById(R.id.iv_protocol);
        mIv_protocal.setOnClickListener(this);
        mProtocolCheckState = true;
        mTv_protocol = (TextView) findViewById(R.id.tv_protocol);
        mTv_protocol.setOnClickListener(this);
        mSunLoginButton = (TextView) findViewById(R.id.sun_login);
        mSunLoginButton.setOnClickListener(this);
        mTv_count_down = (TextView) findViewById(R.id.tv_count_down);
        mLl_code = findViewById(R.id.ll_code);
        mGet_voice_code = (TextView) findViewById(R.id.get_voice_code);
        mGet_voice_code.setOnClickListener(this);
        mTv_voice_count_down = (TextView) findViewById(R.id.tv_voice_count_down);
        mLl_voice = findViewById(R.id.ll_voice);
        backiv.setOnClickListener(this);
        yBtn.setOnClickListener(this);
        sendCodeBtn.setOnClickListener(this);

        // Any touch on the container hides the keyboard; returning false leaves the event
        // unconsumed for the normal touch handling.
        llContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSof(v);
                return false;
            }
        });

        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nEditext.setText("");
            }
        });

        // IME Done on the code field only closes the keyboard and consumes the action; it does not
        // submit the login.
        codeEditext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager) v
                            .getContext().getSystemService(
                                    Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(),
                                0);
                    }
                    return true;
                }
                return false;
            }
        });

        // IME Next on the phone field moves focus to the code field.
        nEditext.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    codeEditext.requestFocus();
                    return true;
                }
                return false;
            }
        });

        // Each edit to the code field rechecks whether the login button may be enabled.
        codeEditext.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                checkText();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Shows the clear icon whenever the phone field has text and rechecks the login button on
        // each change.
        nEditext.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                checkText();
                if (nEditext.getText().toString().length() >= 1) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Copies only an 11-character value without '*' into phone, so the masked text
                // that onPause writes (for example "138****5678") leaves the real number in place.
                // Any other text clears phone unless phone already holds 11 characters, in which
                // case the old number is kept.
                if (nEditext.getText().toString().trim().length() == 11
                        && !nEditext.getText().toString().trim().contains("*")) {
                    phone = nEditext.getText().toString().trim();
                } else if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                    phone = "";
                }
            }
        });

        // Gaining focus fills pbPhone from 0 to 100 (handler type 0) and losing it empties the bar
        // (type 2); the code field below uses types 1 and 3 for pbMessage.
        nEditext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    startProgress(0);
                } else {
                    endProgress(2);
                }
            }
        });
        codeEditext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    startProgress(1);
                } else {
                    endProgress(3);
                }
            }
        });

        mView_code_line = findViewById(R.id.view_code_line);
        mRl_show = findViewById(R.id.rl_show);
        mRl_all = findViewById(R.id.rl_all);
        setBtnsShowAll();
    }

    /**
     * While the keyboard is open (a gap over 150 px), scrolls mRl_all so the bottom of mRl_show
     * lines up with the bottom of the visible frame. Example: mRl_show at y 1500 with height 200
     * and a visible bottom of 1100 scrolls by 600. Otherwise it scrolls back to 0.
     */
    private void setBtnsShowAll() {
        mRl_all.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                mRl_all.getWindowVisibleDisplayFrame(rect);
                int mBottomHeight = mRl_all.getRootView().getHeight();
                int heightDiff = mBottomHeight - rect.bottom;
                int h = 150;
                if (heightDiff > h) {    //大于150时说明键盘弹出
                    int[] location = new int[2];
                    mRl_show.getLocationInWindow(location);
                    int height = mRl_show.getHeight();
                    int y = location[1];
                    if (y < 0) {    //无法获取其位置时跳过
                        return;
                    }
                    int srollHeight = (y  + height) - rect.bottom;
                    mRl_all.scrollTo(0, srollHeight);
                } else {
                    mRl_all.scrollTo(0, 0);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gesture_login:
                // Gesture login needs the phone number that initData read from preferences;
                // mIsToGesture keeps onPause from masking the number while the gesture screen is
                // shown.
                if (!TextUtils.isEmpty(user_phone_num)) {
                    mIsToGesture = true;
                    Intent intent = new Intent(PersonalLoginActivity.this, GestureLoginActivity.class);
                    startActivityForResult(intent, GESTURELOGIN);
                } else {
                    Toast.makeText(PersonalLoginActivity.this, "首次请使用验证码登录", Toast.LENGTH_LONG).show();
                }
                ZhugeSDK.getInstance().track(PersonalLoginActivity.this, "V1_登录页面_手势密码登录");
                MobclickAgent.onEvent(PersonalLoginActivity.this, "Login_Gesture");
                break;
            case R.id.get_voice_code:
                // Voice code: after the number passes isMobileNum, the link is disabled for the 59
                // s voice timer and setCode is called with "1" and no handler, so no result
                // message reaches mHandler for this request.
                if (!NumberUtils.isMobileNum(phone)) {
                    Toast.makeText(PersonalLoginActivity.this, "请输入正确的手机号码", Toast.LENGTH_LONG).show();
                    return;
                }
                if (phone.length() > 11 && phone.length() < 11) {
                    Toast.makeText(PersonalLoginActivity.this, "请输入正确的手机号码", Toast.LENGTH_LONG).show();
                    return;
                }
                if (!phone.equals("")) {
                    hideSof(v);
                    codeEditext.requestFocus();
                    mGet_voice_code.setText("验证码以电话形式告知,请注意接听");
                    mTv_voice_count_down.setVisibility(View.VISIBLE);
                    mGet_voice_code.setEnabled(false);
                    mGet_voice_code.setClickable(false);
                    sendCodeBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.get_message_code_noamal_shape));
                    countDownTimer_voice.start();
                    httpBiz.setCode(phone, null, "1");
                }
                break;
            case R.id.iv_protocol:
                // Switches the checkbox image and the login button background together; onClick
                // reads mProtocolCheckState only when login is pressed.
                mProtocolCheckState = !mProtocolCheckState;
                if (mProtocolCheckState) {
                    mIv_protocal.setImageResource(R.drawable.new_login_checked);
                    yBtn.setBackgroundResource(R.drawable.new_login_item_bg);
                } else {
                    mIv_protocal.setImageResource(R.drawable.new_login_unchecked);
                    yBtn.setBackgroundResource(R.drawable.new_login_item_bg_gray);
                }
                break;
            case R.id.personal_login_cancle_iv:
                MobclickAgent.onEvent(PersonalLoginActivity.this, "Login_Close");
                ZhugeSDK.getInstance().track(PersonalLoginActivity.this, "V1_登录页面_关闭");
                // Removes every pending mHandler message, including a delayed push-alias retry,
                // before opening the home screen and finishing.
                mHandler.removeCallbacksAndMessages(null);
                startAndExit();
                finish();
                break;
            case R.id.personal_login_fortpassword_message:
                // SMS code: rejects anything but a valid 11-digit mobile number, then shows the
                // countdown and locks the phone field. mHandler unlocks it again on CODESUCCESS,
                // CODEFAILED, CODEEXCEPTION, CODENODATA or YANZHENGMAERROR.
                if (TextUtils.isEmpty(phone) || phone.length() != 11 || phone.length() < 11) {
                    Toast.makeText(PersonalLoginActivity.this, "请输入正确的手机号码", Toast.LENGTH_LONG).show();
                    return;
                }
                if (!NumberUtils.isMobileNum(phone)) {
                    Toast.makeText(PersonalLoginActivity.this, "请输入正确的手机号码", Toast.LENGTH_LONG).show();
                    return;
                }
                hideSof(v);
                mTv_count_down.setVisibility(View.VISIBLE);
                mLl_code.setVisibility(View.INVISIBLE);
                nEditext.setEnabled(false);
                mGet_voice_code.setTextColor(getResources().getColor(R.color.common_light_gray));
                mGet_voice_code.setEnabled(false);
                mGet_voice_code.setClickable(false);
                MobclickAgent.onEvent(PersonalLoginActivity.this, "Login_VerificationCode");
                ZhugeSDK.getInstance().track(PersonalLoginActivity.this, "V1_登录页面_短信验证码");
                //距上次发送超过24小时直接发送短信验证码，否则先进行图形验证
                String TwentyFourHours = preferenceUtil.getString(phone + "TwentyFourHours", "");
                // The first request for a number sends the code at once and records the time under
                // phone + "TwentyFourHours". A later request sends at once only if more than 24
                // hours have passed. Otherwise CaptchaActivity opens with request 1078 and the
                // code is sent from onActivityResult. Example: last sent at 10:00, asked again at
                // 09:00 the next day, gives 23 hours and a captcha.
                if (TextUtils.isEmpty(TwentyFourHours)) {
                    countDownTimer.start();
                    preferenceUtil.setString(phone + "TwentyFourHours", TimeUtils.getTime1());
                    httpBiz.setCode(phone, mHandler);
                } else {
                    String TwentyFourHour = TimeUtils.getTimeDifference(TwentyFourHours, TimeUtils.getTime1(), "h");
                    if (Integer.valueOf(TwentyFourHour) > 24) {
                        countDownTimer.start();
                        preferenceUtil.setString(phone + "TwentyFourHours", TimeUtils.getTime1());
                        httpBiz.setCode(phone, mHandler);
                    } else {
                        intent = new Intent(PersonalLoginActivity.this, CaptchaActivity.class);
                        startActivityForResult(intent, 1078);
                        try {
                            overridePendingTransition(0, 0);
                        } catch (Exception e) {
                            LogUtil.showError(e);
                        }
                    }
                }

                break;
            case R.id.personal_login_fortpassword_yesbtn:
                // Login runs only when the number is valid, the code has at least 6 characters and
                // the protocol box is checked. It then stores the number and shows a loading
                // dialog, which the LOGIN_SUCCESS or LOGINFAILED handler closes.
                if (TextUtils.isEmpty(phone) || phone.length() != 11 || phone.length() < 11) {
                    Toast.makeText(PersonalLoginActivity.this, "请输入正确的手机号码", Toast.LENGTH_LONG).show();
                    return;
                }
                if (!NumberUtils.isMobileNum(phone)) {
                    Toast.makeText(PersonalLoginActivity.this, "请输入正确的手机号码", Toast.LENGTH_LONG).show();
                    return;
                }
                hideSof(v);
                String password = codeEditext.getText().toString();
                if (TextUtils.isEmpty(password)) {
                    Toast.makeText(PersonalLoginActivity.this, "请输入验证码", Toast.LENGTH_LONG).show();
                    return;
                }
                if (password.length() < 6) {
                    Toast.makeText(PersonalLoginActivity.this, "手机号或验证码错误", Toast.LENGTH_LONG).show();
                    return;
                }
                if (!mProtocolCheckState) {
                    Toast.makeText(PersonalLoginActivity.this, "请先同意《用户协议及隐私说明》", Toast.LENGTH_LONG).show();
                    return;
                }
                SharePreferenceUtil.getInstance(PersonalLoginActivity.this).setMyPhoneNum(phone);
                MobclickAgent.onEvent(PersonalLoginActivity.this, "Login_VerifyNumber");
                ZhugeSDK.getInstance().track(PersonalLoginActivity.this, "V1_登录页面_验证手机号");
                DialogUtils.createLoadingDialog(PersonalLoginActivity.this, "正在登录");
                PreferenceUtil.getInstance(this).setString(Contant.newUserPhone, phone);
                httpBiz.setLoging(phone, codeEditext, mHandler);
                break;
            // Asks the server for a web login URL; WEB_LOGIN_SUC opens it in WebLoginActivity, and
            // the result returns to onActivityResult under request 10040.
            case R.id.sun_login:
                ZhugeSDK.getInstance().track(PersonalLoginActivity.this, "V1_登录页面_阳光官网联合登录");
                mIsToSunLogin = true;
                MobclickAgent.onEvent(PersonalLoginActivity.this, "Login_JointLogin");
                DialogUtils.createLoadingDialog(PersonalLoginActivity.this, "正在登录");
                httpBiz.getWebLogin(mHandler);
                break;
            case R.id.tv_protocol:
                mIsToProtocol = true;
                startActivity(new Intent(this, UserProtocolActivity.class));
                break;
        }
    }

    private void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Last accepted 11-digit number, kept apart from the text field because onPause may replace
     * the field's text with a masked copy.
     */
    private String phone = "";

    /**
     * Called once a code has been sent: focuses the code field and opens the keyboard on it.
     */
    private void hint() {
        this.codeEditext.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) this.codeEditext.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(this.codeEditext, 0);

    }

    private TimeCount time;

    /**
     * Created on the main thread during field setup, so HttpBiz results and the delayed push retry
     * are handled on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Sent by tagAliasCallback after error 6002; obj is the phone number to use again
                // as the push alias.
                case 1010101: // 极光推送
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, tagAliasCallback);
                    break;
                case Macro.CODESUCCESS:// 获取验证码成功
                    codestr = (String) msg.obj;
                    nEditext.setEnabled(true);
                    Toast.makeText(getApplicationContext(), "验证码已发送", Toast.LENGTH_SHORT).show();
                    hint();
                    break;
                case Macro.CODEFAILED:// 获取验证码失败
                    nEditext.setEnabled(true);
                    String message = (String) msg.obj;
                    Toast toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    break;
                // These two results are received and ignored.
                case 1143:
                case 1144:
                    break;
                case Macro.CODEEXCEPTION:
                    nEditext.setEnabled(true);
                    break;
                case Macro.CODENODATA:
                    nEditext.setEnabled(true);
                    break;
                case Macro.LOGIN_SUCCESS:// 登录成功
                    // loginSuccess stores the session and opens home first. If gesture login is
                    // not enabled ("" or a value containing "no"), a dialog offers to create one
                    // and both buttons call login(false); otherwise login(true) shows its own
                    // loading dialog.
                    loginSuccess();
                    DialogUtils.closeLoadingDialog(PersonalLoginActivity.this);
                    String mGesture_state = PreferenceUtil.getInstance(PersonalLoginActivity.this).getString("GestureState", "");
                    if (TextUtils.isEmpty(mGesture_state) || mGesture_state.contains("no")) {
                        DialogUtils.showCommonDialog(PersonalLoginActivity.this, "提示", 0, "开启手势密码，轻松登录车生活", "立即开启", 0, "取消", 0, new DialogListener() {
                            @Override
                            public void rightBtn() {
                                DialogUtils.closeLoadingDialog(PersonalLoginActivity.this);
                                startActivity(new Intent(PersonalLoginActivity.this, CreateGestureActivity.class));
                                login(false);
                            }

                            @Override
                            public void leftBtn() {
                                DialogUtils.closeLoadingDialog(PersonalLoginActivity.this);
                                login(false);
                            }
                        });
                    } else {
                        login(true);
                    }
                    break;
                case Macro.LOGINFAILED:
                    DialogUtils.closeLoadingDialog(PersonalLoginActivity.this);
                    String failMsg = (String) msg.obj;

                    // An empty server message becomes a default text; the failure is also posted
                    // to the CCH endpoint under node code PA001001 before the toast appears.
                    if (TextUtils.isEmpty(failMsg)) {
                        failMsg = "手机号或验证码错误！";
                    }
                    cchMap = new HashMap<>();
                    cchMap.put("nodeCoding", "PA001001");
                    cchMap.put("conditionflag", "失败");
                    cchMap.put("contact", failMsg);
                    okHttpUtils.CCHPostRequest("http://carlife.example/WebContent/CCHServlet",
                            cchMap);
                    Toast.makeText(PersonalLoginActivity.this, failMsg, Toast.LENGTH_LONG).show();
                    ZhugeSDK.getInstance().track(PersonalLoginActivity.this, "登录页面_登录失败");
                    break;
                case Macro.WEB_LOGIN_SUC:
                    DialogUtils.closeLoadingDialog(PersonalLoginActivity.this);
                    // obj carries the URL to load in WebLoginActivity.
                    String url = (String) msg.obj;
                    intent = new Intent(PersonalLoginActivity.this, WebLoginActivity.class);
                    intent.putExtra("url", url);
                    startActivityForResult(intent, 10040);
                    break;
                case Macro.WEB_LOGIN_FAIL:
                    DialogUtils.closeLoadingDialog(PersonalLoginActivity.this);
                    break;
                case Macro.YANZHENGMAERROR:// 获取验证码网络异常
                    nEditext.setEnabled(true);
                    Toast.makeText(getApplicationContext(), "获取验证码失败,请检查网络", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * Runs after any successful login: it writes the session to preferences, resets the cached
     * home, car and mine data, opens home, identifies the user in Zhuge (with the registration
     * date if stored), registers push and updates the badge, then posts EventBus notices. An
     * exception logs the error and skips the steps after it.
     */
    private void loginSuccess() {
        try {
            EventBus.getDefault().post(new MessageEvent("串门获取数据"));
            logName();
            PreferenceUtil.getInstance(this).setString("userPhoneNum", Contant.userName);
            PreferenceUtil.getInstance(PersonalLoginActivity.this).setInt("redPacket", 1);
            Cost.homeShouldClear = true;
            Cost.carShouldClear = true;
            Cost.mineShouldClear = true;
            Cost.RED_PACKET = "";
            Cost.DATA_BEAN = null;
            startAndExit();
            JSONObject json1 = new JSONObject();
            String registerTime = PreferenceUtil.getInstance(this).getString("registerDate_" + getUserPhone(), "");
            if (!TextUtils.isEmpty(registerTime)) {
                json1.put("注册时间", registerTime);
            }
            ZhugeSDK.getInstance().identify(this, Contant.userCode, json1);
            httpBiz.UserLoginTrackServlet2(true);// 登录轨迹
            regestJPush();

            PreferenceUtil.getInstance(PersonalLoginActivity.this).setBoolean("isShow", true);
            CCHUtil.instance.cch(mOkHttpUtils, "PA001001", "", "NULL");

            // The unread-message key is "NO_READ_MSG_" plus the user name, so each account keeps
            // its own count for the launcher badge.
            Contant.NO_READ_MSG = "NO_READ_MSG_" + Contant.userName;

            ShortcutBadger.applyCount(this, PreferenceUtil.getInstance(this).getInt(Contant.NO_READ_MSG, 0));

            EventBus.getDefault().post(new MessageEvent("登录成功"));
            EventBus.getDefault().post(new MessageEvent("获取智慧配送"));
            EventBus.getDefault().post(new MessageEvent("eCall"));
        } catch (Exception e) {
            LogUtil.showError(e);
        }
    }

    /**
     * Opens NewHomeActivity unless it is the base activity of one of up to 10 running tasks and
     * ActivityUtil still holds an instance; it does not finish this screen, which callers do
     * themselves.
     */
    protected void startAndExit() {
        Intent intent = new Intent(this, NewHomeActivity.class);
        ComponentName cmpName = intent.resolveActivity(getPackageManager());
        boolean bIsExist = false;
        // 检查首页是否已在运行的任务栈中
        if (cmpName != null) {
            List<ActivityManager.RunningTaskInfo> taskInfoList = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE))
                    .getRunningTasks(10);
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                if (taskInfo.baseActivity.equals(cmpName)) {
                    bIsExist = true;
                    break;
                }
            }
        }
        if (bIsExist) {
            NewHomeActivity hoAty = ActivityUtil.getNewHomeActivity();
            if (hoAty == null) {
                Intent intent0 = new Intent(this, NewHomeActivity.class);
                startActivity(intent0);
            }
        } else {
            Intent intent0 = new Intent(this, NewHomeActivity.class);
            startActivity(intent0);
        }
    }

    /**
     * Enables the login button when the phone field has exactly 11 characters and the code field
     * is not empty; a masked "138****5678" also counts as 11 characters.
     */
    private void checkText() {
        if (nEditext.getText().toString().length() == 11
                && codeEditext.getText().toString().length() >= 1) {
            yBtn.setEnabled(true);
            yBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.activity_login_button_press_shape));
        } else {
            yBtn.setEnabled(false);
            yBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.activity_login_button_normal_shape));
        }

    }

    /**
     * Result of setting the push alias. Code 0 is logged as success. Code 6002 schedules message
     * 1010101 on mHandler after 60 s, but only while a network is connected. Any other code is
     * only logged.
     */
    TagAliasCallback tagAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    Logger.e("登陆-极光注册成功");
                    break;
                case 6002:
                    // 60秒后重试
                    Logger.e("登陆-极光注册失败,60秒后重连");
                    if (isConnected()) {
                        mHandler.sendMessageDelayed(
                                mHandler.obtainMessage(1010101,SharePreferenceUtil.getInstance(getApplicationContext()).getMyLoginPhoneNum()),
                                1000 * 60);
                    } else {
                        Logger.e("登陆-激光注册:网络连接失败");
                    }

                    break;
                default:
                    Logger.e("登陆-极光注册失败,erroCode = " + code);
            }

        }

    };

    @Override
    public void onStop() {

        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Copies the session ids from Contant and logs into the driving SDK and the location client.
     * Both callbacks and the last line call backMainAty, so the screen finishes right away without
     * waiting for either SDK.
     */
    public void login(boolean showDialog) {
        uid = Contant.userCode;
        username = Contant.userName;
        nick = Contant.userName;
        userlogo = null;
        phoneNumber = Contant.userName;

        if(showDialog){
            DialogUtils.createLoadingDialog(this,"正在登录");
        }

        //驾驶行为
        LoginCallback loginCallback = new LoginCallback() {

            @Override
            public void onComplete(Object arg0) {
                DialogUtils.closeLoadingDialog(PersonalLoginActivity.this);
                backMainAty();
            }

            @Override
            public void onError(int errorcode, String message) {
                DialogUtils.closeLoadingDialog(PersonalLoginActivity.this);
                backMainAty();
                setUUID(uuid);
                Cost.OCRLogin = true;
            }

            @Override
            public void onProgress() {

            }
        };
        ZebraDrive.getInstance().login(uid, username, nick, userlogo, null,
                loginCallback);

        ZLSClient.getInstance().login(uid, new ZLSClient.ApiCallback() {

            @Override
            public void onResult(ZLSResult result) {
                try {
                    LogUtil.d("ZLSClient","绑定完成" + result.getErrMsg());
                    backMainAty();
                } catch (Exception e) {
                    LogUtil.showError(e);
                }
            }
        });
        backMainAty();
    }

    /**
     * Stores the login number and sets it as the push alias when it is not empty; the outcome goes
     * to tagAliasCallback. It also installs notification builder 0 with the launcher icon,
     * auto-cancel and the default sound.
     */
    private void regestJPush() {
        SharePreferenceUtil.getInstance(this).setMyLoginPhoneNum(Contant.userName);
        Log.i("tag", SharePreferenceUtil.getInstance(getApplicationContext()).getMyLoginPhoneNum() + "注册推送电话号");
        if (!(SharePreferenceUtil.getInstance(getApplicationContext()).getMyLoginPhoneNum() == null || SharePreferenceUtil
                .getInstance(getApplicationContext()).getMyLoginPhoneNum().equals(""))) {
            Log.i("tag", SharePreferenceUtil.getInstance(this).getMyLoginPhoneNum() + "登录注册推送电话号");
            JPushInterface.setAliasAndTags(getApplicationContext(), SharePreferenceUtil.getInstance(getApplicationContext()).getMyLoginPhoneNum(), null,
                    tagAliasCallback);
        }

        // 设置推送通知的图标和提醒方式
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(this);
        builder.statusBarDrawable = R.drawable.ic_launcher;
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL;
        builder.notificationDefaults = Notification.DEFAULT_SOUND; // 设置为铃声
        JPushInterface.setPushNotificationBuilder(0, builder);
    }

    /**
     * True only when an active network exists and reports itself connected.
     */
    public boolean isConnected() {
        ConnectivityManager conn = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo info = conn.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void setUUID(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and goes through backMainAty, which posts its event before finishing;
        // other keys use the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backMainAty();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    /*
     * 返回主页
     */
    private void backMainAty() {
        try {
            EventBus.getDefault().post(new MessageEvent("一键赔跳转"));
            finish();
        } catch (Exception e) {
            LogUtil.showError(e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Web login returns userName, uid and an encrypted determineUserName. Login goes ahead
        // only if the DES-decrypted value equals userName; if decryption fails, the value stays
        // null and the mismatch toast is shown.
        if (WebLoginActivity.RESULT_LOGIN == resultCode && requestCode == 10040 && data != null) {
            String userName = data.getStringExtra("userName");
            String uid = data.getStringExtra("uid");
            String determineUserName = data.getStringExtra("determineUserName");
            String decryptedUserName = null;
            try {
                decryptedUserName = DES.decrypt(determineUserName);
            } catch (Exception e) {
                LogUtil.showError(e);
            }
            if (userName.equals(decryptedUserName)) {
                DialogUtils.createLoadingDialog(PersonalLoginActivity.this, "正在登录");
                httpBiz.WebMobileLogin(mHandler, userName, uid);
            } else {
                Toast.makeText(this, "手机号验证失败", Toast.LENGTH_SHORT).show();
            }
        }

        // A finished gesture login performs the same steps as a code login, with the loading
        // dialog shown.
        if (requestCode == GESTURELOGIN && resultCode == 10001) {
            loginSuccess();
            login(true);
            finish();
        }

        // -1 is RESULT_OK, meaning the captcha passed. The field is set back to the real number,
        // which onPause may have masked, the send time is recorded and the SMS is requested. A
        // cancelled captcha restores the send controls instead.
        if (requestCode == 1078 && resultCode == -1) {
            //图形验证通过后发送验证码
            countDownTimer.start();
            nEditext.setText(phone);
            preferenceUtil.setString(phone + "TwentyFourHours", TimeUtils.getTime1());
            httpBiz.setCode(phone, mHandler);
        } else if (requestCode == 1078) {
            mTv_count_down.setVisibility(View.INVISIBLE);
            mLl_code.setVisibility(View.VISIBLE);
            nEditext.setEnabled(true);
            if (mShowVoice) {
                mGet_voice_code.setEnabled(true);
                mGet_voice_code.setClickable(true);
            }
        }
    }


    /**
     * On leaving, an 11-digit unmasked number is shown as its first 3 digits, "****" and its last
     * 4 (for example "13812345678" becomes "138****5678"), and the code is cleared. phone keeps
     * the real number because the watcher ignores text containing '*'. The navigation flags skip
     * this step once and are then reset.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (!mIsToGesture && !mIsToProtocol && !mIsToSunLogin) {
            if (nEditext.getText().toString().trim().length() == 11 && !nEditext.getText().toString().trim().contains("*")) {
                phone = nEditext.getText().toString().trim();
                String namef = nEditext.getText().toString().trim().substring(0, 3);
                String namee = nEditext.getText().toString().trim().substring(7, nEditext.getText().toString().trim().length());
                nEditext.setText(namef + "****" + namee);
                codeEditext.setText("");
            }
        } else {
            mIsToGesture = false;
            mIsToProtocol = false;
            mIsToSunLogin = false;
        }
    }

    @Override
    public void handleActionSuccess(String actionName, Object object) {
        super.handleActionSuccess(actionName, object);
        try {
            // "message" offers SMS only and "voice" offers voice only; any other reply enables
            // both channels.
            if ("getCodeState".equals(actionName)) {
                String result = (String) object;
                if ("message".equals(result)) {
                    mShowMessage = true;
                    mShowVoice = false;
                } else if ("voice".equals(result)) {
                    mShowMessage = false;
                    mShowVoice = true;
                } else {
                    mShowMessage = true;
                    mShowVoice = true;
                }
            }
        } catch (Exception e) {
            LogUtil.showError(e);
        }
    }

    @Override
    public void handleActionError(String actionName, Object object) {
        super.handleActionError(actionName, object);
        try {
            // If the channel query fails, the code divider, the voice link and the send button are
            // all made visible.
            if ("getCodeState".equals(actionName)) {
                mView_code_line.setVisibility(View.VISIBLE);
                mGet_voice_code.setVisibility(View.VISIBLE);
                sendCodeBtn.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            LogUtil.showError(e);
        }
    }

    /**
     * Shows the seconds left, about 59 down to 1, once per second. When it finishes, the code row
     * comes back, the voice link is re-enabled only if mShowVoice is set, and the send button
     * reads as a resend.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(59000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mTv_count_down.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            mTv_count_down.setVisibility(View.INVISIBLE);
            mLl_code.setVisibility(View.VISIBLE);
            if (mShowVoice) {
                mLl_voice.setVisibility(View.VISIBLE);
                mGet_voice_code.setEnabled(true);
                mGet_voice_code.setClickable(true);
            }
            sendCodeBtn.setText("重新获取");
            sendCodeBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.get_message_code_press_shape));
        }
    };

    /**
     * Counts down the 59 s voice-call wait; when it finishes, the link text and clickability come
     * back only if mShowVoice is set.
     */
    private CountDownTimer countDownTimer_voice = new CountDownTimer(59000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mTv_voice_count_down.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            mTv_voice_count_down.setVisibility(View.INVISIBLE);
            if (mShowVoice) {
                mGet_voice_code.setText(getString(R.string.message_code));
                mGet_voice_code.setEnabled(true);
                mGet_voice_code.setClickable(true);
            }
            sendCodeBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.get_message_code_noamal_shape));
        }
    };

    /**
     * Every path that finishes this screen gets the close animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.activity_close);
    }

    /**
     * A worker thread sends the values 0 to 100, one every 3 ms (about 0.3 s in all), to handler
     * under the given type. An interrupt skips only that one step.
     */
    private void startProgress(final int type) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                for (int i = 0; i <= 100; i++) {
                    try {
                        Thread.sleep(3);
                        Message message = Message.obtain();
                        message.what = type;
                        message.obj = i;
                        handler.sendMessage(message);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    /**
     * Same as startProgress, but counting from 100 down to 0 for the focus-lost types 2 and 3.
     */
    private void endProgress(final int type) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                for (int i = 100; i >= 0; i--) {
                    try {
                        Thread.sleep(3);
                        Message message = Message.obtain();
                        message.what = type;
                        message.obj = i;
                        handler.sendMessage(message);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    /**
     * Receives the worker-thread values and sets them on pbPhone (types 0 and 2) or pbMessage
     * (types 1 and 3); values outside 0 to 100 are dropped.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:// phone获得焦点增加progress
                    int progress = (int) msg.obj;
                    if (progress > 100) {
                        return;
                    }
                    pbPhone.setProgress(progress);
                    break;
                case 1:// code获得焦点增加progress
                    int messageProgress = (int) msg.obj;
                    if (messageProgress > 100) {
                        return;
                    }
                    pbMessage.setProgress(messageProgress);
                    break;
                case 2:// phone失去焦点减小progress
                    int phoneFinish = (int) msg.obj;
                    if (phoneFinish < 0) {
                        return;
                    }
                    pbPhone.setProgress(phoneFinish);
                    break;
                case 3:// code失去焦点减小progress
                    int codeFinish = (int) msg.obj;
                    if (codeFinish < 0) {
                        return;
                    }
                    pbMessage.setProgress(codeFinish);
                    break;
            }
        }
    };

    /**
     * Animates llContainer's scrollY from start to end over 250 ms.
     */
    private void scrollToPos(int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                llContainer.scrollTo(0, (Integer) valueAnimator.getAnimatedValue());
            }
        });
        animator.start();
    }

    /**
     * Hides the keyboard using the window token of the given view; any view in this window will
     * do.
     */
    public void hideSof(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
