package com.calvolia.mscapp.carlife.personalview;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.login;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.web.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Backend;
import backend.PersonalRoutes;

/** Help and feedback: the questions are listed; feedback of a chosen type is sent; the live chat. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MyHelpFeedbackActivityTest {

    @Test
    public void feedbackOfAChosenTypeIsSent() throws Exception {
        freshBackend();
        login("13900000121");
        final MyHelpFeedbackActivity help = Robolectric.buildActivity(MyHelpFeedbackActivity.class).setup().get();
        final RecyclerView faq = (RecyclerView) help.findViewById(R.id.recyclerView);
        waitUntil("questions", () -> faq.getAdapter() != null && faq.getAdapter().getItemCount() == 2);

        help.findViewById(R.id.myhelpfeedback_yijian).performClick();
        waitUntil("feedback types", () -> shadowOf(help).peekNextStartedActivity() != null);
        Intent form = shadowOf(help).getNextStartedActivity();
        final PersonalFeedbackActivity feedback = Robolectric.buildActivity(PersonalFeedbackActivity.class, form).setup().get();
        final RecyclerView types = (RecyclerView) feedback.findViewById(R.id.feedback_recyclerView);
        waitUntil("types shown", () -> types.getChildCount() > 1);
        // a finger on the middle of the second row as laid out
        View row = types.getChildAt(1);
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, row.getWidth() / 2f, row.getHeight() / 2f, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, row.getWidth() / 2f, row.getHeight() / 2f, 0));
        ShadowLooper.idleMainLooper();
        ((EditText) feedback.findViewById(R.id.feedback_edittext)).setText("希望增加夜间模式");
        feedback.findViewById(R.id.feedback_submit).performClick();
        List<String[]> sent = Backend.state().of(PersonalRoutes.Suggestions.class).entries;
        waitUntil("sent", () -> !sent.isEmpty());
        assertEquals("2", sent.get(0)[1]);
        assertEquals("希望增加夜间模式", sent.get(0)[2]);
        waitUntil("thanked", () -> "提交成功,感谢您的参与".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aTappedQuestionOpensItsAnswer() throws Exception {
        freshBackend();
        login("13900000123");
        MyHelpFeedbackActivity help = Robolectric.buildActivity(MyHelpFeedbackActivity.class).setup().get();
        final RecyclerView faq = (RecyclerView) help.findViewById(R.id.recyclerView);
        waitUntil("questions shown", () -> faq.getChildCount() == 2);
        View question = faq.getChildAt(1).findViewById(R.id.tv_problem_description);
        // the tap lands on the row the question sits in
        ((View) question.getParent()).performClick();
        waitUntil("answer shown", () -> faq.getChildAt(1).findViewById(R.id.tv_answer).getHeight() > 0);
        assertEquals(View.GONE, faq.getChildAt(0).findViewById(R.id.tv_answer).getVisibility());
    }

    @Test
    public void theLiveChatOpensOrShowsTheHotlineWhileBusy() throws Exception {
        freshBackend();
        login("13900000122");
        final MyHelpFeedbackActivity help = Robolectric.buildActivity(MyHelpFeedbackActivity.class).setup().get();
        help.findViewById(R.id.myhelpfeedback_zaixian).performClick();
        waitUntil("chat", () -> shadowOf(help).peekNextStartedActivity() != null);
        Intent chat = shadowOf(help).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("http://chat.example/WebContent/chat.html?from=app&platform=android", chat.getStringExtra("url"));

        Backend.state().of(PersonalRoutes.Personal.class).agentsBusy = true;
        help.findViewById(R.id.myhelpfeedback_zaixian).performClick();
        waitUntil("busy page", () -> shadowOf(help).peekNextStartedActivity() != null);
        Intent busy = shadowOf(help).getNextStartedActivity();
        assertEquals(PersonalShowPicDialogActivity.class.getName(), busy.getComponent().getClassName());
        PersonalShowPicDialogActivity page = Robolectric.buildActivity(PersonalShowPicDialogActivity.class, busy).setup().get();
        page.findViewById(R.id.show_pic_dialog_close_tv).performClick();
        assertTrue(page.isFinishing());
    }
}
