package com.calvolia.mscapp.carlife.personalview;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.login;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.PersonalRoutes;
import backend.State;

/** Points to cash (first generation): the amount and its rules, then the bank account it is paid to. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PersonalScoreExchangeActivityTest {

    /** Waits for the region or bank list dialog and confirms its first entry. */
    private static void pickFirst(String what) throws Exception {
        waitUntil(what, () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void pointsAreSoldToTheGivenAccount() throws Exception {
        freshBackend();
        State.User user = login("13900000161");
        PersonalRoutes.setPoints(user, 20000);
        final PersonalScoreExchangeActivity exchange = Robolectric.buildActivity(PersonalScoreExchangeActivity.class).setup().get();
        final TextView balance = (TextView) exchange.findViewById(R.id.home_scoreshop_exchange_score_tv);
        waitUntil("balance", () -> balance.getText().toString().contains("20000"));
        ((EditText) exchange.findViewById(R.id.integralchange_personal_num_et)).setText("15000");
        exchange.findViewById(R.id.home_scoreshop_exchange_sure_fl).performClick();
        Intent account = shadowOf(exchange).getNextStartedActivity();
        assertEquals("15000", account.getStringExtra("score"));

        PersonalAccountInformationActivity form = Robolectric.buildActivity(PersonalAccountInformationActivity.class, account).setup().get();
        for (int i = 0; i < 50; i++) { // the provinces load with the form
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        form.findViewById(R.id.home_person_scoreshop_account_kaihuhangshengfen_ll).performClick();
        pickFirst("provinces");
        form.findViewById(R.id.home_person_scoreshop_account_kaihuhangcity_ll).performClick();

        pickFirst("cities");
        form.findViewById(R.id.home_person_scoreshop_account_kaihubank_ll).performClick();
        pickFirst("banks");
        assertEquals("招商银行", ((TextView) form.findViewById(R.id.home_person_scoreshop_account_kaihubank_tv)).getText().toString());
        ((EditText) form.findViewById(R.id.insureuser_personal_emailaddr_et)).setText("zhang@example.com");
        ((EditText) form.findViewById(R.id.home_person_scoreshop_account_shenfenzheng_et)).setText("110101199001011234");
        ((EditText) form.findViewById(R.id.home_person_scoreshop_account_zhihangname_et)).setText("朝阳支行");
        ((EditText) form.findViewById(R.id.home_person_scoreshop_account_banknum_et)).setText("6225880000001231");
        ((EditText) form.findViewById(R.id.home_person_scoreshop_account_name_et)).setText("张三");
        form.findViewById(R.id.home_person_scoreshop_account_sure_iv).performClick();
        waitUntil("points sold", () -> PersonalRoutes.points(user) == 5000);
        assertEquals("CMB", user.data.get("bankCode"));
        waitUntil("done dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_done) != null);
    }

    @Test
    public void salesUnderTheMinimumOrOffTheStepAreRefused() throws Exception {
        freshBackend();
        State.User user = login("13900000162");
        PersonalRoutes.setPoints(user, 20000);
        final PersonalScoreExchangeActivity exchange = Robolectric.buildActivity(PersonalScoreExchangeActivity.class).setup().get();
        final TextView balance = (TextView) exchange.findViewById(R.id.home_scoreshop_exchange_score_tv);
        waitUntil("balance", () -> balance.getText().toString().contains("20000"));
        EditText amount = (EditText) exchange.findViewById(R.id.integralchange_personal_num_et);
        for (String refused : new String[]{"9900", "10050"}) {
            amount.setText(refused);
            exchange.findViewById(R.id.home_scoreshop_exchange_sure_fl).performClick();
            assertEquals("输入规则有误，请重新输入！", ShadowToast.getTextOfLatestToast());
        }
        assertNull(shadowOf(exchange).getNextStartedActivity());
    }
}
