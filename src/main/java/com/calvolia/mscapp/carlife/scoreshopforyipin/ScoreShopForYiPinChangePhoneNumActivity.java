/*
 * Lets the user enter a new phone number, request a verification code for it, and, once the typed
 * code matches the code returned, save that number and place an order for a product. onCreate
 * reads the product fields (id, shopPrice, imageUrl, name) from the launching Intent, then wires
 * the click listeners. The code request goes through HttpBiz.setCode and the order through
 * ScoreShopForYiPinHttp.setToOrder, and both report back through mHandler. mHandler stores the
 * received code and enables the confirm button, so confirming only works after a CODESUCCESS
 * message has arrived.
 */
package com.calvolia.mscapp.carlife.scoreshopforyipin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.baseutil.ActivityUtil;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.baseutil.SharePreferenceUtil;
import com.calvolia.mscapp.carlife.baseutil.StringUtil;
import com.calvolia.mscapp.carlife.baseutil.TimeCount;
import com.calvolia.mscapp.carlife.baseutil.YiPinActivityUtil;
import com.calvolia.mscapp.carlife.http.HttpBiz;
import com.calvolia.mscapp.carlife.scoreshop.dialog.ScoreShopKnowDialog;
import com.calvolia.mscapp.carlife.scoreshopforyipin.http.ScoreShopForYiPinHttp;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_score_shop_change_phone_num)
public class ScoreShopForYiPinChangePhoneNumActivity extends Activity{

	
	@ViewInject(R.id.scoreshop_changephonenum_titleback_iv) 
	ImageView backView;
	
	@ViewInject(R.id.scoreshop_changephonenum_nowmyphonenum_tv)
	TextView nowMyPhoneNum_tv;
	
	@ViewInject(R.id.scoreshop_changephonenum_newphonenum_et)
	EditText newPhoneNum_et;
	
	@ViewInject(R.id.scoreshop_changephonenum_yanzhengma_et)
	EditText yanZhengMa_et;
	
	@ViewInject(R.id.scoreshop_changephonenum_getyanzhengma_bt)
	Button getYanZhengMa_bt;
	
	@ViewInject(R.id.scoreshop_changephonenum_down_ib)
	ImageButton sure;
	
	/**
	 * Countdown tied to the get-code button: 120000 ms total with 1000 ms ticks, so 120 one-second
	 * steps, started on each code request.
	 */
	private TimeCount time;
	private ScoreShopKnowDialog knowDialog;
	private HttpBiz httpBiz;
	private String id;
	private String shopPrice;
	private String imageUrl;
	private String name;
	/**
	 * Code delivered by the CODESUCCESS message; it stays null until then.
	 */
	private String code;
	
	private ScoreShopForYiPinHttp scoreShopHttp;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.i("taggg", "jin==ypcp");
		ViewUtils.inject(this);
		super.onCreate(savedInstanceState);
		ActivityUtil.pushActivtity(this);
		YiPinActivityUtil.pushActivtity(this);
		// These extras are not used for display; they are passed unchanged to setToOrder on
		// confirm, and any missing extra is null.
		Intent intent=getIntent();
		id=intent.getStringExtra("id");
		shopPrice=intent.getStringExtra("shopPrice");
		imageUrl=intent.getStringExtra("imageUrl");
		name=intent.getStringExtra("name");
		knowDialog=new ScoreShopKnowDialog(this);
		httpBiz=new HttpBiz(this);
		time = new TimeCount(120000L, 1000L,getYanZhengMa_bt);
		// Confirm stays disabled until mHandler receives CODESUCCESS, so no order can be placed
		// before a code has been sent.
		sure.setEnabled(false);
		scoreShopHttp=new ScoreShopForYiPinHttp(this);
		// Shows the stored number; a successful confirm overwrites this stored value with the new
		// number.
		nowMyPhoneNum_tv.setText(SharePreferenceUtil.getInstance(this).getMyPhoneNum());
		
