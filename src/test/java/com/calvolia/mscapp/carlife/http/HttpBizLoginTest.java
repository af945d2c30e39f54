package com.calvolia.mscapp.carlife.http;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;

import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.baseutil.PrefenceCookieStore;
import com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.Replies;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.Backend;
import backend.State;

/** Logging in with an SMS code through HttpBiz, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class HttpBizLoginTest {

    private final Replies replies = new Replies();
    private final Handler handler = replies.handler;
    private Activity activity;

    @AfterClass
    public static void freePort() {
        Backend.stop();
    }

    @Before
    public void setUp() {
        freshBackend();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private Message next() throws Exception {
        return replies.next();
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
