/*
 * Shows one car's details on one of two tabs, insurance or violations, using the serialized
 * InstanceDataBean passed as "data" and choosing the first tab from the "type" extra. The
 * insurance tab shows either an add row, when the bean has no insurance entries, or the policy
 * numbers and end dates split into date and time. The add row and the select icon both open
 * PAMCEditCarInsuranceActivity with the current texts and company fields, and its result replaces
 * dataBean, those fields and the policy views. Violation records go to IllegaAdapter, whose pay
 * callback opens a web page with an encrypted token.
 */
package com.calvolia.mscapp.carlife.personalview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.adapter.IllegaAdapter;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.baseutil.ActivityUtil;
import com.calvolia.mscapp.carlife.baseutil.Cost;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.basewidget.ScrollListView;
import com.calvolia.mscapp.carlife.checkrule.bean.CheckRuleModel;
import com.calvolia.mscapp.carlife.http.PersonHttp;
import com.calvolia.mscapp.carlife.personal.bean.InstanceDataBean;
import com.calvolia.mscapp.carlife.personal.bean.InstanceInfoBean;
import com.calvolia.mscapp.carlife.utils.LogUtil;
import com.calvolia.mscapp.carlife.utils.Security;
import com.calvolia.mscapp.carlife.web.WebTouBaoActivity;
import com.calvolia.mscapp.carlife.web.WebViewActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;

import java.net.URLEncoder;
import java.util.List;

/**
 * The layout comes from the ContentView annotation and is applied by ViewUtils.inject in onCreate;
 * the ViewInject fields are bound only by that call.
 */
@ContentView(R.layout.activity_personal_app_my_car)
public class PersonalAppMyCarActivity extends Activity implements IllegaAdapter.Violation_payListener{

	/**
	 * info_ll is the add-insurance row and info_fl the policy detail block; setMyInstance and
	 * onActivityResult show one and hide the other.
	 */
	@ViewInject(R.id.mycar_myinstance_info_ll)
	LinearLayout info_ll;
	@ViewInject(R.id.mycar_myinstance_info_fl)
	FrameLayout info_fl;

	@ViewInject(R.id.home_person_mycar_titleback_iv)
	ImageView backiv;
	@ViewInject(R.id.home_person_mycar_userphoto_iv)
	ImageView headiv;
	@ViewInject(R.id.home_person_mycar_username_tv)
	TextView nichengtv;
	@ViewInject(R.id.banner_addcar_layout_text)
	TextView add_tv;
	@ViewInject(R.id.banner_addcar_info_img)
	ImageView addcar_info_img;
	@ViewInject(R.id.home_person_mycar_cartname_tv)
	TextView cartname_tv;
	
	/**
	 * Each tab pairs a clickable row with an indicator image, and only the selected tab's
	 * indicator is made VISIBLE.
	 */
	@ViewInject(R.id.home_person_mycar_weizhang_ll)
	LinearLayout myIllegalll;
	@ViewInject(R.id.home_person_mycar_weizhang_iv)
	ImageView myIllegalBariv;
	
	@ViewInject(R.id.home_person_mycar_chexian_ll)
	LinearLayout myCarInsurancell;
	@ViewInject(R.id.home_person_mycar_chexian_iv)
	ImageView myCarInsuranceBariv;
	
	@ViewInject(R.id.home_person_mycar_Illega_page_fl)
	FrameLayout myIllegaPagefl;
	/**
	 * The two violation frames are alternatives: this one when the record list is null or empty,
	 * the list frame otherwise.
	 */
	@ViewInject(R.id.home_person_mycar_Illega_none_page_fl)
	FrameLayout myIllegaNonePagefl;
	@ViewInject(R.id.home_person_mycar_Illega_page_lv)
	ScrollListView myIllegaNonePagelv;
	
	@ViewInject(R.id.home_person_mycar_Insurance_page_fl)
	FrameLayout myCarInsurancePagefl;
	@ViewInject(R.id.home_person_mycar_center_chexian_iv)
	ImageView myCarInsuranceSelectiv;
	
