/*
 * Runs a web-based insurance flow inside a WebView and lets the page drive native features through
 * specially marked navigation URLs. Control starts in onCreate, which either loads the page at
 * once or first waits for a UBIHttp call to report through urlHandler; initUrl then builds the
 * address and initView configures and loads it. shouldOverrideUrlLoading handles payment, dialing,
 * OCR, login and car-type markers, and every other URL is loaded in the same WebView. OCR, album
 * and upload results come back through onActivityResult and onOkHttpSuccess, which format them
 * into "label:value;" strings and hand them to the page with javascript:end_ocr(...). The fields
 * TouBao, type and flag carry state between these steps.
 */
package com.calvolia.mscapp.carlife.web;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.calvolia.mscapp.carlife.OCRactivity.OCRCamareFactory;
import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.UBI.util.UBIHttp;
import com.calvolia.mscapp.carlife.base.BaseActivity;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.basebean.OcrScanBean;
import com.calvolia.mscapp.carlife.baseutil.ActivityUtil;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.http.HttpBiz;
import com.calvolia.mscapp.carlife.newpackage.listener.DialogListener;
import com.calvolia.mscapp.carlife.newpackage.utils.eventbus.MessageEvent;
import com.calvolia.mscapp.carlife.newpackage.view.dialog.SelectPictureDialog;
import com.calvolia.mscapp.carlife.personalview.PersonalAddCarActivity;
import com.calvolia.mscapp.carlife.ui.activity.car.NewChoiceBrandActivity;
import com.calvolia.mscapp.carlife.utils.PreferenceUtil;
import com.calvolia.mscapp.carlife.webselectimage.activity.AlbumActivity;
import com.calvolia.mscapp.carlife.wxapi.wxpay.http.GetPrepayIdTask;
import com.intsig.ccrengine.CCREngine;
import com.intsig.idcardscan.sdk.ResultData;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.bitmap.core.BitmapDecoder;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.orhanobut.logger.Logger;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The layout comes from the ContentView annotation and is applied by ViewUtils.inject in onCreate.
 * Annotated views stay null until that call has run.
 */
