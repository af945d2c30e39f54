/*
 * Shows the user's wallet: the points balance, a daily sign-in button and entries for sharing,
 * transaction details and the points exchange. onCreate fires two HomeHttp requests whose replies
 * arrive on mHandler: sign-in info fills the sign-in label, and the score switch sets scoreStr,
 * which later picks the screen that use_ll opens. Tapping sign-in sends getSign with the
 * continuousDay taken from the last sign-in reply. A successful sign-in makes mHandler re-request
 * sign-in info through the second handler, which also refreshes the total and shows a confirmation
 * dialog.
 */
package com.calvolia.mscapp.carlife.personalview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.basebean.UserSignBean;
import com.calvolia.mscapp.carlife.baseutil.ActivityUtil;
import com.calvolia.mscapp.carlife.baseutil.Cost;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.http.HomeHttp;
import com.calvolia.mscapp.carlife.scoreshop.ScoreShopActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 类描述：个人-我的钱包
 * 
 */
@ContentView(R.layout.personal_mywallet_activity)
public class PersonalMyWalletActivity extends Activity implements
		View.OnClickListener {
	@ViewInject(R.id.personal_mywallet_titleinfo_iv)
	ImageView infoView;// 交易明细
	@ViewInject(R.id.personal_mywallet_back_iv)
	ImageView backView;// 返回
	@ViewInject(R.id.personal_wallet_integralnum_tv)
	TextView numtv;// 积分
	@ViewInject(R.id.personal_wallet_qiandao_tv)
	TextView qiandao_tv;// 签到
	private HomeHttp homeHttp;
	private String continuousDay = "";// 连续签到的时间
	@ViewInject(R.id.personal_walletintegral_exingxiao_fl)
	FrameLayout exingxiao_fl;// 易行销
	@ViewInject(R.id.personal_walletintegral_tuijian_fl)
	FrameLayout tuijian_fl;// 推荐
	private String scoreStr;
	@ViewInject(R.id.personal_walletintegral_use_iv)
	ImageView use_iv;// 积分兑换、积分商城页面
	@ViewInject(R.id.personal_walletintegral_use_ll)
	LinearLayout use_ll;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Fills the @ViewInject fields and sets the @ContentView layout; it must run before
		// initView, which dereferences those fields.
		ViewUtils.inject(this);
		super.onCreate(savedInstanceState);
		homeHttp = new HomeHttp(this);
		ActivityUtil.pushActivtity(this);
		initView();
	}

	@SuppressWarnings("deprecation")
	private void initView() {

		// When no user is cached, the points text and the visibility of the sharing entry keep
		// their layout defaults.
		if (Cost.userBean != null) {
			numtv.setText(Cost.userBean.getUserIntegral());
			// The sharing entry is shown and clickable only for a non-empty user channel;
			// otherwise it is removed from the layout and gets no listener.
			if (Cost.userBean.getUserChannel() != null
					&& !Cost.userBean.getUserChannel().equals("")) {
				exingxiao_fl.setVisibility(View.VISIBLE);
				exingxiao_fl.setOnClickListener(this);
			} else {
				exingxiao_fl.setVisibility(View.GONE);
			}
		}

		infoView.setOnClickListener(this);
		backView.setOnClickListener(this);
		use_ll.setOnClickListener(this);
		tuijian_fl.setOnClickListener(this);
		qiandao_tv.setOnClickListener(this);
		// The loading animation is cancelled only by a successful sign-in info reply; both
		// requests report to the same handler and may answer in either order.
		DialogUtils.showLoadingAnim(this);
		homeHttp.userSignInfo(mHandler);
		homeHttp.scoreExchangeOpenAndDown(mHandler);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.personal_mywallet_back_iv:
			// 返回
			this.finish();
			break;
		case R.id.personal_mywallet_titleinfo_iv:
			// 交易明细
			Intent intent = new Intent(this, PersonalIntegralDetailActivity.class);
			startActivity(intent);
			break;
		case R.id.personal_wallet_qiandao_tv:
			// 签到
			homeHttp.getSign(mHandler, "IGL0001", continuousDay);
			break;
		case R.id.personal_walletintegral_exingxiao_fl:
			// 易行销
			DialogUtils.showShare(this, "ecode", true);
			break;
		case R.id.personal_walletintegral_tuijian_fl:
			// 推荐
			DialogUtils.showShare(this, "tuijian", true);
			break;
		case R.id.personal_walletintegral_use_ll:
			// 积分商城开关为"no"时进入积分商城，否则进入积分兑换界面
			if (scoreStr != null && scoreStr.equals("no")) {
				Intent intent2 = new Intent(this, ScoreShopActivity.class);
				startActivity(intent2);
			} else {
				Intent intent2 = new Intent(this, PersonalScoreExchangeActivity.class);
				startActivity(intent2);
			}
			break;

		}
	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Macro.SIGNCITYSUCCESS:
				// The refresh goes to the second handler so its reply also updates the total
				// points and shows the confirmation dialog, which the initial load does not do.
				homeHttp.userSignInfo(handler);
				break;
			case Macro.USERSIGNSUCCESS:
				// 签到信息
				DialogUtils.cancleLoadingAnim(PersonalMyWalletActivity.this);
				UserSignBean userBean = (UserSignBean) msg.obj;

				if (userBean != null) {
					continuousDay = userBean.getContinuousDay();
					// Status "no" means not yet signed today, so the label offers today's reward;
					// any other status shows tomorrow's, e.g. 5 points gives "明日签到  +5".
					if (userBean.getSignInStatus().equals("no")) {
						qiandao_tv.setText("今日签到  +" + userBean.getSignIntegral());
					} else {
						qiandao_tv.setText("明日签到  +" + userBean.getSignIntegral());
					}
				}
				break;
			case Macro.USERSIGNTFAILED:
				// 无信息
				DialogUtils.LoadingNoData(PersonalMyWalletActivity.this, "");
				break;
			case Macro.SCORESWITCHSUC:
				// 积分商城开关参数
				scoreStr = (String) msg.obj;
				if (scoreStr != null && scoreStr.equals("no")) {
					use_iv.setImageResource(R.drawable.mywallet_scoreshop_img);
				} else {
					use_iv.setImageResource(R.drawable.personal_wallet_duihuan_img);
				}
				break;
			case Macro.SCORESWITCHFAI:
				// 出错
				Cost.mtoast(PersonalMyWalletActivity.this);
				break;
			case Macro.CODEFAILED:
				Cost.mtoast(PersonalMyWalletActivity.this);
				break;
			}
		};
	};

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Macro.USERSIGNSUCCESS:
				// 签到信息
				UserSignBean userBean = (UserSignBean) msg.obj;
				if (userBean != null) {
					continuousDay = userBean.getContinuousDay();
					if (userBean.getSignInStatus().equals("no")) {
						qiandao_tv.setText("今日签到  +" + userBean.getSignIntegral());
					} else {
						qiandao_tv.setText("明日签到  +" + userBean.getSignIntegral());
					}
					// Only this path replaces the total; the initial load takes it from the cached
					// user.
					numtv.setText(userBean.getTotalIntegral());
					DialogUtils.showQianDaoDialog(PersonalMyWalletActivity.this,
							"明日再来获取积分" + userBean.getSignIntegral(), "您已经签到");
				}
				break;
			case Macro.USERSIGNTFAILED:
				// 出错
				Cost.mtoast(PersonalMyWalletActivity.this);
				break;
			}
		};
	};

}
