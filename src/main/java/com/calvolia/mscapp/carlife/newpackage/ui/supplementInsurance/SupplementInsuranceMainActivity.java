/*
 * Shows a two-page pager of policy lists, with page 0 for the user's own policies and page 1 for
 * other policies, and keeps the header tabs in step with the current page. EventBus item events
 * are turned into HTTP posts through the shared OkHttpUtils, and this activity is that helper's
 * callback. onOkHttpSuccess sends each reply by its action name to a handler. The handler may open
 * the electronic policy web view, fall back to the policy detail screen, move on to the reprint
 * pages, or open the insurance-manager or purchase page. The event handlers set the fields
 * insuranceInfo, licenseNo and url, and the reply handlers read them, so each reply uses whatever
 * the latest event stored.
 */
package com.calvolia.mscapp.carlife.newpackage.ui.supplementInsurance;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.ExtendBaseActivity;
import com.calvolia.mscapp.carlife.base.UrlConfig;
import com.calvolia.mscapp.carlife.basebean.SearchInsuranceTel;
import com.calvolia.mscapp.carlife.http.OkHttpUtils;
import com.calvolia.mscapp.carlife.newpackage.adapter.BaseFragmentAdapter;
import com.calvolia.mscapp.carlife.newpackage.bean.ElectronicInsuranceBean;
import com.calvolia.mscapp.carlife.newpackage.bean.base.ResultInnerBean;
import com.calvolia.mscapp.carlife.newpackage.bean.supplement.InsuranceBean;
import com.calvolia.mscapp.carlife.newpackage.map.ToastUtil;
import com.calvolia.mscapp.carlife.newpackage.ui.supplementInsurance.fragment.MyInsuranceListFragment;
import com.calvolia.mscapp.carlife.newpackage.ui.supplementInsurance.fragment.OtherInsuranceListFragment;
import com.calvolia.mscapp.carlife.newpackage.ui.supplementInsurance.view.SupplementInsuranceMainView;
import com.calvolia.mscapp.carlife.newpackage.utils.CCHUtil;
import com.calvolia.mscapp.carlife.newpackage.utils.eventbus.ItemOnClickEvent;
import com.calvolia.mscapp.carlife.newpackage.utils.eventbus.ItemOnClickEventTmp;
import com.calvolia.mscapp.carlife.newpackage.utils.eventbus.SubItemClickEvent;
import com.calvolia.mscapp.carlife.newpackage.utils.eventbus.SupplementInsuranceEvent;
import com.calvolia.mscapp.carlife.newpackage.utils.jumpUtil.ActivityJumpUtil;
import com.calvolia.mscapp.carlife.newpackage.view.CommonX5WebViewActivity;
import com.calvolia.mscapp.carlife.personal.bean.OtherPolicysBean;
import com.calvolia.mscapp.carlife.personalview.PersonalPolicyDetailActivity;
import com.calvolia.mscapp.carlife.ui.activity.insurance.manager.InsuranceManagerActivity;
import com.calvolia.mscapp.carlife.utils.DES;
import com.calvolia.mscapp.carlife.utils.ToastUtils;
import com.calvolia.mscapp.carlife.web.WebTouBaoActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view contract, the click listener and the HTTP callback, so every request sent
 * through mOkHttpUtils comes back to onOkHttpSuccess or onOkHttpError here.
 */
public class SupplementInsuranceMainActivity extends ExtendBaseActivity implements SupplementInsuranceMainView, View.OnClickListener, OkHttpUtils.OkHttpCallback {
    private ImageView ivBack;
    private ImageView ivMyInsuranceTop;
    private ImageView ivOtherInsuranceTop;
    private TextView tvMyInsuranceTop;
    private TextView tvOtherInsuranceTop;
    private ViewPager vpContent;
    private RelativeLayout rlMyInsuranceTop;
    private RelativeLayout rlOtherInsuranceTop;

