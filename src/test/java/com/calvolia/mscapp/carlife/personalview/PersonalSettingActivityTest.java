package com.calvolia.mscapp.carlife.personalview;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.login;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.baseutil.PrefenceCookieStore;
import com.calvolia.mscapp.carlife.newpackage.view.dialog.UpdateDialog;
import com.calvolia.mscapp.carlife.utils.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import backend.CoreRoutes;
import backend.Session;

/** Settings: logging out ends the session and clears what the app keeps of the user. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PersonalSettingActivityTest {

    @Before
    public void setUp() throws Exception {
        freshBackend();
        login("13900000061");
    }

    @Test
    public void logoutEndsTheSessionAndClearsTheUser() throws Exception {
        final PersonalSettingActivity settings = Robolectric.buildActivity(PersonalSettingActivity.class).setup().get();
        PreferenceUtil.getInstance(settings).setString("carlist_data", "[{}]");
        settings.findViewById(R.id.personal_setting_goback_fl).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_close).performClick();
        waitUntil("logged out", () -> "".equals(Contant.userCode));
        waitUntil("session ended", () -> {
            for (Session s : Backend.state().sessions.values()) {
                if (s.phone != null) return false;
            }
            return true;
        });
        assertEquals("", Contant.userName);
        assertNull(Contant.cookieStore);
        assertEquals("", PreferenceUtil.getInstance(settings).getString("carlist_data", "x"));
        assertEquals("[]", new PrefenceCookieStore(settings).getCookieStore().getCookies().toString());
    }

    @Test
    public void theUpdateCheckOffersANewerReleaseOnly() throws Exception {
        CoreRoutes.Release release = Backend.state().of(CoreRoutes.Release.class);
        release.versionCode = 0;
        PersonalSettingActivity settings = Robolectric.buildActivity(PersonalSettingActivity.class).setup().get();
        settings.findViewById(R.id.personal_setting_checkup_fl).performClick();
        waitUntil("latest", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("当前为最新版本!", ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.address_url_tv)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        release.versionCode = Integer.MAX_VALUE;
        release.notes.add("修复已知问题");
        settings.findViewById(R.id.personal_setting_checkup_fl).performClick();
        waitUntil("update offered", () -> ShadowDialog.getLatestDialog() instanceof UpdateDialog
                && ShadowDialog.getLatestDialog().isShowing());
    }
}
