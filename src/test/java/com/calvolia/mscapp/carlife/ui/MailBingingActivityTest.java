package com.calvolia.mscapp.carlife.ui;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.main.MainActivity;
import com.calvolia.mscapp.carlife.utils.PreferenceUtil;
import com.calvolia.mscapp.carlife.web.NewWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.State;
import cn.jpush.android.api.JPushInterface;

/** A web account signed in with an e-mail address is bound to a mobile number. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MailBingingActivityTest {

    @Before
    public void setUp() {
        freshBackend();
        JPushInterface.alias = null;
    }

    private static MailBingingActivity bind(String mobile, Intent open) {
        MailBingingActivity screen = Robolectric.buildActivity(MailBingingActivity.class, open).setup().get();
        ((TextView) screen.findViewById(R.id.et_mobile)).setText(mobile);
        screen.findViewById(R.id.btn_save).performClick();
        return screen;
    }

    @Test
    public void theMailAccountIsBoundToTheMobileAndTheAppLogsIn() throws Exception {
        NewWebViewActivity page = Robolectric.buildActivity(NewWebViewActivity.class,
                new Intent().putExtra("url", "http://h5.example/login.html")).setup().get();
        WebView web = (WebView) page.findViewById(R.id.web_post);
        while (shadowOf(page).getNextStartedActivity() != null) {
            // the permission request of the page's file chooser
        }
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "http://h5.example/login?start_login?userName=wang@mail.example&uid=u9001");
        Intent open = shadowOf(page).getNextStartedActivity();

        final MailBingingActivity screen = bind("13900000083", open);
        assertEquals("wang@mail.example", ((TextView) screen.findViewById(R.id.tv_mail)).getText().toString());
        final Intent[] next = new Intent[1];
        waitUntil("home screen", () -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());

        State.User user = Backend.state().users.get("13900000083");
        assertEquals("u9001", user.data.get("uid"));
        PreferenceUtil prefs = PreferenceUtil.getInstance(RuntimeEnvironment.getApplication());
        assertEquals(user.userCode, prefs.getString(Contant.newUserCode, ""));
        assertEquals("13900000083", prefs.getString(Contant.newUserPhone, ""));
        assertEquals("13900000083", JPushInterface.alias);
    }

    @Test
    public void aBadNumberIsNotSentAndARefusedBindingStays() throws Exception {
        Intent open = new Intent().putExtra("userName", "li@mail.example").putExtra("uid", "");
        MailBingingActivity typo = bind("1390000008", open);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(Backend.state().users.isEmpty());
        assertNull(shadowOf(typo).getNextStartedActivity());

        // the web account's id is missing: the service refuses
        final MailBingingActivity refused = bind("13900000084", open);
        waitUntil("refusal", () -> "网络不给力，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(refused).getNextStartedActivity());
        assertNull(JPushInterface.alias);
    }
}
