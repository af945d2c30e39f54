package com.calvolia.mscapp.carlife.http;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Message;
import android.widget.EditText;

import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.baseutil.PrefenceCookieStore;
import com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.Replies;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.Backend;
import backend.State;

/** Logging in with an SMS code through HttpBiz, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class HttpBizLoginTest {

    @AfterClass
    public static void freePort() {
        Backend.stop();
    }

    @Test
    public void smsCodeLoginRegistersTheUserAndKeepsTheSession() throws Exception {
        freshBackend();
        State.User user = login("13800000011");
        assertNotNull("first login registers", user);
        assertEquals(user.userCode, Contant.userCode);
        // the session cookie is kept on the device for the next start
        assertTrue(new PrefenceCookieStore(RuntimeEnvironment.getApplication()).getCookies().toString().contains("JSESSIONID"));
    }

    @Test
    public void wrongCodeIsRefusedWithTheServersMessage() throws Exception {
        freshBackend();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Replies replies = new Replies();
        HttpBiz httpBiz = new HttpBiz(activity);
        httpBiz.setCode("13800000012", replies.handler);
        replies.next();
        String code = Backend.state().smsCodes.get("13800000012");
        EditText codeEdit = new EditText(activity);
        codeEdit.setText(code.equals("000000") ? "111111" : "000000");
        httpBiz.setLoging("13800000012", codeEdit, replies.handler);
        Message reply = replies.next();
        assertEquals(73, reply.what);
        assertEquals("手机号或验证码错误！", reply.obj);
        assertNull(Backend.state().users.get("13800000012"));
        assertEquals("", Contant.userCode);
    }
}
