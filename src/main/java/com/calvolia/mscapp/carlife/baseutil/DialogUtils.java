/*
 * Static helpers that build and show the app's dialogs, drive a loading overlay inside the current
 * activity's own layout, and open ShareSDK one-key share sheets. The loading dialog and its frame
 * animation live in static fields, so createLoadingDialog and closeLoadingDialog pair up across
 * screens. The two re-login dialogs are also static, and each re-login method refuses to build a
 * dialog while either one is showing. Confirming a re-login dialog runs cancelLogName, which wipes
 * stored credentials, the push alias and the badge, and then opens the login screen. Each share
 * method resolves a cached image path in preferences and sets defaults; a per-platform callback
 * then rewrites title, text, URL and image before sending.
 */
package com.calvolia.mscapp.carlife.baseutil;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.belretra.client.ZebraDrive;
import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.base.UrlConfig;
import com.calvolia.mscapp.carlife.basewidget.DialogShow;
import com.calvolia.mscapp.carlife.http.PersonHttp;
import com.calvolia.mscapp.carlife.newpackage.listener.DialogListener;
import com.calvolia.mscapp.carlife.newpackage.utils.SystemUtil;
import com.calvolia.mscapp.carlife.personalview.PersonalLoginActivity;
import com.calvolia.mscapp.carlife.utils.DES;
import com.calvolia.mscapp.carlife.utils.LogUtil;
import com.calvolia.mscapp.carlife.utils.PreferenceUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加载dialog类
 */
public class DialogUtils {
	/**
	 * Shared by every caller: the last dialog made by createLoadingDialog. It is kept after it is
	 * cancelled, so isShowing(), not null, is what tells whether one is up.
	 */
	private static Dialog loadingDialog;
	/**
	 * Frame animation of the current loading dialog's image. closeLoadingDialog stops it and sets
	 * it back to null.
	 */
	private static AnimationDrawable anim;
	/**
	 * Kept in a field so both re-login methods can check whether this dialog is already showing
	 * before they build another.
	 */
	private static Dialog reLoginDialog;
	/**
	 * Counterpart of reLoginDialog for the "mine" page; both re-login methods check it in the same
	 * guard.
	 */
	private static Dialog reLoginDialogMine;
	/**
	 * First three characters of Contant.userName, set by showShareRecommend. sharType reads it
	 * later when a platform is picked, so it relies on showShareRecommend having run first.
	 */
	private static String namef;
	/**
	 * Tail of Contant.userName from index 7 to the end. It is set together with namef and used the
	 * same way to build the masked name.
	 */
	private static String namee;

