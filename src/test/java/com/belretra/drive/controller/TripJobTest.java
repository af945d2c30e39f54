package com.belretra.drive.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.belretra.client.DriveClient;
import com.belretra.client.ZebraDrive;
import com.belretra.client.api.DriveTrackApi;
import com.belretra.drive.bean.DrivedDO;
import com.belretra.drive.callback.LoginCallback;
import com.belretra.drive.callback.SDKHttpCallback;
import com.belretra.drive.constants.GlobalSwitch;
import com.belretra.drive.model.DriveMapDO;
import com.belretra.drive.model.UploadDO;
import com.belretra.drive.dao.UploadDao;
import com.belretra.drive.executor.DriveMonitor;
import com.belretra.drive.process.LocationService;
import com.belretra.drive.service.DriveUploadScheduler;
import com.belretra.drive.upload.GpsFileUploader;
import com.belretra.net.NetClient;
import com.belretra.notify.TripEventIntentService;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.DriveRoutes;

/**
 * A trip from the app's login to its score: fixes fed to the location stand-in and a phone call
 * while driving; the behaviours found, the trip ended by a long slow stretch, queued, uploaded and
 * scored, the score broadcast reaching the receiver the app registers, and the track read back.
 */
@RunWith(RobolectricTestRunner.class)
public class TripJobTest {

    private Application app;
    private double lat = 30.0, lon = 120.0;
    private long gpsTime;

    @Before
    public void setUp() {
        Backend.start();
        Backend.reset();
        DriveRoutes.registerApp("app-trip", "s3cret");
        GlobalSwitch.isTest = true;
        NetClient.initHttpHost();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** The scheduler's own runs are not waited for (the test runs its jobs itself). */
    @After
    public void tearDown() {
        if (ZebraDrive.getInstance().getApplicationContext() != null) {
            DriveUploadScheduler.getInstance(null, null, null, null).stopScheduler();
        }
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void await(BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * One fix, seconds after the previous one, moved along the bearing at the given speed; the
     * reported bearing wobbles by half a degree as real fixes do.
     */
    private void drive(float kmh, float bearing, float seconds) {
        gpsTime += (long) (seconds * 1000);
        float reported = (bearing + ((gpsTime / 1000) % 3 - 1) * 0.5f + 360) % 360;
        double metres = kmh / 3.6 * seconds;
        lat += metres * Math.cos(Math.toRadians(bearing)) / 111000;
        lon += metres * Math.sin(Math.toRadians(bearing)) / (111000 * Math.cos(Math.toRadians(lat)));
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setSpeed(kmh / 3.6f);
        fix.setBearing(reported);
        fix.setAccuracy(5);
        fix.setTime(gpsTime);
        AMapLocationClient.deliver(fix);
        idle();
    }

    private void phone(String state) {
        Intent call = new Intent("android.intent.action.PHONE_STATE");
        call.putExtra("state", state);
        call.putExtra("incoming_number", "13800000000");
        app.sendBroadcast(call);
        idle();
    }

    @Test
    public void tripIsDetectedUploadedScoredAndReportedToTheApp() throws Exception {
        ZebraDrive drive = ZebraDrive.getInstance();
        drive.init(app, "app-trip", "s3cret");
        List<Intent> tripBroadcasts = new CopyOnWriteArrayList<>();
        drive.registerTripReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                tripBroadcasts.add(intent);
            }
        });
        DrivingController controller = startTrip(drive, "u-1001", "13800000000");
        String key = controller.getRunningBean().getKey();
        gpsTime = controller.getRunningBean().getStartTime();

        // fixes half a second apart (a 2 Hz GPS) count: 6 of them at 20 km/h cover 14 m
        for (int i = 0; i < 6; i++) drive(20, 0, 0.5f);
        await(() -> controller.getRunningBean().getDistance() > 10, 5000);
        // harsh acceleration (10 km/h per s), cruise, a call, harsh braking (-12 km/h per s), a sharp turn
        for (float v : new float[]{20, 30, 40, 50, 60}) drive(v, 0, 1);
        for (int i = 0; i < 20; i++) drive(60, 0, 1);
        phone("RINGING");
        phone("IDLE");
        for (float v : new float[]{48, 36, 24}) drive(v, 0, 1);
        for (int i = 0; i < 20; i++) drive(30, 0, 1);
        for (int i = 1; i <= 6; i++) drive(25, i * 15, 1);
        for (int i = 0; i < 20; i++) drive(30, 90, 1);
        // behaviours are flushed to the upload queue 20 s after the trip started
        UploadDao queue = UploadDao.getInstance(app);
        await(() -> hasPending(queue, key, "running/upload"), 30000);

        // 100 s slow is not the end; 300 s slow is
        for (int i = 0; i < 10; i++) drive(10, 90, 10);
        drive(40, 90, 1);
        assertTrue(controller.isRunning());
        for (int i = 0; i < 32; i++) drive(10, 90, 10);
        await(() -> !controller.isRunning() && hasPending(queue, key, "running/end/v2"), 10000);

        // the upload jobs of the scheduler, run now
        DriveUploadScheduler scheduler = DriveUploadScheduler.getInstance(null, null, null, null);
        scheduler.stopScheduler();
        scheduler.getUploader().processPending(key);
        DriveRoutes.Trip trip = DriveRoutes.store().trips.get(key);
        assertNotNull(trip);
        assertTrue(trip.ended && trip.valid);
        assertEquals(2, trip.count("accData"));
        assertEquals(1, trip.count("turnData"));
        assertEquals(1, trip.count("callData"));
        assertFalse(trip.tracks.isEmpty());
        // the trip's GPS file is closed once the end is in, then sent (gzipped protobuf)
        await(() -> {
            GpsFileUploader.uploadPending();
            return trip.gpsPoints > 100;
        }, 5000);

        // the end and the upload reach the SDK's receiver, whose service tells the app (end, then
        // the score fetched from the server)
        await(() -> {
            for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
                if (started.getComponent() != null
                        && TripEventIntentService.class.getName().equals(started.getComponent().getClassName())) {
                    Robolectric.buildIntentService(TripEventIntentService.class, started).create().startCommand(0, 1);
                }
            }
            return hasFlag(tripBroadcasts, 8);
        }, 20000);
        assertTrue(hasFlag(tripBroadcasts, 2) && hasFlag(tripBroadcasts, 4));
        DrivedDO scored = (DrivedDO) last(tripBroadcasts, 8).getSerializableExtra("KEY_DRIVE_DATA");
        assertEquals(key, scored.getKey());
        assertEquals(Integer.valueOf(100 - 5 * 4), scored.getScore());

