package com.calvolia.mscapp.carlife.claims;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.base.Contant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import backend.WebRoutes;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntil;

/** Older claims hub: phone report dials the insurer's claim line the service gives. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ClaimsActivityTest {

    @Test
    public void phoneReportDialsTheInsurersClaimLine() throws Exception {
        freshBackend();
        Contant.userCode = "U42";
        WebRoutes.Claims claims = Backend.state().of(WebRoutes.Claims.class);
        claims.reportLines.clear();
        claims.reportLines.put("示例财险", "95510");

        ClaimsActivity hub = Robolectric.buildActivity(ClaimsActivity.class).setup().get();
        hub.findViewById(R.id.iv_mobile_num).performClick();
        waitUntil("phone dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_lipeibl_info_tv) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("识别到您是示例财险用户，是否拨打95510报案？",
                ((TextView) dialog.findViewById(R.id.dialog_lipeibl_info_tv)).getText().toString());
        dialog.findViewById(R.id.callphone_insure_tv).performClick();
        Intent dial = shadowOf(hub).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:95510", dial.getData().toString());
    }
}
