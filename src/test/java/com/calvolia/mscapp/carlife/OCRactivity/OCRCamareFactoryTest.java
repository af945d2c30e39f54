package com.calvolia.mscapp.carlife.OCRactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The OCR entry used by the web pages: it opens the card scanner for the card type asked. */
@RunWith(RobolectricTestRunner.class)
public class OCRCamareFactoryTest {

    @Test
    public void idCardScanOpensTheScannerForAResult() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new OCRCamareFactory(host).ocrType("身份证");

        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(101, started.requestCode);
        assertEquals(com.intsig.idcardscan.sdk.ISCardScanActivity.class.getName(),
                started.intent.getComponent().getClassName());
        assertEquals("YOUR_INTSIG_APP_KEY", started.intent.getStringExtra("EXTRA_KEY_APP_KEY"));
    }

    @Test
    public void unknownCardTypeOnlyShowsAToast() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new OCRCamareFactory(host).ocrType("护照");

        assertNull(shadowOf(host).getNextStartedActivityForResult());
        assertEquals("暂不支持此种类型证件!", ShadowToast.getTextOfLatestToast());
    }
}
