package com.calvolia.mscapp.carlife.newpackage.ui;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntilLater;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belretra.client.ZebraDrive;
import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.baseutil.SharePreferenceUtil;
import com.calvolia.mscapp.carlife.newpackage.OpenScreens;
import com.calvolia.mscapp.carlife.newpackage.localization.ui.view.LocalizationHomeActivity;
import com.calvolia.mscapp.carlife.newpackage.ui.rescue.RescueApplicationActivity;
import com.calvolia.mscapp.carlife.newpackage.ui.supplementInsurance.SupplementInsuranceMainActivity;
import com.calvolia.mscapp.carlife.newpackage.ui.weather.NewWeatherActivity;
import com.calvolia.mscapp.carlife.newpackage.view.dialog.HtmlShareDialog;
import com.calvolia.mscapp.carlife.personalview.PersonalAddCarActivity;
import com.calvolia.mscapp.carlife.personalview.PersonalTestSupport;
import com.calvolia.mscapp.carlife.scoreshop.ScoreShopActivity;
import com.calvolia.mscapp.carlife.ui.HealthConsultingActivity;
import com.calvolia.mscapp.carlife.ui.activity.InsuranceAssistant.InsuranceAssistantActivity;
import com.calvolia.mscapp.carlife.ui.activity.Zebra.ZebraActivity;
import com.calvolia.mscapp.carlife.ui.activity.emergency.call.EmergencyCallActivity;
import com.calvolia.mscapp.carlife.web.WebTouBaoActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.LinkedHashMap;
import java.util.Map;

import backend.Backend;
import backend.PersonalRoutes;
import backend.State;
import cn.jpush.android.api.JPushInterface;

