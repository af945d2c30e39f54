package com.calvolia.mscapp.carlife.personalview;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.login;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.Map;

import backend.Backend;
import backend.PersonalRoutes;
import backend.State;

/** Staff results: the users brought in are counted and listed; one opens with their policies. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ResultsTheQueryActivityTest {

    @Test
    public void theUsersBroughtInAreCountedAndListed() throws Exception {
        freshBackend();
        State.User staff = login("13900000221");
        State.User recruit = Backend.state().userFor("13900000222");
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("carownerCode", recruit.userCode);
        f.put("createDate", "2026-12-01");
        f.put("mobile", recruit.phone);
        f.put("rebateIntegral", "500");
        Backend.state().of(PersonalRoutes.Personal.class).friendsOf(staff.phone).add(f);

        ResultsTheQueryActivity results = Robolectric.buildActivity(ResultsTheQueryActivity.class).setup().get();
        final TextView promoted = (TextView) results.findViewById(R.id.effective_promotion);
        final RecyclerView list = (RecyclerView) results.findViewById(R.id.recycler_view);
        waitUntil("results", () -> "1人".equals(promoted.getText().toString())
                && list.getAdapter() != null && list.getAdapter().getItemCount() >= 1);
        assertEquals("500元", ((TextView) results.findViewById(R.id.recommend_back_profit)).getText().toString());

        Map<String, Object> policy = new LinkedHashMap<>();
        policy.put("licenseNo", "京D22222");
        policy.put("premium", "4100");
        policy.put("jqDuetime", "2027-12-01");
        policy.put("syDuetime", "2027-12-01");
        policy.put("expired", "0");
        Backend.state().of(PersonalRoutes.Personal.class).policiesOf("carPaid", recruit.phone).add(policy);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).performClick();
        Intent details = shadowOf(results).getNextStartedActivity();
        assertEquals(recruit.userCode, details.getStringExtra("carownerCode"));
        ResultsTheQueryInfoActivity info = Robolectric.buildActivity(ResultsTheQueryInfoActivity.class, details).setup().get();
        final android.widget.ListView policies = (android.widget.ListView) info.findViewById(R.id.recycler_view);
        waitUntil("the recruit's policies", () -> policies.getAdapter() != null && policies.getAdapter().getCount() == 1);
    }
}
