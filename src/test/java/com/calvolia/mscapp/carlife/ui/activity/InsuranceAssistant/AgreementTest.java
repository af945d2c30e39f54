package com.calvolia.mscapp.carlife.ui.activity.InsuranceAssistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.basebean.AgreementBean;
import com.calvolia.mscapp.carlife.baseutil.SharePreferenceUtil;
import com.calvolia.mscapp.carlife.ui.activity.InsuranceAssistant.claims.AgreementSignatureActivity;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import backend.Backend;
import backend.WebRoutes;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntil;

/** 闪赔 agreement: the surveyor's agreement for the user's phone, both signatures, and its upload. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AgreementTest {

    private WebRoutes.Claims claims;

    @Before
    public void setUp() {
        freshBackend();
        Contant.userCode = "U42";
        SharePreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).setMyPhoneNum("13800000042");
        claims = Backend.state().of(WebRoutes.Claims.class);
        WebRoutes.Agreement a = new WebRoutes.Agreement();
        a.phone = "13800000042";
        a.caseNo = "C9";
        a.damageDate = "2026-12-10 17:20";
        a.damagePlace = "建国路";
        a.damageCause = "追尾";
        a.partyA.put("driverName", "张三");
        a.partyA.put("licenseNo", "京A12345");
        a.partyB.put("driverName", "李四");
        a.partyB.put("licenseNo", "京B54321");
        claims.agreements.add(a);
    }

    private Intent signature() throws Exception {
        File png = new File(RuntimeEnvironment.getApplication().getFilesDir(), "sign.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return new Intent().putExtra("signaturePath", png.getAbsolutePath());
    }

    @Test
    public void theAgreementIsShownSignedByBothPartiesAndUploaded() throws Exception {
        final InsuranceAssistantActivity hub = Robolectric.buildActivity(InsuranceAssistantActivity.class).setup().get();
        while (shadowOf(hub).getNextStartedActivity() != null) {
            // nothing else may be open
        }
        hub.findViewById(R.id.iv_shanpei).performClick();
        waitUntil("agreement", () -> shadowOf(hub).peekNextStartedActivity() != null);
        Intent open = shadowOf(hub).getNextStartedActivity();
        assertEquals(Agreement2Activity.class.getName(), open.getComponent().getClassName());

        Agreement2Activity agreement = Robolectric.buildActivity(Agreement2Activity.class, open).setup().get();
        assertEquals("C9", ((TextView) agreement.findViewById(R.id.tv_accident_number)).getText().toString());
        assertEquals("李四", ((TextView) agreement.findViewById(R.id.tv_b_party_name)).getText().toString());

        signBoth(agreement);
        agreement.findViewById(R.id.tv_upload_signature).performClick();
        waitUntil("signed agreement recorded", () -> claims.agreements.get(0).signedImage != null && !claims.bucket.isEmpty());
        String key = claims.bucket.keySet().iterator().next();
        assertTrue(key, key.startsWith("cshshanpei/android/csh"));
        assertTrue(claims.agreements.get(0).signedImage.endsWith(key));
    }

    /** The agreement of case C9 as the hub hands it over, signed by both parties. */
    private Agreement2Activity signedAgreement() throws Exception {
        AgreementBean bean = new Gson().fromJson("{\"message\":\"success\",\"data\":{\"caseNo\":\"C9\"}}", AgreementBean.class);
        Agreement2Activity agreement = Robolectric.buildActivity(Agreement2Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), Agreement2Activity.class).putExtra("serinfo", bean)).setup().get();
        signBoth(agreement);
        return agreement;
    }

    /** Both parties sign, each in the signature screen the agreement opens. */
    private void signBoth(Agreement2Activity agreement) throws Exception {
        for (int party : new int[]{R.id.tv_a_party_signature, R.id.tv_b_party_signature}) {
            agreement.findViewById(party).performClick();
            Intent sign = shadowOf(agreement).getNextStartedActivity();
            assertEquals(AgreementSignatureActivity.class.getName(), sign.getComponent().getClassName());
            shadowOf(agreement).receiveResult(sign, AgreementSignatureActivity.RESULT_SIGNED, signature());
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void theAgreementPictureGoesToTheStorageOverHttps() throws Exception {
        Agreement2Activity agreement = signedAgreement();
        String plainProxy = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", "1"); // nothing answers plain http: only https gets through
        try {
            agreement.findViewById(R.id.tv_upload_signature).performClick();
            waitUntil("agreement picture stored", () -> !claims.bucket.isEmpty());
        } finally {
            System.setProperty("http.proxyPort", plainProxy);
        }
    }

    @Test
    public void aFailedUploadIsNotRecordedAndTheUserIsTold() throws Exception {
        Agreement2Activity agreement = signedAgreement();
        String tunnel = System.getProperty("https.proxyPort");
        System.setProperty("https.proxyPort", "1"); // the object storage cannot be reached
        try {
            agreement.findViewById(R.id.tv_upload_signature).performClick();
            waitUntil("upload failure shown", () -> "请求异常，请稍后再试!".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setProperty("https.proxyPort", tunnel);
        }
        assertNull(claims.agreements.get(0).signedImage);
    }
}
