package com.calvolia.mscapp.carlife.newpackage.ui.coupon;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.login;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.baseutil.Cost;
import com.calvolia.mscapp.carlife.newpackage.map.LifeCarTestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.Map;

import backend.Backend;
import backend.NewpackageRoutes;
import backend.State;

/** My coupons: a redeemed welfare item is listed; tapping it shows its detail with a QR code, then its stores and a store on the map. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CouponsActivityTest {

    @Test
    public void couponOpensItsDetailWithQrCodeAndStores() throws Exception {
        freshBackend();
        State.User user = login("13900000075");
        NewpackageRoutes.Np np = Backend.state().of(NewpackageRoutes.Np.class);
        np.addWelfare("W9", "免费洗车", 100, 5, "示例洗车行", "西安市雁塔区1号", "108.90,34.22");
        Map<String, Object> coupon = new LinkedHashMap<>();
        coupon.put("CDK", "CDK9");
        coupon.put("WEL_ID", "W9");
        coupon.put("NAME", "免费洗车");
        coupon.put("ILLUSTRATE", "每人限兑一次");
        coupon.put("END_TIME", "2027-12-31");
        coupon.put("TYPE", "1");
        coupon.put("STATUS", 1);
        np.couponsOf(user.phone).add(coupon);

        final CouponsActivity coupons = Robolectric.buildActivity(CouponsActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) coupons.findViewById(R.id.recyclerView_awailable);
        waitUntil("coupon listed", () -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        waitUntil("detail opened", () -> shadowOf(coupons).peekNextStartedActivity() != null);
        Intent open = shadowOf(coupons).getNextStartedActivity();
        assertEquals(MyCouponsDetailsActivity.class.getName(), open.getComponent().getClassName());

        MyCouponsDetailsActivity detail = Robolectric.buildActivity(MyCouponsDetailsActivity.class, open).setup().get();
        assertEquals("免费洗车", ((TextView) detail.findViewById(R.id.tv_coupon_name)).getText().toString());
        assertNotNull(((ImageView) detail.findViewById(R.id.qr_code)).getDrawable());
        detail.findViewById(R.id.rl_store_list).performClick();
        Intent stores = shadowOf(detail).getNextStartedActivity();
        StoreListActivity storeList = Robolectric.buildActivity(StoreListActivity.class, stores).setup().get();
        RecyclerView storeRows = (RecyclerView) storeList.findViewById(R.id.recyclerView);
        assertEquals(1, storeRows.getAdapter().getItemCount());

        // a store of the list, with its distance from the user (the home screen's location fix), to the map
        Cost.startX = 34.20;
        Cost.startY = 108.90;
        storeRows.getChildAt(0).performClick();
        MyCouponsDetailsActivity store = Robolectric.buildActivity(MyCouponsDetailsActivity.class,
                shadowOf(storeList).getNextStartedActivity()).setup().get();
        assertEquals("离我最近2.2km", ((TextView) store.findViewById(R.id.tv_store_distance)).getText().toString());
        store.findViewById(R.id.tv_store_address).performClick();
        Intent map = shadowOf(store).getNextStartedActivity();
        assertEquals(LifeCarTestActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("西安市雁塔区1号", map.getStringExtra("name"));
        assertEquals(34.22, map.getDoubleExtra("latitude", 0), 1e-9);
        assertEquals(108.90, map.getDoubleExtra("longitude", 0), 1e-9);
    }
}
