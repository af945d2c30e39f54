/*
 * Hosts a configurable WebView page whose title bar, share bar, close button, loading dialog and
 * countdown bar are set by the launching intent's extras. onCreate runs initView, initData and
 * initNewSettings in that order, and onStart then applies the header layout for headType each time
 * the screen becomes visible. MyWebViewClient checks each navigated URL for marker substrings and
 * turns matches into native actions: the coupon, map, login and local-service screens, share
 * dialogs and WeChat payment. Other URLs go to WebFunAdapter or UMHybrid, or the WebView loads
 * them itself. Payment and share results come back through EventBus events, and file uploads come
 * back through the chooser result in onActivityResult.
 */
package com.calvolia.mscapp.carlife.web;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseActivity;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.newpackage.localization.ui.view.LocalizationHomeActivity;
import com.calvolia.mscapp.carlife.newpackage.ui.Umeng.UMHybrid;
import com.calvolia.mscapp.carlife.newpackage.ui.coupon.CouponsActivity;
import com.calvolia.mscapp.carlife.newpackage.ui.repair.RepairResultActivity;
import com.calvolia.mscapp.carlife.newpackage.utils.LWLogUtils;
import com.calvolia.mscapp.carlife.newpackage.utils.SystemUtil;
import com.calvolia.mscapp.carlife.newpackage.utils.eventbus.MessageEvent;
import com.calvolia.mscapp.carlife.newpackage.view.dialog.HtmlShareDialog;
import com.calvolia.mscapp.carlife.newpackage.view.dialog.NavigationSelectedDialog;
import com.calvolia.mscapp.carlife.personalview.PersonalLoginActivity;
import com.calvolia.mscapp.carlife.ui.MailBingingActivity;
import com.calvolia.mscapp.carlife.ui.activity.Zebra.ZebraActivity;
import com.calvolia.mscapp.carlife.utils.DES;
import com.calvolia.mscapp.carlife.utils.EngLog;
import com.calvolia.mscapp.carlife.utils.H5MarkUtil;
import com.calvolia.mscapp.carlife.utils.MobShareUtils;
import com.calvolia.mscapp.carlife.utils.PreferenceUtil;
import com.calvolia.mscapp.carlife.view.MyDialog;
import com.calvolia.mscapp.carlife.web.adapter.WebFunAdapter;
import com.calvolia.mscapp.carlife.web.util.WebUtil;
import com.calvolia.mscapp.carlife.wxapi.wxpay.http.GetPrepayIdTask;
import com.orhanobut.logger.Logger;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * web页面
 */
