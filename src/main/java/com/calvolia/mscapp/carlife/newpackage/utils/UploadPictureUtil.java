/*
 * Uploads a local image file to an OSS bucket and reports the result through an EventBus
 * UploadEvent instead of a return value. The constructor builds one OSS client per instance, and
 * every upPicToAli call on that instance reuses it. Each upload builds a timestamped object key
 * under the module folder and can show a loading dialog. The completion callback then closes the
 * dialog, stores the public URL or "" in path, and posts the event. getPath reflects only the most
 * recently completed upload, and it is null before any upload has finished.
 */
package com.calvolia.mscapp.carlife.newpackage.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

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
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.newpackage.utils.eventbus.UploadEvent;
import com.calvolia.mscapp.carlife.utils.LogUtil;

import org.greenrobot.eventbus.EventBus;

public class UploadPictureUtil {
    private final String bucket = "p158-prod";
    private final String accessKeyId = "YOUR_ACCESS_KEY_ID";
    private final String accessKeySecret = "YOUR_ACCESS_KEY_SECRET";
    private final String endpoint = "https://oss-cn-szfinance.aliyuncs.com";
    /**
     * Set only in the completion callbacks: the object URL after success, "" after failure.
     */
    private String path;

    public String getPath() {
        return path;
    }

    private String objectKey;
    private OSS oss;
    private String module = "";
    private Context context;
    /**
     * When true, the stored context is cast to Activity for the loading dialog, so it must then be
     * an Activity.
     */
    private boolean flag;

    public UploadPictureUtil(String module, Context mContext, boolean isShowDialog) {
        this.module = module;
        this.context = mContext;
        this.flag = isShowDialog;
        // The client is built in the constructor, so it is ready before the first upload.
        initOss(mContext);
    }

    private void initOss(Context mContext) {
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(
                accessKeyId, accessKeySecret);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        // This turns on the SDK's own logging, separate from this instance's settings.
        OSSLog.enableLog();
        oss = new OSSClient(mContext, endpoint, credentialProvider, conf);
    }

    public void upPicToAli(String path) {
        // The key is the module, "/android/", the current milliseconds and ".png", whatever the
        // file's actual type.
        objectKey = module + "/android/" + System.currentTimeMillis() + ".png";
        PutObjectRequest put = new PutObjectRequest(bucket, objectKey, path);
        if (flag) {
            DialogUtils.createLoadingDialog((Activity) context, "正在上传");
        }
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                LogUtil.d("PutObject : " + request, "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        // asyncPutObject returns at once; the outcome arrives only through one of the two
        // callbacks below.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.e("tag", "request : " + request.getBucketName() + " ---- ");
                Log.e("tag", "request : " + request.getObjectKey() + " ---- ");
                Log.e("tag", "request : " + request.getUploadFilePath() + " ---- ");
                Log.e("tag", "结果 result:  : " + result.getETag() + " ---- ");
                Log.e("tag", "request : " + result.getRequestId() + " ---- ");
                Log.e("tag", "request : " + result.getServerCallbackReturnBody());
                Log.d("PutObject", "UploadSuccess");
                // The dialog is closed on success and on failure, so a shown dialog does not
                // remain open.
                if (flag) {
                    DialogUtils.closeLoadingDialog((Activity) context);
                }
                // The public URL joins the bucket, the region host and the key, for example module
                // "car" gives a URL ending in "/car/android/1234567890123.png".
                UploadPictureUtil.this.path = "http://" + bucket + ".oss-cn-szfinance.aliyuncs.com" + "/" + objectKey;
                EventBus.getDefault().post(new UploadEvent(true, UploadPictureUtil.this.path));
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    LogUtil.e("ErrorCode", serviceException.getErrorCode());
                    LogUtil.e("RequestId", serviceException.getRequestId());
                    LogUtil.e("HostId", serviceException.getHostId());
                    LogUtil.e("RawMessage", serviceException.getRawMessage());
                }
                if (flag) {
                    DialogUtils.closeLoadingDialog((Activity) context);
                }
                // Resetting to "" keeps getPath from returning an earlier upload's URL after this
                // failure.
                UploadPictureUtil.this.path = "";
                // Subscribers tell the outcome apart by the boolean; on failure the path carried
                // is "".
                EventBus.getDefault().post(new UploadEvent(false, UploadPictureUtil.this.path));
            }
        });
    }
}