	/**
	 * 加载dialog
	 * @param context
	 * @param msg
     */
	public static void createLoadingDialog(Activity context, String msg) {
		// Returns early while a loading dialog is on screen, so nested callers do not stack
		// dialogs. The message of such a second call is never shown.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			return;
		}
		try {
			// The view is inflated with no parent. Only its inner dialog_view layout is passed to
			// setContentView below.
			View v = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);// 得到加载view
			LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);// 加载布局
			// 动画图片
			ImageView spaceshipImage = (ImageView) v
					.findViewById(R.id.dialog_img);
			TextView tipTextView = (TextView) v.findViewById(R.id.dialog_txt);// 提示文字
			// The image's background must be an AnimationDrawable. Otherwise the cast throws, the
			// catch below only prints it, and no dialog appears.
			anim = (AnimationDrawable) spaceshipImage.getBackground();
			anim.start();
			tipTextView.setText(msg);
			loadingDialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog
			// Outside touches are ignored, so the dialog stays until closeLoadingDialog runs or
			// the user presses back.
			loadingDialog.setCanceledOnTouchOutside(false);
			loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));// 设置布局
			loadingDialog.show();
		} catch (Exception e) {
			// Any failure is only printed, so the caller carries on as if the dialog had been
			// shown.
			e.printStackTrace();
		}
	}

	/**
	 * 关闭加载dialog
	 *
	 */
	public static void closeLoadingDialog() {
		// Stops the animation before cancelling the dialog. If no dialog was ever created, both
		// checks fail and nothing happens. The cancelled dialog object stays in the field.
		try {
			if (anim != null) {
				anim.stop();
				anim = null;
			}
			if (loadingDialog != null) {
				loadingDialog.cancel();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 关闭加载dialog
	 * @param context
	 */
	public static void closeLoadingDialog(Activity context) {
		// Same steps as the no-argument overload; the Activity argument is not read.
		try {
			if (anim != null) {
				anim.stop();
				anim = null;
			}
			if (loadingDialog != null) {
				loadingDialog.cancel();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * 提示信息dialog
	 *
	 * @param context
	 * @param str
	 */
	public static void showDialog(Activity context, String str) {
		// One-button message dialog. DialogShow creates the dialog first, then the text and the
		// confirm button are wired, then it is shown. The button only cancels the dialog.
		LayoutInflater inflate = (LayoutInflater) context
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View popView = inflate.inflate(R.layout.dialog_circle_layout, null);
		TextView texttv = (TextView) popView
				.findViewById(R.id.dialog_info_text);
		TextView insuretv = (TextView) popView.findViewById(R.id.dialog_insure_tv);
		final Dialog dialog = DialogShow.showDialog(context, popView,
				Gravity.CENTER);
		texttv.setText(str);
		insuretv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.cancel();
			}
		});
		dialog.show();
	}

	/**
	 * 账号失效重新登录dialog
	 * @param context
	 */
	public static void showReLoginDialog(final Activity context) {
		// Either re-login dialog blocks both methods. Several requests that all find the session
		// expired therefore give a single prompt.
		if ((reLoginDialog != null && reLoginDialog.isShowing())
				|| (reLoginDialogMine != null && reLoginDialogMine.isShowing())) {
			return;
		}
		LayoutInflater inflate = (LayoutInflater) context
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View popView = inflate.inflate(R.layout.dialog_circle_layout, null);
		popView.findViewById(R.id.dialog_title_text);
		TextView texttv = (TextView) popView
				.findViewById(R.id.dialog_info_text);
		TextView insuretv = (TextView) popView.findViewById(R.id.dialog_insure_tv);
		reLoginDialog = DialogShow.showDialog(context, popView,
				Gravity.CENTER);
		// Not cancelable, so the back key cannot dismiss it. The confirm button, which logs out,
		// is the only way out.
		reLoginDialog.setCancelable(false);
		texttv.setText("账号失效，请重新登录！");
		insuretv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Order of the logout: cancel the dialog, call the server logout, clear local
				// session state, start the login activity with the open animation, finish this
				// activity, then call ActivityUtil.popAllActivity. The login activity is started
				// before finish(), so the task is not left without a screen.
				reLoginDialog.cancel();
				PersonHttp personHttp = new PersonHttp(context);
				// new Handler() binds to the main looper here, because click listeners run on the
				// UI thread.
				personHttp.exitLogin(new Handler());
				cancelLogName(context);
				Intent intent = new Intent(context, PersonalLoginActivity.class);
				context.startActivity(intent);
				context.overridePendingTransition(R.anim.activity_open, 0);
				context.finish();
				ActivityUtil.popAllActivity();
				// A cache-clearing failure is printed and ignored, so it never stops the move to
				// the login screen.
				try {
					CacheQueryCleanManager.clearCache(context);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		reLoginDialog.show();
	}

	/**
	 * 我的页面重新登录dialog
	 * @param context
	 */
	public static void showReLoginDialog_mine(final Activity context) {
		// Same guard as showReLoginDialog, with the two checks in the other order.
		if ((reLoginDialogMine != null && reLoginDialogMine.isShowing())
				|| (reLoginDialog != null && reLoginDialog.isShowing())) {
			return;
		}
		LayoutInflater inflate = (LayoutInflater) context
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View popView = inflate.inflate(R.layout.dialog_circle_layout, null);
		popView.findViewById(R.id.dialog_title_text);
		TextView texttv = (TextView) popView
				.findViewById(R.id.dialog_info_text);
		TextView insuretv = (TextView) popView
				.findViewById(R.id.dialog_insure_tv);
		reLoginDialogMine = DialogShow.showDialog(context, popView,
				Gravity.CENTER);
		// Unlike showReLoginDialog, this dialog keeps the default cancelable setting, so the back
		// key can close it without logging out. Its click handler also does not call finish() on
		// the current activity.
		texttv.setText("账号失效，请重新登录！");
		insuretv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				reLoginDialogMine.cancel();
				PersonHttp personHttp = new PersonHttp(context);
				personHttp.exitLogin(new Handler());
				cancelLogName(context);
				Intent intent = new Intent(context, PersonalLoginActivity.class);
				context.startActivity(intent);
				context.overridePendingTransition(R.anim.activity_open, 0);
				ActivityUtil.popAllActivity();
				try {
					CacheQueryCleanManager.clearCache(context);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		reLoginDialogMine.show();
	}

	/**
	 * 取消登陆  清空所有消息
	 */
	private static void cancelLogName(final Activity context) {
		// Badge removal may throw. It is caught so that the rest of the cleanup still runs.
		try {
			ShortcutBadger.removeCount(context);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Clears persisted cookies and the stored user keys, then the in-memory copies in Contant.
		// Both a fresh start and the running process then see a logged-out user.
		PrefenceCookieStore cookieStore = new PrefenceCookieStore(context);
		cookieStore.clear();
		PreferenceUtil.getInstance(context).setString(Contant.newUserCode, "");
		PreferenceUtil.getInstance(context).setString("userChannel", "");
		PreferenceUtil.getInstance(context).setString(Contant.newUserPhone, "");
		PreferenceUtil.getInstance(context).setString(Contant.castId, "");
		PreferenceUtil.getInstance(context).setString("carlist_data", "");
		PreferenceUtil.getInstance(context).setString("bindingCarlist", "");
		Contant.userCode = "";
		Contant.userChannel = "";
		Contant.userName = "";
		Contant.cookieStore = null;

		//解绑推送
		JPushInterface.setAliasAndTags(context.getApplicationContext(), "", null,
				new TagAliasCallback() {

					@Override
					public void gotResult(int i, String s, Set<String> set) {
						// Callback for the setAliasAndTags call, which passes an empty alias and
						// null tags. i is the result code: 0 is logged as success, 6002 as
						// failure, and any other value as unknown. The callback only logs and
						// never retries.
						switch (i){
							case 0:
								Log.i("tag","解绑 "+ SharePreferenceUtil.getInstance(context.getApplicationContext()).getMyLoginPhoneNum() +"极光注册的手机号成功");
								break;
							case 6002:
								Log.i("tag","解绑"+SharePreferenceUtil.getInstance(context.getApplicationContext()).getMyLoginPhoneNum()+"极光失败");
								break;
							default:
								Log.e("tag","极光注册手机号未知错误 errorCode = "+i);
						}
					}
				});


		//退出ZebraDrive
		ZebraDrive.getInstance().logout();
	}

	/**
	 * 签到成功dialog
	 * @param context
	 * @param content
	 * @param title
	 */
	public static void showQianDaoDialog(Activity context, String content , String title) {
		// Same one-button pattern as showDialog, but with a layout that also has a title line set
		// from the title argument.
		LayoutInflater inflate = (LayoutInflater) context
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View popView = inflate.inflate(R.layout.dialog_qiandap_circle_layout, null);
		TextView texttv = (TextView) popView
				.findViewById(R.id.dialog_info_text);
		TextView insuretv = (TextView) popView.findViewById(R.id.dialog_insure_tv);
		TextView titletv = (TextView) popView.findViewById(R.id.dialog_title_text);
		final Dialog dialog = DialogShow.showDialog(context, popView,
				Gravity.CENTER);
		texttv.setText(content);
		titletv.setText(title);
		insuretv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.cancel();
			}
		});
		dialog.show();
	}

	/**
	 * 健康咨询dialog
	 * @param context
     */
	public static void showHealthConsultingDialog(final Activity context) {
		LayoutInflater inflate = (LayoutInflater) context
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View popView = inflate.inflate(R.layout.dialog_health_consulting_layout, null);
		popView.findViewById(R.id.dialog_info_text);
		TextView insuretv = (TextView) popView.findViewById(R.id.dialog_insure_tv);
		final Dialog dialog = DialogShow.showDialog(context, popView,
				Gravity.CENTER);
		insuretv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Confirm opens the shared loading dialog before closing this one. Other code must
				// later call closeLoadingDialog to remove it.
				createLoadingDialog(context,"正在加载");
				dialog.cancel();
			}
		});
		dialog.show();
	}


	/**
	 * 检查医生改版弹框
	 * @param context
	 * @param
	 */
	public static void showDoctorIntroductionDialog(Activity context, String title, String name, String department, String doctorTitle, String hospital,String level) {
		// Fills a fixed doctor card layout from the string arguments. The close button is the only
		// control wired.
		LayoutInflater inflate = (LayoutInflater) context
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View popView = inflate.inflate(R.layout.dialog_health_doctor_introduce, null);
		ImageView imageView1 = (ImageView) popView.findViewById(R.id.iv_my);
		TextView tv_doctor_name = (TextView) popView
				.findViewById(R.id.tv_doctor_name);

		TextView dialog_department = (TextView) popView.findViewById(R.id.dialog_department);
		TextView dialog_doctorTitle = (TextView) popView.findViewById(R.id.dialog_doctorTitle);
		TextView dialog_hospital = (TextView) popView.findViewById(R.id.dialog_hospital);
		TextView dialog_level = (TextView) popView.findViewById(R.id.dialog_level);
		ImageButton imageButton = (ImageButton) popView.findViewById(R.id.ib_chat_close);
		final Dialog dialog = DialogShow.showDialog(context, popView,
				Gravity.CENTER);
		// The portrait is always the bundled yisheng drawable, whatever doctor is passed.
		imageView1.setImageResource(R.drawable.yisheng);
		tv_doctor_name.setText(name);
		dialog_department.setText(department);
		dialog_doctorTitle.setText(doctorTitle);
		dialog_hospital.setText(hospital);
		dialog_level.setText(level);
		// The close listener is attached right after show() in the same UI-thread call, so it is
		// in place before any tap can be handled.
		dialog.show();
		//关闭按钮
		imageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.cancel();
			}
		});
	}

	/**
	 * 通用dialog
	 * @param context
	 * @param titleVisible
     * @param title
     * @param content
     * @param isCancel
     */
	public static void showCommonDialog(Activity context,boolean titleVisible,String title,String content, boolean isCancel) {
		// Message dialog with up to two buttons. Both buttons only cancel it and report nothing
		// back to the caller.
		LayoutInflater inflate = (LayoutInflater) context
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View popView = inflate.inflate(R.layout.dialog_common_layout, null);
		TextView titletv = (TextView) popView
				.findViewById(R.id.dialog_title_text);
		TextView texttv = (TextView) popView
				.findViewById(R.id.dialog_info_text);
		TextView insuretv = (TextView) popView.findViewById(R.id.dialog_insure_tv);
		TextView tv_dialog_cancel = (TextView) popView.findViewById(R.id.tv_dialog_cancel);
		final Dialog dialog = DialogShow.showDialog(context, popView, Gravity.CENTER);
		texttv.setText(content);

		// When titleVisible is false, the title argument is ignored and the view is removed from
		// layout.
		if (titleVisible) {
			titletv.setVisibility(View.VISIBLE);
			titletv.setText(title);
		} else {
			titletv.setVisibility(View.GONE);
		}

		// isCancel decides whether the second button exists at all. The confirm button always
		// shows.
		if (isCancel) {
			tv_dialog_cancel.setVisibility(View.VISIBLE);
		} else {
			tv_dialog_cancel.setVisibility(View.GONE);
		}

		insuretv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.cancel();
			}
		});
		tv_dialog_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.cancel();
			}
		});
		dialog.show();
	}

	/**
	 * 加载动画
	 * @param context
	 */
	public static void showLoadingAnim(Activity context) {
		// Works on views that the activity's own layout must contain: loading_layout, loading_iv
		// and loading_info_tv. Without them findViewById returns null and the calls below throw.
		FrameLayout loadingfl = (FrameLayout) context.findViewById(R.id.loading_layout);
		loadingfl.setVisibility(View.VISIBLE);
		ImageView car = (ImageView) context.findViewById(R.id.loading_iv);
		car.setVisibility(View.VISIBLE);
		TextView infotv = (TextView) context.findViewById(R.id.loading_info_tv);
		infotv.setText("正在加载");

		// Looks up loading_iv a second time; it is the same view as car. Its background must be an
		// AnimationDrawable for the cast.
		ImageView loadingImg = (ImageView) context
				.findViewById(R.id.loading_iv);
		// This local anim is not the static field, so closeLoadingDialog does not stop it.
		// cancleLoadingAnim and LoadingNoData do.
		AnimationDrawable anim = (AnimationDrawable) loadingImg
				.getBackground();
		anim.start();
	}

	/**
	 * Turns the in-layout loading overlay into an empty-state message. A null or empty textstr
	 * falls back to the default text. The overlay stays visible and only the animation is stopped.
	 */
	public static void LoadingNoData(Activity context,String textstr) {
		TextView infotv =  (TextView) context.findViewById(R.id.loading_info_tv);
		if (textstr != null && !textstr.equals("")) {
			infotv.setText(textstr);
		} else {
			infotv.setText("没有数据，请稍后重试");
		}

		ImageView loadingImg = (ImageView) context.findViewById(R.id.loading_iv);
		AnimationDrawable anim = (AnimationDrawable) loadingImg.getBackground();

		if(anim != null ){
			anim.stop();
		}

	}

	/**
	 * Makes the overlay visible with a "not yet available" message and leaves the animation in
	 * whatever state it was.
	 */
	public static void NoData(Activity context) {

		TextView infotv =  (TextView) context.findViewById(R.id.loading_info_tv);

		infotv.setText("暂未开放该功能！");

		ImageView loadingImg = (ImageView) context.findViewById(R.id.loading_iv);

		FrameLayout loadingfl = (FrameLayout) context.findViewById(R.id.loading_layout);
		loadingfl.setVisibility(View.VISIBLE);

	}

	/**
	 * Hides the overlay and stops its animation. It returns quietly when the layout has no
	 * loading_layout, so screens without the overlay can call it too.
	 */
	public static void cancleLoadingAnim(Activity context) {
		FrameLayout loadingfl = (FrameLayout) context.findViewById(R.id.loading_layout);
		if (loadingfl == null) {
			return;
		}
		loadingfl.setVisibility(View.GONE);
		ImageView loadingImg = (ImageView) context
				.findViewById(R.id.loading_iv);
		AnimationDrawable anim = (AnimationDrawable) loadingImg
				.getBackground();
		if (anim != null) {
			anim.stop();
		}
	}

	/**
	 * 底部弹出分享dialog，分享成功后请求积分
	 * @param context
	 * @param flag
     * @param isROMT
     */
	public static void showShare(final Activity context,final String flag,boolean isROMT) {
		// Initialises ShareSDK, then sets defaults that apply to every platform. The customize
		// callback below overrides them for the ShortMessage, Wechat and WechatMoments platforms.
		ShareSDK.initSDK(context);
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		oks.setTitle("我在使用车生活app，推荐你一起使用吧！");
		oks.setText("阳光车生活app，最实惠的车险购买平台，最实用的车主服务软件。");
		// The share image path is computed once and stored under sharePath: external storage when
		// it is mounted, otherwise the app files directory. Later calls reuse the stored path even
		// if the storage state has changed since.
		if(TextUtils.isEmpty(PreferenceUtil.getInstance(context).getString("sharePath", ""))){
			try {
				if ("mounted".equals(Environment.getExternalStorageState()) &&
						Environment.getExternalStorageDirectory().exists()) {
					PreferenceUtil.getInstance(context).setString("sharePath", Environment.getExternalStorageDirectory().getAbsolutePath() + "/carlife/cache/share_pic.jpg");
				} else {
					PreferenceUtil.getInstance(context).setString("sharePath", context.getFilesDir().getAbsolutePath() + "/carlife/cache/share_pic.jpg");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// A file must already exist at the stored path. Otherwise the remote icon URL is used
		// instead.
		if(!TextUtils.isEmpty(PreferenceUtil.getInstance(context).getString("sharePath", ""))
				&&new File(PreferenceUtil.getInstance(context).getString("sharePath","")).exists()){
			oks.setImagePath(PreferenceUtil.getInstance(context).getString("sharePath", ""));
		}else{
			oks.setImageUrl("http://apps.carlife.example:8081/downloadCar/ios/icon.png");
		}
		// The time parameter is the current milliseconds, so each share link differs from the last
		// one.
		oks.setUrl("http://apps.carlife.example:8081/downloadCar/download.html?carownerCode="+ Contant.userCode+"&time="+System.currentTimeMillis());
		Log.i("tag","shareUrl=http://apps.carlife.example:8081/downloadCar/download.html?carownerCode="+ Contant.userCode);
		oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
			@Override
			public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
				// For ShortMessage, title, URL and image are cleared and the link is appended to
				// the text, so only plain text goes out. The SMS analytics event is counted here,
				// when the platform is chosen, because onComplete logs only the two Wechat events.
				if ("ShortMessage".equals(platform.getName())) {
					MobclickAgent.onEvent(context, "invitatAndPolite_SMS");
					paramsToShare.setTitle(null);
					paramsToShare.setUrl(null);
					paramsToShare.setImagePath(null);
					paramsToShare.setText("阳光车生活app，最实惠的车险购买平台，最实用的车主服务软件。点击http://apps.carlife.example:8081/downloadCar/download.html?carownerCode="+ Contant.userCode);
				}
				// Wechat repeats the top-level defaults, but with a fresh timestamp and a second
				// check for the image file at share time.
				if ("Wechat".equals(platform.getName())) {
					paramsToShare.setTitle("我在使用车生活app，推荐你一起使用吧！");
					//分享文本到微信好友链接地址
					paramsToShare.setUrl("http://apps.carlife.example:8081/downloadCar/download.html?carownerCode="+ Contant.userCode+"&time="+System.currentTimeMillis());
					if(!TextUtils.isEmpty(PreferenceUtil.getInstance(context).getString("sharePath", ""))
							&&new File(PreferenceUtil.getInstance(context).getString("sharePath","")).exists()){
						paramsToShare.setImagePath(PreferenceUtil.getInstance(context).getString("sharePath", ""));
					}else{
						paramsToShare.setImageUrl("http://apps.carlife.example:8081/downloadCar/ios/icon.png");
					}
					paramsToShare.setText("阳光车生活app，最实惠的车险购买平台，最实用的车主服务软件。");
				}
				// WechatMoments gets the same content as Wechat.
				if ("WechatMoments".equals(platform.getName())) {
					paramsToShare.setTitle("我在使用车生活app，推荐你一起使用吧！");
					paramsToShare.setUrl("http://apps.carlife.example:8081/downloadCar/download.html?carownerCode="+ Contant.userCode+"&time="+System.currentTimeMillis());
					if(!TextUtils.isEmpty(PreferenceUtil.getInstance(context).getString("sharePath", ""))
							&&new File(PreferenceUtil.getInstance(context).getString("sharePath","")).exists()){
						paramsToShare.setImagePath(PreferenceUtil.getInstance(context).getString("sharePath", ""));
					}else{
						paramsToShare.setImageUrl("http://apps.carlife.example:8081/downloadCar/ios/icon.png");
					}
					paramsToShare.setText("阳光车生活app，最实惠的车险购买平台，最实用的车主服务软件。");
				}
			}
		});
		oks.setCallback(new PlatformActionListener() {
			@Override
			public void onError(Platform arg0, int arg1, Throwable arg2) {
				Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
			}
			@Override
			public void onComplete(Platform platform, int arg1,
								   HashMap<String, Object> arg2) {
				// Any completed share on any platform goes on to the points request below. Only
				// the two Wechat platforms also log an analytics event.
				if ("Wechat".equals(platform.getName())) {
					MobclickAgent.onEvent(context, "invitatAndPolite_WechatFriend");
				}
				if ("WechatMoments".equals(platform.getName())) {
					MobclickAgent.onEvent(context, "invitatAndPolite_WechatTimeline");
				}
				/*integralCode:IGL0003*/
				HttpUtils httpUtils = new HttpUtils(12 * 1000);
				// The request is a GET with a 12-second timeout that sends the session cookies. It
				// carries the integral code and the app version, each passed through DES.encrypt.
				// A failure is ignored.
				httpUtils.configCookieStore(Contant.cookieStore);
				httpUtils.send(HttpRequest.HttpMethod.GET,
						"http://api.carlife.example:18686/rest/car/through/getscore?integralCode="+ DES.encrypt("IGL0003")+"&versionNo="+DES.encrypt(SystemUtil.getAppVersion()),
						new RequestCallBack<String>() {
							@Override
							public void onFailure(HttpException arg0, String arg1) {
							}

							@Override
							public void onSuccess(ResponseInfo<String> responseInfo) {
								Log.i("tag","微信回调分享积分--------"+responseInfo.result);
								JSONObject jsonObject = null;
								try {
									jsonObject = new JSONObject(responseInfo.result);
								} catch (JSONException e) {
									e.printStackTrace();
								}
								// Only ret == 0 goes on. The data field is an encrypted string
								// that DES.urlDecrypt turns into JSON, and integralChange is read
								// from that JSON.
								if (jsonObject.optInt("ret") == 0) {
									JSONObject dataobj =  null;
									try {
										String data = jsonObject.getString("data");
										data = DES.urlDecrypt(data);
										dataobj = new JSONObject(data);
									} catch (JSONException e) {
										e.printStackTrace();
									}
									String integralChange = null;
									try {
										integralChange = dataobj.getString("integralChange");
									} catch (JSONException e) {
										e.printStackTrace();
									}
									LogUtils.e("分享后请求接口得到的内容 : "+integralChange);
									// The points popup is a dialog that closes itself 2000 ms
									// after it is shown, or earlier on an outside touch.
									final Dialog dialog = new Dialog(context, R.style.Theme_dialog);
									dialog.setContentView(R.layout.dialog_share_callbake);
									dialog.setCanceledOnTouchOutside(true);

									Window dialogWindow = dialog.getWindow();
									WindowManager.LayoutParams lp = dialogWindow
											.getAttributes();
									dialogWindow.setGravity(Gravity.CENTER);
									dialogWindow.setAttributes(lp);
									dialog.show();

									// The result text view is looked up on the dialog after
									// setContentView has put the layout in place.
									TextView textView =  (TextView) dialog.findViewById(R.id.fen);
									textView.setText(integralChange);

									new Handler().postDelayed(new Runnable() {
										@Override
										public void run() {
											dialog.dismiss();
										}
									}, 2000);
								}
							}
						});
			}

			@Override
			public void onCancel(Platform arg0, int arg1) {
				Toast.makeText(context, "分享取消", Toast.LENGTH_SHORT).show();
			}
		});
		oks.show(context);
	}
	/**
	 * 底部弹出推荐分享dialog
	 * @param context
	 * @param flag
     * @param isROMT
     */
	public static void showShareRecommend(final Activity context,final String flag,boolean isROMT) {

		// Recommendation share. It uses the same set-up as showShare but its own image key
		// share_image_path with share.jpg, a URL built on UrlConfig.URL_SHARE_REG_TUIJIAN, and
		// sharType for per-platform content. flag only selects which analytics events fire.
		ShareSDK.initSDK(context);
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		oks.setTitle("阳光车生活邀您体验更专业的车主服务");
		oks.setText("打造人快乐，车安全，生活无忧的全方位服务平台");
		if(TextUtils.isEmpty(PreferenceUtil.getInstance(context).getString("share_image_path", ""))){
			try {
				if ("mounted".equals(Environment.getExternalStorageState()) &&
						Environment.getExternalStorageDirectory().exists()) {
					PreferenceUtil.getInstance(context).setString("share_image_path", Environment.getExternalStorageDirectory().getAbsolutePath() + "/carlife/cache/share.jpg");
				} else {
					// Uses the Application's files directory here, where showShare uses the
					// Activity's. Both return the same app directory.
					PreferenceUtil.getInstance(context).setString("share_image_path", context.getApplication().getFilesDir().getAbsolutePath() + "/carlife/cache/share.jpg");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if(!TextUtils.isEmpty(PreferenceUtil.getInstance(context).getString("share_image_path", ""))
				&&new File(PreferenceUtil.getInstance(context).getString("share_image_path","")).exists()){
			oks.setImagePath(PreferenceUtil.getInstance(context).getString("share_image_path", ""));
		}else{
			oks.setImageUrl("http://apps.carlife.example:8081/downloadCar/ios/icon.png");
		}

		// Contant.userName needs at least seven characters. The first three and everything from
		// index 7 are kept, with four asterisks between them: an 11-character "abcdefghijk" gives
		// namef "abc", namee "hijk" and "abc****hijk" in the link. A shorter or null name throws
		// here, outside the try block.
		namef = Contant.userName.substring(0,3);
		namee = Contant.userName.substring(7,Contant.userName.length());
		try {
			// versionNo is the integer versionCode, not versionName. It and userCode are
			// DES-encrypted, while the masked name goes in as plain text. If anything here throws,
			// the sheet opens with no default URL set.
			PackageManager pm = context.getPackageManager();
			PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
			String versionNo =  String.valueOf(packageInfo.versionCode);
			oks.setUrl(UrlConfig.URL_SHARE_REG_TUIJIAN+ DES.encrypt(Contant.userCode)+"&versionNo="
					+ DES.encrypt(versionNo)
					+ "&Amobile="
					+ namef
					+ "****"+namee+"&time=" + System.currentTimeMillis());
		} catch (Exception e) {
			e.printStackTrace();
		}


		Log.i("tag","shareUrl=http://apps.carlife.example:8081/downloadCar/download.html?carownerCode="+ Contant.userCode);
		oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
			@Override
			public void onShare(Platform platform, Platform.ShareParams paramsToShare) {

				// flag chooses the analytics prefix: Home_TuiJian logs recommend_* events,
				// MyFriend_TuiJian logs MFRecommend_* events, and any other value logs nothing. A
				// null flag throws on equals.
				if(flag.equals("Home_TuiJian")){
					if ("ShortMessage".equals(platform.getName())) {
						MobclickAgent.onEvent(context, "recommend_SMS");
					}
				}
				if(flag.equals("MyFriend_TuiJian")){
					if ("ShortMessage".equals(platform.getName())) {
						MobclickAgent.onEvent(context, "MFRecommend_SMS");
					}

				}

				// sharType then overwrites the content for the chosen platform.
				sharType(context, platform, paramsToShare);
			}
		});
		oks.setCallback(new PlatformActionListener() {
			@Override
			public void onError(Platform arg0, int arg1, Throwable arg2) {
				Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
			}
			@Override
			public void onComplete(Platform platform, int arg1,
								   HashMap<String, Object> arg2) {
				if(flag.equals("Home_TuiJian")) {
					if ("ShortMessage".equals(platform.getName())) {
						MobclickAgent.onEvent(context, "recommend_SMS");
					}
					if ("Wechat".equals(platform.getName())) {
						MobclickAgent.onEvent(context, "recommend_WechatFriend");
					}
					if ("WechatMoments".equals(platform.getName())) {
						MobclickAgent.onEvent(context, "recommend_WechatTimeline");
					}
				}
				if(flag.equals("MyFriend_TuiJian")) {
					if ("ShortMessage".equals(platform.getName())) {
						MobclickAgent.onEvent(context, "MFRecommend_SMS");
					}
					if ("Wechat".equals(platform.getName())) {
						MobclickAgent.onEvent(context, "MFRecommend_WechatFriend");
					}
					if ("WechatMoments".equals(platform.getName())) {
						MobclickAgent.onEvent(context, "MFRecommend_WechatTimeline");
					}
				}
				// Unlike showShare, success here only shows a toast; no points request is made.
				Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
			}
			@Override
			public void onCancel(Platform arg0, int arg1) {
				Toast.makeText(context, "分享取消", Toast.LENGTH_SHORT).show();
			}
		});
		oks.show(context);
	}

	/**
	 * Fills per-platform content for the recommendation share. If the package lookup fails,
	 * versionNo stays empty and the URL is still built with it. namef and namee come from the last
	 * showShareRecommend call.
	 */
	public static void sharType(Context context, Platform platform, Platform.ShareParams paramsToShare) {

		String versionNo = "";
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
			versionNo =  String.valueOf(packageInfo.versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// ShortMessage gets plain text with the link inline and no time parameter. Title, URL and
		// image are cleared.
		if ("ShortMessage".equals(platform.getName())) {

			paramsToShare.setTitle(null);
			paramsToShare.setUrl(null);
			paramsToShare.setImagePath(null);

			try {
				paramsToShare.setText("阳光车生活邀您体验更专业的车主服务，点击"
						+ UrlConfig.URL_SHARE_REG_TUIJIAN+ DES.encrypt(Contant.userCode)+"&versionNo="
						+ DES.encrypt(versionNo)
						+ "&Amobile="
						+ namef
						+ "****"+namee+" 一起使用吧！");

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		// Wechat gets a title, the link with a time value, the share_image_path image if that file
		// exists (else the remote icon), and the slogan text.
		if ("Wechat".equals(platform.getName())) {
			paramsToShare.setTitle("阳光车生活邀您体验更专业的车主服务");
			//分享文本到微信好友链接地址
			try {
				paramsToShare.setUrl(UrlConfig.URL_SHARE_REG_TUIJIAN+ DES.encrypt(Contant.userCode)+"&versionNo="
						+ DES.encrypt(versionNo)
						+ "&Amobile="
						+ namef
						+ "****"+namee+"&time=" + System.currentTimeMillis());
			} catch (Exception e) {
				e.printStackTrace();
			}

			if(!TextUtils.isEmpty(PreferenceUtil.getInstance(context).getString("share_image_path", ""))
					&&new File(PreferenceUtil.getInstance(context).getString("share_image_path","")).exists()){
				paramsToShare.setImagePath(PreferenceUtil.getInstance(context).getString("share_image_path", ""));
			}else{
				paramsToShare.setImageUrl("http://apps.carlife.example:8081/downloadCar/ios/icon.png");
			}
			paramsToShare.setText("打造人快乐，车安全，生活无忧的全方位服务平台");
		}
		// WechatMoments receives content identical to Wechat, with its own fresh timestamp.
		if ("WechatMoments".equals(platform.getName())) {
			paramsToShare.setTitle("阳光车生活邀您体验更专业的车主服务");

			try {
				paramsToShare.setUrl(UrlConfig.URL_SHARE_REG_TUIJIAN+ DES.encrypt(Contant.userCode)+"&versionNo="
						+ DES.encrypt(versionNo)
						+ "&Amobile="
						+ namef
						+ "****"+namee+"&time=" + System.currentTimeMillis());
			} catch (Exception e) {
				e.printStackTrace();
			}
			if(!TextUtils.isEmpty(PreferenceUtil.getInstance(context).getString("share_image_path", ""))
					&&new File(PreferenceUtil.getInstance(context).getString("share_image_path","")).exists()){
				paramsToShare.setImagePath(PreferenceUtil.getInstance(context).getString("share_image_path", ""));
			}else{
				paramsToShare.setImageUrl("http://apps.carlife.example:8081/downloadCar/ios/icon.png");
			}
			paramsToShare.setText("打造人快乐，车安全，生活无忧的全方位服务平台");
		}
	}

	/**
	 * Generic share sheet fed by the caller's title, text and url. It reuses the sharePath image
	 * logic from showShare.
	 */
	public static void showShareCommon(final Context context, final String title, final String text,
									   final String path, final String url, final String flag) {
		ShareSDK.initSDK(context);
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		oks.setTitle(title);
		oks.setText(text);
		if(TextUtils.isEmpty(PreferenceUtil.getInstance(context).getString("sharePath", ""))){
			try {
				if ("mounted".equals(Environment.getExternalStorageState()) &&
						Environment.getExternalStorageDirectory().exists()) {
					PreferenceUtil.getInstance(context).setString("sharePath", Environment.getExternalStorageDirectory().getAbsolutePath() + "/carlife/cache/share_pic.jpg");
				} else {
					PreferenceUtil.getInstance(context).setString("sharePath", context.getFilesDir().getAbsolutePath() + "/carlife/cache/share_pic.jpg");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if(!TextUtils.isEmpty(PreferenceUtil.getInstance(context).getString("sharePath", ""))
				&&new File(PreferenceUtil.getInstance(context).getString("sharePath","")).exists()){

			oks.setImagePath(PreferenceUtil.getInstance(context).getString("sharePath", ""));
		}else{
			oks.setImageUrl("http://apps.carlife.example:8081/downloadCar/ios/icon.png");
		}
		// The default URL is set as passed. Only the three customised platforms below get the
		// version with "amp;" removed.
		oks.setUrl(url);
		oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
			@Override
			public void onShare(Platform platform, Platform.ShareParams paramsToShare) {

				// replace("amp;", "") deletes every "amp;" in url, turning escaped ampersands
				// plain: "?a=1&amp;b=2" becomes "?a=1&b=2". For ShortMessage that cleaned link is
				// placed inside the text after the title.
				if ("ShortMessage".equals(platform.getName())) {

					paramsToShare.setTitle(null);
					paramsToShare.setUrl(null);
					paramsToShare.setImagePath(null);
					LogUtil.e("二维码连接 :",title+url.replace("amp;","")+text);
					paramsToShare.setText(title+",点击"
							+url.replace("amp;","") + "一起使用吧！");
				}
				// Wechat and WechatMoments both get the caller's title and text, the cleaned URL,
				// and the sharePath image when that file exists.
				if ("Wechat".equals(platform.getName())) {
					paramsToShare.setTitle(title);
					//分享文本到微信好友链接地址
					paramsToShare.setUrl(url.replace("amp;",""));
					if(!TextUtils.isEmpty(PreferenceUtil.getInstance(context).getString("sharePath", ""))
							&&new File(PreferenceUtil.getInstance(context).getString("sharePath","")).exists()){

						paramsToShare.setImagePath(PreferenceUtil.getInstance(context).getString("sharePath", ""));
					}else{
						paramsToShare.setImageUrl("http://apps.carlife.example:8081/downloadCar/ios/icon.png");
					}
					paramsToShare.setText(text);
				}
				if ("WechatMoments".equals(platform.getName())) {
					paramsToShare.setTitle(title);
					paramsToShare.setUrl(url.replace("amp;",""));
					if(!TextUtils.isEmpty(PreferenceUtil.getInstance(context).getString("sharePath", ""))
							&&new File(PreferenceUtil.getInstance(context).getString("sharePath","")).exists()){

						paramsToShare.setImagePath(PreferenceUtil.getInstance(context).getString("sharePath", ""));
					}else{
						paramsToShare.setImageUrl("http://apps.carlife.example:8081/downloadCar/ios/icon.png");
					}
					paramsToShare.setText(text);
				}
			}
		});
		oks.setCallback(new PlatformActionListener() {


			@Override
			public void onError(Platform arg0, int arg1, Throwable arg2) {
				Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onComplete(Platform platform, int arg1,
								   HashMap<String, Object> arg2) {

				// Success only shows a toast, with no analytics or points request.
				Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onCancel(Platform arg0, int arg1) {
				Toast.makeText(context, "分享取消", Toast.LENGTH_SHORT).show();
			}
		});
		oks.show(context);
	}

	/**
	 * 界面没有数据时显示头部提示
	 *
	 * @param context
	 * @param textstr
	 * @param imageRes
     */
	public static void LoadingNoDataForYiPin(Activity context,String textstr,int imageRes) {
		// Shows a header strip in the activity's own layout with the caller's icon resource and
		// text. All three view ids must exist there. Nothing in this method hides the strip again.
		LinearLayout headll = (LinearLayout) context
				.findViewById(R.id.dialogutils_yipin_head_ll);
		ImageView imgIcon = (ImageView) context
				.findViewById(R.id.dialogutils_yipin_head_iv);
		TextView titleName = (TextView) context
				.findViewById(R.id.dialogutils_yipin_head_tv);
		headll.setVisibility(View.VISIBLE);
		imgIcon.setImageResource(imageRes);
		titleName.setText(textstr);
	}

	/**
	 * 无车
	 */
	public static void  setNoCar(Activity context){
		// Hides only the loading image. The overlay and its text stay as they are.
		ImageView imageView = (ImageView) context.findViewById(R.id.loading_iv);
		imageView.setVisibility(View.GONE);
	}

	/**
	 * @param activity 当前的activity
	 * @param title 标题，为null时隐藏
	 * @param titleColor 标题颜色
	 * @param text 内容
	 * @param tv_right 右边按钮文字
	 * @param color_right 右边字体颜色
	 * @param tv_left 左边按钮文字，为空时隐藏
	 * @param color_left 左边字体颜色
	 * @param listener 按钮回调
     */
	public static void showCommonDialog(Activity activity, String title, int titleColor, CharSequence text,
                                        String tv_right, int color_right, String tv_left,
                                        int color_left, final DialogListener listener){
		// insuretv (dialog_insure_tv) is the left button and insuretv2 (dialog_close) is the right
		// one. The right button always shows; the left one and v_view_show depend on tv_left.
		LayoutInflater inflate = (LayoutInflater) activity
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View popView = inflate.inflate(R.layout.dialog_common, null);
		TextView tv_title = (TextView) popView
				.findViewById(R.id.dialog_title_text);
		TextView texttv = (TextView) popView
				.findViewById(R.id.dialog_info_text);
		final TextView insuretv = (TextView) popView.findViewById(R.id.dialog_insure_tv);

        final TextView insuretv2 = (TextView) popView.findViewById(R.id.dialog_close);
        final View v_view_show = popView.findViewById(R.id.v_view_show);

		final Dialog dialog3 = DialogShow.showDialog(activity, popView, Gravity.CENTER);
		// Only null hides the title. An empty string still shows an empty title view, whereas an
		// empty tv_left hides its button.
		if (title == null) {
			tv_title.setVisibility(View.GONE);
		} else {
			tv_title.setVisibility(View.VISIBLE);
			tv_title.setText(title);
		}

		// 0 keeps the layout's own colour. Any other value is read as a colour resource id, and a
		// bad id is caught and printed. The same rule holds for color_right and color_left.
		if(titleColor != 0){
			try {
				tv_title.setTextColor(activity.getResources().getColor(titleColor));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		texttv.setText(text);
		insuretv2.setText(tv_right);

		if(color_right != 0 ){
			try {
				insuretv2.setTextColor(activity.getResources().getColor(color_right));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

        // A null or empty tv_left removes both the left button and v_view_show from the layout.
        if (TextUtils.isEmpty(tv_left)) {
            insuretv.setVisibility(View.GONE);
            v_view_show.setVisibility(View.GONE);
        } else {
            insuretv.setText(tv_left);

            if(color_left != 0 ){
                try {
                    insuretv.setTextColor(activity.getResources().getColor(color_left));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

		// Each button calls listener before cancelling, so the callback runs while the dialog is
		// still showing. listener must not be null, or the click throws.
		insuretv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				listener.leftBtn();
				dialog3.cancel();
			}
		});

		insuretv2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				listener.rightBtn();
				dialog3.cancel();
			}
		});

		// Shown only after both buttons are wired in this same call.
		dialog3.show();
	}

	// 空实现
	public static void showDialogWithMapWithTest(Activity context, String url, Map<String, String> map) {
	}

	// 空实现
	public static void showDialogWrapContentWithTest(Activity context, String str) {
	}

}
