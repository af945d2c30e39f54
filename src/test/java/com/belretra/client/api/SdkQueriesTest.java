package com.belretra.client.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.belretra.client.ZebraDrive;
import com.belretra.drive.bean.DrivedDO;
import com.belretra.drive.bean.DrivingData4Day;
import com.belretra.drive.callback.LoginCallback;
import com.belretra.drive.callback.SDKHttpCallback;
import com.belretra.drive.constants.DriveConstants;
import com.belretra.drive.constants.GlobalSwitch;
import com.belretra.drive.innerApi.SdkInfoApi;
import com.belretra.drive.process.LocationService;
import com.belretra.drive.service.DriveUploadScheduler;
import com.belretra.drive.service.SdkInfoManager;
import com.belretra.net.NetClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.DriveRoutes;

/** The SDK's queries and server-driven settings for a logged-in user, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SdkQueriesTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.reset();
        DriveRoutes.registerApp("app-query", "k3y");
        GlobalSwitch.isTest = true;
        NetClient.initHttpHost();
        app = RuntimeEnvironment.getApplication();
        ZebraDrive.getInstance().init(app, "app-query", "k3y");
        AtomicReference<String> uuid = new AtomicReference<>();
        ZebraDrive.getInstance().login("u-2002", "13900000000", "Ann", null, null, new LoginCallback<String>() {
            @Override public void onProgress() { }
            @Override public void onComplete(String data) { uuid.set(data); }
            @Override public void onError(int code, String msg) { }
        });
        await(() -> uuid.get() != null);
    }

    @After
    public void tearDown() {
        DriveUploadScheduler.getInstance(null, null, null, null).stopScheduler();
    }

    private void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    private static <T> SDKHttpCallback<T> into(AtomicReference<T> out) {
        return new SDKHttpCallback<T>() {
            @Override public void onProgress() { }
            @Override public void onComplete(T data) { out.set(data); }
            @Override public void onError(int code, String msg) { }
        };
    }

    private DriveRoutes.Trip endedTrip(String key, long start, int harshEvents) {
        DriveRoutes.SdkUser user = DriveRoutes.store().users.values().iterator().next();
        DriveRoutes.Trip trip = new DriveRoutes.Trip(key, user.uuid);
        trip.st = start;
        trip.et = start + 30 * 60_000L;
        trip.space = 20f;
        trip.maxSpeed = 80f;
        trip.ended = trip.valid = true;
        com.google.gson.JsonArray acc = new com.google.gson.JsonArray();
        for (int i = 0; i < harshEvents; i++) acc.add(new com.google.gson.JsonObject());
        trip.behaviours.put("accData", acc);
        DriveRoutes.store().trips.put(key, trip);
        return trip;
    }

    @Test
    public void latestScoreAndTripHistoryComeFromTheUsersTrips() throws Exception {
        long day = 1_700_000_000_000L;
        endedTrip("k-old", day, 4);
        endedTrip("k-new", day + 3_600_000L, 1);

        AtomicReference<DrivedDO> latest = new AtomicReference<>();
        new ScoreApi().queryLatestScore(into(latest));
        await(() -> latest.get() != null);
        assertEquals("k-new", latest.get().getKey());
        assertEquals(Integer.valueOf(95), latest.get().getScore());

        AtomicReference<List<DrivingData4Day>> days = new AtomicReference<>();
        new DrivingDataApi().queryDrivingData4Day("20991231000000", into(days));
        await(() -> days.get() != null);
        assertEquals(1, days.get().size());
        assertEquals(2, days.get().get(0).getDatas().size());
        assertEquals(40f, days.get().get(0).getDistance(), 0.01f);
    }

    @Test
    public void serverConfigReachesTheDetectorsWhileTheRefusedLicenceLeavesTheSdkRunning() throws Exception {
        float before = DriveConstants.UNSAFE_ACC_MIN_VALUE;
        DriveRoutes.store().config.put("UNSAFE_ACC_MIN_VALUE", "3.5");
        DriveRoutes.store().configVersion = "7";
        try {
            Robolectric.buildService(LocationService.class).create();
            await(() -> DriveConstants.UNSAFE_ACC_MIN_VALUE == 3.5f);
        } finally {
            DriveConstants.UNSAFE_ACC_MIN_VALUE = before;
        }
        // the licence server refuses; with no licence information the SDK counts as not expired
        assertTrue(!SdkInfoApi.getSdkInfo("app-query").isSuccess());
        assertTrue(!SdkInfoManager.getInstance().isExpired());
    }
}
