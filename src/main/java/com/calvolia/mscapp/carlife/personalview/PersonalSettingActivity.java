/*
 * Runs the settings screen: it shows the app version and lets the user check for updates, open the
 * score shop, promotion center, gesture lock and user protocol screens, and log out. Click
 * handlers start requests through HomeHttp and PersonHttp, which are given mHandle, and the
 * handler then dispatches on msg.what to close loading dialogs, clear login state, show update
 * dialogs or launch the package installer. The field dataurl is filled when an update reply
 * arrives and is read later by the update dialog listener and by onUpdate to start the download.
 * checkVersionCode sets the APK path that upDataAndInstall opens. Logging out confirms in a
 * dialog, calls exitLogin and jumps home at once, and either logout result then runs cancelLogName
 * and opens the login screen.
 */
package com.calvolia.mscapp.carlife.personalview;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.belretra.client.ZebraDrive;
import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseActivity;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.basebean.QrCodeBean;
import com.calvolia.mscapp.carlife.baseutil.ActivityUtil;
import com.calvolia.mscapp.carlife.baseutil.CacheQueryCleanManager;
import com.calvolia.mscapp.carlife.baseutil.Cost;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.baseutil.NotificationManagerUtils;
import com.calvolia.mscapp.carlife.baseutil.PrefenceCookieStore;
import com.calvolia.mscapp.carlife.baseutil.SharePreferenceUtil;
import com.calvolia.mscapp.carlife.basewidget.DialogShow;
import com.calvolia.mscapp.carlife.http.HomeHttp;
import com.calvolia.mscapp.carlife.http.PersonHttp;
import com.calvolia.mscapp.carlife.newpackage.ui.NewHomeActivity;
import com.calvolia.mscapp.carlife.newpackage.ui.gestureLock.GestureSettingsActivity;
import com.calvolia.mscapp.carlife.newpackage.ui.protocol.UserProtocolActivity;
import com.calvolia.mscapp.carlife.newpackage.utils.CCHUtil;
import com.calvolia.mscapp.carlife.newpackage.utils.eventbus.MessageEvent;
import com.calvolia.mscapp.carlife.newpackage.utils.eventbus.UpdateEvent;
import com.calvolia.mscapp.carlife.newpackage.view.dialog.UpdateDialog;
import com.calvolia.mscapp.carlife.person.dialog.UpDtaDialogDoubleBtn;
import com.calvolia.mscapp.carlife.scoreshop.ScoreShopActivity;
import com.calvolia.mscapp.carlife.utils.LogUtil;
import com.calvolia.mscapp.carlife.utils.PreferenceUtil;
import com.calvolia.mscapp.carlife.utils.UpdateManager;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;
import com.zebra.location.core.api.ZLSClient;
import com.zebra.location.core.api.ZLSResult;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Set;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ContentView(R.layout.activity_setting)
public class PersonalSettingActivity extends BaseActivity {

	@ViewInject(R.id.personal_setting_titleback_iv)
	ImageView back;

	@ViewInject(R.id.personal_setting_version_code_tv)
	TextView version_code_tv;

	@ViewInject(R.id.personal_setting_checkup_fl)
	FrameLayout version_code_fl;

	@ViewInject(R.id.personal_setting_goback_fl)
	FrameLayout goback_fl;
	
	@ViewInject(R.id.personal_setting_gesture_lock)
	FrameLayout gesture_lock_fl;

	@ViewInject(R.id.personal_setting_scoreshop_tv)
	TextView scoreshop_tv;

	@ViewInject(R.id.promotion_center)
	FrameLayout promotionCenter;

	@ViewInject(R.id.personal_setting_user_protocol)
	FrameLayout user_protocol_fl;

	private PackageManager packageManager;
	private PackageInfo packageInfo;

	/**
	 * Holds the integer versionCode as a string, or null if the package lookup failed; the update
	 * click checks it before sending any request.
	 */
	private String versionCode;

	/**
	 * Set from index 0 of the list that comes with a CHECKUPDATA message and passed to
	 * UpdateManager. It stays null until such a reply arrives.
	 */
	private String dataurl;
	private String dataurl2;
	/**
	 * Absolute path of sunShineApk.apk in the app's internal files directory; upDataAndInstall
	 * builds the installer URI from this path and apkFile.
	 */
	public String sunShineApk;
	private UpDtaDialogDoubleBtn upDtaDialogDoubleBtn;
	private HomeHttp homehttp;
	/**
	 * Copied from msg.arg1 of a CHECKUPDATA message and only logged in checkUpdata.
	 */
	private int upDataFlag;
	private File apkFile;

