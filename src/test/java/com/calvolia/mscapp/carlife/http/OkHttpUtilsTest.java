package com.calvolia.mscapp.carlife.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.utils.DES;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;

/** The app's OkGo wrapper: a post reaches the server and its answer comes back on the main thread. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class OkHttpUtilsTest {

    private final List<String> replies = new ArrayList<>();
    private final List<String> bodies = new ArrayList<>();

    private void awaitReplies(int count) throws InterruptedException {
        for (int i = 0; i < 500 && replies.size() < count; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals(count, replies.size());
    }

    @Test
    public void postAnswersOnTheMainThreadAndClosesTheLoadingDialog() throws Exception {
        Backend.start();
        Backend.reset();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OkHttpUtils okHttpUtils = new OkHttpUtils(activity, new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onOkHttpSuccess(String actionName, String s) {
                replies.add(actionName + " " + (Looper.myLooper() == Looper.getMainLooper()));
                bodies.add(s);
            }

            @Override
            public void onOkHttpError(String actionName, Exception e) {
                replies.add(actionName + " error " + (Looper.myLooper() == Looper.getMainLooper()));
            }
        });
        Map<String, String> map = new HashMap<>();
        map.put("policyNumber", DES.urlEncrypt("PDZA000"));

        okHttpUtils.okHttpPost("http://policy.example/WebContent/ElectronicInsuranceServlet", "ElectronicInsurance", map);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        awaitReplies(1);
        assertEquals("ElectronicInsurance true", replies.get(0));
        // the servlet's answer for a policy it does not hold
        assertTrue(bodies.get(0), bodies.get(0).contains("\"message\":\"0\""));
        assertFalse(loading.isShowing());

        // no server route answers this address (404): the error callback, on the main thread too
        okHttpUtils.okHttpPost("http://policy.example/WebContent/NoSuchServlet", "missing", map);
        awaitReplies(2);
        assertEquals("missing error true", replies.get(1));
    }
}
