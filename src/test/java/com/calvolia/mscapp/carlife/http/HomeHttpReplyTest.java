package com.calvolia.mscapp.carlife.http;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.login;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.basebean.UserSignBean;
import com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.Replies;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.Backend;
import backend.CoreRoutes;

/** How HomeHttp hands the backend's replies to the screens: data, error replies, "please log in". */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class HomeHttpReplyTest {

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
    public void signInRepliesReachTheScreenAsDataOrAsTheServersError() throws Exception {
        login("13800000021");
        HomeHttp homeHttp = new HomeHttp(activity);

        homeHttp.userSignInfo(handler);
        Message info = next();
        assertEquals(37, info.what);
        assertEquals("no", ((UserSignBean) info.obj).getSignInStatus());

        homeHttp.getSign(handler, "IGL0001", "1");
        assertEquals(25, next().what);
        homeHttp.userSignInfo(handler);
        UserSignBean after = (UserSignBean) next().obj;
        assertEquals("yes", after.getSignInStatus());
        assertEquals("5", after.getTotalIntegral());

        // a second sign-in the same day is refused with the server's words
        homeHttp.getSign(handler, "IGL0001", "2");
        Message refused = next();
        assertEquals(17, refused.what);
        assertEquals("今天已经签到过了", refused.obj);
    }

    @Test
    public void aLostSessionAsksToLogInAgain() throws Exception {
        login("13800000022");
        Backend.reset(); // the server forgets every session
        new HomeHttp(activity).userSignInfo(handler);
        assertEquals(72, next().what);
    }

    @Test
    public void updateCheckOffersOnlyANewerRelease() throws Exception {
        HomeHttp homeHttp = new HomeHttp(activity);
        homeHttp.checkUpData(handler, "40300");
        Message same = next();
        assertEquals(134, same.what);

        CoreRoutes.Release release = Backend.state().of(CoreRoutes.Release.class);
        release.versionCode = 40400;
        release.notes.add("修复已知问题");
        release.updateFlag = 1;
        homeHttp.checkUpData(handler, "40300");
        Message newer = next();
        assertEquals(98, newer.what);
        assertEquals(1, newer.arg1);
        assertEquals(java.util.Arrays.asList(release.url, "修复已知问题"), newer.obj);
    }
}