public class NewWebViewActivity extends BaseActivity {
    public static final int BINDCAR = 800;
    private WebView mWebView;
    private TextView mTitleName;
    private TextView mClose;
    private FrameLayout flEcall;
    private ImageView mBackButton;
    /**
     * Created by startTick once the page reaches full progress in the e-authorization mode, and
     * cancelled by the first navigation that shouldOverrideUrlLoading sees.
     */
    private CountDownTimer countDownTimer;
    private ImageView mIvQuestion;//安全驾驶网页
    /**
     * A non-empty value switches the screen into the countdown layout: flEcall replaces the common
     * title bar, and a finished page load starts the auto-close timer.
     */
    private String accreditSourec;//电子授权来源
    private String mIntentUrl;//web跳转地址
    private String mTitle_name;//标题
    private String mType;//判断什么类型，是否是微信分享驾乘险等类型
    private String mOrderNo;//微信支付订单号
    private String mShareUrl;//分享链接
    private String mShareTitle;//分享title
    /**
     * Share tracking is sent only when this extra equals "埋点"; any other value, including null,
     * skips the ZhugeSDK call.
     */
    private String shareBurySpot;//是否需要埋点 分享
    /**
     * Event names passed to ZhugeSDK.track for the WeChat friend, moments and SMS share channels
     * respectively.
     */
    private String ZhugeSDKWechat, ZhugeSDKFriendsRing, ZhugeSDKMessage;//诸葛埋点
    private String mShareDes;//分享文字描述
    private String mShareMsgDes;//短信分享文字描述
    private String mSharePicUrl;//分享图片
    /**
     * The value "0" shows the share title bar instead of the common title bar; any other value,
     * including null, keeps the common bar.
     */
    private String isneedshare = "";//是否需要显示分享
    private String mPaySuccessUrl;//支付成功url
    private String mPayErrorUrl;//支付失败url
    private String dynamicStateTitle;//动态
    private TextView mTvBanmaSetting;//斑马设置
    private HtmlShareDialog dialog;
    private IWXAPI api;
    private Dialog prizeDialog;
    private String key;
    /**
     * Also selects which mark label showShareDialog records: 0 uses the short labels and any other
     * value uses the "-活动主页面-点击去邀请" prefixed ones.
     */
    private int intoType;//页面进入埋点 0---首次进入埋点 ；1----活动下次进入埋点
    private TextView tvPrizeTitle, tvPrizeContent, tvPrizePathOne, tvPrizePathTwo, tvPrizeBtn;
    private TextView tvSecod;
    /**
     * Holds the status field of the last PRIZE_DIALOG response, including non-1 values that do not
     * open the dialog.
     */
    private int statue;
    /**
     * File-chooser callback stored by onShowFileChooser; onActivityResultAboveL delivers the
     * chosen Uris to it exactly once and then clears it.
     */
    public ValueCallback<Uri[]> uploadMessage;
    /**
     * Single-Uri upload callback read in onActivityResult; when the result has no data it receives
     * imageUri instead.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Request code shared by take() and onActivityResult, so only results from the image chooser
     * reach the upload callbacks.
     */
    private static final int FILECHOOSER_RESULTCODE = 1;
    /**
     * Last URL seen by shouldOverrideUrlLoading, already URL-decoded; back handling finishes the
     * screen when isFinish matches it.
     */
    private String currentShouldUrl = "";
    /**
     * Set when the countdown is cancelled, so an onFinish that still arrives does not close the
     * screen.
     */
    private boolean isCancel;
    /**
     * File Uri that camera intents were told to write to; it is the fallback upload result when
     * the picker returns no data.
     */
    private Uri imageUri;
    private String APP_CACHE_DIRNAME = "/webcache";
    private Intent intent = null;
    /**
     * Initial URL from the intent; also used by msgShare's page check and by the bind-car reload
     * in onActivityResult.
     */
    private String url = "";
    /**
     * Drives the close button setup and back handling; the values "人工客服" and "历史行程" get special
     * treatment.
     */
    private String titleName = "";
    private boolean mIsZixiuLipei;
    private String mShangfuMini;
    private String mShangfuMax;
    private View mIv_wechat, mIv_moments, mIv_message;
    /**
     * Header layout code applied by showHead; the default 5 matches no case there, so the header
     * stays as initData left it.
     */
    private int headType;
    RelativeLayout mRlShareTitle;
    private View mRlCommonTitle;
    private ImageView IVShare;
    /**
     * When true, no loading dialog is shown at start and onPageFinished closes one only if
     * mLoadingType is also true.
     */
    private boolean mCloseLoading;
    private NavigationSelectedDialog selectedDialog;//地图导航
    /**
     * When true, every page start opens the loading dialog and every page finish closes it.
     */
    private boolean mLoadingType;
    /**
     * Last URL passed to shouldOverrideUrlLoading after the early intercepts; onBackPressed
     * finishes at once when it is a bind-car or taste page.
     */
    private String moveCarUrl = "";
    /**
     * Set by the SMS door-god share so the next onStart reloads the page once and then clears the
     * flag.
     */
    private boolean mShouldReload;
    /**
     * Handles bridge URLs, activity results and HTTP responses that this class forwards to it.
     */
    private WebFunAdapter webFunAdapter;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initData because initData writes to the views it finds.
        // initNewSettings runs last, so its close listener replaces the one initTvClose set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_new);
        initView();
        initData();
        initNewSettings();
        //请自行替换appId
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Registration lets onMessageEvent receive payment and share results; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        // Built after initData has started loading. WebView callbacks arrive on the main thread
        // only after onCreate returns, so intercept() always finds the adapter set.
        webFunAdapter = new WebFunAdapter(this, mOkHttpUtils, mWebView);
        // The prize dialog is built once here and filled and shown only when a PRIZE_DIALOG
        // response with status 1 arrives.
        initPrizeDialog();
    }

    /**
     * 关闭事件
     */
    private void initNewSettings() {
        // Replaces the listener from initTvClose. When the intent type is "关闭分享" the button
        // (relabelled "分享" in initData) opens the share panel; otherwise it closes the screen.
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //为了使关闭和分享同时在一起
                if(!TextUtils.isEmpty(mType)&&"关闭分享".equals(mType)){
                    MobShareUtils.showShare(NewWebViewActivity.this,mShareTitle,mShareDes,"",mShareUrl,"",mShareMsgDes);
                }else{//普通关闭
                    // The repair-result flow opens RepairResultActivity with both shangfu bounds
                    // from the intent before finishing, so the user lands there instead of the
                    // previous screen.
                    if (mIsZixiuLipei) {
                        Intent intent = new Intent(NewWebViewActivity.this, RepairResultActivity.class);
                        intent.putExtra("shangfuMini", mShangfuMini);
                        intent.putExtra("shangfuMax", mShangfuMax);
                        startActivity(intent);
                        finish();
                    } else {
                        finish();
                    }
                }
            }
        });

        // The three icons in the share title bar call the same share helpers as the share dialog.
        mIv_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wxShare();
            }
        });

        mIv_moments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wxFriend();
            }
        });

        mIv_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                msgShare();
            }
        });
    }


    /**
     * 微信好友分享
     */
    private void wxShare() {
        // Any exception from the share call or the tracking call is printed and swallowed, so a
        // failed share leaves the page as it is.
        try {
            // Uses the share fields from the intent, or the values that the "start_shar" URL
            // intercept later wrote over them.
            MobShareUtils.showShare(null, NewWebViewActivity.this, mShareTitle, mShareDes, mSharePicUrl, mShareUrl, "微信好友");
            if (!TextUtils.isEmpty(shareBurySpot) && "埋点".equals(shareBurySpot)) {
                ZhugeSDK.getInstance().track(NewWebViewActivity.this, ZhugeSDKWechat);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 微信朋友圈分享
     */
    private void wxFriend() {
        try {
            MobShareUtils.showShare(null, NewWebViewActivity.this, mShareTitle, mShareDes, mSharePicUrl, mShareUrl, "微信朋友圈");
            if (!TextUtils.isEmpty(shareBurySpot) && "埋点".equals(shareBurySpot)) {
                ZhugeSDK.getInstance().track(NewWebViewActivity.this, ZhugeSDKFriendsRing);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 短信分享
     */
    private void msgShare() {
        try {
            // SMS share sends only mShareMsgDes; title, image and link are passed empty.
            MobShareUtils.showShare(null, NewWebViewActivity.this, "", mShareMsgDes, "", "", "短信");
            if (!TextUtils.isEmpty(shareBurySpot) && "埋点".equals(shareBurySpot)) {
                ZhugeSDK.getInstance().track(NewWebViewActivity.this, ZhugeSDKMessage);
            }
            // Matched against the initial intent URL, not the current page, so every page opened
            // from a door-god entry counts SMS shares.
            if (url.contains("html5/doorGod/main")) {//门神分享
                // mOkHttpMap is a map shared through the base class, so it is cleared first to
                // drop parameters from any earlier request.
                mOkHttpMap.clear();
                mOkHttpMap.put("type", "01");
                mOkHttpMap.put("carOwnerCode", getDesCarOwnerCode());
                mOkHttpMap.put("actionType", "timesRecord");  // timesRecord表示记录次数
                mOkHttpMap.put("shareType", "03");   //分享渠道：短信 03
                // The POST is made without a callback; whether it succeeds or fails, the page is
                // reloaded on the next onStart so it can show the new count.
                mOkHttpUtils.okHttpNoCallPost("http://service.example/WebContent/DoorGodServlet", "", mOkHttpMap);
                mShouldReload=true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化视图
     */
    private void initView() {
        mClose = (TextView) findViewById(R.id.tv_close);
        mTvBanmaSetting = (TextView) findViewById(R.id.tv_banma_setting);
        mRlShareTitle = (RelativeLayout) findViewById(R.id.rl_share_title);
        mIv_wechat = findViewById(R.id.iv_wechat);
        mIv_moments = findViewById(R.id.iv_moments);
        mIv_message = findViewById(R.id.iv_message);
        mRlCommonTitle = findViewById(R.id.title_layout);
        IVShare = (ImageView) findViewById(R.id.iv_share);
        // The back arrow in the share title bar walks the WebView history first and closes the
        // screen only when there is none.
        View share_back = findViewById(R.id.share_back);
        share_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
            }
        });

        mTvBanmaSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens another activity in this app's package by class name and passes it a
                // settings page URL that carries the device brand and package name as query
                // values.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setClassName(SystemUtil.getPackageName(), "com.belretra.third2zebrasetsdk.activity.MainWebViewActivity");
                intent.putExtra("url", "https://open.52banma.com/h5/product/drivehistory/driveset_sdk.html?channel=SDK-YG&brand=" + SystemUtil.getDeviceBrand() + "&appName=" + SystemUtil.getPackageName());
                startActivity(intent);
            }
        });

        mIvQuestion = (ImageView) findViewById(R.id.iv_question);
        mIvQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Records the Umeng event "safeDriving" before opening the safety page in
                // WebTouBaoActivity.
                MobclickAgent.onEvent(NewWebViewActivity.this, "safeDriving");//安全驾驶教育网页
                Intent intent = new Intent(NewWebViewActivity.this, WebTouBaoActivity.class);
                intent.putExtra("url", "http://service.example/WebContent/cams/html5/safeIsEmployee/project/safe_activity.html?accountNo=");
                intent.putExtra("type", "SafeToWebTouBao");
                startActivity(intent);
            }
        });
        mBackButton = (ImageView) findViewById(R.id.btn_back);
        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order matters: a matched guessing page closes the screen even when history
                // exists, and the customer-service exit prompt is shown only when there is no
                // history left.
                if (!TextUtils.isEmpty(currentShouldUrl) && isFinish(currentShouldUrl)) {
                    finish();
                } else if (mWebView.canGoBack()) {
                    mWebView.goBack();
                    // Going back restores the default close label and colour, because
                    // shouldOverrideUrlLoading may have changed them to "下次验证" for the
                    // return-visit page.
                    mClose.setText("关闭");
                    mClose.setTextColor(getResources().getColor(R.color.common_text_color));
                } else {
                    if (titleName.equals("人工客服")) {
                        showExitDialog();
                    } else {
                        finish();
                    }
                }
            }
        });


        mTitleName = (TextView) findViewById(R.id.title_name);
        tvSecod = (TextView) findViewById(R.id.tv_second);
        flEcall = (FrameLayout) findViewById(R.id.fl_ecall);
        mWebView = (WebView) findViewById(R.id.web_post);
        //获取ua标识
        String ua = mWebView.getSettings().getUserAgentString();
        //设置WebView的ua标识
        mWebView.getSettings().setUserAgentString(ua + ";CarLife");
    }


    private boolean isFinish(String currentShouldUrl) {
        try {
            // Both sides are lowercased, so the match ignores case; for example
            // ".../worldcup_guessing/main/rule.html?id=1" returns true. Any exception falls
            // through to false.
            String s = currentShouldUrl.toLowerCase();
            return s.contains("WorldCup_guessing/main/index.html".toLowerCase())
                    || s.contains("WorldCup_guessing/main/rule.html".toLowerCase())
                    || s.contains("WorldCup_guessing/main/request.html".toLowerCase())
                    || s.contains("WorldCup_guessing/main/guessing.html".toLowerCase());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void initData() {
        intent = getIntent();
        // "noClose" only relabels the close button as "下次验证" in blue; the button still closes the
        // screen.
        boolean noClose = this.intent.getBooleanExtra("noClose", false);
        if (noClose) {
            mClose.setText("下次验证");
            mClose.setTextColor(getResources().getColor(R.color.common_blue));
        }
        mCloseLoading = intent.getBooleanExtra("closeLoading", false);
        mIsZixiuLipei = intent.getBooleanExtra("isZixiuLipei", false);
        mShangfuMini = intent.getStringExtra("shangfuMini");
        mShangfuMax = intent.getStringExtra("shangfuMax");
        mLoadingType = intent.getBooleanExtra("loadingType", false);
        // Absent extras default to headType 5 (no header change) and intoType 0 (first-entry
        // labels).
        headType = intent.getIntExtra("headType", 5);
        intoType = intent.getIntExtra("intoType", 0);
        key = intent.getStringExtra("key");//进入活动代码
        // Must follow the reads of key and intoType, because initMark passes both to H5MarkUtil
        // before recording the entry event.
        initMark();
        if (this.intent.hasExtra("title_name")) {
            titleName = intent.getStringExtra("title_name");
            mTitleName.setText(titleName);
            // The history page hides the close button and shows the safety-question and
            // banma-setting buttons; every other title shows only the close button.
            if (titleName.equals("历史行程")){
                mClose.setVisibility(View.INVISIBLE);
                mIvQuestion.setVisibility(View.VISIBLE);
                mTvBanmaSetting.setVisibility(View.VISIBLE);
            }else{
                mClose.setVisibility(View.VISIBLE);
                mIvQuestion.setVisibility(View.GONE);
                mTvBanmaSetting.setVisibility(View.GONE);
            }
        } else {
            mTitleName.setText("");
        }
        // All WebView setup and loading happens only when a "url" extra exists; otherwise the
        // method only closes any loading dialog.
        if (this.intent.hasExtra("url")) {
            url = this.intent.getStringExtra("url");
            // The bind-car, taste and "resourceId=YGCX" pages hide the back arrow. Both sides are
            // lowercased, so the match ignores case; shouldOverrideUrlLoading applies the same
            // rule to later pages.
            if (!TextUtils.isEmpty(url) && url.toLowerCase().contains("ol-bindCar.html".toLowerCase()) || url.toLowerCase().contains("already-bindCar.html".toLowerCase()) ||
                    url.toLowerCase().contains("ol-taste.html".toLowerCase()) || url.toLowerCase().contains("qrcode-taste.html".toLowerCase()) ||
                    url.toLowerCase().contains("resourceId=YGCX".toLowerCase())) {
                mBackButton.setVisibility(View.GONE);
            } else {
                mBackButton.setVisibility(View.VISIBLE);
            }

            Logger.d("h5链接url = " + url);
            // The dialog opened here is closed in onPageFinished when mCloseLoading is false.
            if (!mCloseLoading) {
                DialogUtils.createLoadingDialog(this, "正在加载");
            }
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.getSettings().setUseWideViewPort(true);// 设置此属性，可任意比例缩放。大视图模式
            mWebView.getSettings().setAllowContentAccess(true);
            mWebView.getSettings().setAllowFileAccess(true);
            mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 将图片调整到适合webview的大小
            mWebView.getSettings().setLoadWithOverviewMode(true);
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);//默认缓存模式
            mWebView.getSettings().setDatabaseEnabled(true);
            // App cache lives under the app's private files directory, in the "/webcache"
            // subfolder.
            final String cacheDirPath = getFilesDir().getAbsolutePath() + APP_CACHE_DIRNAME;
            mWebView.getSettings().setAppCachePath(cacheDirPath);// 设置缓存路径
            mWebView.getSettings().setBuiltInZoomControls(true); // 设置显示缩放按钮
            mWebView.getSettings().setSavePassword(true); //保存密码
            mWebView.getSettings().setJavaScriptEnabled(true);//启用js
            mWebView.getSettings().setGeolocationEnabled(true); // 开启地理定位
            mWebView.getSettings().setAppCacheEnabled(true);//启用缓存
            mWebView.getSettings().setSupportZoom(true);//表示支持放大功能
            mWebView.getSettings().setSaveFormData(false); // 不保存用户输入的数据
            // The geolocation database is kept in the app-private "database" directory that getDir
            // creates if it is missing.
            String dir = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath(); // 设置定位的数据库路径
            mWebView.getSettings().setGeolocationDatabasePath(dir);
            mWebView.getSettings().setDomStorageEnabled(true); // 启用DOM存储
            mWebView.setWebViewClient(new MyWebViewClient());
            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    // Only the e-authorization mode starts the auto-close countdown, and only once
                    // progress reports 100.
                    if (newProgress == 100 && !TextUtils.isEmpty(accreditSourec)) {
                        startTick();
                    }
                }

                // These three overrides only delegate to the default JavaScript dialog handling.
                public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                    return super.onJsAlert(view, url, message, result);
                }

                public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                    return super.onJsConfirm(view, url, message, result);
                }

                public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                    return super.onJsPrompt(view, url, message, defaultValue, result);
                }

                @Override
                public void onReceivedTitle(WebView view, final String title) {
                    super.onReceivedTitle(view, title);
                    // The page's own title is shown only when neither the "title_name" nor the
                    // "title" extra supplied one.
                    if (TextUtils.isEmpty(titleName) && TextUtils.isEmpty(mTitle_name) && !TextUtils.isEmpty(title)) {
                        mTitleName.setText(title);
                    }
                }

                @Override
                public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                    // Returning true commits this screen to answering the callback, which
                    // onActivityResultAboveL does after take() launches the chooser.
                    uploadMessage = filePathCallback;
                    take();
                    return true;
                }

                @Override
                public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                    // WebUtil handles the location prompt for this origin before the default
                    // handling runs.
                    WebUtil.instance.askGeolocation(NewWebViewActivity.this, origin, callback);
                    super.onGeolocationPermissionsShowPrompt(origin, callback);
                }

            });


            // A placeholder that does not consume long presses; the image-saving listener set
            // further down replaces it.
            mWebView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    return false;
                }
            });

            //定位
            final String LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;
            // On Android M and later, a missing coarse-location grant triggers separate requests
            // for coarse and fine location, both with request code 1.
            try {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    int checkPermission = ContextCompat.checkSelfPermission(this, LOCATION);
                    if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{LOCATION}, 1);
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Loading starts before the share and payment extras are read below, but those reads
            // finish synchronously before any WebView callback can run.
            mWebView.loadUrl(url);
            // Picks the close behaviour by titleName; for most titles initNewSettings later
            // replaces this listener.
            initTvClose();
            if (null != intent) {
                try {
                    mIntentUrl = intent.getStringExtra("url");
                    mPaySuccessUrl = intent.getStringExtra("paySuccessUrl");
                    mPayErrorUrl = intent.getStringExtra("payFailureUrl");

                    mIntentUrl = intent.getStringExtra("url");
                    mTitle_name = intent.getStringExtra("title");
                    dynamicStateTitle = intent.getStringExtra("dynamicStateTitle");
                    mType = intent.getStringExtra("type");
                    mShareUrl = intent.getStringExtra("shareUrl");
                    mShareTitle = intent.getStringExtra("shareTitle");
                    mShareDes = intent.getStringExtra("shareDes");
                    mShareMsgDes = intent.getStringExtra("shareMsgDes");
                    shareBurySpot = intent.getStringExtra("shareBurySpot");//是否需要埋点 分享
                    ZhugeSDKWechat = intent.getStringExtra("ZhugeSDKWechat");
                    ZhugeSDKFriendsRing = intent.getStringExtra("ZhugeSDKFriendsRing");
                    ZhugeSDKMessage = intent.getStringExtra("ZhugeSDKMessage");
                    mSharePicUrl = intent.getStringExtra("sharePicUrl");
                    isneedshare = intent.getStringExtra("isneedshare");//是否需要显示分享
                    // A fixed default share title is used when the intent gives none, and empty
                    // descriptions become "" so the share calls never receive null text.
                    if (TextUtils.isEmpty(mShareTitle)) {
                        mShareTitle = "阳光车生活";
                    }
                    if (TextUtils.isEmpty(mShareDes)) {
                        mShareDes = "";
                    }
                    if (TextUtils.isEmpty(mShareMsgDes)) {
                        mShareMsgDes = "";
                    }
                    //下边是为了分享需要修改header
                    if (!TextUtils.isEmpty(mType) && "标题分享".equals(mType)) {//标题分享
                        mRlCommonTitle.setVisibility(View.GONE);
                        mRlShareTitle.setVisibility(View.VISIBLE);
                    } else {//普通左侧+右侧关闭
                        mRlCommonTitle.setVisibility(View.VISIBLE);
                        mRlShareTitle.setVisibility(View.GONE);
                    }
                    // Only the label changes here; initNewSettings' listener turns a tap into a
                    // share for this type.
                    if (!TextUtils.isEmpty(mType) && "关闭分享".equals(mType)) {
                        mClose.setText("分享");//关闭
                    }
                    if ("0".equals(isneedshare)) {//作为各个链接是否显示分享按钮的判断标准
                        mRlCommonTitle.setVisibility(View.GONE);
                        mRlShareTitle.setVisibility(View.VISIBLE);
                    } else {
                        mRlCommonTitle.setVisibility(View.VISIBLE);
                        mRlShareTitle.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The "title" extra wins over "title_name" for the text shown, though titleName still
            // drives the close and back rules.
            if (!TextUtils.isEmpty(mTitle_name)) mTitleName.setText(mTitle_name);
            //设置长按事件
            mWebView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // For image hits the hit-test extra is the image URL, which url2bitmap uses on
                    // a new thread so the download stays off the main thread.
                    final WebView.HitTestResult hitTestResult = mWebView.getHitTestResult();
                    // 如果是图片类型或者是带有图片链接的类型
                    if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                            hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(NewWebViewActivity.this);
                        builder.setTitle("提示");
                        builder.setMessage("保存图片到本地");
                        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                new Thread(new Runnable() {

                                    @Override
                                    public void run() {
                                        WebUtil.instance.url2bitmap(hitTestResult.getExtra(), NewWebViewActivity.this);
                                    }
                                }).start();
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        AlertDialog dialog = builder.create();
                        dialog.show();

                        // Returning true consumes the long press, so the WebView shows no default
                        // context menu for images.
                        return true;
                    }
                    return false;
                }
            });


            accreditSourec = "";//电子确权
            // Overwrites the "" set just above; a missing extra leaves null, which
            // TextUtils.isEmpty treats the same as empty.
            accreditSourec = intent.getStringExtra("accreditSourec");

            // In e-authorization mode flEcall replaces the common title bar, and tapping it closes
            // the screen at once; showHead in onStart may still change the header afterwards.
            if (!TextUtils.isEmpty(accreditSourec)) {
                mRlCommonTitle.setVisibility(View.GONE);
                flEcall.setVisibility(View.VISIBLE);
            } else {
                mRlCommonTitle.setVisibility(View.VISIBLE);
                flEcall.setVisibility(View.GONE);
            }

            flEcall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } else {
            // Without a URL nothing is loaded, so any loading dialog is dismissed here.
            DialogUtils.closeLoadingDialog(NewWebViewActivity.this);
        }
    }

    /**
     * 开始倒计时
     */
    private void startTick() {
        // Runs 4000 ms with a tick every 1000 ms; the label shows whole seconds by integer
        // division, so 3999 ms remaining reads "3s 跳过 >".
        countDownTimer = new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvSecod.setText(String.valueOf(millisUntilFinished / 1000) + "s 跳过 >");

            }

            @Override
            public void onFinish() {
                // Cancelling sets isCancel, so a finish that fires anyway does not close a screen
                // the user has moved on from.
                if (isCancel) {
                    return;
                }
                finish();
            }
        };
        countDownTimer.start();
    }


    private void initMark() {
        // The key and intoType read from the intent configure H5MarkUtil before the entry click is
        // recorded.
        H5MarkUtil.instance.init(key, intoType);
        H5MarkUtil.instance.mark(this, "点击", "-进入活动主页面");
    }

    /**
     * 设置关闭点击事件
     */
    private void initTvClose() {
        // "人工客服" asks for confirmation before leaving, "历史行程" hides the button, and every other
        // title closes directly.
        switch (titleName) {
            case "人工客服":
                mClose.setVisibility(View.VISIBLE);
                mClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showExitDialog();
                    }
                });
                break;
            case "历史行程":
                mClose.setVisibility(View.INVISIBLE);
                break;
            default:
                mClose.setVisibility(View.VISIBLE);
                mClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
                break;
        }
    }

    /**
     * 调起地图选择弹框
     *
     * @param lat
     * @param lng
     * @param address
     */

    private void initSelectdDialog(final String lat, final String lng, final String address) {
        try {
            // A new navigation dialog is created on each map request; the field keeps the latest
            // one so its click handler and the map launchers can dismiss it.
            selectedDialog = new NavigationSelectedDialog(NewWebViewActivity.this, R.style.choose_dialog);
            selectedDialog.show();
            setDialogListener(lat, lng, address);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setDialogListener(final String lat, final String lng, final String address) {
        try {
            // Coordinates stay strings until an option is tapped; Double.valueOf then parses them,
            // so "31.2" becomes 31.2.
            selectedDialog.setListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int i = v.getId();
                    switch (i) {
                        case R.id.tv_navigation_gd:
                            //调起高德
                            callGD(Double.valueOf(lat), Double.valueOf(lng), address);
                            break;
                        case R.id.tv_navigation_bd:
                            //调起百度
                            callBaidu(Double.valueOf(lat), Double.valueOf(lng));
                            break;
                        case R.id.tv_dialog_cancel:
                            selectedDialog.dismiss();
                            break;
                    }
                }
            });
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

    }

    /**
     * 调起高德地图
     *
     * @param lat
     * @param lng
     * @param address
     */

    private void callGD(double lat, double lng, String address) {
        try {
            // Builds a geo URI with the address as query; for example lat 31.2, lng 121.5 and
            // address "A" give "geo:31.2,121.5?q=A". The package below restricts it to one map
            // app, and any launch failure shows a not-installed toast.
            Uri mUri = Uri.parse("geo:" + lat + "," + lng + "?q=" + address);
            Intent intent = new Intent(Intent.ACTION_VIEW, mUri);
            intent.setPackage("com.autonavi.minimap");
            startActivity(intent);
            selectedDialog.dismiss();
        } catch (Exception e) {
            Toast.makeText(this, "您尚未安装高德地图", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 调起百度地图
     *
     * @param lat
     * @param lng
     */
    private void callBaidu(double lat, double lng) {
        try {
            // Installation is checked by package name first, so a missing app gets a toast instead
            // of a failed launch.
            if (SystemUtil.isAvilible(this, "com.baidu.BaiduMap")) {//传入指定应用包名
                try {
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(Uri.parse("baidumap://map/navi?location=" + lat + "," + lng));
                    startActivity(intent);
                    selectedDialog.dismiss();
                } catch (Exception e) {
                    Toast.makeText(this, "无法打开百度地图", Toast.LENGTH_LONG).show();
                    Log.e("intent", e.getMessage());
                }
            } else {//未安装
                Toast.makeText(this, "您尚未安装百度地图", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            LWLogUtils.d("url=" + url);
            // Checked before history, so bind-car and taste pages close the screen instead of
            // going back; moveCarUrl starts as "", which matches none of these markers.
            if (!TextUtils.isEmpty(moveCarUrl) && moveCarUrl.toLowerCase().contains("ol-bindCar.html".toLowerCase()) || moveCarUrl.toLowerCase().contains("already-bindCar.html".toLowerCase())
                    || moveCarUrl.toLowerCase().contains("ol-taste.html".toLowerCase()) || moveCarUrl.toLowerCase().contains("qrcode-taste.html".toLowerCase())
                    || moveCarUrl.toLowerCase().contains("resourceId=YGCX".toLowerCase())
                    ) {
                finish();
            } else if (!TextUtils.isEmpty(currentShouldUrl) && isFinish(currentShouldUrl)) {
                finish();
            }else if (mWebView.canGoBack()) {
                mWebView.goBack();
                mClose.setText("关闭");
                mClose.setTextColor(getResources().getColor(R.color.common_text_color));
            } else if (titleName.equals("人工客服")) {
                showExitDialog();
            } else {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 当跳转到人工客服时弹框提示是否确定退出
     */
    private void showExitDialog() {
        // The dialog cannot be dismissed by touching outside or by the back key, so the user must
        // pick one of its buttons.
        MyDialog.Builder builder = new MyDialog.Builder(this);
        builder.setTitleVisibility(View.GONE);
        builder.setMessage("退出后将收不到客服的回复\n信息哦，您确定吗？");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Lets the page run its closeWindow function before the screen finishes.
                mWebView.loadUrl("javascript:closeWindow()");
                finish();
                dialog.dismiss();
            }
        });
        MyDialog myDialog = builder.create();
        myDialog.setCanceledOnTouchOutside(false);
        myDialog.setCancelable(false);
        myDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The adapter sees every result first, including the chooser result handled below.
        webFunAdapter.onActivityResult(requestCode,resultCode,data);
        if (resultCode == 200) {
            mWebView.loadUrl(url + "&bindCar=1");
        }
        if (requestCode == FILECHOOSER_RESULTCODE) {
            try {
                // Returns early when no upload callback is waiting, for example when the chooser
                // was opened by something else.
                if (null == mUploadMessage && null == uploadMessage) return;
                // Null when the picker was cancelled or returned no data; the single-Uri branch
                // then falls back to the camera file in imageUri.
                final Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                // The multi-Uri callback takes priority; onActivityResultAboveL works out its
                // result from the raw intent.
                if (uploadMessage != null) {
                    onActivityResultAboveL(requestCode, resultCode, data);
                    // 5.0+之后
                } else if (mUploadMessage != null) {
                    // 5.0之前
                    Log.e("result", "" + result);
                    if (null == result) {
                        mUploadMessage.onReceiveValue(imageUri);
                        mUploadMessage = null;
                        Log.e("imageUri", "" + imageUri);
                    } else {
                        mUploadMessage.onReceiveValue(result);
                        mUploadMessage = null;
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    private void initPrizeDialog() {
        try {
            // Built once and reused; onOkHttpSuccess fills its texts and shows it.
            prizeDialog = new Dialog(this, R.style.choose_dialog);
            View views = LayoutInflater.from(this).inflate(R.layout.dialog_insurance_gift, null, false);
            tvPrizeTitle = (TextView) views.findViewById(R.id.tv_main_title);
            tvPrizeContent = (TextView) views.findViewById(R.id.tv_subheading_title);
            tvPrizePathOne = (TextView) views.findViewById(R.id.tv_content_one);
            tvPrizePathTwo = (TextView) views.findViewById(R.id.tv_content_two);
            tvPrizeBtn = (TextView) views.findViewById(R.id.tv_ticket);
            tvPrizeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button's action follows its server-set label: text containing "我知道" just
                    // closes, and text containing "去领" opens CouponsActivity first.
                    if (tvPrizeBtn.getText().toString().contains("我知道")) {
                        prizeDialog.dismiss();
                    } else if (tvPrizeBtn.getText().toString().contains("去领")) {
                        Intent i = new Intent(NewWebViewActivity.this, CouponsActivity.class);
                        startActivity(i);
                        prizeDialog.dismiss();
                    }

                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            prizeDialog.addContentView(views, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onOkHttpSuccess(String actionName, String s) {
        super.onOkHttpSuccess(actionName, s);
        // Only the response tagged "PRIZE_DIALOG" by getPrizeDialogData fills the prize dialog;
        // parse errors are printed and skipped.
        if (actionName.equals("PRIZE_DIALOG")) {
            try {
                JSONObject obj = new JSONObject(s);
                int status = obj.getInt("status");
                statue = status;
                // Only status 1 shows the dialog; every status is still saved in statue.
                if (status == 1) {
                    JSONObject data = obj.getJSONObject("data");
                    String title = data.getString("tootitle");
                    String content = data.getString("content");
                    String path = data.getString("path");
                    String btn = data.getString("toobtn");
                    // The path text is split on commas into two lines: "A,B" sets "A" and "B". A
                    // path without a comma leaves both lines as they were.
                    if (!TextUtils.isEmpty(path) && path.contains(",")) {
                        String[] paths = path.split(",");
                        if (paths.length > 1) {
                            if (!TextUtils.isEmpty(paths[0])) {
                                tvPrizePathOne.setText(paths[0]);
                            }
                            if (!TextUtils.isEmpty(paths[1])) {
                                tvPrizePathTwo.setText(paths[1]);
                            }
                        }
                    }

                    // Empty server fields keep the layout's existing text rather than blanking it.
                    if (!TextUtils.isEmpty(title)) {
                        tvPrizeTitle.setText(title);
                    }

                    if (!TextUtils.isEmpty(content)) {
                        tvPrizeContent.setText(content);
                    }

                    if (!TextUtils.isEmpty(btn)) {
                        tvPrizeBtn.setText(btn);
                    }

                    prizeDialog.show();

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Every response, prize or not, also goes to the adapter.
        webFunAdapter.onOkHttpSuccess(actionName, s);
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        // Only chooser results are handled, and only while a callback is waiting.
        if (requestCode != FILECHOOSER_RESULTCODE
                || uploadMessage == null)
            return;
        Uri[] results = null;
        // Cancelled or failed results leave results null and fall to the else branch below, which
        // sends null.
        if (resultCode == RESULT_OK) {
            if (data == null) {
                results = new Uri[]{imageUri};
            } else {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();

                // Multi-select results come as ClipData, giving one Uri per item.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }

                // A single data string, when present, replaces any ClipData list with that one
                // Uri.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        if (results != null) {
            uploadMessage.onReceiveValue(results);
            uploadMessage = null;
        } else {
            // An OK result with no usable Uris is taken to be the camera capture, so imageUri is
            // sent; any other result sends null. Each path clears the callback after answering it.
            uploadMessage.onReceiveValue(resultCode == RESULT_OK ? new Uri[]{imageUri} : null);
            uploadMessage = null;

        }
    }

    private void take() {
        try {
            // 指定存储路径：公共图片目录下的MyApp文件夹
            File imageStorageDir = new File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    , "MyApp");

            // 如果不存在，创建路径
            if (!imageStorageDir.exists()) {
                imageStorageDir.mkdirs();
            }
            // 创建临时文件（使用时间到毫秒级来拼接图片名称，避免重复）
            File file = new File(imageStorageDir + File.separator + "IMG_" + String.valueOf(System.currentTimeMillis())
                    + ".jpg");

            imageUri = Uri.fromFile(file);
            List<Intent> cameraIntents = new ArrayList<Intent>();
            final Intent captureIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
            final PackageManager packageManager = getPackageManager();
            final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
            // One camera intent is built for each activity that handles image capture, and each
            // one writes to imageUri.
            for (ResolveInfo res : listCam) {
                final String packageName = res.activityInfo.packageName;
                final Intent i = new Intent(captureIntent);
                i.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                i.setPackage(packageName);
                i.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                cameraIntents.add(i);
            }
            final Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            Intent chooserIntent = Intent.createChooser(i, "Image Chooser");
            // The camera intents become extra entries beside the gallery picker, so the user can
            // shoot or pick in one chooser.
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));
            startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 微信支付
     *
     * @param url
     */
    public void wxPay(String url) {
        try {
            // The URL is decoded first; a decode failure is printed and the raw URL is used.
            url = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The JSON payload is everything after the last "="; for example
        // "...start_wxpay?data={\"orderNo\":\"N1\",...}" yields the braces part, so the JSON
        // itself must contain no "=".
        String jsonData = url.substring(url.lastIndexOf("=") + 1, url.length());
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            String orderName = jsonObject.getString("orderName");
            String orderPrice = jsonObject.getString("orderPrice");
            String orderUrl = jsonObject.getString("orderUrl");
            // The order number is kept for onMessageEvent, which appends it to the payment success
            // URL.
            mOrderNo = jsonObject.getString("orderNo");
            goWXPay(orderName, orderPrice, orderUrl, mOrderNo);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when parsing fails, returning the WebView to the page that asked for payment.
        mWebView.goBack();
    }

    private void goWXPay(String productName, String payMoney, String url, String orderNo) {
        //调起微信支付
        GetPrepayIdTask getPrepayId = new GetPrepayIdTask(this, api, productName, payMoney, url, orderNo);
        getPrepayId.execute();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if ("微信支付成功".equals(event.name)) {
            if (!TextUtils.isEmpty(mType) && mType.equals("驾乘险") && !TextUtils.isEmpty(mPaySuccessUrl)) {
                String url = mPaySuccessUrl + "?ext1=" + mOrderNo;
                Logger.e("支付成功后的链接 : " + url);
                Intent intent = new Intent(this, PaySucsessErrorWebViewActivity.class);
                intent.putExtra("type", "驾乘险");
                intent.putExtra("url", url);
                startActivity(intent);
            }
            finish();
        } else if ("微信支付失败".equals(event.name)) {//微信支付失败
            // The failure URL is opened unchanged, with no order number appended.
            if (!TextUtils.isEmpty(mType) && mType.equals("驾乘险") && !TextUtils.isEmpty(mPayErrorUrl)) {
                String url = mPayErrorUrl;
                Intent intent = new Intent(this, PaySucsessErrorWebViewActivity.class);
                intent.putExtra("type", "驾乘险");
                intent.putExtra("url", url);
                startActivity(intent);
            }
            finish();
        } else if ("门神分享成功".equals(event.name)) {
            // A successful door-god share reloads the page so it shows the new state.
            mWebView.reload();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Resets the "jpushReceiverNoShowDialog" preference to false when this screen is
        // destroyed.
        PreferenceUtil.getInstance(this).setBoolean("jpushReceiverNoShowDialog", false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads once after an SMS door-god share, then clears the flag so later returns do not
        // reload.
        if (mShouldReload) {
            mShouldReload = false;
            mWebView.reload();
        }
        // Runs on every start, so a headType layout wins over the header choices made in initData.
        showHead();
    }

    /**
     * Checks run in a fixed order, and the first match returns true so the WebView does not load
     * that URL; anything unmatched returns false and loads normally.
     */
    class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                // Any navigation in e-authorization mode restores the common title and stops the
                // countdown, so the auto-close no longer fires.
                if (!TextUtils.isEmpty(accreditSourec)) {
                    flEcall.setVisibility(View.GONE);
                    mRlCommonTitle.setVisibility(View.VISIBLE);
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        isCancel = true;
                    }
                }
                // Coupon links open CouponsActivity. The "&"-separated parts supply managentId and
                // cardType, so "...reqType=x&managentId=12&cardType=3" gives "12" and "3"; both
                // stay "" unless both names appear.
                if (url.toLowerCase().contains("reloadcardvoucherlist".toLowerCase()) && url.toLowerCase().contains("reqType".toLowerCase())) {//优惠券跳转到我的卡劵
                    String managentId = "";
                    String cardType = "";
                    if (url.toLowerCase().contains("managentId".toLowerCase()) && url.toLowerCase().contains("cardType".toLowerCase())) {
                        String[] usernames = url.split("&");
                        for (int x = 0; x < usernames.length; x++) {
                            if (usernames[x].toLowerCase().contains("managentId".toLowerCase())) {
                                managentId = usernames[x].split("=")[1];
                            }
                            if (usernames[x].toLowerCase().contains("cardType".toLowerCase())) {
                                cardType = usernames[x].split("=")[1];
                            }
                        }
                    }
                    Intent intent = new Intent(NewWebViewActivity.this, CouponsActivity.class);
                    intent.putExtra("reqType", "clmsnewList");
                    intent.putExtra("managentId", managentId);
                    intent.putExtra("cardType", cardType);
                    startActivity(intent);
                    return true;
                }

                /**
                 * 拦截跳转到本地服务页面
                 * */
                if (url.toLowerCase().contains("jumplocalservice".toLowerCase()) && url.toLowerCase().contains("ordernumber=".toLowerCase())) {
                    String order_mumber;
                    String[] ordernumbers = url.split("ordernumber=");
                    if (ordernumbers[1].contains("&")) {
                        order_mumber = ordernumbers[1].split("&")[0];
                    } else {
                        order_mumber = ordernumbers[1];
                    }
                    Intent intent = new Intent(NewWebViewActivity.this, LocalizationHomeActivity.class);
                    intent.putExtra("ordernumber", DES.decrypt(order_mumber));
                    startActivity(intent);
                    EventBus.getDefault().post(new MessageEvent("updataIntent"));
                    return true;
                }
                /**
                 * H5 跳转到高德地图或者百度地图
                 * */
                if (url.toLowerCase().contains("mapnavigation".toLowerCase())) {

                    String latitude = "";
                    String longitude = "";
                    String adderss = "";
                    String[] usernames = url.split("&");
                    for (int x = 0; x < usernames.length; x++) {
                        if (usernames[x].toLowerCase().contains("latitude".toLowerCase())) {
                            latitude = usernames[x].split("latitude=")[1];
                        }
                        if (usernames[x].toLowerCase().contains("longitude".toLowerCase())) {
                            longitude = usernames[x].split("longitude=")[1];
                        }
                        if (usernames[x].toLowerCase().contains("adderss".toLowerCase())) {
                            adderss = usernames[x].split("adderss=")[1];
                        }
                    }
                    initSelectdDialog(latitude, longitude, adderss);
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The precise-price page starts the prize request but is still loaded, since this
            // check does not return.
            if (url.toLowerCase().contains("ncar/precisePrice/precisePrice.html".toLowerCase())) {//H5精算价格弹框
                getPrizeDialogData();
            }
            // Trip-history links open ZebraActivity in place of loading the page.
            if (url.toLowerCase().contains("jumphistoryxingcheng".toLowerCase())) {//车生活首页行程点击
                Intent i = new Intent(NewWebViewActivity.this, ZebraActivity.class);
                startActivity(i);
                return true;
            }
            // Recorded only for URLs that reach this point, so onBackPressed sees the last page
            // that was actually navigated to.
            moveCarUrl = url;
            Logger.e("newWebView中加载的链接 : " + url);
            // The adapter gets its chance before UMHybrid and the later checks; a true result
            // stops all further handling.
            if (webFunAdapter.intercept(url)) return true;

            try {
                Log.d("UMHybrid", "shouldOverrideUrlLoading url:" + url);
                // The decoded URL is saved for isFinish and handed to UMHybrid; a decode failure
                // leaves currentShouldUrl unchanged.
                String decodedURL = URLDecoder.decode(url, "UTF-8");
                currentShouldUrl = decodedURL;
                UMHybrid.getInstance(NewWebViewActivity.this).execute(decodedURL, view);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Same back-arrow rule as initData, applied to every page navigated to afterwards.
            if (!TextUtils.isEmpty(url) && url.toLowerCase().contains("ol-bindCar.html".toLowerCase()) || url.toLowerCase().contains("already-bindCar.html".toLowerCase()) ||
                    url.toLowerCase().contains("ol-taste.html".toLowerCase()) ||
                    url.toLowerCase().contains("qrcode-taste.html".toLowerCase()) || url.toLowerCase().contains("resourceId=YGCX".toLowerCase())) {//体验车界面
                mBackButton.setVisibility(View.GONE);
            } else {
                mBackButton.setVisibility(View.VISIBLE);
            }

            // Share links must list shareUrl, then "&shareTitle=", then "&shareDes=" last; each
            // value is URL-decoded into the share fields before the dialog opens without the SMS
            // option.
            if (url.toLowerCase().contains("start_shar".toLowerCase())&&url.toLowerCase().contains("imdadui".toLowerCase())) {
                try {
                    mShareUrl = URLDecoder.decode(url.split("shareUrl=")[1].split("&shareTitle=")[0], "UTF-8");
                    mShareTitle = URLDecoder.decode(url.split("shareTitle=")[1].split("&shareDes=")[0], "UTF-8");
                    mShareDes = URLDecoder.decode(url.split("shareDes=")[1], "UTF-8");
                    showShareDialog(true);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return true;
            }

            // The same gift-pack page opens the full share dialog for headType 4 and one without
            // the SMS option for headType 6.
            if (url.toLowerCase().contains("issharegiftpacks.html") && headType == 4) {//判断是否换油礼包分享要显示的title
                showShareDialog(false);
                return true;
            }else if(url.toLowerCase().contains("issharegiftpacks.html") && headType==6){//门神分享弹框
                showShareDialog(true);
                return true;
            }

            // This case opens the share dialog but does not return, so the URL also goes through
            // the remaining checks.
            if(url.contains("engineOilCard&&source=share")){//朋友圈专享
                showShareDialog(false);
            }
            //处理特殊链接在本地弹框
            if (url.contains("issharegiftpacks.html/?bindCarSource=giftPacks")) {
                showShareDialog(false);
                return true;
            }

            //处理尾部带start才需要跳转到登陆或者绑定邮箱页面
            if (url.contains("start_login")) {
                String pwd;
                String userName;
                String[] usernames = url.split("[=]");
                String[] pwds = usernames[1].split("[&]");
                userName = pwds[0];
                pwd = usernames[2];
                EngLog.d("userName", "userName=" + userName);
                if (userName.contains("@")) {
                    intent = new Intent(NewWebViewActivity.this, MailBingingActivity.class);
                    intent.putExtra("userName", userName);
                    intent.putExtra("uid", pwd);
                    startActivity(intent);
                } else {
                    intent = new Intent(NewWebViewActivity.this, PersonalLoginActivity.class);
                    intent.putExtra("userName", userName);
                    intent.putExtra("uid", pwd);
                    setResult(10040, intent);
                    finish();
                }
                return true;
            }
            // The whole URL is passed to wxPay, which reads the JSON after its last "=".
            if (url.contains("start_wxpay")) {//支付订单
                Logger.e("支付订单 web链接 " + url);
                wxPay(url);
                return true;
            }
            // A "moreins" flag posts the coupon-jump event and closes the screen.
            if (url.contains("insFlag=moreins")) {
                EventBus.getDefault().post(new MessageEvent("非车支付完成,跳转优惠"));
                finish();
                return true;
                /**
                 * 服务回访页面
                 */
            } else if (url.contains("retrunVisit/main/index.html")) {
                mClose.setText("下次验证");
                mClose.setTextColor(getResources().getColor(R.color.common_blue));
                return false;
            } else if (url.contains("retrunVisit/main/second.html")) {
                mClose.setText("关闭");
                mClose.setTextColor(getResources().getColor(R.color.common_text_color));
                return false;
            } else {
                Logger.e("支付订单 web链接 " + url);
                return false;
            }

        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            //  针对于有接口没有返回但是需要加载的功能加个开关即可
            if (mLoadingType) {
                // With loadingType set, each page load shows the dialog that onPageFinished
                // closes.
                DialogUtils.createLoadingDialog(NewWebViewActivity.this, "正在加载");
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            //调用js页面的setWebViewFlag
            view.loadUrl("javascript:setWebViewFlag()");
            // The dialog is closed unless closeLoading is set without loadingType; in that case
            // none was shown, so there is nothing to close.
            if (!mCloseLoading) {
                DialogUtils.closeLoadingDialog(NewWebViewActivity.this);
            } else {
                if (mLoadingType) {
                    DialogUtils.closeLoadingDialog(NewWebViewActivity.this);
                }
            }
            /**
             人工客服有时候显示是人工而不是动态标题
             */
            if (titleName.equals("人工客服")) {
                mTitleName.setText(view.getTitle());
            }

        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }


    }

    // 隐藏header
    private void showHead() {
        // Maps headType to a header layout: 0 blank, 1 close only, 2 share title bar, 3 text share
        // button, 4 and 6 image share button; other values leave the header unchanged.
        switch (headType) {
            case 0:
                blank();
                break;
            case 1:
                noShare();
                break;
            case 2:
                titleShare();
                break;
            case 3:
                textShare();
                break;
            case 4:
            case 6:
                imageShare();
                break;
            default:
                break;

        }
    }

    //    空白导航栏(关闭按钮和分享按钮皆不显示)
    private void blank() {
        // Hides the share bar, close button and share icon, leaving only what the common title bar
        // still shows.
        mRlShareTitle.setVisibility(View.GONE);
        mClose.setVisibility(View.GONE);
        IVShare.setVisibility(View.GONE);
    }

    //    隐藏分享按钮(只剩关闭按钮)
    private void noShare() {
        mRlShareTitle.setVisibility(View.GONE);
        mClose.setVisibility(View.VISIBLE);
        IVShare.setVisibility(View.GONE);
        mClose.setText("关闭");
        // Replaces any earlier close listener with a plain finish.
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //    隐藏关闭按钮(分享按钮为标题)
    private void titleShare() {
        // Swaps the common title bar for the share title bar with its three icons.
        mRlShareTitle.setVisibility(View.VISIBLE);
        mRlCommonTitle.setVisibility(View.GONE);
        mClose.setVisibility(View.GONE);
        IVShare.setVisibility(View.GONE);
    }

    //    关闭按钮打开分享面板(分享按钮为文字)
    private void textShare() {
        mRlShareTitle.setVisibility(View.GONE);
        mClose.setVisibility(View.VISIBLE);
        mClose.setText("分享");
        // The close button now opens the full share dialog instead of closing.
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog(false);
            }
        });
        IVShare.setVisibility(View.GONE);
    }

    //    分享按钮打开分享面板(分享按钮为图片)
    private void imageShare() {
        mRlShareTitle.setVisibility(View.GONE);
        mClose.setVisibility(View.GONE);
        IVShare.setVisibility(View.VISIBLE);
        IVShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // headType 6 opens the share dialog without its SMS option; 4 opens it in full.
                if (headType == 6) {
                    showShareDialog(true);
                } else {
                    showShareDialog(false);
                }
            }
        });
    }

    private void showShareDialog(boolean isHide) {
        // Each opening of the share panel is recorded before the dialog is built.
        H5MarkUtil.instance.mark(this, "-点击分享");
        // Each share button runs its share helper, records a mark whose text depends on intoType,
        // then dismisses the current dialog.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ll_wx_share:
                        wxShare();
                        if (intoType == 0) {
                            H5MarkUtil.instance.mark(NewWebViewActivity.this, "-点击微信好友分享");
                        } else {
                            H5MarkUtil.instance.mark(NewWebViewActivity.this, "-活动主页面-点击去邀请-点击微信好友分享");
                        }

                        dialog.dismiss();
                        break;
                    case R.id.ll_friend_share:
                        wxFriend();
                        if (intoType == 0) {
                            H5MarkUtil.instance.mark(NewWebViewActivity.this, "-点击朋友圈分享");
                        } else {
                            H5MarkUtil.instance.mark(NewWebViewActivity.this, "-活动主页面-点击去邀请-点击朋友圈分享");
                        }
                        dialog.dismiss();
                        break;
                    case R.id.ll_msg_share:
                        msgShare();
                        if (intoType == 0) {
                            H5MarkUtil.instance.mark(NewWebViewActivity.this, "-点击短信分享");
                        } else {
                            H5MarkUtil.instance.mark(NewWebViewActivity.this, "-活动主页面-点击去邀请-点击短信分享");
                        }
                        dialog.dismiss();
                        break;
                }
            }
        };

        // A new dialog is created on each call, and the field points to the newest one, which the
        // listener dismisses.
        dialog = new HtmlShareDialog(this, R.style.choose_dialog, listener);
        dialog.show();
        // When true, the SMS share entry is hidden.
        if (isHide) {//如果header上的分享按钮显示为true,则需要隐藏另一个分享文字了
            dialog.hideMessage();
        }
    }

    /**
     * 获取精算的弹框
     */
    private void getPrizeDialogData() {
        try {
            // Returns without a request when the base class has no HTTP helper.
            if (mOkHttpUtils == null) {
                return;
            }
            Map<String, String> map = new HashMap<>();
            map.put("carOwnerCode", getDesCarOwnerCode());
            // The "PRIZE_DIALOG" action name routes the response to the prize branch in
            // onOkHttpSuccess.
            mOkHttpUtils.postParmas("http://service.example/WebContent/ThreegoodMannersServlet", "PRIZE_DIALOG", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
