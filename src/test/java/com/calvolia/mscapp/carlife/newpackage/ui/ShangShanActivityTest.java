package com.calvolia.mscapp.carlife.newpackage.ui;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.login;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.newpackage.view.CommonX5WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import backend.Backend;
import backend.NewpackageRoutes;
import backend.Reply;

/** The news feed lists the articles; opening one counts a read and opens it with its share link. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ShangShanActivityTest {

    @Test
    public void openedArticleIsCountedAndShown() throws Exception {
        freshBackend();
        login("13900000081");
        final Map<String, Object> first = Backend.state().of(NewpackageRoutes.Np.class).news.get(0);
        final String before = String.valueOf(first.get("REALITY_NUM"));
        final ShangShanActivity activity = Robolectric.buildActivity(ShangShanActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView_shangshan);
        waitUntil("articles", () -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.ll_shangshan).performClick();

        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonX5WebViewActivity.class.getName(), open.getComponent().getClassName());
        waitUntil("read counted", () -> Integer.parseInt(String.valueOf(first.get("REALITY_NUM"))) == Integer.parseInt(before) + 1);
    }

    /** A later page that fails is not counted: the footer offers it again and a tap loads it. */
    @Test
    public void failedPageIsAskedForAgain() throws Exception {
        failingPages("2");
        try {
            ShangShanActivity activity = Robolectric.buildActivity(ShangShanActivity.class).setup().get();
            final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView_shangshan);
            waitUntil("footer shows the failure", () -> list.getChildCount() == 11
                    && "加载失败，点击重试".equals(((TextView) list.getChildAt(10)).getText().toString()));
            list.getChildAt(10).performClick();
            waitUntil("second page", () -> list.getAdapter().getItemCount() == 13);
            assertEquals("没有更多数据", ((TextView) list.getChildAt(12)).getText().toString());
        } finally {
            Backend.stop();
        }
    }

    /** The refresh spinner stops when page 1 comes back empty and when it fails. */
    @Test
    public void refreshSpinnerStops() throws Exception {
        Set<String> failing = failingPages();
        try {
            ShangShanActivity activity = Robolectric.buildActivity(ShangShanActivity.class).setup().get();
            final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView_shangshan);
            waitUntil("articles", () -> list.getAdapter().getItemCount() > 0);
            final SwipeRefreshLayout swipe = (SwipeRefreshLayout) activity.findViewById(R.id.swipeLayout);
            SwipeRefreshLayout.OnRefreshListener refresh = ReflectionHelpers.getField(swipe, "mListener");

            Backend.state().of(NewpackageRoutes.Np.class).news.clear();
            refresh.onRefresh();
            waitUntil("spinner stops on an empty page", () -> !swipe.isRefreshing());
            failing.add("1");
            refresh.onRefresh();
            waitUntil("spinner stops on a failed page", () -> !swipe.isRefreshing() && failing.isEmpty());
        } finally {
            Backend.stop();
        }
    }

    /** Signs in and serves the feed's pages from the backend's news, the given pages failing once. */
    private static Set<String> failingPages(String... pages) throws Exception {
        freshBackend();
        login("13900000082");
        final Set<String> failing = ConcurrentHashMap.newKeySet();
        Collections.addAll(failing, pages);
        Backend.route("POST", "carlife.carinsurer.example", "/rest/carlive/shangShan",
                r -> failing.remove(r.param("page")) ? Reply.status(503, "down") : NewpackageRoutes.news(r));
        return failing;
    }
}
