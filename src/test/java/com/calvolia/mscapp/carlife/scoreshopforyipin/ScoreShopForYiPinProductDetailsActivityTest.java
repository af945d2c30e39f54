package com.calvolia.mscapp.carlife.scoreshopforyipin;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.login;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.baseutil.SharePreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import backend.Backend;
import backend.PersonalRoutes;
import backend.State;

/** The second shop: a phone top-up is ordered to the user's phone at 100 points a yuan. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ScoreShopForYiPinProductDetailsActivityTest {

    @Test
    public void aTopUpOrderSpendsItsPoints() throws Exception {
        freshBackend();
        State.User user = login("13900000091");
        PersonalRoutes.setPoints(user, 6000);
        SharePreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).setMyPhoneNum(user.phone);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScoreShopForYiPinProductDetailsActivity.class);
        intent.putExtra("id", "21");
        intent.putExtra("upid", "1");
        intent.putExtra("myscore", "6000");
        final ScoreShopForYiPinProductDetailsActivity details =
                Robolectric.buildActivity(ScoreShopForYiPinProductDetailsActivity.class, intent).setup().get();
        final TextView name = (TextView) details.findViewById(R.id.scoreshop_productdetails_productname_tv);
        waitUntil("details", () -> "话费充值50元".equals(name.getText().toString()));
        details.findViewById(R.id.scoreshop_productdetails_exchange_bt).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.duihuan_ok_tv).performClick();
        waitUntil("ordered", () -> PersonalRoutes.points(user) == 1000);
        List<Map<String, Object>> orders = Backend.state().of(PersonalRoutes.Personal.class).ordersOf(user.phone);
        assertEquals(user.phone, orders.get(0).get("mobile"));
    }
}
