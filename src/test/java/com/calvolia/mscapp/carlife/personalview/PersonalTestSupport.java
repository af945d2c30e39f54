package com.calvolia.mscapp.carlife.personalview;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.EditText;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.http.HttpBiz;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import backend.Backend;
import backend.State;

/** For the personal part's tests: a fresh backend stand-in, a logged-in user, waiting for replies. */
public final class PersonalTestSupport {

    private PersonalTestSupport() {
    }

    public static void freshBackend() {
        // ButterKnife's click debounce is one static flag that a post to the main looper turns back
        // on; a test that ends before that post runs would leave clicks off for the next test.
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // the loading dialog is static too: one an earlier test left open belongs to a window that is gone
        org.robolectric.util.ReflectionHelpers.setStaticField(
                com.calvolia.mscapp.carlife.baseutil.DialogUtils.class, "loadingDialog", null);
        Backend.start();
        Backend.reset();
        Contant.cookieStore = null;
        Contant.userCode = "";
        Contant.userName = "";
    }

    /** Runs the main looper until the condition holds (bounded). */
    public static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        assertTrue("timed out waiting: " + what, condition.call());
    }

    /** As waitUntil, but the main looper's clock moves on (10 ms a round) for screens that post delayed work. */
    public static void waitUntilLater(String what, Callable<Boolean> condition) throws Exception {
        boolean done = condition.call();
        for (int i = 0; i < 1000 && !done; i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(5);
            done = condition.call();
        }
        assertTrue("timed out waiting: " + what, done);
    }

    /** Logs in (registering on first login) with the SMS code, the way the login screen does. */
    public static State.User login(final String phone) throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final int[] last = {0};
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(android.os.Message msg) {
                last[0] = msg.what;
            }
        };
        HttpBiz httpBiz = new HttpBiz(activity);
        httpBiz.setCode(phone, handler);
        waitUntil("SMS code", () -> Backend.state().smsCodes.get(phone) != null && last[0] != 0);
        EditText code = new EditText(activity);
        code.setText(Backend.state().smsCodes.get(phone));
        last[0] = 0;
        httpBiz.setLoging(phone, code, handler);
        waitUntil("login", () -> phone.equals(Contant.userName));
        return Backend.state().users.get(phone);
    }

    /** Adds a car on the add-car screen (plate, frame and engine numbers only), as a new user does. */
    public static void addCar(String plate) throws Exception {
        final PersonalAddCarActivity add = Robolectric.buildActivity(PersonalAddCarActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.add_car_plate_et)).setText(plate);
        ((EditText) add.findViewById(R.id.add_car_frame_et)).setText("LSV" + plate.substring(2) + "00000000");
        ((EditText) add.findViewById(R.id.add_car_engine_et)).setText("EN" + plate.substring(2));
        add.findViewById(R.id.add_car_save_bt).performClick();
        waitUntil("car added", add::isFinishing);
    }

    /** The messages a main-looper Handler gets (HttpBiz and HomeHttp answer through one). */
    public static final class Replies {
        public final List<Message> messages = new ArrayList<>();
        public final Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                messages.add(Message.obtain(msg));
            }
        };

        /** Waits (bounded) for the next message. */
        public Message next() throws Exception {
            final int seen = messages.size();
            waitUntil("a reply from the backend stand-in", () -> messages.size() > seen);
            return messages.get(messages.size() - 1);
        }
    }
}
