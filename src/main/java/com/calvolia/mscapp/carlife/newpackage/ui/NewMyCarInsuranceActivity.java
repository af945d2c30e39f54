/*
 * Shows one car's traffic violations and insurance policies as two tabs on a single screen.
 * `onCreate` binds views, then `initDate` reads the launch extras: the car bean, the two
 * violation-payment URLs, and an optional push type that swaps in a cached car. `initView` then
 * chooses a tab from the title extra. The violation tab feeds records to a list adapter. The
 * insurance tab feeds the policy list to a RecyclerView through `initRecyclerView`. Later changes
 * arrive through `handler` messages, which come from `PersonHttp` calls, through `onOkHttpSuccess`
 * keyed by action name, and through `onActivityResult`. All of these update the shared `dataBean`,
 * `mInstanceInfoBeanList` and `mLicenseNo`.
 */
package com.calvolia.mscapp.carlife.newpackage.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.adapter.IllegaAdapter;
import com.calvolia.mscapp.carlife.adapter.NewMyCarInsuranceAdapter;
import com.calvolia.mscapp.carlife.base.BaseActivity;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.base.UrlConfig;
import com.calvolia.mscapp.carlife.basebean.SearchInsuranceTel;
import com.calvolia.mscapp.carlife.baseutil.ActivityUtil;
import com.calvolia.mscapp.carlife.baseutil.Cost;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.baseutil.StringUtil;
import com.calvolia.mscapp.carlife.basewidget.DialogShow;
import com.calvolia.mscapp.carlife.basewidget.ScrollListView;
import com.calvolia.mscapp.carlife.checkrule.bean.CheckRuleModel;
import com.calvolia.mscapp.carlife.http.PersonHttp;
import com.calvolia.mscapp.carlife.newpackage.bean.ElectronicInsuranceBean;
import com.calvolia.mscapp.carlife.newpackage.map.ToastUtil;
import com.calvolia.mscapp.carlife.newpackage.utils.CCHUtil;
import com.calvolia.mscapp.carlife.newpackage.utils.SystemUtil;
import com.calvolia.mscapp.carlife.newpackage.view.CommonX5WebViewActivity;
import com.calvolia.mscapp.carlife.personal.bean.InstanceDataBean;
import com.calvolia.mscapp.carlife.personal.bean.InstanceInfoBean;
import com.calvolia.mscapp.carlife.personalview.PAMCEditCarInsuranceActivity;
import com.calvolia.mscapp.carlife.ui.activity.insurance.manager.InsuranceManagerActivity;
import com.calvolia.mscapp.carlife.utils.DES;
import com.calvolia.mscapp.carlife.utils.MyCommonUtils;
import com.calvolia.mscapp.carlife.utils.PreferenceUtil;
import com.calvolia.mscapp.carlife.utils.Security;
import com.calvolia.mscapp.carlife.utils.ToastUtils;
import com.calvolia.mscapp.carlife.web.CheckRuleWebViewActivity;
import com.calvolia.mscapp.carlife.web.WebTouBaoActivity;
import com.calvolia.mscapp.carlife.web.WebViewActivity;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 保险和违章页面
 */
public class NewMyCarInsuranceActivity extends BaseActivity implements IllegaAdapter.Violation_payListener {

    @Bind(R.id.iv_title_back)   //返回键
            ImageView mIvTitleBack;
    @Bind(R.id.title)
    TextView mTitle;            //标题
    @Bind(R.id.iv_more_car)
    ImageView mIvMoreCar;       //更多车辆

    /**
     * Shows the plate number that `initDate` copies from the car bean.
     */
    @Bind(R.id.car_lisence)
    TextView mCarLisence;
    @Bind(R.id.tv_my_car_weizhang)  //违章文字
            TextView mTvMyCarWeizhang;
    /**
     * The underline and text colour of the two tab headers show which tab is active. The two state
     * methods switch them as a pair.
     */
    @Bind(R.id.line_weizhang)       //违章下面划线
            RelativeLayout mLineWeizhang;
    @Bind(R.id.tv_my_car_chexian)   //车险文字
            TextView mTvMyCarChexian;
    @Bind(R.id.line_chexian)        //车险下面划线
            RelativeLayout mLineChexian;

    @Bind(R.id.ll_car_my_chexian)   //车险的整个线性布局
            LinearLayout mLlCarMyChexian;
    @Bind(R.id.ll_car_my_weizhang)  //违章的整个线性布局
            LinearLayout mLlCarMyWeizhang;
    @Bind(R.id.new_my_weizhang)     //外层违章布局
            LinearLayout mNewMyWeizhang;
    @Bind(R.id.new_my_chexian)      //外层车险布局
            LinearLayout mNewMyChexian;
    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerview;

