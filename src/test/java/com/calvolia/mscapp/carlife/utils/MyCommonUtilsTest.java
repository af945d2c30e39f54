package com.calvolia.mscapp.carlife.utils;

import static org.junit.Assert.assertNull;

import com.calvolia.mscapp.carlife.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The shared toast: a worker thread's message never throws at its caller. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MyCommonUtilsTest {

    @Test
    public void aThreadWithoutALooperCanToastBeforeTheMainThreadHas() throws Exception {
        MyCommonUtils.getInstance().remove(); // the main thread has no toast of its own yet
        final Throwable[] thrown = new Throwable[1];
        Thread worker = new Thread(() -> {
            try {
                MyCommonUtils.getInstance().showToast("网络繁忙，请稍后再试");
            } catch (Throwable e) {
                thrown[0] = e;
            }
        });
        worker.start();
        worker.join();
        assertNull(thrown[0]);
    }
}
