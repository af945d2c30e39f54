package com.calvolia.mscapp.carlife.newpackage.ui;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.activity.CityListActivity;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.utils.TimeCityUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import backend.Backend;
import backend.NewpackageRoutes;

/** Business outlets near me: the home tab opens them, the location fix lists the outlets of its city. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class OutletsNewActivityTest {

    @Test
    public void theFixListsTheCitysOutletsNearestFirstAndARowNavigatesAndDials() throws Exception {
        freshBackend();
        NewpackageRoutes.Np np = Backend.state().of(NewpackageRoutes.Np.class);
        np.outlets.clear();
        np.addOutlet("未央营业厅", "陕西省", "西安市", "西安市未央区凤城二路8号", "029-88880002", 34.33, 108.95);
        np.addOutlet("雁塔营业厅", "陕西省", "西安市", "西安市雁塔区科技路1号", "029-88880001", 34.22, 108.89);
        np.addOutlet("渭滨营业厅", "陕西省", "宝鸡市", "宝鸡市渭滨区经二路2号", "0917-8888000", 34.36, 107.24);

        NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
        home.findViewById(R.id.ll_yingyewangdian).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        final OutletsNewActivity outlets = Robolectric.buildActivity(OutletsNewActivity.class, open).setup().get();

        AMapLocation fix = new AMapLocation("gps");
        fix.setProvince("陕西省");
        fix.setCity("西安市");
        fix.setLatitude(34.21);
        fix.setLongitude(108.88);
        AMapLocationClient.deliver(fix);
        final RecyclerView list = (RecyclerView) outlets.findViewById(R.id.rv_list);
        waitUntil("outlets listed", () -> list.getAdapter().getItemCount() == 2 && list.getChildCount() > 0);
        assertEquals("陕西省-西安市", ((TextView) outlets.findViewById(R.id.tv_diqu)).getText().toString());
        assertEquals("雁塔营业厅", ((TextView) list.getChildAt(0).findViewById(R.id.tv_yywd_name)).getText().toString());

        list.getChildAt(0).findViewById(R.id.item_view).performClick();
        Intent navigate = shadowOf(outlets).getNextStartedActivity();
        assertEquals(OutletsNavigationActivity.class.getName(), navigate.getComponent().getClassName());
        assertEquals("西安市雁塔区科技路1号", navigate.getStringExtra("detailaddress"));
        assertEquals("34.22", navigate.getStringExtra("latitude"));
        assertEquals("108.89", navigate.getStringExtra("longitude"));

        list.getChildAt(0).findViewById(R.id.fl_phone).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("029-88880001", ((TextView) dialog.findViewById(R.id.dialog_info_text)).getText().toString());
        dialog.findViewById(R.id.dialog_close).performClick();
        Intent dial = shadowOf(outlets).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:029-88880001", dial.getData().toString());
    }

    @Test
    public void aRegionPickedFromTheCachedCityListListsThatCitysOutlets() throws Exception {
        freshBackend();
        NewpackageRoutes.Np np = Backend.state().of(NewpackageRoutes.Np.class);
        np.addOutlet("南山营业厅", "广东省", "深圳市", "深圳市南山区科技园1号", "0755-8888001", 22.54, 113.95);
        np.addOutlet("天河营业厅", "广东省", "广州市", "广州市天河区体育西路1号", "020-8888001", 23.13, 113.32);
        // the violation check's city picker caches the city list the outlets' region picker reads
        Robolectric.buildActivity(CityListActivity.class, new Intent().putExtra("type", "CheckRule")).setup();
        waitUntil("city list cached", () -> BaseApplication.getInstance().getDaoSession().getCityGreenDaoBeanDao().load(1L) != null);

        final OutletsNewActivity outlets = Robolectric.buildActivity(OutletsNewActivity.class).setup().get();
        outlets.findViewById(R.id.ll_diqu).performClick();
        Field pop = TimeCityUtils.class.getDeclaredField("popupWindow");
        pop.setAccessible(true);
        ListView regions = (ListView) ((PopupWindow) pop.get(null)).getContentView().findViewById(R.id.listView);
        assertEquals("广东省", regions.getAdapter().getItem(2));
        regions.performItemClick(null, 2, 2);
        assertEquals("深圳市", regions.getAdapter().getItem(1));
        regions.performItemClick(null, 1, 1);

        final RecyclerView list = (RecyclerView) outlets.findViewById(R.id.rv_list);
        waitUntil("the city's outlets", () -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        assertEquals("南山营业厅", ((TextView) list.getChildAt(0).findViewById(R.id.tv_yywd_name)).getText().toString());
    }
}