	/**
	 * Policy number views hold either a policy number or "未添加"; the select-icon handler sends that
	 * text, or an empty text, as an empty policy extra.
	 */
	@ViewInject(R.id.home_person_mycar_center_shangxian_num_tv)
    TextView shangxian_num_tv;
	/**
	 * End dates are split at their first space, with the date part here and the rest, leading
	 * space kept, in the matching time view.
	 */
	@ViewInject(R.id.home_person_mycar_center_shangxian_date_tv)
	TextView CommercialInsuranceDatetv;
	@ViewInject(R.id.home_person_mycar_center_shangxian_time_tv)
	TextView CommercialInsuranceTimetv;
	
	@ViewInject(R.id.home_person_mycar_center_qiangxian_num_tv)
    TextView qiangxian_num_tv;
	@ViewInject(R.id.home_person_mycar_center_qiangxian_date_tv)
	TextView StrongInsuranceDatetv;
	@ViewInject(R.id.home_person_mycar_center_qiangxian_time_tv)
	TextView StrongInsuranceTimetv;
	
	@ViewInject(R.id.home_person_mycar_center_mypay_xianzhong_tv)
	TextView xianzhongMyPaytv;
	@ViewInject(R.id.home_person_mycar_center_mypay_date_tv)
	TextView MyPayDatetv;
	@ViewInject(R.id.home_person_mycar_center_mypay_toubaodanhao_tv)
	TextView toubaodanhaoMyPaytv;
	
	@ViewInject(R.id.home_person_mycar_center_calculator_ll)
	LinearLayout calculatorll;
		
	private Intent intent;
	private String type;
	private InstanceDataBean dataBean;
	/**
	 * Set by a CARINFOSUCCESS message; only its first element is used.
	 */
	List<InstanceDataBean> list;
	private PersonHttp personHttp;
	/**
	 * Stays null unless a bean with violation records arrives, and a null or empty list selects
	 * the none page.
	 */
	private List<CheckRuleModel> checkRuleModels;//违章记录列表
	private IllegaAdapter adapter;
	
