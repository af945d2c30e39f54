package com.calvolia.mscapp.carlife.newpackage.ui.repair;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.login;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntil;

import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Self-repair vs claim: the premium trial shows next year's premium range for one reported claim. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class RepairActivityTest {

    @Test
    public void trialShowsThePremiumRise() throws Exception {
        freshBackend();
        login("13900000078");
        RepairActivity activity = Robolectric.buildActivity(RepairActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.et_shangye)).setText("2000");
        ((TextView) activity.findViewById(R.id.tv_lishi)).setText("连续1年未出险");
        ((TextView) activity.findViewById(R.id.tv_baoan_num)).setText("已报案1次");
        activity.findViewById(R.id.rl_complete).performClick();
        final TextView result = (TextView) activity.findViewById(R.id.tv_result_num);
        // one claim: +25% .. +35% of 2000
        waitUntil("premium range", () -> "2500~2700".equals(result.getText().toString()));
    }
}
