/*
 * Shows a claims hub screen whose tiles and back button all go through one click handler. The
 * report tile either offers a fixed fallback phone number right away when Contant.userCode is
 * empty, or opens a loading dialog and asks HomeHttp for phone info. That reply comes back as a
 * message to LipeiHandler, which calls baoanySuccess or baoanyFailed. Both close the loading
 * dialog and end in showPhoneDialog, which asks the user to confirm and then opens the dialer. The
 * other tiles start the progress web page, the closing-review web page or the step guide.
 */
package com.calvolia.mscapp.carlife.lipei.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.basebean.BaoAnBean;
import com.calvolia.mscapp.carlife.baseutil.ActivityUtil;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.basewidget.DialogShow;
import com.calvolia.mscapp.carlife.http.HomeHttp;
import com.calvolia.mscapp.carlife.web.NewWebViewActivity;
import com.calvolia.mscapp.carlife.web.WebLiPeiJinDuActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.ref.WeakReference;
import java.util.List;

@ContentView(R.layout.lipei_activity)
public class LipeiActivity extends Activity implements View.OnClickListener {

	@ViewInject(R.id.lipei_baoan_ll)
	LinearLayout baoanTv;
	@ViewInject(R.id.lipei_zhidao_ll)
	LinearLayout zhidao_ll;
	@ViewInject(R.id.lipei_chaxun_ll)
	LinearLayout chaxun_ll;
	@ViewInject(R.id.lipei_pingjia_ll)
	LinearLayout pingjia_ll;
	@ViewInject(R.id.lipei_back_iv)
	ImageView backiv;

	Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// xUtils sets the layout named in @ContentView and fills the @ViewInject fields here, and
		// initView dereferences those fields, so this must run before it.
		ViewUtils.inject(this);
		super.onCreate(savedInstanceState);
		ActivityUtil.pushActivtity(this);
		initView();
	}

	private void initView() {
		backiv.setOnClickListener(this);
		chaxun_ll.setOnClickListener(this);
		pingjia_ll.setOnClickListener(this);
		zhidao_ll.setOnClickListener(this);
		baoanTv.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lipei_baoan_ll:
			// With no user code there is nothing to look up, so the fallback number and name are
			// offered straight away without a loading dialog.
			if (Contant.userCode.equals("")) {
				showPhoneDialog(LipeiActivity.this, "4000000000", "示例公司");
			} else {
				DialogUtils.createLoadingDialog(LipeiActivity.this, "正在加载");
				HomeHttp homeHttp = new HomeHttp(LipeiActivity.this);
				// The reply arrives asynchronously on the handler field below, not as a return
				// value; until then the loading dialog stays up.
				homeHttp.getInsatncePhoneInfo(handler);
			}
			break;
		case R.id.lipei_chaxun_ll:
			intent = new Intent(LipeiActivity.this,WebLiPeiJinDuActivity.class);
			startActivity(intent);
			break;
		case R.id.lipei_pingjia_ll:
			intent = new Intent(LipeiActivity.this, NewWebViewActivity.class);
			intent.putExtra("title", "理赔结案");
			intent.putExtra("url",
					"http://m.insurer.example/mobile/claimreport/comment/car_claim_comment!index.action?serviceTypeSpec=P&WT.ac_id=QD_WX_zizhulipei_peianpingjia&WT.login_type=hsjapp&from=hsjapp&licenseNo=");
			intent.putExtra("headType", 0);
			startActivity(intent);
			break;
		case R.id.lipei_zhidao_ll:
			intent = new Intent(LipeiActivity.this, LipeiBanliActivity.class);
			startActivity(intent);
			break;
		case R.id.lipei_back_iv:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * A static handler holding only a weak reference means queued replies do not keep a closed
	 * activity alive.
	 */
	private Handler handler = new LipeiHandler(LipeiActivity.this);

	private static class LipeiHandler extends Handler {
		private WeakReference<LipeiActivity> weakReference;

		LipeiHandler(LipeiActivity activity) {
			weakReference = new WeakReference<LipeiActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			LipeiActivity activity = weakReference.get();
			// Late replies are dropped once the activity is collected or finishing, so no dialog
			// is shown on a window that is going away.
			if (activity == null || activity.isFinishing()) {
				return;
			}
			switch (msg.what) {
			case Macro.BAOANYSUCCESS:
				activity.baoanySuccess(msg);
				break;
			case Macro.BAOANFAILED:
				activity.baoanyFailed();
				break;
			}
		}
	}

	private void baoanySuccess(Message msg) {
		DialogUtils.closeLoadingDialog(LipeiActivity.this);
		// msg.obj is expected to hold the BaoAnBean list for a success message; a null list falls
		// back to the fixed number below.
		List<BaoAnBean> baoanList = (List<BaoAnBean>) msg.obj;
		if (baoanList != null) {
			// Only the first entry is used: a list of three gives one dialog with entry 0's
			// dicvalue and company name, while an empty list shows no dialog at all.
			for (int i = 0; i < baoanList.size(); i++) {
				if (i == 0) {
					showPhoneDialog(LipeiActivity.this, baoanList.get(i)
							.getDicvalue(), baoanList.get(i).getCompanyName());
				}
			}
		} else {
			showPhoneDialog(LipeiActivity.this, "4000000000", "示例公司");
		}
	}

	private void baoanyFailed() {
		DialogUtils.closeLoadingDialog(LipeiActivity.this);
		showPhoneDialog(LipeiActivity.this, "4000000000", "示例公司");
	}

	private void showPhoneDialog(Activity context, final String phone,
			String name) {
		LayoutInflater mLayoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popView = mLayoutInflater.inflate(
				R.layout.dialog_callphone_layout, null);
		// 取消
		TextView cancle_tv = (TextView) popView
				.findViewById(R.id.callphone_cancle_tv);
		// 确定
		TextView insure_tv = (TextView) popView
				.findViewById(R.id.callphone_insure_tv);
		// 内容
		TextView phoneTv = (TextView) popView
				.findViewById(R.id.dialog_lipeibl_info_tv);
		// A null or empty name gives the shorter prompt without the company part.
		if (name != null && !name.equals("")) {
			phoneTv.setText("识别到您是" + name + "用户，是否拨打" + phone + "报案？");
		} else {
			phoneTv.setText("是否拨打" + phone + "报案？");
		}

		// The dialog is final so both button listeners can cancel it; it is only shown after they
		// are attached.
		final Dialog dialog = DialogShow.showDialog(context, popView,
				Gravity.CENTER);

		cancle_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.cancel();
			}
		});

		insure_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.cancel();
				// ACTION_DIAL opens the dialer with the number filled in and leaves placing the
				// call to the user.
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri
						.parse("tel:" + phone));
				startActivity(intent);
			}
		});
		dialog.show();
	}

}