	/**
	 * Request code for the edit-insurance screen; onActivityResult applies only results carrying
	 * it.
	 */
	private int requset = 1;
	/**
	 * Company names start as the "--请选择--" placeholder and codes as empty; all four go out with
	 * every launch of the edit screen and are replaced by its result, and setInstanceDates treats
	 * an empty or placeholder name as no policy of that kind.
	 */
	private String buscompany = "--请选择--";
	private String buscompanycode = "";
	private String stocompany = "--请选择--";
	private String stocompanycode = "";
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Injection comes first so the views are bound before getIntents touches them.
		ViewUtils.inject(this);
		super.onCreate(savedInstanceState);
		personHttp = new PersonHttp(PersonalAppMyCarActivity.this);
		getIntents();
		ActivityUtil.pushActivtity(this);
		setListener();
	}
	/**
	 * Any type other than "instance", null included, opens the violation tab; initData runs after
	 * the tab is set up.
	 */
	private void getIntents(){
		intent = getIntent();
		dataBean = (InstanceDataBean) intent.getSerializableExtra("data");
		type = intent.getStringExtra("type");
		if(type != null && type.equals("instance")){
			setMyInstance();
		}else{
			setMyBreak();
		}
		initData();
	}
	private void setMyInstance(){
		myCarInsuranceBariv.setVisibility(View.VISIBLE);
		myCarInsurancePagefl.setVisibility(View.VISIBLE);
		myIllegalBariv.setVisibility(View.GONE);
		myIllegaNonePagefl.setVisibility(View.GONE);
		myIllegaPagefl.setVisibility(View.GONE);
		if(dataBean != null){
			// A null or empty insurance list means no policy yet, so the add row replaces the
			// detail block.
			if(dataBean.getInsuranceInfo() == null || dataBean.getInsuranceInfo().isEmpty()){
				info_ll.setVisibility(View.VISIBLE);
				info_fl.setVisibility(View.GONE);
				addcar_info_img.setVisibility(View.GONE);
				// The listener is set again on each call, replacing the earlier one.
				info_ll.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// A bean whose license number is exactly "新车" gets only a toast and no
						// edit screen.
						if(!dataBean.getLicenseNo().equals("新车")){
							Intent i = new Intent(PersonalAppMyCarActivity.this,PAMCEditCarInsuranceActivity.class);
							i.putExtra("carbean", dataBean);
							// No policy exists yet, so both policy numbers go out empty, while the
							// time extras carry whatever the date and time views now show.
							i.putExtra("policybus", "");
							i.putExtra("policysto", "");
							i.putExtra("timebus", CommercialInsuranceDatetv.getText().toString()+CommercialInsuranceTimetv.getText().toString());
							i.putExtra("timesto", StrongInsuranceDatetv.getText().toString()+StrongInsuranceTimetv.getText().toString());
							i.putExtra("buscompany", buscompany);
							i.putExtra("buscompanycode", buscompanycode);
							i.putExtra("stocompany", stocompany);
							i.putExtra("stocompanycode", stocompanycode);
							startActivityForResult(i, requset);
						}else{
							Cost.toast(PersonalAppMyCarActivity.this,"新车不能添加车险");
						}
					}
				});
			}else{
				info_fl.setVisibility(View.VISIBLE);
				info_ll.setVisibility(View.GONE);
			}
		}
	}
	private void setMyBreak(){
		myCarInsuranceBariv.setVisibility(View.GONE);
		myCarInsurancePagefl.setVisibility(View.GONE);
		myIllegalBariv.setVisibility(View.VISIBLE);
		// The list is replaced only when the whole chain is non-null, so a bean without records
		// keeps any list loaded before.
		if(dataBean != null && dataBean.getViolation() != null && dataBean.getViolation().getRecords() != null){
			checkRuleModels = dataBean.getViolation().getRecords();
		}
		if(checkRuleModels == null || checkRuleModels.isEmpty()){
			myIllegaNonePagefl.setVisibility(View.VISIBLE);
			myIllegaPagefl.setVisibility(View.GONE);
		}else{
			myIllegaNonePagefl.setVisibility(View.GONE);
			myIllegaPagefl.setVisibility(View.VISIBLE);
			// Each call builds a fresh adapter, for example on every tap of the violation tab,
			// with this activity as its pay listener.
			adapter = new IllegaAdapter(PersonalAppMyCarActivity.this,checkRuleModels);
			adapter.setViolation_payListener(PersonalAppMyCarActivity.this);
			myIllegaNonePagelv.setAdapter(adapter);
		}
	}
		
	/**
	 * Does nothing when no bean was passed; otherwise fills the header and the policy views.
	 */
	private void initData(){
		if(dataBean == null){
			return;
		}
		nichengtv.setText(dataBean.getLicenseNo());
		// Only the text before the first space becomes the car name, e.g. "Sedan 2.0L" shows
		// "Sedan"; a type without a space leaves the view unchanged.
		if(dataBean.getVehicleType().contains(" ")){
			cartname_tv.setText(dataBean.getVehicleType().substring(0, dataBean.getVehicleType().indexOf(" ")));
		}
		if(dataBean != null){
			// Policy views are filled whichever tab is visible.
			setInstanceDate();
		}
	}
	
	private void setListener(){
		backiv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				backMainAty();			
			}
		});
		// Tab taps rerun the same setup methods as the first load, rebuilding the adapter or the
		// add-row listener each time.
		myIllegalll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				setMyBreak();
			}
		});
		myCarInsurancell.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				setMyInstance();
			}
		});
		
		myCarInsuranceSelectiv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(PersonalAppMyCarActivity.this,PAMCEditCarInsuranceActivity.class);
				i.putExtra("carbean", dataBean);
				// The shown text goes out as the policy number unless it is empty or "未添加", which
				// both become an empty extra.
				if(shangxian_num_tv.getText().toString() != null && !shangxian_num_tv.getText().toString().equals("") && !shangxian_num_tv.getText().toString().equals("未添加")){
					i.putExtra("policybus", shangxian_num_tv.getText().toString());
				}else{
					i.putExtra("policybus", "");
				}
				if(qiangxian_num_tv.getText().toString() != null && !qiangxian_num_tv.getText().toString().equals("") && !qiangxian_num_tv.getText().toString().equals("未添加")){
					i.putExtra("policysto", qiangxian_num_tv.getText().toString());
				}else{
					i.putExtra("policysto", "");
				}
				
				// Joining a date view with its time view, which kept its leading space, gives back
				// the end-date string in the form split by setInstanceDate.
				i.putExtra("timebus", CommercialInsuranceDatetv.getText().toString()+CommercialInsuranceTimetv.getText().toString());
				i.putExtra("timesto", StrongInsuranceDatetv.getText().toString()+StrongInsuranceTimetv.getText().toString());
				i.putExtra("buscompany", buscompany);
				i.putExtra("buscompanycode", buscompanycode);
				i.putExtra("stocompany", stocompany);
				i.putExtra("stocompanycode", stocompanycode);
				startActivityForResult(i, requset);
			}
		});
		
		calculatorll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The analytics event is recorded before the quote page opens with a type extra
				// naming this screen.
				MobclickAgent.onEvent(PersonalAppMyCarActivity.this, "bugCarInsCalcu");
				Intent i = new Intent(PersonalAppMyCarActivity.this,WebTouBaoActivity.class);
				i.putExtra("type", "PersonalAppMyCar");
				startActivity(i);
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result for requset is applied; a cancelled edit leaves the screen
		// unchanged.
		if(requestCode == requset && resultCode == RESULT_OK){
			// The four company extras are stored in the fields before setInstanceDates reads them.
			dataBean = (InstanceDataBean) data.getSerializableExtra("data");
			String policybus = data.getStringExtra("policybus");
			String policysto = data.getStringExtra("policysto");
			String timebus = data.getStringExtra("timebus");
			String timesto = data.getStringExtra("timesto");
			buscompany = data.getStringExtra("buscompany");
			buscompanycode = data.getStringExtra("buscompanycode");
			stocompany = data.getStringExtra("stocompany");
			stocompanycode = data.getStringExtra("stocompanycode");
			if(dataBean != null){
				setInstanceDates(policybus,policysto,timebus,timesto);
			}
			// After any successful edit the detail block is shown and the add row hidden, even
			// when the returned bean is null.
			info_fl.setVisibility(View.VISIBLE);
			info_ll.setVisibility(View.GONE);
		}
	}
	/**
	 * Routes each insurance entry by risk name: "商业险" fills the shangxian views, "交强险" the
	 * qiangxian views, and others are skipped; a later entry with the same name overwrites an
	 * earlier one.
	 */
	private void setInstanceDate(){
		if(dataBean.getInsuranceInfo() != null && !dataBean.getInsuranceInfo().isEmpty()){
			for(int j = 0; j < dataBean.getInsuranceInfo().size(); j++){
				InstanceInfoBean infoBean = dataBean.getInsuranceInfo().get(j);
				if(infoBean.getRiskName().equals("商业险")){
					if(infoBean.getPolicyNo() != null && !infoBean.getPolicyNo().equals("")){
						shangxian_num_tv.setText(infoBean.getPolicyNo());
					}else{
						shangxian_num_tv.setText("未添加");
					}
					// Splitting "A B" puts "A" in the date view and " B" in the time view; an end
					// date without a space leaves both views as they were.
					if(infoBean.getEndDate().contains(" ")){
						CommercialInsuranceDatetv.setText(infoBean.getEndDate().substring(0, infoBean.getEndDate().indexOf(" ")));
						CommercialInsuranceTimetv.setText(infoBean.getEndDate().substring(infoBean.getEndDate().indexOf(" ") , infoBean.getEndDate().length()));
					}
				}if(infoBean.getRiskName().equals("交强险")){
					if(infoBean.getPolicyNo() != null && !infoBean.getPolicyNo().equals("")){
						qiangxian_num_tv.setText(infoBean.getPolicyNo());
					}else{
						qiangxian_num_tv.setText("未添加");
					}
					if(infoBean.getEndDate().contains(" ")){
						StrongInsuranceDatetv.setText(infoBean.getEndDate().substring(0, infoBean.getEndDate().indexOf(" ")));
						StrongInsuranceTimetv.setText(infoBean.getEndDate().substring(infoBean.getEndDate().indexOf(" ") , infoBean.getEndDate().length()));
					}
				}
			}
		}
	}
	/**
	 * For each kind, an empty or placeholder company name forces "未添加" and leaves the dates alone;
	 * otherwise the returned policy number, or "未添加" when it is empty, and the returned time split
	 * at its first space are shown.
	 */
	private void setInstanceDates(String policybus,String policysto,String timebus,String timesto){
		if(buscompany.equals("") || buscompany.equals("--请选择--")){
			shangxian_num_tv.setText("未添加");
		}else{
			if(policybus != null && !policybus.equals("")){
				shangxian_num_tv.setText(policybus);
			}else{
				shangxian_num_tv.setText("未添加");
			}
			if(timebus.contains(" ")){
				CommercialInsuranceDatetv.setText(timebus.substring(0, timebus.indexOf(" ")));
				CommercialInsuranceTimetv.setText(timebus.substring(timebus.indexOf(" ") , timebus.length()));
			}
		}
		
		if(stocompany.equals("") || stocompany.equals("--请选择--")){
			qiangxian_num_tv.setText("未添加");
		}else{
			if(policysto != null && !policysto.equals("")){
				qiangxian_num_tv.setText(policysto);
			}else{
				qiangxian_num_tv.setText("未添加");
			}
			if(timesto.contains(" ")){
				StrongInsuranceDatetv.setText(timesto.substring(0, timesto.indexOf(" ")));
				StrongInsuranceTimetv.setText(timesto.substring(timesto.indexOf(" ") , timesto.length()));
			}
		}
	}
	
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here and takes the same path as the title back icon.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			backMainAty();		
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	private void backMainAty(){
		finish();
	}
	
	
	/**
	 * On CARINFOSUCCESS the first car in the list becomes dataBean and the tab named by type is
	 * rebuilt; on CARINFOFAILED the violation tab is shown; both dismiss the loading animation,
	 * and RELOGIN shows the login dialog.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Macro.CARINFOSUCCESS://获取信息成功
				list = (List<InstanceDataBean>) msg.obj;
				// A null or empty list only dismisses the loading animation and keeps the current
				// bean.
				if(list == null || list.isEmpty() || list.size() <= 0){
					DialogUtils.cancleLoadingAnim(PersonalAppMyCarActivity.this);
				}else{
					DialogUtils.cancleLoadingAnim(PersonalAppMyCarActivity.this);
					dataBean = list.get(0);
					// Unlike getIntents, only "instance" and "breakrule" switch tabs here; a null
					// or other type leaves the tab as is.
					if(type != null){
						if(type.equals("instance")){
							setMyInstance();
						}else if(type.equals("breakrule")){
							setMyBreak();
						}
					}
					initData();
				}
				break;
			case Macro.CARINFOFAILED://获取信息失败
				DialogUtils.cancleLoadingAnim(PersonalAppMyCarActivity.this);
				setMyBreak();
				break;
			case Macro.RELOGIN:
				DialogUtils.showReLoginDialog(PersonalAppMyCarActivity.this);
				break;
			default:
				break;
			}
		};
	};
	/**
	 * IllegaAdapter calls this with the tapped row's position, which is not used; the page always
	 * concerns the current dataBean.
	 */
	@Override
	public void onClickViolation_pay(int position) {
		// The token joins the user name, the app id string and the license number, is encrypted by
		// Security.encrypt and is URL-encoded to fit in the query string.
		String ex = Contant.userName+"APP_ID_PLACEHOLDER"+dataBean.getLicenseNo();
		String str = Security.encrypt(ex, "YOUR_16_BYTE_KEY");
		String token =  URLEncoder.encode(str);
		// User, source, license, frame and engine numbers go into the query in plain text beside
		// the token.
		String urlstr = "https://bl.cx580.com/illegal?user_id="+Contant.userName+"&user_from=APP_ID_PLACEHOLDER"+"&carnumber="+dataBean.getLicenseNo()+"&carcode="+dataBean.getVehicleFrameNo()+"&cardrive="+dataBean.getEngineNo()+"&token="+token;
		// the token is left out of the log
		LogUtil.e("查违章 连接 : ",urlstr.substring(0, urlstr.indexOf("&token=")));
        // WebViewActivity receives the full URL, token included, under the "url" extra.
        Intent intent = new Intent(PersonalAppMyCarActivity.this,WebViewActivity.class);
		intent.putExtra("url", urlstr);
		startActivity(intent);
	}
}
