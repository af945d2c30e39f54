package com.calvolia.mscapp.carlife.newpackage.ui.welfare;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.baseutil.Cost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import backend.Backend;
import backend.NewpackageRoutes;

/** A welfare item's store opens its detail: name, address, welfare; call it, open it on the map. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class StoreDetailsActivityTest {

    @Test
    public void theStoreOfAWelfareShowsItsDetailAndCallsAndMapsIt() throws Exception {
        freshBackend();
        Backend.state().of(NewpackageRoutes.Np.class)
                .addWelfare("W7", "免费洗车", 100, 3, "示例洗车行", "西安市雁塔区1号", "108.90,34.22");
        // as the home screen's location fix and the welfare centre (the user's city tag) leave them
        Cost.curProvince = "陕西省";
        Cost.locationCity = "西安市";
        Contant.WELFAREPROVINCE = "陕西省";

        Intent open = new Intent().putExtra("id", "W7").putExtra("status", "1").putExtra("type", "processing");
        final WelfareDetailsActivity welfare = Robolectric.buildActivity(WelfareDetailsActivity.class, open).setup().get();
        welfare.findViewById(R.id.store_list).performClick();
        final RecyclerView stores = (RecyclerView) welfare.findViewById(R.id.recyclerView_store_list);
        waitUntil("stores", () -> stores.getAdapter() != null && stores.getChildCount() == 1);
        stores.getChildAt(0).findViewById(R.id.rl_store_item).performClick();
        Intent store = shadowOf(welfare).getNextStartedActivity();
        assertEquals("SW7", store.getStringExtra("id"));

        final StoreDetailsActivity details = Robolectric.buildActivity(StoreDetailsActivity.class, store).setup().get();
        final TextView name = (TextView) details.findViewById(R.id.tv_store_details_name);
        waitUntil("store details", () -> "示例洗车行".equals(name.getText().toString()));
        assertEquals("西安市雁塔区1号", ((TextView) details.findViewById(R.id.tv_store_place)).getText().toString());
        final RecyclerView items = (RecyclerView) details.findViewById(R.id.recyclerView_store_details);
        waitUntil("its welfare", () -> items.getChildCount() == 1);
        assertEquals("免费洗车", ((TextView) items.getChildAt(0).findViewById(R.id.tv_welfare_details_title)).getText().toString());

        details.findViewById(R.id.iv_store_phone).performClick();
        Dialog call = ShadowDialog.getLatestDialog();
        assertEquals("029-88886666", ((TextView) call.findViewById(R.id.core_dialog_title)).getText().toString());
        call.findViewById(R.id.core_dialog_positive).performClick();
        assertEquals("tel:029-88886666", shadowOf(details).getNextStartedActivity().getData().toString());

        ShadowLooper.idleMainLooper(); // ButterKnife takes one click per looper turn
        details.findViewById(R.id.tv_store_place).performClick();
        Intent map = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        assertEquals("geo:34.22,108.90?q=示例洗车行", map.getData().toString());
    }
}
