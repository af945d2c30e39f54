package com.calvolia.mscapp.carlife.baoxianshop;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The insurance mall: the products are listed and one opens in the mall's web screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BaoXianShopActivityTest {

    @Test
    public void aProductOpensItsPage() throws Exception {
        freshBackend();
        BaoXianShopActivity shop = Robolectric.buildActivity(BaoXianShopActivity.class).setup().get();
        final GridView grid = (GridView) shop.findViewById(R.id.activity_baoxian_shop_gv);
        waitUntil("products", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        Intent web = shadowOf(shop).getNextStartedActivity();
        assertEquals(BaoXianWebActivity.class.getName(), web.getComponent().getClassName());

        BaoXianWebActivity page = Robolectric.buildActivity(BaoXianWebActivity.class, web).setup().get();
        assertEquals("家财险", ((TextView) page.findViewById(R.id.baoxian_web_title_tv)).getText().toString());
        assertEquals("http://mall.example/WebContent/product/home.html",
                shadowOf((WebView) page.findViewById(R.id.baoxian_web_wv)).getLastLoadedUrl());
    }
}
