package com.calvolia.mscapp.carlife.newpackage.ui.rescue;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.newpackage.utils.eventbus.RescueMessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.LinkedHashMap;
import java.util.Map;

import backend.Backend;
import backend.NewpackageRoutes;
import backend.State;

/** The progress page after applying for a rescue follows the rescue's pushes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class RescueDetailsActivityTest {

    @Test
    public void rescuePushShowsTheNewProgress() throws Exception {
        Backend.start();
        Backend.reset();
        State.User user = Backend.state().userFor("13800000031");
        Contant.userCode = user.userCode;
        Map<String, Object> rescue = new LinkedHashMap<>();
        rescue.put("rescueno", "JY1");
        rescue.put("items", "拖车");
        rescue.put("reslicenseno", "陕A12345");
        rescue.put("resservicename", "陕西道路救援服务中心");
        rescue.put("rescueprogress", "1");
        Backend.state().of(NewpackageRoutes.Np.class).rescuesOf(user.phone).add(rescue);

        // as the application screen opens it after the rescue was taken
        Intent open = new Intent().putExtra("rescueNo", "JY1").putExtra("serviceType", "拖车")
                .putExtra("serviceName", "陕西道路救援服务中心");
        RescueDetailsActivity activity = Robolectric.buildActivity(RescueDetailsActivity.class, open).setup().get();
        TextView progress = (TextView) activity.findViewById(R.id.tv_progress);
        assertEquals("服务已接收，等待处理", progress.getText().toString());

        rescue.put("rescueprogress", "3");
        EventBus.getDefault().post(new RescueMessageEvent("一键救援刷新进度", "JY2"));
        EventBus.getDefault().post(new RescueMessageEvent("一键救援刷新进度", "JY1"));
        for (int i = 0; i < 500 && progress.getText().toString().startsWith("服务已接收"); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals("救援商发车，正在赶往现场", progress.getText().toString());
        assertEquals("陕A12345", ((TextView) activity.findViewById(R.id.tv_plate)).getText().toString());
    }
}
