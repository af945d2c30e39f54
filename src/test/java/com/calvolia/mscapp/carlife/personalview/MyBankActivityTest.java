package com.calvolia.mscapp.carlife.personalview;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.login;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;
import backend.PersonalRoutes;
import backend.State;

/** Bank cards: none leads to the empty page and on to adding one; a card's detail leads to editing it with an SMS code. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MyBankActivityTest {

    private State.User user;

    @Before
    public void setUp() throws Exception {
        freshBackend();
        user = login("13900000071");
    }

    private List<Map<String, Object>> cards() {
        return Backend.state().of(PersonalRoutes.Personal.class).bankCardsOf(user.phone);
    }

    @Test
    public void withoutCardsTheEmptyPageOpens() throws Exception {
        final MyBankActivity bank = Robolectric.buildActivity(MyBankActivity.class).setup().get();
        waitUntil("empty page", () -> bank.isFinishing());
        assertEquals(MyBankEmptyActivity.class.getName(),
                shadowOf(bank).getNextStartedActivity().getComponent().getClassName());
    }

    /** Taps a picker of the card form, then the row of the list dialog it opens, then OK. */
    private static void choose(MyBankAddActivity1 form, int picker, int row) throws Exception {
        final AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        form.findViewById(picker).performClick();
        waitUntil("list dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != before
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(row);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void fromTheEmptyPageACardIsAddedWithRegionBankAndSmsCode() throws Exception {
        final MyBankActivity bank = Robolectric.buildActivity(MyBankActivity.class).setup().get();
        waitUntil("empty page", () -> bank.isFinishing());
        MyBankEmptyActivity empty = Robolectric.buildActivity(MyBankEmptyActivity.class,
                shadowOf(bank).getNextStartedActivity()).setup().get();
        empty.findViewById(R.id.my_bank_empty_add_bt).performClick();
        final MyBankAddActivity1 form = Robolectric.buildActivity(MyBankAddActivity1.class,
                shadowOf(empty).getNextStartedActivity()).setup().get();
        waitUntil("regions", () -> ReflectionHelpers.getField(form, "mCommonAddress") != null);
        choose(form, R.id.iv_province, 2);
        choose(form, R.id.iv_city, 1);
        choose(form, R.id.iv_bank, 1);
        assertEquals("深圳市", ((TextView) form.findViewById(R.id.tv_city)).getText().toString());
        ((EditText) form.findViewById(R.id.tv_kank_branch)).setText("南山支行");
        ((TextView) form.findViewById(R.id.tv_bank_number)).setText("6222020000001234");
        ((TextView) form.findViewById(R.id.tv_bank_name)).setText("张三");
        ((TextView) form.findViewById(R.id.tv_identity_card)).setText("440301199001011234");
        ((TextView) form.findViewById(R.id.tv_number)).setText(user.phone);
        form.findViewById(R.id.iv_get_verification_code).performClick();
        waitUntil("SMS code", () -> Backend.state().smsCodes.get(user.phone) != null);
        ((EditText) form.findViewById(R.id.tv_verification_code)).setText(Backend.state().smsCodes.get(user.phone));
        form.findViewById(R.id.iv_band).performClick();
        waitUntil("card saved", () -> cards().size() == 1);
        assertEquals("中国工商银行", cards().get(0).get("bankName"));
        assertEquals("440300", cards().get(0).get("cityCode"));
        assertEquals("yes", cards().get(0).get("isDefault"));
        waitUntil("card list", () -> shadowOf(form).peekNextStartedActivity() != null);
        assertEquals(MyBankActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCityPickedInAnotherProvinceIsNotCarriedOver() throws Exception {
        final MyBankAddActivity1 form = Robolectric.buildActivity(MyBankAddActivity1.class).setup().get();
        waitUntil("regions", () -> ReflectionHelpers.getField(form, "mCommonAddress") != null);
        choose(form, R.id.iv_province, 2);
        choose(form, R.id.iv_city, 1);
        choose(form, R.id.iv_province, 0);
        final AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        form.findViewById(R.id.iv_city).performClick();
        waitUntil("city dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != before);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("北京市", ((TextView) form.findViewById(R.id.tv_city)).getText().toString());
    }

    @Test
    public void aCardChangedOnItsDetailPageShowsChangedOnReturn() throws Exception {
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("bankName", "招商银行");
        card.put("bankAccount", "6225880000001234");
        card.put("accountName", "张三");
        card.put("mobile", user.phone);
        card.put("isDefault", "yes");
        cards().add(card);
        ActivityController<MyBankActivity> bank = Robolectric.buildActivity(MyBankActivity.class).setup();
        final ListView list = (ListView) bank.get().findViewById(R.id.my_bank_recycler);
        waitUntil("card list", () -> list.getAdapter().getCount() == 1);
        bank.pause().stop();
        waitUntil("card list", () -> list.getAdapter().getCount() == 1);
        card.put("bankName", "中国银行");
        bank.restart().start().resume();
        waitUntil("changed card", () -> list.getAdapter().getCount() == 1 && "中国银行".equals(((TextView) list.getAdapter()
                .getView(0, null, list).findViewById(R.id.tv_bank_name)).getText().toString()));
    }

    @Test
    public void aCardIsEditedThroughItsDetailWithTheSmsCode() throws Exception {
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("bankId", "7");
        card.put("provinceCode", "110000");
        card.put("provinceName", "北京市");
        card.put("cityCode", "110100");
        card.put("cityName", "北京市");
        card.put("bankCode", "CMB");
        card.put("bankName", "招商银行");
        card.put("bankDetail", "朝阳支行");
        card.put("bankAccount", "6225880000001234");
        card.put("accountName", "张三");
        card.put("identityCard", "110101199001011234");
        card.put("mobile", user.phone);
        card.put("isDefault", "yes");
        cards().add(card);

        final MyBankActivity bank = Robolectric.buildActivity(MyBankActivity.class).setup().get();
        final ListView list = (ListView) bank.findViewById(R.id.my_bank_recycler);
        waitUntil("card list", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent detail = shadowOf(bank).getNextStartedActivity();
        assertEquals(My_bank_Info_Activity.class.getName(), detail.getComponent().getClassName());

        My_bank_Info_Activity info = Robolectric.buildActivity(My_bank_Info_Activity.class, detail).setup().get();
        assertEquals("招商银行", ((TextView) info.findViewById(R.id.my_bank_info_bank_tv)).getText().toString());
        info.findViewById(R.id.my_bank_info_edit_bt).performClick();
        Intent edit = shadowOf(info).getNextStartedActivity();

        final MyBankAddActivity1 form = Robolectric.buildActivity(MyBankAddActivity1.class, edit).setup().get();
        ((EditText) form.findViewById(R.id.tv_kank_branch)).setText("天河支行");
        ((TextView) form.findViewById(R.id.tv_number)).setText(user.phone);
        form.findViewById(R.id.iv_get_verification_code).performClick();
        waitUntil("SMS code", () -> Backend.state().smsCodes.get(user.phone) != null);
        ((EditText) form.findViewById(R.id.tv_verification_code)).setText(Backend.state().smsCodes.get(user.phone));
        form.findViewById(R.id.iv_band).performClick();
        waitUntil("card saved", () -> "天河支行".equals(card.get("bankDetail")));
        assertEquals(1, cards().size());
    }
}