		backView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				finish();
			}
		});
		
		getYanZhengMa_bt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Format check by StringUtil.validMobileNumber; on failure only a toast is shown
				// and the timer and field stay untouched.
				if(!StringUtil.validMobileNumber(newPhoneNum_et.getText().toString())){
					Toast.makeText(ScoreShopForYiPinChangePhoneNumActivity.this,"请输入正确的手机号码",Toast.LENGTH_SHORT).show();
					return;
				}
				
				if(newPhoneNum_et.getText().toString().length()>11&&newPhoneNum_et.getText().toString().length()<11){

					Toast.makeText(ScoreShopForYiPinChangePhoneNumActivity.this,"请输入正确的手机号码",Toast.LENGTH_SHORT).show();
					return;
				
				}
				
				
				// The request starts the countdown and locks the number field, so the code that
				// comes back belongs to the number it was sent to; the reply arrives in mHandler.
				if(!newPhoneNum_et.getText().toString().equals("")){
					time.start();
					newPhoneNum_et.setEnabled(false);
					httpBiz.setCode(newPhoneNum_et.getText().toString().trim(), mHandler);
					
				}
			}
		});
		
		
		sure.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Log.i("tag", yanZhengMa_et.getText().toString()+"code==yanZhengMa_et.getText().toString()");
				Log.i("tag", code+"code");
				Log.i("tag", (yanZhengMa_et.getText().toString().equals(code))+"yanZhengMa_et.getText().toString().equals(code)");
				// Exact string comparison without trimming, so a typed code with a trailing space
				// is rejected.
				if(yanZhengMa_et.getText().toString().equals(code)){
						// The new number is stored before the order request, so it stays saved
						// even if the order later fails.
						SharePreferenceUtil.getInstance(ScoreShopForYiPinChangePhoneNumActivity.this).setMyPhoneNum(newPhoneNum_et.getText().toString());
						
						// The outcome arrives in mHandler as SCORESHOPORDERYIPINSUC or
						// SCORESHOPORDERYIPINFAI.
						scoreShopHttp.setToOrder(mHandler, id, name, newPhoneNum_et.getText().toString(), "", imageUrl, shopPrice);
				}else{
					Toast.makeText(ScoreShopForYiPinChangePhoneNumActivity.this,"验证码不正确", Toast.LENGTH_LONG).show();
				}
			}
		});
		
		
		
		
	}

	/**
	 * Created during field initialization with the no-argument constructor, so it binds to the
	 * Looper of the thread that constructs the activity and handles both code and order replies
	 * there.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {

			case Macro.SCORESHOPORDERYIPINSUC:
				knowDialog.showKnowDialog();

				break;
			case Macro.SCORESHOPORDERYIPINFAI:

				// Uses the failure text carried in msg.obj when present, otherwise a default
				// message.
				if (msg.obj != null) {
					String message = (String) msg.obj;

					Toast.makeText(ScoreShopForYiPinChangePhoneNumActivity.this, message, Toast.LENGTH_LONG)
							.show();

				} else {
					Toast.makeText(ScoreShopForYiPinChangePhoneNumActivity.this,"下单失败", Toast.LENGTH_LONG)
							.show();
				}
				
				break;	
				
			
			case Macro.RELOGIN:// 重新登录
				DialogUtils.showReLoginDialog(ScoreShopForYiPinChangePhoneNumActivity.this);
				break;
				
				
				// Each code failure re-enables the get-code button for a retry; the number field
				// disabled at request time is not re-enabled anywhere in this class.
				case Macro.CODEFAILED:
					getYanZhengMa_bt.setEnabled(true);
					break;
				case Macro.CODEEXCEPTION:
					getYanZhengMa_bt.setEnabled(true);
					break;
				case Macro.CODENODATA:
					getYanZhengMa_bt.setEnabled(true);
					break;	
				case Macro.LOGIN_SUCCESS:
					break;
				// Enabling confirm and storing msg.obj as code together are what make the confirm
				// comparison possible.
				case Macro.CODESUCCESS:
					sure.setEnabled(true);
					code=(String) msg.obj;
					Log.i("tag", code+"code");
					getYanZhengMa_bt.setEnabled(true);
					Toast toast=Toast.makeText(getApplicationContext(), "验证码已发送", Toast.LENGTH_LONG);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
					break;
						
			default:
				break;

			}
		}

	};
	
	
}
