package com.calvolia.mscapp.carlife.web;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.Backend;
import backend.WebPayRoutes;

/**
 * Reading a licence or ID card from an album picture: the page asks for it (start_ocr), the user
 * picks the picture, the OCR service reads what was sent, and the page gets the fields (end_ocr).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
// pictures decoded and encoded in Java, the same on x86 and Arm
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class AlbumOcrTest {

    private WebPayRoutes.WebPay ocr;
    private AlbumPhotos album;

    @Before
    public void setUp() {
        freshBackend();
        ocr = Backend.state().of(WebPayRoutes.WebPay.class);
        album = AlbumPhotos.install();
    }

    private Uri photo(int width, int height, int rgb) throws Exception {
        return album.photo(width, height, rgb);
    }

    private static Map<String, String> fields(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        return m;
    }

    private static Map<String, String> licence() {
        return fields("vehicle_license_main_plate_num", "京A12345", "vehicle_license_main_vehicle_type", "小型轿车",
                "vehicle_license_main_owner", "张三", "address", "北京市朝阳区", "vehicle_license_main_user_character", "非营运",
                "vehicle_license_main_model", "大众FV7160", "vehicle_license_main_vin", "LFV2A11K5A3012345",
                "vehicle_license_main_engine_no", "EA1234", "vehicle_license_main_register_date", "2019-05-01",
                "vehicle_license_main_issue_date", "2019-05-02");
    }

    private static final String LICENCE_TEXT = "号牌号码:京A12345;车辆类型:小型轿车;所有人:张三;住址:北京市朝阳区;使用性质:非营运;"
            + "品牌型号:大众FV7160;车辆识别代号:LFV2A11K5A3012345;发动机号码:EA1234;注册日期:2019-05-01;发证日期:2019-05-02";

    /** The page asks for a document (flag 6 licence, 2 ID card) and the user picks this photo. */
    private static void pick(Activity page, WebView web, String flag, Uri photo) {
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://h5.example/car.html?start_ocr" + flag));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_album).performClick();
        ShadowActivity.IntentForResult albumPick = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, albumPick.intent.getAction());
        assertEquals(1076, albumPick.requestCode);
        shadowOf(page).receiveResult(albumPick.intent, Activity.RESULT_OK, new Intent().setData(photo));
    }

    private static NewWebViewActivity container() {
        Intent open = new Intent().putExtra("url", "http://h5.example/car.html").putExtra("title_name", "投保");
        NewWebViewActivity page = Robolectric.buildActivity(NewWebViewActivity.class, open).setup().get();
        while (shadowOf(page).getNextStartedActivity() != null) {
            // the permission request of the page's file chooser
        }
        return page;
    }

    /** The page's JavaScript call with the app's \\uXXXX escapes read back. */
    private static String js(WebView web) {
        String url = String.valueOf(shadowOf(web).getLastLoadedUrl());
        Matcher m = Pattern.compile("\\\\u([0-9a-f]{4})").matcher(url);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(sb, Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(m.group(1), 16))));
        }
        return m.appendTail(sb).toString();
    }

    @Test
    public void aLicencePhotoIsReadIntoThePage() throws Exception {
        ocr.document("行驶证", 320, 200, 0x3050c0, licence());
        NewWebViewActivity page = container();
        final WebView web = (WebView) page.findViewById(R.id.web_post);
        pick(page, web, "6", photo(320, 200, 0x3050c0));
        waitUntil("end_ocr", () -> js(web).startsWith("javascript:end_ocr("));
        assertEquals("javascript:end_ocr('" + LICENCE_TEXT + "')", js(web));
    }

    @Test
    public void anIdCardIsReadFromItsFrontOnly() throws Exception {
        ocr.document("身份证", 300, 190, 0xe0d0b0, fields("type", "身份证正面", "name", "李四", "sex", "男", "people", "汉",
                "birthday", "1990-01-02", "address", "上海市黄浦区", "id_number", "310101199001020011"));
        ocr.document("身份证", 300, 190, 0x80a0e0, fields("type", "身份证背面"));
        NewWebViewActivity page = container();
        final WebView web = (WebView) page.findViewById(R.id.web_post);

        pick(page, web, "2", photo(300, 190, 0x80a0e0));
        waitUntil("refusal", () -> "请上传身份证正面照片".equals(ShadowToast.getTextOfLatestToast()));

        pick(page, web, "2", photo(300, 190, 0xe0d0b0));
        waitUntil("end_ocr", () -> js(web).startsWith("javascript:end_ocr("));
        assertEquals("javascript:end_ocr('姓名:李四;性别:男;民族:汉;出生日期:1990-01-02;地址:上海市黄浦区;公民身份号码:310101199001020011;')", js(web));
    }

    @Test
    public void aPhotoWithoutALicenceOffersAnotherPick() throws Exception {
        ocr.document("行驶证", 320, 200, 0x3050c0, licence());
        NewWebViewActivity page = container();
        WebView web = (WebView) page.findViewById(R.id.web_post);
        // the right size, but not the licence's picture
        pick(page, web, "6", photo(320, 200, 0xf0f0f0));
        waitUntil("retry dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_reupload) != null);
        Dialog retry = ShadowDialog.getLatestDialog();
        retry.findViewById(R.id.tv_reupload).performClick();
        assertEquals(1076, shadowOf(page).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void thePurchasePageReadsTheLicenceToo() throws Exception {
        ocr.document("行驶证", 320, 200, 0x3050c0, licence());
        WebTouBaoActivity page = Robolectric.buildActivity(WebTouBaoActivity.class, new Intent()
                .putExtra("type", "NewAddCar").putExtra("url", "http://quote.example/ncar/carInformation/carInformation.html")).setup().get();
        final WebView web = (WebView) page.findViewById(R.id.toubao_webs_webview);
        pick(page, web, "6", photo(320, 200, 0x3050c0));
        waitUntil("end_ocr", () -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("javascript:end_ocr("));
        assertEquals("javascript:end_ocr('" + LICENCE_TEXT + "')", shadowOf(web).getLastLoadedUrl());
    }
}
