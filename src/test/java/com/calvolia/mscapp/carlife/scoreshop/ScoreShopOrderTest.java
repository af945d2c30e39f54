package com.calvolia.mscapp.carlife.scoreshop;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.login;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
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
import org.robolectric.util.ReflectionHelpers;

import java.util.LinkedHashMap;
import java.util.Map;

import backend.Backend;
import backend.PersonalRoutes;
import backend.State;

/** The points shop: a virtual gift is ordered to the user's phone, a physical one to an address; the points go and the order is listed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ScoreShopOrderTest {

    private State.User user;

    @Before
    public void setUp() throws Exception {
        freshBackend();
        user = login("13900000021");
        PersonalRoutes.setPoints(user, 6000);
        SharePreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).setMyPhoneNum("13900000021");
    }

    @Test
    public void orderingAVirtualGiftSpendsThePointsAndShowsInTheRecords() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScoreShopProductDetailsActivity.class);
        intent.putExtra("pid", "P1001");
        intent.putExtra("type", "2");
        intent.putExtra("myscore", "6000");
        final ScoreShopProductDetailsActivity details =
                Robolectric.buildActivity(ScoreShopProductDetailsActivity.class, intent).setup().get();
        final TextView name = (TextView) details.findViewById(R.id.scoreshop_productdetails_productname_tv);
        waitUntil("gift details", () -> "加油卡50元".equals(name.getText().toString()));

        details.findViewById(R.id.scoreshop_productdetails_exchange_bt).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.address_ok_tv).performClick();
        waitUntil("order placed", () -> PersonalRoutes.points(user) == 1000);

        ScoreShopExchangeRecordActivity records = Robolectric.buildActivity(ScoreShopExchangeRecordActivity.class).setup().get();
        final ListView list = (ListView) records.findViewById(R.id.home_scoreshop_exchangerecord_content_lv);
        waitUntil("exchange records", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
    }

    @Test
    public void aPhysicalGiftIsOrderedToTheChosenAddress() throws Exception {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("id", "A1");
        a.put("remark", "1");
        a.put("linkName", "张三");
        a.put("linkPhone", "13900000021");
        a.put("addressInfo", "科技园南路一号");
        a.put("provinceCode", "440000");
        a.put("provinceName", "广东省");
        a.put("cityCode", "440300");
        a.put("cityName", "深圳市");
        a.put("countryCode", "440305");
        a.put("countryName", "南山区");
        a.put("email", "zhang@example.com");
        a.put("zipCode", "518000");
        a.put("carownerName", "张三");
        Backend.state().of(PersonalRoutes.Personal.class).addressesOf(user.phone).add(a);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScoreShopProductDetailsActivity.class);
        intent.putExtra("pid", "P1002");
        intent.putExtra("type", "1");
        intent.putExtra("myscore", "6000");
        final ScoreShopProductDetailsActivity details =
                Robolectric.buildActivity(ScoreShopProductDetailsActivity.class, intent).setup().get();
        final TextView name = (TextView) details.findViewById(R.id.scoreshop_productdetails_productname_tv);
        waitUntil("gift details and addresses", () -> "车载吸尘器".equals(name.getText().toString())
                && ReflectionHelpers.getField(details, "addresses") != null);
        details.findViewById(R.id.scoreshop_productdetails_exchange_bt).performClick();
        Intent pick = shadowOf(details).getNextStartedActivity();
        assertEquals(ScoreShopAddressActivity.class.getName(), pick.getComponent().getClassName());

        final ScoreShopAddressActivity address = Robolectric.buildActivity(ScoreShopAddressActivity.class, pick).setup().get();
        final ListView list = (ListView) address.findViewById(R.id.scoreshop_address_show_lv);
        waitUntil("addresses", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        address.findViewById(R.id.scoreshop_address_save_fl).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.address_ok_tv).performClick();
        waitUntil("ordered", address::isFinishing);
        assertEquals(5200, PersonalRoutes.points(user));
        assertEquals("科技园南路一号", Backend.state().of(PersonalRoutes.Personal.class).ordersOf(user.phone).get(0).get("address"));
    }

    @Test
    public void tooFewPointsShowTheNoticeAndOrderNothing() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScoreShopProductDetailsActivity.class);
        intent.putExtra("pid", "P1001");
        intent.putExtra("type", "2");
        intent.putExtra("myscore", "4999");
        final ScoreShopProductDetailsActivity details =
                Robolectric.buildActivity(ScoreShopProductDetailsActivity.class, intent).setup().get();
        final TextView price = (TextView) details.findViewById(R.id.scoreshop_productdetails_productscore_tv);
        waitUntil("gift details", () -> "5000".equals(price.getText().toString()));
        details.findViewById(R.id.scoreshop_productdetails_exchange_bt).performClick();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("对不起,您的积分不足",
                ((TextView) notice.findViewById(R.id.score_know_content_tv)).getText().toString());
        assertTrue(Backend.state().of(PersonalRoutes.Personal.class).ordersOf(user.phone).isEmpty());
        assertEquals(6000, PersonalRoutes.points(user));
    }

    @Test
    public void aPhoneChangeNeedsTheSmsCodeSentToTheNewNumber() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScoreShopChangePhoneNumActivity.class);
        intent.putExtra("pid", "P1001");
        intent.putExtra("shopPrice", "5000");
        intent.putExtra("ptype", "2");
        ScoreShopChangePhoneNumActivity change =
                Robolectric.buildActivity(ScoreShopChangePhoneNumActivity.class, intent).setup().get();
        ((TextView) change.findViewById(R.id.scoreshop_changephonenum_newphonenum_et)).setText("13900000022");
        change.findViewById(R.id.scoreshop_changephonenum_getyanzhengma_bt).performClick();
        final android.view.View sure = change.findViewById(R.id.scoreshop_changephonenum_down_ib);
        waitUntil("code sent", sure::isEnabled);

        TextView code = (TextView) change.findViewById(R.id.scoreshop_changephonenum_yanzhengma_et);
        code.setText("x");
        sure.performClick();
        assertEquals("13900000021", SharePreferenceUtil.getInstance(change).getMyPhoneNum());

        code.setText(Backend.state().smsCodes.get("13900000022"));
        sure.performClick();
        assertEquals("13900000022", SharePreferenceUtil.getInstance(change).getMyPhoneNum());
        waitUntil("order placed", () -> PersonalRoutes.points(user) == 1000);
    }
}
