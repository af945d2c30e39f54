package com.calvolia.mscapp.carlife.ui;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.login;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belretra.client.ZebraDrive;
import com.belretra.drive.callback.LoginCallback;
import com.belretra.drive.constants.GlobalSwitch;
import com.belretra.net.NetClient;
import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.baoxianshop.BaoXianWebActivity;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.baseutil.Cost;
import com.calvolia.mscapp.carlife.carroad.CarRoadActivity;
import com.calvolia.mscapp.carlife.checkruleview.CheckRuleActivity;
import com.calvolia.mscapp.carlife.claims.ClaimsActivity;
import com.calvolia.mscapp.carlife.main.WeatherActivity;
import com.calvolia.mscapp.carlife.main.WeatherCityListActivity;
import com.calvolia.mscapp.carlife.personalview.MyActivity;
import com.calvolia.mscapp.carlife.personalview.PersonalLoginActivity;
import com.calvolia.mscapp.carlife.scoreshop.ScoreShopActivity;
import com.calvolia.mscapp.carlife.web.WebTouBaoActivity;
import com.calvolia.mscapp.carlife.webpost.WebPostActivity;
import com.calvolia.mscapp.carlife.web.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import backend.Backend;
import backend.DriveRoutes;
import backend.State;
import backend.WebRoutes;

