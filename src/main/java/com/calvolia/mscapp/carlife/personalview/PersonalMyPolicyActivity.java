/*
 * Shows the user's insurance policies in two tabs, a car-policy list and an other-policy list, and
 * opens a policy's electronic copy or its detail screen when a row is tapped. Requests go out
 * through PersonHttp with the handler as the callback, and their results come back as handler
 * messages. The car tab chains two requests: the insurance-info list first, then the paid-policy
 * list, with both appended into one combined list that backs the car list view. A row tap stores
 * the chosen policy's number, name and dates in fields and fires a request; onOkHttpSuccess or
 * onOkHttpError later reads those fields to open a web view or fall back to the detail screen. Tab
 * switches and taps also send tracking posts.
 */
package com.calvolia.mscapp.carlife.personalview;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.adapter.AlreadyPayListAdapter;
import com.calvolia.mscapp.carlife.adapter.OtherPayListAdapter;
import com.calvolia.mscapp.carlife.base.BaseActivity;
import com.calvolia.mscapp.carlife.baseutil.ActivityUtil;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.http.PersonHttp;
import com.calvolia.mscapp.carlife.newpackage.bean.ElectronicInsuranceBean;
import com.calvolia.mscapp.carlife.newpackage.utils.CCHUtil;
import com.calvolia.mscapp.carlife.newpackage.view.CommonX5WebViewActivity;
import com.calvolia.mscapp.carlife.personal.bean.InsuranceInfoBean;
import com.calvolia.mscapp.carlife.personal.bean.OtherPolicysBean;
import com.calvolia.mscapp.carlife.personal.bean.PayPolicyBean;
import com.calvolia.mscapp.carlife.utils.DES;
import com.calvolia.mscapp.carlife.utils.ToastUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@ContentView(R.layout.personal_mypolicy_activity)
public class PersonalMyPolicyActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.mypolicy_carpolicy_tv_personal)
    LinearLayout carpolicy_tv;
    @ViewInject(R.id.mypolicy_otherpolicy_tv_personal)
    LinearLayout other_tv;
    @ViewInject(R.id.mypolicy_carpolicy_lv_personal)
    ListView carpolicy_lv;
    @ViewInject(R.id.mypolicy_otherpolicy_lv_personal)
    ListView other_lv;

    @ViewInject(R.id.mypolicy_carpolicy_tvs)
    TextView carpolicy_tvs;
    @ViewInject(R.id.mypolicy_otherpolicy_tvs)
    TextView otherpolicy_tvs;

    @ViewInject(R.id.mypolicy_personal_back_iv)
    ImageView backView;
    @ViewInject(R.id.mypolicy_carpolicy_tv_personal_iv)
    ImageView carpolicy_iv;
    @ViewInject(R.id.mypolicy_otherpolicy_tv_personal_iv)
    ImageView otherpolicy_iv;
    /**
     * Rebuilt each time a load result arrives. Only the car-tab adapter is notified when its list
     * is cleared.
     */
    private AlreadyPayListAdapter payListAdapter;
    private OtherPayListAdapter otherPayListAdapter;

    private PersonHttp personHttp;
    /**
     * Policy number, product name and dates of the last tapped car-tab row. The row click sets
     * them, and the electronic-policy response handling and old_electronic_Insurance read them
     * later, so they describe the most recent tap when a response arrives.
     */
    private String mPolicyNo;
    private String mRiskcName;
    private String mStartDate;
    private String mEndDate;
    /**
     * Latest paid-policy list from message 48. Its items are also copied into the combined list.
     */
    private List<PayPolicyBean> alreadyPayList;
    /**
     * Backs the other-policy list view. Row clicks index into it by position, so it must be the
     * same list the shown adapter holds.
     */
    private List<OtherPolicysBean> policysBeanList;
    /**
     * Raw insurance-info results, kept so a car-tab row click can tell whether its position falls
     * among the rows that came from this list.
     */
    private List<InsuranceInfoBean.DataBean> insuranceInfoBeanList;
    /**
     * Combined car-tab list: insurance-info rows first, converted to PayPolicyBean, then
     * paid-policy rows appended after them. The row click depends on this order. It is created
     * once in onCreate and afterwards only cleared or appended to, never reassigned.
     */
    private List<PayPolicyBean> sumAlreadyPayAndInsuranceInfoList;

    /**
     * Receives PersonHttp results, created with the activity on its thread, and switches on the
     * message code. The car-tab flow runs here from the insurance-info result, through the
     * paid-policy request, to the paid-policy result.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 48://获取已支付保单联网成功
                    DialogUtils.cancleLoadingAnim(PersonalMyPolicyActivity.this);
                    // msg.obj carries the paid-policy list. Appending it after any insurance-info
                    // rows already added keeps those rows at the lower positions.
                    alreadyPayList = (List<PayPolicyBean>) msg.obj;
                    sumAlreadyPayAndInsuranceInfoList.addAll(alreadyPayList);
                    if (sumAlreadyPayAndInsuranceInfoList != null && !sumAlreadyPayAndInsuranceInfoList.isEmpty()) {
                        DialogUtils.cancleLoadingAnim(PersonalMyPolicyActivity.this);
                        // A new adapter over the combined list replaces any earlier one, so a
                        // reload after clearing shows only the fresh rows.
                        payListAdapter = new AlreadyPayListAdapter(sumAlreadyPayAndInsuranceInfoList, PersonalMyPolicyActivity.this);
                        carpolicy_lv.setAdapter(payListAdapter);
                        payListAdapter.notifyDataSetChanged();
                    } else {
                        // When neither request produced rows, the no-policy message is shown in
                        // place of the list.
                        DialogUtils.LoadingNoData(PersonalMyPolicyActivity.this, "您还没有保单信息");
                    }
                    break;
                // Code 49 adds no rows and only shows what the combined list already holds, so
                // insurance-info rows collected earlier still display on their own.
                case 49:
                    if (sumAlreadyPayAndInsuranceInfoList != null && !sumAlreadyPayAndInsuranceInfoList.isEmpty()) {
                        DialogUtils.cancleLoadingAnim(PersonalMyPolicyActivity.this);
                        payListAdapter = new AlreadyPayListAdapter(sumAlreadyPayAndInsuranceInfoList, PersonalMyPolicyActivity.this);
                        carpolicy_lv.setAdapter(payListAdapter);
                        payListAdapter.notifyDataSetChanged();
                    } else {
                        DialogUtils.LoadingNoData(PersonalMyPolicyActivity.this, "您还没有保单信息");
                    }
                    break;
                case Macro.OTHERPOLICYSSUC://获取其他保单成功

                    DialogUtils.cancleLoadingAnim(PersonalMyPolicyActivity.this);
                    // The other-policy list is replaced whole rather than appended, so switching
                    // to that tab repeatedly does not duplicate rows.
                    policysBeanList = (List<OtherPolicysBean>) msg.obj;
                    if (policysBeanList != null && !policysBeanList.isEmpty()) {
                        DialogUtils.cancleLoadingAnim(PersonalMyPolicyActivity.this);
                        otherPayListAdapter = new OtherPayListAdapter(policysBeanList, PersonalMyPolicyActivity.this);
                        other_lv.setAdapter(otherPayListAdapter);
                    } else {
                        DialogUtils.LoadingNoData(PersonalMyPolicyActivity.this, "您还没有保单信息");
                    }
                    break;
                case Macro.OTHERPOLICYSFAI:
                    DialogUtils.LoadingNoData(PersonalMyPolicyActivity.this, "您还没有保单信息");
                    break;
                // A re-login result first puts the view in the no-policy state, then shows the
                // re-login dialog.
                case Macro.RELOGIN://需要重新登录
                    DialogUtils.LoadingNoData(PersonalMyPolicyActivity.this, "您还没有保单信息");
                    DialogUtils.showReLoginDialog(PersonalMyPolicyActivity.this);
                    break;
                case Macro.INSURANCEINFOSERVLETSUCCESS:
                    // Each insurance-info entry is copied field by field into a PayPolicyBean, so
                    // both sources share one list and one adapter.
                    insuranceInfoBeanList = (List<InsuranceInfoBean.DataBean>) msg.obj;
                    if (insuranceInfoBeanList != null && insuranceInfoBeanList.size() > 0 && !insuranceInfoBeanList.equals("")) {
                        // For example, three entries become combined-list positions 0 to 2, and
                        // paid policies that arrive later start at position 3.
                        for (int i = 0; i < insuranceInfoBeanList.size(); i++) {
                            PayPolicyBean payPolicyBean = new PayPolicyBean();
                            String carownerCode = insuranceInfoBeanList.get(i).getCarownerCode();
                            String companyName = insuranceInfoBeanList.get(i).getCompanyName();
                            String endDate = insuranceInfoBeanList.get(i).getEndDate();
                            int id = insuranceInfoBeanList.get(i).getId();
                            String identityCard = insuranceInfoBeanList.get(i).getIdentityCard();
                            String licenseNo = insuranceInfoBeanList.get(i).getLicenseNo();
                            String policyNo = insuranceInfoBeanList.get(i).getPolicyNo();
                            String riskCode = insuranceInfoBeanList.get(i).getRiskCode();
                            String riskcName = insuranceInfoBeanList.get(i).getRiskcName();
                            String companyCode = insuranceInfoBeanList.get(i).getCompanyCode();
                            String startDate = insuranceInfoBeanList.get(i).getStartDate();
                            payPolicyBean.setCarownerCode(carownerCode);
                            payPolicyBean.setCompanyName(companyName);
                            payPolicyBean.setEndDate(endDate);
                            payPolicyBean.setId(id);
                            payPolicyBean.setIdentityCard(identityCard);
                            payPolicyBean.setLicenseNo(licenseNo);
                            payPolicyBean.setPolicyNo(policyNo);
                            payPolicyBean.setRiskCode(riskCode);
                            payPolicyBean.setRiskcName(riskcName);
                            payPolicyBean.setCompanyCode(companyCode);
                            payPolicyBean.setStartDate(startDate);
                            sumAlreadyPayAndInsuranceInfoList.add(payPolicyBean);
                        }
                    }
                    // The paid-policy request starts only after the insurance-info result is
                    // handled, which keeps insurance-info rows ahead of paid ones. The no-info
                    // case below makes the same call without adding rows.
                    personHttp.getPayPolicys(handler);

                    break;
                case Macro.INSURANCEINFOSERVLETNOINFO:
                    personHttp.getPayPolicys(handler);
                    break;
                // Only a toast is shown here. No paid-policy request follows, so the car list
                // keeps whatever it held.
                case Macro.INSURANCEINFOPOLICYSFAI:
                    ToastUtils.showMessage(PersonalMyPolicyActivity.this, "获取保单联网异常");
                    break;
                default:
                    break;
            }
        }

    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Applies the annotated layout and binds the view fields before the base onCreate runs.
        // setCarView and initView use those fields right afterwards.
        ViewUtils.inject(this);
        super.onCreate(savedInstanceState);
        personHttp = new PersonHttp(this);
        ActivityUtil.pushActivtity(this);
        // Must exist before initView triggers the first load, because the handler appends results
        // into it.
        sumAlreadyPayAndInsuranceInfoList = new ArrayList<>();
        setCarView();
        initView();

    }

    /**
     * Shows the car list, colours its tab title and indicator sky blue, resets the other tab's
     * colours, and records a tracking event and an analytics event for the tab view.
     */
    private void setCarView() {
        carpolicy_lv.setVisibility(View.VISIBLE);
        other_lv.setVisibility(View.GONE);
        carpolicy_tvs.setTextColor(getResources().getColor(R.color.sky_blue));
        carpolicy_iv.setBackgroundColor(getResources().getColor(R.color.sky_blue));
        otherpolicy_tvs.setTextColor(getResources().getColor(R.color.bg_content));
        otherpolicy_iv.setBackgroundColor(getResources().getColor(R.color.white));

        // 车辆保单埋点
        CCHUtil.instance.cch(mOkHttpUtils, "PA012023", "", "我的保单§车险保单§NULL");
        // 车辆保单诸葛统计
        ZhugeSDK.getInstance().track(this,"我的_我的保单_车险保单");
    }

    /**
     * Mirrors setCarView for the other-policy tab. Both post the same tracking node with a
     * different tab label.
     */
    private void setOtherView() {
        carpolicy_lv.setVisibility(View.GONE);
        other_lv.setVisibility(View.VISIBLE);
        otherpolicy_tvs.setTextColor(getResources().getColor(R.color.sky_blue));
        otherpolicy_iv.setBackgroundColor(getResources().getColor(R.color.sky_blue));
        carpolicy_tvs.setTextColor(getResources().getColor(R.color.bg_content));
        carpolicy_iv.setBackgroundColor(getResources().getColor(R.color.white));

        // 其他保单埋点
        CCHUtil.instance.cch(mOkHttpUtils, "PA012023", "", "我的保单§其他保单§NULL");
        // 其他保单诸葛统计
        ZhugeSDK.getInstance().track(this,"我的_我的保单_其他保单");
    }

    /**
     * Wires the tab clicks, the back click and both row-click handlers, then starts the first
     * car-tab load. The listeners are therefore in place before any data arrives.
     */
    private void initView() {
        carpolicy_tv.setOnClickListener(this);
        other_tv.setOnClickListener(this);
        backView.setOnClickListener(this);

        carpolicy_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the combined list directly, matching the adapter built over
                // that same list.
                PayPolicyBean payPolicyBean=sumAlreadyPayAndInsuranceInfoList.get(position);
                mPolicyNo = payPolicyBean.getPolicyNo();
                mRiskcName = payPolicyBean.getRiskcName();
                mStartDate = payPolicyBean.getStartDate();
                mEndDate = payPolicyBean.getEndDate();
                // A row counts as an insurance-info row when its position is below that list's
                // size and its policy number matches the entry at the same position. For example,
                // with two insurance-info entries, position 1 is checked here and position 3 goes
                // to the detail-screen branch. If the position is in range but the numbers differ,
                // the tap does nothing.
                if(insuranceInfoBeanList != null && position<insuranceInfoBeanList.size()){
                    if(payPolicyBean.getPolicyNo().equals(insuranceInfoBeanList.get(position).getPolicyNo())){
                        // When the company code contains this marker, the user gets a toast and a
                        // tracking post flagged as failed, and no detail request is made.
                        if (insuranceInfoBeanList.get(position).getCompanyCode().contains("NYGBX")) {
                            String s = "该保单不能查询详情哦";
                            Map<String, String> cchMap = new HashMap<String, String>();
                            cchMap.put("nodeCoding", "PA012024");
                            cchMap.put("policyNo", mPolicyNo);
                            cchMap.put("product", mRiskcName);
                            cchMap.put("conditionflag", "失败");
                            cchMap.put("contact", "我的保单§" + mRiskcName + "§" + mStartDate + "-" + mEndDate + "§" + mPolicyNo + "§" + s);
                            mOkHttpUtils.okHttpNoCallPost("http://policy.example/WebContent/CCHServlet", "CCH", cchMap);
                            ToastUtils.showMessage(PersonalMyPolicyActivity.this, s);
                        } else {
                            // An empty policy number stops here, so no electronic-policy request
                            // is sent.
                            if (TextUtils.isEmpty(mPolicyNo)) {
                                return;
                            }
                            HashMap<String, String> map = new HashMap<>();
                            // The policy number passes through DES.urlEncrypt before posting. The
                            // reply arrives in onOkHttpSuccess under the action name
                            // ElectronicInsurance.
                            map.put("policyNumber", DES.urlEncrypt(mPolicyNo));
                            mOkHttpUtils.okHttpPost("http://policy.example/WebContent/ElectronicInsuranceServlet", "ElectronicInsurance", map);
                        }
                    }

                }
                else {
                    // Rows outside the insurance-info range skip the electronic-policy request and
                    // open the detail screen directly, passing the policy number and the pay
                    // marker.
                    Map<String, String> cchMap = new HashMap<String, String>();
                    cchMap.put("nodeCoding", "PA012024");
                    cchMap.put("policyNo", mPolicyNo);
                    cchMap.put("product", mRiskcName);
                    cchMap.put("contact", "我的保单§" + mRiskcName + "§" + mStartDate + "-" + mEndDate + "§" + mPolicyNo + "§NULL");
                    mOkHttpUtils.okHttpNoCallPost("http://policy.example/WebContent/CCHServlet", "CCH", cchMap);
                    Intent intent = new Intent(PersonalMyPolicyActivity.this, PersonalPolicyDetailActivity.class);
                    intent.putExtra("PolicyNo", mPolicyNo);
                    intent.putExtra("temp", "pay");
                    startActivity(intent);
                }
            }
        });

        other_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Other-policy taps use local values instead of the shared fields, and the reply
                // handling for them never reads mPolicyNo or the stored dates.
                OtherPolicysBean otherPolicysBean = policysBeanList.get(position);
                String policyNo = otherPolicysBean.getPolicyNo();
                String riskcName = otherPolicysBean.getRiskcName();

                Map<String, String> cchMap = new HashMap<String, String>();
                cchMap.put("nodeCoding", "PA012024");
                cchMap.put("policyNo", policyNo);
                cchMap.put("product", riskcName);
                cchMap.put("contact", "我的保单§" + riskcName + "§" + otherPolicysBean.getStartDate() + "-" + otherPolicysBean.getEndDate() + "§" + policyNo + "§NULL");
                mOkHttpUtils.okHttpNoCallPost("http://policy.example/WebContent/CCHServlet", "CCH", cchMap);
                HashMap<String, String> map = new HashMap<>();
                map.put("policyNumber", DES.urlEncrypt(policyNo));
                // A separate action name makes onOkHttpSuccess handle this reply with toasts
                // instead of the detail-screen fallback.
                mOkHttpUtils.okHttpPost("http://policy.example/WebContent/ElectronicInsuranceServlet", "otherElectronicInsurance", map);
            }
        });

        initData();
    }

    /**
     * 初始化数据，默认选中我的保单
     */
    private void initData() {
        // The loading animation stays until a list result or the no-data state replaces it.
        DialogUtils.showLoadingAnim(PersonalMyPolicyActivity.this);
        InsuranceInfoServlet();//查询所有未支付保单完成后调用支付成功保单接口
    }

    /**
     * 初始化其他保单数据
     */
    private void initOtherData() {
        DialogUtils.showLoadingAnim(PersonalMyPolicyActivity.this);
        personHttp.getOtherPolicys(handler);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.mypolicy_carpolicy_tv_personal:
                // 选中我的保单
                sumAlreadyPayAndInsuranceInfoList.clear();
                // Clearing first keeps the reload from appending onto the previous rows, and
                // notifying the old adapter empties the visible list while the new requests run.
                if (payListAdapter != null) {
                    payListAdapter.notifyDataSetChanged();
                }
                setCarView();
                initData();
                break;
            case R.id.mypolicy_otherpolicy_tv_personal:
                // 选中其他保单
                setOtherView();
                // Other policies are fetched again on every switch, and the result replaces
                // policysBeanList.
                initOtherData();
                break;

            case R.id.mypolicy_personal_back_iv:
                finish();
                break;
        }

    }





    //查询所有未支付保单
    private void InsuranceInfoServlet() {
        // Starts the two-step car load; the handler continues it with the paid-policy request.
        personHttp.getInsuranceInfoServlet(handler);
    }

    @Override
    public void onOkHttpSuccess(String actionName, String s) {
        super.onOkHttpSuccess(actionName, s);
        // The car-tab reply opens the returned link in a web view. It falls back to the detail
        // screen through old_electronic_Insurance when the body parses to null, the message is not
        // 1, or the URL is empty.
        if ("ElectronicInsurance".equals(actionName)) {
            ElectronicInsuranceBean electronicInsuranceBean = mOkHttpGson.fromJson(s, ElectronicInsuranceBean
                    .class);
            if (electronicInsuranceBean==null) {
                old_electronic_Insurance();
                return;
            }
            String message = electronicInsuranceBean.getMessage();
            // Only the message value 1 counts as success. Anything else, including null or empty,
            // falls back.
            if (!TextUtils.isEmpty(message) && message.equals("1")) {
                ElectronicInsuranceBean.DataBean data = electronicInsuranceBean.getData();
                String url = data.getUrl();
                if (TextUtils.isEmpty(url)) {
                    old_electronic_Insurance();
                    return;
                }
                Intent intent = new Intent(PersonalMyPolicyActivity.this, CommonX5WebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", "电子保单");
                startActivity(intent);
                // This tracking post records the successful jump, using the fields set by the last
                // row tap.
                Map<String, String> cchMap = new HashMap<String, String>();
                cchMap.put("nodeCoding", "PA012024");
                cchMap.put("policyNo", mPolicyNo);
                cchMap.put("product", mRiskcName);
                cchMap.put("contact", "我的保单§" + mRiskcName + "§" + mStartDate + "-" + mEndDate + "§" + mPolicyNo + "§NULL");
                cchMap.put("conditionflag", "跳转成功");
                mOkHttpUtils.okHttpNoCallPost("http://policy.example/WebContent/CCHServlet", "CCH", cchMap);
            } else {
                old_electronic_Insurance();
            }
        }
        // Other-policy replies never fall back to the detail screen. Every failure shows the same
        // delay toast, and any exception while parsing or reading the reply is caught and only
        // printed.
        if("otherElectronicInsurance".equals(actionName)){
            try {
                ElectronicInsuranceBean electronicInsuranceBean = mOkHttpGson.fromJson(s, ElectronicInsuranceBean
                        .class);
                if (electronicInsuranceBean==null) {
                    ToastUtils.showMessage(PersonalMyPolicyActivity.this,"系统延迟,请稍后再来...");
                    return;
                }
                String message = electronicInsuranceBean.getMessage();
                if(!TextUtils.isEmpty(message) && message.equals("1")){
                    ElectronicInsuranceBean.DataBean data = electronicInsuranceBean.getData();
                    String url = data.getUrl();
                    if (TextUtils.isEmpty(url)) {
                        ToastUtils.showMessage(PersonalMyPolicyActivity.this,"系统延迟,请稍后再来...");
                        return;
                    }
                    Intent intent = new Intent(PersonalMyPolicyActivity.this, CommonX5WebViewActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("title", "电子保单");
                    startActivity(intent);
                }else{
                    ToastUtils.showMessage(PersonalMyPolicyActivity.this,"系统延迟,请稍后再来...");
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onOkHttpError(String actionName, Exception e) {
        super.onOkHttpError(actionName, e);
        // Only car-tab request errors fall back to the detail screen. Other-policy errors get no
        // handling here beyond the base call.
        if ("ElectronicInsurance".equals(actionName)) {
            old_electronic_Insurance();
        }
    }

    // 跳转旧电子保单页面
    private void old_electronic_Insurance() {
        // Posts the same tracking node as a normal tap, then opens the detail screen with the
        // fields from the last car-tab tap, as a tap on a row outside the insurance-info range
        // does.
        Map<String, String> cchMap = new HashMap<String, String>();
        cchMap.put("nodeCoding", "PA012024");
        cchMap.put("policyNo", mPolicyNo);
        cchMap.put("product", mRiskcName);
        cchMap.put("contact", "我的保单§" + mRiskcName + "§" + mStartDate + "-" + mEndDate + "§" + mPolicyNo + "§NULL");
        mOkHttpUtils.okHttpNoCallPost("http://policy.example/WebContent/CCHServlet", "CCH", cchMap);
        Intent intent = new Intent(PersonalMyPolicyActivity.this, PersonalPolicyDetailActivity.class);
        intent.putExtra("PolicyNo", mPolicyNo);
        intent.putExtra("temp", "pay");
        startActivity(intent);
    }
}
