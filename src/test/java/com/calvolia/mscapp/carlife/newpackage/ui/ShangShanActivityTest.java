package com.calvolia.mscapp.carlife.newpackage.ui;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.login;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.newpackage.view.CommonX5WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

import backend.Backend;
import backend.NewpackageRoutes;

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
}
