package com.calvolia.mscapp.carlife.ui.activity.emergency.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

/** Emergency-call authorisation: 确定 works only once the user agrees, then asks for the car (none listed: nothing chosen). */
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
        Intent choice = shadowOf(screen).getNextStartedActivity();
        assertEquals(InsuranceAssistantCarRadioActivity.class.getName(), choice.getComponent().getClassName());

        // no car to choose: 确定 closes the choice, and the screen takes what comes back
        InsuranceAssistantCarRadioActivity cars = Robolectric.buildActivity(InsuranceAssistantCarRadioActivity.class, choice).setup().get();
        cars.findViewById(R.id.btn_confirm).performClick();
        assertTrue(cars.isFinishing());
        shadowOf(screen).receiveResult(choice, shadowOf(cars).getResultCode(), shadowOf(cars).getResultIntent());
        assertFalse(screen.isFinishing());
    }
}
