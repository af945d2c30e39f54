package com.calvolia.mscapp.carlife.scoreshopforyipin;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.login;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The second shop lists its goods by kind; a goods item opens its details. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ScoreShopForYIPinActivityTest {

    @Test
    public void aGoodsItemOpensItsDetails() throws Exception {
        freshBackend();
        login("13900000211");
        final ScoreShopForYIPinActivity shop = Robolectric.buildActivity(ScoreShopForYIPinActivity.class).setup().get();
        final ListView list = (ListView) shop.findViewById(R.id.score_shop_showgoodforyipin_lv);
        waitUntil("goods", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.scoreshop_listview_item_goods_lift_fl).performClick();
        Intent details = shadowOf(shop).getNextStartedActivity();
        assertEquals(ScoreShopForYiPinProductDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("11", details.getStringExtra("id"));
        assertEquals("4", details.getStringExtra("upid"));
    }
}
