package com.calvolia.mscapp.carlife.scoreshop;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.login;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.personalview.IntegeralGoreRuleActivity;
import com.calvolia.mscapp.carlife.personalview.MyBankActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import backend.Backend;
import backend.PersonalRoutes;
import backend.State;

/** Points to cash (new generation): the sale rules and their page, then the sale to the user's bank card. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class IntegralRecoverActivityTest {

    private State.User user;

    @Before
    public void setUp() throws Exception {
        freshBackend();
        user = login("13900000041");
        PersonalRoutes.setPoints(user, 12345);
    }

    private IntegralRecoverActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IntegralRecoverActivity.class);
        intent.putExtra("headScoretv", "12345");
        return Robolectric.buildActivity(IntegralRecoverActivity.class, intent).setup().get();
    }

    @Test
    public void salesUnderTheMinimumOffTheStepOrOverTheBalanceAreRefused() {
        IntegralRecoverActivity recover = open();
        EditText amount = (EditText) recover.findViewById(R.id.editText);
        for (String refused : new String[]{"9900", "10050"}) {
            amount.setText(refused);
            recover.findViewById(R.id.shouchu).performClick();
            assertEquals("10000积分起售,售出基数为100的整数倍,请重新输入", ShadowToast.getTextOfLatestToast());
        }
        amount.setText("12400");
        recover.findViewById(R.id.shouchu).performClick();
        assertEquals("积分不足，请您重新输入！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(recover).getNextStartedActivity());
    }

    @Test
    public void theRulesOpenFromTheSaleScreen() {
        IntegralRecoverActivity recover = open();
        recover.findViewById(R.id.iv_money).performClick();
        Intent rules = shadowOf(recover).getNextStartedActivity();
        assertEquals(IntegeralGoreRuleActivity.class.getName(), rules.getComponent().getClassName());
        IntegeralGoreRuleActivity page = Robolectric.buildActivity(IntegeralGoreRuleActivity.class, rules).setup().get();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.rule01),
                ((TextView) page.findViewById(R.id.tv_rule01)).getText().toString());
    }

    @Test
    public void aSaleGoesToTheDefaultCardAndSpendsThePoints() throws Exception {
        IntegralRecoverActivity recover = open();
        ((EditText) recover.findViewById(R.id.editText)).setText("12000");
        recover.findViewById(R.id.shouchu).performClick();
        Intent next = shadowOf(recover).getNextStartedActivity();
        assertEquals(OrderAffirmActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("12000", next.getStringExtra("sScore"));

        Map<String, Object> card = new LinkedHashMap<>();
        card.put("bankId", "1");
        card.put("bankName", "招商银行");
        card.put("bankAccount", "6225880000001234");
        card.put("accountName", "张三");
        card.put("mobile", user.phone);
        card.put("isDefault", "yes");
        Backend.state().of(PersonalRoutes.Personal.class).bankCardsOf(user.phone).add(card);

        final OrderAffirmActivity affirm = Robolectric.buildActivity(OrderAffirmActivity.class, next).setup().get();
        waitUntil("the card", () -> "招商银行".equals(((TextView) affirm.findViewById(R.id.tv_bank_name)).getText().toString()));
        affirm.findViewById(R.id.iv_affirm).performClick();
        waitUntil("points sold", () -> PersonalRoutes.points(user) == 345);
        waitUntil("done dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_done) != null);
        assertEquals("招商银行", user.data.get("bankName"));
    }

    @Test
    public void theCardPickedFromTheListIsTheOneTheSaleGoesTo() throws Exception {
        for (String[] c : new String[][]{{"1", "招商银行", "6225880000001234", "yes"}, {"2", "工商银行", "6222020000005678", "no"}}) {
            Map<String, Object> card = new LinkedHashMap<>();
            card.put("bankId", c[0]);
            card.put("bankName", c[1]);
            card.put("bankAccount", c[2]);
            card.put("accountName", "张三");
            card.put("mobile", user.phone);
            card.put("isDefault", c[3]);
            Backend.state().of(PersonalRoutes.Personal.class).bankCardsOf(user.phone).add(card);
        }
        Intent open = new Intent(RuntimeEnvironment.getApplication(), OrderAffirmActivity.class).putExtra("sScore", "12000");
        ActivityController<OrderAffirmActivity> screen = Robolectric.buildActivity(OrderAffirmActivity.class, open).setup();
        final OrderAffirmActivity affirm = screen.get();
        final TextView bankName = (TextView) affirm.findViewById(R.id.tv_bank_name);
        waitUntil("the first card", () -> "招商银行".equals(bankName.getText().toString()));

        affirm.findViewById(R.id.iv_bank_list).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(affirm).getNextStartedActivityForResult();
        screen.pause().stop();
        MyBankActivity bank = Robolectric.buildActivity(MyBankActivity.class, pick.intent).setup().get();
        final ListView list = (ListView) bank.findViewById(R.id.my_bank_recycler);
        waitUntil("card list", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        screen.restart(); // back on the screen, which fetches the card list again
        final Dialog loading = ShadowDialog.getLatestDialog();
        shadowOf(affirm).receiveResult(pick.intent, shadowOf(bank).getResultCode(), shadowOf(bank).getResultIntent());
        screen.resume();
        waitUntil("card list fetched again", () -> !loading.isShowing());
        assertEquals("工商银行", bankName.getText().toString());

        affirm.findViewById(R.id.iv_affirm).performClick();
        waitUntil("points sold", () -> PersonalRoutes.points(user) == 345);
        assertEquals("6222020000005678", user.data.get("bankAccount"));
    }
}
