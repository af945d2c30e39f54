package com.calvolia.mscapp.carlife.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.calvolia.mscapp.carlife.R;
import com.lvfq.pickerview.TimePickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** The pickers the forms open: a time wheel dialog and the bottom option wheel. */
@RunWith(RobolectricTestRunner.class)
public class TimeCityUtilsTest {

    private Activity openScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(new FrameLayout(activity));
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 10, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void optionWheelReportsTheRowDraggedToAndCancelReportsNothing() {
        Activity activity = openScreen();
        final List<Integer> picked = new ArrayList<>();
        TimeCityUtils.OnWheelViewClick click = new TimeCityUtils.OnWheelViewClick() {
            @Override
            public void onClick(View view, int checkedPos) {
                picked.add(checkedPos);
            }
        };
        ArrayList<String> options = new ArrayList<>(Arrays.asList("本人", "配偶", "子女"));

        TimeCityUtils.alertBottomWheelOption(activity, options, click);
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        shadowOf(Looper.getMainLooper()).idle();
        View wheel = content.findViewById(R.id.wv_option);
        // one row up: the wheel's rows are 2.2 text heights of 16sp
        float row = 16 * 2.2f * activity.getResources().getDisplayMetrics().scaledDensity;
        touch(wheel, MotionEvent.ACTION_DOWN, 100);
        touch(wheel, MotionEvent.ACTION_MOVE, 100 - row);
        touch(wheel, MotionEvent.ACTION_UP, 100 - row);
        content.findViewById(R.id.btnSubmit).performClick();
        assertEquals(Arrays.asList(1), picked);
        assertFalse(popup.isShowing());

        TimeCityUtils.alertBottomWheelOption(activity, options, click, 2);
        popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.btnCancel).performClick();
        assertFalse(popup.isShowing());
        assertEquals(Arrays.asList(1), picked);
    }

    @Test
    public void timePickerConfirmsTheCurrentHourInTheCallersPattern() {
        Activity activity = openScreen();
        final List<String> picked = new ArrayList<>();
        SimpleDateFormat hourOnly = new SimpleDateFormat("yyyy-MM-dd HH:00:00");
        String before = hourOnly.format(new Date());

        TimeCityUtils.alertTimerPicker_editCheXian(activity, TimePickerView.Type.YEAR_MONTH_DAY_HOUR,
                "yyyy-MM-dd HH:mm:ss", new TimeCityUtils.TimerPickerCallBack() {
                    @Override
                    public void onTimeSelect(String time) {
                        picked.add(time);
                    }
                });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ViewGroup root = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup bar = (ViewGroup) root.getChildAt(0);
        bar.getChildAt(2).performClick();

        String after = hourOnly.format(new Date());
        assertEquals(1, picked.size());
        assertTrue(picked.get(0), picked.get(0).equals(before) || picked.get(0).equals(after));
        assertFalse(dialog.isShowing());
    }
}
