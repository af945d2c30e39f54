package com.belretra.third2zebrasetsdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.belretra.third2zebrasetsdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The drive-settings page as the app's web pages open it: only a "url" extra. */
@RunWith(RobolectricTestRunner.class)
public class MainWebViewActivityTest {

    @Test
    public void pageOpensWithTheChannelAndBrandOfTheAppsUrl() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setClassName(RuntimeEnvironment.getApplication().getPackageName(),
                "com.belretra.third2zebrasetsdk.activity.MainWebViewActivity");
        intent.putExtra("url", "https://h5.example/h5/product/drivehistory/driveset_sdk.html?channel=SDK-YG&brand=Xiaomi&appName=app");
        MainWebViewActivity activity = Robolectric.buildActivity(MainWebViewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        WebView web = activity.findViewById(R.id.banma_webview);
        String loaded = shadowOf(web).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith("https://drive.example/h5/product/drivehistory/driveset_sdk.html?channel=SDK-YG&brand=Xiaomi&sdk-version="));
        assertEquals("刷新", ((android.widget.TextView) activity.getWindow().findViewById(R.id.title_right_img)).getText().toString());
    }
}
