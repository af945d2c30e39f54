/*
 * Shows a share screen: the back icon closes it, and the commit button opens a share dialog
 * through DialogUtils with the "ecode" argument. xUtils injects the content layout and both views
 * before super.onCreate runs. The page is then registered with ActivityUtil.pushActivtity, and
 * both views get this activity as their click listener.
 */
package com.calvolia.mscapp.carlife.personalview;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.baseutil.ActivityUtil;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

@ContentView(R.layout.personal_exingxiao_activity)
public class EXingXiaoShareActivity extends Activity implements
		View.OnClickListener {

	@ViewInject(R.id.exingxiao_personal_commitshare_btn)
	TextView commitshare_btn;
	@ViewInject(R.id.exingxiao_personal_shareback_iv)
	ImageView backView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ViewUtils.inject(this);
		super.onCreate(savedInstanceState);
		ActivityUtil.pushActivtity(this);
		backView.setOnClickListener(this);
		commitshare_btn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Chooses the action by the id of the clicked view; an id with no matching case does
		// nothing.
		switch (v.getId()) {
		case R.id.exingxiao_personal_shareback_iv:
			this.finish();
			break;
		case R.id.exingxiao_personal_commitshare_btn:
			DialogUtils.showShare(EXingXiaoShareActivity.this, "ecode", true);
			break;

		}

	}

}