    @Bind(R.id.recyclerView_title) //保险list标题布局
            RelativeLayout mRecyclerViewTitle;

    @Bind(R.id.iv_jsq)             //计算器图标，跳转买车险
            ImageView mIvJsq;
    //违章list
    @Bind(R.id.new_fl_weizhang)
    FrameLayout myIllegaPagefl;
    /**
     * Gets an adapter only when the car has violation records. Otherwise it keeps whatever adapter
     * it had before.
     */
    @Bind(R.id.home_person_mycar_Illega_page_lv)
    ScrollListView myIllegaNonePagelv;
    //----------------------------------车险-----------------------------------
    @Bind(R.id.tv_shangyexian_num)  //商业险单号
            TextView mTvShangyexianNum;
    @Bind(R.id.tv_shangyexian_time) //商业险到期日
            TextView mTvShangyexianTime;
    @Bind(R.id.tv_jiaoqiangxian_num)    //交强险单号
            TextView mTvJiaoqiangxianNum;
    @Bind(R.id.tv_jiaoqiangxian_time)   //交强险到期时间
            TextView mTvJiaoqiangxianTime;
    /**
     * Declared as a `LinearLayout`, so the layout widget with this id must be one for the cast in
     * `bind` to succeed.
     */
    @Bind(R.id.rl_edit_my_chexian)  //修改我的车险保单
            LinearLayout mRlEditMyChexian;
    @Bind(R.id.ll_sy_insurance)     //我有商业保险
    LinearLayout mLlSyInsurance;
    @Bind(R.id.ll_jq_insurance)     //我有交强险
    LinearLayout mLlJqInsurance;
    /**
     * Visible whenever the current car has no policy. The recycler title is always toggled the
     * opposite way.
     */
    @Bind(R.id.ll_no_baodan_all)    //当没有一个保单生效 的页面
            LinearLayout mLlNoBaodanAll;

    /**
     * Starts as the launch intent and is then overwritten by every navigation below. Code that
     * needs the original extras must call `getIntent()` instead, as `initView` does.
     */
    private Intent intent;          //通用intent
    private IllegaAdapter adapter;
    /**
     * Filled only from the car bean's violation records in `setWeizhangState`.
     * `onClickViolation_pay` indexes it by list position, so it must match the adapter's list.
     */
    private List<CheckRuleModel> checkRuleModels;

    /**
     * Replaced by the push-matched car in `initDate`, by the first search result in the handler,
     * and by returned data in `onActivityResult`.
     */
    private InstanceDataBean dataBean;  //从上一页面传过来的车辆信息bean
    private NewMyCarInsuranceAdapter mNewMyCarInsuranceAdapter; //保险的适配器
    /**
     * The same list instance is handed to the insurance adapter. The handler clears and refills it
     * in place so that `notifyDataSetChanged` shows the new content. Only `initRecyclerView` swaps
     * in a different list.
     */
    private List<InstanceInfoBean> mInstanceInfoBeanList;   //保险的列表
    /**
     * An empty map sent as the body of the insurance-manager lookup.
     */
    private Map<String, String> mCchMap;

    private PersonHttp mPersonHttp;
    /**
     * Stays null when no car bean was resolved. The sunshine-customer check then does nothing,
     * because it requires a 7-character plate.
     */
    private String mLicenseNo;                              //车牌号

    /**
     * Any editor started with this code returns here. A RESULT_OK result reloads the car's
     * policies by plate.
     */
    private int NewAddOrEditBaoDan = 12569;    //用户请求回调是修改或者增加了保单，然后刷新页面 (FragmentActivity takes 16-bit request codes only)
    /**
     * A result with this request code and RESULT_OK replaces the car bean with the returned `data`
     * extra and rebuilds the policy list.
     */
    private int requset = 1;
    private String violationPayUrl;             //违章的代缴地址
    private String violationPayOrderListUrl;             //代缴记录的地址

