/*
 * Shows a form for adding or editing one 交强险 or 商业险 record of a vehicle, prefills it from the
 * launching Intent, and saves it through PersonHttp. onCreate reads the extras into fields and
 * views, then initData asks HomeHttp for the full company list. When that list reaches handler
 * (what 100), it builds the wheel options, the CompanyModel list and the AddInsuranceDialog, and
 * only then attaches the click listeners. Saving packs the form into one InstanceInfoBean and
 * posts it; handler reports the result to CCHUtil, sets RESULT_OK, finishes and posts a
 * CarRefreshEvent. mIsJiaoqiang, strongNo and stoidString decide the risk, company code and record
 * id sent.
 */
package com.calvolia.mscapp.carlife.personalview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.adapter.CompanyAdapter;
import com.calvolia.mscapp.carlife.base.BaseActivity;
import com.calvolia.mscapp.carlife.basebean.CompanyModel;
import com.calvolia.mscapp.carlife.basebean.TypeBean;
import com.calvolia.mscapp.carlife.baseutil.ActivityUtil;
import com.calvolia.mscapp.carlife.baseutil.Cost;
import com.calvolia.mscapp.carlife.baseutil.DateUtil;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.baseutil.StringUtil;
import com.calvolia.mscapp.carlife.http.HomeHttp;
import com.calvolia.mscapp.carlife.http.PersonHttp;
import com.calvolia.mscapp.carlife.newpackage.utils.CCHUtil;
import com.calvolia.mscapp.carlife.newpackage.utils.SystemUtil;
import com.calvolia.mscapp.carlife.newpackage.utils.eventbus.CarRefreshEvent;
import com.calvolia.mscapp.carlife.person.dialog.AddInsuranceDialog;
import com.calvolia.mscapp.carlife.personal.bean.CamsDiccontentBean;
import com.calvolia.mscapp.carlife.personal.bean.InstanceDataBean;
import com.calvolia.mscapp.carlife.personal.bean.InstanceInfoBean;
import com.calvolia.mscapp.carlife.utils.TimeCityUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lvfq.pickerview.TimePickerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>Description:我的车辆编辑交强险，商业险详情界面</p>
 */
