package com.calvolia.mscapp.carlife.scoreshop;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.login;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.lvfq.pickerview.lib.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The points shop lists its gifts; the points-range filter narrows the list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ScoreShopActivityTest {

    @Test
    public void theRangeFilterNarrowsTheGifts() throws Exception {
        freshBackend();
        login("13900000151");
        ScoreShopActivity shop = Robolectric.buildActivity(ScoreShopActivity.class).setup().get();
        final RecyclerView goods = (RecyclerView) shop.findViewById(R.id.shop_xrecyclerview);
        waitUntil("all gifts", () -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 3);

        shop.findViewById(R.id.rl_screen).performClick();
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = picker.getContentView();
        ((WheelView) content.findViewById(R.id.wv_option)).setCurrentItem(2); // 5000-7000 points
        content.findViewById(R.id.btnSubmit).performClick();
        waitUntil("gifts of 5000-7000 points", () -> goods.getAdapter().getItemCount() == 1);
    }
}
