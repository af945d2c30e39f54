package com.calvolia.mscapp.carlife.newpackage.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Picking the inspection kind for the annual-inspection reminder. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CheckKindsActivityTest {

    @Test
    public void pickedKindIsReturned() {
        CheckKindsActivity activity = Robolectric.buildActivity(CheckKindsActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.lv_kinds);
        shadowOf(list).performItemClick(1);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("6年免检", shadowOf(activity).getResultIntent().getStringExtra("kind"));
    }
}
