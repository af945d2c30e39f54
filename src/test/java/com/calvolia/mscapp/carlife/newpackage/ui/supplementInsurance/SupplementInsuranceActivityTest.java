package com.calvolia.mscapp.carlife.newpackage.ui.supplementInsurance;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.login;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.activity.CityListActivity;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.greendao.gen.CityGreenDaoBeanDao;
import com.calvolia.mscapp.carlife.newpackage.OpenScreens;
import com.calvolia.mscapp.carlife.utils.PreferenceUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import backend.Backend;
import backend.NewpackageRoutes;
import backend.PersonalRoutes;
import backend.State;

/** Policy delivery: the request form (region, time slot, ID photo to the object storage), its record and the record list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SupplementInsuranceActivityTest {

    @Rule
    public final OpenScreens screens = new OpenScreens();

    private static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 13, 'I', 'H', 'D', 'R'};

    private State.User user;

    @Before
    public void setUp() throws Exception {
        freshBackend();
        user = login("13900000222");
        PreferenceUtil prefs = PreferenceUtil.getInstance(RuntimeEnvironment.getApplication());
        prefs.setString(Contant.newUserCode, Contant.userCode);
        prefs.setString(Contant.newUserPhone, Contant.userName);
    }

    private static void layout(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    private static void pick(ListView list, String item) {
        layout(list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(list.getChildAt(i), i, i);
                return;
            }
        }
        throw new AssertionError("no " + item);
    }

    /** The delivery request as the policy list opens it. */
    private SupplementInsuranceActivity openRequest() throws Exception {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("policyNo", "PDZA202603010009");
        p.put("riskcName", "交强险");
        p.put("companyCode", "YGBX");
        p.put("licenseNo", "粤B12345");
        p.put("startDate", "2026-03-01 00:00:00");
        p.put("endDate", "2027-03-01 00:00:00");
        p.put("dispath", "yes");
        Backend.state().of(PersonalRoutes.Personal.class).policiesOf("insuranceInfo", user.phone).add(p);
        final SupplementInsuranceMainActivity policies = screens.open(SupplementInsuranceMainActivity.class);
        final RecyclerView cars = (RecyclerView) policies.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rv_list);
        waitUntil("policies", () -> cars.getAdapter().getItemCount() == 1);
        layout(cars);
        cars.getChildAt(0).findViewById(R.id.tv_supplement).performClick();
        waitUntil("request form", () -> shadowOf(policies).peekNextStartedActivity() != null);
        return screens.open(SupplementInsuranceActivity.class, shadowOf(policies).getNextStartedActivity());
    }

    @Test
    public void aDeliveryRequestIsStoredWithItsPhotoAndShowsInTheRecordAndTheList() throws Exception {
        // the region list the city picker keeps (any earlier visit of it)
        screens.open(CityListActivity.class);
        final CityGreenDaoBeanDao regions = BaseApplication.getInstance().getDaoSession().getCityGreenDaoBeanDao();
        waitUntil("region list", () -> regions.load(1L) != null);

        final SupplementInsuranceActivity form = openRequest();
        assertEquals("保单号:PDZA202603010009", ((TextView) form.findViewById(R.id.tv_insurance_code)).getText().toString());

        form.findViewById(R.id.ll_local).performClick();
        waitUntil("region picker", () -> shadowOf(form.getApplication()).getLatestPopupWindow() != null);
        PopupWindow picker = shadowOf(form.getApplication()).getLatestPopupWindow();
        ListView places = (ListView) picker.getContentView().findViewById(R.id.listView);
        pick(places, "广东省");
        pick(places, "深圳市");
        pick(places, "南山区");
        assertEquals("广东省-深圳市-南山区", ((TextView) form.findViewById(R.id.tv_local)).getText().toString());

        form.findViewById(R.id.ll_send_time).performClick();
        Dialog time = ShadowDialog.getLatestDialog();
        RecyclerView days = (RecyclerView) time.findViewById(R.id.rv_day);
        layout(days);
        String firstDay = ((TextView) days.getChildAt(0).findViewById(R.id.tv_content)).getText().toString();
        days.getChildAt(0).findViewById(R.id.tv_content).performClick();
        time.findViewById(R.id.tv_time_noon).performClick();
        String slot = ((TextView) time.findViewById(R.id.tv_time_noon)).getText().toString();
        assertEquals(firstDay + " " + slot, ((TextView) form.findViewById(R.id.tv_send_time)).getText().toString());

        shadowOf(form.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        form.findViewById(R.id.ll_drive_card).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_photograph).performClick();
        Intent camera = shadowOf(form).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        File photo = new File(((android.net.Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(PNG);
        }
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
        waitUntil("photo uploaded", () -> form.findViewById(R.id.iv_drive_card).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, form.findViewById(R.id.iv_camera).getVisibility());

        ((EditText) form.findViewById(R.id.et_user_name)).setText("李四");
        ((EditText) form.findViewById(R.id.et_user_phone)).setText("13912345678");
        ((EditText) form.findViewById(R.id.et_detail_address)).setText("科技园1号");
        form.findViewById(R.id.btn_submission).performClick();
        waitUntil("record opened", () -> shadowOf(form).peekNextStartedActivity() != null);
        Intent recordIntent = shadowOf(form).getNextStartedActivity();
        assertTrue(form.isFinishing());

        NewpackageRoutes.Np np = Backend.state().of(NewpackageRoutes.Np.class);
        Map<String, Object> stored = np.appointments.get(0);
        assertEquals("保单派送", stored.get("servicetype"));
        assertEquals("广东省", stored.get("provincename"));
        assertEquals("南山区", stored.get("areasname"));
        String imgurl = String.valueOf(stored.get("imgurl"));
        assertTrue(imgurl, imgurl.startsWith("http://p158-prod.oss-cn-szfinance.aliyuncs.com/policy/android/"));
        assertTrue(np.objects.containsKey(imgurl.substring("http://".length())));

        final SupplementRecordInfoActivity record = screens.open(SupplementRecordInfoActivity.class, recordIntent);
        waitUntil("record", () -> "李四".equals(((TextView) record.findViewById(R.id.tv_user_name)).getText().toString()));
        assertEquals("保单号:PDZA202603010009", ((TextView) record.findViewById(R.id.tv_insurance_code)).getText().toString());
        assertEquals(firstDay + " " + slot, ((TextView) record.findViewById(R.id.tv_send_time)).getText().toString());
        assertEquals(String.valueOf(stored.get("createtime")).substring(0, 16).replace("-", "."),
                ((TextView) record.findViewById(R.id.tv_push_time)).getText().toString());

        record.findViewById(R.id.tv_my_record).performClick();
        final SupplementRcordActivit list = screens.open(SupplementRcordActivit.class, shadowOf(record).getNextStartedActivity());
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_list);
        waitUntil("records", () -> rows.getAdapter().getItemCount() == 1);
        layout(rows);
        assertEquals("待审核", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_check_status)).getText().toString());
        assertEquals("交强险", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_insurance_type)).getText().toString());
    }

    private SupplementInsuranceActivity form(String policyNo) {
        Intent intent = new Intent().putExtra("policyno", policyNo).putExtra("licenseNo", "粤B12345")
                .putExtra("riskname", "交强险").putExtra("guaranteeinterval", "2026.03.01-2027.03.01");
        return screens.open(SupplementInsuranceActivity.class, intent);
    }

    @Test
    public void anIncompleteFormMarksEveryMissingFieldAndSendsNothing() {
        SupplementInsuranceActivity form = form("PDZA202603010010");
        ((EditText) form.findViewById(R.id.et_user_phone)).setText("1391234");
        form.findViewById(R.id.btn_submission).performClick();
        assertEquals("信息填写不完整", ShadowToast.getTextOfLatestToast());
        for (int id : new int[]{R.id.et_user_name, R.id.tv_send_time, R.id.tv_local, R.id.et_detail_address, R.id.et_user_phone}) {
            assertNotNull(form.getResources().getResourceEntryName(id), ((TextView) form.findViewById(id)).getError());
        }
        assertTrue(Backend.state().of(NewpackageRoutes.Np.class).appointments.isEmpty());
    }

    @Test
    public void aSecondRequestForAPolicyIsRefusedAndTheFormStays() throws Exception {
        Map<String, Object> first = new LinkedHashMap<>();
        first.put("policyno", "PDZA202603010011");
        first.put("carownercode", user.userCode);
        first.put("state", "1");
        Backend.state().of(NewpackageRoutes.Np.class).appointments.add(first);
        final SupplementInsuranceActivity form = form("PDZA202603010011");
        ((EditText) form.findViewById(R.id.et_user_name)).setText("李四");
        ((EditText) form.findViewById(R.id.et_user_phone)).setText("13912345678");
        ((EditText) form.findViewById(R.id.et_detail_address)).setText("科技园1号");
        // as the pickers leave them
        ((TextView) form.findViewById(R.id.tv_local)).setText("广东省-深圳市-南山区");
        ((TextView) form.findViewById(R.id.tv_send_time)).setText("12月16日 [周三] 中午");
        form.findViewById(R.id.btn_submission).performClick();
        waitUntil("refused", () -> "添加失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
        assertEquals(1, Backend.state().of(NewpackageRoutes.Np.class).appointments.size());
    }

    private static Map<String, Object> step(String state, String time) {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("state", state);
        t.put("createtime", time);
        return t;
    }

    @Test
    public void aDeliveredRecordShowsEachStepsTimeAndTheCourierAndIsListedAsDelivered() throws Exception {
        Map<String, Object> done = new LinkedHashMap<>();
        done.put("policyno", "PDZA202603010012");
        done.put("carownercode", user.userCode);
        done.put("licenseno", "粤B12345");
        done.put("riskname", "交强险");
        done.put("createtime", "2026-12-01 09:30:00");
        done.put("operator", "张师傅");
        done.put("operatortelephone", "13600000001");
        // as the insurer's staff moved it on: submitted, approved, delivered
        done.put("state", "0");
        done.put("appointmentTrack", java.util.Arrays.asList(step("1", "2026-12-01 09:30:00"),
                step("2", "2026-12-02 10:00:00"), step("0", "2026-12-03 15:45:00")));
        Backend.state().of(NewpackageRoutes.Np.class).appointments.add(done);

        final SupplementRecordInfoActivity record = screens.open(SupplementRecordInfoActivity.class,
                new Intent().putExtra("policyno", "PDZA202603010012").putExtra("licenseNo", "粤B12345"));
        final TextView finished = (TextView) record.findViewById(R.id.tv_send_finish_time);
        waitUntil("steps", () -> finished.getText().length() > 0);
        assertEquals(View.VISIBLE, finished.getVisibility());
        assertEquals("2026.12.03 15:45", finished.getText().toString());
        assertEquals("2026.12.02 10:00", ((TextView) record.findViewById(R.id.tv_check_time)).getText().toString());
        assertEquals("2026.12.01 09:30", ((TextView) record.findViewById(R.id.tv_push_time)).getText().toString());
        assertEquals("张师傅", ((TextView) record.findViewById(R.id.tv_curier_name)).getText().toString());

        final SupplementRcordActivit list = screens.open(SupplementRcordActivit.class);
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_list);
        waitUntil("records", () -> rows.getAdapter().getItemCount() == 1);
        layout(rows);
        assertEquals("派送完成", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_check_status)).getText().toString());
        assertEquals("2026.12.01 09:30:00", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_date)).getText().toString());
    }
}
