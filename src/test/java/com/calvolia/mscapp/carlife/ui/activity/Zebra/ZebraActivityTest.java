package com.calvolia.mscapp.carlife.ui.activity.Zebra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.belretra.client.ZebraDrive;
import com.belretra.drive.callback.LoginCallback;
import com.belretra.drive.constants.GlobalSwitch;
import com.belretra.drive.innerApi.DrivingDataApiUtil;
import com.belretra.net.NetClient;
import com.belretra.notify.TripEventIntentService;
import com.belretra.third2zebrasetsdk.activity.MainWebViewActivity;
import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.UBI.activity.TripReceiver;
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
import java.util.concurrent.atomic.AtomicReference;

import backend.Backend;
import backend.DriveRoutes;
import backend.WebRoutes;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntil;

/** Safe driving: the trips the UBI service holds, deleting one, a trip the driving SDK scored, the SDK's settings. */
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
    public void aTripTheDrivingSdkScoredIsListedWithItsScore() throws Exception {
        // the user signed in to the driving SDK, with the receiver the home screen registers
        Contant.userCode = "U42";
        GlobalSwitch.isTest = true;
        NetClient.initHttpHost();
        DriveRoutes.registerApp("carlife", "carlife-secret");
        AtomicReference<String> uuid = new AtomicReference<>();
        ZebraDrive.getInstance().login("U42", "U42", "U42", null, null, new LoginCallback<String>() {
            @Override public void onProgress() { }
            @Override public void onComplete(String data) { uuid.set(data); }
            @Override public void onError(int code, String msg) { }
        });
        try {
            waitUntil("trip service", () -> uuid.get() != null);
            ZebraDrive.getInstance().registerTripReceiver(new TripReceiver());
            // the trip the SDK uploaded: 20 km in half an hour, one harsh acceleration
            DriveRoutes.Trip trip = new DriveRoutes.Trip("k3", uuid.get());
            trip.et = System.currentTimeMillis();
            trip.st = trip.et - 1_800_000L;
            trip.space = 20f;
            trip.ended = trip.valid = true;
            trip.behaviours.put("accData", new com.google.gson.JsonArray());
            trip.behaviours.get("accData").add(new com.google.gson.JsonObject());
            DriveRoutes.store().trips.put("k3", trip);

            // the SDK's last step of an upload: the trip's score fetched and broadcast (flag 8)
            TripEventIntentService.sendTripBroadcast(RuntimeEnvironment.getApplication(), 8,
                    DrivingDataApiUtil.requestLatestDrivedScore("k3").getValue());
            waitUntil("trip stored", () -> ubi.trips.get("U42").size() == 3);
            assertEquals("1800", ubi.trips.get("U42").get(0).get("duration"));

            ZebraActivity screen = Robolectric.buildActivity(ZebraActivity.class).setup().get();
            final BaseQuickAdapter adapter = (BaseQuickAdapter) ((RecyclerView) screen.findViewById(R.id.recyclerView_zebra)).getAdapter();
            waitUntil("trips", () -> adapter.getData().size() == 3);
            ZebraBean listed = (ZebraBean) adapter.getData().get(0);
            assertEquals("k3", listed.getUbiKey());
            assertEquals("95", listed.getScore());
            assertEquals("20.0", listed.getMileage());
        } finally {
            ZebraDrive.getInstance().logout();
            GlobalSwitch.isTest = false;
            NetClient.initHttpHost();
        }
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
