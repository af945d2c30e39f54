/*
 * Shows the violation records handed over in the launching Intent and lets the user open a payment
 * page per record or a page of past payments. onCreate reads the CheckRuleData, the plate string
 * and two URLs from the extras. initView then fills the list through IllegaAdapter, whose pay
 * clicks call back into onClickViolation_pay. Leaving by the title back icon or the back key first
 * requests the car list through PersonHttp, and the activity finishes only when the handler
 * receives that reply.
 */
package com.calvolia.mscapp.carlife.checkruleview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.adapter.IllegaAdapter;
import com.calvolia.mscapp.carlife.base.BaseActivity;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.baseutil.ActivityUtil;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.basewidget.DialogShow;
import com.calvolia.mscapp.carlife.checkrule.bean.CheckCarbean;
import com.calvolia.mscapp.carlife.checkrule.bean.CheckRuleData;
import com.calvolia.mscapp.carlife.checkrule.bean.CheckRuleModel;
import com.calvolia.mscapp.carlife.http.PersonHttp;
import com.calvolia.mscapp.carlife.newpackage.utils.CCHUtil;
import com.calvolia.mscapp.carlife.personal.bean.InstanceDataBean;
import com.calvolia.mscapp.carlife.personal.bean.SearchInsuranceBean;
import com.calvolia.mscapp.carlife.personalview.PersonalAddCarActivity;
import com.calvolia.mscapp.carlife.utils.Security;
import com.calvolia.mscapp.carlife.web.CheckRuleWebViewActivity;
import com.calvolia.mscapp.carlife.web.WebViewActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.orhanobut.logger.Logger;

import java.net.URLEncoder;
import java.util.List;

@ContentView(value = R.layout.activity_illegal_information)
public class IllegalInformationActivity extends BaseActivity implements IllegaAdapter.Violation_payListener{

	private PersonHttp personHttp;
	@ViewInject(R.id.home_illegalInformation_titleback_iv)
	private ImageView back;
	@ViewInject(R.id.home_illegalinformation_message_tv)
	private TextView message;
	@ViewInject(R.id.breakrule_info_lv)
	private ListView breakListView;
	@ViewInject(R.id.breakrule_info_cartype)
	private TextView cartype_tv;
    @ViewInject(R.id.breakrule_info_carnum)
	private TextView carnum_tv;
	@ViewInject(R.id.tv_wdwz_djjl2)
	private TextView tvWdwzDjjl2;

	private IllegaAdapter adapter;
	private List<CheckRuleModel> checkRuleModels;

