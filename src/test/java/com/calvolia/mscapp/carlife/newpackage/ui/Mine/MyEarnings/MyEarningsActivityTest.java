package com.calvolia.mscapp.carlife.newpackage.ui.Mine.MyEarnings;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.login;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ListView;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;
import backend.PersonalRoutes;
import backend.State;

/** My earnings, opened from the Mine tab with the total: lists the earnings, not the points. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MyEarningsActivityTest {

    @Test
    public void listsTheEarningsOnly() throws Exception {
        freshBackend();
        State.User user = login("13900000074");
        List<Map<String, Object>> records = Backend.state().of(PersonalRoutes.Personal.class).pointRecordsOf(user.phone);
        records.clear();
        for (String profit : new String[]{"1", "0"}) {
            Map<String, Object> rec = new LinkedHashMap<>();
            rec.put("appliCName", user.name);
            rec.put("errorMessage", "");
            rec.put("exchangeStatus", "1");
            rec.put("integralChange", "500");
            rec.put("integralCode", "IGL0001");
            rec.put("orderNo", "IN" + profit);
            rec.put("integralCName", "1".equals(profit) ? "推广收益" : "签到");
            rec.put("updateDate", "2026-12-01 10:00:00");
            rec.put("profit", profit);
            records.add(rec);
        }
        Intent intent = new Intent().putExtra("sum_earnings", "5.00");
        MyEarningsActivity activity = Robolectric.buildActivity(MyEarningsActivity.class, intent).setup().get();
        assertEquals("5.00", ((TextView) activity.findViewById(R.id.tv_earnings_all_num)).getText().toString());
        final ListView list = (ListView) activity.findViewById(R.id.personal_detail_show_lv);
        // the list view wraps its adapter with the pull header and footer
        waitUntil("earnings", () -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount() - 2);
    }

    @Test
    public void theQuestionMarkOpensTheRulesWithTheOwnerHighlighted() throws Exception {
        freshBackend();
        login("13900000075");
        MyEarningsActivity activity = Robolectric.buildActivity(MyEarningsActivity.class,
                new Intent().putExtra("sum_earnings", "0.00")).setup().get();
        activity.findViewById(R.id.iv_question).performClick();
        EarningsExplainActivity rules = Robolectric.buildActivity(EarningsExplainActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("收益规则", ((TextView) rules.findViewById(R.id.title)).getText().toString());
        Spanned text = (Spanned) ((TextView) rules.findViewById(R.id.tv_company)).getText();
        ForegroundColorSpan blue = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
        assertEquals("阳光车生活所有", text.subSequence(text.getSpanStart(blue), text.getSpanEnd(blue)).toString());
    }
}
