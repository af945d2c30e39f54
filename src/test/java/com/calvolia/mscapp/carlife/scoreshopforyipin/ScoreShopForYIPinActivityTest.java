package com.calvolia.mscapp.carlife.scoreshopforyipin;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.login;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import backend.Backend;
import backend.PersonalRoutes;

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

    @Test
    public void aCategoryShowsOnlyItsGoodsUnderItsHeading() throws Exception {
        freshBackend();
        login("13900000212");
        ScoreShopForYIPinActivity shop = Robolectric.buildActivity(ScoreShopForYIPinActivity.class).setup().get();
        final ListView list = (ListView) shop.findViewById(R.id.score_shop_showgoodforyipin_lv);
        waitUntil("goods of the four kinds", () -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        ViewGroup jd = (ViewGroup) shop.findViewById(R.id.activity_yipinshop_jingdong_card);
        assertEquals("京东卡", ((TextView) jd.getChildAt(0)).getText().toString());
        jd.performClick();
        assertEquals(View.VISIBLE, shop.findViewById(R.id.dialogutils_yipin_head_ll).getVisibility());
        assertEquals("京东卡", ((TextView) shop.findViewById(R.id.dialogutils_yipin_head_tv)).getText().toString());
        waitUntil("the JD cards alone", () -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("京东E卡100元", ((TextView) row.findViewById(R.id.scoreshop_listview_item_goods_name_lift_tv)).getText().toString());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageOnce() throws Exception {
        freshBackend();
        login("13900000213");
        PersonalRoutes.Personal p = Backend.state().of(PersonalRoutes.Personal.class);
        for (int i = 0; i < 10; i++) {
            p.yiPin("5" + i, "中石化加油卡" + (i + 2) + "00元", 100 * (i + 2), "4");
        }
        ScoreShopForYIPinActivity shop = Robolectric.buildActivity(ScoreShopForYIPinActivity.class).setup().get();
        final ListView list = (ListView) shop.findViewById(R.id.score_shop_showgoodforyipin_lv);
        // ten goods, each kind padded to pairs: 7 rows of two
        waitUntil("first page", () -> list.getAdapter() != null && list.getAdapter().getCount() == 7);
        AbsListView.OnScrollListener scrolling = ReflectionHelpers.getField(list, "mOnScrollListener");
        scrolling.onScroll(list, 0, 7, 7);
        scrolling.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitUntil("second page", () -> list.getAdapter().getCount() == 9);
        scrolling.onScroll(list, 0, 9, 9);
        scrolling.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        final TextView info = (TextView) shop.findViewById(R.id.loading_info_tv);
        waitUntil("no more", () -> "抱歉，该商品库存不足".equals(info.getText().toString()));
        assertEquals(9, list.getAdapter().getCount());
    }
}