	private String violationPayUrl;
	private String violationPayOrderListUrl;
	CheckCarbean checkCarbean;
	private String chepaiStr;
	private String failedMessage;
	CheckRuleData data;
	List<InstanceDataBean> carInfoList;
	List<SearchInsuranceBean> insInfoList;
	Intent intent;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Injection sets the @ContentView layout and the @ViewInject fields, so it must run before
		// any view field is touched. tvWdwzDjjl2 is used only a few lines below.
		ViewUtils.inject(this);
		super.onCreate(savedInstanceState);
		ActivityUtil.pushActivtity(this);
		personHttp = new PersonHttp(this);
		Intent intent = getIntent();
		data = (CheckRuleData) intent.getSerializableExtra("checkRuleData");
		chepaiStr = intent.getStringExtra("chepaiStr");
		violationPayUrl = intent.getStringExtra("violationPayUrl");
		violationPayOrderListUrl = intent.getStringExtra("violationPayOrderListUrl");
		// The payment-history link is visible only when its URL extra is non-empty, so it can be
		// clicked only when a URL exists.
		if (TextUtils.isEmpty(violationPayOrderListUrl)){
			tvWdwzDjjl2.setVisibility(View.GONE);
		}else {
			tvWdwzDjjl2.setVisibility(View.VISIBLE);
		}
		tvWdwzDjjl2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(IllegalInformationActivity.this, WebViewActivity.class);
				intent.putExtra("url",violationPayOrderListUrl);
				intent.putExtra("title_name","代缴记录");
				startActivity(intent);
			}
		});
		// A null plate leaves the layout's default text in place. doBack and the pay click still
		// use chepaiStr as it is.
		if (null != chepaiStr){
			carnum_tv.setText(chepaiStr);
		}

		// checkCarbean is read only by the add-car dialog, which forwards it to
		// PersonalAddCarActivity.
		checkCarbean = (CheckCarbean) intent.getSerializableExtra("checkCarbean");
		initView();
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Disabling the icon blocks repeat taps while the car-list request is in flight.
				// Each handled reply in the handler enables it again.
				IllegalInformationActivity.this.back.setClickable(false);
				doBack();
			}
		});
	}

	private void initView() {
		// There are three outcomes: data with records fills the list; data with no records, or an
		// empty list, shows its error text; no data at all shows the message view with its layout
		// text.
		if (data != null) {
			if (data.getRecords()!=null && !data.getRecords().isEmpty()){
				checkRuleModels = data.getRecords();
				adapter = new IllegaAdapter(this, checkRuleModels);
				breakListView.setAdapter(adapter);
				//给查违章添加监听
				adapter.setViolation_payListener(this);
				// The per-record pay control is shown only when the Intent supplied a pay URL.
				if (TextUtils.isEmpty(violationPayUrl)){
					adapter.setIsShowWeiZhang(false);
				}else {
					adapter.setIsShowWeiZhang(true);
				}
			}else {
				message.setText(data.getErrMessage());
				message.setVisibility(View.VISIBLE);
			}
		} else {
			message.setVisibility(View.VISIBLE);
		}

	}



	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event is handled, and repeats from a held key fall through to
		// the default handling. This path does not disable the back icon.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			doBack();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	private void doBack() {
		// Finishing waits for this request's reply, which arrives in the handler below with one of
		// its what codes.
		personHttp.getCarInfoList(handler, chepaiStr, "");
	}

	/**
	 * Each of the three handled codes re-enables the back icon and finishes the activity. Any
	 * other what value is ignored and leaves the activity open.
	 */
	Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case Macro.CARINFOSUCCESS:
				back.setClickable(true);
				carInfoList = (List<InstanceDataBean>) msg.obj;
				if (carInfoList != null && !carInfoList.isEmpty() && carInfoList.size() > 0) {
					finish();
				} else {
					finish();
				}
				break;
			    case Macro.CARINFOFAILED:
				back.setClickable(true);
				finish();
				break;
				case Macro.RELOGIN:
					back.setClickable(true);
					finish();
					break;
			}
		};
	};

	/**
	 * Builds a centered dialog from dialog_add_instance_layout. Cancel and the back icon close it
	 * and finish the activity, while confirm opens PersonalAddCarActivity with checkCarbean and
	 * then finishes.
	 */
	private void showRenZhenDialog(final Activity context) {
		View popView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_add_instance_layout, null);
		ImageView back_iv = (ImageView) popView.findViewById(R.id.dialog_addins_back);
		TextView cancle_iv = (TextView) popView.findViewById(R.id.dialog_addins_cancle);
		TextView insure_iv = (TextView) popView.findViewById(R.id.dialog_addins_insure);
		final Dialog dialog = DialogShow.showDialog(context, popView, Gravity.CENTER);
		cancle_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.cancel();
				finish();
			}
		});
		back_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.cancel();
				finish();
			}
		});
		insure_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(IllegalInformationActivity.this, PersonalAddCarActivity.class);
				intent.putExtra("checkCarbean", checkCarbean);
				startActivity(intent);
				finish();
			}
		});
		dialog.show();
	}



	@Override
	public void onClickViolation_pay(int position) {
		URLEncoder.encode(Security.encrypt(Contant.userName + "YGCX2017" + chepaiStr, "REPLACE_WITH_KEY"));

		String url ;
		// The Intent-level pay URL takes precedence. The record's own URL is used only when none
		// was supplied.
		if (TextUtils.isEmpty(violationPayUrl) || violationPayUrl.equals("")){
			url = checkRuleModels.get(position).getViolationPayUrl();
		}else {
			url = violationPayUrl;
		}
		// position indexes checkRuleModels, which is set only when initView found records. The
		// tracking event's last field joins plate, record time, URL and "NULL" with §, so plate P,
		// time T and URL U give "P§T§U§NULL".
		CCHUtil.instance.cch(mOkHttpUtils,"PA005003","",chepaiStr,"",chepaiStr+"§"+checkRuleModels.get(position).getTime() +"§"+ url+"§"+ "NULL" );

		Logger.d("查违章 连接 : ", url);
		// Opens the chosen URL in CheckRuleWebViewActivity and keeps this activity beneath it.
		Intent intent = new Intent(IllegalInformationActivity.this,CheckRuleWebViewActivity.class);
		intent.putExtra("url", url);
		startActivity(intent);

	}

}
