package com.pelderio.video.dock;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.pelderio.video.activity.ServerSettings;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import backend.Backend;
import videoserver.VideoServer;

/**
 * The claims hub's one-tap claim against the video server stand-in (its web part through the HTTP
 * stand-in): the register server address is set in the "VideoPara" settings, then register → login →
 * startVideo as the claims hub chains them.
 */
public class ClaimCall {
    public final VideoServer server;
    public int failure = -1;

    public ClaimCall(Activity hub) throws IOException {
        server = new VideoServer();
        Backend.start();
        Backend.reset();
        ServerSettings settings = ServerSettings.getInstance2(hub.getApplicationContext());
        settings.putString("Reg_IP_CMCC", server.host());
        settings.putString("Reg_IP_CUCC", server.host());
        settings.putInt("Reg_Port", server.registerPort);
    }

    /** Registers and logs in the phone, then opens the call screen; returns the screen's intent. */
    public Intent start(final Activity hub, final String phone) {
        final boolean[] done = {false};
        Pelderio_Open.register(hub, phone, new Pelderio_Open.OnResponseListener() {
            @Override
            public void onSuccess() {
                Pelderio_Open.login(hub, phone, new Pelderio_Open.OnResponseListener() {
                    @Override
                    public void onSuccess() {
                        Pelderio_Open.startVideo(hub, phone);
                        done[0] = true;
                    }

                    @Override
                    public void onFail(int errorCode) {
                        failure = errorCode;
                    }
                });
            }

            @Override
            public void onFail(int errorCode) {
                failure = errorCode;
            }
        });
        await(() -> done[0] || failure != -1);
        return shadowOf(hub).getNextStartedActivity();
    }

    public void stop() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (the threads report through it). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
