package com.calvolia.mscapp.carlife.newpackage.ui;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.login;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.base.Contant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

import backend.Backend;
import backend.NewpackageRoutes;

/** Annual-inspection reminder, opened from the car tab for a car with no record yet: saving stores the record. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class NewCarCheckActivityTest {

    @Test
    public void savedDatesAreStoredAndTheDayCountShown() throws Exception {
        freshBackend();
        login("13900000072");
        Intent intent = new Intent().putExtra("licenseNo", "陕A12345").putExtra("carownerCode", Contant.userCode)
                .putExtra("haveCheckMsg", false);
        final NewCarCheckActivity activity = Robolectric.buildActivity(NewCarCheckActivity.class, intent).setup().get();
        Calendar next = Calendar.getInstance();
        next.add(Calendar.DAY_OF_YEAR, 30);
        String nextDate = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(next.getTime());
        ((TextView) activity.findViewById(R.id.tv_register)).setText("2020-01-02");
        ((TextView) activity.findViewById(R.id.tv_last)).setText("2024-01-02");
        ((TextView) activity.findViewById(R.id.tv_kinds)).setText("6年免检");
        ((TextView) activity.findViewById(R.id.tv_next)).setText(nextDate);
        activity.findViewById(R.id.iv_nianjian_save).performClick();

        final TextView days = (TextView) activity.findViewById(R.id.tv_day_num);
        waitUntil("day count", () -> "30".equals(days.getText().toString()));
        Map<String, Object> rec = Backend.state().of(NewpackageRoutes.Np.class).vehiclefiles.get(Contant.userCode + "|陕A12345");
        assertEquals(nextDate, rec.get("nextInspection"));
        assertEquals("6年免检", rec.get("inspectionType"));
    }
}
