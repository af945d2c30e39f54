/*
 * Lets the user enter compulsory and commercial car insurance for a vehicle passed in by intent,
 * with each kind on its own fragment page in a ViewPager kept in step with a radio group. On
 * creation it binds the views, builds both pages, requests the list of insurers (later exposed
 * through getCoverCompanyData) and reads the vehicle bean from the intent. Saving validates both
 * pages, builds one InstanceInfoBean per filled page and sends them together in one request.
 * Replies arrive on the shared handler. It either fills the insurer list, reports a failure, or on
 * success returns RESULT_OK, closes the page and posts a CarRefreshEvent.
 */
package com.calvolia.mscapp.carlife.newpackage.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.basebean.CompanyModel;
import com.calvolia.mscapp.carlife.basebean.TypeBean;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.http.HomeHttp;
import com.calvolia.mscapp.carlife.http.OkHttpUtils;
import com.calvolia.mscapp.carlife.http.PersonHttp;
import com.calvolia.mscapp.carlife.newpackage.adapter.MyInsuranceViewPagerAdapter;
import com.calvolia.mscapp.carlife.newpackage.fragment.insurance.CommercialFragment;
import com.calvolia.mscapp.carlife.newpackage.fragment.insurance.CompulsoryFragment;
import com.calvolia.mscapp.carlife.newpackage.utils.eventbus.CarRefreshEvent;
import com.calvolia.mscapp.carlife.personal.bean.CamsDiccontentBean;
import com.calvolia.mscapp.carlife.personal.bean.InstanceDataBean;
import com.calvolia.mscapp.carlife.personal.bean.InstanceInfoBean;
import com.calvolia.mscapp.carlife.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddInsuranceActivity extends FragmentActivity {
    private CompulsoryFragment compulsoryFragment=null;
    private CommercialFragment commercialFragment=null;
    private MyInsuranceViewPagerAdapter adapter=null;
    private List<Fragment> fragmentList=null;
    @Bind(R.id.title) TextView  tvTitle;
    @Bind(R.id.personal_ceter_back_iv) ImageView  personalCeterBackIv;
    @Bind(R.id.rb_compulsory_insurance) RadioButton  rbCompulsoryInsurance;
    @Bind(R.id.rb_commercial_insurance)  RadioButton rbCommercialInsurance;
    @Bind(R.id.view_pager)  ViewPager viewPager;
    @Bind(R.id.ib_save)  ImageButton  ibSave;
    @Bind(R.id.rg_navigation)    RadioGroup  rgNavigation;
    private InstanceDataBean dataBean=null;
    private Activity mContext=null;
    /**
     * Set by inspectTextIsLegal to true when that page's expiry time and insurer are both blank.
     * addInsurance reads them right after validation to decide which pages to save, so they only
     * reflect the latest validation pass.
     */
    private boolean compulsoryFlag=false;
    private boolean commercialFlag=false;
    private List<InstanceInfoBean> mInstanceInfoBeanList=null;
    private String stoidString="";
    private PersonHttp personHttp=null;
    private String mOther_insurance="";
    public static final int COMPULSORY_TYPE =0;
    public static final int COMMERCIAL_TYPE=1;

    /**
     * Stays null until a handler message with what 100 is processed, and is rebuilt from scratch
     * each time one is.
     */
    private ArrayList<TypeBean> mList;

    private  void  insuaranceSuccessCCH(){
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_insurance);
        // Must run before the init methods below, because they all dereference the bound views.
        ButterKnife.bind(this);
        mContext=this;
        initTitle();
        initViewPager();
        initViewGroup();
        // Runs after initTitle, so the title text it sends is already set.
        cch();
        initLisenter();
        // This opens a loading dialog; it is closed when message 100 or 17 arrives.
        getCoverCompanyDataFromServer();
        // The vehicle bean is only needed at save time, so reading it last is enough.
        getIntentData();

    }

    /**
     * 获取承保公司的数据成功返回的数据
     * @param msg
     */
    private void fillCoverCompanyData(Message msg) {
     try{
         // Closing the dialog before the cast means a failed cast, which the catch swallows, still
         // leaves no dialog open.
         DialogUtils.closeLoadingDialog(this);
         List<CamsDiccontentBean> list= (List<CamsDiccontentBean>) msg.obj;
         this.mList=new ArrayList<>();
         for (int i=0;i<list.size();i++){
            // The TypeBean index is the insurer's position in the server list, so the first
            // insurer gets 0.
            mList.add(new TypeBean(i, list.get(i).getDiccname(), list.get(i).getDicid()));
             CompanyModel companyModel=new CompanyModel();
             companyModel.setCompanyName(list.get(i).getDiccname());
             companyModel.setCompanyId(list.get(i).getDicid());
             companyModel.setCompanyValue(list.get(i).getDicvalue());
         }
     }catch (Exception e){
         e.printStackTrace();
     }
    }

    /**
     * 获取上个页面传递过来的数据
     */
    private void getIntentData() {
        try{
            Intent intent=getIntent();
            // A missing "carbean" extra leaves dataBean null, and addInsurance then returns
            // without sending anything.
            dataBean= (InstanceDataBean) intent.getSerializableExtra("carbean");
            mOther_insurance=intent.getStringExtra("other_insurance");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 从服务器端获取承保公司的数据
     */
    private void getCoverCompanyDataFromServer() {
        DialogUtils.createLoadingDialog(this,"正在加载");
        HomeHttp homeHttp=new HomeHttp(this);
        // The reply is delivered to handler, where what 100 carries the insurer list.
        homeHttp.getCamsdicContentAll(handler);
    }

    private void initLisenter() {
     try{
         viewPager.setOnTouchListener(new View.OnTouchListener() {
             @Override
             public boolean onTouch(View v, MotionEvent event) {
                 InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                 View focus = getCurrentFocus();
                 if (focus == null) {
                     return false;
                 }
                 // Returns true, consuming the touch, only when the keyboard was actually hidden,
                 // so that touch does not reach the pager. With no focused view the touch passes
                 // through untouched.
                 return mInputMethodManager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
             }
         });
     }catch (Exception e){
         e.printStackTrace();
     }
    }

    private void cch() {
       try{
           OkHttpUtils mOkHttpUtils=new OkHttpUtils(this);
           HashMap<String,String> mCchMap=new HashMap<>();
           mCchMap.put("nodeCoding","PA008020");
           // The contact value is the current title text followed by "§NULL".
           mCchMap.put("contact",tvTitle.getText().toString()+"§"+"NULL");
           mOkHttpUtils.okHttpNoCallPost("http://service.example/WebContent/CCHServlet","CCH",mCchMap);
       }catch (Exception e){
           e.printStackTrace();
       }
    }

    private void initViewGroup() {
        try{
            rgNavigation.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                    // The radio ids map to pages 0 and 1, which matches the order in which
                    // initViewPager adds the compulsory and commercial fragments.
                    switch (checkedId){
                        case R.id.rb_compulsory_insurance:
                            viewPager.setCurrentItem(0);
                            break;
                        case R.id.rb_commercial_insurance:
                            viewPager.setCurrentItem(1);
                            break;
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void initViewPager() {
        try{
            // The null checks keep the same fragments and adapter if this is called again.
            // Clearing the list first keeps it at exactly two entries instead of accumulating
            // duplicates.
            if (fragmentList==null)
                fragmentList=new ArrayList<>();
            fragmentList.clear();
            if(compulsoryFragment==null){
                compulsoryFragment=new CompulsoryFragment();
            }
            if(commercialFragment==null){
                commercialFragment=new CommercialFragment();
            }
            fragmentList.add(compulsoryFragment);
            fragmentList.add(commercialFragment);
            if (adapter==null)
                adapter=new MyInsuranceViewPagerAdapter(getSupportFragmentManager(),fragmentList);
            viewPager.setAdapter(adapter);
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Mirrors the radio group listener in the other direction, so a swipe also
                    // updates the checked button.
                    switch (position){
                        case 0:
                            rbCompulsoryInsurance.setChecked(true);
                            break;
                        case 1:
                            rbCommercialInsurance.setChecked(true);
                            break;
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    private void initTitle() {
        try{
            tvTitle.setText("添加车险");
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @OnClick({R.id.personal_ceter_back_iv,R.id.ib_save})
    public void viewClick(View v){
        try{
            // The two ids are the ones the binder wires to this method.
            switch (v.getId()){
                case R.id.personal_ceter_back_iv:
                    AddInsuranceActivity.this.finish();
                    break;
                case R.id.ib_save:
                    addInsurance();
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    //保存车险信息
    private void addInsurance() {
      try{
          boolean isEmpty=expirationTimeAndCoverCompanyIsEmpty();//交强险和商业险中，只要有一个符合下一步操作的要求，就可以进行下一步的保存的或者是发送请求的操作
          // The missing-vehicle case returns with no message. The validation case has already
          // shown its own toast.
          if (isEmpty||dataBean==null){
              return;
          }
          personHttp=new PersonHttp(mContext);
          // A fresh list per save keeps beans from an earlier attempt from being resent. The flags
          // read below were set by the validation call above, so that call must come first.
          mInstanceInfoBeanList=new ArrayList<>();
          mInstanceInfoBeanList.clear();
          if (!compulsoryFlag){//交强险有值，执行save操作
              saveInsuranceData(AddInsuranceActivity.COMPULSORY_TYPE);
          }
          if(!commercialFlag){
              saveInsuranceData(AddInsuranceActivity.COMMERCIAL_TYPE);
          }
          // The list can still be empty if both saveInsuranceData branches threw inside their try
          // blocks. In that case no dialog is opened and no request is sent.
          if (mInstanceInfoBeanList!=null&&!mInstanceInfoBeanList.isEmpty()){
              DialogUtils.createLoadingDialog(mContext,"正在加载");
              personHttp.setAddCar(handler,mInstanceInfoBeanList);
          }

      }catch (Exception e){
          e.printStackTrace();
      }
    }
    /**
     * <p>保存保险信息</p>
     */
    public void  saveInsuranceData(int type){
        // Each branch reads one page's fields, passes the expiry time through changeHour_24To23
        // and appends the bean to mInstanceInfoBeanList. That list must already exist, which
        // addInsurance ensures. An exception inside a branch skips only that bean.
        switch (type){
            case COMPULSORY_TYPE:
                try{
                    InstanceInfoBean reBeanCompulsory=new InstanceInfoBean();
                    String expirationTimeCompulsory=changeHour_24To23(compulsoryFragment.getTvExpirationTime().getText().toString());
                    reBeanCompulsory.setEndDate(expirationTimeCompulsory);//交强险到期时间
                    reBeanCompulsory.setCompanyCode(compulsoryFragment.getStrongNo().get("compulsory"));
                    reBeanCompulsory.setCompanyName(compulsoryFragment.getTvCoverCompany().getText().toString());//交强险投保公司
                    // stoidString is never reassigned in this class, so every bean gets its
                    // initial value as id.
                    reBeanCompulsory.setId(stoidString);
                    reBeanCompulsory.setLicenseNo(dataBean.getLicenseNo());//车牌号
                    reBeanCompulsory.setPolicyNo(compulsoryFragment.getEtPolicyNumber().getText().toString());//交强险保单号
                    reBeanCompulsory.setRiskCode("0507");//交强险的标示码
                    reBeanCompulsory.setRiskName("交强险");//险种名称
                    reBeanCompulsory.setVehicleId(dataBean.getVehicleId()); //车辆标识
                    mInstanceInfoBeanList.add(reBeanCompulsory);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case COMMERCIAL_TYPE:
                try{
                    InstanceInfoBean reBeanCommercial=new InstanceInfoBean();
                    String expirationTimeCommercial=changeHour_24To23(commercialFragment.getTvExpirationTime().getText().toString());
                    reBeanCommercial.setEndDate(expirationTimeCommercial);//商业险到期时间
                    reBeanCommercial.setCompanyCode(commercialFragment.getStrongNo().get("commercial"));
                    reBeanCommercial.setCompanyName(commercialFragment.getTvCoverCompany().getText().toString());//商业险投保公司
                    reBeanCommercial.setId(stoidString);
                    reBeanCommercial.setLicenseNo(dataBean.getLicenseNo());//车牌号
                    reBeanCommercial.setPolicyNo(commercialFragment.getEtPolicyNumber().getText().toString());//商业险保单号
                    reBeanCommercial.setRiskCode("0528");//商业险的标示码
                    reBeanCommercial.setRiskName("商业险");//险种名称
                    reBeanCommercial.setVehicleId(dataBean.getVehicleId()); //车辆标识
                    mInstanceInfoBeanList.add(reBeanCommercial);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * <p>保险到期及投保公司的值是否不为空</p>
     * @return
     */
    private boolean expirationTimeAndCoverCompanyIsEmpty() {
       // Returns true, meaning the save should stop, in two cases: both pages are blank (shows a
       // toast), or either page is partly filled. Both checks run before either test, so both
       // flags are updated and both pages may show their own toast. Example: compulsory fully
       // filled and commercial blank gives true from both checks, compulsoryFlag false and
       // commercialFlag true, so this returns false and only compulsory is saved.
       try{
           boolean compulsoryIsEmpty=inspectTextIsLegal(compulsoryFragment.getTvExpirationTime(),compulsoryFragment.getTvCoverCompany(),AddInsuranceActivity.COMPULSORY_TYPE);
           boolean commercialIsEmpty=inspectTextIsLegal(commercialFragment.getTvExpirationTime(),commercialFragment.getTvCoverCompany(),AddInsuranceActivity.COMMERCIAL_TYPE);
           if (compulsoryFlag&&commercialFlag){
               ToastUtils.showMessage(mContext,"交强险和商业险信息不能都为空");
               return true;
           }
           if (!compulsoryIsEmpty||!commercialIsEmpty){
               return true;
           }
       }catch (Exception e){
           e.printStackTrace();
       }

        // Also reached after a caught exception, which lets the save proceed.
        return false;
    }
    //获取承保公司的数据
    public  ArrayList<TypeBean> getCoverCompanyData(){
        // Returns null until the insurer list has arrived.
        return mList;
    }
    /**
     * 检查及其到期时间和投保公司的字段是否为空
     * @param tvExpirationTime
     * @param tvCoverCompany
     * @param type 决定时间上的判断
     * @return
     */
    public boolean inspectTextIsLegal(TextView tvExpirationTime, TextView tvCoverCompany, int type){
        // Returns false with a toast only when exactly one of the two fields is filled. Both
        // filled or both blank return true, and only the both-blank case sets the page's flag.
        // Example: expiry blank with an insurer chosen gives flag false, the "expiry time cannot
        // be empty" toast and a false result.
        switch (type){
            case COMPULSORY_TYPE:
                try{

                    if (TextUtils.isEmpty(tvExpirationTime.getText().toString())&&TextUtils.isEmpty(tvCoverCompany.getText().toString()))
                        compulsoryFlag=true;
                    else
                        compulsoryFlag=false;
                    if (TextUtils.isEmpty(tvExpirationTime.getText().toString())&&!TextUtils.isEmpty(tvCoverCompany.getText().toString())){
                        ToastUtils.showMessage(mContext,"交强险到期时间不能为空");
                        return false;
                    } else if (!TextUtils.isEmpty(tvExpirationTime.getText().toString())&&TextUtils.isEmpty(tvCoverCompany.getText().toString())){
                        ToastUtils.showMessage(mContext,"交强险投保保险公司不能为空");
                        return false;
                    }
                    return true;
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case COMMERCIAL_TYPE:
                try{
                    if (TextUtils.isEmpty(tvExpirationTime.getText().toString())&&TextUtils.isEmpty(tvCoverCompany.getText().toString()))
                        commercialFlag=true;
                    else
                        commercialFlag=false;
                    if (TextUtils.isEmpty(tvExpirationTime.getText().toString()) && !TextUtils.isEmpty(tvCoverCompany.getText().toString())){
                        ToastUtils.showMessage(mContext,"商业险到期时间不能为空");
                        return false;
                    }else if (!TextUtils.isEmpty(tvExpirationTime.getText().toString()) && TextUtils.isEmpty(tvCoverCompany.getText().toString())){
                        ToastUtils.showMessage(mContext,"商业险投保保险公司不能为空");
                        return false;
                    }
                    return true;
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
        }
        // Reached only for an unknown type or after a caught exception.
        return true;
    }
    private Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Note that the failure branch also closes the loading dialog.
            super.handleMessage(msg);
            try{
                // Messages come from the insurer-list request (100) and the save request
                // (ADDINSURANCESUCCESS). Macro.CODEFAILED covers failures of both.
                switch (msg.what){
                    case Macro.CODEFAILED:
                        DialogUtils.closeLoadingDialog(mContext);
                        ToastUtils.showMessage(mContext,"服务器请求数据失败,请稍后再试!");
                        break;
                    case 100:
                        fillCoverCompanyData(msg);
                        break;
                    case Macro.ADDINSURANCESUCCESS:
                        insuaranceSuccessCCH();
                        MobclickAgent.onEvent(mContext, "edit_car_insurance_save");
                        //添加爱车成功之后关闭当前页面
                        setResult(RESULT_OK);
                        finish();
                        // finish only schedules the close, so this post still runs while the
                        // activity is being torn down.
                        EventBus.getDefault().post(new CarRefreshEvent());
                        break;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };
    /**
     * Keeps the text up to and including the first space. If the number between that space and the
     * first colon is 24, it replaces the rest with "23:59:59". Example: "D 24:00:00" becomes "D
     * 23:59:59", while "D 09:30:00" is returned unchanged. Text without a colon makes substring
     * throw, and the input is returned as it was. A null input is returned as null.
     */
    private String changeHour_24To23(String date) {
        try {
            int start = date.indexOf(" ");
            int end = date.indexOf(":");
            String temp = date.substring(start + 1, end);
            if (Integer.valueOf(temp) == 24) {
                date = date.substring(0, start + 1) + "23:59:59";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

}
