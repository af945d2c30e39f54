package com.calvolia.mscapp.carlife.newpackage.ui.supplementInsurance;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.login;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.base.UrlConfig;
import com.calvolia.mscapp.carlife.newpackage.OpenScreens;
import com.calvolia.mscapp.carlife.newpackage.ui.NewHomeActivity;
import com.calvolia.mscapp.carlife.newpackage.ui.supplementInsurance.fragment.MyInsuranceListFragment;
import com.calvolia.mscapp.carlife.newpackage.ui.supplementInsurance.fragment.OtherInsuranceListFragment;
import com.calvolia.mscapp.carlife.newpackage.view.CommonX5WebViewActivity;
import com.calvolia.mscapp.carlife.personalview.PersonalPolicyDetailActivity;
import com.calvolia.mscapp.carlife.utils.PreferenceUtil;
import com.calvolia.mscapp.carlife.web.WebTouBaoActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import backend.Backend;
import backend.NewpackageRoutes;
import backend.PersonalRoutes;
import backend.State;

/** My policies (mine tab): the car policies by car, the e-policy, the delivery request, renewing; the other policies. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SupplementInsuranceMainActivityTest {

    @Rule
    public final OpenScreens screens = new OpenScreens();

    private State.User user;
    private SupplementInsuranceMainActivity policies;

    @Before
    public void setUp() throws Exception {
        freshBackend();
        user = login("13900000221");
        user.name = user.phone;
        // what the login screen keeps for the screens that read the preferences
        PreferenceUtil prefs = PreferenceUtil.getInstance(RuntimeEnvironment.getApplication());
        prefs.setString(Contant.newUserCode, Contant.userCode);
        prefs.setString(Contant.newUserPhone, Contant.userName);
    }

    private Map<String, Object> policy(String policyNo, String risk, String dispath) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("policyNo", policyNo);
        p.put("riskcName", risk);
        p.put("companyCode", "YGBX");
        p.put("licenseNo", "陕A12345");
        p.put("startDate", "2026-03-01 00:00:00");
        p.put("endDate", "2027-03-01 00:00:00");
        p.put("dispath", dispath);
        Backend.state().of(PersonalRoutes.Personal.class).policiesOf("insuranceInfo", user.phone).add(p);
        return p;
    }

    private SupplementInsuranceMainActivity open(Intent intent) {
        return screens.open(SupplementInsuranceMainActivity.class, intent);
    }

    private View tab(Class<? extends Fragment> tab) {
        for (Fragment f : policies.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + tab.getSimpleName());
    }

    private RecyclerView list(Class<? extends Fragment> tab) {
        return (RecyclerView) tab(tab).findViewById(R.id.rv_list);
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(position);
    }

    private Intent next() throws Exception {
        waitUntil("next screen", () -> shadowOf(policies).peekNextStartedActivity() != null);
        return shadowOf(policies).getNextStartedActivity();
    }

    private View carCard() throws Exception {
        final RecyclerView cars = list(MyInsuranceListFragment.class);
        waitUntil("the car's policies", () -> cars.getAdapter().getItemCount() == 1);
        return row(cars, 0);
    }

    @Test
    public void theMineTabOpensThePoliciesByCarWithTheEPolicyAndTheDeliveryRequest() throws Exception {
        policy("PDZA202603010001", "交强险", "yes");
        Backend.state().of(NewpackageRoutes.Np.class).addInsurerPolicy("陕A12345", "610101199001011234",
                "PDZA202603010001", "0507", "2027-03-01");

        NewHomeActivity home = screens.open(NewHomeActivity.class);
        home.findViewById(R.id.mine).performClick();
        waitUntil("mine tab", () -> home.findViewById(R.id.mycenter_mypolicy_ll) != null);
        while (shadowOf(home).getNextStartedActivity() != null) {
            // what the home screen opened by itself
        }
        home.findViewById(R.id.mycenter_mypolicy_ll).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(SupplementInsuranceMainActivity.class.getName(), opened.getComponent().getClassName());
        policies = open(opened);

        View card = carCard();
        assertEquals("被保车辆：陕A12345", ((TextView) card.findViewById(R.id.tv_car_order_num)).getText().toString());
        assertEquals("保单号:PDZA202603010001", ((TextView) card.findViewById(R.id.tv_order_num)).getText().toString());
        assertEquals("保障期限：2026.03.01-2027.03.01", ((TextView) card.findViewById(R.id.tv_date)).getText().toString());

        card.findViewById(R.id.ll_insurance).performClick();
        Intent ePolicy = next();
        assertEquals(CommonX5WebViewActivity.class.getName(), ePolicy.getComponent().getClassName());
        assertEquals("http://policy-service.example/WebContent/epolicy/PDZA202603010001.pdf", ePolicy.getStringExtra("url"));

        card.findViewById(R.id.tv_supplement).performClick();
        Intent request = next();
        assertEquals(SupplementInsuranceActivity.class.getName(), request.getComponent().getClassName());
        assertEquals("PDZA202603010001", request.getStringExtra("policyno"));
        assertEquals("陕A12345", request.getStringExtra("licenseNo"));
        assertEquals("交强险", request.getStringExtra("riskname"));
        assertEquals("2026.03.01-2027.03.01", request.getStringExtra("guaranteeinterval"));
    }

    @Test
    public void theDeliveryCheckDecidesBetweenTheRecordTheRequestAndNothing() throws Exception {
        policy("PDZA202603010002", "交强险", "yes");
        Map<String, Object> under = new LinkedHashMap<>();
        under.put("policyno", "PDZA202603010002");
        under.put("carownercode", user.userCode);
        under.put("state", "2");
        NewpackageRoutes.Np np = Backend.state().of(NewpackageRoutes.Np.class);
        np.appointments.add(under);
        policies = open(new Intent());

        // a delivery under way: its record
        carCard().findViewById(R.id.tv_supplement).performClick();
        Intent record = next();
        assertEquals(SupplementRecordInfoActivity.class.getName(), record.getComponent().getClassName());
        assertEquals("PDZA202603010002", record.getStringExtra("policyno"));
        assertEquals("陕A12345", record.getStringExtra("licenseNo"));

        // delivered: only said
        under.put("state", "0");
        carCard().findViewById(R.id.tv_supplement).performClick();
        waitUntil("delivered", () -> "该保单已补打".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(policies).getNextStartedActivity());
    }

    @Test
    public void aPolicyNotForDeliveryIsNotAskedAbout() throws Exception {
        policy("PDZA202603010003", "交强险", "no");
        policies = open(new Intent());
        carCard().findViewById(R.id.tv_supplement).performClick();
        assertEquals("该保单不支持派送", ShadowToast.getTextOfLatestToast());
        Thread.sleep(200);
        assertNull(shadowOf(policies).getNextStartedActivity());
    }

    @Test
    public void withoutAnEPolicyTheDetailOpensAndAnotherInsurersPolicyHasNone() throws Exception {
        policy("PDZA202603010004", "交强险", "yes");
        Map<String, Object> other = policy("NY0001", "商业险", "yes");
        other.put("companyCode", "NYGBX");
        policies = open(new Intent());
        View card = carCard();
        android.view.ViewGroup rows = (android.view.ViewGroup) card.findViewById(R.id.ll_content);
        assertEquals(2, rows.getChildCount());

        rows.getChildAt(0).findViewById(R.id.ll_insurance).performClick();
        Intent detail = next();
        assertEquals(PersonalPolicyDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("PDZA202603010004", detail.getStringExtra("PolicyNo"));

        rows.getChildAt(1).findViewById(R.id.ll_insurance).performClick();
        assertEquals("该保单不能查询详情哦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withNoPoliciesTheEmptyPageGoesToBuyingWhenNoManagerIsKnown() throws Exception {
        policies = open(new Intent());
        final View mine = tab(MyInsuranceListFragment.class);
        waitUntil("empty page", () -> mine.findViewById(R.id.tv_immediately) != null);
        mine.findViewById(R.id.tv_immediately).performClick();
        Intent buy = next();
        assertEquals(WebTouBaoActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals(UrlConfig.URL_BUY_INSURANCE, buy.getStringExtra("url"));
    }

    @Test
    public void theOtherTabListsTheOtherPoliciesAndOpensTheirEPolicy() throws Exception {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("policyNo", "YW202604010001");
        p.put("riskcName", "意外险");
        p.put("startDate", "2026-04-01 00:00:00");
        p.put("endDate", "2027-04-01 00:00:00");
        Backend.state().of(PersonalRoutes.Personal.class).policiesOf("otherPaid", user.phone).add(p);
        Backend.state().of(NewpackageRoutes.Np.class).addInsurerPolicy("", "", "YW202604010001", "2701", "2027-04-01");
        policies = open(new Intent());
        policies.findViewById(R.id.rl_other_insurance_top).performClick();

        final RecyclerView others = list(OtherInsuranceListFragment.class);
        waitUntil("other policies", () -> others.getAdapter() != null && others.getAdapter().getItemCount() == 1);
        View item = row(others, 0);
        assertEquals("2027-04-01", ((TextView) item.findViewById(R.id.mypolicy_enddate_item)).getText().toString());
        item.findViewById(R.id.ll_item).performClick();
        Intent ePolicy = next();
        assertEquals("http://policy-service.example/WebContent/epolicy/YW202604010001.pdf", ePolicy.getStringExtra("url"));
        assertEquals("电子保单", ePolicy.getStringExtra("title"));
    }

    @Test
    public void policiesWithoutARiskNameStillShowInBothTabs() throws Exception {
        policy("PDZA202603010005", null, "yes");
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("policyNo", "YW202604010002");
        p.put("startDate", "2026-04-01 00:00:00");
        p.put("endDate", "2027-04-01 00:00:00");
        Backend.state().of(PersonalRoutes.Personal.class).policiesOf("otherPaid", user.phone).add(p);
        policies = open(new Intent());
        assertEquals("保单号:PDZA202603010005", ((TextView) carCard().findViewById(R.id.tv_order_num)).getText().toString());

        policies.findViewById(R.id.rl_other_insurance_top).performClick();
        final RecyclerView others = list(OtherInsuranceListFragment.class);
        waitUntil("other policies", () -> others.getAdapter() != null && others.getAdapter().getItemCount() == 1);
        assertEquals("2027-04-01", ((TextView) row(others, 0).findViewById(R.id.mypolicy_enddate_item)).getText().toString());
    }

    @Test
    public void aPolicyDueForRenewalCountsDownAndItsBannerRenewsThroughItsLink() throws Exception {
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Map<String, Object> due = policy("PDZA202512200001", "交强险", "yes");
        due.put("endDate", format.format(new java.util.Date(System.currentTimeMillis() + TimeUnit.HOURS.toMillis(30 * 24 + 12))));
        due.put("isRenewRemind", "1");
        due.put("usePolicyType", "1");
        due.put("directsellingPrice", "1200");
        due.put("marketPrice", "¥1500");
        due.put("insuranceLink", "http://mall.example/renew.html?policyNo=PDZA202512200001");
        Map<String, Object> expired = policy("PDZA202401010001", "交强险", "yes");
        expired.put("licenseNo", "陕A99999");
        expired.put("endDate", "2025-01-01 00:00:00");
        policies = open(new Intent());
        final RecyclerView cars = list(MyInsuranceListFragment.class);
        waitUntil("two cars", () -> cars.getAdapter().getItemCount() == 2);
        View card = row(cars, 0);
        assertEquals("保障中", ((TextView) card.findViewById(R.id.tv_guarantee_type)).getText().toString());
        assertEquals("30天后保单到期", ((TextView) card.findViewById(R.id.tv_dead_line)).getText().toString());
        assertEquals(View.VISIBLE, card.findViewById(R.id.rl_banner).getVisibility());
        assertEquals("¥1200", ((TextView) card.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("¥1500", ((TextView) card.findViewById(R.id.tv_price_tax)).getText().toString());
        assertEquals("立即续保", ((TextView) card.findViewById(R.id.tv_renew_insurance)).getText().toString());
        assertEquals("待起保", ((TextView) row(cars, 1).findViewById(R.id.tv_guarantee_type)).getText().toString());

        card.findViewById(R.id.tv_renew_insurance).performClick();
        Intent renew = next();
        assertEquals(WebTouBaoActivity.class.getName(), renew.getComponent().getClassName());
        assertEquals("http://mall.example/renew.html?policyNo=PDZA202512200001&accountNo=", renew.getStringExtra("url"));

        // closed, the reminder stays away for the app's run
        card.findViewById(R.id.iv_close).performClick();
        assertEquals(View.GONE, card.findViewById(R.id.rl_banner).getVisibility());
        policies = open(new Intent());
        final RecyclerView again = list(MyInsuranceListFragment.class);
        waitUntil("two cars", () -> again.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, row(again, 0).findViewById(R.id.rl_banner).getVisibility());
    }
}
