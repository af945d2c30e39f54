/*
 * Shows a quick-compensation agreement filled from the AgreementBean in the intent and lets each
 * party sign through AgreementSignatureActivity. It then renders the whole ScrollView to a PNG on
 * external storage and uploads it to an OSS bucket from a background thread. On success the file's
 * URL and the case number go to the server through HomeHttp, and handleActionSuccess turns the
 * reply into a closing dialog or a toast. signingPartyA routes each returned signature to party A
 * or B, the two have-signature flags gate the upload, and savePath hands the snapshot file from
 * getScrollViewBitmap to the upload.
 */
package com.calvolia.mscapp.carlife.ui.activity.InsuranceAssistant;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseActivity;
import com.calvolia.mscapp.carlife.basebean.AgreementBean;
import com.calvolia.mscapp.carlife.basewidget.DialogShow;
import com.calvolia.mscapp.carlife.http.HomeHttp;
import com.calvolia.mscapp.carlife.ui.activity.InsuranceAssistant.claims.AgreementSignatureActivity;
import com.calvolia.mscapp.carlife.utils.LogUtil;
import com.calvolia.mscapp.carlife.utils.MyGsonBuilder;
import com.calvolia.mscapp.carlife.utils.ToastUtils;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

//闪赔赔偿协议书
public class Agreement2Activity extends BaseActivity{
      /**
       * These fields are filled by ButterKnife.bind in onCreate through the generated binder,
       * which assigns them directly. They must stay non-private, and they are null until bind
       * runs.
       */
      @Bind(R.id.personal_ceter_back_iv)
      ImageView mPersonalCeterBackIv;
      @Bind(R.id.title)
      TextView mTitle;
      @Bind(R.id.iv_money)
      ImageView mIvMoney;
      //信息
      @Bind(R.id.tv_accident_number)
      TextView mTvAccidentNumber;//事故号
      @Bind(R.id.tv_time)
      TextView mTvTime;//事故时间
      @Bind(R.id.tv_site)
      TextView mTvSite;//事故地点
      @Bind(R.id.tv_out_danger_pass)
      TextView mTvOutDangerPass;//出险经过
      @Bind(R.id.tv_accident_situation)
      TextView mTvAccidentSituation;//事故情况
      // A方
      @Bind(R.id.tv_a_party_name)
      TextView mTvAPartyName;//车主或驾驶人姓名
      @Bind(R.id.tv_a_drivingLicence_or_identityCard)
      TextView mTvADrivingLicenceOrIdentityCard;//驾驶证
      @Bind(R.id.tv_a_license_plate_number)
      TextView mTvALicensePlateNumber;//车牌号
      @Bind(R.id.tv_a_contact_number)
      TextView mTvAContactNumber;//联系方式
      @Bind(R.id.tv_a_party_duty)
      TextView mTvAPartyDuty;//承担责任
      @Bind(R.id.tv_a_loss_situation)
      TextView mTvALossSituation;//损失情况
      //B方
      @Bind(R.id.tv_b_party_name)
      TextView mTvBPartyName;//车主或驾驶人姓名
      @Bind(R.id.tv_b_drivingLicence_or_identityCard)
      TextView mTvBDrivingLicenceOrIdentityCard;//驾驶证
      @Bind(R.id.tv_b_license_plate_number)
      TextView mTvBLicensePlateNumber;//车牌号
      @Bind(R.id.tv_b_contact_number)
      TextView mTvBContactNumber;//联系方式
      @Bind(R.id.tv_b_party_duty)
      TextView mTvBPartyDuty;//承担责任
      @Bind(R.id.tv_b_loss_situation)
      TextView mTvBLossSituation;//损失情况
      //签字
      @Bind(R.id.tv_a_party_signature)
      TextView mTvAPartySignature;//甲方签字
      @Bind(R.id.tv_b_party_signature)
      TextView mTvBPartySignature;//乙方签字
      @Bind(R.id.iv_a_signature)
      ImageView mIvASignature;//甲方图片
      @Bind(R.id.iv_b_signature)
      ImageView mIvBSignature;//乙方图片
      @Bind(R.id.tv_upload_signature)
      TextView mTvUploadSignature;//上传协议书截图
      @Bind(R.id.scrollview)
      ScrollView mScrollview;
    // 当前签名是否为A方
    private boolean signingPartyA = false;
    /**
     * Used for the server call after a successful upload. The action name it is given is the key
     * that handleActionSuccess compares against.
     */
    private HomeHttp mHomeHttp;
    //事故基本信息实体类
    private AgreementBean mAgreementBean;
    private Gson gson;
    /**
     * Stays null when no AgreementBean arrives, and is then sent as null along with the uploaded
     * image.
     */
    private String caseNo = null;

