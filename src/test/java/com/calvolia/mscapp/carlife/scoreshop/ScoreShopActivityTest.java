package com.calvolia.mscapp.carlife.scoreshop;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.login;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lvfq.pickerview.lib.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.PersonalRoutes;
import backend.State;

/** The points shop lists its gifts; the points-range filter narrows the list; a gift opens its details. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ScoreShopActivityTest {

    @Test
    public void theRangeFilterNarrowsTheGiftsAndOneOpensItsDetails() throws Exception {
        freshBackend();
        State.User user = login("13900000151");
        PersonalRoutes.setPoints(user, 12000);
        ScoreShopActivity shop = Robolectric.buildActivity(ScoreShopActivity.class).setup().get();
        final RecyclerView goods = (RecyclerView) shop.findViewById(R.id.shop_xrecyclerview);
        waitUntil("all gifts", () -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 3);

        shop.findViewById(R.id.rl_screen).performClick();
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = picker.getContentView();
        ((WheelView) content.findViewById(R.id.wv_option)).setCurrentItem(2); // 5000-7000 points
        content.findViewById(R.id.btnSubmit).performClick();
        waitUntil("gifts of 5000-7000 points", () -> goods.getAdapter().getItemCount() == 1);

        final TextView score = (TextView) shop.findViewById(R.id.score_shop_show_lv_head_score_tv);
        waitUntil("the user's points", () -> "12000".equals(score.getText().toString()));
        goods.measure(0, 0);
        goods.layout(0, 0, 480, 1600);
        View cell = null;
        for (int i = 0; i < goods.getChildCount() && cell == null; i++) {
            cell = goods.getChildAt(i).findViewById(R.id.scoreshop_listview_item_goods_lift_fl);
        }
        cell.performClick();
        Intent details = shadowOf(shop).getNextStartedActivity();
        assertEquals(ScoreShopProductDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("P1001", details.getStringExtra("pid"));
        assertEquals("12000", details.getStringExtra("myscore"));
    }

    @Test
    public void loadMoreAppendsTheNextTenGiftsThenSaysAllAreLoaded() throws Exception {
        freshBackend();
        PersonalRoutes.setPoints(login("13900000152"), 1000);
        PersonalRoutes.Personal p = Backend.state().of(PersonalRoutes.Personal.class);
        for (int i = 0; i < 9; i++) {
            p.gift("P20" + i, "洗车券" + i, 100 + i, "2", 10);
        }
        ScoreShopActivity shop = Robolectric.buildActivity(ScoreShopActivity.class).setup().get();
        final XRecyclerView goods = (XRecyclerView) shop.findViewById(R.id.shop_xrecyclerview);
        waitUntil("first ten gifts", () -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 10);
        goods.measure(0, 0);
        goods.layout(0, 0, 480, 20000);
        goods.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitUntil("the last two", () -> goods.getAdapter().getItemCount() == 12);
        goods.layout(0, 0, 480, 20000);
        goods.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitUntil("all loaded", () -> "已经全部加载完毕".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, goods.getAdapter().getItemCount());
    }

    @Test
    public void aRangeWithoutGiftsSaysSoAndClosesTheLoadingDialog() throws Exception {
        freshBackend();
        login("13900000153");
        ScoreShopActivity shop = Robolectric.buildActivity(ScoreShopActivity.class).setup().get();
        final RecyclerView goods = (RecyclerView) shop.findViewById(R.id.shop_xrecyclerview);
        waitUntil("all gifts", () -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 3);

        shop.findViewById(R.id.rl_screen).performClick();
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((WheelView) content.findViewById(R.id.wv_option)).setCurrentItem(3); // 7000-10000 points: none
        content.findViewById(R.id.btnSubmit).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        waitUntil("no gifts", () -> "已经全部加载完毕".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(loading.isShowing());
    }
}
