package com.calvolia.mscapp.carlife.ui.activity.InsuranceAssistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.base.Contant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import backend.Backend;
import backend.WebRoutes;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntil;

/** Claims hub → 我的理赔: choose the car, then its claims as the claims service holds them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MyClaimsTest {

    @Before
    public void setUp() {
        freshBackend();
        Contant.userCode = "U42";
        WebRoutes.Claims claims = Backend.state().of(WebRoutes.Claims.class);
        WebRoutes.Car car = claims.bind("U42", "京A12345");
        car.policies.put("P-JQ-1", "0507");
        car.policies.put("P-SY-1", "0510");
        claim = new WebRoutes.Claim();
        claim.caseNo = "C1";
        claim.licenseNo = "京A12345";
        claim.caseTime = "2026-12-01 09:30";
        claim.place = "北京北京朝阳区建国路";
        claims.claims.add(claim);
    }

    private WebRoutes.Claim claim;

    /** 我的理赔 on the hub, the car chosen: the claims list of that car. */
    private MyClaimActivity myClaims() throws Exception {
        final InsuranceAssistantActivity hub = Robolectric.buildActivity(InsuranceAssistantActivity.class).setup().get();
        hub.findViewById(R.id.iv_my_claims).performClick();
        waitUntil("car choice", () -> shadowOf(hub).peekNextStartedActivity() != null);
        Intent choose = shadowOf(hub).getNextStartedActivity();
        assertEquals(InsuranceAssistantCarRadioActivity.class.getName(), choose.getComponent().getClassName());
        assertEquals(1, ((ArrayList<?>) choose.getSerializableExtra("mList")).size());

        InsuranceAssistantCarRadioActivity radio = Robolectric.buildActivity(InsuranceAssistantCarRadioActivity.class, choose).setup().get();
        radio.findViewById(R.id.btn_confirm).performClick();
        shadowOf(hub).receiveResult(choose, shadowOf(radio).getResultCode(), shadowOf(radio).getResultIntent());

        Intent open = shadowOf(hub).getNextStartedActivity();
        assertNotNull(open);
        assertEquals(MyClaimActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("P-JQ-1", open.getStringExtra("fPolicyNo"));
        return Robolectric.buildActivity(MyClaimActivity.class, open).setup().get();
    }

    private static RecyclerView laidOut(Activity screen, int id) throws Exception {
        final RecyclerView list = (RecyclerView) screen.findViewById(id);
        waitUntil("list", () -> list.getAdapter() != null);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 6000);
        return list;
    }

    @Test
    public void myClaimsListsTheClaimsOfTheChosenCar() throws Exception {
        MyClaimActivity myClaims = myClaims();
        assertEquals(1, laidOut(myClaims, R.id.rv_recyclerview).getAdapter().getItemCount());
    }

    @Test
    public void theTappedCarIsTheOneWhoseClaimsOpen() throws Exception {
        Backend.state().of(WebRoutes.Claims.class).bind("U42", "京B67890").policies.put("P-JQ-2", "0507");
        final InsuranceAssistantActivity hub = Robolectric.buildActivity(InsuranceAssistantActivity.class).setup().get();
        hub.findViewById(R.id.iv_my_claims).performClick();
        waitUntil("car choice", () -> shadowOf(hub).peekNextStartedActivity() != null);
        Intent choose = shadowOf(hub).getNextStartedActivity();
        InsuranceAssistantCarRadioActivity radio = Robolectric.buildActivity(InsuranceAssistantCarRadioActivity.class, choose).setup().get();
        final RecyclerView cars = (RecyclerView) radio.findViewById(R.id.rv_recyclerview);
        waitUntil("cars shown", () -> cars.getChildCount() == 2);
        // the tap on the second plate lands on the row it sits in
        ((View) cars.getChildAt(1).findViewById(R.id.item_tv_car_num).getParent()).performClick();
        radio.findViewById(R.id.btn_confirm).performClick();
        shadowOf(hub).receiveResult(choose, shadowOf(radio).getResultCode(), shadowOf(radio).getResultIntent());
        Intent open = shadowOf(hub).getNextStartedActivity();
        assertEquals("京B67890", open.getStringExtra("licenseNo"));
        assertEquals("P-JQ-2", open.getStringExtra("fPolicyNo"));
    }

    /** The first claim of the list chosen: its case screen (progress and agreement). */
    private AgreementAndProgressActivity caseScreen() throws Exception {
        MyClaimActivity myClaims = myClaims();
        laidOut(myClaims, R.id.rv_recyclerview).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_item).performClick();
        Intent chosen = shadowOf(myClaims).getNextStartedActivity();
        assertEquals(AgreementAndProgressActivity.class.getName(), chosen.getComponent().getClassName());
        return Robolectric.buildActivity(AgreementAndProgressActivity.class, chosen).setup().get();
    }

    @Test
    public void theCaseScreenOpensTheAgreementDrawnUpForTheCase() throws Exception {
        WebRoutes.Agreement agreement = new WebRoutes.Agreement();
        agreement.requestType = "001";
        agreement.caseNo = "C1";
        agreement.damagePlace = "建国路";
        agreement.partyB.put("driverName", "李四");
        Backend.state().of(WebRoutes.Claims.class).agreements.add(agreement);

        final AgreementAndProgressActivity caseScreen = caseScreen();
        caseScreen.findViewById(R.id.iv_agreement).performClick();
        waitUntil("agreement", () -> shadowOf(caseScreen).peekNextStartedActivity() != null);
        Intent open = shadowOf(caseScreen).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), open.getComponent().getClassName());
        AgreementActivity shown = Robolectric.buildActivity(AgreementActivity.class, open).setup().get();
        assertEquals("C1", ((TextView) shown.findViewById(R.id.tv_accident_number)).getText().toString());
        assertEquals("李四", ((TextView) shown.findViewById(R.id.tv_b_party_name)).getText().toString());
    }

    /** The case's timeline as the claims service tracks it: documents are due once the car is assessed, then the payment is confirmed. */
    private TimeLineActivity timeline() throws Exception {
        AgreementAndProgressActivity caseScreen = caseScreen();
        caseScreen.findViewById(R.id.iv_progress).performClick();
        Intent progress = shadowOf(caseScreen).getNextStartedActivity();
        assertEquals(TimeLineActivity.class.getName(), progress.getComponent().getClassName());
        return Robolectric.buildActivity(TimeLineActivity.class, progress).setup().get();
    }

    /** Documents are due once the car is assessed: a picture from the album goes up and opens the audit; a paid claim is confirmed and closed. */
    @Test
    public void anAssessedClaimTakesItsDocumentsAndAPaidOneItsConfirmation() throws Exception {
        Map<String, String> loss = new LinkedHashMap<>();
        loss.put("estimateName", "李查勘");
        loss.put("telephone", "13900000001");
        loss.put("estimateTime", "2026-12-02 10:00");
        loss.put("lossAmount", "3200");
        claim.carLosses.add(loss);

        // newest step on top: payment, documents audit, assessment, survey, report
        TimeLineActivity steps = timeline();
        laidOut(steps, R.id.recyclerView).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_upload).performClick();
        Intent upload = shadowOf(steps).getNextStartedActivity();
        assertEquals(DataUploadActivity.class.getName(), upload.getComponent().getClassName());
        DataUploadActivity documents = Robolectric.buildActivity(DataUploadActivity.class, upload).setup().get();
        assertEquals("C1", ((TextView) documents.findViewById(R.id.tv_case_no)).getText().toString());
        documents.findViewById(R.id.tv_add_picture).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.item_popupwindows_Photo).performClick();
        Intent album = shadowOf(documents).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, album.getAction());
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "licence.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(documents).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        documents.findViewById(R.id.tv_submit).performClick();
        waitUntil("documents recorded", () -> !claim.documents.isEmpty());
        String key = Backend.state().of(WebRoutes.Claims.class).bucket.keySet().iterator().next();
        assertTrue(claim.documents.get(0).endsWith(key));
        View audit = laidOut(timeline(), R.id.recyclerView).findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.GONE, audit.findViewById(R.id.iv_upload).getVisibility());
        assertEquals(claim.audit.get("outstandTime"), ((TextView) audit.findViewById(R.id.tv_time)).getText().toString());

        claim.payAmount = "3000";
        claim.payTime = "2026-12-08 09:00";
        steps = timeline();
        TextView paid = (TextView) laidOut(steps, R.id.recyclerView).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_desc);
        assertEquals("赔款 3000元,未结案请点击赔款确认", paid.getText().toString());
        ((Spanned) paid.getText()).getSpans(0, paid.length(), ClickableSpan.class)[0].onClick(paid);
        Intent confirm = shadowOf(steps).getNextStartedActivity();
        assertEquals(ConfirmCompensationActivity.class.getName(), confirm.getComponent().getClassName());
        ConfirmCompensationActivity compensation = Robolectric.buildActivity(ConfirmCompensationActivity.class, confirm).setup().get();
        assertEquals("C1", ((TextView) compensation.findViewById(R.id.tv_case_no)).getText().toString());
        assertEquals("2026-12-01 09:30", ((TextView) compensation.findViewById(R.id.tv_time)).getText().toString());
        compensation.findViewById(R.id.tv_submit).performClick();
        waitUntil("confirmed", compensation::isFinishing);
        TextView state = (TextView) laidOut(myClaims(), R.id.rv_recyclerview).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_state);
        assertEquals("已结案", state.getText().toString());
    }
}
