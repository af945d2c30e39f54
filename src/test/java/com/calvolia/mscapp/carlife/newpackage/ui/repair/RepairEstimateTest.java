package com.calvolia.mscapp.carlife.newpackage.ui.repair;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.login;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.utils.DES;
import com.calvolia.mscapp.carlife.utils.PreferenceUtil;
import com.calvolia.mscapp.carlife.web.NewWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;

import backend.Backend;
import backend.NewpackageRoutes;
import backend.State;
import backend.WebPayRoutes;

/**
 * Self-repair vs claim: the premium trial shows next year's range for one reported claim; the assessor's outside page is opened for a new case,
 * and closing it compares the premium rise with the 4S and repair-shop prices it estimated.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class RepairEstimateTest {

    private State.User user;
    private WebPayRoutes.WebPay assessor;

    @Before
    public void setUp() throws Exception {
        freshBackend();
        user = login("13900000079");
        PreferenceUtil prefs = PreferenceUtil.getInstance(RuntimeEnvironment.getApplication());
        prefs.setString(Contant.newUserCode, user.userCode);
        prefs.setString("userCityTag", "北京市");
        assessor = Backend.state().of(WebPayRoutes.WebPay.class);
    }

    private RepairActivity trial() throws Exception {
        RepairActivity activity = Robolectric.buildActivity(RepairActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.et_shangye)).setText("2000");
        ((TextView) activity.findViewById(R.id.tv_lishi)).setText("连续1年未出险");
        ((TextView) activity.findViewById(R.id.tv_baoan_num)).setText("已报案1次");
        activity.findViewById(R.id.rl_complete).performClick();
        final TextView result = (TextView) activity.findViewById(R.id.tv_result_num);
        // one claim: +25% .. +35% of 2000
        waitUntil("premium range", () -> "2500~2700".equals(result.getText().toString()));
        return activity;
    }

    private RepairResultActivity result(String mini, String max) throws Exception {
        Intent open = new Intent().putExtra("shangfuMini", mini).putExtra("shangfuMax", max);
        final RepairResultActivity screen = Robolectric.buildActivity(RepairResultActivity.class, open).setup().get();
        waitUntil("estimate", () -> screen.isFinishing() || screen.findViewById(R.id.rl_loading).getVisibility() == View.GONE);
        return screen;
    }

    @Test
    public void theEstimatePageIsOpenedForANewCaseAndItsPricesAreCompared() throws Exception {
        final RepairActivity repair = trial();
        repair.findViewById(R.id.rl2_cesuan).performClick();
        final Intent[] next = new Intent[1];
        waitUntil("assessor page", () -> (next[0] = shadowOf(repair).getNextStartedActivity()) != null);
        assertEquals(NewWebViewActivity.class.getName(), next[0].getComponent().getClassName());
        WebPayRoutes.Case opened = assessor.cases.values().iterator().next();
        String url = "https://apps.audatex.cn/AE/Insurer/audaexpress/?caseid=" + opened.caseId + "&customerid="
                + user.userCode + "&vehicle=&area=beijing&token=" + opened.token;
        assertEquals(url, next[0].getStringExtra("url"));

        NewWebViewActivity page = Robolectric.buildActivity(NewWebViewActivity.class, next[0]).setup().get();
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.web_post)).getLastLoadedUrl());
        // what the assessor's page files for the case before the user closes it
        assessor.estimate(opened.caseId, user.userCode, "1800", "2400", "1200", "1600");
        page.findViewById(R.id.tv_close).performClick();
        Intent toResult = shadowOf(page).getNextStartedActivity();
        assertEquals(RepairResultActivity.class.getName(), toResult.getComponent().getClassName());

        RepairResultActivity screen = result(toResult.getStringExtra("shangfuMini"), toResult.getStringExtra("shangfuMax"));
        assertEquals("¥2500～2700", ((TextView) screen.findViewById(R.id.tv_baofei)).getText().toString());
        assertEquals("¥1800～2400", ((TextView) screen.findViewById(R.id.tv_4s)).getText().toString());
        assertEquals("¥1200～1600", ((TextView) screen.findViewById(R.id.tv_xiuli)).getText().toString());
        // the premium rise alone is above the 4S price: repairing at one's own cost wins
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_zixiu).getVisibility());
        final NewpackageRoutes.Np tracking = Backend.state().of(NewpackageRoutes.Np.class);
        waitUntil("use recorded", () -> !tracking.tracked.isEmpty());
        Map<String, String> use = tracking.tracked.get(0);
        assertEquals("DoorGodServlet", use.get("servlet"));
        assertEquals("timesRecord", use.get("actionType"));
        assertEquals("02", use.get("type"));
        assertEquals(user.userCode, DES.urlDecrypt(use.get("carOwnerCode")));
    }

    @Test
    public void aPremiumRiseBelowTheRepairShopPriceAdvisesAClaim() throws Exception {
        String caseId = openCase();
        // premium rise below the cheapest repair shop: claiming costs less
        assessor.estimate(caseId, user.userCode, "3000", "4000", "1500", "2000");
        RepairResultActivity cheaperPremium = result("800", "1200");
        assertEquals(View.VISIBLE, cheaperPremium.findViewById(R.id.tv_cesuan_result).getVisibility());
        assertEquals(View.GONE, cheaperPremium.findViewById(R.id.ll_zixiu).getVisibility());
        assertEquals(View.VISIBLE, cheaperPremium.findViewById(R.id.v_4s).getVisibility());
    }

    @Test
    public void withoutAnEstimateTheResultCloses() throws Exception {
        openCase();
        assertTrue(result("2500", "2700").isFinishing());
    }

    /** Opens the estimate page the way the trial screen does; the new case's id. */
    private String openCase() throws Exception {
        final RepairActivity repair = trial();
        repair.findViewById(R.id.rl2_cesuan).performClick();
        waitUntil("assessor page", () -> shadowOf(repair).getNextStartedActivity() != null);
        String last = null;
        for (String id : assessor.cases.keySet()) {
            last = id;
        }
        return last;
    }
}
