package com.calvolia.mscapp.carlife.ui;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.login;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.baseutil.Cost;
import com.calvolia.mscapp.carlife.ui.fragment.OngoingFragment;
import com.calvolia.mscapp.carlife.ui.fragment.ToEvaluateFragment;
import com.calvolia.mscapp.carlife.view.StarBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import backend.Backend;
import backend.OldHomeRoutes;
import backend.State;

/** Health consulting from the home screen: my questions by tab, rating a doctor. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class HealthConsultingTest {

    private State.User user;
    private OldHomeRoutes.OldHome service;

    @Before
    public void setUp() throws Exception {
        freshBackend();
        Cost.curCity = "北京";
        user = login("13800000093");
        service = Backend.state().of(OldHomeRoutes.OldHome.class);
    }

    /** The list of the tab fragment of this type, once its view is made. */
    private static GridView listOf(HealthCheckActivity check, Class<?> tab) {
        for (Fragment f : check.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f) && f.getView() != null) {
                return (GridView) f.getView().findViewById(R.id.id_stickynavlayout_innerscrollview);
            }
        }
        return null;
    }

    @Test
    public void aQuestionWaitingForARatingIsRatedAndTheScoreGoesBack() throws Exception {
        service.question(user.phone, 0, "o", "王医生", "儿科");
        OldHomeRoutes.Question asked = service.question(user.phone, 1, "c", "李医生", "内科");

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.ceshituisong).performClick();
        waitUntil("consulting", () -> shadowOf(home).peekNextStartedActivity() != null);
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(HealthConsultingActivity.class.getName(), open.getComponent().getClassName());

        HealthConsultingActivity consulting = Robolectric.buildActivity(HealthConsultingActivity.class, open).setup().get();
        consulting.findViewById(R.id.tv_my_consulting).performClick();
        Intent mine = shadowOf(consulting).getNextStartedActivity();
        final HealthCheckActivity check = Robolectric.buildActivity(HealthCheckActivity.class, mine).setup().get();
        check.findViewById(R.id.tv_to_evaluate).performClick();
        waitUntil("to rate", () -> listOf(check, ToEvaluateFragment.class) != null
                && listOf(check, ToEvaluateFragment.class).getChildCount() == 1);
        GridView toRate = listOf(check, ToEvaluateFragment.class);
        toRate.performItemClick(toRate.getChildAt(0), 0, 0);
        assertTrue(check.isFinishing());
        assertEquals(1150, shadowOf(check).getResultCode());

        shadowOf(consulting).receiveResult(mine, 1150, shadowOf(check).getResultIntent());
        Intent rate = shadowOf(consulting).getNextStartedActivity();
        final HealthScoreActivity score = Robolectric.buildActivity(HealthScoreActivity.class, rate).setup().get();
        ((StarBar) score.findViewById(R.id.starBar)).setStarMark(4);
        assertEquals(View.VISIBLE, score.findViewById(R.id.iv_evaluation4).getVisibility());
        score.findViewById(R.id.btn_submit_questions).performClick();
        waitUntil("rated", score::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(score).getResultCode());
        assertEquals(4f, shadowOf(score).getResultIntent().getFloatExtra("HealthScore", 0), 0);
        assertEquals(4f, asked.star, 0);
        assertEquals(2, asked.status);
    }

    @Test
    public void theBottomOfTheListLoadsMoreQuestionsAndTheListStaysWhereItWas() throws Exception {
        for (int i = 0; i < 15; i++) {
            service.question(user.phone, 0, "o", "王医生", "儿科");
        }
        final HealthCheckActivity check = Robolectric.buildActivity(HealthCheckActivity.class).setup().get();
        waitUntil("first five", () -> listOf(check, OngoingFragment.class) != null
                && listOf(check, OngoingFragment.class).getCount() == 5);
        final GridView ongoing = listOf(check, OngoingFragment.class);
        scrollToTheBottom(ongoing);
        waitUntil("ten", () -> ongoing.getCount() == 10);
        scrollToTheBottom(ongoing);
        waitUntil("fifteen", () -> ongoing.getCount() == 15);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(5, ongoing.getFirstVisiblePosition());
    }

    /** The list is scrolled to its last row and comes to rest there. */
    private static void scrollToTheBottom(GridView list) {
        list.setSelection(list.getCount() - 1);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        AbsListView.OnScrollListener listener = ReflectionHelpers.getField(list, "mOnScrollListener");
        listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }
}
