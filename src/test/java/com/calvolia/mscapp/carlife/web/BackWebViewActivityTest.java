package com.calvolia.mscapp.carlife.web;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.login;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.personalview.PersonalAddCarActivity;
import com.calvolia.mscapp.carlife.ui.MailBingingActivity;
import com.calvolia.mscapp.carlife.utils.DES;
import com.calvolia.mscapp.carlife.utils.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import backend.State;
import backend.WebPayRoutes;

/**
 * The H5 container that can lead back to the user's quote (nothing in the app opens it yet): how
 * its close button follows the back mode, and the links a page hands to the app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BackWebViewActivityTest {

    private static final String QUOTE = "http://quote.example/ncar/precisePrice/precisePrice.html?";
    private State.User user;

    @Before
    public void setUp() throws Exception {
        freshBackend();
        user = login("13900000082");
        PreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).setString(Contant.newUserCode, user.userCode);
        Backend.state().of(WebPayRoutes.WebPay.class).quotePages.put(user.userCode, QUOTE);
    }

    private static BackWebViewActivity open(int backMode) {
        Intent intent = new Intent().putExtra("url", "http://quote.example/ncar/index.html")
                .putExtra("title_name", "车险报价").putExtra("backMode", backMode);
        BackWebViewActivity page = Robolectric.buildActivity(BackWebViewActivity.class, intent).setup().get();
        while (shadowOf(page).getNextStartedActivity() != null) {
            // the location permission request
        }
        return page;
    }

    private static WebView web(BackWebViewActivity page) {
        return (WebView) page.findViewById(R.id.web_post);
    }

    @Test
    public void leavingTheCarFormGoesBackToTheUsersQuote() throws Exception {
        BackWebViewActivity page = open(0);
        final WebView web = web(page);
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "http://quote.example/ncar/carInformation/carInformation.html?step=2"));
        page.findViewById(R.id.tv_close).performClick();
        final String target = QUOTE + "carOwnerCode=" + DES.encrypt(user.userCode) + "&";
        waitUntil("quote page", () -> target.equals(shadowOf(web).getLastLoadedUrl()));
        assertFalse(page.isFinishing());
        // back on the quote, the close button closes
        page.findViewById(R.id.tv_close).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void theCloseButtonFollowsTheBackMode() throws Exception {
        BackWebViewActivity asking = open(1);
        asking.findViewById(R.id.tv_close).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.btn_stay).performClick();
        assertFalse(ask.isShowing());
        assertFalse(asking.isFinishing());
        asking.findViewById(R.id.tv_close).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        assertTrue(asking.isFinishing());

        // back mode 2 goes to the quote at once
        final WebView web = web(open(2));
        waitUntil("quote page", () -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith(QUOTE + "carOwnerCode="));
    }

    @Test
    public void linksReachTheirScreens() throws Exception {
        BackWebViewActivity page = open(0);
        WebView web = web(page);
        WebViewClient client = shadowOf(web).getWebViewClient();

        // a phone number is confirmed first, then dialled without its dashes
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:955-10"));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_close).performClick();
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:95510"), dial.getData());

        assertTrue(client.shouldOverrideUrlLoading(web, "http://quote.example/x.html?goBindCar&bindCarSource=quote"));
        ShadowActivity.IntentForResult bind = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(PersonalAddCarActivity.class.getName(), bind.intent.getComponent().getClassName());
        assertEquals(800, bind.requestCode);
        assertEquals("quote", bind.intent.getStringExtra("bindCarSource"));
        shadowOf(page).getNextStartedActivity(); // the same start, on the list of all started screens

        assertTrue(client.shouldOverrideUrlLoading(web, "http://quote.example/x.html?onlineCustomer"));
        final Intent[] chat = new Intent[1];
        waitUntil("customer service", () -> (chat[0] = shadowOf(page).getNextStartedActivity()) != null);
        assertEquals(WebViewActivity.class.getName(), chat[0].getComponent().getClassName());
        assertEquals("人工客服", chat[0].getStringExtra("title_name"));
        assertEquals("http://chat.example/WebContent/chat.html?from=app", chat[0].getStringExtra("url"));

        assertTrue(client.shouldOverrideUrlLoading(web, "http://quote.example/login?start_login?userName=a@mail.example&uid=u82"));
        Intent mail = shadowOf(page).getNextStartedActivity();
        assertEquals(MailBingingActivity.class.getName(), mail.getComponent().getClassName());
        assertEquals("a@mail.example", mail.getStringExtra("userName"));
    }
}