/** The older home screen: banners, weather, the life-insurance list, the driving score, its tiles and the exit. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class HomeActivityTest {

    private State.User user;

    @Before
    public void setUp() throws Exception {
        freshBackend();
        Cost.wCity = "";
        Cost.curCity = "北京";
        user = login("13800000091");
    }

    private static String text(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsWhatTheServicesHoldAndAnInsuranceOpensItsPage() throws Exception {
        Backend.state().of(WebRoutes.Ubi.class).trip(user.userCode, "k1", "望京", "国贸", "2026-12-14 08:00:00", "12.5", "86");
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        final ViewPager banner = (ViewPager) home.findViewById(R.id.loopViewpager);
        final ListView insurances = (ListView) home.findViewById(R.id.life_insurance);
        waitUntil("banner", () -> banner.getAdapter() != null && banner.getAdapter().getCount() == 2);
        assertEquals(2, ((LinearLayout) home.findViewById(R.id.loop_point)).getChildCount());
        waitUntil("weather", () -> "10 ~ 18℃".equals(text(home, R.id.tv_temperature)));
        assertEquals("北京", text(home, R.id.tv_location));
        waitUntil("score", () -> "86分".equals(text(home, R.id.tv_ubi)));
        assertEquals("￥ 0", text(home, R.id.textView4));
        waitUntil("insurances", () -> insurances.getAdapter() != null && insurances.getAdapter().getCount() == 2);

        insurances.performItemClick(insurances.getChildAt(1), 1, 1);
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(BaoXianWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("家财险", page.getStringExtra("name"));
        assertEquals("http://mall.example/WebContent/product/home.html", page.getStringExtra("url"));
    }

    private static Intent tap(HomeActivity home, int id) {
        home.findViewById(id).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void theTilesOpenTheirScreensAndThoseForMembersAskALoggedOutUserToLogIn() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(ClaimsActivity.class.getName(), tap(home, R.id.iv_h_00).getComponent().getClassName());
        assertEquals(CarRoadActivity.class.getName(), tap(home, R.id.iv_h_01).getComponent().getClassName());
        Intent finance = tap(home, R.id.iv_h_02);
        assertEquals(WebPostActivity.class.getName(), finance.getComponent().getClassName());
        assertTrue(finance.getStringExtra("url").startsWith("https://www.hfax.com/"));
        assertEquals(CheckRuleActivity.class.getName(), tap(home, R.id.iv_h_03).getComponent().getClassName());
        assertEquals(ScoreShopActivity.class.getName(), tap(home, R.id.iv_h_06).getComponent().getClassName());
        assertEquals(MyActivity.class.getName(), tap(home, R.id.iv_my).getComponent().getClassName());
        assertEquals(RecommendActivity.class.getName(), tap(home, R.id.iv_recommend).getComponent().getClassName());
        Intent buy = tap(home, R.id.iv_buy_insurance);
        assertEquals(WebTouBaoActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("HomeToWebTouBao", buy.getStringExtra("type"));
        Intent weather = tap(home, R.id.layout_temperature);
        assertEquals(WeatherActivity.class.getName(), weather.getComponent().getClassName());

        Contant.userCode = "";
        for (int id : new int[]{R.id.iv_h_00, R.id.iv_my, R.id.iv_recommend, R.id.iv_buy_insurance}) {
            assertEquals(PersonalLoginActivity.class.getName(), tap(home, id).getComponent().getClassName());
        }
        assertEquals(CheckRuleActivity.class.getName(), tap(home, R.id.iv_h_03).getComponent().getClassName());
    }

    @Test
    public void theScorePanelOpensTheTripHistoryOnlyWithGpsAndTheTripServiceSignedIn() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View panel = home.findViewById(R.id.layout_ubi);
        LocationManager locations = (LocationManager) home.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        panel.performClick();
        assertEquals("gps未启动", ShadowToast.getTextOfLatestToast());

        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Thread.sleep(1100); // the panel takes one tap a second
        panel.performClick();
        assertEquals("行车未开启,请退出重新登录", ShadowToast.getTextOfLatestToast());

        // the trip SDK's sandbox host is plain http, which the backend stand-in serves
        GlobalSwitch.isTest = true;
        NetClient.initHttpHost();
        DriveRoutes.registerApp("carlife", "carlife-secret");
        final AtomicReference<String> signedIn = new AtomicReference<>();
        ZebraDrive.getInstance().login(user.userCode, user.phone, user.phone, null, null, new LoginCallback<String>() {
            @Override public void onProgress() { }
            @Override public void onComplete(String data) { signedIn.set("yes"); }
            @Override public void onError(int code, String msg) { signedIn.set(msg); }
        });
        try {
            waitUntil("trip service", () -> signedIn.get() != null);
            assertEquals("yes", signedIn.get());
            Thread.sleep(1100); // the panel takes one tap a second
            panel.performClick();
            Intent history = shadowOf(home).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), history.getComponent().getClassName());
            assertEquals("历史行程", history.getStringExtra("title_name"));
            assertEquals(ZebraDrive.getInstance().getUbiUrl(), history.getStringExtra("url"));
        } finally {
            ZebraDrive.getInstance().logout();
            GlobalSwitch.isTest = false;
            NetClient.initHttpHost();
        }
    }

    @Test
    public void withoutTripsThePanelShowsTheSampleScoreAndLoggedOutNothingEarned() throws Exception {
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitUntil("sample score", () -> "88分".equals(text(home, R.id.tv_ubi)));
        assertEquals(View.VISIBLE, home.findViewById(R.id.shili).getVisibility());

        Contant.userCode = "";
        HomeActivity loggedOut = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals("￥ 0", text(loggedOut, R.id.textView4));
    }

    @Test
    public void theInviteDialogStopsOnceALoggedInUserInvites() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Dialog invite = ShadowDialog.getLatestDialog();
        assertTrue(invite.isShowing());
        invite.findViewById(R.id.btn_invite).performClick();
        assertFalse(invite.isShowing());
        assertEquals(RecommendActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        ShadowDialog.reset();
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aPickedCityIsShownAndKeptUntilTheUserLeavesTheApp() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tv_location).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(WeatherCityListActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(1004, pick.requestCode);
        shadowOf(home).receiveResult(pick.intent, 1004, new Intent().putExtra("cityname", "广州").putExtra("province", "广东"));
        assertEquals("广州", text(home, R.id.tv_location));
        assertEquals("广州", Cost.wCity);

        // back asks first; staying keeps the screen, leaving forgets the picked city
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否确定退出", ((TextView) ask.findViewById(R.id.core_dialog_message)).getText().toString());
        ask.findViewById(R.id.core_dialog_negative).performClick();
        assertFalse(home.isFinishing());
        assertEquals("广州", Cost.wCity);

        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowDialog.getLatestDialog().findViewById(R.id.core_dialog_positive).performClick();
        assertTrue(home.isFinishing());
        assertEquals("", Cost.wCity);
    }
}