    /**
     * Order matters here. The layout must be set before bind can find views, and bind must run
     * before mTitle or initData touch any bound field.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement2);
        ButterKnife.bind(this);
        mTitle.setText("闪赔赔偿协议书");
        initView();
        initData();
    }
    private void initView() {

        mHomeHttp = new HomeHttp(this, this);
        gson = new MyGsonBuilder().createGson();
    }
    /**
     * Set only in onActivityResult after a signature comes back, and nothing resets them. Signing
     * again replaces the picture, but the flag stays true.
     */
    private boolean a_have_signature = false;   //有无A方签名
    private boolean b_have_signature = false;   //有无B方签名
    /**
     * Built once in initData and shared with the upload thread that upDataLoad starts.
     */
    private OSS oss;
    static final String bucket = "p154-prod"; //bucket名
    static final String endpoint = "https://oss-cn-szfinance.aliyuncs.com";//oss地址
    static final String accessKeyId = "YOUR_ACCESS_KEY_ID"; //阿里云accessKeyId
    static final String accessKeySecret = "YOUR_ACCESS_KEY_SECRET";//阿里云accessKeySecret
    /**
     * Builds the OSS client and copies the case details into the text views. Each value goes
     * through TextUtils.isEmpty, which is also true for null, so null and empty values both show
     * as blank text.
     */
    private void initData() {
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(accessKeyId, accessKeySecret);
        ClientConfiguration conf = new ClientConfiguration();
        // Both timeouts are in milliseconds, so 15 * 1000 = 15000 ms.
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        OSSLog.enableLog();
        oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider, conf);
        // getSerializableExtra returns null when the serinfo extra is absent. In that case the
        // views keep their layout text and caseNo stays null. A bean that is present is expected
        // to carry non-null data.
        mAgreementBean = (AgreementBean) getIntent().getSerializableExtra("serinfo");
        if (mAgreementBean != null) {
            caseNo = mAgreementBean.getData().getCaseNo();
            mTvAccidentNumber.setText(TextUtils.isEmpty(caseNo) ? "" : caseNo);
            mTvTime.setText(TextUtils.isEmpty(mAgreementBean.getData().getDamageDate()) ? "" : mAgreementBean.getData().getDamageDate());
            mTvSite.setText(TextUtils.isEmpty(mAgreementBean.getData().getDamagePlace()) ? "" : mAgreementBean.getData().getDamagePlace());
            mTvOutDangerPass.setText(TextUtils.isEmpty(mAgreementBean.getData().getDamagePassby()) ? "" : mAgreementBean.getData().getDamagePassby());
            mTvAccidentSituation.setText(TextUtils.isEmpty(mAgreementBean.getData().getDamageCause()) ? "" : mAgreementBean.getData().getDamageCause());
            // Party A's fields come from the standard car and party B's from thirdCars. Each side
            // is filled only when its object is present, independently of the other.
            if (mAgreementBean.getData().getStandardCar() != null) {
                mTvAPartyName.setText(TextUtils.isEmpty( mAgreementBean.getData().getStandardCar().getDriverName()) ? "": mAgreementBean.getData().getStandardCar().getDriverName() );
                mTvADrivingLicenceOrIdentityCard.setText(TextUtils.isEmpty(mAgreementBean.getData().getStandardCar().getDriverLicenseNum()) ? "": mAgreementBean.getData().getStandardCar().getDriverLicenseNum() );
                mTvALicensePlateNumber.setText(TextUtils.isEmpty(mAgreementBean.getData().getStandardCar().getLicenseNo()) ? "": mAgreementBean.getData().getStandardCar().getLicenseNo() );
                mTvAContactNumber.setText(TextUtils.isEmpty(mAgreementBean.getData().getStandardCar().getContactPhone()) ? "": mAgreementBean.getData().getStandardCar().getContactPhone() );
                mTvAPartyDuty.setText(TextUtils.isEmpty(mAgreementBean.getData().getStandardCar().getDutyPercent()) ? "": mAgreementBean.getData().getStandardCar().getDutyPercent() );
                mTvALossSituation.setText(TextUtils.isEmpty(mAgreementBean.getData().getStandardCar().getLossAmount()) ? "": mAgreementBean.getData().getStandardCar().getLossAmount() );
            }

            if (mAgreementBean.getData().getThirdCars() != null) {
                mTvBPartyName.setText(TextUtils.isEmpty( mAgreementBean.getData().getThirdCars().getDriverName()) ? "": mAgreementBean.getData().getThirdCars().getDriverName() );
                mTvBDrivingLicenceOrIdentityCard.setText(TextUtils.isEmpty(mAgreementBean.getData().getThirdCars().getDriverLicenseNum()) ? "": mAgreementBean.getData().getThirdCars().getDriverLicenseNum() );
                mTvBLicensePlateNumber.setText(TextUtils.isEmpty(mAgreementBean.getData().getThirdCars().getLicenseNo()) ? "": mAgreementBean.getData().getThirdCars().getLicenseNo() );
                mTvBContactNumber.setText(TextUtils.isEmpty(mAgreementBean.getData().getThirdCars().getContactPhone()) ? "": mAgreementBean.getData().getThirdCars().getContactPhone() );
                mTvBPartyDuty.setText(TextUtils.isEmpty(mAgreementBean.getData().getThirdCars().getDutyPercent()) ? "": mAgreementBean.getData().getThirdCars().getDutyPercent() );
                mTvBLossSituation.setText(TextUtils.isEmpty(mAgreementBean.getData().getThirdCars().getLossAmount()) ? "": mAgreementBean.getData().getThirdCars().getLossAmount() );
            }
        }
    }

    /**
     * Both signature buttons open the same signature screen with request code 1050. Only
     * signingPartyA, set before launching, tells the two results apart.
     */
    @OnClick({R.id.personal_ceter_back_iv, R.id.tv_a_party_signature, R.id.tv_b_party_signature, R.id.tv_upload_signature})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.personal_ceter_back_iv:
                finish();
                break;
            case R.id.tv_a_party_signature:
                signingPartyA = true;
                startActivityForResult(new Intent(Agreement2Activity.this, AgreementSignatureActivity.class), 1050);
                break;
            case R.id.tv_b_party_signature:
                signingPartyA = false;
                startActivityForResult(new Intent(Agreement2Activity.this, AgreementSignatureActivity.class), 1050);
                break;
            // The snapshot is taken first so that savePath names the new file before the upload
            // thread reads it. The file is written even when upDataLoad then stops for a missing
            // signature.
            case R.id.tv_upload_signature:
                getScrollViewBitmap(mScrollview);
                upDataLoad();
                break;
        }
    }

    /**
     * Only the result code is checked, so any child activity that returns RESULT_SIGNED counts. A
     * null data intent throws inside the try and is only printed, leaving both flags as they were.
     */
    @Override
    protected void onActivityResult(int reqeustCode, int resultCode, Intent data) {
        if (resultCode == AgreementSignatureActivity.RESULT_SIGNED) {
            try{
            String sigImage = data.getStringExtra("signaturePath");
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inSampleSize 2 halves width and height. For example, a 1000 x 600 signature is
            // decoded as 500 x 300, a quarter of the pixels.
            options.inSampleSize = 2;
            Bitmap bm = BitmapFactory.decodeFile(sigImage, options);
            // signingPartyA still holds the side chosen when the signature screen was opened.
            if (signingPartyA) {
                a_have_signature = true;
                mIvASignature.setImageBitmap(bm);
            } else {
                b_have_signature = true;
                mIvBSignature.setImageBitmap(bm);
            }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * 对ScrollView进行截图，并保存到外部存储
     */
    public Bitmap getScrollViewBitmap(ScrollView scrollView) {
        // The bitmap height is the sum of the children's heights, which is the full content rather
        // than the ScrollView's visible height. A 2400 px child in a 1200 px window gives a 2400
        // px image, and at ARGB_8888's 4 bytes per pixel, 1080 x 2400 needs about 10 MB.
        int h = 0;
        Bitmap bitmap = null;
        // 获取ScrollView实际高度
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
        }
        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h,
                Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        String sign_dir = Environment.getExternalStorageDirectory() + File.separator;
        // The file is named by the current time in milliseconds and saved at the root of external
        // storage. Each tap writes a new file and overwrites savePath.
        savePath = sign_dir + System.currentTimeMillis() + ".png";
        File f = new File(savePath);
        FileOutputStream out = null;
        // If the file cannot be opened, out stays null and nothing is written. savePath still
        // names the path, and the bitmap is still returned.
        try {
            out = new FileOutputStream(f);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (null != out) {
            try {
                // PNG is lossless, so the quality argument 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();
            } catch (IOException e) {
            }
        }
        return bitmap;
    }


    /**
     * Written by getScrollViewBitmap on the main thread and read by the upload thread started
     * right after it.
     */
    private String savePath;
    /**
     * Uploads only when both parties have signed. Either missing flag shows the same message
     * asking both parties to sign and returns before any upload.
     */
    private void upDataLoad() {
        if (!a_have_signature) {
            ToastUtils.showMessage(this, "需双方当事人都签字，请完成签字确认");
            return;
        } else if (!b_have_signature) {
            ToastUtils.showMessage(this, "需双方当事人都签字，请完成签字确认");
            return;
        } else {
            // Each number is 1 to 10. For example, Math.random() of 0.37 gives 4.7, cut to 4, and
            // 0.95 gives 10.5, cut to 10. The suffix is therefore 3 to 6 characters, and with csh
            // and the 14-digit timestamp the name is 20 to 23 characters.
            int n1 = (int) (Math.random() * 10 + 1);
            int n2 = (int) (Math.random() * 10 + 1);
            int n3 = (int) (Math.random() * 10 + 1);
            SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMddhhmmss");
            String date = sDateFormat.format(new java.util.Date());
            final String cshshanpeiImag = "csh" + date + String.valueOf(n1) + String.valueOf(n2) + String.valueOf(n3);
            // asyncPutObject returns at once and reports back on SDK threads, so both callbacks
            // post their UI work through runOnUiThread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // 构造上传请求
                    PutObjectRequest put = new PutObjectRequest(bucket, "cshshanpei/android/" + cshshanpeiImag + ".jpg", savePath);
                    // 异步上传时可以设置进度回调
                    put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                        @Override
                        public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                        }
                    });
                    oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                            Log.e("tag", "上传阿里云成功" + request + "------" + result);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // The URL is built by hand from the same object key as the
                                        // PutObjectRequest above, so the two must change together
                                        // or the server is given a path to an object that was
                                        // never stored.
                                        String cloudUrl = "http://p154-prod.oss-cn-szfinance.aliyuncs.com/cshshanpei/android/" + cshshanpeiImag + ".jpg";
                                        // The action name passed here must match the string that
                                        // handleActionSuccess checks.
                                        mHomeHttp.getProtocolImage("getProtocolImage", caseNo, cloudUrl, cshshanpeiImag + ".jpg");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }

                        @Override
                        public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                            Log.e("tag", "上传阿里云失败");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showMessage(Agreement2Activity.this, "请求异常，请稍后再试!");
                                }
                            });
                            if (clientExcepion != null) {
                                clientExcepion.printStackTrace(); // 本地异常如网络异常等
                            }
                            if (serviceException != null) {
                                LogUtil.e("ErrorCode", serviceException.getErrorCode());
                                LogUtil.e("RequestId", serviceException.getRequestId());
                                LogUtil.e("HostId", serviceException.getHostId());
                                LogUtil.e("RawMessage", serviceException.getRawMessage());
                            }
                        }
                    });
                }
            }).start();
        }
    }

    @Override
    public void handleActionSuccess(String action, Object entry) {
        String s = (String) entry;
        if (action.equals("getProtocolImage")) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                if (jsonObject.getString("message").equals("success")) {
                    showDialog(this, "闪赔协议书已上传成功，如有问题请与查勘员联系");
                } else {
                    ToastUtils.showMessage(this, TextUtils.isEmpty(jsonObject.getString("data")) ? "请求异常，请稍后再试!" : jsonObject.getString("data"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
     /**
      * Shows a centred dialog with the given text, and its button closes the calling activity. It
      * returns right after show, so code after the call keeps running while the dialog is open.
      */
     public static void showDialog(final  Activity context, String str){
         LayoutInflater layoutInflater = (LayoutInflater) context
                 .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
         View  popView = layoutInflater.inflate(R.layout.dialog_circle_layout, null);
         TextView texttv=(TextView) popView.findViewById(R.id.dialog_info_text);
         TextView insuretv=(TextView)popView.findViewById(R.id.dialog_insure_tv);
         final Dialog dialog = DialogShow.showDialog(context,popView, Gravity.CENTER);
         texttv.setText(str);
         insuretv.setText("好的,我知道了");
         insuretv.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 // The activity is finished before the dialog is cancelled, so confirming closes
                 // this agreement screen.
                 context.finish();
                 dialog.cancel();
             }
         });
         dialog.show();
    }
}
