package com.calvolia.mscapp.carlife.newpackage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.baseutil.SharePreferenceUtil;
import com.calvolia.mscapp.carlife.newpackage.bean.JPushResultBean;
import com.calvolia.mscapp.carlife.utils.PreferenceUtil;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** My messages (from the mine tab): the saved pushes, and reading one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MyNewsActivityTest {

    @Test
    public void tappingAnUnreadMessageMarksItRead() {
        Contant.NO_READ_MSG = "NO_READ_MSG_13800000041";
        List<JPushResultBean> saved = new ArrayList<>();
        for (String title : new String[]{"年检提醒", "一键救援"}) {
            JPushResultBean bean = new JPushResultBean();
            bean.setNotification_title(title + "内容");
            bean.setNotRead(true);
            JPushResultBean.MsgDetailsBean details = new JPushResultBean.MsgDetailsBean();
            details.setTitle(title);
            details.setDate("2026-12-01 10:00:00");
            bean.setMsgDetailsBean(details);
            saved.add(bean);
        }
        SharePreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).setNotificationMessage_new(new Gson().toJson(saved));
        PreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).setInt(Contant.NO_READ_MSG, 2);

        MyNewsActivity activity = Robolectric.buildActivity(MyNewsActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_news);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_no_news).getVisibility());

        // the tap lands on the message's row
        list.getChildAt(0).performClick();
        assertEquals(1, PreferenceUtil.getInstance(activity).getInt(Contant.NO_READ_MSG, 0));
        String stored = SharePreferenceUtil.getInstance(activity).getNotificationMessage_new();
        assertFalse(new Gson().fromJson(stored, JPushResultBean[].class)[0].isNotRead());
    }
}
