package com.calvolia.mscapp.carlife.ui.activity.car;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.basebean.NewChoiceBrandBean;
import com.calvolia.mscapp.carlife.personalview.PersonalAddCarActivity;
import com.calvolia.mscapp.carlife.web.WebTouBaoActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Backend;
import backend.Reply;
import backend.WebPayRoutes;

/**
 * Car model by frame number, from the add-car screen: the models the service knows for the VIN,
 * page by page, and the choice handed back to the add-car screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class NewChoiceBrandActivityTest {

    private static final String VIN = "LFV2A11K5A3012345";
    private NewChoiceBrandActivity screen;
    private RecyclerView list;

    @Before
    public void setUp() {
        freshBackend();
        WebPayRoutes.WebPay service = Backend.state().of(WebPayRoutes.WebPay.class);
        for (int i = 1; i <= 12; i++) {
            service.model(VIN, "大众朗逸 1.6L", i % 2 == 0 ? "自动" : "手动", "型号" + i, "5", String.valueOf(100000 + i * 1000));
        }
        // the caller passes the first page it got for the frame number
        List<Map<String, String>> first = service.models.get(VIN).subList(0, 10);
        List<NewChoiceBrandBean.DataBean> page1 = new Gson().fromJson(Reply.GSON.toJson(first),
                new TypeToken<List<NewChoiceBrandBean.DataBean>>() {
                }.getType());
        Intent open = new Intent().putExtra("NewChoiceBrand", (Serializable) new ArrayList<>(page1)).putExtra("frameNo", VIN);
        screen = Robolectric.buildActivity(NewChoiceBrandActivity.class, open).setup().get();
        list = (RecyclerView) screen.findViewById(R.id.xrecycler_view);
    }

    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper(); // lets ButterKnife take clicks again for the next test
    }

    private String firstRow() {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return ((TextView) list.getChildAt(0).findViewById(R.id.tv_item_data)).getText().toString();
    }

    @Test
    public void theNextPageIsFetchedAndTheChosenModelGoesToTheAddCarScreen() throws Exception {
        assertEquals(10, list.getAdapter().getItemCount());
        screen.findViewById(R.id.tv_next_page).performClick();
        waitUntil("page 2", () -> list.getAdapter().getItemCount() == 2);
        String row = firstRow();
        assertEquals("大众朗逸 1.6L 手动 型号11 5座(参考价111000）", row);

        list.getChildAt(0).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(1064, shadowOf(screen).getResultCode());
        Intent chosen = shadowOf(screen).getResultIntent();
        assertEquals(PersonalAddCarActivity.class.getName(), chosen.getComponent().getClassName());
        assertEquals(row, chosen.getStringExtra("NewChoiceBrandCarInfo"));
        assertEquals("111000", chosen.getStringExtra("purchasePriceTax"));
        assertEquals("大众朗逸", chosen.getStringExtra("brandName"));
    }

    @Test
    public void theAddCarScreenLooksUpTheFrameNumberAndTakesTheChosenModel() throws Exception {
        PersonalAddCarActivity addCar = Robolectric.buildActivity(PersonalAddCarActivity.class).setup().get();
        ((android.widget.EditText) addCar.findViewById(R.id.add_car_frame_et)).setText(VIN.toLowerCase());
        addCar.findViewById(R.id.add_car_model_vin_tv).performClick();
        waitUntil("models", () -> shadowOf(addCar).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult opened = shadowOf(addCar).getNextStartedActivityForResult();
        assertEquals(1064, opened.requestCode);
        assertEquals(VIN, opened.intent.getStringExtra("frameNo"));

        NewChoiceBrandActivity models = Robolectric.buildActivity(NewChoiceBrandActivity.class, opened.intent).setup().get();
        RecyclerView rows = (RecyclerView) models.findViewById(R.id.xrecycler_view);
        assertEquals(10, rows.getAdapter().getItemCount());
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 4000);
        rows.getChildAt(0).performClick();
        shadowOf(addCar).receiveResult(opened.intent, shadowOf(models).getResultCode(), shadowOf(models).getResultIntent());
        assertEquals("大众朗逸 1.6L 手动 型号1 5座(参考价101000）",
                ((TextView) addCar.findViewById(R.id.add_car_model_tv)).getText().toString());
    }

    @Test
    public void pagingStopsAtBothEnds() throws Exception {
        screen.findViewById(R.id.tv_previous_page).performClick();
        assertEquals("已经是第一页", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper(); // ButterKnife takes clicks again once the main looper ran

        screen.findViewById(R.id.tv_next_page).performClick();
        waitUntil("page 2", () -> list.getAdapter().getItemCount() == 2);
        screen.findViewById(R.id.tv_next_page).performClick();
        waitUntil("no page 3", () -> "没有更多车型了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void aModelTypedInTheWebPickerIsHandedOn() throws Exception {
        screen.findViewById(R.id.bt_manual_entry_models).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(WebTouBaoActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(1065, picker.requestCode);
        assertEquals("NewChoiceBrand", picker.intent.getStringExtra("type"));

        // the web picker's answer (see WebTouBaoActivityTest)
        Intent answer = new Intent().putExtra("type", "NewChoiceBrandWeb").putExtra("carinfo", "大众朗逸 1.6L 自动舒适版");
        shadowOf(screen).receiveResult(picker.intent, 1065, answer);
        assertTrue(screen.isFinishing());
        assertEquals(1065, shadowOf(screen).getResultCode());
        assertEquals("大众朗逸 1.6L 自动舒适版", shadowOf(screen).getResultIntent().getStringExtra("carinfo"));
        assertEquals("NewChoiceBrandWeb", shadowOf(screen).getResultIntent().getStringExtra("type"));
    }

    @Test
    public void pastTheLastPagePreviousGoesBackOnePage() throws Exception {
        screen.findViewById(R.id.tv_next_page).performClick();
        waitUntil("page 2", () -> list.getAdapter().getItemCount() == 2);
        screen.findViewById(R.id.tv_next_page).performClick();
        waitUntil("no page 3", () -> "没有更多车型了".equals(ShadowToast.getTextOfLatestToast()));
        screen.findViewById(R.id.tv_previous_page).performClick();
        waitUntil("page 1", () -> list.getAdapter().getItemCount() == 10);
    }
}
