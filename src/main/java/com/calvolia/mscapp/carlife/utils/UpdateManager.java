/*
 * Downloads an APK update while showing a progress dialog, then launches the system installer only
 * if the file's signatures match the installed app's. Control runs from showDownloadDialog through
 * fileDownload to updateLoad, whose callback fills the progress views. On success the callback
 * calls rootPermissionToInstall, which runs the signature check. When both URLs are set, failures
 * retry after five seconds, switching between the two URLs. After six retries the browser opens a
 * download page and the activity finishes. down_url, mRetryTimes, fileName and cropIconDir are
 * shared across retries. The context must be an Activity, and showDownloadDialog must run first
 * because the progress callback and the failure paths use its views.
 */
package com.calvolia.mscapp.carlife.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.baseutil.SharePreferenceUtil;
import com.lidroid.xutils.http.HttpHandler;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.GetRequest;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import okhttp3.Call;
import okhttp3.Response;

public class UpdateManager {

    private Context mContext;
    private boolean cancelUpdate = false;
    private SharePreferenceUtil sharePreferenceUtil;
    private int progress;
    private int progessCount = 0;
    private HttpHandler<File> XutilsHandler;
    private Handler mHandler;
    private int mRetryTimes;

    private static final int DOWNLOAD = 1;
    private static final int DOWNLOAD_FINISH = 2;
    private ProgressBar mProgress;
    private Dialog mDownloadDialog;


    private TextView mProgssCount;
    private String mSavePath;
    private String apk_url;
    private String apk_url2;

    /**
     * The name is recreated on each attempt. It serves both as the saved file name and as the
     * request tag used to cancel that attempt.
     */
    private String fileName = "car" + System.currentTimeMillis() + ".apk";

    private boolean isDownloading = false;
    private int mInt = 0;
    private File cropIconDir;

    /**
     * With one URL, apk_url and apk_url2 stay null, so a download error ends at once without
     * retries.
     */
    public UpdateManager(Context context, String apk_url) {
        mContext = context;
        this.down_url = apk_url;
        preferenceUtil = PreferenceUtil.getInstance(mContext);
        sharePreferenceUtil = SharePreferenceUtil.getInstance(context);
    }

    /**
     * The download starts from url1; url2 is only used as the alternate on retry.
     */
    public UpdateManager(Context context, String url1, String url2) {
        mContext = context;
        this.apk_url = url1;
        this.apk_url2 = url2;
        down_url = url1;
        preferenceUtil = PreferenceUtil.getInstance(mContext);
        sharePreferenceUtil = SharePreferenceUtil.getInstance(context);
    }

    /**
     * 显示下载dialog
     */


