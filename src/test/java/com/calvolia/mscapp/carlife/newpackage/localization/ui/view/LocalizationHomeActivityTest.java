package com.calvolia.mscapp.carlife.newpackage.localization.ui.view;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.login;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.baseutil.SharePreferenceUtil;
import com.calvolia.mscapp.carlife.newpackage.ui.NewHomeActivity;
import com.calvolia.mscapp.carlife.newpackage.utils.jumpUtil.JumpDispatchUtil;
import com.calvolia.mscapp.carlife.utils.DES;
import com.calvolia.mscapp.carlife.utils.PreferenceUtil;
import com.calvolia.mscapp.carlife.web.NewWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.Backend;
import backend.NewpackageRoutes;
import backend.State;

/** Local services: the home grid's dispatch opens them; banner, type tabs, nearby suppliers page by page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LocalizationHomeActivityTest {

    @Test
    public void nearbySuppliersOfTheTabPageInAndOneOpensItsPageWithLocationAndPhone() throws Exception {
        freshBackend();
        State.User user = login("13900000081");
        // what the login screen keeps besides the session
        SharePreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).setMyPhoneNum(user.phone);
        PreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).setString(Contant.newUserCode, user.userCode);
        NewpackageRoutes.Np np = Backend.state().of(NewpackageRoutes.Np.class);
        for (int i = 1; i <= 11; i++) {
            np.addSupplier(1, "洗车店" + i, "精洗", 34.2 + i / 100.0, 108.9);
        }
        NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
        AMapLocation fix = new AMapLocation("gps");
        fix.setProvince("陕西省");
        fix.setCity("西安市");
        fix.setLatitude(34.22);
        fix.setLongitude(108.90);
        AMapLocationClient.deliver(fix);

        JumpDispatchUtil.getInstance().dispathActivity(JumpDispatchUtil.LOCALIZATION, home);
        Intent open = shadowOf(home).getNextStartedActivity();
        final LocalizationHomeActivity local = Robolectric.buildActivity(LocalizationHomeActivity.class, open).setup().get();
        final LinearLayout tabs = (LinearLayout) local.findViewById(R.id.ll_tab_container);
        waitUntil("type tabs", () -> tabs.getChildCount() == 2);
        assertEquals("洗车", ((TextView) tabs.getChildAt(0)).getText().toString());
        final ViewPager banner = (ViewPager) ((ViewGroup) local.findViewById(R.id.banner)).getChildAt(0);
        waitUntil("banner", () -> banner.getAdapter() != null && banner.getAdapter().getCount() == 13);
        waitUntil("banner pages", () -> banner.getChildCount() > 0);
        banner.getChildAt(0).performClick();
        assertEquals("http://service.example/WebContent/cams/html5/localService/shop.html?id=1",
                shadowOf(local).getNextStartedActivity().getStringExtra("url"));

        final ViewPager pager = (ViewPager) local.findViewById(R.id.tab_viewpager);
        waitUntil("washes listed", () -> list(pager, 0) != null && list(pager, 0).getAdapter().getItemCount() == 10
                && list(pager, 0).getChildCount() > 0 && !list(pager, 0).isLayoutRequested());
        final RecyclerView washes = list(pager, 0);
        // the screen asks for page 1 more than once: all of them are in before paging on
        waitUntil("page 1 loads done", () -> com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        washes.scrollBy(0, 100000);
        waitUntil("second page", () -> washes.getAdapter().getItemCount() == 12);

        tabs.getChildAt(1).performClick();
        waitUntil("repairs listed", () -> list(pager, 1) != null && list(pager, 1).getAdapter().getItemCount() == 1
                && list(pager, 1).getChildCount() == 1);
        View repair = list(pager, 1).getChildAt(0);
        assertEquals("安途汽修", ((TextView) repair.findViewById(R.id.tv_title)).getText().toString());
        repair.performClick();
        Intent page = shadowOf(local).getNextStartedActivity();
        assertEquals(NewWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://service.example/WebContent/cams/html5/localService/shop.html?id=2"
                + "&longitude=108.9&latitude=34.22&phone=13900000081&carownerCode=" + DES.encrypt(user.userCode),
                page.getStringExtra("url"));
    }

    /** The list of the pager's page (its fragment's RecyclerView), or null before it is made. */
    private static RecyclerView list(ViewPager pager, int page) {
        if (pager.getAdapter() == null || pager.getAdapter().getCount() <= page) return null;
        View view = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView();
        return view == null ? null : (RecyclerView) view.findViewById(R.id.recyclerView);
    }
}
