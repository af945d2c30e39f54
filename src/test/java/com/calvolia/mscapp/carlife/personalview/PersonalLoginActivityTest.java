package com.calvolia.mscapp.carlife.personalview;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.newpackage.ui.gestureLock.GestureLoginActivity;
import com.calvolia.mscapp.carlife.newpackage.ui.protocol.UserProtocolActivity;
import com.calvolia.mscapp.carlife.ui.activity.CaptchaActivity;
import com.calvolia.mscapp.carlife.utils.DES;
import com.calvolia.mscapp.carlife.utils.PreferenceUtil;
import com.calvolia.mscapp.carlife.webpost.WebLoginActivity;
import com.calvolia.mscapp.carlife.utils.TimeUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.DriveRoutes;

/** Logging in by SMS code: the first login registers; a second code within 24 hours asks for the captcha. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PersonalLoginActivityTest {

    private PersonalLoginActivity login;

    @Before
    public void setUp() {
        freshBackend();
        login = Robolectric.buildActivity(PersonalLoginActivity.class).setup().get();
    }

    @Test
    public void theFirstSmsLoginRegistersTheUser() throws Exception {
        final String phone = "13900000051";
        ((EditText) login.findViewById(R.id.personal_login_fortpassword_phonenum)).setText(phone);
        login.findViewById(R.id.personal_login_fortpassword_message).performClick();
        waitUntil("SMS code", () -> Backend.state().smsCodes.get(phone) != null);
        ((EditText) login.findViewById(R.id.fortpassword_code_gr)).setText(Backend.state().smsCodes.get(phone));
        login.findViewById(R.id.personal_login_fortpassword_yesbtn).performClick();
        waitUntil("logged in", () -> phone.equals(Contant.userName));
        assertNotNull(Backend.state().users.get(phone));
        assertEquals(Backend.state().users.get(phone).userCode, Contant.userCode);
        // no gesture password; then the location SDK signs the user's device in too
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_insure_tv).performClick();
        waitUntil("location SDK login", () -> DriveRoutes.store().zlsDevices.containsKey(Contant.userCode));
    }

    @Test
    public void aVoiceCodeLogsInToo() throws Exception {
        final String phone = "13900000057";
        ((EditText) login.findViewById(R.id.personal_login_fortpassword_phonenum)).setText(phone);
        login.findViewById(R.id.get_voice_code).performClick();
        assertEquals("验证码以电话形式告知,请注意接听",
                ((android.widget.TextView) login.findViewById(R.id.get_voice_code)).getText().toString());
        waitUntil("voice code", () -> Backend.state().smsCodes.get(phone) != null);
        ((EditText) login.findViewById(R.id.fortpassword_code_gr)).setText(Backend.state().smsCodes.get(phone));
        login.findViewById(R.id.personal_login_fortpassword_yesbtn).performClick();
        waitUntil("logged in", () -> phone.equals(Contant.userName));
    }

    @Test
    public void aSecondCodeWithin24HoursOpensTheCaptchaFirst() throws Exception {
        String phone = "13900000052";
        PreferenceUtil.getInstance(login).setString(phone + "TwentyFourHours", TimeUtils.getTime1());
        ((EditText) login.findViewById(R.id.personal_login_fortpassword_phonenum)).setText(phone);
        login.findViewById(R.id.personal_login_fortpassword_message).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(CaptchaActivity.class.getName(), next.getComponent().getClassName());
        assertNull(Backend.state().smsCodes.get(phone));
        shadowOf(login).receiveResult(next, android.app.Activity.RESULT_OK, new Intent());
        waitUntil("code sent after the captcha", () -> Backend.state().smsCodes.get(phone) != null);
    }

    @Test
    public void leavingTheCaptchaLetsTheCodeBeAskedForAgain() throws Exception {
        String phone = "13900000058";
        PreferenceUtil.getInstance(login).setString(phone + "TwentyFourHours", TimeUtils.getTime1());
        ((EditText) login.findViewById(R.id.personal_login_fortpassword_phonenum)).setText(phone);
        login.findViewById(R.id.personal_login_fortpassword_message).performClick();
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivity(), android.app.Activity.RESULT_CANCELED, null);
        assertTrue(login.findViewById(R.id.personal_login_fortpassword_phonenum).isEnabled());
        assertEquals(android.view.View.VISIBLE, login.findViewById(R.id.ll_code).getVisibility());
    }

    @Test
    public void loginNeedsTheAgreementAndASixDigitCode() {
        ((EditText) login.findViewById(R.id.personal_login_fortpassword_phonenum)).setText("13900000053");
        ((EditText) login.findViewById(R.id.fortpassword_code_gr)).setText("123");
        login.findViewById(R.id.personal_login_fortpassword_yesbtn).performClick();
        assertEquals("手机号或验证码错误", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.fortpassword_code_gr)).setText("123456");
        login.findViewById(R.id.iv_protocol).performClick();
        login.findViewById(R.id.personal_login_fortpassword_yesbtn).performClick();
        assertEquals("请先同意《用户协议及隐私说明》", ShadowToast.getTextOfLatestToast());
        login.findViewById(R.id.tv_protocol).performClick();
        Intent agreement = shadowOf(login).getNextStartedActivity();
        assertEquals(UserProtocolActivity.class.getName(), agreement.getComponent().getClassName());
        UserProtocolActivity protocol = Robolectric.buildActivity(UserProtocolActivity.class, agreement).setup().get();
        assertTrue(((android.widget.TextView) protocol.findViewById(R.id.user_protocol_content_tv)).getText().length() > 0);
        protocol.findViewById(R.id.user_protocol_back_iv).performClick();
        assertTrue(protocol.isFinishing());
    }

    @Test
    public void theJointWebLoginLogsInTheCheckedPhone() throws Exception {
        login.findViewById(R.id.sun_login).performClick();
        waitUntil("web login page", () -> shadowOf(login).peekNextStartedActivityForResult() != null);
        Intent page = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(WebLoginActivity.class.getName(), page.getComponent().getClassName());

        final String phone = "13900000054";
        Intent forged = new Intent();
        forged.putExtra("userName", phone);
        forged.putExtra("uid", "SUN123");
        forged.putExtra("determineUserName", DES.encrypt("13900000055"));
        shadowOf(login).receiveResult(page, 10040, forged);
        assertEquals("手机号验证失败", ShadowToast.getTextOfLatestToast());

        Intent checked = new Intent();
        checked.putExtra("userName", phone);
        checked.putExtra("uid", "SUN123");
        checked.putExtra("determineUserName", DES.encrypt(phone));
        shadowOf(login).receiveResult(page, 10040, checked);
        waitUntil("logged in", () -> phone.equals(Contant.userName));
        assertEquals("SUN123", Backend.state().users.get(phone).data.get("uid"));
    }

    @Test
    public void gestureLoginIsOfferedOnceAPhoneHasLoggedIn() {
        login.findViewById(R.id.gesture_login).performClick();
        assertEquals("首次请使用验证码登录", ShadowToast.getTextOfLatestToast());

        PreferenceUtil.getInstance(login).setString("GestureState", "yes");
        PreferenceUtil.getInstance(login).setString("userPhoneNum", "13900000056");
        PersonalLoginActivity again = Robolectric.buildActivity(PersonalLoginActivity.class).setup().get();
        Intent gesture = shadowOf(again).getNextStartedActivityForResult().intent;
        assertEquals(GestureLoginActivity.class.getName(), gesture.getComponent().getClassName());
        shadowOf(again).receiveResult(gesture, 10001, new Intent());
        assertTrue(again.isFinishing());
    }
}
