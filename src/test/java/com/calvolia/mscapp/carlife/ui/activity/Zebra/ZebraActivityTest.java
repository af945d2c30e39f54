package com.calvolia.mscapp.carlife.ui.activity.Zebra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.belretra.third2zebrasetsdk.activity.MainWebViewActivity;
import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.basebean.ZebraBean;
import com.calvolia.mscapp.carlife.utils.PreferenceUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import backend.Backend;
import backend.WebRoutes;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntil;

/** Safe driving: the trips the UBI service holds, deleting one, the driving SDK's settings page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ZebraActivityTest {

    private WebRoutes.Ubi ubi;

    @Before
    public void setUp() {
        freshBackend();
        PreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).setString(Contant.newUserCode, "U42");
        ubi = Backend.state().of(WebRoutes.Ubi.class);
        ubi.trip("U42", "k1", "望京", "国贸", "2026-12-14 08:00:00", "12.5", "86");
        ubi.trip("U42", "k2", "国贸", "望京", "2026-12-14 18:30:00", "13.1", "78");
    }

    @Test
    public void tripsAreListedNewestFirstAndADeletedTripLeavesTheService() throws Exception {
        ZebraActivity screen = Robolectric.buildActivity(ZebraActivity.class).setup().get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerView_zebra);
        final BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        waitUntil("trips", () -> adapter.getData().size() == 2);
        List<ZebraBean> trips = adapter.getData();
        assertEquals("k2", trips.get(0).getUbiKey());

        adapter.getOnItemChildClickListener().onItemChildClick(adapter, list, 0);
        waitUntil("deleted", () -> adapter.getData().size() == 1);
        assertEquals(1, ubi.trips.get("U42").size());
        assertEquals("k1", ubi.trips.get("U42").get(0).get("ubiKey"));
    }

    @Test
    public void theSettingsLinkOpensTheDrivingSdksSettingsPage() {
        ZebraActivity screen = Robolectric.buildActivity(ZebraActivity.class).setup().get();
        screen.findViewById(R.id.tv_banma_setting).performClick();
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainWebViewActivity.class.getName(),
                screen.getPackageManager().resolveActivity(settings, 0).activityInfo.name);

        MainWebViewActivity page = Robolectric.buildActivity(MainWebViewActivity.class, settings).setup().get();
        ShadowLooper.idleMainLooper();
        WebView web = page.findViewById(com.belretra.third2zebrasetsdk.R.id.banma_webview);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("driveset_sdk.html?channel=SDK-YG"));
    }
}
