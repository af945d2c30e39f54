package com.calvolia.mscapp.carlife.activity;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntilLater;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.newpackage.ui.NewHomeActivity;
import com.calvolia.mscapp.carlife.newpackage.view.dialog.UpdateDialog;
import com.calvolia.mscapp.carlife.personalview.PersonalLoginActivity;
import com.calvolia.mscapp.carlife.personalview.PersonalTestSupport;
import com.calvolia.mscapp.carlife.utils.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import backend.Backend;
import backend.CoreRoutes;

/** The start: update check, then the home screen with its four tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SplashActivityTest {

    @Before
    public void setUp() throws Exception {
        PersonalTestSupport.freshBackend();
    }

    private static Intent started(final Activity activity) throws Exception {
        final Intent[] next = new Intent[1];
        waitUntilLater("next screen", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static UpdateDialog updateDialog() throws Exception {
        waitUntilLater("update dialog", () -> ShadowDialog.getLatestDialog() instanceof UpdateDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return (UpdateDialog) ShadowDialog.getLatestDialog();
    }

    private static CoreRoutes.Release newerRelease() {
        CoreRoutes.Release release = Backend.state().of(CoreRoutes.Release.class);
        release.versionCode = 40400;
        release.notes.add("修复已知问题");
        release.notes.add("优化首页");
        return release;
    }

    @Test
    public void withoutAnUpdateTheStartOpensTheHomeScreenWithItsTabs() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("V 3.0.0", text(splash, R.id.tv_version));
        Intent next = started(splash);
        assertEquals(NewHomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        final NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class, next).setup().get();
        assertEquals("首页", text(home, R.id.tv_home));
        assertEquals("车辆", text(home, R.id.tv_car));
        assertEquals("优惠", text(home, R.id.tv_mall));
        assertEquals("我的", text(home, R.id.tv_mine));
        // the home tab with the stand-in's banners and news
        waitUntilLater("banner", () -> home.findViewById(R.id.ll_loop_point) != null
                && ((android.view.ViewGroup) home.findViewById(R.id.ll_loop_point)).getChildCount() == 2);
        // a logged-out user tapping the car tab is sent to log in
        home.findViewById(R.id.car).performClick();
        assertEquals(PersonalLoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anOfferedUpdateCanBePutOffAndTheStartGoesHome() throws Exception {
        newerRelease();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        UpdateDialog dialog = updateDialog();
        assertEquals("1.修复已知问题\n2.优化首页", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        dialog.findViewById(R.id.tv_remind).performClick();
        assertEquals(NewHomeActivity.class.getName(), started(splash).getComponent().getClassName());
        // the home screen opens once
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void anOfferWithoutADownloadAddressStillGoesHome() throws Exception {
        newerRelease().url = "";
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(NewHomeActivity.class.getName(), started(splash).getComponent().getClassName());
    }

    @Test
    public void takingTheUpdateSignsOutAndDownloadsThePackageWhichMustBeSignedLikeTheApp() throws Exception {
        newerRelease();
        PersonalTestSupport.login("13800000051");
        PreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).setString(Contant.newUserCode, Contant.userCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNotNull(Contant.userCode);
        updateDialog().findViewById(R.id.tv_update).performClick();
        // signed out before the download
        assertEquals("", Contant.userCode);
        assertEquals("", PreferenceUtil.getInstance(splash).getString(Contant.newUserCode, "x"));
        // the download dialog, then the downloaded package is refused: it is not signed like the app
        Dialog download = ShadowDialog.getLatestDialog();
        assertEquals("正在更新", ((TextView) download.findViewById(R.id.title)).getText().toString());
        waitUntilLater("package check", () -> "安装包校验失败，请重新下载".equals(ShadowToast.getTextOfLatestToast()));
    }
}
