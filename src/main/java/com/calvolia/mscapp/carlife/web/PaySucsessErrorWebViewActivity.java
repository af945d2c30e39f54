/*
 * Shows a web page whose address comes from the "url" extra, and adds native back, close and share
 * buttons, payment hand-off, link routing and an image picker for page uploads. onCreate runs
 * initView, then initData, then initNewSettings. initView binds the views, initData reads the
 * extras, configures and loads the WebView, and initNewSettings wires the share buttons.
 * MyWebViewClient routes dial, login, payment and order links. wxPay starts a payment from a link,
 * and onMessageEvent reacts to payment result events, which reach this activity only while it is
 * registered on EventBus between onCreate and onDestroy.
 */
package com.calvolia.mscapp.carlife.web;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseActivity;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.newpackage.ui.Umeng.UMHybrid;
import com.calvolia.mscapp.carlife.newpackage.utils.SystemUtil;
import com.calvolia.mscapp.carlife.newpackage.utils.eventbus.MessageEvent;
import com.calvolia.mscapp.carlife.personalview.PersonalLoginActivity;
import com.calvolia.mscapp.carlife.personalview.PersonalMyOrderActivity;
import com.calvolia.mscapp.carlife.ui.MailBingingActivity;
import com.calvolia.mscapp.carlife.utils.EngLog;
import com.calvolia.mscapp.carlife.utils.MobShareUtils;
import com.calvolia.mscapp.carlife.utils.PreferenceUtil;
import com.calvolia.mscapp.carlife.view.MyDialog;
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
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class PaySucsessErrorWebViewActivity extends BaseActivity {

	/**
	 * Request code that take() passes to startActivityForResult; onActivityResult and
	 * onActivityResultAboveL ignore results with any other code.
	 */
	private static final int FILECHOOSER_RESULTCODE = 1;

	private WebView mWebView;
	private View mRlCommonTitle;
	private TextView mClose;
	private TextView mTvBanmaSetting;
	private View mIv_wechat;
	private View mIv_moments;
	private View mIv_message;
	private IWXAPI api;
	private String mOrderNo;
	private ImageView mIvQuestion;
	private TextView mTitleName;
	private String mIntentUrl;
	/**
	 * Pages opened after payment; read from the "paySuccessUrl" and "payFailureUrl" extras and
	 * used only by onMessageEvent.
	 */
	private String mPaySuccessUrl;
	private String mPayErrorUrl;
	private String mTitle_name;
	private String dynamicStateTitle;
	/**
	 * From the "type" extra. "标题分享" swaps in the share title bar, "关闭分享" turns the close button
	 * into a share button, and "驾乘险" enables the page redirect after payment.
	 */
	private String mType;
	private String mShareUrl;
	private String mShareTitle;
	private String mShareDes;
	private String mShareMsgDes;
	/**
	 * Only when this equals "埋点" do share clicks also log the caller-supplied event names held in
	 * the six fields below.
	 */
	private String shareBurySpot;
	private String MobclickAgentWechat;
	private String ZhugeSDKWechat;
	private String MobclickAgentFriendsRing;
	private String ZhugeSDKFriendsRing;
	private String MobclickAgentMessage;
	private String ZhugeSDKMessage;
	private ImageView mBackButton;
	RelativeLayout mRlShareTitle;

	/**
	 * 声明一个私有变量APP_CACHE_DIRNAME：设置了我们想要本地缓存的位置
	 */
	private String APP_CACHE_DIRNAME = "/webcache";
	private String url = "";
	/**
	 * Starts empty, so the equals checks in onBackPressed, the back button and onPageFinished
	 * still work when no "title_name" extra is given.
	 */
	private String titleName = "";
	/**
	 * Shared intent field; shouldOverrideUrlLoading reassigns it when it builds a login intent.
	 */
	private Intent intent = null;
	/**
	 * Single-Uri upload callback set by the openFileChooser overloads; cleared after one value is
	 * delivered.
	 */
	private ValueCallback<Uri> mUploadMessage;
	/**
	 * Multi-Uri upload callback set by onShowFileChooser; onActivityResultAboveL answers it once
	 * and then clears it.
	 */
	public ValueCallback<Uri[]> uploadMessage;
	public static final int REQUEST_SELECT_FILE = 100;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview_new);
		// initView must come first because initData and initNewSettings use the view fields it
		// assigns. Since initNewSettings runs last, its listener on mClose replaces the one
		// initTvClose set.
		initView();
		initData();
		initNewSettings();

		// WeChat API handle that goWXPay passes to GetPrepayIdTask.
		api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
		//EventBus注册本对象
		EventBus.getDefault().register(this);
	}

	private void initNewSettings() {
		mClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// In "关闭分享" mode the close button opens the share sheet with the share extras
				// instead of closing the page.
				if (!TextUtils.isEmpty(mType) && "关闭分享".equals(mType)) {
					MobShareUtils.showShare(PaySucsessErrorWebViewActivity.this, mShareTitle, mShareDes, "", mShareUrl, "", mShareMsgDes);
				} else {
					finish();
				}
			}
		});

		mIv_wechat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// Shares the page title, description and link to a WeChat chat. The fixed 航意险
					// events and the caller-named events below can both fire on the same click.
					MobShareUtils.showShare(null, PaySucsessErrorWebViewActivity.this, mShareTitle, mShareDes, "", mShareUrl, "微信好友");
					// Fixed event names are logged only when the "title" extra is exactly 航意险.
					if (!TextUtils.isEmpty(mTitle_name) && mTitle_name.equals("航意险")) {
						MobclickAgent.onEvent(PaySucsessErrorWebViewActivity.this, "AviationAccident_Wechat");
						ZhugeSDK.getInstance().track(PaySucsessErrorWebViewActivity.this, "航意险活动页面_微信分享");
					}
					if (!TextUtils.isEmpty(shareBurySpot) && "埋点".equals(shareBurySpot)) {
						MobclickAgent.onEvent(PaySucsessErrorWebViewActivity.this, MobclickAgentWechat);
						ZhugeSDK.getInstance().track(PaySucsessErrorWebViewActivity.this, ZhugeSDKWechat);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		mIv_moments.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// Same flow as the chat share, but the target is 微信朋友圈 and it logs its own
					// event names.
					MobShareUtils.showShare(null, PaySucsessErrorWebViewActivity.this, mShareTitle, mShareDes, "", mShareUrl, "微信朋友圈");

					if (!TextUtils.isEmpty(mTitle_name) && mTitle_name.equals("航意险")) {
						MobclickAgent.onEvent(PaySucsessErrorWebViewActivity.this, "AviationAccident_Posts");
						ZhugeSDK.getInstance().track(PaySucsessErrorWebViewActivity.this, "航意险活动页面_朋友圈分享");
					}
					if (!TextUtils.isEmpty(shareBurySpot) && "埋点".equals(shareBurySpot)) {
						MobclickAgent.onEvent(PaySucsessErrorWebViewActivity.this, MobclickAgentFriendsRing);
						ZhugeSDK.getInstance().track(PaySucsessErrorWebViewActivity.this, ZhugeSDKFriendsRing);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		mIv_message.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// The SMS share sends only the message text, with no title or link.
					MobShareUtils.showShare(null, PaySucsessErrorWebViewActivity.this, "", mShareMsgDes, "", "", "短信");
					if (!TextUtils.isEmpty(mTitle_name) && mTitle_name.equals("航意险")) {
						MobclickAgent.onEvent(PaySucsessErrorWebViewActivity.this, "AviationAccident_Message");
						ZhugeSDK.getInstance().track(PaySucsessErrorWebViewActivity.this, "航意险活动页面_短信分享");
					}
					if (!TextUtils.isEmpty(shareBurySpot) && "埋点".equals(shareBurySpot)) {
						MobclickAgent.onEvent(PaySucsessErrorWebViewActivity.this, MobclickAgentMessage);
						ZhugeSDK.getInstance().track(PaySucsessErrorWebViewActivity.this, ZhugeSDKMessage);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void initView() {
		mClose = (TextView) findViewById(R.id.tv_close);
		mTvBanmaSetting = (TextView) findViewById(R.id.tv_banma_setting);
		mRlShareTitle = (RelativeLayout) findViewById(R.id.rl_share_title);
		mIv_wechat = findViewById(R.id.iv_wechat);
		mIv_moments = findViewById(R.id.iv_moments);
		mIv_message = findViewById(R.id.iv_message);
		mRlCommonTitle = findViewById(R.id.title_layout);
		View share_back = findViewById(R.id.share_back);
		share_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The share title bar's back arrow steps back through page history first and
				// closes the activity only when there is no history.
				if (mWebView.canGoBack() == true) {
					mWebView.goBack();
				} else {
					finish();
				}
			}
		});

		mTvBanmaSetting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Opens an activity in this app's package by class name. The passed page address
				// carries a channel, the device brand and the package name as query parameters.
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setClassName(SystemUtil.getPackageName(), "com.belretra.third2zebrasetsdk.activity.MainWebViewActivity");
				intent.putExtra("url", "https://open.52banma.com/h5/product/drivehistory/driveset_sdk.html?" + "channel=" + "SDK-" + "YG" + "&brand=" + SystemUtil.getDeviceBrand() + "&appName=" + SystemUtil.getPackageName());
				startActivity(intent);
			}
		});
		mIvQuestion = (ImageView) findViewById(R.id.iv_question);
		mIvQuestion.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				MobclickAgent.onEvent(PaySucsessErrorWebViewActivity.this, "safeDriving");
				// Opens WebTouBaoActivity with a fixed page address and the type SafeToWebTouBao,
				// after logging the safeDriving event.
				Intent mIntent = new Intent(PaySucsessErrorWebViewActivity.this, WebTouBaoActivity.class);
				mIntent.putExtra("url", "http://portal.example/WebContent/cams/html5/safeIsEmployee/project/safe_activity.html?accountNo=");
				mIntent.putExtra("type", "SafeToWebTouBao");
				startActivity(mIntent);
			}
		});
		mBackButton = (ImageView) findViewById(R.id.btn_back);
		mBackButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Steps back through history first. With no history, the 人工客服 page asks for
				// confirmation before closing and any other page closes at once.
				if (mWebView.canGoBack() == true) {
					mWebView.goBack();
				} else if (titleName.equals("人工客服")) {
					showExitDialog();
				} else {
					finish();
				}
			}
		});
		mTitleName = (TextView) findViewById(R.id.title_name);
		mWebView = (WebView) findViewById(R.id.web_post);
	}

	private void initData() {
		intent = getIntent();
		if (intent.hasExtra("title_name")) {
			titleName = intent.getStringExtra("title_name");
			mTitleName.setText(titleName);
			// The 历史行程 page hides close with INVISIBLE, so the bar keeps its layout, and shows the
			// question and settings buttons instead.
			if (titleName.equals("历史行程")) {
				mClose.setVisibility(View.INVISIBLE);
				mIvQuestion.setVisibility(View.VISIBLE);
				mTvBanmaSetting.setVisibility(View.VISIBLE);
			} else {
				mClose.setVisibility(View.VISIBLE);
				mIvQuestion.setVisibility(View.GONE);
				mTvBanmaSetting.setVisibility(View.GONE);
			}
		} else {
			mTitleName.setText("");
		}

		// Everything below, including loading the page and reading the share and payment extras,
		// happens only when a "url" extra is present.
		if (intent.hasExtra("url")) {
			url = intent.getStringExtra("url");
			Logger.d("h5链接url = " + url);
			// Opened here and closed in onPageFinished once the page is done.
			DialogUtils.createLoadingDialog(this, "正在加载");
			//设置支持js
			mWebView.getSettings().setJavaScriptEnabled(true);

			mWebView.getSettings().setUseWideViewPort(true);
			mWebView.getSettings().setAllowContentAccess(true);
			mWebView.getSettings().setAllowFileAccess(true);
			mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
			mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			mWebView.getSettings().setLoadWithOverviewMode(true);
			mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
			// 开启DOM storage API 功能
			mWebView.getSettings().setDomStorageEnabled(true);
			//开启database storage API功能
			mWebView.getSettings().setDatabaseEnabled(true);
			//获取缓存路径
			String cacheDirPath = getFilesDir().getAbsolutePath() + APP_CACHE_DIRNAME;
			mWebView.getSettings().setAppCachePath(cacheDirPath);
			//是否开启 WebView 的 Zoom 能力
			mWebView.getSettings().setBuiltInZoomControls(true);
			//授权表单密码保存
			mWebView.getSettings().setSavePassword(true);
			// 设置JavaScript可用
			mWebView.getSettings().setJavaScriptEnabled(true);
			// 设置是否允许WebView获取用户的地理位置信息
			mWebView.getSettings().setGeolocationEnabled(true);
			// 设置是否允许应用页面使用H5应用缓存功能
			mWebView.getSettings().setAppCacheEnabled(true);
			mWebView.getSettings().setSupportZoom(true);
			//不保存表单数据
			mWebView.getSettings().setSaveFormData(false);

			mWebView.setWebViewClient(new MyWebViewClient());
			// Chrome client that sets the page title and routes page file uploads to take().
			mWebView.setWebChromeClient(new WebChromeClient() {
				@Override
				public void onReceivedTitle(WebView view, String title) {
					super.onReceivedTitle(view, title);
					// The page's own title is used only when neither the "title_name" extra nor
					// the "title" extra supplied one.
					if (TextUtils.isEmpty(titleName)) {
						if (TextUtils.isEmpty(mTitle_name)) {
							if (!TextUtils.isEmpty(title)) {
								mTitleName.setText(title);
							}
						}
					}
				}


				@Override
				public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
					// Returning true tells the WebView that the app will answer the callback;
					// onActivityResultAboveL does so.
					uploadMessage = filePathCallback;
					take();

					return true;
				}

				// These overloads have no @Override. Each keeps the single-Uri callback and opens
				// the same chooser, and onActivityResult answers it with one Uri.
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

			});
			mWebView.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					// Returning false leaves long-press handling to the WebView's default
					// behaviour.
					return false;
				}
			});
			// The close button is configured after loading starts; initNewSettings later replaces
			// its click listener.
			mWebView.loadUrl(url);
			//判断关闭按钮是否显示
			initTvClose();

			if (intent != null) {
				try {
					mIntentUrl = intent.getStringExtra("url");
					mPaySuccessUrl = intent.getStringExtra("paySuccessUrl");
					mPayErrorUrl = intent.getStringExtra("payFailureUrl");
					mIntentUrl = intent.getStringExtra("url");
					mTitle_name = intent.getStringExtra("title");
					dynamicStateTitle = intent.getStringExtra("dynamicStateTitle");
					mType = intent.getStringExtra("type");
					//分享链接
					mShareUrl = intent.getStringExtra("shareUrl");
					mShareTitle = intent.getStringExtra("shareTitle");
					mShareDes = intent.getStringExtra("shareDes");
					mShareMsgDes = intent.getStringExtra("shareMsgDes");
					//是否显示埋点
					shareBurySpot = intent.getStringExtra("shareBurySpot");
					//微信
					MobclickAgentWechat = intent.getStringExtra("MobclickAgentWechat");
					ZhugeSDKWechat = intent.getStringExtra("ZhugeSDKWechat");
					//朋友圈
					MobclickAgentFriendsRing = intent.getStringExtra("MobclickAgentFriendsRing");
					ZhugeSDKFriendsRing = intent.getStringExtra("ZhugeSDKFriendsRing");
					//短信
					MobclickAgentMessage = intent.getStringExtra("MobclickAgentMessage");
					ZhugeSDKMessage = intent.getStringExtra("ZhugeSDKMessage");

					// Missing share text gets defaults: the title falls back to 悦行生活 and the
					// descriptions to empty strings, so the share calls never receive null.
					if (TextUtils.isEmpty(mShareTitle)) {
						mShareTitle = "悦行生活";
					}
					if (TextUtils.isEmpty(mShareDes)) {
						mShareDes = "";
					}
					if (TextUtils.isEmpty(mShareMsgDes)) {
						mShareMsgDes = "";
					}
					// Only one of the two title bars is shown, depending on mType.
					if (!TextUtils.isEmpty(mType) && "标题分享".equals(mType)) {
						mRlCommonTitle.setVisibility(View.GONE);
						mRlShareTitle.setVisibility(View.VISIBLE);

					} else {
						mRlCommonTitle.setVisibility(View.VISIBLE);
						mRlShareTitle.setVisibility(View.GONE);
					}
					// Only the label changes here; the share action itself is the listener set in
					// initNewSettings.
					if (!TextUtils.isEmpty(mType) && "关闭分享".equals(mType)) {
						mClose.setText("分享");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// The "title" extra overrides the text set from "title_name".
			if (!TextUtils.isEmpty(mTitle_name)) {
				mTitleName.setText(mTitle_name);
			}
		} else {
			DialogUtils.closeLoadingDialog(this);
		}
	}


	private void initTvClose() {
		// Sets close-button visibility by page title. The click listeners set here are later
		// replaced by the one from initNewSettings.
		switch (titleName) {
			case "人工客服":
				mClose.setVisibility(View.VISIBLE);
				mClose.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showExitDialog();
					}
				});
				break;
			case "历史行程":
				// The history page hides close and relies on the question and settings buttons set
				// up in initData.
				mClose.setVisibility(View.INVISIBLE);
				break;
			default:
				mClose.setVisibility(View.VISIBLE);
				mClose.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
				break;
		}
	}

	class MyWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Logger.e("newWebView中加载的链接 : " + url);
			try {
				Log.d("UMHybrid", "shouldOverrideUrlLoading url:" + url);
				// Each link is decoded and passed to UMHybrid first. Failures are only printed, so
				// the routing below still runs.
				String decodedURL = URLDecoder.decode(url, "UTF-8");
				UMHybrid.getInstance(PaySucsessErrorWebViewActivity.this).execute(decodedURL, view);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Dial links open the phone dialer with the number filled in, and the WebView does not
			// navigate.
			if (url.contains("tel:")) {
				Uri uri = Uri.parse(url);
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_DIAL);
				intent.setData(uri);
				startActivity(intent);

				return true;
			}
			//网页请求登录
			if (url.contains("start_login")) {
				// The link must hold at least two '=' signs. For "x?start_login=amy&uid=42",
				// splitting on '=' gives ["x?start_login", "amy&uid", "42"], so userName is "amy"
				// and uid is "42".
				String[] urls = url.split("[=]");
				String[] users = urls[1].split("[&]");
				String userName = users[0];
				String uid = urls[2];
				EngLog.d("userName==== pwd", "userName=" + userName + "===pwd = " + uid);
				// A name containing '@' opens MailBingingActivity and this page stays open.
				// Otherwise the name and uid go back to the caller with result code 10040, and
				// this activity finishes.
				if (userName.contains("@")) {
					intent = new Intent(PaySucsessErrorWebViewActivity.this, MailBingingActivity.class);
					intent.putExtra("userName", userName);
					intent.putExtra("uid", uid);
					startActivity(intent);
				} else {
					intent = new Intent(PaySucsessErrorWebViewActivity.this, PersonalLoginActivity.class);
					intent.putExtra("userName", userName);
					intent.putExtra("uid", uid);
					setResult(10040, intent);
					finish();
				}
				return true;
			}
			if (url.contains("start_wxpay")) { // 启动微信支付
				Logger.e("支付订单 web链接 " + url);
				// Payment links are handed to wxPay, which parses the order and also steps the
				// WebView back.
				wxPay(url);
				return true;
			}
			if (url.contains("carlife-ver1")) {
				// Links containing this marker are consumed with no action, so the page does not
				// navigate.
				return true;
			}
			//webView中的个人中心跳转到android个人中心
			if (url.contains("myOrderNoCar.html")) {
				// The web order page is replaced by the native order list, opened with the type
				// MyOtherOrder.
				Intent intent = new Intent(PaySucsessErrorWebViewActivity.this, PersonalMyOrderActivity.class);
				intent.putExtra("type", "MyOtherOrder");
				startActivity(intent);
				return true;
			}

			Logger.e("支付订单 web链接 " + url);
			return false;
		}

		//WebViewClient帮助WebView处理一些页面控制和请求通知
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);

		}

		//页面加载结束调用Javascript
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Calls the page's setWebViewFlag function after every finished load and dismisses the
			// loading dialog.
			view.loadUrl("javascript:setWebViewFlag()");
			//加载完成之后关闭加载状态的对话框
			DialogUtils.closeLoadingDialog(PaySucsessErrorWebViewActivity.this);
			if (titleName.equals("人工客服")) {
				// The customer-service page keeps the title bar in step with the current document
				// title after each load.
				mTitleName.setText(view.getTitle());
			}
		}

		//加载页面的资源
		@Override
		public void onLoadResource(WebView view, String url) {
			super.onLoadResource(view, url);
		}
	}

	@Override
	public void onBackPressed() {
		// Same rules as the title-bar back button: history first, then confirmation for 人工客服, then
		// finish.
		if (mWebView.canGoBack() == true) {
			mWebView.goBack();
		} else if (titleName.equals("人工客服")) {
			showExitDialog();
		} else {
			finish();
		}
	}

	/*显示对话框*/
	private void showExitDialog() {
		// The dialog cannot be dismissed by an outside touch or the back key, so the user must
		// press a button.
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
				// Tells the page to run closeWindow before the activity finishes.
				PaySucsessErrorWebViewActivity.this.mWebView.loadUrl("javascript:closeWindow()");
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
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (requestCode == FILECHOOSER_RESULTCODE) {
			try {
				// With no upload callback pending there is nothing to answer, so the result is
				// dropped.
				if (mUploadMessage == null && uploadMessage == null) {
					return;
				}
				// This is null when the picker was cancelled or returned no data, as when a camera
				// wrote to the EXTRA_OUTPUT file.
				Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();

				// The multi-Uri callback has priority; the single-Uri path below runs only when it
				// is absent.
				if (uploadMessage != null) {
					onActivityResultAboveL(requestCode, resultCode, intent);
				} else if (mUploadMessage != null) {
					Log.e("result", result + "");

					// With no data Uri, the callback receives imageUri, the camera target file
					// that take() prepared.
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
	}

	@TargetApi(21)
	private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
		// Only answers the multi-Uri callback, and only for this chooser's request code.
		if (requestCode != FILECHOOSER_RESULTCODE
				|| uploadMessage == null)
			return;
		Uri[] results = null;
		// Any result other than RESULT_OK leaves results null, and the callback then receives
		// null.
		if (resultCode == RESULT_OK) {
			if (intent == null) {
				// No intent means a camera capture, whose output is the file at imageUri.
				results = new Uri[]{imageUri};
			} else {
				String dataString = intent.getDataString();
				ClipData clipData = intent.getClipData();
				// For multiple picks each ClipData item becomes one entry; for example, three
				// chosen images give an array of three Uris.
				if (clipData != null) {
					results = new Uri[clipData.getItemCount()];
					for (int i = 0; i < clipData.getItemCount(); i++) {
						ClipData.Item item = clipData.getItemAt(i);
						results[i] = item.getUri();
					}
				}
				// A non-null data string replaces any ClipData array with a single Uri.
				if (dataString != null)
					results = new Uri[]{Uri.parse(dataString)};
			}
		}
		if (results != null) {
			uploadMessage.onReceiveValue(results);
			uploadMessage = null;
		} else {
			// When RESULT_OK produced no Uris, the camera file is used; otherwise null is
			// delivered. The callback is cleared in both cases so the next upload can register a
			// new one.
			uploadMessage.onReceiveValue(resultCode == RESULT_OK ? new Uri[]{imageUri} : null);
			uploadMessage = null;
		}

		return;
	}


	/**
	 * Camera target file set by each take() call and read when the picker result carries no data.
	 */
	private Uri imageUri;

	private void take() {
		try {
			// Photos go to a "MyApp" folder under the public Pictures directory, which is created
			// if missing.
			File imageStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MyApp");
			if (!imageStorageDir.exists()) {
				imageStorageDir.mkdirs();
			}
			// The file name uses the current time in milliseconds, as IMG_<millis>.jpg, so
			// repeated captures get separate files.
			File file = new File(imageStorageDir + File.separator + "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
			imageUri = Uri.fromFile(file);

			final List<Intent> cameraIntents = new ArrayList<>();
			final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			final PackageManager packageManager = getPackageManager();
			// Builds one explicit capture intent per installed camera app, each told to write to
			// imageUri. These are offered next to the image picker in the chooser.
			final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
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
			final Intent chooserIntent = Intent.createChooser(i, "Image Chooser");
			chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));
			// The pick comes back through onActivityResult with FILECHOOSER_RESULTCODE.
			startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}


	/**
	 * Decodes the whole link and treats the text after its last '=' as JSON. For
	 * "start_wxpay?data={...}" that text is the JSON object, so the JSON itself must not contain
	 * '='.
	 */
	public void wxPay(String mIntentUrl) {  //取支付信息
		try {
			mIntentUrl = URLDecoder.decode(mIntentUrl, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		Log.i("tag", "URL=" + mIntentUrl);
		String jsonData = mIntentUrl.substring(mIntentUrl.lastIndexOf("=") + 1, mIntentUrl.length());
		Log.i("tag", "jsonData=" + jsonData);
		try {
			JSONObject jsonObjectT = new JSONObject(jsonData);
			// All four keys are required. A missing key or bad JSON throws, the error is printed,
			// and no payment starts.
			String orderName = jsonObjectT.getString("orderName");
			String orderPrice = jsonObjectT.getString("orderPrice");
			String orderUrl = jsonObjectT.getString("orderUrl");
			// Kept in a field because onMessageEvent appends it to the success page address.
			mOrderNo = jsonObjectT.getString("orderNo");
			Log.i("tag", "orderName=" + orderName + " orderPrice=" + orderPrice + " orderUrl=" + orderUrl + " orderNo" + mOrderNo);
			goWXPay(orderName, orderPrice, orderUrl, mOrderNo);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Runs whether or not parsing succeeded, stepping the WebView back one page.
		mWebView.goBack();

	}

	private void goWXPay(String productName, String payMoney, String url, String orderNo) {
		// Hands the order fields and the WeChat API handle to GetPrepayIdTask and starts it.
		GetPrepayIdTask getPrepayId = new GetPrepayIdTask(PaySucsessErrorWebViewActivity.this, api, productName, payMoney, url, orderNo);
		getPrepayId.execute();
	}



	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(MessageEvent event) {
		if ("微信支付成功".equals(event.name)) {
			if (!TextUtils.isEmpty(mType) && mType.equals("驾乘险")) {
				if (!TextUtils.isEmpty(mPaySuccessUrl)) {
					String url = mPaySuccessUrl + "?ext1=" + mOrderNo;
					Logger.e("支付成功后的链接 : " + url);
					Intent intent = new Intent(this, PaySucsessErrorWebViewActivity.class);
					intent.putExtra("type", "驾乘险");
					intent.putExtra("url", url);
					startActivity(intent);
				}
			}
			finish();
		} else if ("微信支付失败".equals(event.name)) {
			if (!TextUtils.isEmpty(mType) && mType.equals("驾乘险")) {
				if (!TextUtils.isEmpty(mPayErrorUrl)) {
					String url = mPayErrorUrl;
					Intent intent = new Intent(this, PaySucsessErrorWebViewActivity.class);
					intent.putExtra("type", "驾乘险");
					intent.putExtra("url", url);
					startActivity(intent);
				}
			}
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		// Unregisters from EventBus so no more events reach this finishing activity, and resets
		// the jpushReceiverNoShowDialog preference to false on every destroy.
		super.onDestroy();
		//EventBus反注册本对象
		EventBus.getDefault().unregister(this);
		PreferenceUtil.getInstance(this).setBoolean("jpushReceiverNoShowDialog", false);
	}
}