    /**
     * Orange RGB(255,138,0) marks the active tab's text and dark grey RGB(51,51,51) marks the
     * inactive one.
     */
    private final int selectColor = Color.rgb(255, 138, 0);
    private final int unSelectColor = Color.rgb(51, 51, 51);

    /**
     * Set only by the InsuranceBean item handler; read when building the intents for the reprint
     * record and reprint request screens.
     */
    private String licenseNo;

    /**
     * The policy most recently acted on, set by onSubItemClick or by the compulsory-policy search
     * in onItemClick. It is read by cch, old_electronic_Insurance, checkInstance and
     * jumpSupplementInsuranceActivity, and none of them check it for null.
     */
    private InsuranceBean.InsuranceInfo insuranceInfo;
    /**
     * Intent extra keys that the target activities read back, so changing a value here breaks
     * those screens.
     */
    public static final String POLICY = "policyno";
    public static final String LICENSE = "licenseNo";
    public static final String RISK_NAME = "riskname";
    public static final String GUARANTEE_INTERVAL = "guaranteeinterval";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supplement_insurance_main;
    }

    /**
     * One-shot purchase link taken from SupplementInsuranceEvent; h5BuyInsurance uses it once and
     * then sets it back to null.
     */
    private String url;

    @Override
    protected void initView() {
        ZhugeSDK.getInstance().track(this, "V1_我的_我的保单_主动报价");

        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivMyInsuranceTop = (ImageView) findViewById(R.id.iv_my_insurance_top);
        ivOtherInsuranceTop = (ImageView) findViewById(R.id.iv_other_insurance_top);
        tvMyInsuranceTop = (TextView) findViewById(R.id.tv_my_insurance_top);
        tvOtherInsuranceTop = (TextView) findViewById(R.id.tv_other_insurance_top);
        vpContent = (ViewPager) findViewById(R.id.vp_content);
        rlMyInsuranceTop = (RelativeLayout) findViewById(R.id.rl_my_insurance_top);
        rlOtherInsuranceTop = (RelativeLayout) findViewById(R.id.rl_other_insurance_top);

        // Must run after vpContent has been looked up above, or the pager setup throws and is only
        // logged.
        initViewPager();
    }

    @Override
    protected void init() {
        // Every request method in this class goes through this helper, and its callbacks come back
        // to this activity.
        mOkHttpUtils = new OkHttpUtils(this, this);
    }

    @Override
    protected void bindListener() {
        rlMyInsuranceTop.setOnClickListener(this);
        rlOtherInsuranceTop.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    /**
     * Page order is fixed: index 0 is the own-policy list and index 1 the other-policy list.
     * onPageSelected and onClick rely on the same indexes.
     */
    private void initViewPager() {
        try {
            BaseFragmentAdapter fragmentAdapter = new BaseFragmentAdapter(getSupportFragmentManager());
            MyInsuranceListFragment myInsuranceListFragment = new MyInsuranceListFragment();
            OtherInsuranceListFragment otherInsuranceListFragment = new OtherInsuranceListFragment();
            fragmentAdapter.addFragment(myInsuranceListFragment);
            fragmentAdapter.addFragment(otherInsuranceListFragment);
            vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The header is restyled here and not in onClick, so swipes and tab taps share
                    // one path.
                    switch (position) {
                        case 0:
                            selectMyInsurance();
                            break;
                        case 1:
                            selectOtherInsurance();
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            vpContent.setAdapter(fragmentAdapter);
        } catch (Exception e) {
            Log.e("ExtendBaseActivity", "onCreate: " + e.getMessage());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            // Runs on every start, so the login state is checked again each time the user comes
            // back to this screen.
            ActivityJumpUtil.getInstance().checkLoginState(this);
        } catch (Exception e) {
            Log.e("ExtendBaseActivity", "onCreate: " + e.getMessage());
        }
    }

    @Override
    public void selectMyInsurance() {
        try {
            // Each select method swaps both the text colour and the underline image visibility of
            // the two tabs, so exactly one tab looks active.
            tvOtherInsuranceTop.setTextColor(unSelectColor);
            ivOtherInsuranceTop.setVisibility(View.GONE);
            ivMyInsuranceTop.setVisibility(View.VISIBLE);
            tvMyInsuranceTop.setTextColor(selectColor);
        } catch (Exception e) {
            Log.e("ExtendBaseActivity", "onCreate: " + e.getMessage());
        }
    }

    @Override
    public void selectOtherInsurance() {
        try {
            tvMyInsuranceTop.setTextColor(unSelectColor);
            ivMyInsuranceTop.setVisibility(View.GONE);
            ivOtherInsuranceTop.setVisibility(View.VISIBLE);
            tvOtherInsuranceTop.setTextColor(selectColor);
        } catch (Exception e) {
            Log.e("ExtendBaseActivity", "onCreate: " + e.getMessage());
        }
    }


    @Override
    public void onClick(View v) {
        // Tab taps only change the pager page; the page-change listener then restyles the header.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_my_insurance_top:
                ZhugeSDK.getInstance().track(this, "V1_我的_我的保单_车险保单");
                vpContent.setCurrentItem(0);
                break;
            case R.id.rl_other_insurance_top:
                ZhugeSDK.getInstance().track(this, "V1_我的_我的保单_其他保单");
                vpContent.setCurrentItem(1);
                break;
        }
    }

    /**
     * Asks for the electronic policy link unless the company code contains "NYGBX" or the policy
     * number is empty. The policy number is encrypted with DES.urlEncrypt before it is posted, and
     * the reply comes back under the action "ElectronicInsurance".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubItemClick(SubItemClickEvent<InsuranceBean.InsuranceInfo> event) {
        try {
            insuranceInfo = event.getContent();
            if (!event.getContent().getCompanyCode().contains("NYGBX") && !TextUtils.isEmpty(event.getContent().getPolicyNo())) {
                HashMap<String, String> map = new HashMap<>();
                map.put("policyNumber", DES.urlEncrypt(event.getContent().getPolicyNo()));
                mOkHttpUtils.okHttpPost("http://policy-service.example/WebContent/ElectronicInsuranceServlet", "ElectronicInsurance", map);
            } else {
                // The rejection is reported to the tracking servlet with a failure flag and is
                // also shown as a toast with the same text.
                String text = "该保单不能查询详情哦";
                cch(text, "失败");
                ToastUtils.showMessage(this, text);
            }
        } catch (Exception e) {
            Log.e("ExtendBaseActivity", "onCreate: " + e.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renewInsurance(SupplementInsuranceEvent event) {
        // The URL is only replaced when the event carries a non-empty one, so an empty event keeps
        // the previous link.
        if (!TextUtils.isEmpty(event.getUrl())) {
            url = event.getUrl();
        }
        String urlInsturanceManager = "http://app-api.example:18686/rest/car/through/searchInsuranceTel";
        // Posts empty parameters; insturanceManager handles the reply under the action "保险经理".
        mOkHttpUtils.okHttpPost(urlInsturanceManager, "保险经理", new HashMap<String, String>());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemClick(ItemOnClickEventTmp<InsuranceBean> event) {
        try {
            // mOkHttpMap is a shared map, so it is cleared to stop keys from an earlier request
            // going out with this one.
            mOkHttpMap.clear();
            licenseNo = event.getContent().getLicenseNo();
            mOkHttpMap.put("carownercode", getCarOwnerCode());
            mOkHttpMap.put("licenseno", event.getContent().getLicenseNo());
            // Picks the first entry whose risk name equals "交强险" and stops there. If none matches,
            // insuranceInfo keeps its previous value and no "policyno" key is sent.
            for (InsuranceBean.InsuranceInfo bean :
                    event.getContent().getInsuranceInfo()) {
                if (bean.getRiskcName().equals("交强险")) {
                    insuranceInfo = bean;
                    mOkHttpMap.put("policyno", bean.getPolicyNo());
                    break;
                }
            }
            //校验一下
            if (TextUtils.isEmpty(insuranceInfo.getDispath())) {
                ToastUtil.show(SupplementInsuranceMainActivity.this, "该保单不支持派送");
                return;
            } else if (insuranceInfo.getDispath().equals("no")) {
                ToastUtil.show(SupplementInsuranceMainActivity.this, "该保单不支持派送");
                return;
            }
            // The reply comes back under "check_insurance" and is handled by checkInstance.
            mOkHttpUtils.okHttpPost(0, "http://app-api.example:18686/rest/appointment/checkAppointment", "check_insurance", mOkHttpMap);
        } catch (Exception e) {
            Log.e("ExtendBaseActivity", "onCreate: " + e.getMessage());
        }
    }

    /**
     * Handles taps on other policies. It does not set insuranceInfo, so the reply handler for this
     * path needs no stored policy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemClick(ItemOnClickEvent<OtherPolicysBean> message) {
        try {
            OtherPolicysBean otherPolicysBean = message.getContent();
            String policyNo = otherPolicysBean.getPolicyNo();
            String riskcName = otherPolicysBean.getRiskcName();
            Map<String, String> cchMap = new HashMap<>();
            cchMap.put("nodeCoding", "PA012024");
            cchMap.put("policyNo", policyNo);
            cchMap.put("product", riskcName);
            // The contact field joins its parts with '§', for example policy P with risk R and
            // dates S and E gives "我的保单§R§S-E§P§NULL".
            cchMap.put("contact", "我的保单§" + riskcName + "§" + otherPolicysBean.getStartDate() + "-" + otherPolicysBean.getEndDate() + "§" + policyNo + "§" + "NULL");
            // Fire-and-forget tracking post; its result never reaches onOkHttpSuccess.
            mOkHttpUtils.okHttpNoCallPost("http://policy-service.example/WebContent/CCHServlet", "CCH", cchMap);

            HashMap<String, String> map = new HashMap<>();
            map.put("policyNumber", DES.urlEncrypt(policyNo));
            mOkHttpUtils.okHttpPost("http://policy-service.example/WebContent/ElectronicInsuranceServlet", "otherElectronicInsurance", map);
        } catch (Exception e) {
            Log.e("ExtendBaseActivity", "onCreate: " + e.getMessage());
        }
    }

    @Override
    public void onOkHttpError(String actionName, Exception e) {
        ToastUtil.showShortToast(this, "获取信息失败");
    }

    @Override
    public void onOkHttpSuccess(String actionName, String s) {
        if ("check_insurance".equals(actionName)) {
            checkInstance(s);
        }
        if ("ElectronicInsurance".equals(actionName)) {
            if (getElectronicInsurance(s)) return;
        }
        if ("otherElectronicInsurance".equals(actionName)) {
            if (getOtherElectronicInsurance(s)) return;
        }

        if ("保险经理".equals(actionName)) {
            insturanceManager(s);
        }

    }

    /**
     * A non-empty salesman phone opens the manager screen with name and phone. An empty phone, or
     * a reply that fails to parse, opens the purchase page instead. A reply whose data is null
     * does nothing.
     */
    private void insturanceManager(String s) {
        try {
            SearchInsuranceTel searchInsuranceTel = new Gson().fromJson(s, SearchInsuranceTel.class);
            if (searchInsuranceTel.getData() != null) {
                String salesmanTel = searchInsuranceTel.getData().getSalesmanTel();
                if (!TextUtils.isEmpty(salesmanTel)) {
                    Intent intent = new Intent(this, InsuranceManagerActivity.class);
                    intent.putExtra("SalesmanName", searchInsuranceTel.getData().getSalesmanName());
                    intent.putExtra("SalesmanTel", salesmanTel);
                    startActivity(intent);
                } else {
                    //拉起购买页
                    h5BuyInsurance();
                }
            }
        } catch (Exception e) {
            //拉起购买页
            e.printStackTrace();
            h5BuyInsurance();
        }

    }

    /**
     * Success needs message exactly "1" and a non-empty URL, which opens the web view titled
     * "电子保单". Every other outcome shows the delay toast. It returns true only for a null bean or
     * an empty URL; parse errors are printed and return false.
     */
    private boolean getOtherElectronicInsurance(String s) {
        try {
            ElectronicInsuranceBean electronicInsuranceBean = mOkHttpGson.fromJson(s, ElectronicInsuranceBean.class);
            if (electronicInsuranceBean == null) {
                ToastUtils.showMessage(SupplementInsuranceMainActivity.this, "系统延迟,请稍后再来...");
                return true;
            }
            String message = electronicInsuranceBean.getMessage();
            if (!TextUtils.isEmpty(message) && message.equals("1")) {
                ElectronicInsuranceBean.DataBean data = electronicInsuranceBean.getData();
                String url = data.getUrl();

                if (TextUtils.isEmpty(url)) {
                    ToastUtils.showMessage(SupplementInsuranceMainActivity.this, "系统延迟,请稍后再来...");
                    return true;
                }
                Intent intent = new Intent(this, CommonX5WebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", "电子保单");
                startActivity(intent);
            } else {
                ToastUtils.showMessage(SupplementInsuranceMainActivity.this, "系统延迟,请稍后再来...");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Uses the same success test as getOtherElectronicInsurance, but each failure case falls back
     * to the older policy detail screen. Success also records "跳转成功" through cch.
     */
    private boolean getElectronicInsurance(String s) {
        try {
            ElectronicInsuranceBean electronicInsuranceBean = mOkHttpGson.fromJson(s, ElectronicInsuranceBean.class);
            if (electronicInsuranceBean == null) {
                old_electronic_Insurance();
                return true;
            }
            String message = electronicInsuranceBean.getMessage();
            if (!TextUtils.isEmpty(message) && message.equals("1")) {
                ElectronicInsuranceBean.DataBean data = electronicInsuranceBean.getData();
                String url = data.getUrl();
                if (TextUtils.isEmpty(url)) {
                    old_electronic_Insurance();
                    return true;
                }
                Intent intent = new Intent(this, CommonX5WebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", "电子保单");
                startActivity(intent);
                cch("NULL", "跳转成功");
            } else {
                old_electronic_Insurance();
            }
        } catch (Exception e) {
            Log.e("ExtendBaseActivity", "onCreate: " + e.getMessage());
        }
        return false;
    }

    /**
     * Return code 0 opens the reprint record page with the policy and licence numbers, and 3 opens
     * the reprint request page. Codes 1 and 2 show query-failed and already-reprinted toasts, and
     * any other code is ignored.
     */
    private void checkInstance(String s) {
        try {
            // A TypeToken keeps the generic type so Gson can build ResultInnerBean<String> rather
            // than a raw map.
            Type type = new TypeToken<ResultInnerBean<String>>() {}.getType();
            ResultInnerBean<String> bean = new Gson().fromJson(s, type);
            Intent intent = null;
            switch (bean.getRet()) {
                case 0:
                    //补打保单页
                    intent = new Intent(this, SupplementRecordInfoActivity.class);
                    intent.putExtra(POLICY, insuranceInfo.getPolicyNo());
                    intent.putExtra(LICENSE, licenseNo);
                    break;
                case 1:
                    ToastUtil.show(SupplementInsuranceMainActivity.this, "查询失败");
                    break;
                case 2:
                    ToastUtil.show(SupplementInsuranceMainActivity.this, "该保单已补打");
                    break;
                case 3:
                    // 补打保单请求页
                    intent = jumpSupplementInsuranceActivity();
                    break;
                default:
                    break;
            }
            if (intent != null)
                startActivity(intent);
        } catch (Exception e) {
            Log.e("ExtendBaseActivity", "onCreate: " + e.getMessage());
        }
    }

    @NonNull
    private Intent jumpSupplementInsuranceActivity() {
        Intent intent = new Intent(this, SupplementInsuranceActivity.class);
        intent.putExtra(LICENSE, licenseNo);
        intent.putExtra(RISK_NAME, insuranceInfo.getRiskcName());
        intent.putExtra(POLICY, insuranceInfo.getPolicyNo());
        String data = "";
        // Takes the first 10 characters and swaps '-' for '.', so a start such as "YYYY-MM-DD
        // hh:mm" becomes "YYYY.MM.DD". A date of 10 characters or fewer is dropped, so with both
        // dropped the interval is just "-".
        if (!TextUtils.isEmpty(insuranceInfo.getStartDate()) && insuranceInfo.getStartDate().length() > 10) {
            data = insuranceInfo.getStartDate().substring(0, 10).replaceAll("-", ".");
        }
        data += "-";
        if (!TextUtils.isEmpty(insuranceInfo.getEndDate()) && insuranceInfo.getEndDate().length() > 10) {
            data += insuranceInfo.getEndDate().substring(0, 10).replaceAll("-", ".");
        }
        intent.putExtra(GUARANTEE_INTERVAL, data);
        return intent;
    }

    /**
     * Logs a "立即续保" tracking event, then opens the web purchase page with the default UrlConfig
     * link. If a link was stored from SupplementInsuranceEvent, that link plus "&accountNo=" is
     * used instead.
     */
    public void h5BuyInsurance() {
        try {
            String urlBuyInsurance = UrlConfig.URL_BUY_INSURANCE;
            CCHUtil.instance.cch(mOkHttpUtils, "PA012023", "", "立即续保§NULL");
            Intent intent = new Intent(this, WebTouBaoActivity.class);
            intent.putExtra("type", "HomeToWebTouBao");
            if (TextUtils.isEmpty(url)) {
                intent.putExtra("url", urlBuyInsurance);
            } else {
                intent.putExtra("url", url + "&accountNo=");
                // Cleared so a later purchase launch without a new event goes back to the default
                // link.
                url = null;
            }
            startActivity(intent);
        } catch (Exception e) {
            Log.e("ExtendBaseActivity", "onCreate: " + e.getMessage());
        }

    }

    /**
     * Fallback when no electronic link is available: opens the policy detail screen with the
     * stored policy number and extra "temp" set to "pay".
     */
    private void old_electronic_Insurance() {
        try {
            // An empty flag means cch leaves out the "conditionflag" key for this record.
            cch("NULL", "");
            Intent intent = new Intent(this, PersonalPolicyDetailActivity.class);
            intent.putExtra("PolicyNo", insuranceInfo.getPolicyNo());
            intent.putExtra("temp", "pay");
            startActivity(intent);
        } catch (Exception e) {
            Log.e("ExtendBaseActivity", "onCreate: " + e.getMessage());
        }
    }

    /**
     * Sends a fire-and-forget tracking record for insuranceInfo; "conditionflag" is added only
     * when non-empty.
     */
    private void cch(String msg, String conditionflag) {
        Map<String, String> cchMap = new HashMap<>();
        if (!TextUtils.isEmpty(conditionflag)) cchMap.put("conditionflag", conditionflag);
        cchMap.put("nodeCoding", "PA012024");
        cchMap.put("policyNo", insuranceInfo.getPolicyNo());
        cchMap.put("product", insuranceInfo.getRiskcName());
        // Uses the same '§'-joined layout as the other-policy handler, with msg as the last part,
        // for example "…§P§NULL".
        cchMap.put("contact", "我的保单§" + insuranceInfo.getRiskcName() + "§" + insuranceInfo.getStartDate() + "-" + insuranceInfo.getEndDate() + "§" + insuranceInfo.getPolicyNo() + "§" + msg);
        mOkHttpUtils.okHttpNoCallPost("http://policy-service.example/WebContent/CCHServlet", "CCH", cchMap);
    }

}
