/*
 * Hosts an H5 page in a WebView and connects it to native screens, sharing, payment and card
 * scanning. onCreate wires views, reads the launching intent's extras (title, header style, back
 * mode, share texts, pay URLs), sets up the WebView and loads the "url" extra. MyWebViewClient
 * inspects every navigation for marker strings such as tel:, start_ocr, start_wxpay, start_login
 * and goBindCar, and returns true where native code takes over. Results come back through
 * onActivityResult, EventBus pay events, BackHandler, commonProblemHandler and onOkHttpSuccess,
 * and many of them reach the page by calling its JavaScript function end_ocr. The fields backMode,
 * targetUrl and jumpFlag are shared by the back button, the close button and the close dialog, and
 * together they decide whether leaving closes the screen, asks first, or loads a fetched target
 * URL.
 */
package com.calvolia.mscapp.carlife.web;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calvolia.mscapp.carlife.OCRactivity.OCRCamareFactory;
import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseActivity;
import com.calvolia.mscapp.carlife.basebean.OcrScanBean;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.http.PersonHttp;
import com.calvolia.mscapp.carlife.newpackage.listener.DialogListener;
import com.calvolia.mscapp.carlife.newpackage.ui.Umeng.UMHybrid;
import com.calvolia.mscapp.carlife.newpackage.ui.repair.RepairResultActivity;
import com.calvolia.mscapp.carlife.newpackage.utils.CCHUtil;
import com.calvolia.mscapp.carlife.newpackage.utils.SystemUtil;
import com.calvolia.mscapp.carlife.newpackage.utils.eventbus.MessageEvent;
import com.calvolia.mscapp.carlife.newpackage.view.dialog.H5CloseDialog;
import com.calvolia.mscapp.carlife.newpackage.view.dialog.HtmlShareDialog;
import com.calvolia.mscapp.carlife.newpackage.view.dialog.SelectPictureDialog;
import com.calvolia.mscapp.carlife.personal.bean.CommonProblemsZaiXianBean;
import com.calvolia.mscapp.carlife.personalview.PersonalAddCarActivity;
import com.calvolia.mscapp.carlife.personalview.PersonalLoginActivity;
import com.calvolia.mscapp.carlife.personalview.PersonalMyOrderActivity;
import com.calvolia.mscapp.carlife.personalview.PersonalShowPicDialogActivity;
import com.calvolia.mscapp.carlife.ui.MailBingingActivity;
import com.calvolia.mscapp.carlife.utils.EngLog;
import com.calvolia.mscapp.carlife.utils.H5MarkUtil;
import com.calvolia.mscapp.carlife.utils.MobShareUtils;
import com.calvolia.mscapp.carlife.utils.PreferenceUtil;
import com.calvolia.mscapp.carlife.view.MyDialog;
import com.calvolia.mscapp.carlife.web.util.WebUtil;
import com.calvolia.mscapp.carlife.wxapi.wxpay.http.GetPrepayIdTask;
import com.intsig.ccrengine.CCREngine;
import com.intsig.idcardscan.sdk.ResultData;
import com.lidroid.xutils.bitmap.core.BitmapDecoder;
import com.orhanobut.logger.Logger;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * H5页面中转
 */
public class BackWebViewActivity extends BaseActivity {

    public static final int REQUEST_SELECT_FILE = 100;
    private View mRlCommonTitle;
    private ImageView mIvQuestion;
    private ImageView mBackButton;
    private TextView mClose;//关闭按钮
    private TextView mTvBanmaSetting;
    private WebView mWebView;
    private TextView mTitleName;
    /**
     * Header style from the "headType" extra, default 5; showHead maps 1, 2, 3, 4 and 6 to layouts
     * and leaves other values such as 5 untouched, and gift-pack share URLs are only intercepted
     * for 4 and 6.
     */
    private int heaadType;
    /**
     * From the "intoType" extra, default 0; passed to H5MarkUtil.init and, in the share dialogs, 0
     * picks the short tracking label while any other value picks the longer activity-page label.
     */
    private int intoType;
    //分享
    private View mIv_wechat, mIv_moments, mIv_message;
    //分享自定义的页面
    RelativeLayout mRlShareTitle;
    private ImageView IVShare;
    /**
     * From the "loadingType" extra; when true, onPageStarted shows a loading dialog for every page
     * and onPageFinished closes it even when mCloseLoading is set.
     */
    private boolean mLoadingType;
    private String mShangfuMax;
    private String mShangfuMini;
    /**
     * When true, the close button in the default back mode opens RepairResultActivity with
     * mShangfuMini and mShangfuMax before finishing.
     */
    private boolean mIsZixiuLipei;
    private String key;
    private IWXAPI api;

    /**
     * Set by msgShare on the doorGod page so that onStart reloads the WebView once when the user
     * comes back, then clears it.
     */
    private boolean mShouldReload;
    private String mPaySuccessUrl;
    private String mPayErrorUrl;
    /**
     * Taken from the start_wxpay JSON in wxPay and later appended as the ext1 parameter of the
     * pay-success URL.
     */
    private String mOrderNo;
    /**
     * Holds the URL-decoded form of the latest navigation seen by shouldOverrideUrlLoading.
     */
    private String currentShouldUrl = "";
    /**
     * Start URL from the "url" extra; msgShare checks it for the doorGod page and onActivityResult
     * reloads it with "&bindCar=1" appended.
     */
    private String url = "";
    private boolean newShareType = false;
    private String titleName = "";
    /**
     * Starts as the launching intent; the start_login branch reuses this field for the intent it
     * builds.
     */
    private Intent intent = null;
    //分享的参数
    private String mShareTitle;
    private String mShareDes;
    private String mShareMsgDes;
    private String mShareUrl;
    private String mSharePicUrl;
    /**
     * Share tracking is sent only when this extra equals "埋点"; then the ZhugeSDK* fields supply
     * the event names for each channel.
     */
    private String shareBurySpot;
    private String MobclickAgentWechat;
    private String ZhugeSDKWechat;

    private String MobclickAgentFriendsRing;
    private String ZhugeSDKFriendsRing;

    private String MobclickAgentMessage;
    private String ZhugeSDKMessage;
    private String isneedshare;

