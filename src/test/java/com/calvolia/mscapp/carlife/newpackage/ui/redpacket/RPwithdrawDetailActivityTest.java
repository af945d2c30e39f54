package com.calvolia.mscapp.carlife.newpackage.ui.redpacket;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.login;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.newpackage.view.dialog.RPOpenDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.math.BigDecimal;
import java.util.Map;

import backend.Backend;
import backend.NewpackageRoutes;

/** A packet is opened (its amount shown), part of the balance withdrawn, and the QR page saves the official QR code. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class RPwithdrawDetailActivityTest {

    @Test
    public void openedPacketIsWithdrawnAndQrCodeSaved() throws Exception {
        freshBackend();
        login("13900000083");
        NewpackageRoutes.Np np = Backend.state().of(NewpackageRoutes.Np.class);
        Map<String, Object> packet = np.grantRedPacket(Contant.userCode, "5.00", "新用户红包");

        RPwithdrawActivity list = Robolectric.buildActivity(RPwithdrawActivity.class).setup().get();
        final RecyclerView packets = (RecyclerView) list.findViewById(R.id.rv_rp);
        waitUntil("packets", () -> packets.getAdapter().getItemCount() == 2);
        packets.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        packets.layout(0, 0, 1080, packets.getMeasuredHeight());
        packets.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_btn).performClick();
        waitUntil("open dialog", () -> opened() != null);
        Dialog opened = opened();
        assertEquals("5.00", ((TextView) opened.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("3", packet.get("redenvelopesstatus"));

        RPwithdrawDetailActivity detail = Robolectric.buildActivity(RPwithdrawDetailActivity.class).setup().get();
        final TextView content = (TextView) detail.findViewById(R.id.tv_content);
        waitUntil("balance", () -> "红包余额¥5.0，本次可提现¥5.0".equals(content.getText().toString()));
        ((EditText) detail.findViewById(R.id.tv_num)).setText("3");
        detail.findViewById(R.id.tv_withdraw).performClick();
        waitUntil("QR page", () -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals(0, new BigDecimal("2.00").compareTo(np.balance(Contant.userCode)));
        Intent qrPage = shadowOf(detail).getNextStartedActivity();
        assertEquals(RPQRCodeActivity.class.getName(), qrPage.getComponent().getClassName());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RPQRCodeActivity qr = Robolectric.buildActivity(RPQRCodeActivity.class, qrPage).setup().get();
        qr.findViewById(R.id.tv_withdraw).performClick();
        assertTrue(ShadowToast.showedToast("保存官微二维码成功"));
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "carlife").listFiles();
        assertEquals(1, saved.length);
    }

    private static Dialog opened() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof RPOpenDialog && d.isShowing()) return d;
        }
        return null;
    }
}
