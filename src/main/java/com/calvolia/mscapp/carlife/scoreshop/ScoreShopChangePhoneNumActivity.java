/*
 * Lets the user confirm a new phone number with an SMS code and then place a score-shop order with
 * that number. onCreate reads the order fields from the Intent, shows the saved phone number and
 * wires three click listeners. The code button validates the number, starts a countdown, locks the
 * number field and asks HttpBiz to send a code; the reply arrives on mHandler. On CODESUCCESS the
 * handler stores the code and enables the confirm button. Confirming compares the typed code,
 * saves the number, submits the order through ScoreShopHttp and finishes, with order results also
 * reported by mHandler.
 */
package com.calvolia.mscapp.carlife.scoreshop;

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
import com.calvolia.mscapp.carlife.http.HttpBiz;
import com.calvolia.mscapp.carlife.scoreshop.http.ScoreShopHttp;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_score_shop_change_phone_num)
public class ScoreShopChangePhoneNumActivity extends Activity {
	
	@ViewInject(R.id.scoreshop_changephonenum_titleback_iv)
	ImageView backView;
	@ViewInject(R.id.scoreshop_changephonenum_nowmyphonenum_tv)
	TextView nowMyPhoneNum_tv;
	@ViewInject(R.id.scoreshop_changephonenum_newphonenum_et)
	EditText newPhoneNum_et;
	@ViewInject(R.id.scoreshop_changephonenum_getyanzhengma_bt)
	Button getYanZhengMa_bt;
	@ViewInject(R.id.scoreshop_changephonenum_yanzhengma_et)
	EditText yanZhengMa_et;
	@ViewInject(R.id.scoreshop_changephonenum_down_ib)
	ImageButton sure;
	
	private ScoreShopHttp scoreShopHttp;
	private HttpBiz httpBiz;
	private TimeCount time;
	private String code;
	//下单时需要传递的值
	private String pid;
	private String shopPrice;
	private String pno;
	private String proDuctName;
	private String ptype;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// ViewUtils.inject runs before super.onCreate and sets up the layout from @ContentView and
		// the @ViewInject fields, so every view field used below must be filled by this point.
		ViewUtils.inject(this);
		super.onCreate(savedInstanceState);
		ActivityUtil.pushActivtity(this);
		// These five extras are only held and passed unchanged to setOrder; a missing extra stays
		// null.
		Intent i=getIntent();
		pid=i.getStringExtra("pid");
		shopPrice=i.getStringExtra("shopPrice");
		proDuctName=i.getStringExtra("proDuctName");
		pno=i.getStringExtra("pno");
		ptype=i.getStringExtra("ptype");
		httpBiz=new HttpBiz(this);
		// 120000 ms in 1000 ms ticks gives a two-minute countdown tied to the code button.
		time = new TimeCount(120000, 1000,
				getYanZhengMa_bt);
		// Confirm stays disabled until a CODESUCCESS reply, so the code check below only becomes
		// reachable after a code has been received.
		sure.setEnabled(false);
		scoreShopHttp = new ScoreShopHttp(this);
		// The number saved in preferences is replaced only after a correct code is confirmed.
		nowMyPhoneNum_tv.setText(SharePreferenceUtil
				.getInstance(this)
				.getMyPhoneNum());
		backView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();

			}
		});
		getYanZhengMa_bt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Numbers rejected by StringUtil.validMobileNumber only produce a toast; a code is
				// requested only for non-empty text.
				if (StringUtil.validMobileNumber(newPhoneNum_et.getText().toString())==false) {
					Toast.makeText(ScoreShopChangePhoneNumActivity.this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
				}else if (newPhoneNum_et.getText().toString().length()>11&&newPhoneNum_et.getText().toString().length()<11) {
					Toast.makeText(ScoreShopChangePhoneNumActivity.this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
				}
				else  if(!newPhoneNum_et.getText().toString().equals("")){

					// The number field is locked so the code matches the number it was sent to;
					// nothing in this class re-enables it.
					time.start();
					newPhoneNum_et.setEnabled(false);
					httpBiz.setCode(newPhoneNum_et.getText().toString().trim(),mHandler);
				}

			}
		});
		sure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				Log.i("tag", yanZhengMa_et.getText().toString().equals(code)+"yanZhengMa_et.getText().toString().equals(code)");
				// Plain string equality against the code from the last CODESUCCESS; if none
				// arrived, code is null, equals returns false and the error toast is shown.
				if(yanZhengMa_et.getText().toString().equals(code)){
					
					SharePreferenceUtil
							.getInstance(
									ScoreShopChangePhoneNumActivity.this)
							.setMyPhoneNum(newPhoneNum_et.getText().toString());
					// The new number goes in the fourth slot alongside pid, shopPrice,
					// proDuctName, pno and ptype from the Intent; all other slots are empty
					// strings.
					scoreShopHttp.setOrder(mHandler,pid, "", "",
							newPhoneNum_et.getText().toString(), "", shopPrice, "", "", "", "", "", "",
							"", proDuctName, pno, "", ptype);
					// The screen finishes right after submitting, so the order result reaches
					// mHandler later and is shown as a toast while the activity is closing.
					finish();
				}
				else{
					Toast.makeText(ScoreShopChangePhoneNumActivity.this, "验证码不正确", Toast.LENGTH_LONG).show();
				}
				
				

			}
		});
	}
	
	

	/**
	 * Receives replies from both HttpBiz.setCode and ScoreShopHttp.setOrder, switched on Macro
	 * constants; any other msg.what is ignored.
	 */
	private Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Macro.RELOGIN:
				DialogUtils.showReLoginDialog(ScoreShopChangePhoneNumActivity.this);
				break;
			case Macro.CODESUCCESS:
				sure.setEnabled(true);
				// msg.obj is the code string that the confirm listener compares against.
				code=(String) msg.obj;
				getYanZhengMa_bt.setEnabled(true);
				Toast toast = Toast.makeText(getApplicationContext(),
						"验证码已发送", Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				break;
			// The failure, exception and no-data cases only re-enable the code button and leave
			// confirm as it was.
			case Macro.CODEFAILED:
				getYanZhengMa_bt.setEnabled(true);
				break;
			case Macro.CODEEXCEPTION:
				getYanZhengMa_bt.setEnabled(true);
				break;
			case Macro.CODENODATA: 
				getYanZhengMa_bt.setEnabled(true);
				break;
			case Macro.SCORESHOPORDERSUC:
				Toast.makeText(ScoreShopChangePhoneNumActivity.this,
						"下单成功", Toast.LENGTH_LONG).show();
				break;
			case Macro.SCORESHOPORDERFAI:
				// Only the exact error text "库存不足" is shown as received; any other text, null or
				// empty gives the generic failure toast.
				String msg_erroy = (String) msg.obj;
				if(msg_erroy!=null&&!msg_erroy.equals("")){
					if (msg_erroy.equals("库存不足")) {
						Toast.makeText(ScoreShopChangePhoneNumActivity.this,
								msg_erroy, Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(ScoreShopChangePhoneNumActivity.this,
								"下单失败", Toast.LENGTH_LONG).show();
					}
				}else{
					Toast.makeText(ScoreShopChangePhoneNumActivity.this,
							"下单失败", Toast.LENGTH_LONG).show();
				}
				
				break;

			}
		};

	};

}
