package com.calvolia.mscapp.carlife.newpackage.ui.redpacket;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.login;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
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

import java.lang.reflect.Field;

import backend.Backend;
import backend.NewpackageRoutes;

/** Red packets: the opened packets and balance are listed; with a Shaanxi car the withdrawal page opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class RPwithdrawActivityTest {

    @Test
    public void balanceAboveOneWithShaanxiCarOpensWithdrawal() throws Exception {
        freshBackend();
        login("13900000079");
        NewpackageRoutes.Np np = Backend.state().of(NewpackageRoutes.Np.class);
        np.grantRedPacket(Contant.userCode, "5.00", "新用户红包").put("redenvelopesstatus", "3");
        // the bound cars as the car list keeps them
        PreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).setString(Contant.carlist_data, "[{\"licenseNo\":\"陕A33333\"}]");

        final RPwithdrawActivity activity = Robolectric.buildActivity(RPwithdrawActivity.class).setup().get();
        final RecyclerView packets = (RecyclerView) activity.findViewById(R.id.rv_rp);
        waitUntil("packets", () -> packets.getAdapter().getItemCount() == 2); // the packet and the list's bottom row
        Field balance = RPwithdrawActivity.class.getDeclaredField("tvCash");
        balance.setAccessible(true);
        assertEquals("5.0", ((TextView) balance.get(activity)).getText().toString());
        activity.findViewById(R.id.tv_function).performClick();
        waitUntil("withdrawal page", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RPwithdrawDetailActivity.class.getName(), next.getComponent().getClassName());
    }
}
