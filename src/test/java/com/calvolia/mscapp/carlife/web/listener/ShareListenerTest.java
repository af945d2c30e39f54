package com.calvolia.mscapp.carlife.web.listener;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.newpackage.view.dialog.HtmlShareDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The gift-pack share link of a web page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ShareListenerTest {

    @Test
    public void theShareLinkOfAPageOpenedWithTheShareHeaderShowsTheShareDialog() {
        Activity page = Robolectric.buildActivity(Activity.class, new Intent().putExtra("headType", 4)).setup().get();
        new ShareListener(page).response("http://h5.example/issharegiftpacks.html");
        assertTrue(ShadowDialog.getLatestDialog() instanceof HtmlShareDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
