package com.calvolia.mscapp.carlife.scoreshopforyipin;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.login;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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

/** The second shop: a phone top-up is ordered to the user's phone at 100 points a yuan, or to another phone. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ScoreShopForYiPinProductDetailsActivityTest {

    private State.User user;

    /** The top-up's details, once shown. */
    private ScoreShopForYiPinProductDetailsActivity details() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScoreShopForYiPinProductDetailsActivity.class);
        intent.putExtra("id", "21");
        intent.putExtra("upid", "1");
        intent.putExtra("myscore", "6000");
        final ScoreShopForYiPinProductDetailsActivity details =
                Robolectric.buildActivity(ScoreShopForYiPinProductDetailsActivity.class, intent).setup().get();
        final TextView name = (TextView) details.findViewById(R.id.scoreshop_productdetails_productname_tv);
        waitUntil("details", () -> "话费充值50元".equals(name.getText().toString()));
        return details;
    }

    /** The points spent and the order stored (the server does the two one after the other). */
    private boolean ordered() {
        return PersonalRoutes.points(user) == 1000
                && !Backend.state().of(PersonalRoutes.Personal.class).ordersOf(user.phone).isEmpty();
    }

    @Before
    public void setUp() throws Exception {
        freshBackend();
        user = login("13900000091");
        PersonalRoutes.setPoints(user, 6000);
        SharePreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).setMyPhoneNum(user.phone);
    }

    @Test
    public void aTopUpToAnotherPhoneNeedsTheCodeSentToIt() throws Exception {
        ScoreShopForYiPinProductDetailsActivity details = details();
        details.findViewById(R.id.scoreshop_productdetails_exchange_bt).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.duihua_change_ll).performClick();
        final ScoreShopForYiPinChangePhoneNumActivity change = Robolectric.buildActivity(
                ScoreShopForYiPinChangePhoneNumActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        ((TextView) change.findViewById(R.id.scoreshop_changephonenum_newphonenum_et)).setText("13900000092");
        change.findViewById(R.id.scoreshop_changephonenum_getyanzhengma_bt).performClick();
        final android.view.View sure = change.findViewById(R.id.scoreshop_changephonenum_down_ib);
        waitUntil("code sent", sure::isEnabled);
        ((TextView) change.findViewById(R.id.scoreshop_changephonenum_yanzhengma_et)).setText(Backend.state().smsCodes.get("13900000092"));
        sure.performClick();
        waitUntil("ordered", this::ordered);
        assertEquals("13900000092", Backend.state().of(PersonalRoutes.Personal.class).ordersOf(user.phone).get(0).get("mobile"));
    }

    @Test
    public void aTopUpOrderSpendsItsPoints() throws Exception {
        ScoreShopForYiPinProductDetailsActivity details = details();
        details.findViewById(R.id.scoreshop_productdetails_exchange_bt).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.duihuan_ok_tv).performClick();
        waitUntil("ordered", this::ordered);
        List<Map<String, Object>> orders = Backend.state().of(PersonalRoutes.Personal.class).ordersOf(user.phone);
        assertEquals(user.phone, orders.get(0).get("mobile"));
    }

    @Test
    public void aPriceWithFenIsShownInPoints() throws Exception {
        for (Map<String, Object> g : Backend.state().of(PersonalRoutes.Personal.class).yiPinGoods) {
            if ("21".equals(g.get("id"))) g.put("price", "49.90");
        }
        ScoreShopForYiPinProductDetailsActivity details = details();
        assertEquals("4990", ((TextView) details.findViewById(R.id.scoreshop_productdetails_productscore_tv)).getText().toString());
    }
}