@ContentView(R.layout.activity_pamcedit_car_insurance)
public class PAMCEditCarInsuranceActivity extends BaseActivity {
	/**
	 * Taken from the dialog in initDialog; the company list item listener calls it with the chosen
	 * name so the dialog's TextView shows the user's choice.
	 */
	private CompanySelectListener companySelectListener;
	/**
	 * Policy number read from strongNumberet when saving; handler reuses it in the statistics
	 * string and mHandler returns it as the "policybus" extra.
	 */
	String policyNos;
	@ViewInject(R.id.person_mycar_myeditinsurance_contantfl)
	FrameLayout contantfl;
	@ViewInject(R.id.home_person_mycar_myeditinsurance_titleback_img)
	ImageView backiv;//返回
	@ViewInject(R.id.home_person_mycar_myeditinsurance_save_ib)
	ImageButton saveib;
	@ViewInject(R.id.home_person_mycar_myeditinsurance_strong_number_et)
	EditText strongNumberet;
	@ViewInject(R.id.home_person_mycar_myeditinsurance_commercial_number_et)
	EditText commercialNumberet;
	@ViewInject(R.id.home_person_mycar_myeditinsurance_strong_date_ll)
	LinearLayout strongDatell;
	@ViewInject(R.id.home_person_mycar_myeditinsurance_strong_date_tv)
	TextView strongDatetv;
	@ViewInject(R.id.home_person_mycar_myeditinsurance_strong_time_ll)
	LinearLayout strongTimell;
	@ViewInject(R.id.home_person_mycar_myeditinsurance_strong_time_tv)
	TextView strongTimetv;
	@ViewInject(R.id.home_person_mycar_myeditinsurance_strong_company_fl)
	FrameLayout strongCompanyfl;
	@ViewInject(R.id.home_person_mycar_myeditinsurance_strong_company_tv)
	TextView strongCompanytv;
	@ViewInject(R.id.home_person_mycar_myeditinsurance_commercial_company_fl)
	FrameLayout commercialCompanyfl;
	@ViewInject(R.id.home_person_mycar_myeditinsurance_commercial_company_tv)
	TextView commercialCompanytv;
	@ViewInject(R.id.home_person_mycar_myeditinsurance_commercial_date_ll)
	LinearLayout commercialDatell;
	@ViewInject(R.id.home_person_mycar_myeditinsurance_commercial_date_tv)
	TextView commercialDatetv;
	@ViewInject(R.id.home_person_mycar_myeditinsurance_commercial_time_ll)
	LinearLayout commercialTimell;
	@ViewInject(R.id.home_person_mycar_myeditinsurance_commercial_time_tv)
	TextView commercialTimetv;
	private PersonHttp personHttp;
	private HomeHttp homeHttp;
	private AddInsuranceDialog addInsuranceDialog;
	private List<CompanyModel> companyModels;
	private List<InstanceInfoBean> mInstanceInfoBeanList;
	private CompanyAdapter adapter;
	/**
	 * Only read by mHandler, which sends "" in their place while they are null.
	 */
	String endDatec;
	String policyNoc;
	/**
	 * STRONG and COMMERCIAL tag which dialog section is active; wid holds the current tag, is set
	 * by the date and company click listeners, and is read by the company list and date-changed
	 * listeners. It is still 0 when initDialog passes it to the dialog, because no click has set
	 * it yet.
	 */
	private int STRONG=1,COMMERCIAL=2,wid;
	/**
	 * Static, so the value is shared by every instance of this activity; initMainPageView
	 * overwrites both with the index found by selectCompanyId.
	 */
	private static int StrongId=0;
	private static int CommercialId=0;
	/**
	 * Names and list indices of the current selections, seeded by initMainPageView and handed to
	 * the AddInsuranceDialog constructor.
	 */
	private String tempStrongCompany;
	private String tempCommercialCompany;
	private int tempStrongId;
	private int tempCommercialId;
	private Intent intent;
	private InstanceDataBean dataBean;
	List<InstanceDataBean> carInfoList;
	/**
	 * Company code sent as CompanyCode on save. It can come from the edited record, the
	 * "stocompanycode" extra, the company wheel or the dialog list, and whichever ran last wins.
	 */
	private String strongNo;
	/**
	 * Commercial company code, set from the "buscompanycode" extra or the dialog list when wid is
	 * COMMERCIAL; mHandler returns it as "buscompanycode".
	 */
	private String businessId;
	private String strongValue;
	private String businessValue;
	private String busRiskCode;
	private String stoRiskCode;
	/**
	 * Id of the record being edited; it stays "" when the form is for a new record, and that value
	 * is sent as the bean id.
	 */
	private String busidString="";//商业险ID
	private String stoidString="";//交强险ID
	/**
	 * These defaults are replaced in getIntents by the extras, which are null when the caller did
	 * not put them.
	 */
	private String buscompany="--请选择--";//商业险公司名称
	private String buscompanycode="";//商业险公司Code
	private String stocompany="--请选择--";//交强险公司名称
	private String stocompanycode="";//交强险公司Code
	private String mTypeFrom;//来自哪里
	/**
	 * Index into dataBean.getInsuranceInfo() of the record to edit; stays 0 when no "position"
	 * extra is given.
	 */
	private int position;//哪一项要修改
	/**
	 * Full end time sent on save; newSaveHttpConnection takes it from tv_end_time, and the
	 * statistics strings in handler reuse it.
	 */
	String endDates;//保险结束时间
	@ViewInject(R.id.fl_choose_company)//选择保险公司
	FrameLayout fl_choose_company;
	@ViewInject(R.id.ll_choose_time)//选择时间
	LinearLayout ll_choose_time;
	@ViewInject(R.id.tv_title)
	TextView mTvTitle;
	@ViewInject(R.id.tv_end_time)
	TextView tv_end_time;
	@ViewInject(R.id.tv_insurance_type)
	TextView tv_insurance_type;
	@ViewInject(R.id.ll_navgation)
	LinearLayout llNavgation;
	@ViewInject(R.id.fl_choose_insurance)
	FrameLayout flChooseInsurance;
	@ViewInject(R.id.tv_insurance)
	TextView tvInsurance;//选择险种
	@ViewInject(R.id.tv_choose_jiaoqiang)//选择交强险
	TextView tv_choose_jiaoqiang;
	@ViewInject(R.id.tv_choose_shangye)//选择商业险
	TextView tv_choose_shangye;
	/**
	 * true selects 交强险 and false 商业险; it picks the risk code and name at save time and where the
	 * values sit in the statistics strings.
	 */
	private boolean mIsJiaoqiang;
	private Map<String,String> mCchMap;
	/**
	 * Company wheel options built in handler; entry i carries the name and dicid of companyList
	 * entry i, so a wheel index maps straight to a company code.
	 */
	private ArrayList<TypeBean> mList;
	/**
	 * Fixed type options filled in onCreate: index 0 is 交强险 and index 1 is 商业险.
	 */
	ArrayList<TypeBean> list = new ArrayList<TypeBean>();//险种选项
	/**
	 * When it equals "我在其他公司承保", handler reports saves under a different event code and with a
	 * different field order.
	 */
	private String mOther_insurance;//我在其它公司有保险
	/**
	 * Company name read from strongCompanytv at save time; it is used only in the statistics
	 * strings.
	 */
	private String mCompanyNames;//保险公司名称
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Injection applies the layout named by @ContentView and fills the @ViewInject fields, so
		// it has to run before getIntents and initData touch those views.
		ViewUtils.inject(this);
		super.onCreate(savedInstanceState);
		ActivityUtil.pushActivtity(this);
		// 交强险 is the default until the extras or the user pick otherwise.
		mIsJiaoqiang=true;
		getIntents();
		initData();
		// The list is cleared before the two fixed options are added, so it always holds exactly
		// two entries here.
		list.clear();
		TypeBean tb1=new TypeBean(0,"交强险");
		TypeBean tb2=new TypeBean(1,"商业险");
		list.add(tb1);
		list.add(tb2);
		//统计 编辑车险信息
		try {
			// The statistics call sends the title text followed by "§NULL". It is wrapped in try
			// so that a failure there only prints a stack trace and does not abort onCreate.
			CCHUtil.instance.cch(mOkHttpUtils, "PA008020","", mTvTitle.getText().toString() + "§NULL");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the extras into fields and views. A "carbean" without "type" prefills from its record
	 * at position, and the later extras then override individual fields.
	 */
	private void getIntents() {
		Intent intentss=getIntent();
		// dataBean is null when no "carbean" extra was put; then the record branch is skipped, and
		// newSaveHttpConnection later builds no bean.
		dataBean=(InstanceDataBean) intentss.getSerializableExtra("carbean");
		mOther_insurance = intentss.getStringExtra("other_insurance");
		String policybus=intentss.getStringExtra("policybus");
		String policysto=intentss.getStringExtra("policysto");
		String timebus=intentss.getStringExtra("timebus");

		intentss.getStringExtra("timesto");
		buscompany=intentss.getStringExtra("buscompany");
		buscompanycode=intentss.getStringExtra("buscompanycode");
		stocompany=intentss.getStringExtra("stocompany");
		stocompanycode=intentss.getStringExtra("stocompanycode");
		mTypeFrom=intentss.getStringExtra("typeFrom");
		String insurancesType = intentss.getStringExtra("insuranceType");
		String type = intentss.getStringExtra("type");
		String mPosition = intentss.getStringExtra("position");
		// A non-numeric "position" throws NumberFormatException here, which nothing in this method
		// catches.
		if(!TextUtils.isEmpty(mPosition))position=Integer.valueOf(mPosition);
		if(dataBean!=null && TextUtils.isEmpty(type)){
			// With no insurance records, the two-button type toggle is shown and the type wheel
			// hidden; with records, the form switches to edit mode and the wheel is shown instead.
			if(dataBean.getInsuranceInfo()==null ||dataBean.getInsuranceInfo().isEmpty()){
				//车险为空
				llNavgation.setVisibility(View.VISIBLE);
				flChooseInsurance.setVisibility(View.GONE);
			}else{
				//车险不为空
				mTvTitle.setText("修改车险");
				// position must be a valid index into the record list, or get throws. Any risk
				// name other than "商业险" is treated as 交强险.
				String riskName = dataBean.getInsuranceInfo().get(position).getRiskName();
				mIsJiaoqiang="商业险".equals(riskName)?false:true;
				if(mIsJiaoqiang){
					tvInsurance.setText("交强险");
				}else{
					tvInsurance.setText("商业险");
				}
				llNavgation.setVisibility(View.GONE);
				flChooseInsurance.setVisibility(View.VISIBLE);
				tv_insurance_type.setText(riskName);
				// The strong* views hold the company and policy for whichever type is being
				// edited, because the save code reads only those views.
				strongCompanytv.setText(dataBean.getInsuranceInfo().get(position).getCompanyName());//保险公司名称
				strongNo = dataBean.getInsuranceInfo().get(position).getCompanyCode();//保险公司Code
				stoRiskCode = dataBean.getInsuranceInfo().get(position).getRiskCode();//保险类型
				//policyNo  是保单号，licenseNo是车牌号，endDate是结束时间，riskCode是险种代号
				if(dataBean.getInsuranceInfo().get(position).getPolicyNo() != null && !dataBean.getInsuranceInfo().get(position).getPolicyNo().equals("")) 
				strongNumberet.setText(dataBean.getInsuranceInfo().get(position).getPolicyNo());
				// A null id leaves stoidString at "", so the save is sent as a new record.
				if(dataBean.getInsuranceInfo().get(position).getId() != null)
					stoidString=dataBean.getInsuranceInfo().get(position).getId();
			}
		}
		// Extras applied after the record prefill override it. For example, a non-empty
		// "policysto" replaces the record's policy number in strongNumberet.
		if(!TextUtils.isEmpty(insurancesType))tv_insurance_type.setText(insurancesType);//设置类型
		if(policybus!= null && !policybus.equals("")) commercialNumberet.setText(policybus);//商业险号
		if(policysto!= null && !policysto.equals("")) strongNumberet.setText(policysto);//交强险号
		if(buscompanycode!= null && !buscompanycode.equals(""))
			{
			businessId=buscompanycode;
			commercialCompanytv.setText(buscompany);
			}//如果有公司就设置公司和公司ID
		// A non-empty "stocompanycode" replaces the code taken from the record, along with the
		// displayed name.
		if(stocompanycode != null && !stocompanycode.equals(""))
		{
			strongNo=stocompanycode;
			strongCompanytv.setText(stocompany);
		}
		// A value shaped "yyyy-MM-dd HH:mm:ss" is split at its first space: the date part goes to
		// strongDatetv, the rest to strongTimetv, and the whole value to tv_end_time. Without a
		// space, the current date and time are shown and tv_end_time is left unchanged.
		if(timebus!= null && !timebus.equals("") && timebus.contains(" "))
		{
			strongDatetv.setText(timebus.substring(0, timebus.indexOf(" ")));//设置时间
			strongTimetv.setText(timebus.substring(timebus.indexOf(" ")+1, timebus.length()));
			tv_end_time.setText(timebus);
		}
		else
		{
			strongDatetv.setText(DateUtil.getCurrentDate());//设置时间
			strongTimetv.setText(DateUtil.getCurrentTime());
		}
		// Created here, before any save, because both save paths clear and refill this list rather
		// than creating it.
		mInstanceInfoBeanList = new ArrayList<InstanceInfoBean>();
	}

	/**
	 * 数据初始化
	 */
	private void initData() {
		//监听主内容
		contantfl.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Touching the content area hides the keyboard. The touch is left unconsumed when
				// no view has focus; otherwise the result of hideSoftInputFromWindow is returned.
				InputMethodManager imm=(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				View focusView = getCurrentFocus();
				if(focusView == null) return false;
				return imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
			}
		});
		// initCompanyData assigns personHttp again right after this, so the later instance is the
		// one used to save.
		personHttp = new PersonHttp(this);
		initCompanyData();
	}
	/**
	 * <p>Description:车险公司总数据加载</p>
	 */
	private void initCompanyData() {
		//链接服务器加载数据并传handler去接收
		homeHttp = new HomeHttp(this);
		// The loading dialog opened here is closed by handler in the company-list case.
		DialogUtils.createLoadingDialog(this, "正在加载");
		// The result arrives asynchronously in handler. All listeners except back are attached
		// only after the list arrives, so until then the other views do not respond to taps.
		homeHttp.getCamsdicContentAll(handler);
		//返回监听
		personHttp = new PersonHttp(this);
		backiv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}
	/**
	 * Receives both the company-list load (what 100) and the save outcomes from
	 * PersonHttp.setAddCar, on the thread that owns this Handler.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch(msg.what){
			case Macro.CODENODATA:
				Log.i("tag", "CODENODATA");
				break;
			// An exception while loading or saving closes the screen.
			case Macro.CODEEXCEPTION:
				Log.i("tag", "CODEEXCEPTION");
				finish();
				break;
			case 100://总数据的加载
				DialogUtils.closeLoadingDialog(PAMCEditCarInsuranceActivity.this);
				List<CamsDiccontentBean> companyList = (List<CamsDiccontentBean>)msg.obj;
				// msg.obj is taken to be a non-null List<CamsDiccontentBean>; size() is called on
				// it directly.
				Log.i("tag", companyList.size()+"hhhh");
				companyModels = new ArrayList<>();
				if(companyModels == null || companyModels.size()<0){
					Toast.makeText(PAMCEditCarInsuranceActivity.this, "没有获取到投保公司数据 ", Toast.LENGTH_SHORT).show();
					finish();
				}else{
					// mList and companyModels are filled in the same order, so index i names the
					// same company in the wheel and in the dialog list.
					mList=new ArrayList<TypeBean>();
					for(int index = 0;index<companyList.size();index++){
						//存保险公司名字
						mList.add(new TypeBean(index,companyList.get(index).getDiccname(),companyList.get(index).getDicid()));
						CompanyModel companyModel = new CompanyModel();
						companyModel.setCompanyName(companyList.get(index).getDiccname());
						companyModel.setCompanyId(companyList.get(index).getDicid());
						companyModel.setCompanyValue(companyList.get(index).getDicvalue());
						companyModels.add(companyModel);
					}
					// The order matters: initMainPageView sets the temp ids that initDialog passes
					// to the dialog, and setListener calls getDlv and getDatePicker on the dialog
					// that initDialog creates.
					initMainPageView(companyModels);
					initDialog(companyModels);
					setListener();
				}
				break;
			case Macro.ADDINSURANCEFAILED://保存失败
				DialogUtils.closeLoadingDialog(PAMCEditCarInsuranceActivity.this);
				// The failure text in msg.obj becomes the last §-separated field of the statistics
				// string.
				String businessFailNo = (String)msg.obj;
				// Each path sends three slots per type, filled for the chosen type and "NULL" for
				// the other. The other-company path orders a slot as endDate, company, policy, so
				// a failed 交强险 save sends endDates§mCompanyNames§policyNos§NULL§NULL§NULL§text.
				if(!TextUtils.isEmpty(mOther_insurance) && "我在其他公司承保".equals(mOther_insurance)){
					//重新统计 编辑车险信息
					CCHUtil.instance.cch(mOkHttpUtils, "PA008021","", dataBean.getLicenseNo(),"", 
							(mIsJiaoqiang?endDates:"NULL") + "§" + (mIsJiaoqiang?mCompanyNames:"NULL") + "§"
									+ (mIsJiaoqiang?policyNos:"NULL") + "§" + (mIsJiaoqiang?"NULL":endDates) + "§"
									+ (mIsJiaoqiang?"NULL":mCompanyNames) + "§" + (mIsJiaoqiang?"NULL":policyNos) + "§" + businessFailNo);
				}else{
					// The regular path orders the slots as company, endDate, policy and passes
					// "失败" as its second argument.
					CCHUtil.instance.cch(mOkHttpUtils, "PA008006","失败", dataBean.getLicenseNo(),"", 
							(mIsJiaoqiang?mCompanyNames:"NULL") + "§" + (mIsJiaoqiang?endDates:"NULL") + "§"
									+ (mIsJiaoqiang?policyNos:"NULL") + "§" + (mIsJiaoqiang?"NULL":mCompanyNames) + "§"
									+ (mIsJiaoqiang?"NULL":endDates) + "§" + (mIsJiaoqiang?"NULL":policyNos) + "§" + businessFailNo);
				}
				break;
			case Macro.ADDINSURANCESUCCESS://保存成功
				//重新统计 编辑车险信息
				if (!TextUtils.isEmpty(mOther_insurance) && "我在其他公司承保".equals(mOther_insurance)) {
					// On success the last field is "NULL" instead of a failure text; the slot
					// order matches the failure case of the same path.
					CCHUtil.instance.cch(mOkHttpUtils, "PA008021","", dataBean.getLicenseNo(),"",
							(mIsJiaoqiang ? endDates : "NULL") + "§" + (mIsJiaoqiang ? mCompanyNames : "NULL") + "§"
									+ (mIsJiaoqiang ? policyNos : "NULL") + "§" + (mIsJiaoqiang ? "NULL" : endDates)
									+ "§" + (mIsJiaoqiang ? "NULL" : mCompanyNames) + "§"
									+ (mIsJiaoqiang ? "NULL" : policyNos) + "§NULL");
				} else {
					CCHUtil.instance.cch(mOkHttpUtils, "PA008006","", dataBean.getLicenseNo(), "",
							(mIsJiaoqiang ? mCompanyNames : "NULL") + "§" + (mIsJiaoqiang ? endDates : "NULL")
									+ "§" + (mIsJiaoqiang ? policyNos : "NULL") + "§"
									+ (mIsJiaoqiang ? "NULL" : mCompanyNames) + "§"
									+ (mIsJiaoqiang ? "NULL" : endDates) + "§"
									+ (mIsJiaoqiang ? "NULL" : policyNos) + "§" + "NULL");
				}
				// Counts the save in Umeng analytics under the event id shown.
				MobclickAgent.onEvent(PAMCEditCarInsuranceActivity.this, "edit_car_insurance_save");
				// The result is set before finish so the caller receives RESULT_OK. The refresh
				// event is then posted for any other subscribers that need to reload car data.
				setResult(RESULT_OK);
				finish();
				EventBus.getDefault().post(new CarRefreshEvent());
				break;
			case Macro.RELOGIN:
				DialogUtils.showReLoginDialog(PAMCEditCarInsuranceActivity.this);
				break;
			}
		};
	};
	/**
	 * On CARINFOSUCCESS, takes the first car in the list and returns it to the caller as "data",
	 * along with the insurance fields, replacing any null field with "".
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case Macro.CARINFOSUCCESS:
				DialogUtils.closeLoadingDialog(PAMCEditCarInsuranceActivity.this);
				carInfoList = (List<InstanceDataBean>)msg.obj;
				// An empty or null list only shows a toast and leaves the screen open.
				if(carInfoList != null && !carInfoList.isEmpty() && carInfoList.size() > 0){
					dataBean = carInfoList.get(0);
					//把车辆及保险信息带回上一页
					intent = new Intent();
					intent.putExtra("data", dataBean);
					intent.putExtra("policybus", policyNos != null ? policyNos : "");
					intent.putExtra("policysto", policyNoc != null ? policyNoc : "");
					intent.putExtra("timebus", endDates != null ? endDates : "");
					intent.putExtra("timesto", endDatec != null ? endDatec : "");
					// The company names are sent as shown, so the placeholder text is returned if
					// no company was chosen.
					intent.putExtra("buscompany", commercialCompanytv.getText().toString());
					intent.putExtra("buscompanycode", businessId != null ? businessId : "");
					intent.putExtra("stocompany", strongCompanytv.getText().toString());
					intent.putExtra("stocompanycode", strongNo != null ? strongNo : "");
					setResult(RESULT_OK, intent);
					finish();
				}else{
					Cost.mtoast(PAMCEditCarInsuranceActivity.this);
				}
				break;
			case Macro.CARINFOFAILED:
				DialogUtils.closeLoadingDialog(PAMCEditCarInsuranceActivity.this);
				Cost.mtoast(PAMCEditCarInsuranceActivity.this);
				break;
			case Macro.RELOGIN:
				DialogUtils.showReLoginDialog(PAMCEditCarInsuranceActivity.this);
				break;
			}
		};
	};
	/**
	 * <p>Description:初始化部分TextView组件</p>
	 * @param companyModels
	 */
	private void initMainPageView(List<CompanyModel> companyModels) {
		//设置默认值
		tempStrongCompany = "--请选择--";
		// Both selections start at the placeholder text.
		tempCommercialCompany = "--请选择--";
		//寻找相对应的宽对应的选项
		tempStrongId = selectCompanyId("ccccc",companyModels);
		// selectCompanyId returns index 0 when the name is not found, so StrongId points at the
		// first company unless a company with that exact name exists.
		StrongId=tempStrongId;
		tempCommercialId = selectCompanyId("ddddd",companyModels);
		CommercialId=tempCommercialId;
	}
	/**
	 * <p>Description:初始化Dialog中部分组件</p>
	 * @param companyModels
	 */
	private void initDialog(List<CompanyModel> companyModels) {
		//设置适配器
		adapter = new CompanyAdapter(companyModels, this);
		//初始化AddInsuranceDialog中一部分值
		addInsuranceDialog = new AddInsuranceDialog(this, adapter, wid, tempStrongId, StrongId, tempCommercialId, CommercialId, tempStrongCompany, tempCommercialCompany);
		//自定义监听(将TextView的值实时改为用户所选择的公司名继而发送服务器)
		companySelectListener = addInsuranceDialog.getCompanySelectListener();
		//初始化余下的Dialog中的部分组件
		addInsuranceDialog.initDialogView();
	}
	/**
	 * 按公司名称查找保险公司所在位置，找不到时返回0
	 * @param strId
	 * @param companyModels
	 * @return
	 */
	private int selectCompanyId(String strId,List<CompanyModel> companyModels){
		// Linear scan that returns the first index whose company name equals strId. It returns 0
		// both for no match and for an empty list, so a match at index 0 cannot be told apart from
		// a miss.
		int result = 0;
		for (int i = 0; i < companyModels.size(); i++) {
			if(companyModels.get(i).getCompanyName().equals(strId)){
				result = i;
				break;
			}
		}
		return result;
	}
	/**
	 * <p>Description:dialog组件监听</p>
	 */
	private void setListener() {
		// Tapping the end-time row opens an hour-precision picker.
		ll_choose_time.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SystemUtil.showAndHideInputMethod(PAMCEditCarInsuranceActivity.this);
				// The picker works to the hour, while the format still carries minutes and
				// seconds.
				TimePickerView.Type type = TimePickerView.Type.YEAR_MONTH_DAY_HOUR ;
				String format = "yyyy-MM-dd HH:mm:ss";
				TimeCityUtils.alertTimerPicker_editCheXian(PAMCEditCarInsuranceActivity.this, type, format, new TimeCityUtils.TimerPickerCallBack() {
					
					@Override
					public void onTimeSelect(String date) {
						// Adds one hour to the picked time and pads it to two digits. For example,
						// an hour of "05" becomes "06", and "23" becomes "24", which
						// changeHour_24To23 later turns into 23:59:59. Only the digits between the
						// first space and the first colon are changed, and a parse failure leaves
						// tv_end_time as it was.
						try{
							int start = date.indexOf(" ");
							int end = date.indexOf(":");
							String temp = date.substring(start+1, end);
							int i = Integer.valueOf(temp);
							String hour = i + 1 + "";
							if(hour.length() == 1){
								hour = "0"+hour;
							}
							String s = date.substring(0, start+1)+hour+ date.substring(end, date.length());
							tv_end_time.setText(s);
						}catch(Exception e){
							e.printStackTrace();
						}
					}
				});
			}
		});
		/**
		 * 选择投保保险公司(交强险)
		 */
		fl_choose_company.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SystemUtil.showAndHideInputMethod(PAMCEditCarInsuranceActivity.this);
				// The wheel opens at index 0 and fills strongCompanytv and strongNo for either
				// insurance type, because both save paths read only those.
				TimeCityUtils.alertBottomWheelOption(PAMCEditCarInsuranceActivity.this, mList, new TimeCityUtils.OnWheelViewClick() {
					
					@Override
					public void onClick(View view, int postion) {
						// postion indexes mList, so the name and code come from the same company.
						strongCompanytv.setText(mList.get(postion).getName());//保险公司名称
						strongNo = mList.get(postion).getCode();//保险公司代号
					}
				}, 0);
			}
		});
		/**
		 * 选择投保保险类型
		 */
		flChooseInsurance.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SystemUtil.showAndHideInputMethod(PAMCEditCarInsuranceActivity.this);
				// The chosen option's name is compared with the two fixed strings, and
				// mIsJiaoqiang follows it.
				TimeCityUtils.alertBottomWheelOption(PAMCEditCarInsuranceActivity.this, list, new TimeCityUtils.OnWheelViewClick() {
					
					@Override
					public void onClick(View view, int postion) {
						if("交强险".equals(list.get(postion).getName())){
							mIsJiaoqiang = true;
							tvInsurance.setText("交强险");
						}else if("商业险".equals(list.get(postion).getName())){
							mIsJiaoqiang=false;
							tvInsurance.setText("商业险");
						}
					}
				}, 0);
			}
		});
		/**
		 * 设置交强险日期点击事件
		 */
		strongDatell.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// wid is set first so the date-changed listener writes the chosen date into the
				// strong set of the dialog's temp fields.
				wid = STRONG;
				// The title shows the dialog's current strong year, month, day and weekday before
				// the picker opens.
				addInsuranceDialog.getDialogTitletv().setText(addInsuranceDialog.getYear()+"年"+StringUtil.formatMonth(addInsuranceDialog.getMonth())+"月"+addInsuranceDialog.getDay()+"日"+ addInsuranceDialog.getWeek());
				addInsuranceDialog.getDlv().setVisibility(View.GONE);
				addInsuranceDialog.getDatePicker().setVisibility(View.VISIBLE);
				addInsuranceDialog.getTimePicker().setVisibility(View.GONE);
				addInsuranceDialog.getDcancle().setVisibility(View.VISIBLE);
				addInsuranceDialog.showAndListenDateDialog(wid,strongDatetv);
			}
		});
		/**
		 * 交强险时间点击事件
		 */
		strongTimell.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Time rows do not change wid; the chosen time goes straight into the given
				// TextView.
				addInsuranceDialog.getDialogTitletv().setText("设置时间");
				addInsuranceDialog.getDlv().setVisibility(View.GONE);
				addInsuranceDialog.getDatePicker().setVisibility(View.GONE);
				addInsuranceDialog.getTimePicker().setVisibility(View.VISIBLE);
				addInsuranceDialog.getDcancle().setVisibility(View.GONE);
				addInsuranceDialog.showAndListenTimeDialog(strongTimetv);
			}
		});
		/**
		 * 投保商业险公司点击事件
		 */
		commercialCompanyfl.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// With wid at COMMERCIAL, a tap in the company list updates businessId and
				// commercialCompanytv.
				wid = COMMERCIAL;
				addInsuranceDialog.getDialogTitletv().setText("");
				addInsuranceDialog.getDlv().setVisibility(View.VISIBLE);
				addInsuranceDialog.getDatePicker().setVisibility(View.GONE);
				addInsuranceDialog.getTimePicker().setVisibility(View.GONE);
				addInsuranceDialog.getDcancle().setVisibility(View.VISIBLE);
				addInsuranceDialog.showAndListenCompanySelectDialog(wid,commercialCompanytv);
			}
		});		
		/**
		 * 设置商业险日期点击事件
		 */
		commercialDatell.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				wid = COMMERCIAL;
				// The commercial date uses the dialog's separate t-suffixed year, month, day and
				// week values.
				addInsuranceDialog.getDialogTitletv().setText(addInsuranceDialog.getYeart()+"年"+StringUtil.formatMonth(addInsuranceDialog.getMontht())+"月"+addInsuranceDialog.getDayt()+"日"+ addInsuranceDialog.getWeekt());
				addInsuranceDialog.getDlv().setVisibility(View.GONE);
				addInsuranceDialog.getDatePicker().setVisibility(View.VISIBLE);
				addInsuranceDialog.getTimePicker().setVisibility(View.GONE);
				addInsuranceDialog.getDcancle().setVisibility(View.VISIBLE);
				addInsuranceDialog.showAndListenDateDialog(wid,commercialDatetv);
			}
		});
		/**
		 * 设置商业险时间点击事件
		 */
		commercialTimell.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				addInsuranceDialog.getDialogTitletv().setText("设置时间");
				addInsuranceDialog.getDlv().setVisibility(View.GONE);
				addInsuranceDialog.getDatePicker().setVisibility(View.GONE);
				addInsuranceDialog.getTimePicker().setVisibility(View.VISIBLE);
				addInsuranceDialog.getDcancle().setVisibility(View.GONE);
				addInsuranceDialog.showAndListenTimeDialog(commercialTimetv);
			}
		});
		/**
		 * 保存车险信息
		 */
		saveib.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				// Saves with the single-record form: company from strongCompanytv, end time from
				// tv_end_time and policy from strongNumberet.
				newSaveHttpConnection();
			}

			//保存的http请求
			private void saveHttpConnction() {
				String companyNames = strongCompanytv.getText().toString();//保险公司名字
				String companyDates = strongDatetv.getText().toString();//保险截至日期
				String companyTimes = strongTimetv.getText().toString();//保险截至时间
				//时间不带秒时补上秒
				if(companyTimes.length() < 6)companyTimes += ":00";
				endDates = companyDates + " " + companyTimes;//保险完整时间信息
				policyNos = strongNumberet.getText().toString();//保险公司单号
				// The placeholder company text counts as no selection, so no bean is built and the
				// toast asking the user to choose is shown instead.
				if(companyNames != null && !companyNames.equals("--请选择--") && companyDates != null && companyTimes != null && policyNos != null){
					if(dataBean.getInsuranceInfo() != null){
						//存在车险信息
						InstanceInfoBean reBean = new InstanceInfoBean();
						reBean.setCompanyCode(strongNo);
						reBean.setCompanyName(companyNames);
						reBean.setEndDate(endDates);
						reBean.setId(stoidString);
						reBean.setLicenseNo(dataBean.getLicenseNo());
						reBean.setPolicyNo(policyNos);
						reBean.setRiskCode(stoRiskCode != null ? stoRiskCode:"");
						reBean.setRiskName(tv_insurance_type.getText().toString());
						reBean.setVehicleId(dataBean.getVehicleId());
						mInstanceInfoBeanList.clear();
						mInstanceInfoBeanList.add(reBean); 
					}else{
						//不存在车险信息
						InstanceInfoBean reBean = new InstanceInfoBean();
						reBean.setCompanyCode(strongNo);
						reBean.setCompanyName(companyNames);
						reBean.setEndDate(endDates);
						reBean.setId(stoidString);
						reBean.setLicenseNo(dataBean.getLicenseNo());
						reBean.setPolicyNo(policyNos);
						reBean.setRiskCode(stoRiskCode != null ? stoRiskCode:"");
						reBean.setRiskName(tv_insurance_type.getText().toString());
						reBean.setVehicleId(dataBean.getVehicleId());
						mInstanceInfoBeanList.clear();
						mInstanceInfoBeanList.add(reBean); 
					}
				}
				if(mInstanceInfoBeanList != null && !mInstanceInfoBeanList.isEmpty()){
					//证明输入成功,开始请求解析数据
					DialogUtils.createLoadingDialog(PAMCEditCarInsuranceActivity.this, "正在加载");
					personHttp.setAddCar(handler,mInstanceInfoBeanList);
				}else{
					Cost.toast(PAMCEditCarInsuranceActivity.this, "请选择投保");
				}
			}
			//保存的http请求
			private void newSaveHttpConnection() {
					// The three form values are copied to fields so handler can use them in the
					// statistics string after the request returns.
					mCompanyNames = strongCompanytv.getText().toString();
					endDates = tv_end_time.getText().toString();
					policyNos = strongNumberet.getText().toString();
					// Company and end time are required; the policy number may be empty and is
					// sent as it is.
					if(!TextUtils.isEmpty(mCompanyNames) && !TextUtils.isEmpty(endDates)){
						// An end time at hour 24, such as "yyyy-MM-dd 24:00:00", is sent as
						// "yyyy-MM-dd 23:59:59".
						endDates = changeHour_24To23(endDates);//防止endDate为24点时上传
						// Without a dataBean, no bean is built, and the list keeps whatever an
						// earlier save attempt left in it.
						if(dataBean != null){
							InstanceInfoBean reBean = new InstanceInfoBean();
							reBean.setCompanyCode(strongNo);
							reBean.setCompanyName(mCompanyNames);
							reBean.setEndDate(endDates);
							reBean.setId(stoidString);
							reBean.setLicenseNo(dataBean.getLicenseNo());
							reBean.setPolicyNo(policyNos);
							// The risk code and name follow mIsJiaoqiang, with one fixed code for
							// each type; the id is stoidString, so "" stands for a new record.
							reBean.setRiskCode(mIsJiaoqiang ? "0507" : "0528");
							reBean.setRiskName(mIsJiaoqiang ? "交强险" : "商业险");
							reBean.setVehicleId(dataBean.getVehicleId());
							mInstanceInfoBeanList.clear();
							mInstanceInfoBeanList.add(reBean);
							}
					}
					// When the request is not sent, the toast names the first empty field, end
					// time before company. If both are filled but no bean was built, no toast is
					// shown.
					if(mInstanceInfoBeanList != null && !mInstanceInfoBeanList.isEmpty()){
						//证明输入成功,开始请求解析数据
						DialogUtils.createLoadingDialog(PAMCEditCarInsuranceActivity.this, "正在加载");
						personHttp.setAddCar(handler,mInstanceInfoBeanList);
					}else if(TextUtils.isEmpty(tv_end_time.getText().toString())){
						Cost.toast(PAMCEditCarInsuranceActivity.this, "请选择到期时间");
					}else if(TextUtils.isEmpty(strongCompanytv.getText().toString())){
						Cost.toast(PAMCEditCarInsuranceActivity.this, "请选择投保保险公司");
					}
			}
		});

		// Clicks in the dialog's company list update the strong or the commercial fields,
		// depending on wid, then mark the chosen row in the adapter.
		addInsuranceDialog.getDlv().setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int index, long arg3) {
				if(wid == STRONG){
					strongNo = companyModels.get(index).getCompanyId();
					strongValue = companyModels.get(index).getCompanyValue();
					// The name comes from the row's TextView, while the id and value come from
					// companyModels at the same index.
					tempStrongCompany = ((TextView) view.findViewById(R.id.home_person_mycar_myeditinsurance_company_tv)).getText().toString();
					companySelectListener.CompanySelect(tempStrongCompany);
					addInsuranceDialog.setTempStrongId(index);
					adapter.setCompanyId(addInsuranceDialog.getTempStrongId());
					adapter.notifyDataSetChanged();
				}else if(wid == COMMERCIAL){
					tempCommercialCompany = ((TextView) view.findViewById(R.id.home_person_mycar_myeditinsurance_company_tv)).getText().toString();
					businessId = companyModels.get(index).getCompanyId();
					businessValue = companyModels.get(index).getCompanyValue();
					companySelectListener.CompanySelect(tempCommercialCompany);
					addInsuranceDialog.setTempCommercialId(index);
					adapter.setCompanyId(addInsuranceDialog.getTempCommercialId());
					adapter.notifyDataSetChanged();
				}

			}
		}); 

		// The picker starts at the dialog's strong year, month and day; every change updates the
		// temp fields of the section that wid selects.
		addInsuranceDialog.getDatePicker().init(addInsuranceDialog.getYear(), addInsuranceDialog.getMonth(), addInsuranceDialog.getDay(), new DatePicker.OnDateChangedListener() {

			@SuppressLint("NewApi") @Override
			public void onDateChanged(DatePicker arg0, int year, int month, int day) {
				//Date的年份从1900开始计
				Date date = new Date(year - 1900, month, day);
				addInsuranceDialog.getCalendar().setTime(date);
				if(wid == STRONG){
					addInsuranceDialog.setTempyear(year);
					addInsuranceDialog.setTempmonth(month);
					addInsuranceDialog.setTempday(day);
					// The weekday name comes from the Calendar after setTime, so it matches the
					// picked day.
					addInsuranceDialog.setTempweek(StringUtil.formatWeekCanlderDate(addInsuranceDialog.getCalendar().get(Calendar.DAY_OF_WEEK)));
					addInsuranceDialog.getDialogTitletv().setText(year + "年"+ StringUtil.formatMonth(month+0) + "月" + day + "日"+ StringUtil.formatWeekCanlderDate(addInsuranceDialog.getCalendar().get(Calendar.DAY_OF_WEEK)));
				}else if(wid == COMMERCIAL){
					addInsuranceDialog.setTempyeart(year);
					addInsuranceDialog.setTempmontht(month);
					addInsuranceDialog.setTempdayt(day);
					addInsuranceDialog.setTempweekt(StringUtil.formatWeekCanlderDate(addInsuranceDialog.getCalendar().get(Calendar.DAY_OF_WEEK)));
					addInsuranceDialog.getDialogTitletv().setText(year + "年"+ StringUtil.formatMonth(month+0) + "月" + day + "日"+ StringUtil.formatWeekCanlderDate(addInsuranceDialog.getCalendar().get(Calendar.DAY_OF_WEEK)));
				}
			}
		});
		/**
		 * 点击交强险
		 */
		tv_choose_jiaoqiang.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// Sets the type from the two-button toggle shown when the car has no records, then
				// repaints the buttons.
				mIsJiaoqiang = true;
				refreshTypeState();
			}
		});
		/**
		 * 点击商业险
		 */
		tv_choose_shangye.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mIsJiaoqiang = false;
				refreshTypeState();
			}
		});
	}
	/**
	 * 24时改为00时
	 * @param date
	 * @return
	 */
	private String changeHour_24To00(String date) {
		try{
			int start = date.indexOf(" ");
			int end = date.indexOf(":");
			String temp = date.substring(start+1, end);
			String hour = null;
			int i = Integer.valueOf(temp);
			if(i == 24){
				hour = "00";
				date = date.substring(0, start+1)+hour+ date.substring(end, date.length());
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return date;
	}
	/**
	 * Replaces an hour of 24 and everything after it with "23:59:59", so the date stays the same
	 * day. Other hours, and input with no parsable hour between the first space and the first
	 * colon, come back unchanged.
	 */
	private String changeHour_24To23(String date) {
		try{
			int start = date.indexOf(" ");
			int end = date.indexOf(":");
			String temp = date.substring(start+1, end);
			String hour = null;
			int i = Integer.valueOf(temp);
			if(i == 24){
				hour = "23:59:59";
				date = date.substring(0, start+1)+hour;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return date;
	}
	/**
	 * 刷新类型状态
	 */
	private void refreshTypeState(){
		// The selected type gets white text on a blue shape and the other gets normal text on a
		// white shape, so exactly one button looks active.
		if(mIsJiaoqiang){
			tv_choose_jiaoqiang.setTextColor(getResources().getColor(R.color.white));
			tv_choose_jiaoqiang.setBackgroundResource(R.drawable.shape_circle_single_line_left_allblue);
			tv_choose_shangye.setTextColor(getResources().getColor(R.color.common_text_color));
			tv_choose_shangye.setBackgroundResource(R.drawable.shape_circle_single_line_right_allwhite);
		}else{
			tv_choose_jiaoqiang.setTextColor(getResources().getColor(R.color.common_text_color));
			tv_choose_jiaoqiang.setBackgroundResource(R.drawable.shape_circle_single_line_left_allwhite);
			tv_choose_shangye.setTextColor(getResources().getColor(R.color.white));
			tv_choose_shangye.setBackgroundResource(R.drawable.shape_circle_single_line_right_allblue);
		}
	}
	
	/**
	 * The implementation comes from AddInsuranceDialog.getCompanySelectListener, and the company
	 * list click handler calls it with the name of the chosen company.
	 */
	public interface CompanySelectListener{
		public void CompanySelect(String companyName);
	}
}
