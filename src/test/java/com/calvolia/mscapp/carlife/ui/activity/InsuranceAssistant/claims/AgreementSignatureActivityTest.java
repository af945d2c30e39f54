package com.calvolia.mscapp.carlife.ui.activity.InsuranceAssistant.claims;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.calvolia.mscapp.carlife.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The agreement's signature pad: nothing is returned unsigned; a signature comes back as a saved picture. */
@RunWith(RobolectricTestRunner.class)
public class AgreementSignatureActivityTest {

    private static void stroke(View pad, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    @Test
    public void aSignatureIsSavedAndItsPathReturned() {
        AgreementSignatureActivity screen = Robolectric.buildActivity(AgreementSignatureActivity.class).setup().get();
        screen.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请签字", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        View pad = ((FrameLayout) screen.findViewById(R.id.fl_signature)).getChildAt(0);
        pad.layout(0, 0, 300, 200);
        stroke(pad, MotionEvent.ACTION_DOWN, 10, 10);
        stroke(pad, MotionEvent.ACTION_MOVE, 120, 80);
        stroke(pad, MotionEvent.ACTION_UP, 200, 150);
        screen.findViewById(R.id.tv_confirm).performClick();

        assertEquals(1050, shadowOf(screen).getResultCode());
        File saved = new File(shadowOf(screen).getResultIntent().getStringExtra("signaturePath"));
        assertTrue(saved.isFile() && saved.length() > 0);
    }
}
