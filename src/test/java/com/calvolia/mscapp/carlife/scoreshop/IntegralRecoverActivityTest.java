package com.calvolia.mscapp.carlife.scoreshop;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.login;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.personalview.IntegeralGoreRuleActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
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
}
