/*
 * Shows one product's details loaded by id and lets the user redeem it with points. init reads the
 * Intent extras and requests the details with getGoodsDetails. The handler stores the returned
 * YiPinProductDetails, and setInit fills the views, derives shopPrice and passes the product
 * values to the redeem dialog. The exchange button checks login state, stock and points before
 * opening that dialog, whose dialogOk callback places the order with the stored phone number; the
 * result returns through the same handler. onResume refreshes the number shown in the dialog, so a
 * number changed on another screen appears on return.
 */
package com.calvolia.mscapp.carlife.scoreshopforyipin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigDecimal;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.baseutil.ActivityUtil;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.baseutil.SharePreferenceUtil;
import com.calvolia.mscapp.carlife.baseutil.YiPinActivityUtil;
import com.calvolia.mscapp.carlife.basewidget.DialogShow;
import com.calvolia.mscapp.carlife.scoreshop.dialog.ScoreShopKnowDialog;
import com.calvolia.mscapp.carlife.scoreshop.utils.ScoreShopLoadImageUtil;
import com.calvolia.mscapp.carlife.scoreshopforyipin.beans.YiPinProductDetails;
import com.calvolia.mscapp.carlife.scoreshopforyipin.dialog.ScoreShopForYiPinDuiHuanDialog;
import com.calvolia.mscapp.carlife.scoreshopforyipin.http.ScoreShopForYiPinHttp;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_score_shop_product_details_yipin)
public class ScoreShopForYiPinProductDetailsActivity extends Activity {

	@ViewInject(R.id.scoreshop_productdetails_titleback_iv)	private ImageView backiv;
	@ViewInject(R.id.scoreshop_productdetails_product_iv) private ImageView producimg;

	@ViewInject(R.id.scoreshop_productdetails_productname_tv) private TextView productnametv;
	@ViewInject(R.id.scoreshop_productdetails_productscore_tv) private TextView productscoretv;
	@ViewInject(R.id.scoreshop_productdetails_details_tv) private TextView detailstv;
	@ViewInject(R.id.scoreshop_productdetails_exchange_bt) private FrameLayout exchangebt;
	@ViewInject(R.id.scoreshop_productdetails_details_tips_tv) private TextView tips_tv;
	@ViewInject(R.id.scoreshop_productdetails_details_kefuphone_ll) private LinearLayout kefuPhone_tv;

	private ScoreShopLoadImageUtil imageUtil;

	private ScoreShopForYiPinDuiHuanDialog scoreShopForYiPinDuiHuanDialog;
	private ScoreShopForYiPinHttp scoreShopForYiPinHttp;

	private ScoreShopKnowDialog knowDialog;
	/**
	 * Image-less dialog reused for both the low-points and the low-stock message.
	 */
	private ScoreShopKnowDialog knowDialogScore;
	private String id;
	private String shopPrice;
	private String imageUrl;
	private String name;
	/**
	 * Points balance as a string from the Intent; it is parsed with Integer.valueOf only when
	 * compared.
	 */
	private String myscore;
	private String upid;//判断是哪种充值

	
	/**
	 * Null until the details reply arrives; shopPrice is only set in setInit after this is
	 * assigned, so a non-empty shopPrice implies this is non-null.
	 */
	private YiPinProductDetails details;
	
