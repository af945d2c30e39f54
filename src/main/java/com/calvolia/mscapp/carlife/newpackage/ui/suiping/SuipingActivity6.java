/*
 * Runs a timed selfie capture tied to a random four-digit code, then uploads the photo to OSS and
 * returns its URL. onCreate picks the code, chooses a save directory and builds the OSS client.
 * onResume opens the front camera, and the surface callbacks start the preview and a countdown.
 * When the countdown ends, the code autofocuses and shoots; the picture callback rotates the
 * photo, shows it and hands it to a worker thread. That thread saves the photo to a file and
 * uploads it, and success returns a result and closes the screen. mCamera, mSurfaceExists and
 * countDownTimer are shared by the lifecycle methods, the callbacks and the failure path, which
 * releases the camera and reopens it after 2 seconds.
 */
package com.calvolia.mscapp.carlife.newpackage.ui.suiping;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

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
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.utils.LogUtil;
import com.calvolia.mscapp.carlife.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Random;

/**
 * 随机密码拍摄
 */

public class SuipingActivity6 extends AppCompatActivity {
    @Bind(R.id.surfaceView)
    SurfaceView mSurfaceView;
    @Bind(R.id.tv_random_num)
    TextView mTvRandomNum;
    @Bind(R.id.tv_seconds)
    TextView mTvSeconds;
    @Bind(R.id.rl_count_down)
    RelativeLayout mRlCountDown;
    @Bind(R.id.iv_result)
    ImageView mIvResult;
    @Bind(R.id.rl_result)
    RelativeLayout mRlResult;

    @Bind(R.id.rl_all)
    RelativeLayout mRlAll;

    /**
     * Folder for saved photos: carlife under external storage when it is mounted, otherwise the
     * app's internal files directory.
     */
    private File cropIconDir;
    private Camera mCamera;
    private SurfaceHolder mSurfaceHolder;
    private SurfaceHolder.Callback mSurfaceCallback;
    /**
     * True between surfaceCreated and surfaceDestroyed. initCamera reads it to decide whether it
     * must replay the surface callbacks itself.
     */
    private boolean mSurfaceExists;

