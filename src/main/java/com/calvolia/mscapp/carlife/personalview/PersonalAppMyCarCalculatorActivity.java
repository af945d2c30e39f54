/*
 * Shows a title back icon over a WebView; after injection it registers with ActivityUtil, and its
 * only action is the back icon finishing the activity.
 */
package com.calvolia.mscapp.carlife.personalview;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.baseutil.ActivityUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_personal_app_my_car_calculator)
public class PersonalAppMyCarCalculatorActivity extends Activity {
	
	@ViewInject(R.id.home_person_mycar_calculator_titleback_iv)
	ImageView backiv;
	@ViewInject(R.id.home_person_mycar_calculator_webview_wb)
	WebView webView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ViewUtils.inject(this); 
		super.onCreate(savedInstanceState);
		
		ActivityUtil.pushActivtity(this);
		initView();
		setListener();
	}
	/**
	 * Empty, so the WebView keeps what the layout defines.
	 */
	private void initView() {
	}
	private void setListener(){
		backiv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}
}
