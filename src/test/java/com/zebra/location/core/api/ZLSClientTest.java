package com.zebra.location.core.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.belretra.client.ZebraDrive;
import com.belretra.drive.service.DriveUploadScheduler;
import com.google.gson.JsonObject;
import com.zebra.location.commons.utils.LocalStorageUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import backend.Backend;
import backend.DriveRoutes;

/** The location service's device login and logout as the app's login and settings screens call them. */
@RunWith(RobolectricTestRunner.class)
public class ZLSClientTest {

    @After
    public void tearDown() {
        DriveUploadScheduler.getInstance(null, null, null, null).stopScheduler();
    }

    private static ZLSResult<?> call(java.util.function.Consumer<ZLSClient.ApiCallback> c) throws InterruptedException {
        AtomicReference<ZLSResult<?>> out = new AtomicReference<>();
        c.accept(out::set);
        for (int i = 0; i < 200 && out.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        return out.get();
    }

    @Test
    public void deviceLoginStoresTheServersIdAndLogoutForgetsTheUser() throws Exception {
        Backend.start();
        Backend.reset();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimOperatorName("中国移动");
        ZebraDrive.getInstance().init(app, "app-zls", "secret");
        ZLSClient zls = ZLSClient.getInstance();
        zls.init(app, "app-zls", true);

        assertFalse(call(cb -> zls.login("bad uid?", cb)).isSuccess());

        ZLSResult<?> login = call(cb -> zls.login("u-3003", cb));
        assertTrue(String.valueOf(login.getErrMsg()), login.isSuccess());
        assertEquals(DriveRoutes.store().zlsDevices.get("u-3003"), LocalStorageUtil.getStringValue(app, "zls_device_id"));
        // the phone's system, carrier, model and locale, each in its own field
        JsonObject sent = DriveRoutes.store().zlsLogins.get("u-3003");
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), sent.get("osVersion").getAsString());
        assertEquals("中国移动", sent.get("carrier").getAsString());
        assertEquals(Build.MODEL, sent.get("model").getAsString());
        assertEquals(Locale.getDefault().toString(), sent.get("locale").getAsString());
        assertEquals(Locale.getDefault().getCountry(), sent.get("region").getAsString());
        assertEquals("u-3003", call(zls::getLocalStoredUid).getValue());

        assertTrue(call(zls::logout).isSuccess());
        assertTrue(android.text.TextUtils.isEmpty((String) call(zls::getLocalStoredUid).getValue()));
    }
}
