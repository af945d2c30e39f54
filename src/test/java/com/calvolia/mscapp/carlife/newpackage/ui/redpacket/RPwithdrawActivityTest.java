package com.calvolia.mscapp.carlife.newpackage.ui.redpacket;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.login;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.newpackage.view.dialog.RPbindCarDialog;
import com.calvolia.mscapp.carlife.personalview.PersonalAddCarActivity;
import com.calvolia.mscapp.carlife.utils.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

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

    @Test
    public void withdrawalNeedsMoreThanOneYuanAShaanxiCarAndOnceADay() throws Exception {
        freshBackend();
        login("13900000084");
        NewpackageRoutes.Np np = Backend.state().of(NewpackageRoutes.Np.class);
        Map<String, Object> packet = np.grantRedPacket(Contant.userCode, "1.00", "新用户红包");
        packet.put("redenvelopesstatus", "3");
        PreferenceUtil prefs = PreferenceUtil.getInstance(RuntimeEnvironment.getApplication());
        prefs.setString(Contant.carlist_data, "[{\"licenseNo\":\"京A12345\"}]");

        // one yuan is not enough
        ActivityController<RPwithdrawActivity> screen = withdraw("1.0");
        assertEquals("红包金额超过1元才可以提现哦", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen.get()).getNextStartedActivity());
        screen.pause().stop();

        // no Shaanxi car: the bind-car dialog, whose button opens adding a car
        np.grantRedPacket(Contant.userCode, "4.00", "活动红包").put("redenvelopesstatus", "3");
        screen = withdraw("5.0");
        waitUntil("bind-car dialog", () -> ShadowDialog.getLatestDialog() instanceof RPbindCarDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_bindcar).performClick();
        Intent addCar = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(PersonalAddCarActivity.class.getName(), addCar.getComponent().getClassName());
        assertEquals(1, addCar.getIntExtra("rpType", 0));
        screen.pause().stop();

        // once a day
        np.lastWithdrawal.put(Contant.userCode, new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
        screen = withdraw("5.0");
        waitUntil("refusal", () -> "每天仅限领取1次".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(screen.get()).getNextStartedActivity());
    }

    /** Opens the red packets with the balance shown and taps withdraw. */
    private static ActivityController<RPwithdrawActivity> withdraw(final String balance) throws Exception {
        ActivityController<RPwithdrawActivity> screen = Robolectric.buildActivity(RPwithdrawActivity.class).setup();
        RPwithdrawActivity activity = screen.get();
        Field field = RPwithdrawActivity.class.getDeclaredField("tvCash");
        field.setAccessible(true);
        final TextView cash = (TextView) field.get(activity);
        waitUntil("balance", () -> balance.equals(cash.getText().toString()));
        activity.findViewById(R.id.tv_function).performClick();
        ShadowLooper.idleMainLooper();
        return screen;
    }
}