	private Gson gson;
	/**
	 * A single field reused by several click and handler paths; each path assigns it just before
	 * calling startActivity.
	 */
	Intent intent;
	private PersonHttp personHttp;
	private UpdateDialog updateDialog;
	private NotificationManagerUtils notificationManagerUtils;
	private BaseApplication application;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Injection has to come before checkVersionCode and setListener, because both dereference
		// injected views.
		ViewUtils.inject(this);
		super.onCreate(savedInstanceState);
		personHttp = new PersonHttp(this);
		ActivityUtil.pushActivtity(PersonalSettingActivity.this);
		homehttp = new HomeHttp(PersonalSettingActivity.this);
		if (gson == null) {
			gson = new Gson();
		}
		updateDialog = new UpdateDialog(this, R.style.choose_dialog);
		// listener is a field initializer, so it already exists when the constructor runs, before
		// onCreate passes it here.
		upDtaDialogDoubleBtn = new UpDtaDialogDoubleBtn(this, listener);
		upDtaDialogDoubleBtn.setCheckUpdataNoCanStyle();
		checkVersionCode();
		setListener();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Registration in onStart is paired with unregistration in onStop, so onUpdate only
		// receives events while the screen is started. EventBus throws if the same subscriber is
		// registered twice, so the two calls must stay balanced.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EventBus.getDefault().unregister(this);
	}

	private void checkVersionCode() {
		try {
			sunShineApk = PersonalSettingActivity.this.getFilesDir().getAbsolutePath() + "/sunShineApk.apk";
			apkFile = new File(sunShineApk);
			Log.i("tag", sunShineApk);
			packageManager = getPackageManager();
			packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
			// Example: versionCode 42 and versionName "2.3.1" give versionCode "42" and the label
			// "V2.3.1".
			versionCode = String.valueOf(packageInfo.versionCode);
			// 显示UI
			version_code_tv.setText("V" + packageInfo.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			// versionCode stays null here, so a later update click shows the failure toast instead
			// of sending a request.
			version_code_tv.setText("未查询到");
		}
	}

	private void setListener() {

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});

		version_code_fl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(PersonalSettingActivity.this, "setting_update");
				if (versionCode != null && !versionCode.equals("")) {
					// The reply comes back asynchronously on mHandle and is handled by its update
					// cases.
					homehttp.checkUpData(mHandle, versionCode);
				} else {
					String text = "未查询到版本号，不能检查更新";
					Toast.makeText(PersonalSettingActivity.this, text, Toast.LENGTH_SHORT).show();
					CCHUtil.instance.cch(mOkHttpUtils, "PA013007", "失败", text);
				}
			}
		});

		scoreshop_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(PersonalSettingActivity.this, ScoreShopActivity.class);
				PersonalSettingActivity.this.startActivity(i);
			}
		});

		goback_fl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Logout is not started directly; setPhoneDialog first asks the user to confirm.
				setPhoneDialog();
			}
		});

		promotionCenter.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				MobclickAgent.onEvent(PersonalSettingActivity.this, "Promotion_Center");
				ZhugeSDK.getInstance().track(PersonalSettingActivity.this, "V1_我的_设置_推广中心");
				intent = new Intent(PersonalSettingActivity.this, PromotionCenterActivity.class);
				startActivity(intent);
			}
		});
		
		gesture_lock_fl.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				intent = new Intent(PersonalSettingActivity.this, GestureSettingsActivity.class);
				startActivity(intent);
			}
		});

		user_protocol_fl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				intent = new Intent(PersonalSettingActivity.this, UserProtocolActivity.class);
				startActivity(intent);
			}
		});
	}

	/**
	 * The no-argument Handler binds to the looper of the thread that builds the activity, which is
	 * the main thread, so every case below may touch views.
	 */
	Handler mHandle = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Logout failure still clears local login state the same way success does. It also
			// finishes PersonalCenterActivity through its static instance, and any exception
			// there, including an unset instance, is caught and printed.
			case Macro.LOGINOUTFAILED:
				DialogUtils.closeLoadingDialog(PersonalSettingActivity.this);
				cancelLogName();
				try {
					CacheQueryCleanManager.clearCache(PersonalSettingActivity.this);
				} catch (Exception e) {
					e.printStackTrace();
				}
				Intent i = new Intent(PersonalSettingActivity.this, PersonalLoginActivity.class);
				startActivity(i);
				overridePendingTransition(R.anim.activity_open, 0);
				finish();

				try {
					PersonalCenterActivity.instance.finish();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
            // On success the "isShow" preference is reset and a MessageEvent is posted so other
            // subscribers can react. An exception inside the try skips the rest of the navigation,
            // and the screen stays open.
            case Macro.LOGINOUTSUCCESS:
                DialogUtils.closeLoadingDialog(PersonalSettingActivity.this);
                cancelLogName();
                try {
                    CacheQueryCleanManager.clearCache(PersonalSettingActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    PreferenceUtil.getInstance(PersonalSettingActivity.this).setBoolean("isShow", false);
                    PreferenceUtil.getInstance(PersonalSettingActivity.this).isBoolean("isShow");
                    intent = new Intent(PersonalSettingActivity.this, PersonalLoginActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.activity_open, 0);
                    MessageEvent messageEvent = new MessageEvent("退出登录");
                    EventBus.getDefault().post(messageEvent);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
			case Macro.RELOGIN:
				DialogUtils.showReLoginDialog(PersonalSettingActivity.this);
				break;
			// Codes 10103 and 10104 only dismiss the loading dialog.
			case 10103:
				DialogUtils.closeLoadingDialog(PersonalSettingActivity.this);
				break;
			case 10104:
				DialogUtils.closeLoadingDialog(PersonalSettingActivity.this);
				break;
			// The reply JSON is parsed into QrCodeBean. The screen only moves on when the message
			// is "success" and data is present. A data status of "success" adds channel, tmcode,
			// url and username as extras; any other status passes only the status.
			case 10102:
				DialogUtils.closeLoadingDialog(PersonalSettingActivity.this);
				String qrCodeJson = (String) msg.obj;
				QrCodeBean qrCodeBean = gson.fromJson(qrCodeJson, QrCodeBean.class);
				if (qrCodeBean.getMessage().equals("success")) {
					if (qrCodeBean.getData() != null && !qrCodeBean.getData().equals("")) {
						MobclickAgent.onEvent(PersonalSettingActivity.this, "Promotion_Center");
						String status = qrCodeBean.getData().getStatus();
						intent = new Intent(PersonalSettingActivity.this, PromotionCenterActivity.class);
						intent.putExtra("status",status);

						if (!TextUtils.isEmpty(status)&&status.equals("success")){
							String channel = qrCodeBean.getData().getBody().getChannel();
							String tmcode = qrCodeBean.getData().getBody().getTmcode();
							String username = qrCodeBean.getData().getBody().getUsername();
							String url = qrCodeBean.getData().getBody().getUrl();
							intent.putExtra("channel",channel);
							intent.putExtra("tmcode",tmcode);
							intent.putExtra("tmcode",tmcode);
							intent.putExtra("url",url);
							intent.putExtra("username",username);
						}

						startActivity(intent);
						finish();
					}
				}
				break;

			// msg.obj is a list whose first entry becomes dataurl and whose later entries are
			// shown as update notes. An empty or null list counts as a failed check.
			case Macro.CHECKUPDATA:
				List<String> versionList1 = (List<String>) msg.obj;
				if (versionList1 != null && versionList1.size() > 0) {
					dataurl = versionList1.get(0);
					upDataFlag = msg.arg1;
					checkUpdata(versionList1);
					CCHUtil.instance.cch(mOkHttpUtils, "PA013007", "", "NULL");
				} else {
					String text = "检查更新失败";
					Toast.makeText(PersonalSettingActivity.this, text, Toast.LENGTH_SHORT).show();
					CCHUtil.instance.cch(mOkHttpUtils, "PA013007", "失败", text);
				}
				break;

			case Macro.CHECKUPDATAFAILD:
				Toast.makeText(PersonalSettingActivity.this, "检查更新失败", Toast.LENGTH_SHORT).show();
				break;

			// Switches the shared dialog to its check style before showing it and reports msg.obj
			// through cch.
			case Macro.CHECKUPDATAALREADUPDATA:
				String text = (String) msg.obj;
				upDtaDialogDoubleBtn.setCheckUpdataStyle();
				upDtaDialogDoubleBtn.show("当前为最新版本!");
				CCHUtil.instance.cch(mOkHttpUtils, "PA013007", "失败", text);
				break;
			// Code 96 dismisses notification 0, if a notification helper exists, and hands the
			// downloaded APK to the installer. Code 97 shows a failure toast and dismisses the
			// same notification.
			case 96:
				if (notificationManagerUtils != null) {
					notificationManagerUtils.cancelNotification(0);
				}
				upDataAndInstall();
				break;

			case 97:
				Toast.makeText(PersonalSettingActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
				if (notificationManagerUtils != null) {
					notificationManagerUtils.cancelNotification(0);
				}
				break;
			}
		}
	};

	/**
	 * Numbers the notes from index 1. For example, ["u", "Fix A", "Fix B"] gives "1.Fix A\n2.Fix
	 * B", with no newline after the last entry. A one-element list shows the dialog with empty
	 * content, and an empty or null dataurl shows no dialog at all.
	 */
	private void checkUpdata(List<String> versionList) {
		Log.i("tag", dataurl + "dataurl");
		Log.i("tag", upDataFlag + "upDataFlag");
		if (dataurl != null && !dataurl.equals("")) {
			if (versionList.size() > 1) {
				StringBuilder sb = new StringBuilder();
				for (int i = 1; i < versionList.size(); i++) {
					if (i != versionList.size() - 1) {
						sb.append(i);
						sb.append(".");
						sb.append(versionList.get(i));
						sb.append("\n");
					} else {
						sb.append(i);
						sb.append(".");
						sb.append(versionList.get(i));
					}
				}
				// The dialog is shown before setContent is called, in both branches.
				updateDialog.show();
				updateDialog.setContent(sb.toString());
			} else {
				updateDialog.show();
				updateDialog.setContent("");
			}
		}

	}

	/**
	 * Runs chmod 644 on the APK so that another process can read it from the private files
	 * directory. exec is not waited on, and an IOException is only printed.
	 */
	private void upDataAndInstall() {

		String ss = "chmod 644 " + apkFile.getAbsolutePath();

		try {
			Runtime.getRuntime().exec(ss);
		} catch (IOException e) {
			e.printStackTrace();
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
			intent.setDataAndType(Uri.parse("file://" + sunShineApk), "application/vnd.android.package-archive");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}else {
			// setFlags replaces all flags, so this branch carries only the read-permission grant.
			intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);			
			Uri contentUri = FileProvider.getUriForFile(
					this
					, "com.calvolia.mscapp.SIGFFCNFN.fileprovider"
					, apkFile);
			intent.setDataAndType(contentUri,"application/vnd.android.package-archive");
		} 
		startActivity(intent);
	}

	/***
	 * 更新实现
	 */
	UpDtaDialogDoubleBtn.dialogListener listener = new UpDtaDialogDoubleBtn.dialogListener() {

		@Override
		public void dialogOk() {
			Log.i("tag", "更新......");
			UpdateManager updateManager = new UpdateManager(PersonalSettingActivity.this, dataurl);
			updateManager.showDownloadDialog();
		}
	};

	/**
	 * 设置退出home
	 */
	private void setPhoneDialog() {
		// The dialog_insure_tv view only closes the dialog; the dialog_close view is the one that
		// confirms logout.
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popView = inflater.inflate(R.layout.dialog_home_close_layout, null);

		TextView texttv = (TextView) popView.findViewById(R.id.dialog_info_text);
		TextView insuretv = (TextView) popView.findViewById(R.id.dialog_insure_tv);
		TextView insuretv2 = (TextView) popView.findViewById(R.id.dialog_close);

		final Dialog dialog = DialogShow.showDialog(PersonalSettingActivity.this,
				popView, Gravity.CENTER);
		texttv.setText("是否确定退出");

		insuretv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.cancel();
			}
		});

		insuretv2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				MobclickAgent.onEvent(PersonalSettingActivity.this, "setting_exit");
				ZhugeSDK.getInstance().track(PersonalSettingActivity.this, "V1_我的_设置_退出登录");
				try {
					// The loading dialog opened here is closed by mHandle when the logout reply
					// arrives. startAndExit runs right away and does not wait for that reply. Any
					// exception is printed, and the dialog is still cancelled.
					DialogUtils.createLoadingDialog(PersonalSettingActivity.this, "正在加载");
					personHttp.exitLogin(mHandle);
					startAndExit();

				} catch (Exception e) {
					e.printStackTrace();

				}
				dialog.cancel();
			}
		});
		dialog.show();
	}

	/**
	 * 返回主页home的代码
	 */
	protected void startAndExit() {
		Intent intent = new Intent(this, NewHomeActivity.class);
		ComponentName cmpName = intent.resolveActivity(getPackageManager());
		boolean bIsExist = false;
		if (cmpName != null) {
			ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10);
			for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
				if (taskInfo.baseActivity.equals(cmpName)) {
					bIsExist = true;
					break;
				}
			}
		}
		if (bIsExist) {
			NewHomeActivity homeHeadPageActivity = ActivityUtil.getNewHomeActivity();
			if (homeHeadPageActivity != null)
				homeHeadPageActivity.toHomeFragment();
			else {
				Intent intent1 = new Intent(this, NewHomeActivity.class);
				startActivity(intent1);
			}
		} else {
			Intent intent2 = new Intent(this, NewHomeActivity.class);
			startActivity(intent2);
		}
	}

	/**
	 * 退出清除数据
	 */
	private void cancelLogName() {
		// Badge removal runs both before and after the reset, each time in its own try. The reset
		// itself sits in one try block, so the first exception skips every step after it.
		try{
			ShortcutBadger.removeCount(this);
		}catch (Exception e){
			e.printStackTrace();
		}
		try {
			application = (BaseApplication) getApplication();
			PreferenceUtil.getInstance(this).setString("HealthConsultingAge", "");
			PreferenceUtil.getInstance(this).setString("HealthConsultingSex", "");
			// Turns the home reminder flags back on and sets the processed counters to 0, so they
			// start fresh for the next login.
			application.setHomeInsuranceRemind(true);
			application.setHomeWeiZhangRemind(true);
			application.setHomeCheckRemind(true);
			PreferenceUtil.getInstance(this).setInt("HOME_WEIZHANG_PROCESSED", 0);
			PreferenceUtil.getInstance(this).setInt("HOME_CHECK_PROCESSED", 0);
			PrefenceCookieStore cookiestore = new PrefenceCookieStore(this);
			cookiestore.clear();
			PreferenceUtil.getInstance(this).setString(Contant.newUserCode, "");
			PreferenceUtil.getInstance(this).setString("userChannel", "");
			PreferenceUtil.getInstance(this).setString(Contant.newUserPhone, "");
			PreferenceUtil.getInstance(this).setString(Contant.castId, "");
			PreferenceUtil.getInstance(this).setString("carlist", "");
			PreferenceUtil.getInstance(this).setString("carlist_data", "");
			PreferenceUtil.getInstance(this).setString("bindingCarlist", "");
			PreferenceUtil.getInstance(this).setString("ZEBRA_INDEX", "");
			PreferenceUtil.getInstance(this).setBoolean("IS_DRIVING_INSURANCE", false);
			PreferenceUtil.getInstance(this).setBoolean("LEVEL", false);
			// Clears the static login globals in Contant and Cost. NO_READ_MSG is set back to its
			// bare prefix instead of being emptied.
			Contant.userCode = "";
			Contant.userChannel = "";
			Contant.userName = "";
			Contant.NO_READ_MSG = "NO_READ_MSG_";
			Contant.cookieStore = null;
			Cost.homeShouldClear = true;
			ZebraDrive.getInstance().logout();
			ZLSClient.getInstance().logout(new ZLSClient.ApiCallback() {
				@Override
				public void onResult(ZLSResult result) {
					try {
						LogUtil.d("ZLSClient", "登出成功" + result.getErrMsg());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			// Sets an empty alias and null tags to unbind push messages from this user. The
			// callback logs code 0 as success, 6002 as failure and any other code as an unknown
			// error.
			JPushInterface.setAliasAndTags(getApplicationContext(), "", null, new TagAliasCallback() {
				@Override
				public void gotResult(int errorCode, String arg1, Set<String> tagSet) {
					switch (errorCode) {
					case 0:
						// 验证是否解绑极光成功
						Log.i("tag", "解绑 " + SharePreferenceUtil.getInstance(getApplicationContext()).getMyLoginPhoneNum() + "极光注册的手机号成功");
						break;
					case 6002:
						Log.i("tag", "解绑" + SharePreferenceUtil.getInstance(getApplicationContext()).getMyLoginPhoneNum() + "极光失败");
						break;
					default:
						Log.e("tag", "极光注册手机号未知错误 errorCode = " + errorCode);
						break;
					}
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
		try{
			ShortcutBadger.removeCount(this);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

   @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdate(UpdateEvent updateEvent) {
		if(updateEvent.getType() != 0){
			Log.i("tag", "更新......");
			UpdateManager updateManager = new UpdateManager(PersonalSettingActivity.this, dataurl);
			updateManager.showDownloadDialog();
		}
   }
}
