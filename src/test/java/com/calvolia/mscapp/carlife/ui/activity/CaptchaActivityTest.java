package com.calvolia.mscapp.carlife.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The picture check before a second SMS code: a wrong entry shows new characters; the right one passes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CaptchaActivityTest {

    @Test
    public void onlyTheShownCharactersPass() {
        CaptchaActivity captcha = Robolectric.buildActivity(CaptchaActivity.class).setup().get();
        TextView code = (TextView) captcha.findViewById(R.id.captcha_code_tv);
        EditText input = (EditText) captcha.findViewById(R.id.captcha_input_et);
        String shown = code.getText().toString();

        input.setText(shown.equals("AAAA") ? "BBBB" : "AAAA");
        captcha.findViewById(R.id.captcha_ok_bt).performClick();
        assertEquals("验证码错误，请重新输入", ShadowToast.getTextOfLatestToast());
        assertFalse(captcha.isFinishing());
        assertEquals("", input.getText().toString());

        input.setText(code.getText().toString().toLowerCase());
        captcha.findViewById(R.id.captcha_ok_bt).performClick();
        assertTrue(captcha.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(captcha).getResultCode());
    }
}
