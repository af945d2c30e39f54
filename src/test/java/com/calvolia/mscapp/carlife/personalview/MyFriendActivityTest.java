package com.calvolia.mscapp.carlife.personalview;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.login;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.utils.DES;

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
import cn.sharesdk.onekeyshare.OnekeyShare;

/** Friends: a referred friend is listed with the rebate; the friend's policies show in the detail; referring shares the user's link. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MyFriendActivityTest {

    @Test
    public void aReferredFriendAndTheirPoliciesAreShown() throws Exception {
        freshBackend();
        State.User me = login("13900000131");
        State.User friend = Backend.state().userFor("13900000132");
        PersonalRoutes.Personal personal = Backend.state().of(PersonalRoutes.Personal.class);
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("carownerCode", friend.userCode);
        f.put("createDate", "2026-12-01");
        f.put("mobile", friend.phone);
        f.put("rebateIntegral", "300");
        personal.friendsOf(me.phone).add(f);
        Map<String, Object> policy = new LinkedHashMap<>();
        policy.put("licenseNo", "京C11111");
        policy.put("premium", "3200");
        policy.put("jqDuetime", "2027-12-01");
        policy.put("syDuetime", "2027-12-01");
        policy.put("expired", "0");
        personal.policiesOf("carPaid", friend.phone).add(policy);

        final MyFriendActivity friends = Robolectric.buildActivity(MyFriendActivity.class).setup().get();
        final ListView list = (ListView) friends.findViewById(R.id.recycler_view);
        waitUntil("friends shown", () -> list.getChildCount() == 1);
        assertEquals("1人", ((TextView) friends.findViewById(R.id.my_friend)).getText().toString());
        assertEquals("300积分", ((TextView) friends.findViewById(R.id.recommend_back_profit)).getText().toString());
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent detail = shadowOf(friends).getNextStartedActivity();
        assertEquals(friend.userCode, detail.getStringExtra("carownerCode"));

        final MyFriendInfoActivity info = Robolectric.buildActivity(MyFriendInfoActivity.class, detail).setup().get();
        final ListView policies = (ListView) info.findViewById(R.id.recycler_view);
        final TextView total = (TextView) info.findViewById(R.id.accumulative_friend);
        waitUntil("friend's policies and friends", () -> policies.getAdapter().getCount() == 1
                && "0人".equals(total.getText().toString()));
    }

    @Test
    public void aReferralIsSharedWithTheUsersCode() throws Exception {
        freshBackend();
        State.User me = login("13900000133");
        OnekeyShare.lastShared = null;
        MyFriendActivity friends = Robolectric.buildActivity(MyFriendActivity.class).setup().get();
        friends.findViewById(R.id.tv_share_friend1).performClick();
        String url = OnekeyShare.lastShared.getUrl();
        assertTrue(url.contains(DES.encrypt(me.userCode)));
        assertTrue(url.contains("&Amobile=139****0133"));
    }
}
