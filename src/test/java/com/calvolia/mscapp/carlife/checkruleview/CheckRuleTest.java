package com.calvolia.mscapp.carlife.checkruleview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.activity.CityListActivity;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.basebean.CxyCityInfoServletBean;
import com.calvolia.mscapp.carlife.basebean.ProvincesCityBean;
import com.calvolia.mscapp.carlife.checkrule.bean.CheckRuleData;
import com.calvolia.mscapp.carlife.web.AlbumPhotos;
import com.calvolia.mscapp.carlife.web.CheckRuleWebViewActivity;
import com.calvolia.mscapp.carlife.web.WebViewActivity;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import backend.Backend;
import backend.WebPayRoutes;
import backend.WebRoutes;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntil;

/** Violation check: the city's rules for VIN and engine number, then the query and its records. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CheckRuleTest {

    private CheckRuleActivity form;

    @Before
    public void setUp() {
        freshBackend();
        Contant.userCode = "U42";
        Backend.state().of(WebRoutes.Violations.class).vehicle("京A12345", "LSVAA4182E2123456", "EA1234567")
                .record("2026-11-02 08:10", "长安街", "违反禁令标志", "200", "3");
        form = Robolectric.buildActivity(CheckRuleActivity.class).setup().get();
        while (shadowOf(form).getNextStartedActivity() != null) {
            // permission requests of the licence scanner
        }
    }

    /** What the city picker hands back (the city's rules as the city service gives them). */
    private void pickCity(String province, String prefix, String city, int cityId, int vinLen, int engineLen) {
        form.findViewById(R.id.check_rule_city_et).performClick();
        Intent asked = shadowOf(form).getNextStartedActivity();
        assertEquals(CityListActivity.class.getName(), asked.getComponent().getClassName());
        Intent picked = new Intent();
        ProvincesCityBean.DataBean.CommonAddressBean provinceBean = new ProvincesCityBean.DataBean.CommonAddressBean();
        provinceBean.setProvinceName(province);
        ProvincesCityBean.DataBean.CommonAddressBean.CitiesBean cityBean = new ProvincesCityBean.DataBean.CommonAddressBean.CitiesBean();
        cityBean.setCityName(city);
        String rules = "{\"ret\":0,\"data\":[{\"ProvinceName\":\"" + province + "\",\"ProvincePrefix\":\"" + prefix
                + "\",\"Cities\":[{\"Cityid\":" + cityId + ",\"Cityname\":\"" + city + "\",\"Carcodelen\":" + vinLen
                + ",\"Carenginelen\":" + engineLen + "}]}]}";
        picked.putExtra("city", cityBean).putExtra("province", provinceBean).putExtra("provinceCode", "11")
                .putExtra("cxyCityInfoServletBean", new Gson().fromJson(rules, CxyCityInfoServletBean.class));
        shadowOf(form).receiveResult(asked, 1001, picked);
    }

    private void type(int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    private void query() {
        form.findViewById(R.id.check_rule_tv).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void eachCityAsksForItsOwnVinAndEngineNumberLength() {
        pickCity("陕西", "陕", "西安", 6101, 99, 99);
        assertEquals("请输入完整车架号", ((TextView) form.findViewById(R.id.check_rule_chejia_et)).getHint().toString());
        type(R.id.check_rule_chepai_et, "A12345");
        type(R.id.check_rule_chejia_et, "LSVAA4182E212");
        query();
        assertEquals("请输入17位有效车架号！", ShadowToast.getTextOfLatestToast());

        pickCity("北京", "京", "北京", 1101, 0, 6);
        assertEquals("请输入发动机号后6位", ((TextView) form.findViewById(R.id.check_rule_engine_et)).getHint().toString());
        type(R.id.check_rule_chepai_et, "A12345");
        type(R.id.check_rule_engine_et, "4567");
        query();
        assertEquals("请输入发动机号后6位", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void theQueryShowsTheViolationsHeldForThePlate() throws Exception {
        pickCity("北京", "京", "北京", 1101, 0, 6);
        type(R.id.check_rule_chepai_et, "A12345");
        type(R.id.check_rule_engine_et, "234567");
        query();
        waitUntil("violation list", () -> shadowOf(form).peekNextStartedActivity() != null
                && IllegalInformationActivity.class.getName().equals(shadowOf(form).peekNextStartedActivity().getComponent().getClassName()));
        Intent shown = shadowOf(form).getNextStartedActivity();
        CheckRuleData data = (CheckRuleData) shown.getSerializableExtra("checkRuleData");
        assertEquals(1, data.getRecords().size());
        assertEquals("违反禁令标志", data.getRecords().get(0).getReason());
        IllegalInformationActivity list = Robolectric.buildActivity(IllegalInformationActivity.class, shown).setup().get();

        // paying a record opens the violation service's pay page; 代缴记录 its orders
        ListView records = (ListView) list.findViewById(R.id.breakrule_info_lv);
        records.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        records.layout(0, 0, 480, 1600);
        records.getChildAt(0).findViewById(R.id.Violation_pay).performClick();
        Intent pay = shadowOf(list).getNextStartedActivity();
        assertEquals(CheckRuleWebViewActivity.class.getName(), pay.getComponent().getClassName());
        CheckRuleWebViewActivity payPage = Robolectric.buildActivity(CheckRuleWebViewActivity.class, pay).setup().get();
        assertEquals("http://pay.violation.example/pay.html",
                shadowOf((WebView) payPage.findViewById(R.id.web_post)).getLastLoadedUrl());
        list.findViewById(R.id.tv_wdwz_djjl2).performClick();
        Intent orders = shadowOf(list).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals("http://pay.violation.example/orders.html", orders.getStringExtra("url"));
    }

    @Test
    public void aWrongEngineNumberIsRefusedAndACleanCarHasNoRecords() throws Exception {
        Backend.state().of(WebRoutes.Violations.class).vehicle("京B54321", "LSVAA4182E2654321", "EB7654321");
        pickCity("北京", "京", "北京", 1101, 0, 6);
        type(R.id.check_rule_chepai_et, "A12345");
        type(R.id.check_rule_engine_et, "999999");
        query();
        waitUntil("refused", () -> "请输入正确的发动机号".equals(ShadowToast.getTextOfLatestToast()));

        type(R.id.check_rule_chepai_et, "B54321");
        type(R.id.check_rule_engine_et, "654321");
        query();
        waitUntil("no records", () -> "恭喜您，您的爱车没有违章".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void aLicenceFromTheAlbumFillsTheNumbersTheCityAsksFor() throws Exception {
        Map<String, String> licence = new LinkedHashMap<>();
        licence.put("vehicle_license_main_plate_num", "粤B12345");
        licence.put("vehicle_license_main_owner", "张三");
        licence.put("vehicle_license_main_vin", "LFV2A11K5A3012345");
        licence.put("vehicle_license_main_engine_no", "EA1234567");
        Backend.state().of(WebPayRoutes.WebPay.class).document("行驶证", 320, 200, 0x3050c0, licence);
        AlbumPhotos album = AlbumPhotos.install();
        pickCity("广东", "粤", "深圳", 4403, 6, 6);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the user types the plate: its field has the focus
        shadowOf(form).setCurrentFocus(form.findViewById(R.id.check_rule_chepai_et));
        type(R.id.check_rule_chepai_et, "B12345");
        form.findViewById(R.id.ll_ocr_scanning).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.item_popupwindows_Photo).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(1076, pick.requestCode);
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(album.photo(320, 200, 0x3050c0)));
        // the city asks for the last six characters of each
        final TextView engine = (TextView) form.findViewById(R.id.check_rule_engine_et);
        waitUntil("licence read", () -> engine.getText().length() > 0);
        assertEquals("234567", engine.getText().toString());
        assertEquals("012345", ((TextView) form.findViewById(R.id.check_rule_chejia_et)).getText().toString());
    }
}

