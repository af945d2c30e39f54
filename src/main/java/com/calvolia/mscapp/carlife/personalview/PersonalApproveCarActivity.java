/*
 * Shows how many cars have been certified and offers a button to certify one. At start it asks
 * PersonHttp for the count, and the reply comes back through handler, which shows it on success or
 * shows a toast and closes the screen on failure. The certify button opens PersonalAddCarActivity
 * and then finishes this screen.
 */
package com.calvolia.mscapp.carlife.personalview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.baseutil.ActivityUtil;
import com.calvolia.mscapp.carlife.baseutil.Cost;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.http.PersonHttp;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

@ContentView(R.layout.approvecar_personal_activity)
public class PersonalApproveCarActivity extends Activity implements View.OnClickListener{
	@ViewInject(R.id.privilege_person_back_iv)
	ImageView backiv;
	@ViewInject(R.id.privilege_person_id_authentication)
	ImageButton approveBtn;
	/**
	 * Shows the count string as delivered; a null reply leaves the layout's text.
	 */
	@ViewInject(R.id.privilege_person_tv_vipnum)
	private TextView approveNum;

	private PersonHttp personHttp;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ViewUtils.inject(this);
		super.onCreate(savedInstanceState);
		ActivityUtil.pushActivtity(this);
		  // Created before initData, which needs it to send the count request.
		  personHttp = new PersonHttp(PersonalApproveCarActivity.this);
		initView();
		initData();	
	}
	
	
	private void initView() {
		backiv.setOnClickListener(this);
		approveBtn.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.privilege_person_back_iv:
			finish();
			break;
		case R.id.privilege_person_id_authentication:
			Intent intent = new Intent(this,PersonalAddCarActivity.class);
			startActivity(intent);
			// Finishing after the start removes this screen from the back stack, so Back from the
			// add-car screen skips it.
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * The count comes back as a message to handler, not as a return value.
	 */
	private void initData() {//接数据呀
		personHttp.getCarCertifiedCount(handler);
	}
	
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Macro.CODESUCCESS:
				// The success payload is cast to String, and a null payload leaves the number
				// unchanged.
				String num = (String) msg.obj;
				if (num != null) {
					approveNum.setText(num);
				}
				break;
			case Macro.CODEFAILED:// 查询认证数量
				Cost.mtoast(PersonalApproveCarActivity.this);
				finish();
				break;
			default:
				break;
			}
		}
	};
	
}
