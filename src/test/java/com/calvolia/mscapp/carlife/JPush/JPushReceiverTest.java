package com.calvolia.mscapp.carlife.JPush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.baseutil.SharePreferenceUtil;
import com.calvolia.mscapp.carlife.utils.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import cn.jpush.android.api.JPushInterface;

/** Pushed messages reach the manifest's push receiver and are kept as unread messages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class JPushReceiverTest {

    @Test
    public void receivedMessagesAreStoredNewestFirstAndCountedUnread() {
        Application app = RuntimeEnvironment.getApplication();
        Contant.NO_READ_MSG = "NO_READ_MSG_13800000041";
        SharePreferenceUtil.getInstance(app).setNotificationMessage_new("");

        Intent notification = new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED);
        notification.putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "车生活");
        notification.putExtra(JPushInterface.EXTRA_ALERT, "您的车险即将到期");
        notification.putExtra(JPushInterface.EXTRA_EXTRA, "{\"tag\":\"车险到期\",\"date\":\"2026-12-15 09:00:00\"}");
        app.sendBroadcast(notification);
        Intent message = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED);
        message.putExtra(JPushInterface.EXTRA_MESSAGE, "年检提醒");
        app.sendBroadcast(message);
        ShadowLooper.idleMainLooper();

        String saved = SharePreferenceUtil.getInstance(app).getNotificationMessage_new();
        assertTrue(saved, saved.indexOf("年检提醒") < saved.indexOf("您的车险即将到期"));
        assertTrue(saved, saved.contains("车险到期"));
        assertEquals(2, PreferenceUtil.getInstance(app).getInt("NO_READ_MSG_13800000041", 0));
    }
}
