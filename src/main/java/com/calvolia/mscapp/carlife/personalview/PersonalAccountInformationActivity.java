/*
 * Collects bank-account details for a score exchange: email, ID number, account province, city and
 * bank chosen from server lists, branch name, account number and holder name. onCreate requests
 * the province list, and later taps request city or bank lists. The Handler receives each list and
 * opens a single-choice dialog for it, and the confirmed picks are stored in proBean, cityBean and
 * bankBean. Submitting runs a chain of checks, then calls updateUserInfo; its success triggers
 * getIntegral with the score extra, and that success shows a dialog that returns result 1009 and
 * finishes. Cities can only be requested after a province has been confirmed.
 */
package com.calvolia.mscapp.carlife.personalview;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.baseutil.ActivityUtil;
import com.calvolia.mscapp.carlife.baseutil.Cost;
import com.calvolia.mscapp.carlife.baseutil.DateUtil;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.http.PersonHttp;
import com.calvolia.mscapp.carlife.personal.bean.BankCityBean;
import com.calvolia.mscapp.carlife.utils.NumberUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

@ContentView(R.layout.activity_personal_account_information)
public class PersonalAccountInformationActivity extends Activity implements
		View.OnClickListener {

	/**
	 * Stays "0" unless the starting intent carries a "score" extra; it is only used for the
	 * getIntegral call after the update succeeds.
	 */
	private String score = "0";
	private Intent intent = null;
	PersonHttp personHttp;
	/**
	 * Each list is filled by the Handler. provinceList stays null until the province request
	 * succeeds, so taps on the province row do nothing before then.
	 */
	List<BankCityBean> provinceList;
	List<BankCityBean> bankList;
	List<BankCityBean> cityList;
	/**
	 * These are set only when OK is pressed in a chooser dialog. Submit reads them, and relies on
	 * the matching text views no longer showing "请选择" to know they are set.
	 */
	BankCityBean bankBean;
	BankCityBean cityBean;
	BankCityBean proBean;
	/**
	 * Each holds the index last tapped in its chooser. They start at 0 because the dialog opens
	 * with the first item checked, so pressing OK without tapping picks index 0.
	 */
	private int proposition;
	private int cityposition;
	private int bankposition;
	@ViewInject(R.id.home_person_scoreshop_account_titleback_iv)
	ImageView backView;
	@ViewInject(R.id.home_person_scoreshop_account_kaihuhangcity_ll)
	FrameLayout city_ll;
	@ViewInject(R.id.home_person_scoreshop_account_kaihuhangshengfen_ll)
	FrameLayout province_ll;
	@ViewInject(R.id.home_person_scoreshop_account_kaihubank_ll)
	FrameLayout bank_ll;
	@ViewInject(R.id.home_person_scoreshop_account_kaihubank_tv)
	TextView bank_tv;
	@ViewInject(R.id.home_person_scoreshop_account_kaihuhangshengfen_tv)
	TextView province_tv;
	@ViewInject(R.id.home_person_scoreshop_account_kaihuhangcity_tv)
	TextView city_tv;
	@ViewInject(R.id.home_person_scoreshop_account_sure_iv)
	ImageView sure_iv;
	@ViewInject(R.id.home_person_scoreshop_account_shenfenzheng_et)
	EditText cardno_et;
	@ViewInject(R.id.home_person_scoreshop_account_banknum_et)
	EditText banknum_et;

	@ViewInject(R.id.home_person_scoreshop_account_name_et)
	EditText name_et;

	@ViewInject(R.id.insureuser_personal_emailaddr_et)
	EditText emailaddr_et;

	@ViewInject(R.id.home_person_scoreshop_account_zhihangname_et)
	EditText zhihangname_et;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Injection sets the @ContentView layout and fills the @ViewInject fields; initView needs
		// those fields and would fail on nulls without this call.
		ViewUtils.inject(this);
		super.onCreate(savedInstanceState);
		ActivityUtil.pushActivtity(this);
		personHttp = new PersonHttp(this);
		proposition = 0;
		cityposition = 0;
		bankposition = 0;
		if (getIntent().getStringExtra("score") != null) {
			score = getIntent().getStringExtra("score");
		}
		// The request is asynchronous and its result arrives in the Handler. On failure the
		// Handler closes this screen.
		personHttp.getBankProvinces(handler);
		initView();
	}

	/**
	 * @Title: initView
	 * @Description: TODO(初始化界面)
	 * @return: void
	 */
	private void initView() {
		province_ll.setOnClickListener(this);
		city_ll.setOnClickListener(this);
		bank_ll.setOnClickListener(this);
		backView.setOnClickListener(this);
		sure_iv.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.home_person_scoreshop_account_kaihubank_ll:
			personHttp.getBank(handler);
			break;
		case R.id.home_person_scoreshop_account_kaihuhangcity_ll:
			// The placeholder text means no province has been confirmed. Because province_tv only
			// changes in the OK handler, proBean is set whenever this else branch runs.
			if (province_tv.getText().toString().equals("请选择")) {
				Cost.toast(PersonalAccountInformationActivity.this, "请选择省份!");
			} else {
				// The province id is taken from proBean, the province confirmed with OK.
				personHttp.getBankCity(handler, proBean.getId());
			}
			break;
		case R.id.home_person_scoreshop_account_kaihuhangshengfen_ll:
			// Taps are ignored until the province list has arrived.
			if (provinceList != null) {
				getCityDialog(provinceList, 1);
			}
			break;
		case R.id.home_person_scoreshop_account_sure_iv:

			// The checks run top to bottom, and the first failure shows its message and stops the
			// rest, so their order sets which error the user sees first. An empty email and a
			// malformed email give the same message.
			String mail = emailaddr_et.getText().toString();
			String idCard = cardno_et.getText().toString();
			String bankNum = banknum_et.getText().toString();
			if (TextUtils.isEmpty(mail)) {
				DialogUtils.showDialog(this, "请填写电子邮箱");
			} else if (!NumberUtils.isEmail(mail)) {
				DialogUtils.showDialog(this, "请填写电子邮箱");
			} else if (TextUtils.isEmpty(idCard)) {
				DialogUtils.showDialog(this, "请输入正确身份证号");
			} else if (!NumberUtils.isLetterAndAlphabet(idCard)) {
				DialogUtils.showDialog(this, "请输入正确身份证号");
			} else if (province_tv.getText().toString() == null
					|| province_tv.getText().toString().equals("请选择")) {
				DialogUtils.showDialog(this, "请选择开户行省份");
			} else if (city_tv.getText().toString() == null
					|| city_tv.getText().toString().equals("请选择")) {
				DialogUtils.showDialog(this, "请选择开户行城市");
			} else if (bank_tv.getText().toString() == null
					|| bank_tv.getText().toString().equals("请选择")) {
				DialogUtils.showDialog(this, "请选择开户行");
			} else if (zhihangname_et.getText().toString() == null
					|| zhihangname_et.getText().toString().equals("")) {
				DialogUtils.showDialog(this, "请填写支行名称");
			} else if (TextUtils.isEmpty(bankNum)) {
				DialogUtils.showDialog(this, "请填写银行账号");
			} else if (!NumberUtils.checkBankCard(bankNum)) {
				DialogUtils.showDialog(this, "请填写正确银行账号");
			} else if (name_et.getText().toString() == null
					|| name_et.getText().toString().equals("")) {
				DialogUtils.showDialog(this, "请填写开户姓名");
			} else {
				// The loading dialog stays up across both requests. It is closed only on the
				// INTEGRALSUCCESS and INTEGRALFAILED messages.
				DialogUtils.createLoadingDialog(PersonalAccountInformationActivity.this, "正在加载");
				// Names and ids come from the confirmed beans, not from the text views, so they
				// always match the last OK press.
				personHttp.updateUserInfo(handler, cityBean.getName(),
						proBean.getId(), cityBean.getId(),
						cardno_et.getText().toString(), bankBean.getName(),
						proBean.getName(), bankBean.getId(), name_et.getText()
								.toString(), emailaddr_et.getText().toString(),
						"", Cost.carOwnerName, zhihangname_et.getText()
								.toString(), banknum_et.getText().toString());
			}
			break;
		case R.id.home_person_scoreshop_account_titleback_iv:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * The Handler is created while the activity is constructed, and it handles messages on that
	 * thread's looper. This lets it touch views and open dialogs directly.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Macro.BANKPROVINCESUCCESS:
				provinceList = (List<BankCityBean>) msg.obj;
				break;
			case Macro.BANKCITYSUCCESS:
				cityList = (List<BankCityBean>) msg.obj;
				getCityDialog(cityList, 2);
				break;
			case Macro.BANKSUCCESS:
				bankList = (List<BankCityBean>) msg.obj;
				getCityDialog(bankList, 3);
				break;
			case 97:
				Cost.mtoast(PersonalAccountInformationActivity.this);
				break;
			case Macro.BANKCITYFAILED:
				Cost.mtoast(PersonalAccountInformationActivity.this);
				break;
			case Macro.BANKFAILED:
				Cost.mtoast(PersonalAccountInformationActivity.this);
				break;
			// Without provinces nothing can be chosen, so the screen closes as well as showing the
			// toast.
			case Macro.BANKPROVINCEFAILED:
				finish();
				Cost.mtoast(PersonalAccountInformationActivity.this);
				break;
			// The two requests are chained: getIntegral only starts after the user info update has
			// succeeded.
			case Macro.UPDATEINFOSUCCESS:
				personHttp.getIntegral(handler, score);
				break;
			case Macro.INTEGRALSUCCESS:
				DialogUtils.closeLoadingDialog(PersonalAccountInformationActivity.this);
				showDialog();
				break;
			case Macro.INTEGRALFAILED:
				DialogUtils.closeLoadingDialog(PersonalAccountInformationActivity.this);
				Cost.mtoast(PersonalAccountInformationActivity.this);
				break;
			}
		}
	};

	/**
	 * type selects the target: 1 is province, 2 is city and 3 is bank. Names are copied in list
	 * order, so a dialog index maps straight back to mlist.
	 */
	private void getCityDialog(final List<BankCityBean> mlist, final int type) {
		String[] cityStrings = new String[mlist.size()];
		for (int i = 0; i < mlist.size(); i++) {
			cityStrings[i] = mlist.get(i).getName();
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("请选择");
		// Tapping an item only records its index. Nothing changes on screen until OK is pressed.
		builder.setSingleChoiceItems(cityStrings, 0,

		new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface arg0, int arg1) {
				if (type == 1) {
					proposition = arg1;
				} else if (type == 2) {
					cityposition = arg1;
				} else if (type == 3) {
					bankposition = arg1;
				}
			}

		});
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface arg0, int arg1) {
				// Changing the province resets the city text and cityposition. An old city from
				// another province then fails the city check, and the user must pick again from
				// the new list.
				if (type == 1) {
					proBean = provinceList.get(proposition);
					province_tv.setText(proBean.getName());
					city_tv.setText("请选择");
					cityposition = 0;
				} else if (type == 2) {
					cityBean = cityList.get(cityposition);
					city_tv.setText(cityBean.getName());
				} else if (type == 3) {
					bankBean = bankList.get(bankposition);
					bank_tv.setText(bankBean.getName());
				}
				// cancel closes the dialog after the choice has been applied.
				arg0.cancel();
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface arg0, int arg1) {
				arg0.cancel();
			}
		});
		builder.show();
	}

	/**
	 * @Title: showDialog
	 * @Description: TODO(弹出提示框)
	 * @return: void
	 */
	private void showDialog() {

		// 对话框
		final Dialog dialog = new Dialog(PersonalAccountInformationActivity.this,
				R.style.Theme_dialog);
		dialog.setContentView(R.layout.dialog_recommend);
		dialog.setCanceledOnTouchOutside(true);
		// Because it is not cancelable, the back key cannot close it, and the done button is the
		// way out.
		dialog.setCancelable(false);
		dialog.show();
		// 设置dialog位于屏幕居中，宽度为屏幕的90%
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.CENTER);
		DisplayMetrics metric = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metric);
		int w = metric.widthPixels;
		// For example, a screen 1080 px wide gives a dialog width of 972 px. The cast then drops
		// any fraction.
		double dd = w * 0.9;
		lp.width = (int) dd;
		dialogWindow.setAttributes(lp);

		TextView mTime = (TextView) dialog.findViewById(R.id.tv_time);
		mTime.setText("预计最晚到账时间: "
				+ DateUtil.getChangedDateTime(DateUtil.getCurrentDateTime(), 7));

		TextView btnDone = ((TextView) dialog.findViewById(R.id.btn_done));
		btnDone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Intent intent = new Intent(PersonalAccountInformationActivity.this,
						PersonalScoreExchangeActivity.class);
				// The caller receives result code 1009 before this activity finishes. The intent
				// carries no extras.
				setResult(1009, intent);
				finish();
			}
		});
	}
}
