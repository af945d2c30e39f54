package com.calvolia.mscapp.carlife.newpackage.ui.welfare;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.addCar;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.login;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.baseutil.Cost;
import com.calvolia.mscapp.carlife.newpackage.ui.WelfareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

import backend.Backend;
import backend.NewpackageRoutes;
import backend.PersonalRoutes;
import backend.State;

/** A welfare item opened from the picked list is exchanged for points; it then shows under my welfare with its QR code. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class WelfareDetailsActivityTest {

    @Test
    public void exchangedWelfareIsListedAsMine() throws Exception {
        freshBackend();
        State.User user = login("13900000076");
        NewpackageRoutes.Np np = Backend.state().of(NewpackageRoutes.Np.class);
        Map<String, Object> welfare = np.addWelfare("W5", "免费洗车", 100, 3, "示例洗车行", "西安市雁塔区1号", "108.90,34.22");
        PersonalRoutes.setPoints(user, 500);
        Map<String, Object> car = new LinkedHashMap<>();
        car.put("licenseNo", "陕A11111");
        Backend.state().of(PersonalRoutes.Personal.class).carsOf(user.phone).add(car);
        // as the car tab (the default car) and the welfare centre (the user's city tag) leave them
        Contant.DEFAULT_LICENSENO = "陕A11111";
        Contant.DEFAULT_PROVINCENAME = "陕西省";
        Contant.WELFAREPROVINCE = "陕西省";

        WelfareDetailsActivity activity = exchange("W5", "免费洗车", 1);

        waitUntil("exchanged", () -> np.couponsOf(user.phone).size() == 1);
        assertEquals(1, welfare.get("EXCHANGE"));
        assertEquals(400, PersonalRoutes.points(user));
        assertEquals("-100", Backend.state().of(PersonalRoutes.Personal.class).pointRecordsOf(user.phone).get(0).get("integralChange"));
        waitUntil("success dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.iv_to_bind_car) != null
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog success = ShadowDialog.getLatestDialog();
        success.findViewById(R.id.iv_to_bind_car).performClick();
        Intent mine = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyWelfareActivity.class.getName(), mine.getComponent().getClassName());
        MyWelfareActivity myWelfare = Robolectric.buildActivity(MyWelfareActivity.class, mine).setup().get();
        final RecyclerView list = (RecyclerView) myWelfare.findViewById(R.id.recyclerView_myWelfare);
        waitUntil("my welfare", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);

        // the redeemed item opens with its QR code (verification address with the item's cdk)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_mywelfare_item).performClick();
        Intent detail = shadowOf(myWelfare).getNextStartedActivity();
        assertEquals(CouponDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(np.couponsOf(user.phone).get(0).get("CDK"), detail.getStringExtra("cdk"));
        CouponDetailsActivity coupon = Robolectric.buildActivity(CouponDetailsActivity.class, detail).setup().get();
        final ImageView qr = (ImageView) coupon.findViewById(R.id.qr_code);
        final TextView plate = (TextView) coupon.findViewById(R.id.tv_lisence);
        waitUntil("voucher", () -> "仅限陕A11111".equals(plate.getText().toString()));
        assertEquals(View.VISIBLE, qr.getVisibility());
        assertEquals(410, ((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void aCarAddedOnTheFormExchangesAfterTheWelfareCentre() throws Exception {
        freshBackend();
        State.User user = login("13900000083");
        PersonalRoutes.setPoints(user, 500);
        addCar("陕A33333");
        // as the home screen's location fix leaves them; no welfare province yet
        Cost.curProvince = "陕西省";
        Cost.locationCity = "西安市";
        Contant.WELFAREPROVINCE = "";
        WelfareActivity centre = Robolectric.buildActivity(WelfareActivity.class).setup().get();
        final RecyclerView picked = (RecyclerView) centre.findViewById(R.id.recyclerView_choiceness);
        waitUntil("picked welfare", () -> picked.getAdapter() != null && picked.getAdapter().getItemCount() == 2);

        exchange("W1", "免费洗车一次", 1);
        NewpackageRoutes.Np np = Backend.state().of(NewpackageRoutes.Np.class);
        waitUntil("exchanged", () -> np.couponsOf(user.phone).size() == 1);
        assertEquals(400, PersonalRoutes.points(user));
    }

    @Test
    public void tooFewPointsRefuseTheExchange() throws Exception {
        freshBackend();
        State.User user = login("13900000082");
        NewpackageRoutes.Np np = Backend.state().of(NewpackageRoutes.Np.class);
        Map<String, Object> welfare = np.addWelfare("W6", "打蜡", 100, 3, "示例洗车行", "西安市雁塔区1号", "108.90,34.22");
        PersonalRoutes.setPoints(user, 150);
        Contant.DEFAULT_LICENSENO = "陕A11111";
        Contant.DEFAULT_PROVINCENAME = "陕西省";
        Contant.WELFAREPROVINCE = "陕西省";

        exchange("W6", "打蜡", 2); // 200 points
        waitUntil("refusal", () -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(150, PersonalRoutes.points(user));
        assertEquals(0, welfare.get("EXCHANGE"));
        assertEquals(0, np.couponsOf(user.phone).size());
    }

    /** Opens the item's details, asks for the number of units and confirms. */
    private static WelfareDetailsActivity exchange(String id, final String name, int units) throws Exception {
        Intent open = new Intent().putExtra("id", id).putExtra("status", "1").putExtra("type", "processing");
        final WelfareDetailsActivity activity = Robolectric.buildActivity(WelfareDetailsActivity.class, open).setup().get();
        final TextView title = (TextView) activity.findViewById(R.id.tv_welfare_details_title);
        waitUntil("details", () -> name.equals(title.getText().toString()));
        activity.findViewById(R.id.exchange).performClick();
        Field window = WelfareDetailsActivity.class.getDeclaredField("mPopWindow");
        window.setAccessible(true);
        assertTrue("the exchange popup opens", ((PopupWindow) window.get(activity)).isShowing());
        Field pop = WelfareDetailsActivity.class.getDeclaredField("mPopWindowView");
        pop.setAccessible(true);
        View popup = (View) pop.get(activity);
        ((EditText) popup.findViewById(R.id.et_num)).setText(String.valueOf(units));
        popup.findViewById(R.id.sure_exchange).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_close).performClick();
        return activity;
    }
}
