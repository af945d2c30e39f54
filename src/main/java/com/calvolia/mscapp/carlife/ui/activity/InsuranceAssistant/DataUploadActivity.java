package com.calvolia.mscapp.carlife.ui.activity.InsuranceAssistant;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.http.HomeHttp;
import com.calvolia.mscapp.carlife.view.SelectPicPopupWindow;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Claim documents step of the claim timeline: the car ("licenseNo") and case ("caseNo") whose
 * documents are due. 添加照片 takes a picture or picks one from the album; 提交 puts the pictures
 * into the claims picture bucket (the agreement screen's) and hands their addresses to the claims
 * service.
 */
public class DataUploadActivity extends Activity {

    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_ALBUM = 2;

    private final List<File> mPictures = new ArrayList<>();
    private SelectPicPopupWindow mMenuWindow;
    private String mLicenseNo;
    private String mCaseNo;

    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1143) {
                Toast.makeText(DataUploadActivity.this, "资料上传成功", Toast.LENGTH_SHORT).show();
                finish();
            } else if (msg.what == 1144) {
                Toast.makeText(DataUploadActivity.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_claim_case);
        mLicenseNo = getIntent().getStringExtra("licenseNo");
        mCaseNo = getIntent().getStringExtra("caseNo");
        ((TextView) findViewById(R.id.title)).setText("资料上传");
        ((TextView) findViewById(R.id.tv_license_plate)).setText(mLicenseNo);
        ((TextView) findViewById(R.id.tv_case_no)).setText(mCaseNo);
        findViewById(R.id.personal_ceter_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_add_picture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMenuWindow = new SelectPicPopupWindow(DataUploadActivity.this, mPickListener);
                mMenuWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private final View.OnClickListener mPickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mMenuWindow.dismiss();
            try {
                if (v.getId() == R.id.item_popupwindows_camera) {
                    startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
                } else {
                    startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_ALBUM);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        File file = new File(getExternalFilesDir(null) != null ? getExternalFilesDir(null) : getFilesDir(),
                "claim_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            if (requestCode == REQUEST_CAMERA) {
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
            } else if (requestCode == REQUEST_ALBUM) {
                try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "照片读取失败", Toast.LENGTH_SHORT).show();
            return;
        }
        mPictures.add(file);
        ((TextView) findViewById(R.id.tv_picture_count)).setText("已添加" + mPictures.size() + "张照片");
    }

    /** Puts the pictures into the bucket one by one, then tells the claims service where they are. */
    private void submit() {
        if (mPictures.isEmpty()) {
            Toast.makeText(this, "请添加理赔资料照片", Toast.LENGTH_SHORT).show();
            return;
        }
        final OSS oss = new OSSClient(getApplicationContext(), Agreement2Activity.endpoint, new OSSPlainTextAKSKCredentialProvider(
                Agreement2Activity.accessKeyId, Agreement2Activity.accessKeySecret), new ClientConfiguration());
        final List<File> pictures = new ArrayList<>(mPictures);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final StringBuilder urls = new StringBuilder();
                try {
                    for (int i = 0; i < pictures.size(); i++) {
                        String key = "cshshanpei/android/csh" + mCaseNo + "_" + System.currentTimeMillis() + i + ".jpg";
                        oss.putObject(new PutObjectRequest(Agreement2Activity.bucket, key, pictures.get(i).getAbsolutePath()));
                        urls.append(urls.length() == 0 ? "" : ",").append("http://" + Agreement2Activity.bucket + ".oss-cn-szfinance.aliyuncs.com/" + key);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mHandler.obtainMessage(1144, "资料上传失败").sendToTarget();
                    return;
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        new HomeHttp(DataUploadActivity.this).uploadClaimImages(mHandler, mCaseNo, mLicenseNo, urls.toString());
                    }
                });
            }
        }).start();
    }
}