    /**
     * Runs after `onClick(View)` for the three rows listed, so it sees the click after the main
     * dispatch has already acted.
     */
    @OnClick({R.id.ll_buy_insurance, R.id.ll_sunshine_user, R.id.ll_add_other_insurance})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_buy_insurance:
                break;
            case R.id.ll_sunshine_user:
                break;
            case R.id.ll_add_other_insurance:
                break;
        }
    }

    @Bind(R.id.tv_wdwz_djjl)
    TextView tvDJJL;
    @Bind(R.id.tv_wdwz_djjl2)
    TextView tvDJJL2;

    /**
     * The order matters. Views must be bound before `initDate`, which sets visibility on `tvDJJL`
     * and text on `mCarLisence`. `initDate` must finish before `initView`, because the tab setup
     * reads `dataBean` and the payment URLs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_car_insurance);
        ButterKnife.bind(this);
        ActivityUtil.pushActivtity(this);
        initDate();
        initView();
    }

    /**
     * Reads the launch extras and resolves `dataBean`. When the push type is present, it replaces
     * the passed bean with the car whose plate matches `licenseNo` in the cached car list.
     */
    private void initDate() {
        mPersonHttp = new PersonHttp(this);
        intent = getIntent();
        String type = intent.getStringExtra("type");
        String licenseNo = intent.getStringExtra("licenseNo");
        violationPayUrl = intent.getStringExtra("violationPayUrl");
        violationPayOrderListUrl = intent.getStringExtra("violationPayOrderListUrl");
        dataBean = (InstanceDataBean) intent.getSerializableExtra("data"); //bean对象

        // This is only a provisional visibility. `setWeizhangState` decides again between this
        // link and `tvDJJL2` based on whether records exist.
        if (TextUtils.isEmpty(violationPayOrderListUrl)) {
            tvDJJL.setVisibility(View.GONE);
        } else {
            tvDJJL.setVisibility(View.VISIBLE);
        }

        if (tvDJJL.getVisibility() == View.VISIBLE){

        }
        // Both payment-record links open the same web page. Each checks the list URL again at
        // click time, so a click with no URL does nothing.
        tvDJJL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(violationPayOrderListUrl)) {
                    intent = new Intent(NewMyCarInsuranceActivity.this, WebViewActivity.class);
                    intent.putExtra("url", violationPayOrderListUrl);
                    intent.putExtra("title_name", "代缴记录");
                    startActivity(intent);
                }
            }
        });
        tvDJJL2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(violationPayOrderListUrl)) {
                    intent = new Intent(NewMyCarInsuranceActivity.this, WebViewActivity.class);
                    intent.putExtra("url", violationPayOrderListUrl);
                    intent.putExtra("title_name", "代缴记录");
                    startActivity(intent);
                }
            }
        });

        //jpush 点击
        InstanceDataBean jpush_dataBean = null;
        // Only a JSON syntax error in the cached list is caught here. It closes the screen.
        try {
            if (!TextUtils.isEmpty(type)) {
                if (type.equals("JPush_News")) {
                    String carlist_data = PreferenceUtil.getInstance(this).getString("carlist_data", "");
                    // `finish()` only schedules the close, so the lookup below still runs after
                    // the toast.
                    if (TextUtils.isEmpty(carlist_data)) {
                        ToastUtils.showMessage(this, "该车未绑定，添加绑定可体验消息提醒服务");
                        finish();
                    }
                    ArrayList<InstanceDataBean> carbean = (ArrayList<InstanceDataBean>) mOkHttpGson.fromJson(carlist_data, new TypeToken<List<InstanceDataBean>>() {
                    }.getType());
                    if (carbean != null) {
                        for (int i = 0; i < carbean.size(); i++) {
                            InstanceDataBean temp = carbean.get(i);
                            String temp_licenseNo = temp.getLicenseNo();
                            // If several cached cars share the plate, the last one in the list
                            // wins.
                            if (temp_licenseNo.equals(licenseNo))
                                jpush_dataBean = temp;
                        }
                    } else {
                        ToastUtils.showMessage(this, "该车未绑定，添加绑定可体验消息提醒服务");
                        finish();
                    }
                    if (jpush_dataBean == null) {
                        ToastUtils.showMessage(this, "该车未绑定，添加绑定可体验消息提醒服务");
                        finish();
                    } else {
                        dataBean = jpush_dataBean;
                    }
                }
            }

        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            finish();
        }
        // If no bean was found, the plate text keeps its layout default and `mLicenseNo` stays
        // null.
        if (dataBean != null) {
            mLicenseNo = dataBean.getLicenseNo();
            mCarLisence.setText(mLicenseNo);
        }
    }

    //保险列表
    private void initRecyclerView() {
        // Requires a non-null `dataBean`. A missing or empty insurance list becomes a new empty
        // list, so the adapter and the handler's later `clear()` always have a list to work on.
        // For example, an empty list shows the no-policy panel and hides the title.
        if (dataBean.getInsuranceInfo() == null || dataBean.getInsuranceInfo().size() < 1) {   //接口不返回insuranceInfo字段就代表没保险
            mInstanceInfoBeanList = new ArrayList<>();  //设置空
            mLlNoBaodanAll.setVisibility(View.VISIBLE);
            mRecyclerViewTitle.setVisibility(View.GONE);
        } else {
            mInstanceInfoBeanList = dataBean.getInsuranceInfo();
            mLlNoBaodanAll.setVisibility(View.GONE);
            mRecyclerViewTitle.setVisibility(View.VISIBLE);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerview.setLayoutManager(linearLayoutManager);
        // A new adapter and layout manager are created on every call. Any earlier adapter is
        // dropped together with its list.
        mNewMyCarInsuranceAdapter = new NewMyCarInsuranceAdapter(this, this, mInstanceInfoBeanList);
        mRecyclerview.setAdapter(mNewMyCarInsuranceAdapter);
    }


    /**
     * The title extra picks the tab. The violations value selects violations, and the insurance
     * value selects insurance. An empty title defaults to violations. Any other non-empty value
     * leaves both tabs unset.
     */
    private void initView() {
        mIvTitleBack.setVisibility(View.VISIBLE);
        mIvMoreCar.setVisibility(View.GONE);
        String title = getIntent().getStringExtra("title");
        try {
            if (!TextUtils.isEmpty(title)) { //跳转不同的页面
                if (title.equals("违章")) {
                    setWeizhangState();
                    // Sends a page-view event with its code and label. The insurance branch below
                    // sends its own code.
                    CCHUtil.instance.cch(mOkHttpUtils, "PA008002", "", "我的违章§NULL");
                } else if (title.equals("车险")) {
                    setChexianState();
                    CCHUtil.instance.cch(mOkHttpUtils, "PA008004", "", "我的车险§NULL");
                }
            } else {    //不传title默认是违章的页面
                setWeizhangState();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //违章页面
    private void setWeizhangState() {
        mTitle.setText("我的违章");
        mTvMyCarWeizhang.setTextColor(this.getResources().getColor(R.color.common_blue));
        mLineWeizhang.setVisibility(View.VISIBLE);
        myIllegaPagefl.setVisibility(View.VISIBLE);

        mNewMyChexian.setVisibility(View.GONE);
        mTvMyCarChexian.setTextColor(this.getResources().getColor(R.color.common_text_color));
        mLineChexian.setVisibility(View.GONE);

        if (dataBean != null && dataBean.getViolation() != null && dataBean.getViolation().getRecords() != null) {
            checkRuleModels = dataBean.getViolation().getRecords();
        }

        // With records, the list is shown and its pay buttons appear only when a page-wide payment
        // URL exists. The payment-record link moves to `tvDJJL2` below the list. Without records,
        // only `tvDJJL` can appear. For example, three records and a list URL give `tvDJJL` GONE
        // and `tvDJJL2` VISIBLE.
        if (checkRuleModels != null && !checkRuleModels.isEmpty()) {
            adapter = new IllegaAdapter(this, checkRuleModels);
            adapter.setViolation_payListener(this);
            myIllegaNonePagelv.setAdapter(adapter);
            if (TextUtils.isEmpty(violationPayUrl)){
                adapter.setIsShowWeiZhang(false);
            }else {
                adapter.setIsShowWeiZhang(true);
            }
            tvDJJL.setVisibility(View.GONE);
            if (TextUtils.isEmpty(violationPayOrderListUrl)) {
                tvDJJL2.setVisibility(View.GONE);
            } else {
                tvDJJL2.setVisibility(View.VISIBLE);
            }
        } else {
            tvDJJL2.setVisibility(View.GONE);
            if (TextUtils.isEmpty(violationPayOrderListUrl)) {
                tvDJJL.setVisibility(View.GONE);
            } else {
                tvDJJL.setVisibility(View.VISIBLE);
            }
            mNewMyWeizhang.setVisibility(View.VISIBLE);
            myIllegaPagefl.setVisibility(View.GONE);
        }

    }

    //车险页面
    private void setChexianState() {
        mTitle.setText("我的车险");
        mNewMyChexian.setVisibility(View.VISIBLE);
        mTvMyCarChexian.setTextColor(this.getResources().getColor(R.color.common_blue));
        mLineChexian.setVisibility(View.VISIBLE);


        mNewMyWeizhang.setVisibility(View.GONE);
        mTvMyCarWeizhang.setTextColor(this.getResources().getColor(R.color.common_text_color));
        mLineWeizhang.setVisibility(View.GONE);
        myIllegaPagefl.setVisibility(View.GONE);

        initRecyclerView();
    }

    /**
     * Dispatches by view id for the tab rows, the purchase and editor rows, and the calculator
     * icon. The binder calls it with the clicked view.
     */
    @OnClick({R.id.ll_car_my_chexian, R.id.ll_car_my_weizhang, R.id.ll_buy_insurance, R.id.ll_sunshine_user, R.id.ll_add_other_insurance, R.id.iv_jsq, R.id.ll_jq_insurance, R.id.ll_sy_insurance})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_car_my_chexian://车险
                setChexianState();
                break;
            case R.id.ll_sunshine_user://车险的-老客户认证
                ZhugeSDK.getInstance().track(this, "首页_车辆服务_我的车险_我是阳光客户");
                // The check runs only for a plate of exactly 7 characters that passes
                // `StringUtil.matcherCarNum`. Otherwise the click is tracked and nothing else
                // happens. `PersonHttp` posts its reply to `handler`.
                if (!TextUtils.isEmpty(mLicenseNo) && mLicenseNo.length() == 7 && StringUtil.matcherCarNum(mLicenseNo)) {
                    DialogUtils.createLoadingDialog(this, "正在加载");
                    mPersonHttp.selectCarFromNum(handler, mLicenseNo);
                }

                break;
            case R.id.ll_add_other_insurance://车险的-我在其他公司承保
                ZhugeSDK.getInstance().track(this, "首页_车辆服务_我的车险_我在其他公司承保，完善保险信息");
                intent = new Intent(this, AddInsuranceActivity.class);
                // The editor receives the whole car bean. On RESULT_OK it comes back through
                // `NewAddOrEditBaoDan` and triggers a reload by plate.
                intent.putExtra("carbean", dataBean);
                intent.putExtra("typeFrom", "otherCompany");
                intent.putExtra("other_insurance", "我在其他公司承保");
                startActivityForResult(intent, NewAddOrEditBaoDan);
                break;
            case R.id.ll_jq_insurance://我有交强险
                intent = new Intent(this, PAMCEditCarInsuranceActivity.class);
                intent.putExtra("carbean", dataBean);
                intent.putExtra("insuranceType", "交强险");
                startActivityForResult(intent, NewAddOrEditBaoDan);
                break;

            case R.id.ll_sy_insurance://我有商业险
                intent = new Intent(this, PAMCEditCarInsuranceActivity.class);
                intent.putExtra("carbean", dataBean);
                intent.putExtra("insuranceType", "商业险");
                startActivityForResult(intent, NewAddOrEditBaoDan);
                break;
            case R.id.ll_car_my_weizhang://违章
                setWeizhangState();
                break;
            case R.id.ll_buy_insurance:
                mCchMap = new HashMap<>();
                // The reply comes back to `onOkHttpSuccess` under the action name passed here.
                mOkHttpUtils.okHttpPost("http://service.example:18686/rest/car/through/searchInsuranceTel", "保险经理", mCchMap);
                break;

            case R.id.iv_jsq://跳转买车险页面
                MobclickAgent.onEvent(this, "butCar12earnings");
                // Uses the same target and extras as `h5BuyInsurance`, but records a different
                // analytics event.
                String url = UrlConfig.URL_BUY_INSURANCE;
                CCHUtil.instance.cch(mOkHttpUtils, "PA008022", "跳转成功", "买车险§NULL");
                intent = new Intent(this, WebTouBaoActivity.class);
                intent.putExtra("type", "HomeToWebTouBao");
                intent.putExtra("url", url);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Created on the thread that builds the activity, so message handling runs there and may touch
     * views. It drives the sunshine-customer flow: the lookup result, then the ID dialog, then
     * adding policies, then a reload by plate.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // After policies are added, the car is fetched again so the list shows them.
                case Macro.ADDINSURANCESUCCESS:
                    //查找数据成功
                    mPersonHttp.searchByLicenseNo(handler, mLicenseNo, "");
                    break;
                // A non-empty reply opens the ID-card dialog. A null or empty reply shows the
                // not-a-customer toast. Both send the same event.
                case Macro.SEARCHINSURANCESUC:
                    String message = (String) msg.obj;
                    if (message != null && !message.isEmpty()) {
                        //弹出确认对话框
                        CCHUtil.instance.cch(mOkHttpUtils, "PA008019", "", "车辆服务§NULL");
                        showRenZhenDialog(NewMyCarInsuranceActivity.this);
                    } else {
                        String toast_message = "对不起,您不是示例客户";
                        CCHUtil.instance.cch(mOkHttpUtils, "PA008019", "", "车辆服务§NULL");
                        Cost.toast(NewMyCarInsuranceActivity.this, toast_message);

                    }
                    break;
                case Macro.SEARCHINSURANCEFAI:
                    String toast_message = "对不起,您不是示例客户";
                    Cost.toast(NewMyCarInsuranceActivity.this, toast_message);
                    CCHUtil.instance.cch(mOkHttpUtils, "PA008019", "失败", "车辆服务§NULL");
                    break;
                // Takes the first car of the result as the new `dataBean` and refills the shared
                // list in place. It assumes `initRecyclerView` has already run, so that the list
                // and adapter exist.
                case Macro.searchByLicenseNoSUCCESS:  //是否有保险再取一次数据获取最新的
                    DialogUtils.closeLoadingDialog(NewMyCarInsuranceActivity.this);
                    List<InstanceDataBean> data = (ArrayList<InstanceDataBean>) msg.obj;
                    if (data == null || data.size() == 0) {
                        mLlNoBaodanAll.setVisibility(View.VISIBLE);
                        mRecyclerViewTitle.setVisibility(View.GONE);
                        // An empty result leaves both the old bean and the old list untouched.
                        // Only the panels change.
                        return;
                    }
                    mInstanceInfoBeanList.clear();
                    dataBean = data.get(0); //保存最新的对象
                    List<InstanceInfoBean> temDataKey = data.get(0).getInsuranceInfo();
                    // The list was already cleared, so the adapter now shows no rows.
                    if (temDataKey == null) {
                        mLlNoBaodanAll.setVisibility(View.VISIBLE);
                        mRecyclerViewTitle.setVisibility(View.GONE);
                        mNewMyCarInsuranceAdapter.notifyDataSetChanged();
                        return;
                    }
                    mInstanceInfoBeanList.addAll(temDataKey);
                    // The list cannot be null at this point. Its size alone decides which panel is
                    // shown.
                    if (mInstanceInfoBeanList != null && mInstanceInfoBeanList.size() > 0) {
                        mLlNoBaodanAll.setVisibility(View.GONE);
                        mRecyclerViewTitle.setVisibility(View.VISIBLE);
                    } else {
                        mLlNoBaodanAll.setVisibility(View.VISIBLE);
                        mRecyclerViewTitle.setVisibility(View.GONE);
                    }
                    mNewMyCarInsuranceAdapter.notifyDataSetChanged();
                    break;
                case Macro.searchByLicenseNoFAILED:
                    DialogUtils.closeLoadingDialog(NewMyCarInsuranceActivity.this);
                    break;

                case Macro.ISSUNSHINECARSUC:
                    ToastUtils.showMessage(NewMyCarInsuranceActivity.this, "已有保单信息，无需再次编辑");
                    break;
                // `beaninfo` is the same object as `dataBean`, so clearing its insurance info here
                // also clears it on the current bean before the editor opens.
                case Macro.ISSUNSHINECARFAI:
                    Intent intent2 = new Intent(NewMyCarInsuranceActivity.this, PAMCEditCarInsuranceActivity.class);
                    InstanceDataBean beaninfo = dataBean;
                    beaninfo.setInsuranceInfo(null);
                    intent2.putExtra("carbean", beaninfo);
                    startActivityForResult(intent2, NewAddOrEditBaoDan);
                    break;
            }
        }
    };

    /**
     * Asks for an ID-card number and posts it, together with the plate and app version, each
     * encrypted with `DES.urlEncrypt`. The `data` field of the response is decrypted. It is either
     * a failure text or a JSON array of policies, which becomes a list of `InstanceInfoBean` saved
     * through `setAddCar`.
     */
    private void showRenZhenDialog(Activity context) {
        View popView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.dialog_renzhen_instance_layout, null);
        ImageView back_iv = (ImageView) popView.findViewById(R.id.dialog_renzhen_back);
        ImageView cancle_iv = (ImageView) popView.findViewById(R.id.dialog_renzhen_cancle);
        ImageView insure_iv = (ImageView) popView.findViewById(R.id.dialog_renzhen_insure);
        final EditText editText = (EditText) popView.findViewById(R.id.dialog_renzhen_info_text);
        final Dialog dialog = DialogShow.showDialog(context, popView, Gravity.CENTER);
        cancle_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.cancel();
            }
        });
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.cancel();
            }
        });
        insure_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // This loading dialog is closed on network error, on the failure text, and on an
                // empty policy array. After `setAddCar`, it stays open until the handler's search
                // cases close it.
                DialogUtils.createLoadingDialog(NewMyCarInsuranceActivity.this, "正在加载");
                OkGo.post("http://service.example:18686/rest/car/checkInsurance?")
                        .tag(this)
                        .params("licenseNo", DES.urlEncrypt(mLicenseNo))
                        .params("identityCard", DES.urlEncrypt(editText.getText().toString()))
                        .params("versionNo", DES.urlEncrypt(SystemUtil.getAppVersion()))
                        .execute(new StringCallback() {

                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    String data = jsonObject.getString("data");
                                    data = DES.urlDecrypt(data);

                                    // Only an exact match of the decrypted text counts as a
                                    // rejected ID number. Any other text is parsed as an array.
                                    if (data.equals("验证失败，请重新输入身份证号")) {
                                        DialogUtils.closeLoadingDialog(NewMyCarInsuranceActivity.this);
                                        Cost.toast(context, data);
                                    } else {
                                        try {
                                            JSONArray dataarray = new JSONArray(data);
                                            ArrayList<InstanceInfoBean> insInfoList = new ArrayList<>();
                                            if (dataarray.length() > 0) {
                                                for (int i = 0; i < dataarray.length(); i++) {
                                                    InstanceInfoBean reBean = new InstanceInfoBean();
                                                    reBean.setCompanyCode("YGBX");
                                                    reBean.setCompanyName("示例企业集团");
                                                    reBean.setEndDate(dataarray.getJSONObject(i).getString("endDate"));
                                                    reBean.setId("");
                                                    reBean.setLicenseNo(dataarray.getJSONObject(i).getString("licenseNo"));
                                                    reBean.setPolicyNo(dataarray.getJSONObject(i).getString("policyNo"));
                                                    String riskCode = dataarray.getJSONObject(i).getString("riskCode");
                                                    // The risk code sets the label: "0507" becomes the
                                                    // compulsory policy, and any other code becomes
                                                    // commercial. The company code set above makes these
                                                    // entries read-only in `OnItemClick`.
                                                    reBean.setRiskCode(riskCode != null ? riskCode : "");
                                                    reBean.setRiskName(riskCode.equals("0507") ? "交强险" : "商业险");
                                                    reBean.setVehicleId(dataBean.getVehicleId());
                                                    insInfoList.add(reBean);
                                                }
                                            }
                                            // The ID dialog is cancelled whether or not policies
                                            // were found, but only if parsing reached this point.
                                            if (!insInfoList.isEmpty()) {
                                                mPersonHttp.setAddCar(handler, insInfoList);
                                            } else {
                                                DialogUtils.closeLoadingDialog(NewMyCarInsuranceActivity.this);
                                            }
                                            dialog.cancel();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            MyCommonUtils.getInstance().showToast(data);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                DialogUtils.closeLoadingDialog(NewMyCarInsuranceActivity.this);
                                Cost.toast(context, "认证失败");
                                dialog.cancel();
                            }
                        });
            }
        });
        dialog.show();

    }


    /**
     * The title-bar back arrow returns result code 600 to the caller, the same as the hardware
     * back key.
     */
    @OnClick(R.id.iv_title_back)
    public void onClick() {
        setResult(600);
        finish();
    }

    /**
     * Handles two request codes independently, so a single result could match both checks only if
     * the codes were equal.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == requset && resultCode == Activity.RESULT_OK) {
            // Assumes the returned intent is not null and carries a car bean under `data`.
            dataBean = (InstanceDataBean) data.getSerializableExtra("data");
            mLlNoBaodanAll.setVisibility(View.GONE);
            mRecyclerViewTitle.setVisibility(View.VISIBLE);
            initRecyclerView();
        }
        // Shows loading while policies reload. The handler's search success or failure case closes
        // the dialog.
        if (requestCode == NewAddOrEditBaoDan && resultCode == Activity.RESULT_OK) {
            DialogUtils.createLoadingDialog(NewMyCarInsuranceActivity.this, "正在加载");
            mPersonHttp.searchByLicenseNo(handler, mLicenseNo, "");
        }
    }

    /**
     * Opens the payment page for one violation. A page-wide payment URL takes priority over the
     * record's own URL. For example, with an empty page-wide URL, position 2 uses the URL of the
     * third record.
     */
    @Override
    public void onClickViolation_pay(int position) {
        String protectParamDES = Contant.userName + "SALT_PLACEHOLDER" + dataBean.getLicenseNo();
        String corparam = Security.encrypt(protectParamDES, "KEY_PLACEHOLDER_");
        // 加密参数的编码结果未被使用
        URLEncoder.encode(corparam);

        String url = "";
        if (!TextUtils.isEmpty(violationPayUrl) && !violationPayUrl.equals("")) {
            url = violationPayUrl;
        } else {
            url = checkRuleModels.get(position).getViolationPayUrl();
        }

        // Reads the record time from the bean's violation list at the same position, so that list
        // must line up with `checkRuleModels`.
        CCHUtil.instance.cch(mOkHttpUtils, "PA008003", "跳转成功",
                dataBean.getLicenseNo(), "", dataBean.getLicenseNo()
                        + "§" + dataBean.getViolation().getRecords().get(position).getTime() + "§" + url + "§NULL");
        Logger.e("查违章 连接 : " + url);
        intent = new Intent(this, CheckRuleWebViewActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * On back, result 600 is set and the screen finishes, and the key event is still passed on to
     * the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(600);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    //点击查看保单信息
    public void OnItemClick(int position, InstanceInfoBean mInfoBean, String mPolicyNo_sy, String mTvShangyexianTime) {
        // Entries with company code YGBX, which the ID-check dialog creates, are not editable.
        // Other entries open the editor with their company and position, and a
        // NullPointerException from a missing code is caught below.
        try {
            if (mInfoBean.getCompanyCode().equals("YGBX")) {
                ToastUtils.showMessage(NewMyCarInsuranceActivity.this, "已有保单信息，无需再次编辑");
            } else {
                CCHUtil.instance.cch(mOkHttpUtils, "PA008005", "", mInfoBean.getLicenseNo(), "", "修改车险§NULL");

                intent = new Intent(this, PAMCEditCarInsuranceActivity.class);
                intent.putExtra("carbean", dataBean);
                intent.putExtra("timebus", mTvShangyexianTime);
                intent.putExtra("buscompany", mInfoBean.getCompanyName());
                intent.putExtra("buscompanycode", mInfoBean.getCompanyCode());
                intent.putExtra("position", position + "");
                startActivityForResult(intent, NewAddOrEditBaoDan);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //点击查看电子保单信息
    public void OnItemClick_ElectronicInsurance(String mPolicyNo) {
        // The policy number is encrypted before it is posted. The reply is handled in
        // `onOkHttpSuccess` under the electronic-policy action name.
        Map<String, String> map = new HashMap<>();
        map.put("policyNumber", DES.urlEncrypt(mPolicyNo));
        mOkHttpUtils.okHttpPost("http://policy.example/WebContent/ElectronicInsuranceServlet", "ElectronicInsurance", map);
    }

    /**
     * Handles replies by action name. Each branch catches its own parse errors, so a bad reply
     * only logs a stack trace.
     */
    @Override
    public void onOkHttpSuccess(String actionName, String result) {
        super.onOkHttpSuccess(actionName, result);
        if ("ElectronicInsurance".equals(actionName)) {
            try {
                ElectronicInsuranceBean electronicInsuranceBean = mOkHttpGson.fromJson(result, ElectronicInsuranceBean.class);
                if (electronicInsuranceBean == null) {
                    return;
                }
                String message = electronicInsuranceBean.getMessage();
                // Only the message "1" means an electronic policy exists. Anything else shows a
                // toast and stops.
                if (TextUtils.isEmpty(message) || !message.equals("1")) {
                    ToastUtil.show(this, "该保单未生成电子保单，不支持点击查看");
                    return;
                }
                // A missing data object throws here and ends in the catch below without any
                // message.
                ElectronicInsuranceBean.DataBean data = electronicInsuranceBean.getData();
                String url = data.getUrl();
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                intent = new Intent(this, CommonX5WebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", "电子保单");
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // If a manager phone number is returned, it opens the insurance manager page. An empty
        // number or a parse failure falls back to the web purchase page.
        if ("保险经理".equals(actionName)) {
            try {
                SearchInsuranceTel searchInsuranceTel = mOkHttpGson.fromJson(result, SearchInsuranceTel.class);
                if (searchInsuranceTel.getData() == null || "null".equals(searchInsuranceTel.getData()) || "system error".equals(searchInsuranceTel.getData())) {
                    return;
                }
                String salesmanTel = searchInsuranceTel.getData().getSalesmanTel();
                if (!TextUtils.isEmpty(salesmanTel)) {
                    Intent intent = new Intent(this, InsuranceManagerActivity.class);
                    intent.putExtra("SalesmanName", searchInsuranceTel.getData().getSalesmanName());
                    intent.putExtra("SalesmanTel", salesmanTel);
                    startActivity(intent);
                } else {
                    h5BuyInsurance();
                }
            } catch (Exception e) {
                e.printStackTrace();
                h5BuyInsurance();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the preference flag on every destroy, so later push messages are no longer
        // suppressed because of this screen.
        PreferenceUtil.getInstance(this).setBoolean("jpushReceiverNoShowDialog", false);
    }

    /**
     * Opens the web purchase page with the same extras as the calculator icon, and also records
     * the purchase event.
     */
    public void h5BuyInsurance() {
        String url = UrlConfig.URL_BUY_INSURANCE;
        CCHUtil.instance.cch(mOkHttpUtils, "PA008022", "跳转成功", "买车险§NULL");
        ZhugeSDK.getInstance().track(this, "首页_车辆服务_我的车险_买车险");
        intent = new Intent(this, WebTouBaoActivity.class);
        intent.putExtra("type", "HomeToWebTouBao");
        intent.putExtra("url", url);
        startActivity(intent);
    }
}