    public void showDownloadDialog() {
        // Touches outside and the back key are disabled, so the dialog closes only through this
        // class.
        mDownloadDialog = new Dialog(mContext, R.style.Theme_dialog);

        mDownloadDialog.setContentView(R.layout.dialog_updata_progess);
        mDownloadDialog.setCanceledOnTouchOutside(false);
        mDownloadDialog.setCancelable(false);
        //按对话框以外的地方不起作用。按返回键也不起作用
        mDownloadDialog.show();
        Window dialogWindow = mDownloadDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        // The dialog is 5/6 of the screen width, using integer math; on a 1080-pixel screen that
        // is 900. The cast requires an Activity context.
        lp.width = 5 * ((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth() / 6;
        dialogWindow.setAttributes(lp);
        mProgress = (ProgressBar) mDownloadDialog.findViewById(R.id.honor_progess);
        mProgress.setProgress(0);

        TextView title = (TextView) mDownloadDialog.findViewById(R.id.title);
        title.setText("正在更新");
        mProgssCount = (TextView) mDownloadDialog.findViewById(R.id.dialog_count);

        fileDownload();
    }

    private String down_url;
    PreferenceUtil preferenceUtil = null;

    public void fileDownload() {
        // Each fresh download resets the retry budget; retries go straight to updateLoad and keep
        // the count.
        mRetryTimes = 0;
        try {
            // If storage is not mounted and cropIconDir was never set, getPath in updateLoad
            // throws inside its try. That catch dismisses the dialog and shows the failure toast.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {

                File sdCardDir = Environment.getExternalStorageDirectory();//获取SDCard目录

                String cropIconDirPath = "/carlife";
                cropIconDir = new File(sdCardDir, cropIconDirPath);
                if (!cropIconDir.exists()) {
                    cropIconDir.mkdirs();
                }

            }
            updateLoad();

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void updateLoad() {

        try {
            Log.e("tag", "动态下载连接 : "+down_url);
            // A new timestamped name for each attempt means a retry writes a different file and
            // uses a different tag.
            fileName = "car" + System.currentTimeMillis() + ".apk";
            GetRequest request = (GetRequest) OkGo.get(down_url)
                    .tag(fileName);
            request.execute(new FileCallback(cropIconDir.getPath(), fileName) {
                @Override
                public void onBefore(BaseRequest request) {

                }

                @Override
                public void onSuccess(File file, Call call, Response response) {
                    final String filePath = file.getAbsolutePath();
                    Log.e("文件下载路径", filePath);
                    rootPermissionToInstall(filePath, file);
                }

                @Override
                public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                    // progress is a 0–1 fraction shown as a percent with two decimals. For
                    // example, 0.123456 gives round(1234.56) = 1235, shown as 12.35%, and the bar
                    // is set to 12.
                    mProgssCount.setText(Math.round(progress * 100 * 100) * 1.0f / 100 + "%");
                    mProgress.setMax(100);
                    mProgress.setProgress((int) (progress * 100));
                }

                @Override
                public void onError(Call call, @Nullable Response response, @Nullable Exception e) {
                    super.onError(call, response, e);
                    // Retrying needs both URLs; otherwise the failure ends the update here.
                    if (TextUtils.isEmpty(apk_url) || TextUtils.isEmpty(apk_url2)) {
                        if (mDownloadDialog != null) {
                            mDownloadDialog.dismiss();
                        }
                        ToastUtils.showMessage(mContext, "下载失败，请稍后重试");
                        return;
                    }
                    // Errors seen while the count is 0–5 each schedule a retry, giving the first
                    // attempt plus six retries. The next error goes to the browser fallback.
                    if (mRetryTimes < 6) {
                        if (down_url.equals(apk_url)) {
                            down_url = apk_url2;
                        } else {
                            down_url = apk_url;
                        }
                        // The failed attempt is cancelled by its tag before a new name and request
                        // replace it.
                        OkGo.getInstance().cancelTag(fileName);
                        if (mHandler == null) {
                            mHandler = new Handler();
                        }
                        // After five seconds the count goes up and the toast shows it, so the
                        // first retry says attempt 1.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                updateLoad();
                                mRetryTimes++;
                                ToastUtils.showMessage(mContext, "网络开小差了，正在尝试第" + mRetryTimes + "次重新下载");
                            }
                        }, 5000);

                    } else {
                        if (mHandler == null) {
                            mHandler = new Handler();
                        }
                        // The fallback shows a toast at one second. At two seconds it closes the
                        // dialog, opens the download page in a browser and finishes the activity.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showMessage(mContext, "请尝试在浏览器中下载");
                            }
                        }, 1000);

                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mDownloadDialog.dismiss();
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                Uri content_url = Uri.parse("http://apps.example:8081/downloadCar/download.html");
                                intent.setData(content_url);
                                mContext.startActivity(intent);
                                Activity activity = (Activity) mContext;
                                activity.finish();
                            }
                        }, 2000);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (mDownloadDialog != null) {
                mDownloadDialog.dismiss();
            }
            ToastUtils.showMessage(mContext, "下载失败，请稍后重试");
        }
    }

    /**
     * @param pFilePath
     * @param pFile
     * @Description 安装应用，
     */
    public void rootPermissionToInstall(String pFilePath, File pFile) {
        try {
            // The dialog is closed before the check, so it is gone whether or not installation
            // proceeds.
            mDownloadDialog.dismiss();
            // A file that fails the check is deleted, and the user is asked to download again.
            if (!isSignedLikeInstalledApp(pFilePath)) {
                pFile.delete();
                ToastUtils.showMessage(mContext, "安装包校验失败，请重新下载");
                return;
            }
            preferenceUtil.setBoolean("isShow", false);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // 由于没有在Activity环境下启动Activity,设置下面的标签
            if (Build.VERSION.SDK_INT <= 23) {
                intent.setDataAndType(Uri.parse("file://" + pFilePath),
                        "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else {
                // setFlags first, then addFlags, so the read grant and the new-task flag are both
                // kept.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri contentUri = FileProvider.getUriForFile(mContext, "com.calvolia.mscapp.SIGFFCNFN.fileprovider", pFile);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns true only when the archive parses, belongs to this app's package, and has the same
     * set of signatures as the installed app. Comparing sets ignores order and duplicates, and any
     * exception gives false.
     */
    private boolean isSignedLikeInstalledApp(String apkPath) {
        try {
            PackageManager pm = mContext.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !mContext.getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed == null || installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
