/*
 * Hosts a web page in a WebView and connects it to native features: WeChat payment, sharing, a
 * camera capture flow and PDF viewing. onCreate reads the launching intent into fields and binds
 * views, then posts MSG_INIT_UI so that init() builds the WebView 10 ms later. Navigated URLs pass
 * through analytics, payment, camera and exit checks. shouldInterceptRequest hands PDF links to
 * one background thread, which saves the file and reopens it in the bundled pdf.js viewer. Results
 * come back through onActivityResult, EasyPermissions callbacks and EventBus messages, and
 * mWebView stays null until init has run.
 */
package com.calvolia.mscapp.carlife.newpackage.view;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.http.OkHttpUtils;
import com.calvolia.mscapp.carlife.newpackage.ui.Umeng.UMHybrid;
import com.calvolia.mscapp.carlife.newpackage.ui.repair.RepairResultActivity;
import com.calvolia.mscapp.carlife.newpackage.ui.suiping.SuipingActivity6;
import com.calvolia.mscapp.carlife.newpackage.utils.SystemUtil;
import com.calvolia.mscapp.carlife.newpackage.utils.eventbus.MessageEvent;
import com.calvolia.mscapp.carlife.utils.MobShareUtils;
import com.calvolia.mscapp.carlife.utils.PreferenceUtil;
import com.calvolia.mscapp.carlife.wxapi.wxpay.http.GetPrepayIdTask;
import com.orhanobut.logger.Logger;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.utils.TbsLog;
import com.umeng.analytics.MobclickAgent;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements PermissionCallbacks so that denial results, forwarded from onRequestPermissionsResult
 * through EasyPermissions, reach onPermissionsDenied.
 */
public class CommonX5WebViewActivity extends Activity implements EasyPermissions.PermissionCallbacks{
    private static final String TAG = "X5_Demo";

    /**
     * Message codes handled by CommonX5WebViewHandler: 0 loads the next test page and 1 runs
     * init().
     */
    public static final int MSG_OPEN_TEST_URL = 0;
    public static final int MSG_INIT_UI = 1;
    /**
     * Request code for the capture screen; its result arrives with result code 1002 rather than
     * RESULT_OK.
     */
    private final int TAKE_PICTURE_SUIPING = 1001;
    private static final int MAX_LENGTH = 14;
    /**
     * Gates msgOpenTestUrl; while it is false, the message posted 5 seconds after each page load
     * does nothing.
     */
    private boolean mNeedTestPage = false;

    private final int disable = 120;
    private final int enable = 255;

    private ProgressBar mPageLoadingProgressBar = null;
    /**
     * Pending file-chooser callback; onActivityResult answers it with the picked Uri (request 0)
     * or with null on cancel, then clears it so it is answered only once.
     */
    private ValueCallback<Uri> uploadFile;

    @Bind(R.id.close)
    TextView mClose;
    @Bind(R.id.x5_web_title)
    TextView mTitle;
    @Bind(R.id.rl_common_title)
    RelativeLayout mRlCommonTitle;
    @Bind(R.id.rl_share_title)
    RelativeLayout mRlShareTitle;
    private final int RC_CAMERA_AND_SAVE=1668 ;
    /**
     * WeChat API handle created in onCreate and passed to GetPrepayIdTask by goWXPay.
     */
    private IWXAPI api;

    /**
     * Created in init rather than in onCreate, so it is null until MSG_INIT_UI has been handled.
     */
    private WebView mWebView;
    private ViewGroup mViewParent;

    private String mIntentUrl;
    private String mTitle_name;
    private String mType;
    private String mShareUrl;
    private String mShareTitle;
    private String mShareDes;
    private String mShareMsgDes;
    /**
     * When true, the loading dialog is neither shown in init nor closed in onPageFinished;
     * onReceivedError still closes it.
     */
    private boolean mCloseLoading;
    /**
     * When true, the close button opens RepairResultActivity with the mShangfuMini/mShangfuMax
     * range before finishing.
     */
    private boolean mIsZixiuLipei;
    private String mShangfuMini;
    private String mShangfuMax;
    /**
     * Only the exact value "埋点" turns on Zhuge tracking of share clicks, using the event names
     * held in the three fields below.
     */
    private String shareBurySpot;
    private String ZhugeSDKWechat;
    private String ZhugeSDKFriendsRing;
    private String ZhugeSDKMessage;

