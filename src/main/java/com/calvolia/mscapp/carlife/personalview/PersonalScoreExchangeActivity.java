/*
 * Lets the user request a points exchange: on start it fetches the user's current points and
 * update date into score, and shows a date from DateUtil offset by 7 from now. The confirm tap
 * checks the typed amount against fixed rules and the fetched balance, then passes it to
 * PersonalAccountInformationActivity under request code 1009. When that screen returns result code
 * 1009 the points are fetched again, so the shown balance follows the exchange.
 */
package com.calvolia.mscapp.carlife.personalview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.baseutil.ActivityUtil;
import com.calvolia.mscapp.carlife.baseutil.Cost;
import com.calvolia.mscapp.carlife.baseutil.DateUtil;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.http.PersonHttp;
import com.calvolia.mscapp.carlife.personal.bean.UserInfoBean;
import com.calvolia.mscapp.carlife.utils.ToastUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_score_shop_exchange)
public class PersonalScoreExchangeActivity extends Activity implements
		View.OnClickListener {
	@ViewInject(R.id.home_scoreshop_exchange_titleback_iv)
	ImageView backView;
	@ViewInject(R.id.integralchange_personal_num_et)
	EditText num_et;
	@ViewInject(R.id.home_scoreshop_exchange_sure_fl)
	FrameLayout sure_fl;
	@ViewInject(R.id.home_scoreshop_exchange_titlehelp_iv)
	ImageView help_iv;
	@ViewInject(R.id.home_scoreshop_exchange_updata_date_tv)
	TextView date_tv;
	@ViewInject(R.id.home_scoreshop_exchange_score_tv)
	TextView score_tv;
	@ViewInject(R.id.home_scoreshop_exchange_daoqishijian_tv)
	TextView daoqishijian_tv;
	PersonHttp personHttp;
	private UserInfoBean infoBean;
	/**
	 * Empty until the first user-info reply; onClick refuses to continue while it is empty.
	 */
	private String score = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ViewUtils.inject(this);
		super.onCreate(savedInstanceState);
		personHttp = new PersonHttp(this);
		ActivityUtil.pushActivtity(PersonalScoreExchangeActivity.this);
		initView();
		setListener();
	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Macro.CODESUCCESS:
				// A null bean leaves the previous score and labels unchanged.
				infoBean = (UserInfoBean) msg.obj;
				if (infoBean != null) {
					score = infoBean.getUserIntegral();
					score_tv.setText(score);
					date_tv.setText(infoBean.getUpdateDate());
				}
				break;
			case Macro.CODEFAILED:
				// A failed fetch closes the screen, since no balance is available to check
				// against.
				PersonalScoreExchangeActivity.this.finish();
				Cost.mtoast(PersonalScoreExchangeActivity.this);
				break;
			}
		};
	};

	private void initView() {
		personHttp.getUserInfo(handler);

		daoqishijian_tv.setText(DateUtil.getChangedDateTime(
				DateUtil.getCurrentDateTime(), 7));
	}

	private void setListener() {
		backView.setOnClickListener(this);
		sure_fl.setOnClickListener(this);
		help_iv.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.home_scoreshop_exchange_titleback_iv:
			finish();
			break;
		case R.id.home_scoreshop_exchange_sure_fl:
			// The amount must be a whole number of at least 10000, a multiple of 100, and no more
			// than the fetched balance; 12345 fails the multiple-of-100 rule, while 12300 against
			// a balance of 15000 passes.
			String sScore = num_et.getText().toString().trim();
			if (TextUtils.isEmpty(sScore)) {
				num_et.setText("");
				ToastUtils.showMessage(this, "输入规则有误，请重新输入！");
				return;
			}
			long lScore;
			try {
				lScore = Long.parseLong(sScore);
			} catch (NumberFormatException e) {
				// Mapping unparsable text to -1 makes it fail the minimum check below, so the
				// later parseLong calls only see valid numbers.
				lScore = -1;
			}
			if (lScore < 10000) {
				num_et.setText("");
				ToastUtils.showMessage(this, "输入规则有误，请重新输入！");
				return;
			}
			if (Long.parseLong(sScore) % 100 != 0) {
				num_et.setText("");
				ToastUtils.showMessage(this, "输入规则有误，请重新输入！");
				return;
			}
			// Guards against confirming before the balance has arrived.
			if (TextUtils.isEmpty(score)) {
				num_et.setText("");
				ToastUtils.showMessage(this, "数据连接有误，请稍后重试！");
				return;
			}
			if (Long.parseLong(sScore) > Long.parseLong(score)) {
				num_et.setText("");
				ToastUtils.showMessage(this, "积分不足，请您重新输入！");
				return;
			}
			Intent intent = new Intent(PersonalScoreExchangeActivity.this,
					PersonalAccountInformationActivity.class);
			intent.putExtra("score", sScore);

			// The request code is matched in onActivityResult to clear the input and possibly
			// refresh.
			startActivityForResult(intent, 1009);
			break;
		case R.id.home_scoreshop_exchange_titlehelp_iv:
			// 积分提取规则
			Intent intent1 = new Intent(PersonalScoreExchangeActivity.this,
					IntegeralGoreRuleActivity.class);
			startActivity(intent1);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Input is cleared whenever that screen returns, but the balance is refetched only on
		// result code 1009.
		if (requestCode == 1009) {
			num_et.setText("");
			if (resultCode == 1009) {
				// 兑换成功后的刷新积分操作
				personHttp.getUserInfo(handler);
			}

		}
	}

}
