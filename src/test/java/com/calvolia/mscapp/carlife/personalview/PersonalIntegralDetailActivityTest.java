package com.calvolia.mscapp.carlife.personalview;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.login;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntil;

import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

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

/** Points detail: all records, then only the spent ones. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PersonalIntegralDetailActivityTest {

    private static int rows(ListView list) {
        ListAdapter a = list.getAdapter();
        if (a instanceof HeaderViewListAdapter) a = ((HeaderViewListAdapter) a).getWrappedAdapter();
        return a == null ? -1 : a.getCount();
    }

    private static Map<String, Object> record(String name, String change) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("appliCName", "");
        m.put("errorMessage", "");
        m.put("exchangeStatus", "1");
        m.put("integralChange", change);
        m.put("integralCName", name);
        m.put("integralCode", "IGL0003");
        m.put("orderNo", "IN" + change);
        m.put("updateDate", "2026-12-15 10:00:00");
        return m;
    }

    @Test
    public void theSpentTabShowsOnlySpentPoints() throws Exception {
        freshBackend();
        State.User user = login("13900000171");
        List<Map<String, Object>> records = Backend.state().of(PersonalRoutes.Personal.class).pointRecordsOf(user.phone);
        records.add(record("积分商城兑换", "-5000"));
        records.add(record("推荐奖励", "300"));

        PersonalIntegralDetailActivity detail = Robolectric.buildActivity(PersonalIntegralDetailActivity.class).setup().get();
        final ListView list = (ListView) detail.findViewById(R.id.personal_detail_show_lv);
        waitUntil("all records", () -> rows(list) == 2);
        detail.findViewById(R.id.personal_detail_exchange_tv).performClick();
        waitUntil("spent records", () -> rows(list) == 1);
    }
}