    /**
     * A single worker thread, so PDF downloads run one at a time and take turns writing the shared
     * output file.
     */
    private ExecutorService singleThreadExecutor;
    /**
     * Written by shouldInterceptRequest just before a download is queued, and read by download()
     * on the worker thread.
     */
    private String downloadUrl = "";
    boolean m_selected[] = { true, true, true, true, false, false, true };
    /**
     * Set after a message share on the doorGod page; onStart consumes it to reload the page once
     * when the user returns.
     */
    private boolean mShouldReload;
    private String mSharePicUrl;
    /**
     * Title from the intent that, when present, overrides mTitle_name in onCreate.
     */
    private String dynamicStateTitle;

    /**
     * Runs on the main thread through EventBus. The payment-success event closes the screen, the
     * share-success event reloads the page, and any other name is ignored. Registration happens at
     * the end of onCreate and is undone in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if ("微信支付成功".equals(messageEvent.name)) {
            finish();
        } else if ("门神分享成功".equals(messageEvent.name)) {
            mWebView.reload();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // The hardware-acceleration flag is set only on API 11 and above; the SDK string parse is
        // wrapped so that a failure just leaves the flag unset.
        try {
            if (Integer.parseInt(Build.VERSION.SDK) >= 11) {
                getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Created before init runs, so shouldInterceptRequest always has an executor on which to
        // queue PDF downloads.
        singleThreadExecutor = Executors.newSingleThreadExecutor();
        setContentView(R.layout.activity_x5_webview);
        // Binding must come before getIntentData, which changes the visibility and text of the
        // bound title views.
        ButterKnife.bind(this);
        getIntentData();
        // Container that receives the WebView; it must be assigned before MSG_INIT_UI runs init().
        mViewParent = (ViewGroup) findViewById(R.id.webView1);

        if (!TextUtils.isEmpty(mTitle_name)) {
            mTitle.setText(mTitle_name);
        }
        // Checked second, so dynamicStateTitle wins when both titles are given.
        if (!TextUtils.isEmpty(dynamicStateTitle)) {
            mTitle.setText(dynamicStateTitle);
        }
        // The init message is handled only after onCreate has returned; until then mWebView is
        // null.
        mTestHandler.sendEmptyMessageDelayed(MSG_INIT_UI, 10);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");

        MobclickAgent.setDebugMode(false);
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setSessionContinueMillis(1000);
        EventBus.getDefault().register(this);
    }

    /**
     * Copies the intent extras into fields and picks the title bar and close-button label from
     * mType. Empty share texts get defaults, so later share calls receive non-null text. The whole
     * body sits in one try, so an exception in any step skips every step after it.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            try {
                mIntentUrl = intent.getStringExtra("url");
                mTitle_name = intent.getStringExtra("title");
                dynamicStateTitle = intent.getStringExtra("dynamicStateTitle");
                mType = intent.getStringExtra("type");
                mShareUrl = intent.getStringExtra("shareUrl");
                mShareTitle = intent.getStringExtra("shareTitle");
                mShareDes = intent.getStringExtra("shareDes");
                mShareMsgDes = intent.getStringExtra("shareMsgDes");
                mCloseLoading = intent.getBooleanExtra("closeLoading", false);
                mIsZixiuLipei = intent.getBooleanExtra("isZixiuLipei", false);
                mShangfuMini = intent.getStringExtra("shangfuMini");
                mShangfuMax = intent.getStringExtra("shangfuMax");
                shareBurySpot = intent.getStringExtra("shareBurySpot");
                ZhugeSDKWechat = intent.getStringExtra("ZhugeSDKWechat");
                ZhugeSDKFriendsRing = intent.getStringExtra("ZhugeSDKFriendsRing");
                ZhugeSDKMessage = intent.getStringExtra("ZhugeSDKMessage");
                mSharePicUrl = intent.getStringExtra("sharePicUrl");
                if (TextUtils.isEmpty(mShareTitle)) {
                    mShareTitle = "示例出行";
                }
                if (TextUtils.isEmpty(mShareDes)) {
                    mShareDes = "";
                }
                if (TextUtils.isEmpty(mShareMsgDes)) {
                    mShareMsgDes = "";
                }

                // The share-style title bar replaces the common one only for this type; any other
                // type, or no type, shows the common bar.
                if (!TextUtils.isEmpty(mType) && "标题分享".equals(mType)) {
                    mRlCommonTitle.setVisibility(View.GONE);
                    mRlShareTitle.setVisibility(View.VISIBLE);
                } else {
                    mRlCommonTitle.setVisibility(View.VISIBLE);
                    mRlShareTitle.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(mType) && "关闭分享".equals(mType)) {
                    mClose.setText("分享");
                }

                if (!TextUtils.isEmpty(mType) && "车险保单验证通知".equals(mType)) {
                    mClose.setText("下次验证");
                }

                // Checked last, so for this URL it sets the label to share and hides the common
                // bar whatever mType chose earlier.
                if (mIntentUrl.contains("engineOilCard")) {
                    mClose.setText("分享");
                    mRlCommonTitle.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the WebView inside mViewParent, installs the client callbacks, configures settings
     * and the JavaScript bridge, then loads mIntentUrl. It must run after getIntentData and on the
     * main thread, and posting MSG_INIT_UI from onCreate gives both.
     */
    private void init() {
        mWebView = new WebView(this, null);
        mViewParent.addView(mWebView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

                if (url.endsWith(".pdf") && !url.endsWith("invoice.pdf")) {

                    try {
                        downloadUrl = URLDecoder.decode(url, "UTF-8");
                        singleThreadExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                String savePath = download();
                                final String pdfUrl = savePath;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The viewer page is opened only on API 19 and above;
                                        // older devices still get the download.
                                        if (Build.VERSION.SDK_INT >= 19) {
                                            mWebView.loadUrl("file:///android_asset/pdfjs/web/viewer.html?file="
                                                    + pdfUrl);
                                        }
                                    }
                                });

                            }
                        });
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                Logger.e("CommonX5WebViewActivity 加载时的链接 : " + url);
                try {
                    Log.d("UMHybrid", "shouldOverrideUrlLoading url:" + url);
                    String decodedUrl = URLDecoder.decode(url, "UTF-8");
                    UMHybrid.getInstance(CommonX5WebViewActivity.this).execute(decodedUrl, webView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Payment links are consumed here and never loaded.
                if (wxPay(url)) {
                    return true;
                }
                // The camera link is honoured only when the shown title contains this product
                // name; the title comes from the intent or from the page.
                String title =mTitle.getText().toString();
                if (!TextUtils.isEmpty(title)&&title.contains("碎屏险")){
                    if (url.contains("0penCamera?flag=zhongbao")) {
                        checkNeedPerms();
                        return true;
                    }
                }
                // Posts an event for other listeners and closes this screen instead of loading the
                // page.
                if (url.contains("insFlag=moreins")) {
                    EventBus.getDefault().post(new MessageEvent("非车支付完成,跳转优惠"));
                    finish();
                    return true;
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                webView.loadUrl("javascript:setWebViewFlag()");
                if (url != null && url.contains("/weather.html")) {
                    MobclickAgent.onPageStart("CommonX5WebViewActivity");
                }

                if (!mCloseLoading) {
                    DialogUtils.closeLoadingDialog(CommonX5WebViewActivity.this);
                }

                mTestHandler.sendEmptyMessageDelayed(MSG_OPEN_TEST_URL, 5000);
            }


            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                DialogUtils.closeLoadingDialog(CommonX5WebViewActivity.this);
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                if (TextUtils.isEmpty(mTitle_name) && !TextUtils.isEmpty(title)) {
                    mTitle.setText(title);
                }
            }
        });

        WebSettings webSetting = mWebView.getSettings();
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        // Cache, database and geolocation data go to app directories from getDir with mode 0,
        // which is MODE_PRIVATE.
        webSetting.setAppCachePath(this.getDir("appcache", 0).getPath());
        webSetting.setDatabasePath(this.getDir("databases", 0).getPath());
        webSetting.setGeolocationDatabasePath(this.getDir("geolocation", 0).getPath());
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        long time = System.currentTimeMillis();

        mWebView.getSettings().setSavePassword(false);// 密码保存监听去掉
        mWebView.getSettings().setAllowFileAccessFromFileURLs(true);// 允许内容访问以file://开头的资源url
        mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDisplayZoomControls(false);

        // Exposes AndroidtoJs to page scripts as window.android, so a page can call android.back()
        // to close this screen.
        mWebView.addJavascriptInterface(new AndroidtoJs(), "android");//这里注入一个对象，对象中带有供给网页调用的本地方法

        // The dialog opened here is closed in onPageFinished or onReceivedError.
        if (!mCloseLoading) {
            DialogUtils.createLoadingDialog(this, "正在加载");
        }
        // With no URL, nothing is loaded and the cookie sync below is skipped.
        if (TextUtils.isEmpty(mIntentUrl)) {
            TbsLog.e(TAG, "未接收到网址");
            return;
        }
        mWebView.loadUrl(mIntentUrl);
        TbsLog.d("time-cost", "cost time: " + (System.currentTimeMillis() - time));
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView != null && mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            } else {
                return super.onKeyDown(keyCode, keyEvent);
            }
        } else {
            return super.onKeyDown(keyCode, keyEvent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        TbsLog.d(TAG, "onActivityResult, requestCode:" + requestCode + ",resultCode:" + resultCode);
        if (RESULT_OK == resultCode) {
            if (0 == requestCode) {
                if (null == uploadFile)
                    return;
                Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
                uploadFile.onReceiveValue(result);
                uploadFile = null;
            }
        } else if (RESULT_CANCELED == resultCode && requestCode != 16061) {
            if (null != uploadFile) {
                uploadFile.onReceiveValue(null);
                uploadFile = null;
            }
        }else if (requestCode==TAKE_PICTURE_SUIPING&&resultCode==1002){
            try {
                String picUrl= intent.getStringExtra("picUrl");
                String random_num = intent.getStringExtra("random_num");
                // Builds label,value pairs, each ended by ';'. For example, a code of 1234 gives
                // "验证码,1234;" followed by "图片URL," plus picUrl and ';'. The whole string is passed
                // to the page's end_Camera function.
                String str = "手机类型,android" + ";" + "手机品牌," + SystemUtil.getDeviceBrand()+ ";" + "手机型号,"
                        + SystemUtil.getSystemModel()+ ";" + "IMEI,"
                        + SystemUtil.getIMEI(this)+ ";" + "验证码,"
                        + random_num+";" +"图片URL,"
                        + picUrl+";";
                mWebView.loadUrl("javascript:end_Camera('" + str + "')");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if (requestCode==16061){//重新调取权限
            checkNeedPerms();
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        if (intent == null || mWebView == null || intent.getData() == null) {
            return;
        }
        mWebView.loadUrl(intent.getData().toString());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending messages are removed so that a delayed test-page or init message cannot run
        // against the destroyed WebView.
        if (mTestHandler != null) {
            mTestHandler.removeCallbacksAndMessages(null);
        }

        if (mWebView != null) {
            mWebView.destroy();
        }
        EventBus.getDefault().unregister(this);
        PreferenceUtil.getInstance(this).setBoolean("jpushReceiverNoShowDialog", false);
    }

    /**
     * Static and holding the activity only through a WeakReference, so messages waiting in the
     * queue do not keep a finished activity alive; it dispatches the two message codes to
     * msgOpenTestUrl and msgInitUi.
     */
    private static class CommonX5WebViewHandler extends Handler {
        private WeakReference<CommonX5WebViewActivity> weakReference;

        private CommonX5WebViewHandler(CommonX5WebViewActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_OPEN_TEST_URL:
                    weakReference.get().msgOpenTestUrl();
                    break;
                case MSG_INIT_UI:
                    weakReference.get().msgInitUi();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Assigned during instance construction, before onCreate runs, so onCreate can post
     * MSG_INIT_UI on it.
     */
    private Handler mTestHandler = new CommonX5WebViewHandler(this);

    private final int mUrlStartNum = 0;
    /**
     * Index of the next test page, starting at mUrlStartNum (0).
     */
    private int mCurrentUrl = mUrlStartNum;

    /**
     * Loads outputHtml/html/n.html from sdcard for n = mCurrentUrl, then increments n, so
     * successive calls load 0.html, 1.html, 2.html. It does nothing while mNeedTestPage is false,
     * and each page load schedules the next call 5 seconds later through onPageFinished.
     */
    private void msgOpenTestUrl() {
        if (!mNeedTestPage) {
            return;
        }
        String testUrl = "file:///sdcard/outputHtml/html/" + Integer.toString(mCurrentUrl) + ".html";
        if (mWebView != null) {
            mWebView.loadUrl(testUrl);
        }
        mCurrentUrl++;
    }

    private void msgInitUi() {
        init();
    }

    @OnClick({R.id.close, R.id.x5_web_back, R.id.iv_wechat, R.id.iv_moments, R.id.iv_message, R.id.share_back})
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                // Both back buttons, one on the common title bar and one on the share title bar,
                // step back through the history and finish only when none is left.
                case R.id.x5_web_back:
                case R.id.share_back:
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();
                    } else {
                        finish();
                    }
                    break;
                // Opens the share sheet when mType asks for sharing, opens the repair result with
                // the range when mIsZixiuLipei is set, and otherwise just closes.
                case R.id.close:
                    if (!TextUtils.isEmpty(mType) && "关闭分享".equals(mType)) {
                        MobShareUtils.showShare(this, mShareTitle, mShareDes, "", mShareUrl, "", mShareMsgDes);
                    } else if (mIsZixiuLipei) {
                        Intent intent2 = new Intent(this, RepairResultActivity.class);
                        intent2.putExtra("shangfuMini", mShangfuMini);
                        intent2.putExtra("shangfuMax", mShangfuMax);
                        startActivity(intent2);
                        finish();
                    }else{
                        finish();
                    }
                    break;
                case R.id.iv_wechat:
                    MobShareUtils.showShare(null, this, mShareTitle, mShareDes, mSharePicUrl, mShareUrl, "微信好友");
                    // Tracking happens only when shareBurySpot equals the marker value; the event
                    // name comes from the matching intent extra.
                    if (!TextUtils.isEmpty(shareBurySpot) && "埋点".equals(shareBurySpot)) {
                        ZhugeSDK.getInstance().track(this, ZhugeSDKWechat);
                    }
                    break;
                case R.id.iv_moments:
                    MobShareUtils.showShare(null, this, mShareTitle, mShareDes, mSharePicUrl, mShareUrl, "微信朋友圈");
                    if (!TextUtils.isEmpty(shareBurySpot) && "埋点".equals(shareBurySpot)) {
                        ZhugeSDK.getInstance().track(this, ZhugeSDKFriendsRing);
                    }
                    break;
                case R.id.iv_message:
                    MobShareUtils.showShare(null, this, "", mShareMsgDes, "", "", "短信");
                    if (!TextUtils.isEmpty(shareBurySpot) && "埋点".equals(shareBurySpot)) {
                        ZhugeSDK.getInstance().track(this, ZhugeSDKMessage);
                    }

                    // On the doorGod page, a message share is also posted to the server, and
                    // mShouldReload makes onStart reload the page after the share UI returns.
                    if (mIntentUrl.contains("html5/doorGod/main")) {
                        HashMap<String, String> mOkHttpMap = new HashMap<>();
                        mOkHttpMap.put("type", "01");
                        mOkHttpMap.put("carOwnerCode", SystemUtil.getDesCarOwnerCode(this));
                        mOkHttpMap.put("actionType", "timesRecord");
                        mOkHttpMap.put("shareType", "03");
                        OkHttpUtils okHttpUtils = new OkHttpUtils(this);
                        okHttpUtils.okHttpNoCallPost("http://ecarowner.example/WebContent/DoorGodServlet", "", mOkHttpMap);
                        mShouldReload = true;
                    }

                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false unless the URL contains start_wxpay. The decoded URL's text after its last '='
     * must be a JSON object with orderName, orderPrice, orderUrl and orderNo; for example,
     * ...start_wxpay?data={"orderName":"A",...} yields the object text. A JSON error skips payment
     * but still goes back and returns true, so the link is never loaded.
     */
    public boolean wxPay(String url) {
        if (url.contains("start_wxpay")) {
            try {
                url = URLDecoder.decode(url, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            Log.i("tag", "URL=" + url);
            String jsonData = url.substring(url.lastIndexOf("=") + 1, url.length());
            Log.i("tag", "jsonData=" + jsonData);
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                String orderName = jsonObject.getString("orderName");
                String orderPrice = jsonObject.getString("orderPrice");
                String orderUrl = jsonObject.getString("orderUrl");
                String orderNo = jsonObject.getString("orderNo");
                Log.i("tag", "orderName=" + orderName + " orderPrice=" + orderPrice + " orderUrl=" + orderUrl
                        + " orderNo" + orderNo);
                goWXPay(orderName, orderPrice, orderUrl, orderNo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Goes back one page in the WebView history once the link has been handled.
            mWebView.goBack();
            return true;
        }
        return false;
    }

    private void goWXPay(String orderName, String orderPrice, String orderUrl, String orderNo) {
        // Builds the task from the order fields and the api handle created in onCreate, then
        // starts it.
        GetPrepayIdTask getPrepayId = new GetPrepayIdTask(this, api, orderName, orderPrice, orderUrl, orderNo);
        getPrepayId.execute();
    }

    public class AndroidtoJs{ //定义JS需要调用的方法

        @JavascriptInterface
        public void back() {
            finish();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @AfterPermissionGranted(RC_CAMERA_AND_SAVE)
    private void checkNeedPerms() {
        String[] perms = { Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE };
        if (EasyPermissions.hasPermissions(this, perms)) {
            Intent intent = new Intent(this, SuipingActivity6.class);
            startActivityForResult(intent,TAKE_PICTURE_SUIPING);
        } else {
            EasyPermissions.requestPermissions(this, "示例出行需要拍照/存储权限,才能正常使用碎屏险功能", RC_CAMERA_AND_SAVE,
                    perms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this, "如果没有拍照/存储权限，将无法正常使用碎屏险功能，请到设置中开启权限")
            .setTitle("权限要求")
            .setPositiveButton("设置")
            .setNegativeButton("取消",   new DialogInterface.OnClickListener() {@Override
                public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }})
            .setRequestCode(16061)
            .build()
            .show();
        } else {
            Toast.makeText(this, "未能获取拍照/存储权限，无法正常使用碎屏险功能", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session timing pairs this onResume call with the onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mShouldReload) {
            mShouldReload = false;
            mWebView.reload();
        }
    }

    /**
     * Streams downloadUrl into MyDownLoad/invoice.pdf on external storage in 1024-byte chunks,
     * replacing any earlier copy, and returns that path. Any exception makes it return null. It
     * runs on the single-thread executor, so only one download writes the file at a time.
     */
    private String download() {
        try {
            URL url = null;
            // PDF文件
            url = new URL(downloadUrl);
            URLConnection conn = null;
            conn = url.openConnection();
            InputStream is = conn.getInputStream();
            conn.getContentLength();

            // SD卡目录
            String saveDir = Environment.getExternalStorageDirectory() + "/MyDownLoad/";
            // 如果不存在，创建
            File file = new File(saveDir);
            if (!file.exists()) {
                // mkdir creates only this last directory level.
                file.mkdir();
            }
            // 保存文件名
            String fileName = saveDir + "invoice.pdf";
            File file2 = new File(fileName);
            if (file2.exists()) {
                // Because the file name is fixed, each download replaces the previous PDF.
                file2.delete();
            }

            int len = 0;
            byte[] bs = new byte[1024];

            OutputStream os = null;
            os = new FileOutputStream(fileName);
            // read returns -1 at the end of the stream, and each write copies only the len bytes
            // actually read.
            while ((len = is.read(bs)) != -1) {
                os.write(bs, 0, len);
            }
            os.close();
            is.close();
            return fileName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