	/**
	 * Starts true; a RELOGIN message sets it false and nothing sets it back, so every later
	 * exchange click shows the re-login dialog.
	 */
	private boolean isLogin=true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ViewUtils.inject(this);
		super.onCreate(savedInstanceState);
		ActivityUtil.pushActivtity(this);
		init();
		setListener();
		YiPinActivityUtil.pushActivtity(this);
	}

	private void init() {

		Intent intent = getIntent();
		myscore = intent.getStringExtra("myscore");
		id = intent.getStringExtra("id");
		upid = intent.getStringExtra("upid");
		Log.i("tag", id+"id  ==");
	
		// Any non-null "visbili" extra hides the exchange button, whatever its value.
		if(intent.getStringExtra("visbili")!=null){
			exchangebt.setVisibility(View.GONE);
		}else{
			exchangebt.setVisibility(View.VISIBLE);
		}
		
		
		scoreShopForYiPinDuiHuanDialog = new ScoreShopForYiPinDuiHuanDialog(this, listener);
		scoreShopForYiPinDuiHuanDialog.changeDialogDoubleTitleconten(SharePreferenceUtil.getInstance(this).getMyPhoneNum(),15);
		
		
		
		knowDialog=new ScoreShopKnowDialog(this);
		knowDialogScore=new ScoreShopKnowDialog(this);
		knowDialogScore.setKnowImgGone();
		knowDialogScore.setKnowTvContent("积分不足");
		imageUtil=new ScoreShopLoadImageUtil(this);
		scoreShopForYiPinHttp=new ScoreShopForYiPinHttp(this);
		
		// Asynchronous; until the reply arrives shopPrice is null, and an exchange click only
		// logs.
		scoreShopForYiPinHttp.getGoodsDetails(handler, id);
	}
	
	
	private void setInit(YiPinProductDetails details) {
		
		
		// Thumb is only null-checked, unlike the other fields, so an empty string is still stored
		// and loaded.
		if(details.getThumb()!=null){
			imageUrl=details.getThumb();
			imageUtil.getUrlImageView(details.getThumb(), producimg);
		}
		
		if(details.getName()!=null&&!details.getName().equals("")){
			name=details.getName();
			productnametv.setText(details.getName());
		}
		
		if(details.getPrice()!=null&&!details.getPrice().equals("")){
			// Price in units times 100, truncated to int: "12.345" gives 1234.5, then 1234; "12.5"
			// gives 1250. A non-numeric price makes the BigDecimal constructor throw
			// NumberFormatException.
			shopPrice=new BigDecimal(details.getPrice().trim()).multiply(new BigDecimal(100)).intValue()+"";
			productscoretv.setText(shopPrice);
			// The dialog receives the values as they stand here; imageUrl and name are those set
			// just above, or null if they were missing.
			scoreShopForYiPinDuiHuanDialog.setChangeNumArg(id,shopPrice,imageUrl,name);
		}
		
		if(details.getContent()!=null&&!details.getContent().equals("")){
			detailstv.setText(details.getContent());
		}
		
		if(details.getTips()!=null&&!details.getTips().equals("")){
			tips_tv.setText(details.getTips());
		}
		
		
		
	}

	private void setListener() {
		backiv.setOnClickListener(new View.OnClickListener() {

			

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		
		exchangebt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// Both the balance and the price must be non-empty; otherwise the click only logs
				// them.
				if(myscore!=null&&!myscore.equals("") && shopPrice!=null && !shopPrice.equals("")){
				
					if(!isLogin){
						DialogUtils.showReLoginDialog(ScoreShopForYiPinProductDetailsActivity.this);
						return;
					}
					
					Log.i("taggg", details.getNumber()+"num====ww"+details.getWarningnum());
					// Redeeming is blocked only when stock is strictly below the warning level:
					// number 5 with warningnum 5 goes on to the points check. Integer.valueOf
					// throws on null or non-numeric values.
					if(Integer.valueOf(details.getNumber())<Integer.valueOf(details.getWarningnum())){
						
						knowDialogScore.setKnowTvContent("库存不足！");
						knowDialogScore.showKnowDialog();
						
					}else{
						
						// Example: myscore "1200" with shopPrice "1250" shows the points dialog;
						// "1250" with "1250" opens the redeem dialog.
						if(Integer.valueOf(myscore)<Integer.valueOf(shopPrice)){
							Log.i("tag", Integer.valueOf(myscore)+"==m");
							Log.i("tag", Integer.valueOf(shopPrice)+"==s");
							knowDialogScore.showKnowDialog();
							
						}else{
							// upid "1" or "2" selects the recharge wording; any other value,
							// including null, selects the wording for sending the card secret.
							if((upid!=null&&upid.equals("1")||(upid!=null&&upid.equals("2")))){
								scoreShopForYiPinDuiHuanDialog.setsureBtnText("确认充值");
								scoreShopForYiPinDuiHuanDialog.show("充值号码");
							}else{
								scoreShopForYiPinDuiHuanDialog.setsureBtnText("完成");
								scoreShopForYiPinDuiHuanDialog.show("是否将卡密发送至");
							}
						}
					}
				}else{
					Log.i("tag", myscore+"==myscore=="+shopPrice+"==shopPrice==");
				}
				
			}
			
		});
		
		
		kefuPhone_tv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showPhoneDialog(ScoreShopForYiPinProductDetailsActivity.this, "010-00000000");
			}
		});
		
		
	}
	
	
	ScoreShopForYiPinDuiHuanDialog.dialogListener listener=new ScoreShopForYiPinDuiHuanDialog.dialogListener(){

		@Override
		public void dialogOk() {
			
				// The order needs a stored phone number; null or empty shows a toast instead.
				if(SharePreferenceUtil.getInstance(ScoreShopForYiPinProductDetailsActivity.this).getMyPhoneNum()!=null&&!SharePreferenceUtil.getInstance(ScoreShopForYiPinProductDetailsActivity.this).getMyPhoneNum().equals("")){
					Log.i("tag", SharePreferenceUtil.getInstance(ScoreShopForYiPinProductDetailsActivity.this).getMyPhoneNum()+"dianhua");
					// Reply comes back to handler as SCORESHOPORDERYIPINSUC or
					// SCORESHOPORDERYIPINFAI.
					scoreShopForYiPinHttp.setToOrder(handler, id, name, SharePreferenceUtil.getInstance(ScoreShopForYiPinProductDetailsActivity.this).getMyPhoneNum(),"",imageUrl,shopPrice);
					
					
				}else{
					Toast.makeText(ScoreShopForYiPinProductDetailsActivity.this, "请先设置电话号码",Toast.LENGTH_SHORT).show();
				}
			
		}
		
	};
	
	@SuppressLint("HandlerLeak")
	Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {

			// details must be assigned before setInit, since the exchange click later reads its
			// number and warningnum.
			case Macro.SCORESHOPGETPRODUCTDETAILYIPINSUC:
				
				details=(YiPinProductDetails) msg.obj;
				setInit(details);
				break;
			case Macro.SCORESHOPORDERYIPINSUC:
				knowDialog.showKnowDialog();

				break;
			case Macro.SCORESHOPORDERYIPINFAI:

				if (msg.obj != null) {
					String message = (String) msg.obj;

					Toast.makeText(ScoreShopForYiPinProductDetailsActivity.this, message, Toast.LENGTH_LONG)
							.show();

				} else {
					Toast.makeText(ScoreShopForYiPinProductDetailsActivity.this,"下单失败", Toast.LENGTH_LONG)
							.show();
				}
				
				break;	
				
			
			// Only records the state; the re-login dialog appears on the next exchange click.
			case Macro.RELOGIN:// 重新登录
				isLogin=false;
				break;
				

			default:
				break;

			}
		}
		
	};
	
	
	
	/**
	 * 打电话
	 * @param activity
	 * @param phone
	 */
	private void showPhoneDialog(final Activity activity, final String phone) {
		
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		View popView = inflater.inflate(R.layout.dialog_callphone_layout, null);
		
		TextView cancle_tv = (TextView) popView.findViewById(R.id.callphone_cancle_tv);
		TextView insure_tv = (TextView) popView.findViewById(R.id.callphone_insure_tv);
		TextView phoneTv = (TextView) popView.findViewById(R.id.dialog_lipeibl_info_tv);
		phoneTv.setText("是否拨打客服电话"+phone+"？");
		
		// Both buttons close the dialog; confirm then opens the dialer.
		final Dialog dialog = DialogShow.showDialog(activity, popView, Gravity.CENTER);
		cancle_tv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		insure_tv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.cancel();
				// ACTION_DIAL only opens the dialer with the number filled in; the user still
				// places the call.
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
				startActivity(intent);
			}
		});
		dialog.show();
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Re-reads the stored number, which may have changed while this screen was in the
		// background.
		scoreShopForYiPinDuiHuanDialog.changeDialogDoubleTitleconten(SharePreferenceUtil.getInstance(this).getMyPhoneNum(),15);

	}
}
