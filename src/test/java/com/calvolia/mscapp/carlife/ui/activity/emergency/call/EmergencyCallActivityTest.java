package com.calvolia.mscapp.carlife.ui.activity.emergency.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.ui.activity.InsuranceAssistant.InsuranceAssistantCarRadioActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Emergency-call authorisation: 确定 works only once the user agrees, then asks for the car. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class EmergencyCallActivityTest {

    @Test
    public void agreeingEnablesTheCarChoice() {
        EmergencyCallActivity screen = Robolectric.buildActivity(EmergencyCallActivity.class).setup().get();
        assertFalse(screen.findViewById(R.id.btn_confirm).isEnabled());
        ((CheckBox) screen.findViewById(R.id.select_all)).setChecked(true);
        assertTrue(screen.findViewById(R.id.btn_confirm).isEnabled());
        screen.findViewById(R.id.btn_confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(InsuranceAssistantCarRadioActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