/** The home screen's tabs for a logged-in user, signing in from the home tab, its tiles and messages, the share sheet, and leaving the app. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class NewHomeActivityTest {

    @Rule
    public final OpenScreens screens = new OpenScreens();

    private NewHomeActivity home;

    @Before
    public void setUp() throws Exception {
        PersonalTestSupport.freshBackend();
    }

    /** The text of the shown view with this id (tabs hide the views of the others), or "". */
    private String text(int id) {
        View view = shown(home.getWindow().getDecorView(), id);
        return view == null ? "" : String.valueOf(((TextView) view).getText());
    }

    private static View shown(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theTabsShowTheUsersCarProductsAndAccountAndTheHomeTabSignsIn() throws Exception {
        State.User user = PersonalTestSupport.login("13800000061");
        PersonalRoutes.setPoints(user, 1200);
        Map<String, Object> earning = new LinkedHashMap<>();
        earning.put("integralChange", "500");
        earning.put("profit", "1");
        Backend.state().of(PersonalRoutes.Personal.class).pointRecordsOf(user.phone).add(earning);
        Map<String, Object> car = new LinkedHashMap<>();
        car.put("licenseNo", "浙A12345");
        car.put("provinceName", "浙江省");
        car.put("cityName", "杭州市");
        Backend.state().of(PersonalRoutes.Personal.class).carsOf("13800000061").add(car);

        home = screens.open(NewHomeActivity.class);
        waitUntilLater("car on the home tab", () -> "浙A12345".equals(text(R.id.tv_car_number)));
        // 签到 is the layout's text and also the reply for a user not yet signed today, so no wait can tell them apart; the server counts the streak itself
        assertEquals("签到", text(R.id.tv_sign_in));
        home.findViewById(R.id.tv_sign_in).performClick();
        waitUntilLater("signed in", () -> "已签到".equals(text(R.id.tv_sign_in)));

        home.findViewById(R.id.car).performClick();
        waitUntilLater("car tab", () -> "浙A 12345".equals(text(R.id.new_car_num)));

        home.findViewById(R.id.mall).performClick();
        waitUntilLater("deals tab", () -> "优惠".equals(text(R.id.title)));
        final RecyclerView products = (RecyclerView) home.findViewById(R.id.recyclerView);
        waitUntilLater("products", () -> products.getAdapter() != null && products.getAdapter().getItemCount() == 2);
        waitUntilLater("prices", () -> products.getChildCount() == 2);
        assertEquals("¥99元", ((TextView) products.getChildAt(0).findViewById(R.id.tv_money)).getText().toString());

        home.findViewById(R.id.mine).performClick();
        // the sign-in's 5 points are in the one balance the mine tab shows
        waitUntilLater("account", () -> "1205".equals(text(R.id.mycenter_scoreinfo_tv)));
        assertEquals("138****0061", text(R.id.personal_center_phone_tv));
        assertEquals("5.00", text(R.id.mycenter_mymoney_tv));
        home.findViewById(R.id.mycenter_mymoney_tv).performClick();
        assertEquals("5.00", shadowOf(home).getNextStartedActivity().getStringExtra("sum_earnings"));
    }

    /** Taps the view with this id once the click debounce is on again; the screen it starts (the home's permission request aside). */
    private Intent started(int id) throws Exception {
        ShadowLooper.idleMainLooper();
        home.findViewById(id).performClick();
        final Intent[] next = new Intent[1];
        waitUntilLater("a screen from " + id, () -> (next[0] = shadowOf(home).getNextStartedActivity()) != null && next[0].getComponent() != null);
        return next[0];
    }

    @Test
    public void theHomeTilesOpenTheirScreens() throws Exception {
        PersonalTestSupport.login("13800000062");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        home = screens.open(NewHomeActivity.class);
        Map<Integer, Class<?>> tiles = new LinkedHashMap<>();
        tiles.put(R.id.tv_car_number, PersonalAddCarActivity.class);
        tiles.put(R.id.ll_buy, WebTouBaoActivity.class);
        tiles.put(R.id.rl_weather, NewWeatherActivity.class);
        tiles.put(R.id.new_healthy_life, HealthConsultingActivity.class);
        tiles.put(R.id.new_home_tobanlipei, InsuranceAssistantActivity.class);
        tiles.put(R.id.new_home_jiuyuan, RescueApplicationActivity.class);
        tiles.put(R.id.new_home_zhoubian, LocalizationHomeActivity.class);
        tiles.put(R.id.new_home_mall, ScoreShopActivity.class);
        tiles.put(R.id.new_home_licai, WebTouBaoActivity.class);
        tiles.put(R.id.new_home_fuli, WelfareActivity.class);
        tiles.put(R.id.rl_E_call, EmergencyCallActivity.class);
        tiles.put(R.id.tv_supplement_insurance, SupplementInsuranceMainActivity.class);
        tiles.put(R.id.new_home_lishi, ZebraActivity.class);
        try {
            for (Map.Entry<Integer, Class<?>> tile : tiles.entrySet()) {
                assertEquals(tile.getValue().getName(), started(tile.getKey()).getComponent().getClassName());
            }
        } finally {
            ZebraDrive.getInstance().logout();
        }
        assertTrue(started(R.id.new_home_yijianpei).getBooleanExtra("isShow", false));
        ShadowLooper.idleMainLooper();
        home.findViewById(R.id.new_home_yaoqing).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof HtmlShareDialog);
    }

    @Test
    public void theHomeMessagesListTheReceivedPushes() throws Exception {
        PersonalTestSupport.login("13800000063");
        SharePreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).setNotificationMessage_new("");
        Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED);
        push.putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "车生活");
        push.putExtra(JPushInterface.EXTRA_ALERT, "您的车险即将到期");
        push.putExtra(JPushInterface.EXTRA_EXTRA, "{\"tag\":\"车险到期\"}");
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        home = screens.open(NewHomeActivity.class);
        MyNewsActivity news = screens.open(MyNewsActivity.class, started(R.id.tv_msg));
        assertEquals(1, ((RecyclerView) news.findViewById(R.id.rv_news)).getAdapter().getItemCount());
    }

    @Test
    public void inviteFriendsOnTheMineTabOpensTheShareSheet() throws Exception {
        PersonalTestSupport.login("13800000064");
        home = screens.open(NewHomeActivity.class);
        home.findViewById(R.id.mine).performClick();
        ShadowLooper.idleMainLooper();
        home.findViewById(R.id.new_invite_friend).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        assertEquals("微信", ((TextView) ((ViewGroup) share.findViewById(R.id.ll_wx_share)).getChildAt(1)).getText().toString());
    }

    @Test
    public void theCarTabOpensTheInsuranceOfACarAddedOnTheForm() throws Exception {
        PersonalTestSupport.login("13800000062");
        PersonalTestSupport.addCar("京A54321");
        home = screens.open(NewHomeActivity.class);
        home.findViewById(R.id.car).performClick();
        waitUntilLater("car tab", () -> "京A 54321".equals(text(R.id.new_car_num)));
        home.findViewById(R.id.car_my_chexian).performClick();
        Intent insurance = shadowOf(home).getNextStartedActivity();
        assertEquals(NewMyCarInsuranceActivity.class.getName(), insurance.getComponent().getClassName());
        assertEquals("车险", insurance.getStringExtra("title"));
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        home = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("是否确定退出", ((TextView) dialog.findViewById(R.id.dialog_info_text)).getText().toString());
        dialog.findViewById(R.id.dialog_close).performClick();
        assertTrue(home.isFinishing());
    }
}
