package com.calvolia.mscapp.carlife.scoreshopforyipin;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.login;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.scoreshopforyipin.widget.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import backend.Backend;
import backend.PersonalRoutes;
import backend.State;

/** The second shop's addresses: one added with the region wheels is listed, and the first is the default. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ScoreShopAddressNewActivityTest {

    private State.User user;

    @Before
    public void setUp() throws Exception {
        freshBackend();
        user = login("13900000081");
    }

    private List<Map<String, Object>> addresses() {
        return Backend.state().of(PersonalRoutes.Personal.class).addressesOf(user.phone);
    }

    @Test
    public void anAddressAddedWithTheWheelsIsListedAsTheDefault() throws Exception {
        final ScoreShopAddAddressNewActivity add = Robolectric.buildActivity(ScoreShopAddAddressNewActivity.class).setup().get();
        final WheelView city = (WheelView) add.findViewById(R.id.id_city);
        add.findViewById(R.id.scoreshop_addaddress_address_ll).performClick();
        waitUntil("regions", () -> city.getViewAdapter() != null);
        ((WheelView) add.findViewById(R.id.id_province)).setCurrentItem(2);
        city.setCurrentItem(1);
        ((WheelView) add.findViewById(R.id.id_district)).setCurrentItem(1);
        add.findViewById(R.id.btn_confirm).performClick();
        assertEquals("广东省-深圳市-南山区",
                ((TextView) add.findViewById(R.id.scoreshop_addaddress_address_tv)).getText().toString());
        ((EditText) add.findViewById(R.id.scoreshop_addaddress_addname_et)).setText("张三");
        ((EditText) add.findViewById(R.id.scoreshop_addaddress_addphonenum_et)).setText("13900000081");
        ((EditText) add.findViewById(R.id.scoreshop_addaddress_myaddress_et)).setText("科技园南路一号");
        add.findViewById(R.id.scoreshop_addaddress_save_tv).performClick();
        waitUntil("saved", () -> addresses().size() == 1);
        assertEquals("440305", addresses().get(0).get("countryCode"));
        assertEquals("1", addresses().get(0).get("remark"));

        final ScoreShopAddressNewActivity list = Robolectric.buildActivity(ScoreShopAddressNewActivity.class).setup().get();
        final ListView lv = (ListView) list.findViewById(R.id.scoreshop_address_show_lv);
        waitUntil("listed", () -> lv.getAdapter() != null && lv.getAdapter().getCount() == 1);
    }

    @Test
    public void aShortStreetAddressIsRefused() throws Exception {
        ScoreShopAddAddressNewActivity add = Robolectric.buildActivity(ScoreShopAddAddressNewActivity.class).setup().get();
        final WheelView city = (WheelView) add.findViewById(R.id.id_city);
        add.findViewById(R.id.scoreshop_addaddress_address_ll).performClick();
        waitUntil("regions", () -> city.getViewAdapter() != null);
        add.findViewById(R.id.btn_confirm).performClick();
        ((EditText) add.findViewById(R.id.scoreshop_addaddress_addname_et)).setText("张三");
        ((EditText) add.findViewById(R.id.scoreshop_addaddress_addphonenum_et)).setText("13900000081");
        ((EditText) add.findViewById(R.id.scoreshop_addaddress_myaddress_et)).setText("一号");
        add.findViewById(R.id.scoreshop_addaddress_save_tv).performClick();
        assertEquals("详细信息不少于5个字", ShadowToast.getTextOfLatestToast());
        assertEquals(0, addresses().size());
    }
}
