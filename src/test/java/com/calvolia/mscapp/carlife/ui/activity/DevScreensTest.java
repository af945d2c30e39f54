package com.calvolia.mscapp.carlife.ui.activity;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.login;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.newpackage.view.CommonX5WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Map;

import backend.Backend;
import backend.State;
import backend.WebRoutes;

/** The developers' test screen: its buttons reach what they name. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DevScreensTest {

    @Test
    public void testScreenButtonsUploadATripOpenThePayPageAndSendTheBadge() throws Exception {
        freshBackend();
        final State.User user = login("13800000094");
        Test2Activity test = Robolectric.buildActivity(Test2Activity.class).setup().get();

        test.findViewById(R.id.test2).performClick();
        final Map<String, List<Map<String, String>>> trips = Backend.state().of(WebRoutes.Ubi.class).trips;
        waitUntil("trip uploaded", () -> trips.get(user.userCode) != null && trips.get(user.userCode).size() == 1);
        assertEquals("95", trips.get(user.userCode).get(0).get("score"));

        test.findViewById(R.id.test3).performClick();
        Intent pay = shadowOf(test).getNextStartedActivity();
        assertEquals(CommonX5WebViewActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("http://wxpay.wxutil.com/mch/pay/h5.v2.php", pay.getStringExtra("url"));

        ShadowLooper.idleMainLooper(); // ButterKnife takes one click a frame
        test.findViewById(R.id.test5).performClick();
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent badge = sent.get(sent.size() - 1);
        assertEquals("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM", badge.getAction());
        assertEquals(0, badge.getIntExtra("notificationNum", -1));
    }
}
