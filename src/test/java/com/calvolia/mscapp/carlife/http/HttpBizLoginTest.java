package com.calvolia.mscapp.carlife.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.EditText;

import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.baseutil.PrefenceCookieStore;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.State;

/** Logging in with an SMS code through HttpBiz, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class HttpBizLoginTest {

    private final List<Message> messages = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            messages.add(Message.obtain(msg));
        }
    };
    private Activity activity;

    @AfterClass
    public static void freePort() {
        Backend.stop();
    }

    @Before
    public void setUp() {
        Backend.start();
        Backend.reset();
        Contant.cookieStore = null;
        Contant.userCode = "";
        Contant.userName = "";
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Waits (bounded) for the next handler message. */
    private Message next() throws InterruptedException {
        int seen = messages.size();
        for (int i = 0; i < 500 && messages.size() == seen; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue("no reply from the backend stand-in", messages.size() > seen);
        return messages.get(messages.size() - 1);
    }

    @Test
    public void smsCodeLoginRegistersTheUserAndKeepsTheSession() throws Exception {
        HttpBiz httpBiz = new HttpBiz(activity);
        httpBiz.setCode("13800000011", handler);
        assertEquals(16, next().what);
        String code = Backend.state().smsCodes.get("13800000011");
        assertNotNull(code);

        EditText codeEdit = new EditText(activity);
        codeEdit.setText(code);
        httpBiz.setLoging("13800000011", codeEdit, handler);
        assertEquals(20, next().what);

        State.User user = Backend.state().users.get("13800000011");
        assertNotNull("first login registers", user);
        assertEquals(user.userCode, Contant.userCode);
        assertEquals("13800000011", Contant.userName);
        // the session cookie is kept on the device for the next start
        assertTrue(new PrefenceCookieStore(activity).getCookies().toString().contains("JSESSIONID"));
    }

    @Test
    public void wrongCodeIsRefusedWithTheServersMessage() throws Exception {
        HttpBiz httpBiz = new HttpBiz(activity);
        httpBiz.setCode("13800000012", handler);
        next();
        String code = Backend.state().smsCodes.get("13800000012");
        EditText codeEdit = new EditText(activity);
        codeEdit.setText(code.equals("000000") ? "111111" : "000000");
        httpBiz.setLoging("13800000012", codeEdit, handler);
        Message reply = next();
        assertEquals(73, reply.what);
        assertEquals("手机号或验证码错误！", reply.obj);
        assertNull(Backend.state().users.get("13800000012"));
        assertEquals("", Contant.userCode);
    }
}
