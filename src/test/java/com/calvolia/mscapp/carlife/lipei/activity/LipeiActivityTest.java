package com.calvolia.mscapp.carlife.lipei.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.web.NewWebViewActivity;
import com.calvolia.mscapp.carlife.web.WebLiPeiJinDuActivity;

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

/** The claims menu (nothing in the app opens it): report line, progress, guide and the closing evaluation page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LipeiActivityTest {

    @Test
    public void theMenuOffersTheInsurersLineAndItsPages() throws Exception {
        freshBackend();
        Contant.userCode = "U42";
        WebRoutes.Claims claims = Backend.state().of(WebRoutes.Claims.class);
        claims.reportLines.clear();
        claims.reportLines.put("示例财险", "95510");
        LipeiActivity menu = Robolectric.buildActivity(LipeiActivity.class).setup().get();

        menu.findViewById(R.id.lipei_baoan_ll).performClick();
        waitUntil("phone dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.callphone_insure_tv) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("识别到您是示例财险用户，是否拨打95510报案？",
                ((TextView) dialog.findViewById(R.id.dialog_lipeibl_info_tv)).getText().toString());
        dialog.findViewById(R.id.callphone_insure_tv).performClick();
        assertEquals("tel:95510", shadowOf(menu).getNextStartedActivity().getData().toString());

        menu.findViewById(R.id.lipei_chaxun_ll).performClick();
        assertEquals(WebLiPeiJinDuActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        menu.findViewById(R.id.lipei_zhidao_ll).performClick();
        assertEquals(LipeiBanliActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        menu.findViewById(R.id.lipei_pingjia_ll).performClick();
        Intent evaluation = shadowOf(menu).getNextStartedActivity();
        assertEquals(NewWebViewActivity.class.getName(), evaluation.getComponent().getClassName());
        assertEquals("理赔结案", evaluation.getStringExtra("title"));
        assertEquals(0, evaluation.getIntExtra("headType", -1));
    }
}
