package com.pelderio.video.dock;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.pelderio.video.activity.ServerSettings;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import videoserver.VideoServer;

/**
 * The claims hub's one-tap claim against the video server stand-in: the register server address is
 * set in the "VideoPara" settings, then register → login → startVideo as the claims hub chains them.
 */
public class ClaimCall {
    public final VideoServer server;
    private final HttpServer web;
    public int failure = -1;

    public ClaimCall(Activity hub) throws IOException {
        server = new VideoServer();
        web = HttpServer.create(new InetSocketAddress("127.0.0.1", 18686), 0);
        web.createContext("/", exchange -> {
            URI uri = exchange.getRequestURI();
            Map<String, String> params = form(uri.getRawQuery());
            try (InputStream in = exchange.getRequestBody()) {
                params.putAll(form(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
            }
            String reply = server.web(exchange.getRequestMethod(), uri.getPath(), params);
            byte[] body = (reply == null ? "" : reply).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(reply == null ? 404 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        web.start();
        ServerSettings settings = ServerSettings.getInstance2(hub.getApplicationContext());
        settings.putString2("Reg_IP_CMCC", server.host());
        settings.putString2("Reg_IP_CUCC", server.host());
        settings.putInt2("Reg_Port", server.registerPort);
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
        web.stop(0);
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

    private static Map<String, String> form(String text) {
        Map<String, String> out = new HashMap<>();
        if (text == null || text.isEmpty()) {
            return out;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                out.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return out;
    }
}
