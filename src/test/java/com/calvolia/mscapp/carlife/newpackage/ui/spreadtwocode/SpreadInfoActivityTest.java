package com.calvolia.mscapp.carlife.newpackage.ui.spreadtwocode;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.login;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.newpackage.OpenScreens;
import com.calvolia.mscapp.carlife.newpackage.ui.NewHomeActivity;
import com.calvolia.mscapp.carlife.scoreshopforyipin.widget.WheelView;
import com.calvolia.mscapp.carlife.utils.PreferenceUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import backend.Backend;
import backend.NewpackageRoutes;
import cn.sharesdk.onekeyshare.OnekeyShare;

/** A promoter's promotion info (mine tab): the card, changing the organisation, inviting, the QR page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SpreadInfoActivityTest {
    private static final String QR = "http://carlife-promo.example/WebContent/cams/html5/insuranceCarExtension/index.html?tg=1";

    @Rule
    public final OpenScreens screens = new OpenScreens();

    private NewpackageRoutes.Np np;

    @Before
    public void setUp() throws Exception {
        freshBackend();
        login("13900000081").name = "13900000081";
        PreferenceUtil prefs = PreferenceUtil.getInstance(RuntimeEnvironment.getApplication());
        prefs.setString(Contant.newUserCode, Contant.userCode);
        prefs.setString(Contant.newUserPhone, Contant.userName);
        np = Backend.state().of(NewpackageRoutes.Np.class);
        OnekeyShare.lastShared = null;
    }

    private Map<String, Object> promoter() {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("name", "张三");
        p.put("idCardNo", "11010519491231002X");
        p.put("url", QR);
        p.put("orgid", "6101130000");
        p.put("orgName", "雁塔区支公司");
        np.promoters.put(Contant.userCode, p);
        return p;
    }

    /** Taps the mine tab's promotion row and returns the screen it opens. */
    private Intent promotionFromTheMineTab() throws Exception {
        final NewHomeActivity home = screens.open(NewHomeActivity.class);
        home.findViewById(R.id.mine).performClick();
        waitUntil("mine tab", () -> home.findViewById(R.id.ll_insurance) != null);
        while (shadowOf(home).getNextStartedActivity() != null) {
            // what the home screen opened by itself
        }
        home.findViewById(R.id.ll_insurance).performClick();
        waitUntil("promotion screen", () -> shadowOf(home).peekNextStartedActivity() != null);
        return shadowOf(home).getNextStartedActivity();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aPromoterSeesChangesAndSharesThePromotion() throws Exception {
        Map<String, Object> mine = promoter();
        Intent opened = promotionFromTheMineTab();
        assertEquals(SpreadInfoActivity.class.getName(), opened.getComponent().getClassName());
        final SpreadInfoActivity info = screens.open(SpreadInfoActivity.class, opened);
        assertEquals("张三", text(info, R.id.tv_name));
        assertEquals("1****************X", text(info, R.id.tv_idcard));
        assertEquals("雁塔区支公司", text(info, R.id.tv_location));

        // another district of the organisation list
        final WheelView districts = (WheelView) info.findViewById(R.id.id_district);
        waitUntil("organisations", () -> districts.getViewAdapter() != null);
        info.findViewById(R.id.ll_update).performClick();
        districts.setCurrentItem(1);
        ShadowLooper.idleMainLooper(); // taps a moment apart (ButterKnife drops a second tap in the same instant)
        info.findViewById(R.id.btn_confirm).performClick();
        waitUntil("changed", () -> "6101120000".equals(mine.get("orgid")));
        waitUntil("shown", () -> "未央区支公司".equals(text(info, R.id.tv_location)));
        assertEquals("未央区支公司", mine.get("orgName"));

        info.findViewById(R.id.ll_invitePromoter).performClick();
        waitUntil("share sheet", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.ll_wx_share) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_wx_share).performClick();
        assertEquals("邀请您成为车险推广员", OnekeyShare.lastShared.getTitle());
        assertEquals(QR, OnekeyShare.lastShared.getUrl());

        info.findViewById(R.id.ll_mytwocode).performClick();
        Intent qr = shadowOf(info).getNextStartedActivity();
        assertEquals(InsuranceActivity.class.getName(), qr.getComponent().getClassName());
        InsuranceActivity page = screens.open(InsuranceActivity.class, qr);
        assertNotNull(((ImageView) page.findViewById(R.id.image_shared)).getDrawable());
    }

    @Test
    public void aNewUserRegistersFirstAndTheQrPageLeadsBackToTheInfo() throws Exception {
        assertEquals(SpreadRegistActivity.class.getName(), promotionFromTheMineTab().getComponent().getClassName());

        // the QR page as registering opens it
        Intent registered = new Intent(RuntimeEnvironment.getApplication(), InsuranceActivity.class);
        registered.putExtra("url", QR);
        registered.putExtra("name", "李四");
        registered.putExtra("idCard", "11010519491231002X");
        registered.putExtra("currentFinalcityName", "西安中心支公司");
        registered.putExtra("isJumpSpreadInfoActivity", true);
        InsuranceActivity page = screens.open(InsuranceActivity.class, registered);
        page.findViewById(R.id.button_shared).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_msg_share).performClick();
        assertEquals("晨曦001车险，重磅福利，就等你了。快戳这里，进来看看吧，点击链接" + QR, OnekeyShare.lastShared.getText());
        assertNull(OnekeyShare.lastShared.getUrl());

        page.findViewById(R.id.iv_title_back).performClick();
        assertTrue(page.isFinishing());
        Intent back = shadowOf(page).getNextStartedActivity();
        assertEquals(SpreadInfoActivity.class.getName(), back.getComponent().getClassName());
        SpreadInfoActivity info = screens.open(SpreadInfoActivity.class, back);
        assertEquals("李四", text(info, R.id.tv_name));
        assertEquals("西安中心支公司", text(info, R.id.tv_location));

        // the server has no promoter for this user: no invitation
        OnekeyShare.lastShared = null;
        info.findViewById(R.id.ll_invitePromoter).performClick();
        waitUntil("refused", () -> "该用户还不是推广员".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(OnekeyShare.lastShared);
    }
}
