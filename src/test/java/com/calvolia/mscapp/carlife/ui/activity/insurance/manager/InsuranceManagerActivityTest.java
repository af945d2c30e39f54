package com.calvolia.mscapp.carlife.ui.activity.insurance.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Insurance manager contact: the manager's name, and a call only after the user confirms. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class InsuranceManagerActivityTest {

    @Test
    public void theManagerIsCalledAfterConfirming() {
        InsuranceManagerActivity screen = Robolectric.buildActivity(InsuranceManagerActivity.class,
                new Intent().putExtra("SalesmanName", "王经理").putExtra("SalesmanTel", "13900000001")).setup().get();
        assertEquals("王经理", ((TextView) screen.findViewById(R.id.tv_salesman_name)).getText().toString());

        screen.findViewById(R.id.cv_call_phone).performClick();
        ShadowLooper.idleMainLooper();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNull(shadowOf(screen).getNextStartedActivity());
        confirm.findViewById(R.id.core_dialog_positive).performClick();
        assertEquals("tel:13900000001", shadowOf(screen).getNextStartedActivity().getData().toString());
    }
}