    /**
     * Four-digit code shown on screen and returned with the photo URL as the random_num extra.
     */
    private String mRandom_num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suiping);
        ButterKnife.bind(this);
        // Sets up only the code and the directory. The camera is opened later, in onResume.
        initView();
        initOss();

    }

    /**
     * Bucket name used both for the upload request and for building the returned URL, so both
     * places agree on where the photo lives.
     */
    String p154_prod = "p158-prod";

    private  static final String endpoint = "https://oss-cn-szfinance.aliyuncs.com";
    private  static final String accessKeyId = "YOUR_ACCESS_KEY_ID";
    private static final String accessKeySecret = "YOUR_ACCESS_KEY_SECRET";

    private OSS oss;

    /**
     * Builds the client from a plain key and secret provider. Connections and sockets time out
     * after 15 s, at most 5 requests run at once, and a failed request is retried up to 2 times.
     * oss must exist before upPicToAli runs, which holds because uploads only follow a photo taken
     * after onCreate.
     */
    private void initOss() {
        OSSCredentialProvider credentialProvider;
        credentialProvider = new OSSPlainTextAKSKCredentialProvider(accessKeyId, accessKeySecret);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试2次
        OSSLog.enableLog();
        oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider, conf);
    }


    private void initView() {
        initRandomNum();

        // The mkdirs result is not checked, so a failed folder creation only shows up later as a
        // write error in savePic.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File path = Environment.getExternalStorageDirectory();
            String rootdir = "/carlife";
            cropIconDir = new File(path, rootdir);
            if (!cropIconDir.exists()) // 判断文件目录是否存在
            {
                cropIconDir.mkdirs();
            }
        } else {
            cropIconDir = getFilesDir(); // 无外部存储时存到应用内部目录
        }

    }


    /**
     * nextInt(10000) gives 0 to 9999, and the loop left-pads the value to four digits. For
     * example, 42 becomes "42", which has length 2, so padding is 2 and the code becomes "0042".
     * 9999 needs no padding.
     */
    private void initRandomNum() {
        Random random = new Random();
        int i = random.nextInt(10000);
        mRandom_num = "";
        mRandom_num += i;
        if (mRandom_num.length() != 4) {
            int padding = 4 - mRandom_num.length();
            for (int j = 0; j < padding; j++) {
                mRandom_num = "0" + mRandom_num;
            }
        }
        mTvRandomNum.setText("随机码:" + mRandom_num);
    }

    /**
     * The camera is reopened on each resume because onPause releases it through finishCamera.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initCamera();
    }

    private void initCamera() {
        mCamera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);//1:前置   0:后置
        mRlCountDown.setVisibility(View.VISIBLE);
        mSurfaceView.setVisibility(View.VISIBLE);
        mTvRandomNum.setVisibility(View.VISIBLE);
        // The holder calls back only on real surface events. On later resumes the surface may
        // still be there, so the created and changed callbacks are replayed by hand to attach and
        // restart the newly opened camera. If the surface is gone, the holder calls back itself
        // once it is recreated.
        if (mSurfaceCallback != null) {// 回调只加一次; surface还在时不会再回调, 直接开始预览
            if (mSurfaceExists) {
                mSurfaceCallback.surfaceCreated(mSurfaceHolder);
                mSurfaceCallback.surfaceChanged(mSurfaceHolder, PixelFormat.UNKNOWN, mSurfaceView.getWidth(), mSurfaceView.getHeight());
            }
            return;
        }
        mSurfaceHolder = mSurfaceView.getHolder();
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        mSurfaceHolder.addCallback(mSurfaceCallback = new SurfaceHolder.Callback() {
            //surface创建时执行; 相机重开而surface还在时由initCamera调用
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {

                // Set before the null checks, so the flag follows the surface even when no camera
                // is open.
                mSurfaceExists = true;
                try {
                    if (mCamera == null) {
                        return;
                    }
                    if (mSurfaceHolder == null) {
                        return;
                    }
                    mCamera.setPreviewDisplay(mSurfaceHolder);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int width, int height) {
                //当预览大小改变时会执行
                if (mCamera == null) {
                    return;
                }
                // Parameters are applied before startPreview. The countdown restarts every time
                // this callback fires, including the replay from each resume.
                setCameraAndDisplay();//设置相机和surface的展示
                mCamera.startPreview();
                countDownTimer.start();//相机预览后开始5秒倒计时
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                //当退出预览时执行
                mSurfaceExists = false;
                if (mCamera != null) {
                    mCamera.stopPreview();
                    mCamera.release();
                    mCamera = null;
                }
            }
        });
    }

    /**
     * 自定义的相机参数设置
     */
    public void setCameraAndDisplay() {
        // Expects mCamera to be open; the only caller, surfaceChanged, checks for null first.
        android.hardware.Camera.Parameters parameters = mCamera.getParameters();
        parameters.setPictureFormat(PixelFormat.JPEG); // 设置图片格式
        // Preview and picture sizes both go through getBestSupportedSize, so each becomes the
        // largest size the camera lists.
        Camera.Size bestSize = getBestSupportedSize(parameters.getSupportedPreviewSizes(), mSurfaceView.getHeight(), mSurfaceView.getWidth());
        parameters.setPreviewSize(bestSize.width, bestSize.height);// 设置预览大小
        Camera.Size pictureSize = getBestSupportedSize(parameters.getSupportedPictureSizes(), mSurfaceView.getHeight(), mSurfaceView.getWidth());
        parameters.setPictureSize(pictureSize.width, pictureSize.height); // 设置保存的图片尺寸
        parameters.setJpegQuality(100); // 设置照片质量
        if (parameters.getSupportedFocusModes().contains(
                android.hardware.Camera.Parameters.FOCUS_MODE_AUTO)) {// 自动对焦模式
            parameters.setFocusMode(android.hardware.Camera.Parameters.FOCUS_MODE_AUTO);
        }
        // Checked after the auto mode, so continuous picture focus wins when the camera supports
        // both.
        if (parameters.getSupportedFocusModes().contains(
                Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {//如果相机支持图片模式的自动对焦
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        // Any orientation other than landscape (value 2) counts as portrait. In that case the
        // preview and the saved picture are both rotated 90 degrees.
        if (this.getResources().getConfiguration().orientation != 2) {
            parameters.set("orientation", "portrait");
            parameters.set("rotation", 90); // 镜头角度转90度（默认摄像头是横拍）
            mCamera.setDisplayOrientation(90);
        }

        mCamera.setParameters(parameters);
    }

    /**
     * Returns the entry with the largest width times height, and the earlier one wins a tie. For
     * example, 1280x720 (921600) and 1920x1080 (2073600) give 1920x1080. The list must be
     * non-empty, or get(0) throws.
     */
    private Camera.Size getBestSupportedSize(List<Camera.Size> sizes, int width, int height) {
        Camera.Size bestSize = sizes.get(0);
        int largestArea = bestSize.width * bestSize.height;
        for (Camera.Size s : sizes) {
            int area = s.width * s.height;
            if (area > largestArea) {
                bestSize = s;
                largestArea = area;
            }
        }
        return bestSize;
    }

    // 拍照回调
    Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            //为了拍照后，拿到图片，可以通过将byte进行转化，得到bitmap
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);//第二个参数为开始读取的偏移位置  第三个参数为读取长度 则是全部读取
            // A failed decode releases the camera and retries after 2 s. The second finishCamera
            // inside the delayed task releases any camera that a resume opened in the meantime, so
            // initCamera does not open a camera over one still held.
            if (bitmap == null) {
                finishCamera();
                ToastUtils.showMessage(SuipingActivity6.this, "拍照失败,2秒后重新开始倒计时拍照");
                new Handler(getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finishCamera();
                        initCamera();
                    }
                }, 2000);
                return;
            }

            // 把当前图片旋转180度
            Matrix matrix = new Matrix();
            // The whole photo is turned 180 degrees before it is shown and saved.
            matrix.setRotate(180);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

            if (bitmap==null){
                return;
            }
            if (mIvResult == null) {//有可能还没加载完呢，去拿了图片
                return;
            }
            // Goes on only while the result panel is GONE; otherwise the new photo is dropped.
            if (mRlResult.getVisibility() != View.GONE) {
                return;
            }
            // The preview is frozen before the surface is hidden, so the captured image is what
            // remains visible.
            mCamera.stopPreview();//停止预览

            mSurfaceView.setVisibility(View.GONE);//为了看到image,隐藏掉surfaceView
            mIvResult.setImageBitmap(bitmap);
            mTvRandomNum.setVisibility(View.GONE);
            // The loading dialog stays open until the upload succeeds or uploadFailed closes it.
            DialogUtils.createLoadingDialog(SuipingActivity6.this, "正在上传");
            final Bitmap finalBitmap = bitmap;
            // Encoding and writing the file happen off the main thread. The file name is the
            // current time in milliseconds.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String finalFilePath = cropIconDir.getPath() + "/" + System.currentTimeMillis() + ".jpg";
                    savePic(finalBitmap, finalFilePath);
                }
            }).start();
        }
    };

    /**
     * Runs on the worker thread. It writes b as PNG and, only after the stream is flushed and
     * closed, passes the path to upPicToAli. Any exception, including one while opening the file,
     * posts uploadFailed to the UI thread.
     */
    public void savePic(Bitmap b, String strFileName) {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(strFileName);
            if (null != fos) {
                b.compress(Bitmap.CompressFormat.PNG, 90, fos);//bitmap 格式化为 流
                fos.flush();
                fos.close();
                upPicToAli(strFileName);
            }
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(uploadFailed);// savePic在子线程
        }
    }

    /**
     * 保存或上传照片失败: 在UI线程关闭加载框、释放相机并提示, 2秒后重新初始化相机
     */
    private final Runnable uploadFailed = new Runnable() {
        @Override
        public void run() {
            DialogUtils.closeLoadingDialog(SuipingActivity6.this);
            finishCamera();
            ToastUtils.showMessage(SuipingActivity6.this, "拍照失败,2秒后重新开始倒计时拍照");
            new Handler(getMainLooper()).postDelayed(new Runnable() {//2秒后重新初始化相机
                @Override
                public void run() {
                    // Releases any camera opened during the 2 s wait before initCamera opens a new
                    // one.
                    finishCamera();
                    initCamera();
                }
            }, 2000);
        }
    };

    /**
     * Does nothing when the camera has already been released. Otherwise the shot is taken in the
     * autofocus callback.
     */
    private void takePhoto() {
        if (mCamera == null) {
            return;
        }
        mCamera.autoFocus(autoFocusCallback);
    }

    Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            try {
                // takePicture is tried up to three times, whether or not focus succeeded. After
                // the third failure the same release, message and 2 s reopen as the other failure
                // paths follow.
                camera.takePicture(null, null, null, pictureCallback); // 依次为快门回调、原始数据、预览数据和JPEG数据回调
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    camera.takePicture(null, null, null, pictureCallback);
                } catch (Exception e1) {
                    e1.printStackTrace();
                    try {
                        camera.takePicture(null, null, null, pictureCallback);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        finishCamera();
                        ToastUtils.showMessage(SuipingActivity6.this, "拍照失败,2秒后重新开始倒计时拍照");
                        new Handler(getMainLooper()).postDelayed(new Runnable() {//2秒后重新初始化相机
                            @Override
                            public void run() {
                                finishCamera();
                                initCamera();
                            }
                        }, 2000);
                    }
                }
            }
        }
    };
    /**
     * Runs 5500 ms with 1000 ms ticks, and each tick shows the whole seconds left. For example,
     * the first tick at about 5500 ms shows 5500/1000 = 5.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(5500, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mTvSeconds.setText(millisUntilFinished / 1000 + "");
        }

        @Override
        public void onFinish() {
            mRlCountDown.setVisibility(View.GONE);
            // The shot is taken 500 ms after the countdown panel is hidden. The Handler uses the
            // looper of the thread running onFinish.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    takePhoto();
                }
            }, 500);
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing the camera here frees it for other apps while the screen is in the background;
        // onResume opens it again.
        finishCamera();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finishCamera();
    }

    /**
     * Can be called repeatedly, because once mCamera is null the release is skipped. It also
     * cancels the countdown so no pending shot fires.
     */
    private void finishCamera() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Starts one more thread that queues an asynchronous upload. The object key is
     * suipingxian_android/ followed by a millisecond timestamp and .jpg, and progress is only
     * logged.
     */
    private void upPicToAli(final String filePath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // This timestamp is taken separately from the local file name's, so the two names
                // can differ.
                final String picName = "suipingxian_android/" + System.currentTimeMillis() + ".jpg";
                PutObjectRequest put = new PutObjectRequest(p154_prod, picName, filePath);

                put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                    @Override
                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                        LogUtil.d("PutObject : " + request, "currentSize: " + currentSize + " totalSize: " + totalSize);
                    }
                });
                oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        DialogUtils.closeLoadingDialog(SuipingActivity6.this);
                        Log.e("tag", "request : " + request.getBucketName() + " ---- ");
                        Log.e("tag", "request : " + request.getObjectKey() + " ---- ");
                        Log.e("tag", "request : " + request.getUploadFilePath() + " ---- ");
                        Log.e("tag", "结果 result:  : " + result.getETag() + " ---- ");
                        Log.e("tag", "request : " + result.getRequestId() + " ---- ");
                        Log.e("tag", "request : " + result.getServerCallbackReturnBody());

                        Log.d("PutObject", "UploadSuccess");
                        // The URL is built from the bucket, the endpoint's region host and the
                        // object key, so it must stay in step with the endpoint and bucket
                        // settings.
                        String PicUrl = "http://" + p154_prod + ".oss-cn-szfinance.aliyuncs.com/" + picName;
                        Intent intent = new Intent();
                        intent.putExtra("picUrl", PicUrl);
                        intent.putExtra("random_num", mRandom_num);
                        // Result code 1002 carries picUrl and random_num back to the caller before
                        // the screen closes.
                        setResult(1002, intent);
                        finish();

                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                        // Any failure runs the same recovery as a save error: close the dialog,
                        // release the camera, and reopen it after 2 s.
                        runOnUiThread(uploadFailed);// 上传回调在子线程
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
                    }
                });
            }
        }).start();

    }


}
