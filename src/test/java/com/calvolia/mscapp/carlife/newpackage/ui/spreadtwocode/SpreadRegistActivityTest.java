package com.calvolia.mscapp.carlife.newpackage.ui.spreadtwocode;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.login;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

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

import backend.Backend;
import backend.NewpackageRoutes;

/** Registering as a promoter stores the promoter and opens the QR page with the promotion QR code. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SpreadRegistActivityTest {

    @Test
    public void registeredPromoterGetsAQrCode() throws Exception {
        freshBackend();
        login("13900000080");
        PreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).setString(Contant.newUserCode, Contant.userCode);
        final SpreadRegistActivity regist = Robolectric.buildActivity(SpreadRegistActivity.class).setup().get();
        final TextView place = (TextView) regist.findViewById(R.id.tv_location);
        waitUntil("organisations", () -> place.getText().length() > 0 && !"tv_location".contentEquals(place.getText()));
        ((TextView) regist.findViewById(R.id.et_name)).setText("张三");
        ((TextView) regist.findViewById(R.id.et_idCard)).setText("11010519491231002X");
        regist.findViewById(R.id.btn_next).performClick();

        waitUntil("QR page", () -> shadowOf(regist).peekNextStartedActivity() != null);
        Intent qr = shadowOf(regist).getNextStartedActivity();
        assertEquals(InsuranceActivity.class.getName(), qr.getComponent().getClassName());
        assertNotNull(Backend.state().of(NewpackageRoutes.Np.class).promoters.get(Contant.userCode));
        InsuranceActivity page = Robolectric.buildActivity(InsuranceActivity.class, qr).setup().get();
        assertNotNull(((ImageView) page.findViewById(R.id.image_shared)).getDrawable());
    }
}
