package com.calvolia.mscapp.carlife.personalview;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.login;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.web.WebPayInsuranceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import backend.Backend;
import backend.PersonalRoutes;
import backend.State;

/** Unpaid orders: an order is listed with its total; paying it opens the insurer's payment page; its details. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PersonalMyOrderActivityTest {

    @Test
    public void payingAnUnpaidOrderOpensItsPaymentPage() throws Exception {
        freshBackend();
        State.User user = login("13900000141");
        Map<String, Object> policy = new LinkedHashMap<>();
        policy.put("riskcName", "交强险");
        policy.put("proposalNo", "TDZA202612150001");
        policy.put("inputDate", "2026-12-15");
        policy.put("sumPremium", "950");
        policy.put("carShipTax", "300");
        policy.put("insuredName", "张三");
        policy.put("identifyType", "01");
        Map<String, Object> kind = new LinkedHashMap<>();
        kind.put("kindName", "机动车交通事故责任强制保险");
        kind.put("premium", "950");
        policy.put("itemKindGroup", Collections.singletonList(Collections.singletonMap("itemKind", Collections.singletonList(kind))));
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("policy", Collections.singletonList(policy));
        Backend.state().of(PersonalRoutes.Personal.class).policiesOf("carUnpaid", user.phone).add(order);

        final PersonalMyOrderActivity orders = Robolectric.buildActivity(PersonalMyOrderActivity.class).setup().get();
        final ListView list = (ListView) orders.findViewById(R.id.myorder_lv_personal);
        waitUntil("orders", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("1250.00", ((TextView) row.findViewById(R.id.personal_myorder_content_item_allcash_tv)).getText().toString());
        row.findViewById(R.id.personal_myorder_paybtn).performClick();
        waitUntil("payment page", () -> shadowOf(orders).peekNextStartedActivity() != null);
        Intent pay = shadowOf(orders).getNextStartedActivity();
        assertEquals(WebPayInsuranceActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("https://mproperty.insurer.example/mobile/pay/carPay.html?orderNo=POTDZA202612150001&brPayFlag=5",
                pay.getStringExtra("url"));
        WebPayInsuranceActivity payPage = Robolectric.buildActivity(WebPayInsuranceActivity.class, pay).setup().get();
        assertEquals(pay.getStringExtra("url"), shadowOf((android.webkit.WebView) payPage.findViewById(R.id.web_post)).getLastLoadedUrl());

        list.performItemClick(row, 0, 0);
        Intent details = shadowOf(orders).getNextStartedActivity();
        assertEquals("nopay", details.getStringExtra("temp"));
        PersonalPolicyDetailActivity detail = Robolectric.buildActivity(PersonalPolicyDetailActivity.class, details).setup().get();
        final TextView total = (TextView) detail.findViewById(R.id.policydetail_personal_allprice_tv);
        waitUntil("order details", () -> "950.00".equals(total.getText().toString()));
    }
}