        // the trip's track as the SDK's query reads it back, starting where the drive started
        List<?> track = (List<?>) queryTrack(key);
        assertEquals(30.0, ((DriveMapDO) track.get(0)).getLan(), 0.001);
        assertEquals("行程不存在", queryTrack("k-20990101000000"));
    }

    @Test
    public void speedingIsUploadedWithTheTripDistanceItHappenedAt() throws Exception {
        ZebraDrive drive = ZebraDrive.getInstance();
        drive.init(app, "app-trip", "s3cret");
        DrivingController controller = startTrip(drive, "u-1002", "13800000001");
        String key = controller.getRunningBean().getKey();
        gpsTime = controller.getRunningBean().getStartTime();

        try {
            // up to 140 km/h, 10 s at it, back to 100
            for (float v = 20; v <= 140; v += 10) drive(v, 0, 1);
            for (int i = 0; i < 10; i++) drive(140, 0, 1);
            for (int i = 0; i < 10; i++) drive(100, 0, 1);
            // all the fixes counted (about 940 m), so the distance no longer moves
            await(() -> controller.getRunningBean().getDistance() > 900, 20000);
            // the speed timer's run (every 120 s of a trip)
            Method uploadSpeedData = DrivingController.class.getDeclaredMethod("uploadSpeedData");
            uploadSpeedData.setAccessible(true);
            uploadSpeedData.invoke(controller);
            await(() -> {
                DriveUploadScheduler.getInstance(null, null, null, null).getUploader().processPending(key);
                DriveRoutes.Trip t = DriveRoutes.store().trips.get(key);
                return t != null && t.count("sppedData") > 0;
            }, 5000);
            DriveRoutes.Trip trip = DriveRoutes.store().trips.get(key);
            assertEquals(1, trip.count("sppedData"));
            JsonObject speeding = trip.behaviours.get("sppedData").get(0).getAsJsonObject();
            assertTrue(speeding.has("distance"));
            assertEquals(controller.getRunningBean().getDistance() / 1000f, speeding.get("distance").getAsFloat(), 0.05f);
        } finally {
            DriveClient.getInstance().stopDriving();
            await(() -> !controller.isRunning(), 5000);
        }
    }

    /** Logs the driver in, binds the trip service as the app's client does and starts a trip by hand. */
    private DrivingController startTrip(ZebraDrive drive, String uid, String phone) throws Exception {
        CountDownLatch loggedIn = new CountDownLatch(1);
        drive.login(uid, phone, "Driver", null, null, new LoginCallback<String>() {
            @Override public void onProgress() { }
            @Override public void onComplete(String uuid) { loggedIn.countDown(); }
            @Override public void onError(int code, String msg) { }
        });
        assertTrue(loggedIn.await(10, TimeUnit.SECONDS));
        assertTrue(drive.isLogin());

        // the app's client binds the trip service and starts a trip by hand
        LocationService service = Robolectric.buildService(LocationService.class).create().get();
        Intent bind = new Intent("zebra.drive.locationService").setPackage(app.getPackageName());
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, LocationService.class), service.onBind(bind));
        // the scheduler's upload runs are done by the tests themselves
        DriveUploadScheduler.getInstance(null, null, null, null).stopScheduler();
        DriveClient.getInstance().switchToManualMode();
        DriveClient.getInstance().startDriving();
        DrivingController controller = service.getDrive();
        // running, with the trip's GPS recorder listening (monitor state 8)
        await(() -> controller.isRunning() && DriveMonitor.currentState == 8, 5000);
        return controller;
    }

    /** The points of the trip's track, or the error message. */
    private Object queryTrack(String key) throws InterruptedException {
        AtomicReference<Object> out = new AtomicReference<>();
        new DriveTrackApi().queryDriveTrack(key, new SDKHttpCallback<List<DriveMapDO>>() {
            @Override public void onProgress() { }
            @Override public void onComplete(List<DriveMapDO> points) { out.set(points); }
            @Override public void onError(int code, String msg) { out.set(msg); }
        });
        await(() -> out.get() != null, 5000);
        return out.get();
    }

    private static boolean hasPending(UploadDao queue, String key, String uri) {
        List<UploadDO> pending = queue.getPendingUploadsByKey(key);
        if (pending == null) return false;
        for (UploadDO u : pending) if (u.getUri().equals(uri)) return true;
        return false;
    }

    private static boolean hasFlag(List<Intent> intents, int flag) {
        return last(intents, flag) != null;
    }

    private static Intent last(List<Intent> intents, int flag) {
        Intent found = null;
        for (Intent i : intents) if (i.getIntExtra("KEY_DRIVE_FLAG", -1) == flag) found = i;
        return found;
    }
}
