package com.calvolia.mscapp.carlife.JPush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.baseutil.SharePreferenceUtil;
import com.calvolia.mscapp.carlife.personalview.PersonalTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/** The message list: the kept messages are listed; with none, the empty notice shows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class JPushResultActivityTest {

    @Test
    public void keptMessagesAreListedAndNoneShowsTheEmptyNotice() {
        PersonalTestSupport.freshBackend();
        SharePreferenceUtil prefs = SharePreferenceUtil.getInstance(RuntimeEnvironment.getApplication());
        prefs.setNotificationMessage(new ArrayList<>(Arrays.asList("年检提醒", "您的车险即将到期")));
        JPushResultActivity list = Robolectric.buildActivity(JPushResultActivity.class).setup().get();
        assertEquals(2, ((ListView) list.findViewById(R.id.jpush_activity_message_show_lv)).getAdapter().getCount());
        assertEquals(View.GONE, list.findViewById(R.id.loading_layout).getVisibility());

        prefs.setNotificationMessage(new ArrayList<String>());
        JPushResultActivity empty = Robolectric.buildActivity(JPushResultActivity.class).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.loading_layout).getVisibility());
        assertEquals("您还没有任何消息", ((TextView) empty.findViewById(R.id.loading_info_tv)).getText().toString());
    }

    @Test
    public void tappingAPlainMessageKeepsTheList() {
        PersonalTestSupport.freshBackend();
        SharePreferenceUtil.getInstance(RuntimeEnvironment.getApplication())
                .setNotificationMessage(new ArrayList<>(Arrays.asList("您的车险即将到期")));
        JPushResultActivity list = Robolectric.buildActivity(JPushResultActivity.class).setup().get();
        ListView messages = (ListView) list.findViewById(R.id.jpush_activity_message_show_lv);
        messages.performItemClick(null, 0, 0);
        assertFalse(list.isFinishing());
        assertEquals(1, messages.getAdapter().getCount());
    }
}
