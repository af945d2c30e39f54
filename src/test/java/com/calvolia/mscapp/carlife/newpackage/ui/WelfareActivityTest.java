package com.calvolia.mscapp.carlife.newpackage.ui;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.login;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.baseutil.Cost;
import com.calvolia.mscapp.carlife.newpackage.ui.welfare.ChoicenessActivity;
import com.calvolia.mscapp.carlife.newpackage.ui.welfare.WelfareDetailsActivity;
import com.calvolia.mscapp.carlife.utils.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.Backend;
import backend.NewpackageRoutes;
import backend.State;

/** The deals tab opens the welfare centre; its "more" opens the picked welfare in two tabs, whose rows open the details. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class WelfareActivityTest {

    @Test
    public void welfareCentreListsHotAndPickedAndComingSoon() throws Exception {
        freshBackend();
        State.User user = login("13900000081");
        user.data.put("cityCode", "610100");
        locatedIn("陕西省", "西安市");
        // the user code as the signed-in app keeps it
        PreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).setString(Contant.newUserCode, Contant.userCode);
        NewpackageRoutes.Np np = Backend.state().of(NewpackageRoutes.Np.class);
        np.addWelfare("W9", "新春保养券", 200, 10, "安途汽修", "西安市未央区1号", "108.95,34.3").put("START_TIME", "2099-01-01");

        NewMallActivity mall = Robolectric.buildActivity(NewMallActivity.class).setup().get();
        mall.findViewById(R.id.new_mall_share).performClick();
        Intent open = shadowOf(mall).getNextStartedActivity();
        assertEquals(WelfareActivity.class.getName(), open.getComponent().getClassName());

        final WelfareActivity centre = Robolectric.buildActivity(WelfareActivity.class, open).setup().get();
        final RecyclerView hot = (RecyclerView) centre.findViewById(R.id.recyclerView_hot);
        final RecyclerView picked = (RecyclerView) centre.findViewById(R.id.recyclerView_choiceness);
        waitUntil("hot and picked", () -> hot.getAdapter() != null && hot.getAdapter().getItemCount() == 3
                && picked.getAdapter() != null && picked.getAdapter().getItemCount() == 2);
        waitUntil("city tag", () -> "610100".equals(PreferenceUtil.getInstance(centre).getString("userCityTag", "")));

        centre.findViewById(R.id.tv_welfare_more).performClick();
        Intent more = shadowOf(centre).getNextStartedActivity();
        assertEquals(ChoicenessActivity.class.getName(), more.getComponent().getClassName());
        final ChoicenessActivity choiceness = Robolectric.buildActivity(ChoicenessActivity.class, more).setup().get();
        final RecyclerView going = (RecyclerView) choiceness.findViewById(R.id.recyclerView_choiceness_all);
        final RecyclerView coming = (RecyclerView) choiceness.findViewById(R.id.recyclerView_choiceness_comming);
        final TextView mine = (TextView) choiceness.findViewById(R.id.tv_welfare_num);
        waitUntil("both tabs", () -> going.getAdapter() != null && going.getAdapter().getItemCount() == 2
                && coming.getAdapter() != null && coming.getAdapter().getItemCount() == 1
                && "0".equals(mine.getText().toString()));

        choiceness.findViewById(R.id.tv_welfare_comming).performClick();
        assertEquals(View.VISIBLE, choiceness.findViewById(R.id.choiceness_comming).getVisibility());
        coming.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        coming.layout(0, 0, 1080, coming.getMeasuredHeight());
        View row = coming.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("新春保养券", ((TextView) row.findViewById(R.id.tv_choiceness_title)).getText().toString());
        row.findViewById(R.id.ll_choiceness).performClick();
        Intent details = shadowOf(choiceness).getNextStartedActivity();
        assertEquals(WelfareDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("W9", details.getStringExtra("id"));
        assertEquals("comming", details.getStringExtra("type"));
    }

    @Test
    public void onlyTheWelfareOfTheUsersProvinceIsOffered() throws Exception {
        freshBackend();
        login("13900000082");
        locatedIn("北京市", "北京市");
        Backend.state().of(NewpackageRoutes.Np.class).addWelfare("W8", "京城洗车券", 100, 5, "京通汽修", "北京市朝阳区1号", "116.46,39.92")
                .put("PROVINCE", "北京市");

        WelfareActivity centre = Robolectric.buildActivity(WelfareActivity.class).setup().get();
        final RecyclerView hot = (RecyclerView) centre.findViewById(R.id.recyclerView_hot);
        final RecyclerView picked = (RecyclerView) centre.findViewById(R.id.recyclerView_choiceness);
        waitUntil("北京's welfare alone", () -> hot.getAdapter() != null && hot.getAdapter().getItemCount() == 1
                && picked.getAdapter() != null && picked.getAdapter().getItemCount() == 1);
    }

    @Test
    public void comingSoonWelfareShowsWhenNoneIsUnderWay() throws Exception {
        freshBackend();
        login("13900000083");
        locatedIn("北京市", "北京市");
        java.util.Map<String, Object> soon = Backend.state().of(NewpackageRoutes.Np.class)
                .addWelfare("W7", "京城打蜡券", 100, 5, "京通汽修", "北京市朝阳区1号", "116.46,39.92");
        soon.put("PROVINCE", "北京市");
        soon.put("START_TIME", "2099-01-01");

        ChoicenessActivity choiceness = Robolectric.buildActivity(ChoicenessActivity.class).setup().get();
        final RecyclerView coming = (RecyclerView) choiceness.findViewById(R.id.recyclerView_choiceness_comming);
        waitUntil("coming soon", () -> coming.getAdapter() != null && coming.getAdapter().getItemCount() == 1);
    }

    /** The home screen's location fix, with no default car (whose city would come first). */
    private static void locatedIn(String province, String city) {
        Contant.DEFAULT_CITYNAME = "";
        Cost.curProvince = province;
        Cost.locationCity = city;
    }
}