    /**
     * Receives the result of personHttp.getTargetUrl and passes it to getTargetSuccess.
     */
    private BackHandler handler = new BackHandler(this);
    /**
     * Kept in a field so the click listener built in showShareDialog can dismiss the dialog after
     * a choice.
     */
    private HtmlShareDialog dialog;
    /**
     * Means "load targetUrl as soon as it is known"; callers set it before loadTarget,
     * getTargetSuccess honours it when the asynchronous fetch returns, and loadTarget clears it
     * once it navigates.
     */
    private boolean jumpFlag = false;
    /**
     * 是否关闭了loading对话框
     */
    private boolean mCloseLoading;
    /**
     * Kept in a field so the listener in showCloseDialog can dismiss the dialog it belongs to.
     */
    private H5CloseDialog closeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run first because initData and initNewSettings use the views it looks up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_new);
        initView();
        // initData calls initTvClose, which sets a close listener; initNewSettings then replaces
        // it, and showHead in onStart may replace it again for header types 1 and 3.
        initData();
        initNewSettings();
        // The API object created here is handed to GetPrepayIdTask in goWXPay.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        // Registration lets onMessageEvent receive pay and share events; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    private void initNewSettings() {
        // Close button rules by backMode: 1 asks for confirmation, 2 jumps to the fetched target
        // URL, anything else closes, with two exceptions checked in order.
        mClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (backMode == 1) {
                    showCloseDialog();
                } else if (backMode == 2) {
                    jumpFlag = true;
                    loadTarget();
                } else {
                    //关闭分享状态
                    if (!TextUtils.isEmpty(mType) && "关闭分享".equals(mType)) {
                        MobShareUtils.showShare(BackWebViewActivity.this, mShareTitle, mShareDes, "", mShareUrl, "", mShareMsgDes);
                    } else if (mIsZixiuLipei) {
                        // Passes the two values read in initData on to the result screen, then
                        // finishes so back does not return here.
                        Intent intent = new Intent(BackWebViewActivity.this, RepairResultActivity.class);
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
        // These three buttons live in the share title bar, which titleShare makes visible for
        // header type 2.
        mIv_wechat.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                wxShare();
            }
        });
        mIv_moments.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                wxFriend();
            }
        });
        mIv_message.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                msgShare();
            }
        });
    }

    /**
     * Opens the WeChat-friend share with title, description, picture URL and link; any exception
     * is printed so a failed share leaves the page usable.
     */
    private void wxShare() {
        try {
            MobShareUtils.showShare(null, this, mShareTitle, mShareDes, mSharePicUrl, mShareUrl, "微信好友");
            if (!TextUtils.isEmpty(shareBurySpot) && "埋点".equals(shareBurySpot)) {
                ZhugeSDK.getInstance().track(this, ZhugeSDKWechat);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as wxShare but for the moments channel, with its own tracking event name.
     */
    private void wxFriend() {
        try {
            MobShareUtils.showShare(null, this, mShareTitle, mShareDes, mSharePicUrl, mShareUrl, "微信朋友圈");
            if (!TextUtils.isEmpty(shareBurySpot) && "埋点".equals(shareBurySpot)) {
                ZhugeSDK.getInstance().track(this, ZhugeSDKFriendsRing);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The SMS share sends only mShareMsgDes, so the empty title, picture and link arguments are
     * intended for this channel.
     */
    private void msgShare() {
        try {
            MobShareUtils.showShare(null, this, "", mShareMsgDes, "", "", "短信");
            if (!TextUtils.isEmpty(shareBurySpot) && "埋点".equals(shareBurySpot)) {
                ZhugeSDK.getInstance().track(this, ZhugeSDKMessage);
            }
            // On the doorGod page an SMS share is also reported to the server, and the page is
            // marked for reload when the user returns.
            if (url.contains("html5/doorGod/main")) {
                // mOkHttpMap is shared with other requests such as showImage, so it is cleared
                // before the share parameters are put in.
                mOkHttpMap.clear();
                mOkHttpMap.put("type", "01");
                mOkHttpMap.put("carOwnerCode", getDesCarOwnerCode());
                mOkHttpMap.put("actionType", "timesRecord");
                mOkHttpMap.put("shareType", "03");
                mOkHttpUtils.okHttpNoCallPost("http://carowner.example/WebContent/DoorGodServlet", "", mOkHttpMap);
                mShouldReload = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭的方式 0表示默认关闭方式，返回到webView上一页；1表示直接关闭到activity
     */
    private int backMode = 0;

    /**
     * Looks up the header and WebView views and attaches click handlers that do not depend on
     * intent extras.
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
        View share_back = findViewById(R.id.share_back);
        // Share-bar back arrow: WebView history is used first; only with no history does backMode
        // decide between the close dialog and finishing.
        share_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else if (backMode == 1 || backMode == 2) {
                    //有back键，点击直接关闭到某一页面
                    showCloseDialog();
                } else {
                    finish();
                }
            }
        });
        // Starts an activity by class name inside this app's package, passing a URL that carries
        // the device brand and the package name; the button is only shown for the "历史行程" title.
        mTvBanmaSetting.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setClassName(SystemUtil.getPackageName(), "com.belretra.third2zebrasetsdk.activity.MainWebViewActivity");
                intent.putExtra("url", "https://open.52banma.com/h5/product/drivehistory/driveset_sdk.html?channel=SDK-YG&brand=" + SystemUtil.getDeviceBrand() + "&appName=" + SystemUtil.getPackageName());
                startActivity(intent);
            }
        });
        mIvQuestion = (ImageView) findViewById(R.id.iv_question);
        // Opens the safety questionnaire in WebTouBaoActivity; the "type" extra tells that screen
        // where it was opened from.
        mIvQuestion.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //行车安全问卷
                MobclickAgent.onEvent(BackWebViewActivity.this, "safeDriving");
                Intent intent = new Intent(BackWebViewActivity.this, WebTouBaoActivity.class);
                intent.putExtra("url", "http://carowner.example/WebContent/cams/html5/safeIsEmployee/project/safe_activity.html?accountNo=");
                intent.putExtra("type", "SafeToWebTouBao");
                startActivity(intent);
            }
        });
        mBackButton = (ImageView) findViewById(R.id.btn_back);
        // Going back in history also resets the close button to "关闭" in the normal colour, undoing
        // the blue "下次验证" style set by initData or the retrunVisit page.
        mBackButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                    mClose.setText("关闭");
                    mClose.setTextColor(getResources().getColor(R.color.common_text_color));
                } else if (backMode == 1 || backMode == 2) {
                    //有back键，点击直接关闭到某一页面
                    showCloseDialog();
                } else if (titleName.equals("人工客服")) {
                    showExitDialog();
                } else {
                    finish();
                }
            }
        });
        mTitleName = (TextView) findViewById(R.id.title_name);
        mWebView = (WebView) findViewById(R.id.web_post);
        // Appends ";CarLife" to the default user-agent, so every request from this WebView carries
        // that marker.
        String ua = mWebView.getSettings().getUserAgentString();
        mWebView.getSettings().setUserAgentString(ua + ";CarLife");
    }

    /**
     * web页面的缓存文件夹名称
     */
    private String APP_CACHE_DIRNAME = "/webcache";
    /**
     * 文件上传回调
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Callback for onShowFileChooser; onActivityResultAboveL fills it and sets it back to null so
     * the WebView can ask again.
     */
    public ValueCallback<Uri[]> uploadMessage;
    /**
     * Request code used by take() and checked in onActivityResult for both file-chooser callbacks.
     */
    private static final int FILECHOOSER_RESULTCODE = 1;
    /**
     * URLs seen while backMode is 1; checkUrl scans it to tell whether the car information page
     * was passed through.
     */
    private HashSet<String> linkList = new HashSet<>();
    private PersonHttp personHttp;
    /**
     * Empty until getTargetSuccess stores the fetched address; loadTarget treats empty as "fetch
     * first".
     */
    private String targetUrl = "";
    /**
     * Request code for PersonalAddCarActivity; onActivityResult reacts to result code 200 whatever
     * the request code.
     */
    private static final int BINDCAR = 800;

    /**
     * Reads the launch extras, sets the title and header buttons, configures the WebView and loads
     * the "url" extra; without that extra nothing is loaded and only the loading dialog is closed.
     */
    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    private void initData() {
        // Cleared on every setup so a target URL fetched earlier is never reused.
        targetUrl = "";
        ocrCamareFactory = new OCRCamareFactory(this);
        personHttp = new PersonHttp(this);
        intent = getIntent();
        boolean noClose = intent.getBooleanExtra("noClose", false);
        // The "noClose" extra restyles the close button as a blue "下次验证" label.
        if (noClose) {
            mClose.setText("下次验证");
            mClose.setTextColor(getResources().getColor(R.color.common_blue));
        }
        mCloseLoading = intent.getBooleanExtra("closeLoading", false);
        mIsZixiuLipei = intent.getBooleanExtra("isZixiuLipei", false);
        mShangfuMini = intent.getStringExtra("shangfuMini");
        mShangfuMax = intent.getStringExtra("shangfuMax");
        // 是否使用正常加载方式 true使用 false不使用
        mLoadingType = intent.getBooleanExtra("loadingType", false);
        newShareType = intent.getBooleanExtra("newShareType", false);
        // The default 5 matches no case in showHead, so the header stays as inflated unless the
        // caller sets a type.
        heaadType = intent.getIntExtra("headType", 5);
        intoType = intent.getIntExtra("intoType", 0);
        key = intent.getStringExtra("key");
        backMode = intent.getIntExtra("backMode", 0);
        linkList.clear();
        // initMark must come after key and intoType are read, because it passes both to
        // H5MarkUtil.
        initMark();
        if (intent.hasExtra("title_name")) {
            titleName = intent.getStringExtra("title_name");
            mTitleName.setText(titleName);
            // Only the "历史行程" title hides the close button and shows the questionnaire and
            // settings buttons; any other title shows close and hides both.
            if(titleName.equals("历史行程")){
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
        if (intent.hasExtra("url")) {
            url = intent.getStringExtra("url");
            Logger.d("h5链接url = " + url);
            // The dialog opened here is closed in onPageFinished when mCloseLoading is false.
            if (!mCloseLoading) {
                DialogUtils.createLoadingDialog(this, "正在加载");
            }
            mWebView.getSettings().setJavaScriptEnabled(true);

            mWebView.getSettings().setUseWideViewPort(true);
            // Lets the page read content provider and local file URIs, which file-upload results
            // from take() can point to.
            mWebView.getSettings().setAllowContentAccess(true); // 是否可访问Content Provider的资源，默认值 true
            mWebView.getSettings().setAllowFileAccess(true);    // 是否可访问本地文件，默认值 true
            mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            // 排版适应屏幕
            mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

            mWebView.getSettings().setLoadWithOverviewMode(true);

            mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            mWebView.getSettings().setDatabaseEnabled(true);

            // App cache lives under the app's private files directory, e.g. "<files>/webcache".
            String cacheDirPath = getFilesDir().getAbsolutePath() + APP_CACHE_DIRNAME;
            // 设置  Application Caches 缓存目录
            mWebView.getSettings().setAppCachePath(cacheDirPath);

            mWebView.getSettings().setBuiltInZoomControls(true);
            mWebView.getSettings().setSavePassword(true);
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.getSettings().setGeolocationEnabled(true);
            mWebView.getSettings().setAppCacheEnabled(true);
            mWebView.getSettings().setSupportZoom(true);
            mWebView.getSettings().setSaveFormData(false);
            // Geolocation grants are stored in the app's private "database" directory, which needs
            // setGeolocationEnabled above.
            String dir = this.getApplicationContext().getDir("database",
                    Context.MODE_PRIVATE).getPath();
            mWebView.getSettings().setGeolocationDatabasePath(dir);
            mWebView.getSettings().setDomStorageEnabled(true);
            // MyWebViewClient decides which navigations are handled natively and drives the
            // loading dialog.
            mWebView.setWebViewClient(new MyWebViewClient());
            mWebView.setWebChromeClient(new WebChromeClient() {
                // The three JavaScript dialog overrides only defer to the default behaviour.
                public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                    // 处理alert弹框
                    return super.onJsAlert(view, url, message, result);
                }


                public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                    // 处理confirm弹框
                    return super.onJsConfirm(view, url, message, result);
                }

                public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                    // 处理prompt弹框
                    return super.onJsPrompt(view, url, message, defaultValue, result);
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    //假如titleName 和 mTitle_name都为空，并且h5传的title不为空，用h5的title
                    if (TextUtils.isEmpty(titleName) && TextUtils.isEmpty(mTitle_name) && !TextUtils.isEmpty(title)) {
                        mTitleName.setText(title);
                    }
                }

                @Override
                public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                    uploadMessage = filePathCallback;
                    take();
                    return true;
                }

                // Pre-Lollipop WebViews call these overloads by name, so they carry no @Override;
                // each stores the single-Uri callback and opens the same chooser.
                public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                    mUploadMessage = uploadMsg;
                    take();

                }

                public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                    mUploadMessage = uploadMsg;
                    take();
                }

                public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                    mUploadMessage = uploadMsg;
                    take();
                }

                @Override
                public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                    // WebUtil asks the user about the origin, and super is also called with the
                    // same callback.
                    WebUtil.instance.askGeolocation(BackWebViewActivity.this, origin, callback);
                    super.onGeolocationPermissionsShowPrompt(origin, callback);
                }
            });
            // Returning false leaves the long press to default handling; this listener is replaced
            // by the image-saving one set further down.
            mWebView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return false;
                }
            });

            try {
                // From API 23 location is a runtime permission, so it is requested here when
                // coarse location is not yet granted.
                if (android.os.Build.VERSION.SDK_INT >= 23) {
                    int checkPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
                    if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                                1);
                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                1);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The page starts loading before the remaining extras are read, so title, type and
            // share values are filled in during loading.
            mWebView.loadUrl(url);
            initTvClose();
            if (intent != null) {
                try {

                    // Extras read here are used later by the close button, share helpers and pay
                    // events, not by the initial load.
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
                    shareBurySpot = intent.getStringExtra("shareBurySpot");
                    MobclickAgentWechat = intent.getStringExtra("MobclickAgentWechat");
                    ZhugeSDKWechat = intent.getStringExtra("ZhugeSDKWechat");
                    MobclickAgentFriendsRing = intent.getStringExtra("MobclickAgentFriendsRing");
                    ZhugeSDKFriendsRing = intent.getStringExtra("ZhugeSDKFriendsRing");
                    MobclickAgentMessage = intent.getStringExtra("MobclickAgentMessage");
                    ZhugeSDKMessage = intent.getStringExtra("ZhugeSDKMessage");
                    mSharePicUrl = intent.getStringExtra("sharePicUrl");
                    isneedshare = intent.getStringExtra("isneedshare");

                    // Share texts get defaults so the share helpers never receive null; the title
                    // falls back to "爱车助手".
                    if (TextUtils.isEmpty(mShareTitle)) {
                        mShareTitle = "爱车助手";
                    }
                    if (TextUtils.isEmpty(mShareDes)) {
                        mShareDes = "";
                    }
                    if (TextUtils.isEmpty(mShareMsgDes)) {
                        mShareMsgDes = "";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The "title" extra takes priority over "title_name" set earlier and over titles from
            // the page.
            if (!TextUtils.isEmpty(mTitle_name)) {
                mTitleName.setText(mTitle_name);
            }

            // A long press on an image, or an image inside a link, asks before saving; other long
            // presses return false and keep default behaviour.
            mWebView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    final WebView.HitTestResult hitTestResult = mWebView.getHitTestResult();

                    // 如果是图片类型或者是带有图片链接的类型
                    if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                            hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                        // 弹出保存图片的对话框
                        AlertDialog.Builder builder = new AlertDialog.Builder(BackWebViewActivity.this);
                        builder.setTitle("提示");
                        builder.setMessage("保存图片到本地");
                        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //获取图片的路径
                                picUrl = hitTestResult.getExtra();

                                // The download runs on a new thread because Android forbids
                                // network access on the main thread.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        url2bitmap(picUrl);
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
                        return true;
                    }
                    return false;
                }
            });
        } else {
            // Without a URL the loading dialog is closed and the WebView stays empty.
            DialogUtils.closeLoadingDialog(this);
        }
    }

    private String picUrl;

    /**
     * Runs on a background thread: downloads the image, decodes it and saves it to the album; any
     * failure shows a "保存失败" toast on the UI thread.
     */
    public void url2bitmap(String url) {
        try {
            URL iconUrl = new URL(url);
            URLConnection conn = iconUrl.openConnection();
            HttpURLConnection http = (HttpURLConnection) conn;

            int length = http.getContentLength();

            conn.connect();
            // 获得图像的字符流
            InputStream is = conn.getInputStream();
            // A known content length sizes the buffer, e.g. 20480 bytes gives a 20480-byte buffer;
            // when the length is unknown (-1) the default buffer size is used.
            BufferedInputStream bis = length > 0 ? new BufferedInputStream(is, length) : new BufferedInputStream(is);
            Bitmap bm = BitmapFactory.decodeStream(bis);
            bis.close();
            is.close();// 关闭流
            // decodeStream returns null for data that is not an image, in which case nothing is
            // saved and no toast is shown.
            if (bm != null) {
                // 保存到相册
                save2Album(bm);
            }
        } catch (Exception e) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(BackWebViewActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                }
            });
            e.printStackTrace();
        }
    }

    /**
     * Saves into a "carLife" folder at the external storage root, named after the last path
     * segment of picUrl; a file with the same name is overwritten.
     */
    private void save2Album(Bitmap bitmap) {
        File appDir = new File(Environment.getExternalStorageDirectory(), "carLife");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String[] str = picUrl.split("/");
        String fileName = str[str.length - 1];
        final File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            onSaveSuccess(file);
        } catch (IOException e) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(BackWebViewActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                }
            });
            e.printStackTrace();
        }
    }

    /**
     * The media scanner broadcast makes the gallery index the new file; the toast needs the UI
     * thread, hence runOnUiThread.
     */
    private void onSaveSuccess(final File file) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //保存图片后发送广播通知更新数据库
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(file)));
                Toast.makeText(BackWebViewActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sets the tracking context from key and intoType, then records the page entry event.
     */
    private void initMark() {
        H5MarkUtil.instance.init(key, intoType);
        H5MarkUtil.instance.mark(this, "点击", "-进入活动主页面");
    }

    /**
     * Sets the close button's first behaviour by backMode; for mode 2 it starts the target jump
     * right away, which, with targetUrl still empty, fetches it and loads it in getTargetSuccess.
     */
    private void initTvClose() {
        if (backMode == 1) {
            mClose.setVisibility(View.VISIBLE);
            mClose.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCloseDialog();
                }
            });
        } else if (backMode == 2) {
            jumpFlag = true;
            loadTarget();
        } else {
            // titleName is "" when no "title_name" extra was passed, so it falls to the default
            // case and closing simply finishes.
            switch (titleName) {
                case "人工客服":
                    mClose.setVisibility(View.VISIBLE);
                    mClose.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showExitDialog();
                        }
                    });
                    break;
                default:
                    mClose.setVisibility(View.VISIBLE);
                    mClose.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    });
                    break;

            }
        }
    }

    @Override
    public void onBackPressed() {
        try {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                mClose.setText("关闭");
                mClose.setTextColor(getResources().getColor(R.color.common_text_color));
            } else if (backMode == 1 || backMode == 2) {
                //有back键，点击直接关闭到某一页面
                showCloseDialog();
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
     * Non-cancelable prompt for the customer service page; confirming calls the page's
     * closeWindow() before the activity finishes.
     */
    private void showExitDialog() {
        MyDialog.Builder builder = new MyDialog.Builder(this);
        builder.setTitleVisibility(View.GONE);
        builder.setMessage("退出后将收不到客服的回复\n信息哦，您确定吗？");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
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
        if (resultCode == 200) {
            mWebView.loadUrl(url + "&bindCar=1");
        }

        if (requestCode == FILECHOOSER_RESULTCODE) {
            try {
                // Returns early when no file chooser is waiting.
                if (null == mUploadMessage && null == uploadMessage)
                    return;
                // Null when the user cancelled or the picker returned no data.
                Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();

                // The Lollipop callback, when set, takes precedence over the single-Uri one.
                if (uploadMessage != null) { //适配5.0
                    onActivityResultAboveL(requestCode, resultCode, data);
                } else if (null != mUploadMessage) {
                    Log.e("result", result + "");

                    // A camera capture writes to imageUri and returns no data, so imageUri is
                    // handed to the page when no Uri came back.
                    if (result == null) {
                        mUploadMessage.onReceiveValue(imageUri);
                        mUploadMessage = null;
                        Log.e("imageUri", imageUri + "");

                    } else {
                        mUploadMessage.onReceiveValue(result);
                        mUploadMessage = null;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Request 101 is the ID card scanner; the front side must yield an ID number or a toast is
        // shown and nothing is sent to the page.
        if (resultCode == RESULT_OK && requestCode == 101) {
            try {
                String imagePath = data.getStringExtra("EXTRA_KEY_RESULT_IMAGE");
                String avatarPath = data.getStringExtra("EXTRA_KEY_RESULT_AVATAR");
                ResultData result = (ResultData) data.getSerializableExtra("EXTRA_KEY_RESULT");
                if (result.isFront()) {
                    Log.i("tag", "imagePath " + imagePath + "\navatarPath " + avatarPath + "\nresult " + result.getId());
                    if (result.getId() == null || result.getId().equals("")) {
                        Toast.makeText(this, "未识别出身份证号", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Fields are joined as "label:value;" with isNullString turning null or "null"
                    // into "", e.g. "姓名:;性别:男;…".
                    String allResult = "姓名:" + isNullString(result.getName()) + ";性别:" + isNullString(result.getSex()) + ";民族:" + isNullString(result.getNational()) + ";出生日期:" + isNullString(result.getBirthday())
                            + ";地址:" + isNullString(result.getAddress()) + ";公民身份号码:" + isNullString(result.getId()) + ";签发机关:" + isNullString(result.getIssueauthority())
                            + ";有效期限:" + isNullString(result.getValidity());
                    // The text is passed to the page's end_ocr function inside a single-quoted
                    // JavaScript string.
                    mWebView.loadUrl("javascript:end_ocr('" + allResult + "')");
                    return;
                }

                // The back side builds the same field list without requiring an ID number.
                String allResult = "姓名:" + isNullString(result.getName()) + ";性别:" + isNullString(result.getSex()) + ";民族:" + isNullString(result.getNational()) + ";出生日期:" + isNullString(result.getBirthday())
                        + ";地址:" + isNullString(result.getAddress()) + ";公民身份号码:" + isNullString(result.getId()) + ";签发机关:" + isNullString(result.getIssueauthority())
                        + ";有效期限:" + isNullString(result.getValidity());
                mWebView.loadUrl("javascript:end_ocr('" + allResult + "')");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (resultCode == RESULT_CANCELED && requestCode == 101) {
            if (data == null) {
                return;
            }
            try {
                // A cancelled scan with data logs the scanner's error code and shows a generic
                // failure toast.
                int errorCode = data.getIntExtra("EXTRA_KEY_RESULT_ERROR_CODE", 0);
                Log.i("tag", "ocr errorCode=" + errorCode);
                Toast.makeText(this, "扫描或识别异常", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (resultCode == RESULT_OK && requestCode == 102) {
            try {
                CCREngine.ResultData result = (CCREngine.ResultData) data.getSerializableExtra("EXTRA_KEY_RESULT");
                Bitmap imgNumber = data.getParcelableExtra("EXTRA_KEY_GET_NUMBER_IMG");
                Log.i("tag", "result " + result.getCardNumber());
                String allResult = "卡号:" + isNullString(result.getCardNumber()) + ";信用卡持卡人:" + isNullString(result.getCardHolderName())
                        + ";信用卡有效期:" + isNullString(result.getCardValidThru()) + ";发卡机构:" + isNullString(result.getCardInsName())
                        + ";银行卡类型:" + result.getBankCardType() + ";信用卡类型:" + result.getCreditCardType();
                mWebView.loadUrl("javascript:end_ocr('" + allResult + "')");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (resultCode == RESULT_CANCELED && requestCode == 102) {
            if (data == null) {
                return;
            }
            // This branch logs a fixed 0 instead of reading an error code from the result data.
            int error_code = 0;
            try {
                Log.i("tag", "ocr errorCode=" + error_code);
                Toast.makeText(this, "扫描或识别异常", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (resultCode == RESULT_OK && requestCode == 103) {
            try {
                String imagePath = data.getStringExtra("EXTRA_KEY_RESULT_IMAGE");
                com.intsig.vlcardscansdk.ResultData result = (com.intsig.vlcardscansdk.ResultData) data.getSerializableExtra("EXTRA_KEY_RESULT");
                Log.i("tag", "imagePath " + imagePath + "result " + result.getPlateNo());
                String allResult = "号牌号码:" + isNullString(result.getPlateNo()) + ";车辆类型:" + isNullString(result.getType()) + ";所有人:" + isNullString(result.getOwner())
                        + ";住址:" + isNullString(result.getAddress()) + ";使用性质:" + isNullString(result.getUseCharacter()) + ";品牌型号:" + isNullString(result.getModel())
                        + ";车辆识别代号:" + isNullString(result.getVin()) + ";发动机号码:" + isNullString(result.getEngineNo())
                        + ";注册日期:" + isNullString(result.getRegisterDate()) + ";发证日期:" + isNullString(result.getIssueDate());
                mWebView.loadUrl("javascript:end_ocr('" + allResult + "')");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (resultCode == RESULT_CANCELED && requestCode == 103) {
            if (data == null) {
                return;
            }
            try {
                int error_code = data.getIntExtra("EXTRA_KEY_RESULT_ERROR_CODE", 0);
                Log.i("tag", "ocr errorCode=" + error_code);
                Toast.makeText(this, "扫描或识别异常", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (resultCode == RESULT_OK && requestCode == 104) {
            try {
                String imagePath = data.getStringExtra("EXTRA_KEY_RESULT_IMAGE");
                com.intsig.dlcardscansdk.ResultData result = (com.intsig.dlcardscansdk.ResultData) data.getSerializableExtra("EXTRA_KEY_RESULT");
                Log.i("tag", "imagePath " + imagePath + "result " + result.getId());
                String allResult = "姓名:" + result.getName() + ";性别:" + result.getSex() + ";民族:" + result.getNational() + ";出生日期:" + result.getBirthday()
                        + ";地址:" + result.getAddress() + ";驾驶证号:" + result.getId() + ";初次申领日期:" + result.getIssuedate()
                        + ";准驾车型:" + result.getDrivetype() + ";有效起始日期:" + result.getValidfrom()
                        + ";截止日期:" + result.getValidfor() + ";有效期限:" + result.getValidity();
                mWebView.loadUrl("javascript:end_ocr('" + allResult + "')");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (resultCode == RESULT_CANCELED && requestCode == 104) {
            if (data == null) {
                return;
            }
            try {
                int errorCode = data.getIntExtra("EXTRA_KEY_RESULT_ERROR_CODE", 0);
                Log.i("tag", "ocr errorCode=" + errorCode);
                Toast.makeText(this, "扫描或识别异常", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (resultCode == RESULT_OK && requestCode == 106) {
            try {
                String ocrMessage = data.getStringExtra("ocrMessage");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (resultCode == RESULT_OK && requestCode == 1076) {
            if (data == null) {
                return;
            }
            try {
                Uri selectedImage = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                String imagePath = cursor.getString(columnIndex);
                showImage(imagePath);
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * android 5.0  拍照上传
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        // Builds the Uri array for the Lollipop callback and always clears it afterwards so the
        // page's file input can be used again.
        if (requestCode != FILECHOOSER_RESULTCODE || uploadMessage == null)
            return;
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            // No data after a successful result means a camera capture, whose output went to
            // imageUri.
            if (data == null) {
                results = new Uri[]{imageUri};
            } else {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                // Multiple picks arrive as ClipData, e.g. three gallery images give a
                // three-element array.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // A single data string replaces any ClipData result with a one-element array.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        if (results != null) {
            uploadMessage.onReceiveValue(results);
            uploadMessage = null;
        } else {
            // A successful result with nothing found falls back to imageUri; a cancel sends null,
            // which the WebView requires to end the request.
            uploadMessage.onReceiveValue(resultCode == Activity.RESULT_OK ? new Uri[]{imageUri} : null);
            uploadMessage = null;
        }
    }

    /**
     * Target file for the camera, set in take() before the chooser opens and read when the result
     * arrives.
     */
    private Uri imageUri;

    /**
     * 调用系统照相机及相册
     */
    private void take() {
        try {
            File imageStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MyApp");
            if (!imageStorageDir.exists()) {
                imageStorageDir.mkdirs();
            }
            // A timestamped name such as "IMG_1700000000000.jpg" in Pictures/MyApp keeps each
            // capture from overwriting the last.
            File file = new File(imageStorageDir + File.separator + "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
            imageUri = Uri.fromFile(file);
            //拍照
            final List<Intent> cameraIntents = new ArrayList<Intent>();
            final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            final PackageManager packageManager = getPackageManager();
            final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
            // One explicit intent per camera activity, each carrying EXTRA_OUTPUT, so the chooser
            // lists them beside the gallery picker.
            for (ResolveInfo res : listCam) {
                final String packageName = res.activityInfo.packageName;
                final Intent i = new Intent(captureIntent);
                i.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                i.setPackage(packageName);
                i.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                cameraIntents.add(i);
            }
            //相册
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            final Intent chooserIntent = Intent.createChooser(i, "Image Chooser");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));
            startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes the start_wxpay URL and reads a JSON object from the text after its last '=', so
     * that JSON must contain no '='.
     */
    public void wxPay(String url) {
        try {
            url = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.i("tag", "URL=" + url);
        // For "…start_wxpay?data={"orderName":"A","orderPrice":"1","orderUrl":"u","orderNo":"N1"}"
        // this yields the JSON object and mOrderNo becomes "N1".
        String jsonData = url.substring(url.lastIndexOf("=") + 1, url.length());
        Log.i("tag", "jsonData=" + jsonData);
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            String orderName = jsonObject.getString("orderName");
            String orderPrice = jsonObject.getString("orderPrice");
            String orderUrl = jsonObject.getString("orderUrl");
            mOrderNo = jsonObject.getString("orderNo");
            Log.i("tag", "orderName=" + orderName + " orderPrice=" + orderPrice + " orderUrl=" + orderUrl + " orderNo" + mOrderNo);
            goWXPay(orderName, orderPrice, orderUrl, mOrderNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The WebView steps back after every start_wxpay URL, also when the JSON could not be
        // parsed.
        mWebView.goBack();
    }

    /**
     * GetPrepayIdTask runs asynchronously; the pay outcome comes back later as an EventBus message
     * handled in onMessageEvent.
     */
    private void goWXPay(String productName, String payMoney, String url, String orderNo) {
        GetPrepayIdTask getPrepayId = new GetPrepayIdTask(this, api, productName, payMoney, url, orderNo);
        getPrepayId.execute();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final MessageEvent event) {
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
        }
        if ("微信支付失败".equals(event.name)) {
            // Failure follows the same pattern without the order number and also finishes the
            // screen.
            if (!TextUtils.isEmpty(mType) && mType.equals("驾乘险") && !TextUtils.isEmpty(mPayErrorUrl)) {
                String url = mPayErrorUrl;
                Intent intent = new Intent(this, PaySucsessErrorWebViewActivity.class);
                intent.putExtra("type", "驾乘险");
                intent.putExtra("url", url);
                startActivity(intent);
            }
            finish();
        }
        // A doorGod share reported as successful reloads the current page.
        if ("门神分享成功".equals(event.name)) {
            mWebView.reload();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clears the "jpushReceiverNoShowDialog" preference when this screen goes away.
        PreferenceUtil.getInstance(this).setBoolean("jpushReceiverNoShowDialog", false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The reload flag is cleared before reloading so it fires once per share.
        if (mShouldReload) {
            mShouldReload = false;
            mWebView.reload();
        }
        // showHead runs on every start, so header listeners and visibility are set again each time
        // the screen returns.
        showHead();
    }

    /**
     * Share sheet with WeChat friend, moments and SMS; each choice shares, records a tracking mark
     * chosen by intoType, and dismisses the dialog held in the field.
     */
    private void showShareDialog() {
        H5MarkUtil.instance.mark(this, "-点击分享");
        OnClickListener listener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ll_wx_share:
                        wxShare();
                        if (intoType == 0) {
                            H5MarkUtil.instance.mark(BackWebViewActivity.this, "-点击微信好友分享");
                        } else {
                            H5MarkUtil.instance.mark(BackWebViewActivity.this, "-活动主页面-点击去邀请-点击微信好友分享");
                        }
                        dialog.dismiss();
                        break;
                    case R.id.ll_friend_share:
                        wxFriend();
                        if (intoType == 0) {
                            H5MarkUtil.instance.mark(BackWebViewActivity.this, "-点击朋友圈分享");
                        } else {
                            H5MarkUtil.instance.mark(BackWebViewActivity.this, "-活动主页面-点击去邀请-点击朋友圈分享");
                        }
                        dialog.dismiss();
                        break;
                    case R.id.ll_msg_share:
                        msgShare();
                        if (intoType == 0) {
                            H5MarkUtil.instance.mark(BackWebViewActivity.this, "-点击短信分享");
                        } else {
                            H5MarkUtil.instance.mark(BackWebViewActivity.this, "-活动主页面-点击去邀请-点击短信分享");
                        }
                        dialog.dismiss();
                        break;
                }
            }
        };
        dialog = new HtmlShareDialog(this, R.style.choose_dialog, listener);
        dialog.show();
    }

    /**
     * Same sheet with the SMS entry hidden; its dialog is a local variable that the listener does
     * not dismiss, so it stays open after a choice.
     */
    private void showShareDialogNoMessage() {
        H5MarkUtil.instance.mark(this, "-点击分享");
        OnClickListener listener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ll_wx_share:
                        wxShare();
                        if (intoType == 0) {
                            H5MarkUtil.instance.mark(BackWebViewActivity.this, "-点击微信好友分享");
                        } else {
                            H5MarkUtil.instance.mark(BackWebViewActivity.this, "-活动主页面-点击去邀请-点击微信好友分享");
                        }
                        break;
                    case R.id.ll_friend_share:
                        wxFriend();
                        if (intoType == 0) {
                            H5MarkUtil.instance.mark(BackWebViewActivity.this, "-点击朋友圈分享");
                        } else {
                            H5MarkUtil.instance.mark(BackWebViewActivity.this, "-活动主页面-点击去邀请-点击朋友圈分享");
                        }
                        break;
                }
            }
        };
        HtmlShareDialog dialog = new HtmlShareDialog(this, R.style.choose_dialog, listener);
        dialog.show();
        dialog.hideMessage();
    }

    private String mTitle_name;
    private String mType;
    private String mIntentUrl;
    private String dynamicStateTitle;

    /**
     * Routes navigations to native features and manages the loading dialog around page loads.
     */
    class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            Logger.e("newWebView中加载的链接 : " + url);
            // The first visit to the car information page, with no target URL yet, starts fetching
            // it and switches to back mode 2.
            if (TextUtils.isEmpty(targetUrl) && url.contains("quote.example/ncar/carInformation/carInformation.html")) {
                getTarget();
                backMode = 2;
            }
            // This sentinel URL only opens the share sheet and is never loaded.
            if (url.contains("http://isshare.html/?shareSource=calculationprice")) {
                showShareDialog();
                return true;
            }
            //点击协助呼叫处理
            if (!TextUtils.isEmpty(url) && url.contains("tel:")) {
                // The number is the text after the first colon, e.g. "tel:400-123-4567" shows
                // "400-123-4567" and dials "4001234567" with dashes removed.
                final String phoneNum = url.split(":")[1];
                try {
                    DialogUtils.showCommonDialog(BackWebViewActivity.this, null, 0,
                            url.split(":")[1], "呼叫", 0, "取消", 0,
                            new DialogListener() {

                                @Override
                                public void rightBtn() {
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    Uri data = Uri.parse("tel:" + phoneNum.replace("-",""));
                                    intent.setData(data);
                                    startActivity(intent);
                                }

                                @Override
                                public void leftBtn() {

                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
            if (url.contains("start_ocr")) {
                Log.i("taggg", url + "===ocr");
                // The last character is the scan type, e.g. a URL ending in "6" scans a vehicle
                // license and "2" an ID card (see startOCR).
                final String ocrFlag = url.substring((url.length() - 1), url.length());
                try {

                    final SelectPictureDialog dialog = new SelectPictureDialog(BackWebViewActivity.this, R.style.choose_dialog);
                    View.OnClickListener listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.tv_album:
                                    openAlbum();
                                    break;
                                case R.id.tv_photograph:
                                    startOCR(Integer.parseInt(ocrFlag));
                                    break;
                            }
                            dialog.dismiss();
                        }
                    };
                    dialog.show();
                    dialog.setListener(listener);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // In mode 1 each URL is recorded; reaching the precise price page after the car
            // information page switches to mode 2 and rebinds both buttons.
            if (backMode == 1) {
                linkList.add(url);
                boolean flag = checkUrl();
                if (flag && url.contains("precisePrice/precisePrice.html")) {
                    backMode = 2;
                    // From here close simply finishes, while back uses history first and then
                    // loads the target URL in mode 2.
                    mClose.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                    mBackButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mWebView.canGoBack()) {
                                mWebView.goBack();
                                mClose.setText("关闭");
                                mClose.setTextColor(getResources().getColor(R.color.common_text_color));
                            } else if (backMode == 1) {
                                showCloseDialog();
                            } else if (backMode == 2) {
                                jumpFlag = true;
                                loadTarget();
                            } else if (titleName.equals("人工客服")) {
                                showExitDialog();
                            } else {
                                finish();
                            }
                        }
                    });
                }
            }


            try {
                Log.d("UMHybrid", "shouldOverrideUrlLoading url:" + url);
                // Every URL that gets this far is decoded and given to UMHybrid; this does not
                // stop navigation.
                final String decodedURL = URLDecoder.decode(url, "UTF-8");
                currentShouldUrl = decodedURL;
                UMHybrid.getInstance(BackWebViewActivity.this).execute(decodedURL, view);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Matched case-insensitively; everything after "bindCarSource=" is passed on, e.g.
            // "…goBindCar?bindCarSource=home&x=1" gives "home&x=1".
            if (url.toLowerCase().contains("goBindCar".toLowerCase())) {
                H5MarkUtil.instance.mark(BackWebViewActivity.this, "-活动主页面-点击去绑车");
                Intent intent = new Intent(BackWebViewActivity.this, PersonalAddCarActivity.class);
                String[] bindCarSourceParts = url.split("bindCarSource=");
                intent.putExtra("bindCarSource", bindCarSourceParts.length > 1 ? bindCarSourceParts[1] : null);
                intent.putExtra("isRefresh", true);
                intent.putExtra("isAddCar", true);
                startActivityForResult(intent, BINDCAR);
                return true;
            }
            if (url.toLowerCase().contains("issharegiftpacks.html")) {
                // Gift-pack share URLs are intercepted only for header types 4 and 6; other types
                // let the URL load.
                switch (heaadType) {
                    case 4:
                        showShareDialog();
                        return true;
                    case 6:
                        showShareDialogNoMessage();
                        return true;
                }

            }
            if (url.toLowerCase().contains("onlinecustomer")) {
                zaixian();
                return true;
            }
            //拨打电话
            if (url.contains("tel:")) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(uri);
                startActivity(intent);
                return true;
            }
            //登录跳转
            if (url.contains("start_login")) {


                String urlArr[] = url.split("[=]");
                String useNameArr[] = urlArr[1].split("[&]");
                String userName = useNameArr[0];
                String uid = urlArr[2];
                EngLog.d("userName==== pwd", "userName=" + useNameArr[0] + "===pwd = " + uid);
                // A user name containing "@" opens MailBingingActivity; otherwise the login intent
                // is returned to the caller with result code 10040 and this screen finishes.
                if(userName.contains("@")){
                    intent = new Intent(BackWebViewActivity.this, MailBingingActivity.class);
                    intent.putExtra("userName", userName);
                    intent.putExtra("uid",uid);
                    startActivity(intent);
                }else {

                    intent = new Intent(BackWebViewActivity.this, PersonalLoginActivity.class);
                    intent.putExtra("userName", userName);
                    intent.putExtra("uid", uid);
                    setResult(10040, intent);
                    finish();
                }
                return true;
            }
            //打開微信支付
            if (url.contains("start_wxpay")) {
                Logger.e("支付订单 web链接 " + url);

                wxPay(url);
                return true;
            }
            // URLs with this marker are swallowed without loading.
            if (url.contains("carlife-ver1")) {
                return true;
            }
            //跳转到我的订单
            if (url.contains("myOrderNoCar.html")) {
                Intent intent = new Intent(BackWebViewActivity.this, PersonalMyOrderActivity.class);
                startActivity(intent);
                return true;
            }
            //优惠推荐
            if (url.contains("insFlag=moreins")) {
                // Posts the event for other screens to react to, then closes this one.
                EventBus.getDefault().post(new MessageEvent("非车支付完成,跳转优惠"));
                finish();
                return true;
            }
            // The return-visit page loads normally but restyles the close button as blue "下次验证".
            if (url.contains("retrunVisit/main/index.html")) {
                mClose.setText("下次验证");
                mClose.setTextColor(getResources().getColor(R.color.common_blue));
                return false;
            }
            Logger.e("支付订单 web链接 " + url);
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (mLoadingType) {
                DialogUtils.createLoadingDialog(BackWebViewActivity.this, "正在加载");
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Calls the page's setWebViewFlag() after each load finishes.
            view.loadUrl("javascript:setWebViewFlag()");
            // With mCloseLoading true and mLoadingType false no dialog was opened, so nothing is
            // closed.
            if (!mCloseLoading) {
                DialogUtils.closeLoadingDialog(BackWebViewActivity.this);
            } else if (mLoadingType) {
                DialogUtils.closeLoadingDialog(BackWebViewActivity.this);
            }
            // On the customer service page the title follows each loaded page's own title.
            if (titleName.equals("人工客服")) {
                mTitleName.setText(view.getTitle());
            }
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);

        }

    }

    private void showHead() {

        // Header types: 1 plain close button, 2 share title bar, 3 text "分享" button, 4 and 6 share
        // icon.
        switch (heaadType) {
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
        }
    }

    /**
     * Shows a "关闭" button whose click follows backMode: 1 confirm, 2 jump to the target URL, else
     * finish.
     */
    private void noShare() {
        mRlShareTitle.setVisibility(View.GONE);
        mClose.setVisibility(View.VISIBLE);
        IVShare.setVisibility(View.GONE);
        mClose.setText("关闭");
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //有back键，点击直接关闭到某一页面
                if (backMode == 1) {
                    showCloseDialog();
                } else if (backMode == 2) {
                    jumpFlag = true;
                    loadTarget();
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * Shows the share title bar whose three buttons were wired in initNewSettings, and hides both
     * close and icon.
     */
    private void titleShare() {
        mRlShareTitle.setVisibility(View.VISIBLE);
        mClose.setVisibility(View.GONE);
        IVShare.setVisibility(View.GONE);
    }

    /**
     * The close button becomes a "分享" text button that opens the full share sheet.
     */
    private void textShare() {
        mRlShareTitle.setVisibility(View.GONE);
        mClose.setVisibility(View.VISIBLE);
        mClose.setText("分享");
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();

            }
        });
        IVShare.setVisibility(View.GONE);
    }

    /**
     * Header type 6 opens the sheet without SMS; type 4 opens the full sheet.
     */
    private void imageShare() {
        mRlShareTitle.setVisibility(View.GONE);
        mClose.setVisibility(View.GONE);
        IVShare.setVisibility(View.VISIBLE);
        IVShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (heaadType == 6) {
                    showShareDialogNoMessage();
                } else {
                    showShareDialog();
                }
            }
        });
    }

    /**
     * Static and holding only a WeakReference, so messages waiting in the queue do not keep the
     * activity in memory.
     */
    private static class BackHandler extends Handler {

        private WeakReference<BackWebViewActivity> weakReference;

        private BackHandler(BackWebViewActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                // Only the target-URL result is handled; other message types are ignored.
                case Macro.GET_TARGET_SUCCESS:
                    weakReference.get().getTargetSuccess(msg);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 判断linkList中是否包含ncar/carInformation/carInformation.html
     *
     * @return boolean
     */
    private boolean checkUrl() {
        // True when any recorded URL contains the car information path; the loop checks all
        // entries without stopping early.
        boolean flag = false;
        for (String url :
                linkList) {
            if (url.contains("ncar/carInformation/carInformation.html")) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * 返回到某一页面弹出框
     */
    private void showCloseDialog() {
        // Leave and stay buttons: in mode 2 leaving loads the target URL; otherwise leaving
        // finishes the screen; staying only dismisses.
        OnClickListener listener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_cancel:
                        if (backMode == 2) {
                            jumpFlag = true;
                            closeDialog.dismiss();
                            loadTarget();
                        } else if (closeDialog != null) {
                            closeDialog.dismiss();
                            finish();
                        }
                        break;
                    case R.id.btn_stay:
                        if (closeDialog != null) {
                            closeDialog.dismiss();
                        }
                        break;
                }
            }
        };
        closeDialog = new H5CloseDialog(this, R.style.choose_dialog, listener);
        closeDialog.show();
    }

    /**
     * 获取跳转目标地址
     */
    private void getTarget() {
        // The result arrives asynchronously on handler as GET_TARGET_SUCCESS.
        personHttp.getTargetUrl(handler);
    }

    private void getTargetSuccess(Message msg) {
        // The address is stored even when no jump is pending, so a later loadTarget can use it at
        // once.
        targetUrl = msg.obj.toString();
        if (jumpFlag) {
            loadTarget();
        }
    }


    private void loadTarget() {
        // With no address yet it starts a fetch; a caller that set jumpFlag gets the load from
        // getTargetSuccess when the fetch returns.
        if (TextUtils.isEmpty(targetUrl)) {
            //重新获取targetUrl地址
            getTarget();
        } else {
            //拼接url
            jumpFlag = false;
            // Back mode returns to 0 so back and close act normally on the target page.
            backMode = 0;
            if (targetUrl.endsWith("html?")) {
                targetUrl = targetUrl + "carOwnerCode=" + SystemUtil.getDesCarOwnerCode(this) + "&";
            }
            mWebView.loadUrl(targetUrl);
        }
    }

    /**
     * Handles the online customer service lookup started by zaixian and closes its loading dialog
     * in every case.
     */
    Handler commonProblemHandler = new Handler() {
        private String url;
        private String mFlag;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case Macro.COMMONPROBLEMSZAIXIANSUCCESS:
                    DialogUtils.closeLoadingDialog(BackWebViewActivity.this);
                    List<CommonProblemsZaiXianBean> commonProblemsZaiXianBeen = (List<CommonProblemsZaiXianBean>) msg.obj;
                    if (commonProblemsZaiXianBeen != null && commonProblemsZaiXianBeen.size() > 0) {
                        // The loop leaves url and mFlag from the last list entry; earlier entries
                        // are overwritten.
                        for (int i = 0; i < commonProblemsZaiXianBeen.size(); i++) {
                            url = commonProblemsZaiXianBeen.get(i).getUrl();
                            mFlag = commonProblemsZaiXianBeen.get(i).getFlag();
                        }
                        // Flag "0" shows PersonalShowPicDialogActivity; any other flag opens the
                        // returned URL as the "人工客服" page and reports the jump.
                        if (mFlag.equals("0")) {
                            Intent i = new Intent(BackWebViewActivity.this, PersonalShowPicDialogActivity.class);
                            startActivity(i);
                        } else {
                            Intent i = new Intent(BackWebViewActivity.this, WebViewActivity.class);
                            i.putExtra("title_name", "人工客服");
                            i.putExtra("url", url);
                            startActivity(i);
                            CCHUtil.instance.cch(mOkHttpUtils, "PA012031", "跳转成功", "帮助与反馈§NULL");
                        }
                    } else {
                        // An empty or missing list shows the "人工客服忙" toast.
                        Toast.makeText(BackWebViewActivity.this, "人工客服忙", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    DialogUtils.closeLoadingDialog(BackWebViewActivity.this);
                    break;
            }
        }
    };

    /**
     * 查看常见问题
     */
    private void zaixian() {
        // The loading dialog opened here is closed by commonProblemHandler.
        DialogUtils.createLoadingDialog(this, "正在加载");
        homeHttp.commonProblemsZaiXian(commonProblemHandler);
    }

    private OCRCamareFactory ocrCamareFactory;

    /**
     * 启动照相机
     */
    private void startOCR(int i) {
        // Type 6 scans a vehicle license, 2 an ID card, and any other digit is passed on as "不支持".
        if (i == 6) {
            ocrCamareFactory.ocrType("行驶证");
        } else if (i == 2) {
            ocrCamareFactory.ocrType("身份证");
        } else {
            ocrCamareFactory.ocrType("不支持");
        }
    }

    /**
     * 打开系统相册
     */
    private void openAlbum() {
        try {
            // The picked image returns through onActivityResult with request code 1076.
            Intent intent3 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent3, 1076);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断是否为空数据
     *
     * @param content
     * @return
     */
    private String isNullString(String content) {
        // Turns null and the literal text "null" into "", e.g. "null" gives "" and "张三" stays
        // "张三".
        return (content == null || content.equals("null")) ? "" : content;
    }

    private String imagePath = null;

    /**
     * 識別相冊
     *
     * @param imaePath
     */
    private void showImage(String imaePath) {
        // If decoding or encoding fails, an empty string is still uploaded, and the server answer
        // is handled in onOkHttpSuccess under the "ocr相册扫描" action.
        String bitmap2StrByBase64 = "";
        if (null != imaePath && !TextUtils.isEmpty(imaePath))
            imagePath = imaePath;
        try {
            bitmap2StrByBase64 = Bitmap2StrByBase64(getSmallBitmap(imaePath));
        } catch (Exception e) {
            e.printStackTrace();
        }
        mOkHttpMap.clear();
        // The Base64 text is URL-encoded before it goes into the form map.
        mOkHttpMap.put("imgBaseData", URLEncoder.encode(bitmap2StrByBase64));
        mOkHttpUtils.okHttpPost("http://carowner.example/WebContent/NoCarProductServlet?actionType=ocrVehicleLicense", "ocr相册扫描", mOkHttpMap);
    }

    public String Bitmap2StrByBase64(Bitmap bit) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // JPEG quality 50 keeps the upload small; Base64.DEFAULT also inserts line breaks into the
        // output.
        bit.compress(Bitmap.CompressFormat.JPEG, 50, bos);
        String string = Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
        try {
            bos.flush();
            bos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return string;
    }

    public static android.graphics.Bitmap getSmallBitmap(String filePath) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // First pass reads only the image size; the second decodes with the sample size computed
        // for a 480×800 target, so large photos are decoded smaller.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = BitmapDecoder.calculateInSampleSize(options, 480, 800);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    @Override
    public void onOkHttpSuccess(String actionName, String s) {
        super.onOkHttpSuccess(actionName, s);
        try {
            // Only the album OCR answer is handled here; it is parsed with the shared Gson
            // instance into the ten vehicle license fields.
            if (actionName.equals("ocr相册扫描")) {
                OcrScanBean result = mOkHttpGson.fromJson(s, OcrScanBean.class);
                String allResult = "号牌号码:" + isNullString(result.getVehicle_license_main_plate_num()) + ";车辆类型:" + isNullString(result.getVehicle_license_main_vehicle_type()) + ";所有人:" + isNullString(result.getVehicle_license_main_owner())
                        + ";住址:" + isNullString(result.getAddress()) + ";使用性质:" + isNullString(result.getVehicle_license_main_user_character()) + ";品牌型号:" + isNullString(result.getVehicle_license_main_model())
                        + ";车辆识别代号:" + isNullString(result.getVehicle_license_main_vin()) + ";发动机号码:" + isNullString(result.getVehicle_license_main_engine_no())
                        + ";注册日期:" + isNullString(result.getVehicle_license_main_register_date()) + ";发证日期:" + isNullString(result.getVehicle_license_main_issue_date());
                // A plate number and an owner are both required to fill the page; otherwise a
                // dialog offers to pick another picture or cancel.
                if (!TextUtils.isEmpty(result.getVehicle_license_main_plate_num()) && !TextUtils.isEmpty(result.getVehicle_license_main_owner())) {
                    mWebView.loadUrl("javascript:end_ocr('" + allResult + "')");
                } else {
                    View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_item, null);
                    final Dialog dialog = new Dialog(this, R.style.Theme_dialog);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setContentView(contentView);
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                    TextView tv_reupload = (TextView) contentView.findViewById(R.id.tv_reupload);
                    TextView tv_cancle = (TextView) contentView.findViewById(R.id.tv_cancle);
                    tv_reupload.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openAlbum();
                            dialog.dismiss();
                        }
                    });
                    tv_cancle.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