@ContentView(R.layout.web_toubao_activity)
public class WebTouBaoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Shared by initView, the back handlers and every result path; native results reach the page
     * only through loadUrl calls on this view.
     */
    @ViewInject(R.id.toubao_webs_webview)
    private WebView webView;

    private boolean isLogin = false;
    /**
     * OCR document marker taken from the URL by selectOCRModel, startOCR(String) and
     * startOCRForLocalImage, and sent back as the second end_ocr argument for album results. The
     * start_ocr and start_carType branches use their own local flag and leave this field
     * unchanged.
     */
    private String flag = "";
    /**
     * Entry source read from the "type" extra and never null (empty when the extra is missing), so
     * the equals calls in the analytics checks cannot fail on null. It decides whether the user
     * code is appended to the URL and which analytics events fire.
     */
    private String TouBao = "";

    /**
     * When non-empty, this title stays fixed; when empty, onReceivedTitle shows the page's own
     * title instead.
     */
    private String titleName = "";

    @ViewInject(R.id.toubao_web_back)
    ImageView backiv;

    @ViewInject(R.id.toubao_web_title)
    TextView title_tv;
    @ViewInject(R.id.close)
    TextView close;


    /**
     * WeChat API handle created in onCreate and passed to GetPrepayIdTask by goWXPay.
     */
    private IWXAPI api;
    private OCRCamareFactory ocrCamareFactory;
    /**
     * Final address loaded by initView; it is written only by initUrl, so initUrl must run before
     * initView.
     */
    private String url;
    /**
     * Base address from the "url" extra; initUrl may append the user code to it.
     */
    private String mUrl;
    /**
     * Raw "type" extra, which can be null, unlike TouBao. The start_carType branch reads it to
     * choose which result code to return.
     */
    private String type = "";
    private UBIHttp ubiHttp;
    /**
     * Result carrier for the start_carType branch; it is passed to setResult just before finish.
     */
    private Intent mIntent;
    /**
     * Intent for AlbumActivity, built by startOCRForLocalImage and started with request code 106.
     */
    private Intent albumIntent;

    /**
     * Receives the result of HttpBiz.setHLoging from the h5login branch. On LOGIN_SUCCESS it saves
     * the current user data through logName and marks the page as logged in; other message codes
     * are ignored.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case Macro.LOGIN_SUCCESS://登录
                    logName();
                    isLogin = true;
                    break;
            }
        }
    };
    /**
     * Receives the result of getUserEcharge for the HomeToWebTouBao entry. Success and failure
     * both call initUrl, so the page loads whatever the outcome.
     */
    Handler urlHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case Macro.CODESUCCESS:
                    initUrl();
                    break;
                case Macro.CODEFAILED:
                    initUrl();
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection happens first so that title_tv, backiv, close and webView are non-null for the
        // rest of onCreate.
        ViewUtils.inject(this);
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            // Here getStringExtra("type") is read twice: a missing extra becomes "", which keeps
            // later equals calls on TouBao safe.
            TouBao = intent.getStringExtra("type") == null ? "" : intent.getStringExtra("type");
            titleName = intent.getStringExtra("title_name");
            type=intent.getStringExtra("type");
            if (!TextUtils.isEmpty(titleName)) {
                title_tv.setText(titleName);
            }
            // Base address; initUrl later decides whether the user code is appended.
            mUrl = intent.getStringExtra("url");
        }

        ZhugeSDK.getInstance().init(this);

        // Registers this activity with ActivityUtil's list of open activities.
        ActivityUtil.pushActivtity(this);

        backiv.setOnClickListener(this);

        close.setOnClickListener(this);

        // Camera OCR helper; both startOCR overloads select a document type on it.
        ocrCamareFactory = new OCRCamareFactory(this);

        // Only the HomeToWebTouBao entry defers the page load until urlHandler hears back from
        // UBIHttp. Every other entry builds and loads the URL at once.
        if (!TextUtils.isEmpty(TouBao)&&TouBao.equals("HomeToWebTouBao")){
            ubiHttp=new UBIHttp(this);
            ubiHttp.getUserEcharge(urlHandler);
        }else{
            initUrl();
        }

        // Kept for GetPrepayIdTask when the page triggers a WeChat payment.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        // Registration lets onMessageEvent close the page after a payment event; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
    }

    /**
     * Appends Contant.userCode to mUrl only when the user code is non-empty and TouBao is one of
     * the three known entries; every other case loads mUrl unchanged. For example, if mUrl ends in
     * "?code=" and the user code is "123", the loaded address ends in "?code=123".
     */
    private void initUrl() {
        if (Contant.userCode != null && !Contant.userCode.equals("")) {

            if (!TextUtils.isEmpty(TouBao)) {
                switch (TouBao) {
                    case "HomeToWebTouBao":
                        url = mUrl + Contant.userCode;
                        break;
                    case "HelpToWebTouBao":
                        url = mUrl + Contant.userCode;
                        break;
                        case "SafeToWebTouBao":
                        // This entry also forces its own title. onReceivedTitle can still replace
                        // it later if titleName is empty.
                        title_tv.setText("安全驾驶赚钱");
                        url=mUrl+ Contant.userCode;
                        break;
                    default:
                        url = mUrl;
                }
            } else {
                url = mUrl;
            }

        } else {
            url = mUrl;
        }

        Log.i("gen", "url==" + url);
        // The loading animation shown here is cancelled in onPageFinished, and onReceivedError
        // shows the no-data view instead.
        DialogUtils.showLoadingAnim(this);
        initView();
    }

    /**
     * Configures the WebView and installs its clients before the first load. The clients must be
     * in place before loadUrl so the first navigations are intercepted.
     */
    private void initView() {
        WebSettings webSettings = webView.getSettings();
        // JavaScript must be on because every native result is delivered by calling end_ocr
        // through a javascript: URL.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setDomStorageEnabled(true);


        webView.getSettings().setSupportZoom(true);

        webView.getSettings().setBuiltInZoomControls(true);

        // Together with the overview mode below, a wide viewport scales the page to fit the screen
        // width.
        webView.getSettings().setUseWideViewPort(true);

        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webView.getSettings().setLoadWithOverviewMode(true);

        webView.setWebChromeClient(new WebChromeClient());

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page title is shown only when the caller passed no title_name and the page
                // supplied a non-empty title.
                if (TextUtils.isEmpty(titleName) && !TextUtils.isEmpty(title)) {
                    title_tv.setText(title);
                }
            }
        });


        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Payment markers are handled first and stop all further processing, including
                // analytics.
                if (wxPay(url)) {
                    return true;
                }
                Log.i("taggg", url + "===url");
                // This is a substring test, and the number is the text after the first colon. For
                // example, "tel:010-1234" shows "010-1234" in the dialog and dials "tel:0101234"
                // once the dashes are stripped.
                if (!TextUtils.isEmpty(url) && url.contains("tel")) {
                    final String phoneNum = url.split(":")[1];
                    try {
                        DialogUtils.showCommonDialog(WebTouBaoActivity.this, null, 0, url.split(":")[1], "呼叫",
                                0, "取消", 0, new DialogListener() {
                                    @Override
                                    public void rightBtn() {
                                        Intent intent = new Intent(Intent.ACTION_DIAL);
                                        Uri data = Uri.parse("tel:" + phoneNum.replace("-", ""));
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
                    // Returning true keeps the WebView from trying to load the tel URL itself.
                    return true;
                }
                /**
                 *投保流程的页面 友盟统计
                 */
                if(url!=null && url.contains("baseInformation.jsp")){
                    if (TouBao.equals("HomeToWebTouBao")) {
                        ZhugeSDK.getInstance().track(WebTouBaoActivity.this, "V1_车主服务_买车险_立即投保");
                        MobclickAgent.onEvent(WebTouBaoActivity.this, "bugCarIns_now");
                    } else if(TouBao.equals("PersonalAppMyCar")){
                        MobclickAgent.onEvent(WebTouBaoActivity.this, "bugCarInsCalcu_now");
                    }
                }
                if(url!=null && url.contains("renewal.html")){
                    if (TouBao.equals("HomeToWebTouBao")) {
                        MobclickAgent.onEvent(WebTouBaoActivity.this, "bugCarIns_continue");
                    } else if(TouBao.equals("PersonalAppMyCar")){
                        MobclickAgent.onEvent(WebTouBaoActivity.this, "bugCarInsCalcu_continue");
                    }
                }
                if(url!=null && url.contains("carInformation.html")){
                    if (TouBao.equals("HomeToWebTouBao")) {
                        MobclickAgent.onEvent(WebTouBaoActivity.this, "bugCarIns_now_basic_information");
                    } else if(TouBao.equals("PersonalAppMyCar")){
                        MobclickAgent.onEvent(WebTouBaoActivity.this, "bugCarInsCalcu_now_basic_information");
                    }
                }
                if(url!=null && url.contains("exceptionInformation")){
                    if (TouBao.equals("HomeToWebTouBao")) {
                        MobclickAgent.onEvent(WebTouBaoActivity.this, "bugCarIns_now_Vehicle_information");
                    } else if(TouBao.equals("PersonalAppMyCar")){
                        MobclickAgent.onEvent(WebTouBaoActivity.this, "bugCarInsCalcu_now_Vehicle_informatio");
                    }
                }
                if(url!=null && url.contains("precisePrice.html")){
                    if (TouBao.equals("HomeToWebTouBao")) {
                        MobclickAgent.onEvent(WebTouBaoActivity.this, "bugCarIns_now_offer");
                    } else if(TouBao.equals("PersonalAppMyCar")){
                        MobclickAgent.onEvent(WebTouBaoActivity.this, "bugCarInsCalcu_now_offer");
                    }
                }
                if(url!=null && url.contains("insuredPresent.html")){
                    if (TouBao.equals("HomeToWebTouBao")) {
                        MobclickAgent.onEvent(WebTouBaoActivity.this, "bugCarIns_now_Accurate_quotation");
                    } else if(TouBao.equals("PersonalAppMyCar")){
                        MobclickAgent.onEvent(WebTouBaoActivity.this, "bugCarInsCalcu_now_Accurate_quotation");
                    }
                }
                if(url!=null && url.contains("insuredConfirm.html")){
                    if (TouBao.equals("HomeToWebTouBao")) {
                        MobclickAgent.onEvent(WebTouBaoActivity.this, "bugCarIns_now_recipient");
                    } else if(TouBao.equals("PersonalAppMyCar")){
                        MobclickAgent.onEvent(WebTouBaoActivity.this, "bugCarInsCalcu_now_recipient");
                    }
                }

                //开始ocr识别
                if (url.contains("start_ocr")) {

                    Log.i("taggg", url + "===ocr");
                    // Only the last character of the URL is kept as the document code. For a URL
                    // ending in "=6", flag is "6", and a camera pick calls startOCR(6).
                    final String flag = url.substring(url.length() - 1, url.length());
                    Log.i("taggg", flag + "===flag");
                    try {
                        final SelectPictureDialog dialog=new SelectPictureDialog(WebTouBaoActivity.this, R.style.choose_dialog);
                        View.OnClickListener listener=new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (v.getId()) {
                                    case R.id.tv_photograph:  //拍照
                                        // A camera pick parses the one-character code;
                                        // startOCR(int) maps 6 and 2 to document types.
                                        startOCR(Integer.parseInt(flag));
                                        dialog.dismiss();
                                        break;
                                    case R.id.tv_album:       //从相册中选取
                                        // An album pick opens the system gallery, whose result
                                        // returns under request code 1076 and goes on to upload.
                                        openAlbum();
                                        dialog.dismiss();
                                        break;

                                    case R.id.tv_dialog_cancel:
                                        break;

                                    default:
                                        break;
                                }
                                // Every click dismisses the dialog, including cancel and unknown
                                // views.
                                dialog.dismiss();
                            }
                        };
                        dialog.show();
                        dialog.setListener(listener);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                //h5登录
                else if (url.contains("h5login")) {

                    Log.i("taggg", url + "===h5");

                    /**
                     * 解析URL中的userCode和userName
                     */
                    String loginstr = url.substring(url.indexOf("?") + 1, url.length());

                    // A fixed 11-character prefix is skipped before the code, and the "&" plus 7
                    // more characters before the name, so the query must keep exactly that layout.
                    // For example, loginstr "ABCDEFGHIJK42&1234567Bob" gives loginCode "42" and
                    // userName "Bob".
                    final String loginCode = loginstr.substring(11, loginstr.indexOf("&"));

                    final String userName = loginstr.substring(loginstr.indexOf("&") + 8, loginstr.length());
                    if (userName != null && loginCode != null) {
                        HttpBiz httpBiz = new HttpBiz(WebTouBaoActivity.this);
                        // The login result comes back through mHandler, which persists the user on
                        // success.
                        httpBiz.setHLoging(userName, loginCode, mHandler);
                    }
                }
                //开始选择车型
                else if (url.contains("start_carType")) {
                    Log.i("taggg", url + "===ocr");
                    try {
                        // The URL is decoded once. Everything after the first "=" in the decoded
                        // text becomes the car info returned to the caller.
                        String decryptuRL = URLDecoder.decode(url);
                        Log.i("decryptuRL", decryptuRL);
                        String flag = decryptuRL.substring(decryptuRL.indexOf("=") + 1, decryptuRL.length());
                        Log.i("taggg", flag + "===flag");

                        // The raw type extra picks the result code. NewChoiceBrand returns carinfo
                        // with code 1065 and NewAddCar with code 1054, and each closes the page.
                        // The target classes in the intents are only carried along as data for
                        // setResult.
                        if(!TextUtils.isEmpty(type)){
                        //选车品牌页面
                            if (type.contains("NewChoiceBrand")){
                                mIntent = new Intent(WebTouBaoActivity.this, NewChoiceBrandActivity.class);
                                mIntent.putExtra("carinfo", flag);
                                mIntent.putExtra("type", "NewChoiceBrandWeb");
                                setResult(1065, mIntent);
                                finish();
                            }
                            if (type.contains("NewAddCar")){
                                mIntent = new Intent(WebTouBaoActivity.this, PersonalAddCarActivity.class);
                                mIntent.putExtra("type", "PersonalAddCarWeb");
                                mIntent.putExtra("carinfo", flag);
                                setResult(1054, mIntent);
                                finish();
                            }
                        }

                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }else {
                    Log.i("taggg", url + "===vurl");
                    // Any URL without a marker is loaded in the same WebView, which keeps
                    // navigation in-app.
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Load errors replace the page area with the no-data view.
                DialogUtils.LoadingNoData(WebTouBaoActivity.this, "");
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                // Cancels the loading animation from initUrl once a page finishes.
                DialogUtils.cancleLoadingAnim(WebTouBaoActivity.this);

                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });

        Log.i("taggg", url + "=load==url");
        webView.loadUrl(url);
    }


    //微信支付
    public boolean wxPay(String url) {
        // Returns true only for start_wxpay URLs. The URL is decoded and everything after the
        // final "=" is parsed as JSON with string fields orderName, orderPrice, orderUrl and
        // orderNo, which go to goWXPay. If decoding fails the raw URL is used.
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

                Log.i("tag", "orderName=" + orderName + " orderPrice=" + orderPrice + " orderUrl=" + orderUrl + " orderNo" + orderNo);
                goWXPay(orderName, orderPrice, orderUrl, orderNo);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Steps the WebView back in its history, and returning true stops the caller from
            // loading the marker URL.
            webView.goBack();
            return true;
        }
        return false;
    }

    //调用生成订单，调起微信支付
    private void goWXPay(String productName, String payMoney, String url, String orderNo) {
        //获取prepayID,调起微信
        GetPrepayIdTask getPrepayId = new GetPrepayIdTask(this, api, productName, payMoney, url, orderNo);
        // The task gets the prepay data and launches WeChat with the api handle from onCreate.
        // onMessageEvent closes this page when a payment-success event arrives.
        getPrepayId.execute();
    }

    /**
     * 返回的监听
     */

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 如果按下的是回退键且历史记录里确实还有页面
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key walks back through WebView history first and closes the activity only
            // when there is no history left.
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                // After finish the event still goes on to super.onKeyDown.
                finish();
            }

        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The header back button behaves like the back key: go back in history if possible,
            // otherwise finish.
            case R.id.toubao_web_back:
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            // Close always finishes, whatever the history holds.
            case R.id.close:
                finish();
                break;
        }
    }

    /**
     * 根据flag选择相册或相机识别
     */
    private boolean selectOCRModel(String url) {
        // The text after the last "=" is stored in the field flag. A value containing "bd" takes
        // the album route, and anything else takes the camera route. Returns false when the URL is
        // not an OCR request.
        if (url.contains("start_ocr")) {
            flag = url.substring(url.lastIndexOf("=") + 1);
            if (flag.contains("bd")) {
                return startOCRForLocalImage(url);
            }
            return startOCR(url);
        }
        return false;
    }

