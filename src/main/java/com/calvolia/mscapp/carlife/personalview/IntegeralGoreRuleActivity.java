/*
 * Shows the points-usage rules. The rule01 and rule02 strings are loaded from resources, and a
 * fixed character range of each is colored with txt_font_four_color. xUtils injects the layout and
 * views before super.onCreate, and the page is registered through ActivityUtil.pushActivtity. The
 * back icon is the only view that takes clicks, and it closes the page.
 */
package com.calvolia.mscapp.carlife.personalview;

import android.app.Activity;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.baseutil.ActivityUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 积分使用规则界面
 *
 */
@ContentView(R.layout.personal_jifenuse_rule_activity)
public class IntegeralGoreRuleActivity extends Activity implements
		View.OnClickListener {

	@ViewInject(R.id.jifenuse_rule_back_iv)
	ImageView backView;
	@ViewInject(R.id.tv_rule01)
	private TextView tv_rule01;
	@ViewInject(R.id.tv_rule02)
	private TextView tv_rule02;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ViewUtils.inject(this);
		super.onCreate(savedInstanceState);
		ActivityUtil.pushActivtity(this);
		backView.setOnClickListener(this);

		String rule01 = getResources().getString(R.string.rule01);
		SpannableStringBuilder spBusiness = new SpannableStringBuilder(rule01);
		ForegroundColorSpan statusColor = new ForegroundColorSpan(getResources().getColor(R.color.txt_font_four_color));
		// The end index is exclusive, so characters 9 to 17 are colored, nine in all. rule01 must
		// be at least 18 characters long, or setSpan throws.
		spBusiness.setSpan(statusColor, 9, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv_rule01.setText(spBusiness);
		String rule02 = getResources().getString(R.string.rule02);
		SpannableStringBuilder sp = new SpannableStringBuilder(rule02);
		ForegroundColorSpan statusColor01 = new ForegroundColorSpan(getResources().getColor(R.color.txt_font_four_color));
		// This colors the first ten characters, indexes 0 to 9, so rule02 must be at least 10
		// characters long.
		sp.setSpan(statusColor01, 0, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv_rule02.setText(sp);
	}

	@Override
	public void onClick(View v) {
		// Only the back icon is registered with this listener, so the default case is never
		// reached with the current wiring.
		switch (v.getId()) {
		case R.id.jifenuse_rule_back_iv:
			this.finish();
			break;
		
		default:
			break;
		}

	}

}
