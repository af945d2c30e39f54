package com.calvolia.mscapp.carlife.personalview;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.login;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Button;
import android.widget.ImageView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.utils.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import backend.Backend;
import backend.PersonalRoutes;

/** Staff promotion: from the promotion centre, the staff QR code for the staff member's channel; the promoter code of a key (over https). */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PromotionCenterActivityTest {

    @Test
    public void theStaffQrCodeIsDrawnFromTheLinkTheServerGives() throws Exception {
        freshBackend();
        login("13900000101");
        Intent in = new Intent();
        in.putExtra("status", "success");
        in.putExtra("channel", "门店推广");
        in.putExtra("tmcode", "E1001");
        in.putExtra("username", "李四");
        PromotionCenterActivity center = Robolectric.buildActivity(PromotionCenterActivity.class, in).setup().get();
        center.findViewById(R.id.promotion_center_qrcode_tv).performClick();
        Intent qr = shadowOf(center).getNextStartedActivity();
        assertEquals(QrCodeActivity.class.getName(), qr.getComponent().getClassName());
        assertEquals("E1001", qr.getStringExtra("tmcode"));

        final QrCodeActivity code = Robolectric.buildActivity(QrCodeActivity.class, qr).setup().get();
        code.findViewById(R.id.bt_qr_code).performClick();
        final Button button = (Button) code.findViewById(R.id.bt_qr_code);
        waitUntil("QR code drawn", () -> "分享".contentEquals(button.getText()));
        assertNotNull(((BitmapDrawable) ((ImageView) code.findViewById(R.id.iv_share)).getDrawable()).getBitmap());
    }

    @Test
    public void theFourKeyBoxesFetchThePromoterCodeWhichIsCopied() throws Exception {
        freshBackend();
        login("13900000102");
        // the login screen keeps the user's code for the screens that send it
        PreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).setString(Contant.newUserCode, Contant.userCode);
        Backend.state().of(PersonalRoutes.Personal.class).earthpushCodes.put("3759", "DT20261215");
        PromotionCenterActivity center = Robolectric.buildActivity(PromotionCenterActivity.class).setup().get();
        center.findViewById(R.id.promotion_center_recursion_tv).performClick();
        Intent next = shadowOf(center).getNextStartedActivity();
        assertEquals(RecursionCodeActivity.class.getName(), next.getComponent().getClassName());

        final RecursionCodeActivity code = Robolectric.buildActivity(RecursionCodeActivity.class, next).setup().get();
        View first = code.findViewById(R.id.et_1);
        first.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        KeyboardView keyboard = (KeyboardView) ((ViewGroup) code.findViewById(android.R.id.content)).getChildAt(1);
        KeyboardView.OnKeyboardActionListener keys = ReflectionHelpers.callInstanceMethod(keyboard, "getOnKeyboardActionListener");
        for (char c : "3759".toCharArray()) {
            keys.onKey(c, null);
        }
        final TextView shown = (TextView) code.findViewById(R.id.tv_my_code);
        waitUntil("the promoter code", () -> "DT20261215".equals(shown.getText().toString()));
        assertEquals(View.VISIBLE, code.findViewById(R.id.ll_my_code).getVisibility());
        assertEquals(View.GONE, code.findViewById(R.id.ll_command_key).getVisibility());
        code.findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) code.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("DT20261215", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
