package com.belretra.drive.daemon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;

import com.belretra.client.ZebraDrive;
import com.belretra.drive.process.LocationService;
import com.belretra.drive.remotedebug.ZebraFileUtil;
import com.belretra.drive.service.DriveUploadScheduler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/** The daemon and background keep-alive paths the trip service sets up when it starts. */
@RunWith(RobolectricTestRunner.class)
public class KeepAliveTest {

    @After
    public void tearDown() {
        DriveUploadScheduler.getInstance(null, null, null, null).stopScheduler();
    }

    @Test
    public void serviceStartArmsTheDaemonWhoseAlarmBringsTheServiceBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ZebraDrive.getInstance().init(app, "app-keepalive", "secret");
        Robolectric.buildService(LocationService.class).create();
        shadowOf(Looper.getMainLooper()).idle();

        // the boot receiver is switched on and the watch file stands
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(app, DaemonBootReceiver.class)));
        assertTrue(new File(ZebraFileUtil.ROOT_PATH_SD + "watch/location").exists());

        // the alarm wakes the scheduling service, which starts the trip service when it is gone
        shadowOf(app).clearStartedServices();
        new DaemonAlarmReceiver().onReceive(app, new Intent(app, DaemonAlarmReceiver.class));
        Intent scheduling = shadowOf(app).getNextStartedService();
        assertEquals(SchedulingService.class.getName(), scheduling.getComponent().getClassName());
        Robolectric.buildIntentService(SchedulingService.class, scheduling).create().get().onHandleIntent(scheduling);
        shadowOf(Looper.getMainLooper()).idle();
        Intent restarted = shadowOf(app).getNextStartedService();
        assertNotNull(restarted);
        assertEquals(LocationService.class.getName(), restarted.getComponent().getClassName());

        // the background player's silent track is written out for the keep-alive playback
        File silent = new File(ZebraFileUtil.ROOT_PATH_SD + "silent.mp3");
        for (int i = 0; i < 100 && silent.length() < 5 * 104; i++) Thread.sleep(20);
        assertEquals(5 * 104, silent.length());
    }
}
