package com.pelderio.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.pelderio.library.config.AudioController;
import com.pelderio.video.R;
import com.pelderio.video.dock.ClaimCall;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowCamera;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Map;

import javax.imageio.ImageIO;

import videoserver.VideoServer;

/** The call screen against the video server stand-in, opened by the claims hub's one-tap claim. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land", shadows = {UI_VideoTest.ShootingCamera.class, UI_VideoTest.JpegYuvImage.class})
public class UI_VideoTest {
    private static final String PHONE = "13900000002";

    /** The camera driver: takePicture hands over the picture the test gives it. */
    @Implements(Camera.class)
    public static class ShootingCamera extends ShadowCamera {
        static byte[] picture;

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            shutter.onShutter();
            jpeg.onPictureTaken(picture, UI_Video.camera);
        }
    }

    /** The JPEG encoder of the platform (native code): the luminance plane as a grey JPEG. */
    @Implements(YuvImage.class)
    public static class JpegYuvImage {
        @RealObject
        private YuvImage real;

        @Implementation
        protected boolean compressToJpeg(Rect rectangle, int quality, OutputStream stream) throws IOException {
            BufferedImage grey = new BufferedImage(real.getWidth(), real.getHeight(), BufferedImage.TYPE_BYTE_GRAY);
            grey.getRaster().setDataElements(0, 0, real.getWidth(), real.getHeight(), real.getYuvData());
            return ImageIO.write(grey, "jpg", stream);
        }
    }

    private ClaimCall call;
    private VideoServer server;
    private ActivityController<UI_Video> controller;
    private UI_Video screen;
    private SurfaceHolder holder;

    @Before
    public void setUp() throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        Activity hub = Robolectric.buildActivity(Activity.class).setup().get();
        call = new ClaimCall(hub);
        server = call.server;
        controller = Robolectric.buildActivity(UI_Video.class, call.start(hub, PHONE)).setup();
        screen = controller.get();
        SurfaceView surface = screen.findViewById(R.id.videoView);
        holder = surface.getHolder();
        for (SurfaceHolder.Callback cb : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            cb.surfaceCreated(holder);
            cb.surfaceChanged(holder, 0, 640, 480);
        }
    }

    /** A command from the claims centre, once the phone's message link is up. */
    private void centreSends(int type, int code, String text) {
        ClaimCall.await(() -> server.received.stream().anyMatch(p -> p.type == 41));
        server.sendMessage(type, code, text);
    }

    @After
    public void tearDown() throws Exception {
        SurfaceView surface = screen.findViewById(R.id.videoView);
        for (SurfaceHolder.Callback cb : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            cb.surfaceDestroyed(holder);
        }
        controller.pause().stop().destroy();
        call.stop();
        ShadowAudioRecord.clearSource();
        Thread.sleep(1000); // the call's threads see their stop flags
    }

    @Test
    public void connectsToTheMessageServerAndHeartbeats() {
        ClaimCall.await(() -> server.heartbeats.contains(PHONE));
        assertTrue(server.received.stream().anyMatch(p -> p.type == 41 && p.text.contains("<DevHard>" + PHONE + "</DevHard>")));
        assertTrue(server.received.stream().anyMatch(p -> p.type == 26 && p.text.equals("D" + PHONE + "#phoneonline#" + PHONE)));
    }

    @Test
    public void sendsThePreviewFramesItIsGivenOnceTheCentreStartsTheVideo() throws Exception {
        centreSends(1, 21, "");
        ClaimCall.await(() -> server.videoRequests.contains(PHONE + "#" + PHONE + "#"));
        Camera.Size size = UI_Video.camera.getParameters().getPreviewSize();
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(nv21, (byte) 0x80);
        for (int i = 0; i < 3; i++) {
            shadowOf(UI_Video.camera).invokePreviewCallback(nv21);
            Thread.sleep(250);
        }
        ClaimCall.await(() -> server.frames().size() == 3);
        byte[] frame = server.frames().get(0);
        assertEquals((byte) 0xFF, frame[0]);
        assertEquals((byte) 0xD8, frame[1]);
        assertTrue(server.received.stream().anyMatch(p -> p.type == 21 && p.text.equals("200")));
    }

    @Test
    public void onResumeRestartsTheVideoTheCentreStillRuns() {
        ClaimCall.await(() -> server.received.stream().anyMatch(p -> p.type == 41));
        server.caseStatus = "1";
        server.status = "<Message><VideoStatus>200</VideoStatus><AudioStatus>201</AudioStatus></Message>";
        controller.pause().resume();
        ClaimCall.await(() -> server.videoRequests.contains(PHONE + "#" + PHONE + "#"));
        assertEquals(2, server.received.stream().filter(p -> p.type == 41).count());
    }

    @Test
    public void talksOnceTheCentreOpensTheVoiceChannel() {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                for (int i = 0; i < sizeInBytes; i++) {
                    audioData[offsetInBytes + i] = (byte) (i * 7);
                }
                return sizeInBytes;
            }
        });
        centreSends(8, 13, "0#" + server.audioUpPort + "#" + server.audioDownPort + "#7001");
        ClaimCall.await(() -> server.audioFrames() > 10);
        assertEquals(Arrays.asList(PHONE + "#" + PHONE + "#"), server.audioRequests);
        ClaimCall.await(() -> server.received.stream().anyMatch(p -> p.type == 2 && p.text.equals("200#7001")));
    }

    @Test
    public void voiceChannelWithoutBothPortsIsRefused() {
        centreSends(8, 13, "0#" + server.audioUpPort + "#7001");
        ClaimCall.await(() -> server.received.stream().anyMatch(p -> p.type == 2 && p.text.equals("201#0")));
        assertTrue(server.audioRequests.isEmpty());
        assertTrue(!AudioController.running);
    }

    @Test
    public void takesAndUploadsAPhotoWithItsLocation() {
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        fix.setAddress("上海市黄浦区");
        AMapLocationClient.deliver(fix);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        ShootingCamera.picture = jpeg.toByteArray();

        screen.findViewById(R.id.m_btn_VideoPhoto).performClick();
        shadowOf(UI_Video.camera).invokeAutoFocusCallback(true, UI_Video.camera);

        ClaimCall.await(() -> server.photos.size() == 1 && server.webPosts.size() == 1);
        VideoServer.Photo photo = server.photos.get(0);
        String caseNo = server.caseOf(PHONE);
        assertTrue(photo.head, photo.head.startsWith(PHONE + "#" + PHONE + "#0#" + photo.data.length + "#6*" + caseNo + "*1*#"));
        Map<String, String> post = server.webPosts.get(0);
        assertEquals("18", post.get("reqType"));
        assertEquals(caseNo, post.get("caseNo"));
        assertEquals("121.47", post.get("siteLongitude"));
        assertEquals("31.23", post.get("siteLatitude"));
    }

    @Test
    public void showsTheMessageTheCentreSends() {
        centreSends(5, 0, "请拍摄车辆前方全景");
        TextView info = screen.findViewById(R.id.txt_info);
        ClaimCall.await(() -> "请拍摄车辆前方全景".equals(info.getText().toString()));
    }

    @Test
    public void hangsUpAfterConfirmingAndTellsTheCentre() {
        ClaimCall.await(() -> !server.received.isEmpty());
        screen.findViewById(R.id.m_btn_home).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(screen.isFinishing());
        ClaimCall.await(() -> server.received.stream().anyMatch(p -> p.type == 26 && p.text.equals("D" + PHONE + "#phoneoffline#" + PHONE)));
        // the logout is sent right after, on its own connection write: wait for it too
        ClaimCall.await(() -> server.received.stream().anyMatch(p -> p.type == 9 && p.text.equals(PHONE)));
    }
}
