package com.calvolia.mscapp.carlife.newpackage.ui.suiping;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.newpackage.OpenScreens;
import com.calvolia.mscapp.carlife.newpackage.view.CommonX5WebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.concurrent.TimeUnit;

import backend.Backend;
import backend.NewpackageRoutes;

/** The screen-crack photo: the front camera shoots the screen with a random code, the photo goes to the object storage and back to the page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SuipingActivity6Test {

    @Rule
    public final OpenScreens screens = new OpenScreens();

    private CommonX5WebViewActivity page;
    private WebView web;
    private ShadowActivity.IntentForResult opened;

    /** The crack-insurance page asks for the camera; the photo screen opens on a phone whose storage is in the given state. */
    private SuipingActivity6 openShot(String storage) {
        freshBackend();
        page = screens.open(CommonX5WebViewActivity.class, new Intent()
                .putExtra("url", "http://h5.example/suiping/index.html").putExtra("title", "碎屏险"));
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        web = (WebView) ((ViewGroup) page.findViewById(R.id.webView1)).getChildAt(0);
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://h5.example/suiping/0penCamera?flag=zhongbao");
        opened = shadowOf(page).getNextStartedActivityForResult();
        ShadowEnvironment.setExternalStorageState(storage);
        return screens.open(SuipingActivity6.class, opened.intent);
    }

    /** The preview surface comes up and the 5 s countdown ends in a focus request; gives the camera. */
    private static Camera countDown(SuipingActivity6 shot) throws Exception {
        SurfaceView surface = (SurfaceView) shot.findViewById(R.id.surfaceView);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback c : holder.getCallbacks()) {
            c.surfaceCreated(holder);
        }
        holder.emitSurfaceChanged(0, 480, 640);
        Camera camera = camera(shot);
        assertTrue(shadowOf(camera).isPreviewing());
        ShadowLooper.idleMainLooper(6500, TimeUnit.MILLISECONDS);
        assertTrue(shadowOf(camera).hasRequestedAutoFocus());
        return camera;
    }

    private static Camera camera(SuipingActivity6 shot) throws Exception {
        java.lang.reflect.Field opened6 = SuipingActivity6.class.getDeclaredField("mCamera");
        opened6.setAccessible(true);
        return (Camera) opened6.get(shot);
    }

    /** The camera focuses and hands over its JPEG. */
    private static void shoot(SuipingActivity6 shot, Camera camera) {
        shadowOf(camera).invokeAutoFocusCallback(true, camera);
        Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        shot.pictureCallback.onPictureTaken(jpeg.toByteArray(), camera);
    }

    @Test
    public void thePhotoWithItsCodeIsUploadedAndHandedToThePage() throws Exception {
        final SuipingActivity6 shot = openShot(Environment.MEDIA_MOUNTED); // a phone with its storage
        String shown = ((TextView) shot.findViewById(R.id.tv_random_num)).getText().toString();
        assertTrue(shown, shown.matches("随机码:\\d{4}"));
        assertEquals(Camera.CameraInfo.CAMERA_FACING_FRONT, ShadowCamera.getLastOpenedCameraId());

        // this front camera previews larger than it takes photos
        Camera.Parameters sizes = camera(shot).getParameters();
        sizes.set("preview-size-values", sizes.get("preview-size-values") + ",1920x1080");
        Camera camera = countDown(shot);
        Camera.Size taken = camera.getParameters().getPictureSize();
        assertTrue(taken.width + "x" + taken.height, camera.getParameters().getSupportedPictureSizes().contains(taken));
        shoot(shot, camera);
        waitUntil("uploaded", shot::isFinishing);

        assertEquals(1002, shadowOf(shot).getResultCode());
        Intent result = shadowOf(shot).getResultIntent();
        String code = shown.substring("随机码:".length());
        assertEquals(code, result.getStringExtra("random_num"));
        String picUrl = result.getStringExtra("picUrl");
        assertTrue(picUrl, picUrl.startsWith("http://p158-prod.oss-cn-szfinance.aliyuncs.com/suipingxian_android/"));
        assertTrue(Backend.state().of(NewpackageRoutes.Np.class).objects.containsKey(picUrl.substring("http://".length())));

        shadowOf(page).receiveResult(opened.intent, 1002, result);
        String script = shadowOf(web).getLastLoadedUrl();
        assertTrue(script, script.startsWith("javascript:end_Camera('手机类型,android;"));
        assertTrue(script, script.endsWith("验证码," + code + ";图片URL," + picUrl + ";')"));
    }

    @Test
    public void withoutExternalStorageThePhotoIsStillUploaded() throws Exception {
        SuipingActivity6 shot = openShot(Environment.MEDIA_UNMOUNTED);
        shoot(shot, countDown(shot));
        waitUntil("uploaded", shot::isFinishing);
        assertEquals(1002, shadowOf(shot).getResultCode());
    }

    @Test
    public void aPhotoThatCannotBeWrittenIsToldAndShotAgain() throws Exception {
        SuipingActivity6 shot = openShot(Environment.MEDIA_MOUNTED);
        File folder = new File(Environment.getExternalStorageDirectory(), "carlife");
        for (File f : folder.listFiles()) {
            f.delete();
        }
        assertTrue(folder.delete()); // the photo folder is gone
        shoot(shot, countDown(shot));
        waitUntil("told", () -> "拍照失败,2秒后重新开始倒计时拍照".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // 2 s on the camera opens again and previews on the surface that is still there
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertTrue(camera(shot) != null && shadowOf(camera(shot)).isPreviewing());
    }
}
