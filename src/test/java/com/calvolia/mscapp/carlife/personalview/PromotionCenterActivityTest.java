package com.calvolia.mscapp.carlife.personalview;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.login;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Button;
import android.widget.ImageView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Staff promotion: from the promotion centre, the staff QR code is made for the staff member's channel. */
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
}
