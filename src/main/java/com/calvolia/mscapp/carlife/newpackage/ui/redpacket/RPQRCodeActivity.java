/*
 * Shows a QR image with two actions: saving that image and then opening WeChat, or opening a guide
 * web page. Saving needs both storage permissions. The request goes through EasyPermissions under
 * STORAGE_PERM, and the system result is forwarded in onRequestPermissionsResult so that
 * EasyPermissions can call onPermissionsGranted or onPermissionsDenied. init and bindListener use
 * the views looked up in initView, so they depend on it having run first.
 */
package com.calvolia.mscapp.carlife.newpackage.ui.redpacket;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.ExtendBaseActivity;
import com.calvolia.mscapp.carlife.newpackage.map.ToastUtil;
import com.calvolia.mscapp.carlife.utils.MyFileUtils;
import com.calvolia.mscapp.carlife.utils.WXutil;
import com.calvolia.mscapp.carlife.web.NewWebViewActivity;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class RPQRCodeActivity extends ExtendBaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvWithdraw;
    private TextView tvGuide;
    private ImageView ivQr;
    private static final int STORAGE_PERM = 123;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rp_qrcode;
    }

    @Override
    protected void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvWithdraw = (TextView) findViewById(R.id.tv_withdraw);
        tvGuide = (TextView) findViewById(R.id.tv_guide);
        ivQr = (ImageView) findViewById(R.id.iv_qr);
    }

    @Override
    protected void init() {
        tvTitle.setText("红包提现");
    }

    @Override
    protected void bindListener() {
        ivBack.setOnClickListener(this);
        tvWithdraw.setOnClickListener(this);
        tvGuide.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; ids not listed here are ignored.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_withdraw:
                //保存二维码
                saveQrCode();
                break;
            case R.id.tv_guide:
                openGuide();
                break;
        }
    }

    private void saveQrCode() {
        // hasPermissions is true only when every entry is granted, so holding just one of the two
        // still leads to the request branch.
        String[] needPermis = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, needPermis)) {
            // A save failure is only printed, with no toast, and WeChat is opened after this block
            // whether saving succeeded, returned false or threw.
            try {
                // The bitmap comes from the ImageView itself, so what gets saved is whatever the
                // view currently displays.
                if (MyFileUtils.saveBitmapFromView(ivQr)) {
                    ToastUtil.show(this, "保存官微二维码成功");
                } else {
                    ToastUtil.show(this, "保存官微二维码失败");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            //打开微信
            WXutil.instance.openWX(this);
        } else {
            // After a grant, onPermissionsGranted routes to requestSDcardPermission rather than
            // back into this method.
            EasyPermissions.requestPermissions(this, "车生活需要存储权限，才能更新至最新版本", STORAGE_PERM, needPermis);
        }
    }

    @Override
    public void onPermissionsGranted(final int requestCode, List<String> list) {
        // Only results for this screen's own request code are handled.
        if (requestCode == STORAGE_PERM) {
            requestSDcardPermission();
        }
    }

    @Override
    public void onPermissionsDenied(final int requestCode, List<String> list) {
        if (requestCode == STORAGE_PERM) {
            // This is true when the user has chosen not to be asked again, which leaves the app
            // settings as the only place to grant the permission.
            if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
                // The positive button leads to the app settings. setRequestCode(STORAGE_PERM) tags
                // the return from settings with the same code.
                new AppSettingsDialog.Builder(this, "如果没有存储权限，车生活将无法保存官微二维码，请到设置中开启权限").setTitle("权限要求").setPositiveButton("设置").setNegativeButton("退出", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining on the settings dialog closes this screen.
                        finish();
                    }
                }).setRequestCode(STORAGE_PERM).build().show();
            } else {
                // On a plain denial the user can tap save again to be asked again.
                Toast.makeText(this, "未能获取存储权限,请手动赋予权限", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this hand-off EasyPermissions never learns the outcome, so neither callback nor
        // the annotated method would run.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * EasyPermissions calls methods carrying this request code once all the requested permissions
     * are granted.
     */
    @AfterPermissionGranted(STORAGE_PERM)
    private void requestSDcardPermission() {
    }

    /**
     * 打开教程
     */
    private void openGuide() {
        try {
            // The page is chosen by the url extra; title and headType go to the web screen along
            // with it.
            Intent i = new Intent(this, NewWebViewActivity.class);
            i.putExtra("title", "用户手册");
            i.putExtra("headType", 0);
            i.putExtra("url", "http://redpacket.example/WebContent/cams/html5/red_packet/html/course.html");
            startActivity(i);
        } catch (Exception e) {
            // A failure to start the web screen is caught here and reported with a toast.
            ToastUtil.show(RPQRCodeActivity.this,"打开微信失败");
            e.printStackTrace();
        }
    }

}
