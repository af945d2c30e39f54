package com.calvolia.mscapp.carlife.scoreshop;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.login;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import backend.Backend;
import backend.PersonalRoutes;
import backend.State;

/** The points shop's addresses: one is added with the region lists, listed, edited, then deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ScoreShopAddressActivityTest {

    /** Opens a region list and picks the row. */
    private static void pick(ScoreShopAddAddressActivity form, int field, int row) throws Exception {
        form.findViewById(field).performClick();
        waitUntil("region list", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.home_person_mycar_myeditinsurance_popwindowtwo_lv) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = (ListView) dialog.findViewById(R.id.home_person_mycar_myeditinsurance_popwindowtwo_lv);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }

    @Test
    public void anAddressIsAddedListedAndDeleted() throws Exception {
        freshBackend();
        State.User user = login("13900000201");
        List<Map<String, Object>> addresses = Backend.state().of(PersonalRoutes.Personal.class).addressesOf(user.phone);

        final ScoreShopAddAddressActivity form = Robolectric.buildActivity(ScoreShopAddAddressActivity.class).setup().get();
        // the regions load with the form
        waitUntil("regions", () -> org.robolectric.util.ReflectionHelpers.getField(form, "mCommonAddress") != null);
        pick(form, R.id.scoreshop_addaddress_selectone_fl, 2);
        pick(form, R.id.scoreshop_addaddress_selecttwo_fl, 1);
        pick(form, R.id.scoreshop_addaddress_selectthree_fl, 1);
        assertEquals("南山区", ((TextView) form.findViewById(R.id.scoreshop_addaddress_selectthree_tv)).getText().toString());
        ((EditText) form.findViewById(R.id.scoreshop_addaddress_addname_et)).setText("张三");
        ((EditText) form.findViewById(R.id.scoreshop_addaddress_addphonenum_et)).setText("13900000201");
        ((EditText) form.findViewById(R.id.scoreshop_addaddress_addyouzhengnum_et)).setText("518000");
        ((EditText) form.findViewById(R.id.scoreshop_addaddress_addaddress_et)).setText("科技园南路一号");
        ((EditText) form.findViewById(R.id.scoreshop_addaddress_addmail_et)).setText("zhang@example.com");
        form.findViewById(R.id.scoreshop_addaddress_save_ib).performClick();
        waitUntil("saved", () -> addresses.size() == 1);
        assertEquals("深圳市", addresses.get(0).get("cityName"));
        assertEquals("440000 440300 440305", addresses.get(0).get("provinceCode") + " "
                + addresses.get(0).get("cityCode") + " " + addresses.get(0).get("countryCode"));

        ScoreShopAddressActivity list = Robolectric.buildActivity(ScoreShopAddressActivity.class).setup().resume().get();
        final ListView lv = (ListView) list.findViewById(R.id.scoreshop_address_show_lv);
        waitUntil("listed", () -> lv.getAdapter() != null && lv.getAdapter().getCount() == 1);

        list.findViewById(R.id.scoreshop_address_bianji_tv).performClick();
        ScoreShopAddAddressActivity edit = Robolectric.buildActivity(ScoreShopAddAddressActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("科技园南路一号", ((EditText) edit.findViewById(R.id.scoreshop_addaddress_addaddress_et)).getText().toString());
        ((EditText) edit.findViewById(R.id.scoreshop_addaddress_addname_et)).setText("李四");
        edit.findViewById(R.id.scoreshop_addaddress_save_ib).performClick();
        waitUntil("edited", () -> "李四".equals(addresses.get(0).get("linkName")));
        assertEquals(1, addresses.size());

        ViewGroup row = (ViewGroup) lv.getAdapter().getView(0, null, lv);
        ((ViewGroup) row.getChildAt(1)).getChildAt(0).performClick();
        waitUntil("deleted", addresses::isEmpty);
    }
}
