package com.calvolia.mscapp.carlife.newpackage.ui.rescue;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.login;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.utils.PreferenceUtil;
import com.lzy.okgo.OkGo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;
import backend.NewpackageRoutes;
import backend.State;
import com.calvolia.mscapp.carlife.ui.activity.InsuranceAssistant.InsuranceAssistantActivity;

/** Applying for roadside rescue stores the rescue, opens its progress with its province's provider, and lists it in the history. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class RescueApplicationActivityTest {

    @Test
    public void appliedRescueShowsInHistory() throws Exception {
        freshBackend();
        State.User user = login("13900000077");
        // as the login screen keeps them
        PreferenceUtil prefs = PreferenceUtil.getInstance(RuntimeEnvironment.getApplication());
        prefs.setString(Contant.newUserCode, Contant.userCode);
        prefs.setString(Contant.newUserPhone, Contant.userName);
        // the claims hub's one-tap rescue, switched on by the server
        final InsuranceAssistantActivity hub = Robolectric.buildActivity(InsuranceAssistantActivity.class).setup().get();
        hub.findViewById(R.id.iv_rescue).performClick();
        waitUntil("rescue form", () -> shadowOf(hub).peekNextStartedActivity() != null);
        final RescueApplicationActivity apply = Robolectric.buildActivity(RescueApplicationActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        ((TextView) apply.findViewById(R.id.et_name)).setText("张三");
        ((TextView) apply.findViewById(R.id.et_licenseNo)).setText("粤A22222");
        ((TextView) apply.findViewById(R.id.tv_location)).setText("广东省-广州市-天河区");
        ((TextView) apply.findViewById(R.id.et_place)).setText("科技路1号");
        ((TextView) apply.findViewById(R.id.tv_service)).setText("拖车");
        ((TextView) apply.findViewById(R.id.tv_road_condition)).setText("路面");
        ((TextView) apply.findViewById(R.id.et_phone)).setText(user.phone);
        apply.findViewById(R.id.tv_application).performClick();

        waitUntil("progress opened", () -> shadowOf(apply).peekNextStartedActivity() != null);
        Intent progress = shadowOf(apply).getNextStartedActivity();
        assertEquals(RescueDetailsActivity.class.getName(), progress.getComponent().getClassName());
        assertEquals("拖车", progress.getStringExtra("serviceType"));
        assertEquals("广东道路救援服务中心", progress.getStringExtra("serviceName"));
        List<Map<String, Object>> rescues = Backend.state().of(NewpackageRoutes.Np.class).rescuesOf(user.phone);
        assertEquals(1, rescues.size());
        assertEquals("粤A22222", rescues.get(0).get("reslicenseno"));

        apply.findViewById(R.id.tv_history).performClick();
        Intent history = shadowOf(apply).getNextStartedActivity();
        RescueHistoryActivity list = Robolectric.buildActivity(RescueHistoryActivity.class, history).setup().get();
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerView);
        waitUntil("history", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
    }

    @Test
    public void withAnUnfinishedRescueApplyingRemindsOfItInsteadOfStoringAnother() throws Exception {
        freshBackend();
        State.User user = login("13900000078");
        PreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).setString(Contant.newUserCode, Contant.userCode);
        Map<String, Object> undone = new LinkedHashMap<>();
        undone.put("rescueno", "JY1");
        undone.put("reslicenseno", "粤A11111");
        undone.put("rescueprogress", "1");
        List<Map<String, Object>> rescues = Backend.state().of(NewpackageRoutes.Np.class).rescuesOf(user.phone);
        rescues.add(undone);

        final RescueApplicationActivity apply = Robolectric.buildActivity(RescueApplicationActivity.class).setup().get();
        waitUntil("unfinished rescue found", () -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        ShadowLooper.idleMainLooper();
        final Dialog remind = ShadowDialog.getLatestDialog();
        remind.findViewById(R.id.tv_no).performClick();
        ((TextView) apply.findViewById(R.id.et_name)).setText("张三");
        ((TextView) apply.findViewById(R.id.et_licenseNo)).setText("粤A22222");
        ((TextView) apply.findViewById(R.id.tv_location)).setText("广东省-广州市-天河区");
        ((TextView) apply.findViewById(R.id.et_place)).setText("科技路1号");
        ((TextView) apply.findViewById(R.id.tv_service)).setText("拖车");
        ((TextView) apply.findViewById(R.id.et_phone)).setText(user.phone);
        apply.findViewById(R.id.tv_application).performClick();

        waitUntil("requests done", () -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        assertTrue(remind.isShowing());
        assertEquals(1, rescues.size());
    }
}
