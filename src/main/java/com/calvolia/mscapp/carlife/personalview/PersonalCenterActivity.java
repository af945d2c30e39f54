/*
 * Runs the personal-center screen, a hub whose rows open the policy, message, address, car, order,
 * score-detail, setting and score-exchange screens. It asks PersonHttp for the user info when
 * created and fills in the masked account name and the score from the reply message. A relogin
 * message opens the relogin dialog instead. Both the back icon and the hardware back key just
 * finish the activity. The static instance field points at the most recently created instance.
 */
package com.calvolia.mscapp.carlife.personalview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.JPush.JPushResultActivity;
import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.baseutil.ActivityUtil;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.http.HomeHttp;
import com.calvolia.mscapp.carlife.http.PersonHttp;
import com.calvolia.mscapp.carlife.personal.bean.UserInfoBean;
import com.calvolia.mscapp.carlife.scoreshopforyipin.ScoreShopAddressNewActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 我的个人中心主界面
 */
@ContentView(R.layout.personal_center_activity)
public class PersonalCenterActivity extends Activity implements View.OnClickListener {
	@ViewInject(R.id.personal_ceter_back_iv)
	ImageView backiv;
	@ViewInject(R.id.mycenter_mypolicy_ll)
	LinearLayout mypolicy_ll;
	@ViewInject(R.id.mycenter_mymessage_ll)
	LinearLayout mymessage_ll;
	@ViewInject(R.id.mycenter_scoreinfo_ll)
	LinearLayout integral_info_ll;
	@ViewInject(R.id.mycenter_myaddr_ll)
	LinearLayout myaddr_ll;
	@ViewInject(R.id.mycenter_myincome_ll)
	LinearLayout mycar_ll;
	@ViewInject(R.id.mycenter_myorder_ll)
	LinearLayout myorder_ll;
	@ViewInject(R.id.mycenter_scoreinfo_tv)
	TextView integral_info_tv;
	@ViewInject(R.id.mycenter_setting_ll)
	LinearLayout setting_ll;
	@ViewInject(R.id.personal_center_phone_tv)
	TextView phone_tv;
	Intent intent;
	private HomeHttp homehttp;
	private PersonHttp personHttp;

	private UserInfoBean infoBean;
	@ViewInject(R.id.iv_money)
	ImageView iv_money;

	/**
	 * Assigned in onCreate and never cleared in this class, so it refers to the last instance
	 * created.
	 */
	public static PersonalCenterActivity instance = null;
	public String sunShineApk;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// xUtils injection applies the @ContentView layout and fills every @ViewInject field. It
		// must run before initView, which sets listeners on those fields.
		ViewUtils.inject(this);
		super.onCreate(savedInstanceState);
		instance = this;
		ActivityUtil.pushActivtity(PersonalCenterActivity.this);
		personHttp = new PersonHttp(PersonalCenterActivity.this);
		homehttp = new HomeHttp(PersonalCenterActivity.this);
		// initView registers the click listeners and then starts the user-info request through
		// initData.
		initView();
	}

	private void initView() {
		backiv.setOnClickListener(this);
		integral_info_ll.setOnClickListener(this);
		myaddr_ll.setOnClickListener(this);
		// This field is bound to the mycenter_myincome_ll view, and its click opens
		// PersonalMyDearCarActivity.
		mycar_ll.setOnClickListener(this);
		mymessage_ll.setOnClickListener(this);
		myorder_ll.setOnClickListener(this);
		mypolicy_ll.setOnClickListener(this);
		setting_ll.setOnClickListener(this);
		iv_money.setOnClickListener(this);

		initData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_money:
			// This local Intent stays in scope for the rest of the switch block, so the later
			// cases assign this local, not the intent field.
			Intent intent = new Intent(PersonalCenterActivity.this,
					PersonalScoreExchangeActivity.class);
			startActivity(intent);
			break;
		case R.id.personal_ceter_back_iv:
			backMainAty();
			break;
		case R.id.mycenter_mypolicy_ll:
			intent = new Intent(PersonalCenterActivity.this,
					PersonalMyPolicyActivity.class);
			startActivity(intent);
			break;
		case R.id.mycenter_mymessage_ll:
			intent = new Intent(PersonalCenterActivity.this,
					JPushResultActivity.class);
			startActivity(intent);
			break;
		case R.id.mycenter_myaddr_ll:
			// Uses its own local intent2, while the other cases reuse the local declared in the
			// first case.
			Intent intent2 = new Intent(PersonalCenterActivity.this,
					ScoreShopAddressNewActivity.class);
			startActivity(intent2);
			break;
		case R.id.mycenter_myincome_ll:
			intent = new Intent(PersonalCenterActivity.this,
					PersonalMyDearCarActivity.class);
			startActivity(intent);
			break;
		case R.id.mycenter_myorder_ll:
			intent = new Intent(PersonalCenterActivity.this,
					PersonalMyOrderActivity.class);
			startActivity(intent);
			break;
		case R.id.mycenter_scoreinfo_ll:
			intent = new Intent(PersonalCenterActivity.this,
					PersonalIntegralDetailActivity.class);
			startActivity(intent);
			break;
		case R.id.mycenter_setting_ll:
			intent = new Intent(PersonalCenterActivity.this,
					PersonalSettingActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	private void initData() {
		// The reply arrives asynchronously on handler as CODESUCCESS with a UserInfoBean, or
		// RELOGIN.
		personHttp.getUserInfo(handler);
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Macro.CODESUCCESS:
				infoBean = (UserInfoBean) msg.obj;
				if (infoBean != null) {
					// mask the middle part of the account name
					String namef = infoBean.getCarownerName().substring(0, 3);
					String namee = infoBean.getCarownerName().substring(7,
							infoBean.getCarownerName().length());
					phone_tv.setText(namef + "****" + namee);
					// Appending an empty string turns the score value into text for setText.
					integral_info_tv.setText(infoBean.getUserIntegral() + "");
				}
				break;
			case Macro.RELOGIN:
				DialogUtils.showReLoginDialog(PersonalCenterActivity.this);
				break;
			default:
				break;
			}
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// Returning true consumes the back key, so the framework's default back handling does not
		// also run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backMainAty();
			return true;
		}
		return super.onKeyDown(keyCode, event);

	}

	private void backMainAty() {
		// Only finishes this screen. Whatever activity is below it on the stack is shown next.
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler.removeCallbacks(null);
	}

}
