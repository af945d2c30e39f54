package com.calvolia.mscapp.carlife.wxapi;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.basewidget.XListView;
import com.calvolia.mscapp.carlife.personalview.PersonalTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;
import backend.HomeRoutes;

/** The share reward page: the points a share earned and the friends who came through it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ShareResultActivityTest {

    @Before
    public void setUp() {
        PersonalTestSupport.freshBackend();
    }

    @Test
    public void recommendShareShowsItsPointsAndTheFriendsItBrought() throws Exception {
        PersonalTestSupport.login("13800000031");
        HomeRoutes.Home home = Backend.state().of(HomeRoutes.Home.class);
        home.sharePoints.put("13800000031|IGL0003", 200);
        home.sharePoints.put("13800000031|IGL0006", 50);
        List<Map<String, Object>> friends = new ArrayList<>();
        for (String name : new String[]{"小王", "小李"}) {
            Map<String, Object> f = new LinkedHashMap<>();
            f.put("imgUrl", "http://img.carinsurer.example/head/" + name.length() + ".png");
            f.put("nickName", name);
            f.put("friendCode", "F" + name.hashCode());
            friends.add(f);
        }
        home.sharedFriends.put("13800000031", friends);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareResultActivity.class);
        intent.putExtra("shareFlag", "tuijian");
        final ShareResultActivity activity = Robolectric.buildActivity(ShareResultActivity.class, intent).setup().get();
        final XListView list = (XListView) activity.findViewById(R.id.activity_share_content_lv);
        PersonalTestSupport.waitUntil("friends list", () -> list.getAdapter() != null);

        assertEquals("推荐阳光车生活", ((TextView) activity.findViewById(R.id.activity_share_titlename_tv)).getText().toString());
        assertEquals("您分享推荐车生活获得200积分",
                ((TextView) activity.findViewById(R.id.activity_share_title_getscore_tv)).getText().toString());
        ListAdapter adapter = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        assertEquals(2, adapter.getCount());
    }
}