//拍照
    private boolean startOCR(String url) {
        if (url.contains("start_ocr")) {
            Log.i("taggg", url + "===ocr");
            // For example, "...start_ocr=sfz" gives flag "sfz", which selects the ID-card scanner.
            // A flag matching none of the four codes is only logged, yet the method still returns
            // true.
            flag = url.substring(url.lastIndexOf("=") + 1);
            Log.i("taggg", flag + "===flag");
            if (flag.contains("sfz")) {
                ocrCamareFactory.ocrType("身份证");
            } else if (flag.contains("yhk")) {
                ocrCamareFactory.ocrType("银行卡");
            } else if (flag.contains("xsz")) {
                ocrCamareFactory.ocrType("行驶证");
            } else if (flag.contains("jsz")) {
                ocrCamareFactory.ocrType("驾驶证");
            } else {
                Log.i("tag", "非ocr路径");
            }
            return true;
        }
        return false;
    }

//从相册选择
    private boolean startOCRForLocalImage(String url) {
        if (url.contains("start_ocr")) {
            Log.i("taggg", url + "===ocr");
            flag = url.substring(url.lastIndexOf("=") + 1);
            Log.i("taggg", flag + "===flag");
            // Contant.num is set to 1 before the album opens.
            Contant.num = 1;
            Log.i("tag", "UserConfig.num=" + Contant.num);
            albumIntent = new Intent(this, AlbumActivity.class);
            if (flag.contains("sfz")) {
                albumIntent.putExtra("type", "身份证");
                // All four document types share request code 106, so onActivityResult tells them
                // apart only by the flag field sent back with the result.
                startActivityForResult(albumIntent, 106);
            } else if (flag.contains("yhk")) {
                albumIntent.putExtra("type", "银行卡");
                startActivityForResult(albumIntent, 106);
            } else if (flag.contains("xsz")) {
                albumIntent.putExtra("type", "行驶证");
                startActivityForResult(albumIntent, 106);
            } else if (flag.contains("jsz")) {
                albumIntent.putExtra("type", "驾驶证");
                startActivityForResult(albumIntent, 106);
            } else {
                Log.i("tag", "非ocr路径");
            }
            return true;
        }
        return false;
    }


    /**
     * The one-character codes map as 6 to vehicle license and 2 to ID card. Any other value still
     * starts the factory, with the unsupported type.
     */
    private void startOCR(int flag) {
        if (flag == 6) {
            ocrCamareFactory.ocrType("行驶证");
        } else if (flag == 2) {
            ocrCamareFactory.ocrType("身份证");
        } else {
            ocrCamareFactory.ocrType("不支持");
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 101 to 104 carry ID card, bank card, vehicle license and driver's license
        // results, 106 the album OCR and 1076 the gallery pick. The whole body is in one try, so a
        // missing extra or bad cast is printed, not thrown.
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (resultCode == RESULT_OK && requestCode == 101) {
                //身份证识别正反面
                String imagePath = data.getStringExtra("EXTRA_KEY_RESULT_IMAGE");
                String avatarPath = data.getStringExtra("EXTRA_KEY_RESULT_AVATAR");
                ResultData result = (ResultData) data.getSerializableExtra("EXTRA_KEY_RESULT");
                // The front side needs a non-empty ID number, or a toast is shown and nothing
                // reaches the page. The back side is sent without that check.
                if (result.isFront()) {
                    Log.i("tag", "imagePath " + imagePath + "\navatarPath " + avatarPath + "\nresult " + result.getId());
                    if (result.getId() == null || result.getId().equals("")) {
                        Toast.makeText(this, "未识别出身份证号", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Each field is written as "label:value" and fields are joined with ";".
                    // isNullString turns a missing value into an empty one, so a null name gives
                    // "姓名:;性别:...". The string is placed inside single quotes in the JavaScript
                    // call.
                    String allResult= "姓名:" + isNullString(result.getName()) + ";性别:" + isNullString(result.getSex()) + ";民族:" + isNullString(result.getNational()) + ";出生日期:" + isNullString(result.getBirthday()) + ";地址:" + isNullString(result.getAddress()) + ";公民身份号码:" + isNullString(result.getId()) + ";签发机关:" + isNullString(result.getIssueauthority()) + ";有效期限:"
                    + isNullString(result.getValidity());

                    Log.i("tag", "allResult " + allResult + "\nflag=" + flag);
                    webView.loadUrl("javascript:end_ocr('" + allResult + "')");
                    return;
                }
                String allResult = "姓名:" + isNullString(result.getName()) + ";性别:" + isNullString(result.getSex()) + ";民族:" + isNullString(result.getNational()) + ";出生日期:" + isNullString(result.getBirthday()) + ";地址:" + isNullString(result.getAddress()) + ";公民身份号码:" + isNullString(result.getId()) + ";签发机关:" + isNullString(result.getIssueauthority()) + ";有效期限:" +
                        isNullString(result.getValidity());
                Log.i("tag", "allResult " + allResult + "\nflag=" + flag);
                webView.loadUrl("javascript:end_ocr('" + allResult + "')");
            } else if (resultCode == RESULT_CANCELED && requestCode == 101) {
                //身份证识别 扫描或识别异常
                if (data == null) {
                    return;
                }
                int errorCode = data.getIntExtra("EXTRA_KEY_RESULT_ERROR_CODE", 0);
                Log.i("tag", "ocr errorCode=" + errorCode);
                Toast.makeText(this, "扫描或识别异常", Toast.LENGTH_SHORT).show();
            } else if (resultCode == RESULT_OK && requestCode == 102) {
                //银行卡识别
                CCREngine.ResultData result = (CCREngine.ResultData) data.getSerializableExtra("EXTRA_KEY_RESULT");
                Bitmap parcelableExtra = (Bitmap) data.getParcelableExtra("EXTRA_KEY_GET_NUMBER_IMG");
                Log.i("tag", "result " + result.getCardNumber());
               String allResult = "卡号:" + isNullString(result.getCardNumber()) + ";信用卡持卡人:" + isNullString(result.getCardHolderName()) + ";信用卡有效期:" + isNullString(result.getCardValidThru()) + ";发卡机构:" + isNullString(result.getCardInsName()) + ";银行卡类型:" + result.getBankCardType() + ";信用卡类型:" + result.getCreditCardType();

                Log.i("tag", "allResult " + allResult + "\nflag=" + flag);
                webView.loadUrl("javascript:end_ocr('" + allResult + "')");
            } else if (resultCode == RESULT_CANCELED && requestCode == 102) {
                //银行卡识别 扫描或识别异常
                if (data == null) {
                    return;
                }
                // The bank-card path has no error-code extra to read, so 0 is logged.
                int error_code = 0;
                Log.i("tag", "ocr errorCode=" + error_code);
                Toast.makeText(this, "扫描或识别异常", Toast.LENGTH_SHORT).show();
            } else if (resultCode == RESULT_OK && requestCode == 103) {
                //行驶证识别
                String imagePath = data.getStringExtra("EXTRA_KEY_RESULT_IMAGE");
                com.intsig.vlcardscansdk.ResultData result = (com.intsig.vlcardscansdk.ResultData) data.getSerializableExtra("EXTRA_KEY_RESULT");
                Log.i("tag", "imagePath " + imagePath + "result " + result.getPlateNo());

                String allResult = "号牌号码:" + isNullString(result.getPlateNo()) + ";车辆类型:" + isNullString(result.getType()) + ";所有人:" + isNullString(result.getOwner()) + ";住址:" + isNullString(result.getAddress()) + ";使用性质:" + isNullString(result.getUseCharacter()) + ";品牌型号:" + isNullString(result.getModel()) + ";车辆识别代号:" + isNullString(result.getVin()) + ";发动机号码:" + isNullString(result.getEngineNo())
                        + ";注册日期:" + isNullString(result.getRegisterDate()) + ";发证日期:" + isNullString(result.getIssueDate());
                Log.i("tag", "allResult " + allResult + "\nflag=" + flag);
                webView.loadUrl("javascript:end_ocr('" + allResult + "')");
            } else if (resultCode == RESULT_CANCELED && requestCode == 103) {
                //行驶证识别 扫描或识别异常
                if (data == null) {
                    return;
                }
                int errorCode = data.getIntExtra("EXTRA_KEY_RESULT_ERROR_CODE", 0);
                Log.i("tag", "ocr errorCode=" + errorCode);
                Toast.makeText(this, "扫描或识别异常", Toast.LENGTH_SHORT).show();
            } else if (resultCode == RESULT_OK && requestCode == 104) {
                //驾驶证识别
                String imagePath = data.getStringExtra("EXTRA_KEY_RESULT_IMAGE");
                com.intsig.dlcardscansdk.ResultData result = (com.intsig.dlcardscansdk.ResultData) data.getSerializableExtra("EXTRA_KEY_RESULT");
                Log.i("tag", "imagePath " + imagePath + "result " + result.getId());
                // These fields skip isNullString, so a missing value reaches the page as the text
                // "null".
                String allResult = "姓名:" + result.getName() + ";性别:" + result.getSex() + ";民族:" + result.getNational() + ";出生日期:" + result.getBirthday() + ";地址:" + result.getAddress() + ";驾驶证号:" + result.getId() + ";初次申领日期:" + result.getIssuedate() + ";准驾车型:" + result.getDrivetype()
                        + ";有效起始日期:" + result.getValidfrom() + ";截止日期:" + result.getValidfor() + ";有效期限:" + result.getValidity();
                Log.i("tag", "allResult " + allResult + "\nflag=" + flag);
                webView.loadUrl("javascript:end_ocr('" + allResult + "')");
            } else if (resultCode == RESULT_CANCELED && requestCode == 104) {
                //驾驶证识别 扫描或识别异常
                if (data == null) {
                    return;
                }
                int errorCode = data.getIntExtra("EXTRA_KEY_RESULT_ERROR_CODE", 0);
                Log.i("tag", "ocr errorCode=" + errorCode);
                Toast.makeText(this, "扫描或识别异常", Toast.LENGTH_SHORT).show();
            } else if (resultCode == RESULT_OK && requestCode == 106) {
                //相册ocr识别结果
                String ocrResult = data.getStringExtra("ocrMessage");
                Log.i("tag", "ocrResult=" + ocrResult + " flag=" + flag);

                // Album results send the native flag as a second argument so the page knows which
                // document was read.
                webView.loadUrl("javascript:end_ocr('" + ocrResult + "','"+flag+"')");
            }else if(resultCode == RESULT_OK && requestCode == 1076 && data!=null){
                    // The picked image's file path is looked up through the MediaStore DATA column
                    // and handed to showImage for upload; the cursor is closed afterwards.
                    Uri selectedImage = data.getData();
                    String[] filePathColumns = {MediaStore.Images.Media.DATA};
                    Cursor c = getContentResolver().query(selectedImage, filePathColumns, null,null,null);
                    c.moveToFirst();
                    int columnIndex = c.getColumnIndex(filePathColumns[0]);
                    String imagePath = c.getString(columnIndex);
                    showImage(imagePath);
                    c.close();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //内容为null或"null"时返回空字符串
    private String isNullString(String content) {
        if (content == null || content.equals("null")) {
            return "";
        } else {
            return content;
        }
    }

    /**
     * 保存登录用户信息
     */
    private void logName() {
        // Copies the user code, channel and name held in Contant into preferences after an H5
        // login succeeds.
        PreferenceUtil.getInstance(this).setString(Contant.newUserCode, Contant.userCode);
        PreferenceUtil.getInstance(this).setString("userChannel", Contant.userChannel);
        PreferenceUtil.getInstance(this).setString(Contant.newUserPhone, Contant.userName);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page timing for this screen; it pairs with onPageStart in onResume.
        MobclickAgent.onPageEnd("WebTouBaoActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("WebTouBaoActivity");
        MobclickAgent.onResume(this);
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only the payment-success event name closes the page; any other event is ignored.
        if ("微信支付成功".equals(event.name)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
    /**
     * 跳至相册录入
     */

    private void openAlbum() {
        try{
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // Request code 1076 routes the picked image to the MediaStore lookup in
            // onActivityResult.
            startActivityForResult(intent, 1076);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Holds the last non-empty path passed to showImage.
     */
    private String imagePath = null;
    //图片识别本地图片

    /**
     * @param imaePath 图片的路径
     */

    private void showImage(String imaePath) {
        // Downsamples the image, JPEG-compresses and Base64-encodes it, URL-encodes the text as
        // imgBaseData and posts it. If decoding fails the exception is printed and an empty string
        // is posted. The reply arrives in onOkHttpSuccess under the action name "ocr相册扫描".
        long startTime = System.currentTimeMillis();
        String bitmap2StrByBase64 = "";

        //如果有缓存路径
        if (imaePath != null && !TextUtils.isEmpty(imaePath)) {
            imagePath = imaePath;
        }

        try {
            //传入路径
            final Bitmap smallBitmap = getSmallBitmap(imaePath);

            bitmap2StrByBase64 = Bitmap2StrByBase64(smallBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        Logger.e("转换后用时 " + (endTime - startTime) + "毫秒字符串大小 :" + bitmap2StrByBase64.length());
        // Clearing the shared map keeps parameters from earlier requests out of this post.
        mOkHttpMap.clear();
        mOkHttpMap.put("imgBaseData", URLEncoder.encode(bitmap2StrByBase64));

        // This action name must match the one checked in onOkHttpSuccess, or the reply is ignored.
        mOkHttpUtils.okHttpPost("http://ocr-service.example/WebContent/NoCarProductServlet?actionType=ocrVehicleLicense", "ocr相册扫描", mOkHttpMap);

    }

    /**
     * bitmap 转string
     */

    public String Bitmap2StrByBase64(Bitmap bit) {
        // Compresses to JPEG at quality 50 and encodes the bytes with Base64.DEFAULT, which
        // inserts line breaks. URL-encoding in showImage then keeps those breaks and "+"
        // characters intact in the form field.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bit.compress(Bitmap.CompressFormat.JPEG, 50, bos);//参数100表示不压缩
        byte[] bytes = bos.toByteArray();

        String string = Base64.encodeToString(bytes, Base64.DEFAULT);
        try {
            bos.flush();
            bos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return string;
    }

    /**
     * @param filePath 路径装bitmap
     */
    public static Bitmap getSmallBitmap(String filePath) {
        //设置为 ture 只读图片的边界值
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the width and height. calculateInSampleSize then picks a
        // downsampling factor for a 480x800 target, and the second decode loads the reduced
        // bitmap. decodeFile returns null for an unreadable file, which makes the Base64 step fail
        // inside showImage's try.
        options.inJustDecodeBounds = true;
        //获得实际大小尺寸
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = BitmapDecoder.calculateInSampleSize(options, 480, 800);
        // 再设置为false，重新读取图片
        options.inJustDecodeBounds = false;
        //bitMap 就是计算完毕的图片
        return BitmapFactory.decodeFile(filePath, options);
    }

    @Override
    public void onOkHttpSuccess(String actionName, String s) {
        // Handles replies to the album upload. The page gets end_ocr only when both plate number
        // and owner were recognized; otherwise a dialog offers to pick another image.
        super.onOkHttpSuccess(actionName, s);
        try {
            if (actionName.equals("ocr相册扫描")) {
                OcrScanBean result = mOkHttpGson.fromJson(s, OcrScanBean.class);

                // Same label:value format as the camera vehicle-license result, with missing
                // fields emptied by isNullString.
                String allResult = "号牌号码:" + isNullString(result.getVehicle_license_main_plate_num()) + ";车辆类型:"
                        + isNullString(result.getVehicle_license_main_vehicle_type()) + ";所有人:"
                        + isNullString(result.getVehicle_license_main_owner()) + ";住址:" + isNullString(result.getAddress()) + ";使用性质:"
                        + isNullString(result.getVehicle_license_main_user_character()) + ";品牌型号:" + isNullString(result.getVehicle_license_main_model()) + ";车辆识别代号:"
                        + isNullString(result.getVehicle_license_main_vin()) + ";发动机号码:" + isNullString(result.getVehicle_license_main_engine_no())
                        + ";注册日期:" + isNullString(result.getVehicle_license_main_register_date()) + ";发证日期:"
                        + isNullString(result.getVehicle_license_main_issue_date());

                Log.i("tag", "allResult " + allResult + "\nflag=" + flag);
                if (!TextUtils.isEmpty(result.getVehicle_license_main_plate_num()) && !TextUtils.isEmpty(result.getVehicle_license_main_owner())) {

                    webView.loadUrl("javascript:end_ocr('" + allResult + "')");

                } else {
                    View view1 = LayoutInflater.from(this).inflate(R.layout.dialog_item, null);
                    final Dialog dialog = new Dialog(this, R.style.Theme_dialog);
                    dialog.setCanceledOnTouchOutside(true);
                    //对话框显示的内容
                    dialog.setContentView(view1);

                    // The dialog is created fresh for each reply, so this check only guards the
                    // first show.
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }

                    TextView tv_reupload = (TextView) view1.findViewById(R.id.tv_reupload);
                    TextView tv_cancle = (TextView) view1.findViewById(R.id.tv_cancle);

                    tv_reupload.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Re-upload restarts the loop: gallery pick (1076), then showImage,
                            // then this callback again.
                            openAlbum();
                            dialog.dismiss();
                        }
                    });
                    tv_cancle.setOnClickListener(new View.OnClickListener() {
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
