/*
 * Shows a static guide to the claim steps: a back button plus five step tiles. Each tile calls
 * showDialog with its own fixed title, explanatory text and image, and a single confirm button in
 * that dialog closes it. Nothing is fetched and no state is kept beyond the injected views.
 */
package com.calvolia.mscapp.carlife.lipei.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.baseutil.ActivityUtil;
import com.calvolia.mscapp.carlife.basewidget.DialogShow;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

@ContentView(R.layout.lipei_banli_activity)
public class LipeiBanliActivity extends Activity implements View.OnClickListener {

	@ViewInject(R.id.lipei_banli_back_iv)
	ImageView backiv;//返回
	@ViewInject(R.id.lipei_banli_baoan_ll)
	LinearLayout baoan_ll;//出险报案
	@ViewInject(R.id.lipei_banli_kancha_ll)
	LinearLayout kancha_ll;//现场勘查
	@ViewInject(R.id.lipei_banli_tijiao_ll)
	LinearLayout tijiao_ll;//提交审赔资料
	@ViewInject(R.id.lipei_banli_shenhe_ll)
	LinearLayout shenhe_ll;//理赔审核
	@ViewInject(R.id.lipei_banli_jueding_ll)
	LinearLayout jueding_ll;//理赔决定

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// xUtils sets the @ContentView layout and fills the @ViewInject fields here; initView
		// needs those fields, so injection has to come first.
		ViewUtils.inject(this);
		super.onCreate(savedInstanceState);
		ActivityUtil.pushActivtity(this);
		initView();
	}

	private void initView() {
		backiv.setOnClickListener(this);
		baoan_ll.setOnClickListener(this);
		kancha_ll.setOnClickListener(this);
		tijiao_ll.setOnClickListener(this);
		shenhe_ll.setOnClickListener(this);
		jueding_ll.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Each step tile maps to one title, text and drawable; any other view id does nothing.
		switch (v.getId()) {
		case R.id.lipei_banli_back_iv:
			finish();
			break;
		case R.id.lipei_banli_baoan_ll:
			showDialog(LipeiBanliActivity.this, "出险报案", "出险后应及时致电示例公司24小时服务热线4000000000，告知事故发生，理赔服务人员根据您的具体情况为您提供咨询和指导。",	R.drawable.lipei_banli_baoan_img);
			break;
		case R.id.lipei_banli_kancha_ll:
			showDialog(LipeiBanliActivity.this, "现场勘查", "报案后请尽量与理赔服务人员保持联系，以便我们更好地为您服务。", R.drawable.lipei_banli_kancha_img);
			break;
		case R.id.lipei_banli_tijiao_ll:
			showDialog(LipeiBanliActivity.this, "提交审赔资料", "与事故有关的全部文件、单证应留存好，以免丢失带来不必要的麻烦。", R.drawable.lipei_banli_shenpei_img);
			break;
		case R.id.lipei_banli_shenhe_ll:
			showDialog(LipeiBanliActivity.this, "理赔审核", "索赔单证齐全，对属于保险责任的，按照规定的时限，支付赔款；不属于保险责任的，自作出核定之日起3日内发出拒赔。", R.drawable.lipei_banli_shenhe_img);
			break;
		case R.id.lipei_banli_jueding_ll:
			showDialog(LipeiBanliActivity.this, "理赔决定", "对于车险的理赔您可以通过网站的车险理赔进度查询来查询理赔情况。", R.drawable.lipei_banli_jueding_img);
			break;
		default:
			break;
		}
	}

	/**
	 * Inflates a fresh dialog layout on every call, so each tap builds and shows a new dialog
	 * rather than reusing one.
	 */
	private void showDialog(Activity context,String title,String content,int resId){
		LayoutInflater mLayoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popView = mLayoutInflater.inflate(
				R.layout.dialog_lipie_banli_layout, null);
		TextView title_tv = (TextView) popView
				.findViewById(R.id.dialog_lipeibl_title_tv);
		TextView insure_tv = (TextView)popView.findViewById(R.id.dialog_lipeibl_insure_tv);
		TextView info_tv = (TextView) popView.findViewById(R.id.dialog_lipeibl_info_tv);
		ImageView titleView = (ImageView)popView.findViewById(R.id.dialog_lipeibl_title_iv);
		// The child views are looked up before the dialog exists, and they can still be filled
		// afterwards because they live inside popView, which the dialog displays.
		final Dialog dialog = DialogShow.showDialog(context, popView,
				Gravity.CENTER);
		title_tv.setText(title);
		info_tv.setText(content);
		titleView.setImageResource(resId);
		insure_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The confirm button is the only control in this layout given a listener, and it
				// just closes the dialog.
				dialog.cancel();
			}
		});
		dialog.show();
	}
}
