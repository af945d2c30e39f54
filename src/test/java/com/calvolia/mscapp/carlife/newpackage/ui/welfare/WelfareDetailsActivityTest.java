package com.calvolia.mscapp.carlife.newpackage.ui.welfare;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.login;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.base.Contant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Map;

import backend.Backend;
import backend.NewpackageRoutes;
import backend.State;

/** A welfare item opened from the picked list is exchanged; it then shows under my welfare. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class WelfareDetailsActivityTest {

    @Test
    public void exchangedWelfareIsListedAsMine() throws Exception {
        freshBackend();
        State.User user = login("13900000076");
        NewpackageRoutes.Np np = Backend.state().of(NewpackageRoutes.Np.class);
        Map<String, Object> welfare = np.addWelfare("W5", "免费洗车", 0, 3, "示例洗车行", "西安市雁塔区1号", "108.90,34.22");
        // as the car tab (the default car) and the welfare centre (the user's city tag) leave them
        Contant.DEFAULT_LICENSENO = "陕A11111";
        Contant.DEFAULT_PROVINCENAME = "陕西省";
        Contant.WELFAREPROVINCE = "陕西省";

        Intent open = new Intent().putExtra("id", "W5").putExtra("status", "1").putExtra("type", "processing");
        final WelfareDetailsActivity activity = Robolectric.buildActivity(WelfareDetailsActivity.class, open).setup().get();
        final TextView title = (TextView) activity.findViewById(R.id.tv_welfare_details_title);
        waitUntil("details", () -> "免费洗车".equals(title.getText().toString()));
        activity.findViewById(R.id.exchange).performClick();
        Field pop = WelfareDetailsActivity.class.getDeclaredField("mPopWindowView");
        pop.setAccessible(true);
        View popup = (View) pop.get(activity);
        ((EditText) popup.findViewById(R.id.et_num)).setText("1");
        popup.findViewById(R.id.sure_exchange).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_close).performClick();

        waitUntil("exchanged", () -> np.couponsOf(user.phone).size() == 1);
        assertEquals(1, welfare.get("EXCHANGE"));
        waitUntil("success dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.iv_to_bind_car) != null
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog success = ShadowDialog.getLatestDialog();
        success.findViewById(R.id.iv_to_bind_car).performClick();
        Intent mine = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyWelfareActivity.class.getName(), mine.getComponent().getClassName());
        MyWelfareActivity myWelfare = Robolectric.buildActivity(MyWelfareActivity.class, mine).setup().get();
        final RecyclerView list = (RecyclerView) myWelfare.findViewById(R.id.recyclerView_myWelfare);
        waitUntil("my welfare", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
    }
}
