package com.pelderio.video.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelderio.library.config.AudioController;
import com.pelderio.library.config.ServerInfo;
import com.pelderio.library.audio.AudioConfigParser;
import com.pelderio.library.device.AppState;
import com.pelderio.library.device.FileStorage;
import com.pelderio.library.device.ImageUtils;
import com.pelderio.library.device.LocationHelper;
import com.pelderio.library.device.Logger2;
import com.pelderio.library.device.NetworkHelper;
import com.pelderio.library.device.PreferenceStore;
import com.pelderio.library.device.ProtocolEncoder;
import com.pelderio.library.device.SocketManager;
import com.pelderio.library.net.HeartbeatThread;
import com.pelderio.library.net.MessageReceiveThread;
import com.pelderio.library.net.MsgSocketThread;
import com.pelderio.library.net.PhotoGpsThread;
import com.pelderio.library.net.SocketSendThread;
import com.pelderio.library.net.VideoFileThread;
import com.pelderio.library.net.VideoUploadThread;
import com.pelderio.library.net.WebUrlThread;
import com.pelderio.library.widget.BounceListView;
import com.pelderio.library.widget.ImagePagerAdapter;
import com.pelderio.library.widget.mPhotoGallery;
import com.pelderio.video.R;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 主界面视频拍摄显示界面
 * 
 */
public class UI_Video extends Activity implements Camera.ErrorCallback, SurfaceHolder.Callback {



	private String savedPhotoPath;                                 // 拍摄照片路径

	private SurfaceView surfaceView;                 // 用于显示视频图像
	private SurfaceHolder surfaceHolder;             // 视频界面控制

	private static final String TAG = UI_Video.class.getSimpleName();

	boolean firstShow = true;
	private TextView infoText;  // 显示信息文本框
	private String infoMessage = "";

	private TextView recFlagText;               // 录像 提示文本 (录像中...)
	private TextView voiceFlagText;             // 录音提示 （通话中...)
	private ImageView voiceFlagIcon;

	public static Camera camera = null;       // 拍照摄像类

	private boolean videoRunning = false;     // 视频连接线程是否处于运行状态
	private ImageButton takePhotoButton;
	private ImageButton flashButton;
	private ImageButton fileButton;
	private ImageButton homeButton;
	private ImageButton animButton;
	private ImageView iconUp;
	private ImageView iconDown;
	private ImageView iconLeft;
	private ImageView iconRight;

	private boolean flashOn = false;                          // 闪光灯状态 true,开启，false:关闭

	private mPhotoGallery photoGallery;


	private boolean gpsEnabled = true;                               // 是否开启GPS


	private boolean videoEnabled = false;                              // 是否保存视频到本地
	private boolean photoEnabled = true;                              // 是否保存照片到本地

	private Boolean takingPhoto = false;                              // 是否正在拍照

	public VideoUploadThread videoStream = new VideoUploadThread();

	private UiHandler messageHandler = new UiHandler();

	private int frameRate;                                // 帧率  (1-15 )
	private String deviceId;                                    // 手机编号
	private int jpegQuality = 30;
	private int uploadPort = 0;
	private int downloadPort = 0;
	private String voiceServer = null;
	private String voiceDevice = "0";
	private BounceListView guideList;
	private int photoWidth = 640;
	private int photoHeight = 480;
	private Boolean previewing = false;
	private PreviewFrameCallback previewCallback = new PreviewFrameCallback();
	private PhotoCallback pictureCallback = new PhotoCallback();
	private ShutterListener shutterCallback = new ShutterListener();
	private AutoFocusListener autoFocusCallback = new AutoFocusListener();
	private int previewWidth = 0;
	private int previewHeight = 0;
	private TextView noPermissionText;                            // 摄像头权限判断提示
	private int voiceMode = 1;                             //1:播放中    2:暂停
	private Boolean focusPending = true;
	private boolean panelOpen = false;                                // 侧边悬浮框是否显示
	private boolean serverConnected = false;

	private ProgressDialog loginDialog = null;
	private AlertDialog alertDialog = null;
	private Rect iconBounds = new Rect();
	private boolean animationIdle = true;
	private int iconIndex = 0;
	private int retryCount = 0;
	private Animation rotateAnimation;
	private String caseNumber = null;
	private LocationHelper locationHelper;

	private SignalListener signalListener = new SignalListener();
	private int signalStrength = -120;
	private String userId = null;
	private TelephonyManager telephonyManager;
	private boolean vipFlag = false;
	private boolean onlineReported = false;

	private int photoMode = 1;
	private String serverHost = null;                                //　服务器ＩＰ
	private int serverPort = 9105;                                  // 服务器接收视频数据端口
	private int cameraIndex = 1;
	private long lastFrameTime = 0;
	private int frameIntervalMs = 0;

	//显示语音电话错误提示
	private void showVoiceStatus(int state) {
		switch (state) {
		case 1:
			showDialog("提示", "语音对讲启动失败，请开启麦克风权限或重启手机");
			noPermissionText.setText("语音对讲启动失败，请开启麦克风权限或重启手机");
			break;
		case 2:
			infoText.setText("");
			voiceFlagIcon.setBackgroundResource(R.drawable.pelderio_voice_on);
			showToast("语音已启动");
			break;
		}
	}

	// 释放音频、视频资源
	private void releaseStreams() {
		AudioController.getInstance().stop();
		VideoFileThread.recording = false;                    // 关闭存储视频流
		videoStream.closeSocket();
		takingPhoto = false;
		videoRunning = false;
	}

	// 帧率控制：距上一帧超过间隔时返回true
	private boolean isFrameDue() {
		long currentTime = System.currentTimeMillis();
		// Strictly greater, and the clock only advances when a frame passes. With a 190 ms
		// interval, frames at 1000, 1150 and 1200 ms give: send, drop, send (200 > 190).
		if (currentTime - lastFrameTime > frameIntervalMs) {
			lastFrameTime = currentTime;
			return true;
		}
		return false;
	}

	protected Animation createRotateAnimation(float from, float to, float pivotX, float pivotY) {
		rotateAnimation = new RotateAnimation(from, to,
				Animation.RELATIVE_TO_SELF, pivotX,
				Animation.RELATIVE_TO_SELF, pivotY);
		rotateAnimation.setDuration(600);
		rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
			// 动画开始
			@Override
			public void onAnimationStart(Animation animation) {

			}

			// 动画结束
			@Override
			public void onAnimationEnd(Animation animation) {
				rotateAnimation.setFillAfter(true);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		return rotateAnimation;
	}

	private class GuideItemListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
			guideImage.setVisibility(View.VISIBLE);
			// Positions 0 to 9 map to guide images 1 to 10. Other positions show the image with
			// its previous drawable.
			switch (i) {
			case 0:
				guideImage.setImageResource(R.drawable.pelderio_icon_l1);
				break;
			case 1:
				guideImage.setImageResource(R.drawable.pelderio_icon_l2);
				break;
			case 2:
				guideImage.setImageResource(R.drawable.pelderio_icon_l3);
				break;
			case 3:
				guideImage.setImageResource(R.drawable.pelderio_icon_l4);
				break;
			case 4:
				guideImage.setImageResource(R.drawable.pelderio_icon_l5);
				break;
			case 5:
				guideImage.setImageResource(R.drawable.pelderio_icon_l6);
				break;
			case 6:
				guideImage.setImageResource(R.drawable.pelderio_icon_l7);
				break;
			case 7:
				guideImage.setImageResource(R.drawable.pelderio_icon_l8);
				break;
			case 8:
				guideImage.setImageResource(R.drawable.pelderio_icon_l9);
				break;
			case 9:
				guideImage.setImageResource(R.drawable.pelderio_icon_l10);
				break;
			}
		}
	}

	private ImageView guideImage;

	// 初始化摄像头部分
	void initViews() {

		// 引导框
		iconUp = (ImageView) findViewById(R.id.imageView_icon_up);
		iconDown = (ImageView) findViewById(R.id.imageView_icon_down);
		iconLeft = (ImageView) findViewById(R.id.imageView_icon_left);
		iconRight = (ImageView) findViewById(R.id.imageView_icon_right);

		// loadSettings must run before the camera opens because it sets the preview size and
		// jpegQuality.
		loadSettings();

		infoText = (TextView) findViewById(R.id.txt_info);

		takePhotoButton = (ImageButton) this.findViewById(R.id.m_btn_VideoPhoto);         // 拍照
		flashButton = (ImageButton) findViewById(R.id.imageButton_light);        // 开启关闭闪光灯
		fileButton = (ImageButton) findViewById(R.id.m_btn_file);                // 打开文件
		homeButton = (ImageButton) findViewById(R.id.m_btn_home);                // 退出
		guideImage = (ImageView) findViewById(R.id.m_image_guide);
		animButton = (ImageButton) findViewById(R.id.m_btn_anim);
		guideList = (BounceListView) findViewById(R.id.listView);
		guideList.setAdapter(new GuideIconAdapter(this));
		guideList.setDivider(null);
		guideList.setOnItemClickListener(new GuideItemListener());
		guideList.setSelection(0);
		surfaceView = (SurfaceView) this.findViewById(R.id.videoView);
		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.addCallback(this);
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

		takePhotoButton.setOnClickListener(new TakePhotoClickListener());
		flashButton.setOnClickListener(new FlashClickListener());
		fileButton.setOnClickListener(new AlbumClickListener());
		homeButton.setOnClickListener(new ExitClickListener());
		animButton.setOnClickListener(new AnimClickListener());

		voiceFlagIcon = (ImageView) this.findViewById(R.id.imageView_VoiceFlag);    // 语音通话
		recFlagText = (TextView) this.findViewById(R.id.textView_RecFlag);          // 录视频提示
		voiceFlagText = (TextView) this.findViewById(R.id.textView_VoiceFlag);      // 通话提示信息


		photoGallery = (mPhotoGallery) findViewById(R.id.gallery);                                    // 图片查看
		photoGallery.setVerticalFadingEdgeEnabled(false);
		photoGallery.setHorizontalFadingEdgeEnabled(false);

		noPermissionText = (TextView) findViewById(R.id.textView_no_permission);

		String isPhoto = getIntent().getStringExtra("IS_PHOTO");
		if ("photo".equals(isPhoto)){
			infoText.setText("");
		}

		// 打开和服务器通信的ＳＯＣＫＥＴ连接	
		HeartbeatThread.running = true;


		// 指令监听
		String ip = ServerSettings.getInstance2(getApplicationContext()).getMsgIp();
		int port = ServerSettings.getInstance2(getApplicationContext()).getMsgPort();
		// The static flag allows only one receive thread even if the activity is recreated. The
		// heartbeat thread below starts each time.
		if (!MessageReceiveThread.running) {
			MessageReceiveThread.running = true;
			Thread listenThread = new Thread(new MessageReceiveThread(messageHandler, ip, port, deviceId));
			listenThread.start();
		}

		new Thread(new HeartbeatThread(deviceId)).start();


		// GPS状态
		gpsEnabled = ServerSettings.getInstance2(getApplicationContext()).isGpsOpen();
		// 视频状态
		videoEnabled = ServerSettings.getInstance2(getApplicationContext()).isVideoStore();
		// 照片状态
		photoEnabled = ServerSettings.getInstance2(getApplicationContext()).isPhotoStore();
		Logger2.getInstance().log(TAG, "GPS state:" + gpsEnabled + "   VIDEO state:" + videoEnabled + "PHOTO state:" + photoEnabled);

		new Thread(new LocationReporter()).start();

		resetRecFlag();  // 复位视频提示标签
		hideVoiceView();         // 隐藏音频提示标签
		togglePanel();
	}

	/**
	 * 显示引导框提示动画
	 *
	 * @param delayNo
	 */
	public void dispatchStep(int delayNo) {
		// Guide blink states: 1 to 4 choose the icon and fall through to reset the count; 5 shows
		// the icon; 6 hides it; 7 releases the capture lock.
		switch (delayNo) {
		case 1:
			iconIndex = 1;
			break;
		case 2:
			iconIndex = 2;
			break;
		case 3:
			iconIndex = 3;
			break;
		case 4:
			iconIndex = 4;
			break;
		case 5:
			showIconAt(iconIndex);
			sendMessageDelayed(11, 6, 800);
			return;
		case 6:
			hideIcons();
			retryCount += 1;
			// Five blinks of 800 ms shown and 400 ms hidden, about 6000 ms in all. A new step 1 to
			// 4 resets retryCount while an earlier blink may still be scheduled.
			if (retryCount < 5) {
				sendMessageDelayed(11, 5, 400);
			}
			return;
		case 7:
			takingPhoto = false;
			return;
		default:
			return;
		}
		retryCount = 0;
		sendMessage(11, 5);
	}

	/**
	 * 发送消息
	 *
	 * @param msgType
	 * @param statusCode
	 */
	public void sendMessage(int msgType, int statusCode) {
		Message msg = new Message();
		msg.arg1 = msgType;
		msg.arg2 = statusCode;
		messageHandler.sendMessage(msg);
	}

	// 当服务器停止录像后
	// 更新UI
	public void updateVideoStatus(int status, Object data) {
		switch (status) {
		case 102:
			VideoFileThread.recording = false;
			break;
		}
	}

	/**
	 * 根据状态码刷新界面信息说明
	 *
	 * @param statusCode
	 */
	void updateInfoText(int statusCode) {
		switch (statusCode) {
		case 0:
			infoText.setText(infoMessage);
			break;
		}
	}

	/**
	 * 和服务器通信的Handler
	 */
	private class UiHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.arg1) {
			case 1:
				handleCommand(msg.arg2, (String) msg.obj);
				break;
			case 2:
				handlePhotoAction(msg.arg2);
				break;
			case 3:
				setVoiceMode(msg.arg2);
				break;
			case 4:
				sendShutterStatus(msg.arg2);
				break;
			case 5:
				infoMessage = (String) msg.obj;
				updateInfoText(msg.arg2);
				break;
			case 6:
				setCaptureEnabled(msg.arg2);
				break;
			case 7:
				handleAction(msg.arg2);
				break;
			case 8:
				handleCode(msg.arg2, msg.obj);
				break;
			case 9:
			case 10:
				// serverConnected is cleared on the first code 9 or 10, so the failure dialog
				// appears at most once.
				if (serverConnected) {
					showDialog("提示", "系统连接失败，我司理赔人员将马上与您取得联系，请稍后…");
					serverConnected = false;
				}
				break;
			case 11:
				dispatchStep(msg.arg2);
				break;
			case 12:
				if (msg.arg2 == 1) {
					userId = ServerSettings.getInstance2(getApplicationContext()).getWebDev();
					// sendCommand always reports success, so the online notice is sent once per
					// activity.
					if (!onlineReported) {
						// 告知手机在车内上位机在线
						boolean success = sendCommand((byte) 26, userId + "#phoneonline#" + deviceId);
						if (success) {
							onlineReported = true;
						}
					}
				}
				break;
			case 98:
				onSignalCommand((String) msg.obj);
				break;
			case 99:
				onStatusReply((String) msg.obj);
				break;
			case 100:
				infoText.setText("您的案件已查勘完成，请退出视频界面");
				break;
			case 227:
				showVoiceStatus(msg.arg2);
				break;
			case 317:
				updateVideoStatus(msg.arg2, msg.obj);
				break;
			case 500:
				handleUploadCommand(msg.arg2, (String) msg.obj);
				break;
			case 501:
				showToast((String) msg.obj);
				break;
			} // switch
		} // handleMessage

		public void handleUploadCommand(int taskNo, String command) {
			if (TextUtils.isEmpty(command)) {
				return;
			}
			if (command.contains("#")) {
				// String.split drops trailing empty parts, so "abc#" yields only ["abc"].
				// msgBody[1] then throws ArrayIndexOutOfBoundsException, which the catch below
				// handles.
				String[] msgBody = command.split("#");
				try {
					if ("startvideoup".equals(msgBody[1])) {
						//启动视频上传
						videoStream.shutdownSocket();
						startRealVideo("");
						// The reply echoes the first field with "#startvideouprun" and uses the
						// same command byte as the request.
						byte[] replyBytes = SocketManager.getInstance().buildPacket((byte) taskNo, msgBody[0] + "#startvideouprun");
						SocketManager.getInstance().sendData(replyBytes);
						Logger2.getInstance().log(TAG, "startvideoup");//回复实时视频执行情况
					} else if ("startaudioup".equals(msgBody[1])) {
						// 启动音频数据上传
						AudioController.getInstance().closeSockets();
						byte[] replyBytes = SocketManager.getInstance().buildPacket((byte) taskNo, msgBody[0] + "#startaudiouprun");
						SocketManager.getInstance().sendData(replyBytes);
						Logger2.getInstance().log(TAG, "startaudioup");//回复语音数据执行情况
					}
				} catch (IndexOutOfBoundsException e) {
					Logger2.getInstance().log(TAG, command + e.toString());
				}
			}
		}

	} // UiHandler

	/**
	 * 发送延迟消息
	 *
	 * @param msgType
	 * @param statusCode
	 * @param ms
	 */
	public void sendMessageDelayed(int msgType, int statusCode, long ms) {
		Message msg = new Message();
		msg.arg1 = msgType;
		msg.arg2 = statusCode;
		// 发送消息
		messageHandler.sendMessageDelayed(msg, ms);
	}

	/**
	 * 案件状态查询结果回调
	 *
	 * @param status
	 */
	public void onStatusReply(String status) {
		if (status != null) {
			Logger2.getInstance().log("mResumePhone", status);
			// Plain substring tests on the reply. Video and audio can both start from the same
			// reply.
			if (status.contains("<VideoStatus>200</VideoStatus>")) {
				startRealVideo("");
				Logger2.getInstance().log("mResumePhone", "mStartRealVideo");
			}
			if (status.contains("<AudioStatus>200</AudioStatus>")) {
				try {
					AudioConfigParser parser = new AudioConfigParser();
					ServerInfo server = parser.parseAudioConfig(status);
					String port = server.getPort();
					String token = server.getToken();
					String host = server.getHost();
					// Builds the four-field form that startVoiceStream expects. The token lands in
					// the download-port position, so it must parse as an int; otherwise
					// NumberFormatException is caught below.
					startVoiceStream(serverHost + "#" + port + "#" + token + "#" + host);
					Logger2.getInstance().log("mResumePhone", "mStartRealAudio");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 显示只显示引导框定位点中的一个
	 *
	 * @param index
	 */
	public void showIconAt(int index) {
		iconUp.setVisibility(View.GONE);
		iconDown.setVisibility(View.GONE);
		iconLeft.setVisibility(View.GONE);
		iconRight.setVisibility(View.GONE);
		// All four icons are hidden first. An index outside 1 to 4 leaves them all hidden.
		switch (index) {
		case 1:
			iconUp.setVisibility(View.VISIBLE);
			break;
		case 2:
			iconDown.setVisibility(View.VISIBLE);
			break;
		case 3:
			iconLeft.setVisibility(View.VISIBLE);
			break;
		case 4:
			iconRight.setVisibility(View.VISIBLE);
			break;
		}
	}

	/**
	 * 通过指定的Handler发送延迟消息
	 *
	 * @param handler
	 * @param msgType
	 * @param statusCode
	 * @param delay
	 */
	public void sendDelayed(Handler handler, int msgType, int statusCode, int delay) {
		if (handler == null) {
			return;
		}
		Message msg = new Message();
		msg.arg1 = msgType;
		msg.arg2 = statusCode;
		handler.sendMessageDelayed(msg, delay);
	}

	//隐藏引导框
	public void hideIcons() {
		iconUp.setVisibility(View.GONE);
		iconDown.setVisibility(View.GONE);
		iconLeft.setVisibility(View.GONE);
		iconRight.setVisibility(View.GONE);
	}

	/**
	 * 平移显示或隐藏左侧指导框
	 *
	 * @param v
	 * @param from
	 * @param to
	 */
	public void slideView(final View v, float from, float to) {
		final float f = from;
		final float t = to;
		// 平移动画
		TranslateAnimation animation = new TranslateAnimation(f, t, 0.0f, 0.0f); // 初始化动画
		animation.setInterpolator(new OvershootInterpolator());
		animation.setDuration(800); // 播放时间
		animation.setFillBefore(false); // 保持状态
		animation.setFillAfter(true); // 完成状态
		// 监听动画播放状态
		animation.setAnimationListener(new TranslateAnimation.AnimationListener() {
			// 动画开始
			@Override
			public void onAnimationStart(Animation animation) {
			}

			// 动画结束
			@Override
			public void onAnimationEnd(Animation animation) {
				int l = v.getLeft();
				int t = v.getTop();

				int w = v.getWidth();
				int h = v.getHeight();
				v.clearAnimation();
				iconBounds.left = l;
				iconBounds.top = t;
				iconBounds.right = l + w;
				iconBounds.bottom = t + h;
				FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) v.getLayoutParams();
				lp.setMargins(iconBounds.left, iconBounds.top, iconBounds.right, iconBounds.bottom);
				v.setLayoutParams(lp);
				// Clears the running animation and copies the view's bounds into its margins. It
				// then allows the next toggle.
				animationIdle = true;
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		v.startAnimation(animation); // 开始动画
	}

	/**
	 * 显示提示信息
	 *
	 * @param text
	 */
	public void showToast(String text) {
		LayoutInflater inflater = getLayoutInflater();
		View v = inflater.inflate(R.layout.pelderio_ui_toast, null);
		TextView msg = (TextView) v.findViewById(R.id.textView_toast);
		msg.setText(text);
		Toast toast = new Toast(getApplicationContext());
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(v);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * 显示警告对话框
	 *
	 * @param title
	 * @param msg
	 */
	public void showDialog(String title, String msg) {
		if (alertDialog != null) {
			// While a dialog is showing, a new message is dropped, not queued.
			if (alertDialog.isShowing()) return;
			alertDialog = null;
		}
		alertDialog = new AlertDialog.Builder(UI_Video.this).setIcon(android.R.drawable.ic_menu_info_details).setTitle(title).setMessage(msg).
				setPositiveButton("确定", new DialogInterface.OnClickListener() {
					//确定按钮的单击事件
					public void onClick(DialogInterface dialog, int which) {
						alertDialog.dismiss();
						alertDialog = null;
					}
				}).create();
		alertDialog.show();
	}

	/**
	 * 向服务器发送指令，不需要接口返回值
	 *
	 * @param command
	 * @param para
	 * @return
	 */
	protected boolean sendCommand(byte command, String para) {
		byte[] buffer = SocketManager.getInstance().buildPacket(command, para);
		// The packet is built on the calling thread and the socket is fetched now, before the send
		// thread starts. The result is always true and does not mean the send succeeded.
		new SocketSendThread(SocketManager.getSocket(), buffer).start();
		return true;
	}

	/**
	 * 设置闪关灯状态
	 *
	 * @param mode true:开启闪光灯 false:关闭闪光灯
	 * @return
	 */
	public boolean setFlashLight(boolean mode) {
		Logger2.getInstance().log(TAG, "mSetLightFlashMode : start");
		if (camera == null) {
			Logger2.getInstance().log(TAG, "mSetLightFlashMode : return false");
			return false;
		}
		Camera.Parameters para = camera.getParameters();
		if (mode) {
			Logger2.getInstance().log(TAG, "mSetLightFlashMode : flash on");
			para.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
			flashButton.setBackgroundResource(R.drawable.pelderio_flash_close);
		} else {
			Logger2.getInstance().log(TAG, "mSetLightFlashMode : flash off");
			para.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
			flashButton.setBackgroundResource(R.drawable.pelderio_flash_open);
		}
		try {
			Logger2.getInstance().log(TAG, "mSetLightFlashMode : mode:" + mode);
			camera.setParameters(para);
		} catch (RuntimeException e) {
			Logger2.getInstance().log(TAG, "mSetLightFlashMode : return error");
			return false;
		}
		Logger2.getInstance().log(TAG, "mSetLightFlashMode :return true");
		return true;
	}

	/**
	 * 向上位机发送案件查勘任务相关数据
	 */
	public void connectServer() {
		String ip = ServerSettings.getInstance2(getApplicationContext()).getMsgIp();
		int port = ServerSettings.getInstance2(getApplicationContext()).getMsgPort();
		byte[] head = SocketManager.getInstance().buildXmlPacket(deviceId);
		new Thread(new MsgSocketThread(new UiHandler(), ip, port, head)).start();
	}

	// 服务器接收信号强度返回
	public void onSignalCommand(String data) {
		if ("1".equals(data)) {
			connectServer();
		}
	}

	// 开始实时视频
	public void startRealVideo(String content) {
		// Start only when the uploader is stopped and finished. If it is running, "200" is still
		// sent. A half-stopped state answers "201".
		if (!videoStream.isRunning() && videoStream.isFinished()) {
			// Query form is "deviceId#deviceId#".
			String queryStr = deviceId + '#' + deviceId + '#';
			byte[] command = ProtocolEncoder.getInstance().buildQueryFrame(queryStr);
			videoStream.configure(serverHost, serverPort, command, new UiHandler());
			Thread videoThread = new Thread(videoStream);
			videoThread.start();
			videoRunning = true;
			sendCommand((byte) 21, "200");
			Logger2.getInstance().log(TAG, "mStartRealVideo Start");
			startRecording();
		} else if (videoStream.isRunning() && !videoStream.isFinished()) {
			Logger2.getInstance().log(TAG, "mStartRealVideo Start RealVideo Existed");
			sendCommand((byte) 21, "200");
		} else {
			Logger2.getInstance().log(TAG, "mStartRealVideo Start RealVideo failed ");
			sendCommand((byte) 21, "201");
		}
	}


	/**
	 * 设置实时视频流分辨率
	 *
	 * @param previewW
	 * @param previewH
	 * @return
	 */
	public boolean setPreviewSize(int previewW, int previewH) {
		Logger2.getInstance().log(TAG, "mSetVideoPixel----start " + previewW + "-" + previewH);
		if (camera == null) {
			Logger2.getInstance().log(TAG, "mSetVideoPixel----stop camera is null");
			return false;
		}
		Logger2.getInstance().log(TAG, "mSetVideoPixel----camera not null");
		android.hardware.Camera.Parameters para = camera.getParameters();
		Boolean mTarget = false;
		android.hardware.Camera.Size mCurSize = para.getPreviewSize();
		int mPixel1 = 0;
		int mPixel2 = 0;
		if (mCurSize.width == previewW && mCurSize.height == previewH) {
			Logger2.getInstance().log(TAG, "mSetVideoPixel----return true equal preview");
			return true;
		} else {
			List<android.hardware.Camera.Size> mSize = para.getSupportedPreviewSizes();
			for (int i = 0; i < mSize.size(); i++) {
				// Only an exact match is applied. Non-matching sizes between 176 and 640 wide are
				// logged and then dropped.
				if (mSize.get(i).width != previewW || mSize.get(i).height != previewH) {
					if (mSize.get(i).width > 640) {
						continue;
					}
					if (mSize.get(i).width < 176) {
						continue;
					}
					mPixel1 = mSize.get(i).width;
					mPixel2 = mSize.get(i).height;
					Logger2.getInstance().log(TAG, "mSetVideoPixel----get preview para " + mPixel1 + "-" + mPixel2);
					continue;
				}
				mTarget = true;
				mPixel1 = mSize.get(i).width;
				mPixel2 = mSize.get(i).height;
				Logger2.getInstance().log(TAG, "mSetVideoPixel----break get preview para " + mPixel1 + "-" + mPixel2);
				break;
			}
			if ((mTarget) && (mPixel1 != 0)) {
				Logger2.getInstance().log(TAG, "mSetVideoPixel----set preview");
				para.setPreviewSize(mPixel1, mPixel2);
				this.previewWidth = mPixel1;
				this.previewHeight = mPixel2;
				Logger2.getInstance().log(TAG, "mSetVideoPixel----set parameters");
			} else {
				// Without an exact match, the middle supported entry is used, e.g. index 3 of 6
				// sizes. An empty list would throw here.
				previewWidth = mSize.get(mSize.size() / 2).width;
				previewHeight = mSize.get(mSize.size() / 2).height;
				para.setPreviewSize(previewWidth, previewHeight);
				Logger2.getInstance().log(TAG, "mSetVideoPixel----set preview :" + previewWidth + "-" + previewHeight);
			}
			camera.setParameters(para);
			Logger2.getInstance().log(TAG, "mSetVideoPixel----stop");
			return true;
		}
	}


	// 上报案件查询状态
	public void reportCaseStatus() {
		String ip = ServerSettings.getInstance2(getApplicationContext()).getWebIp();
		int port = ServerSettings.getInstance2(getApplicationContext()).getWebPort();
		String caseNo = ServerSettings.getInstance2(getApplicationContext()).getCaseNum();
		String deviceNo = ServerSettings.getInstance2(getApplicationContext()).getPhoneNum();
		String requestUrl = getString(R.string.pelderio_url_case_status, ip, port, caseNo, deviceNo);// url地址
		Logger2.getInstance().log(TAG, requestUrl);
		new Thread(new WebUrlThread(requestUrl, 98, new UiHandler())).start();
	}

	/**
	 * 设置音频通话模式
	 *
	 * @param mode 0:显示通话正常  1:显示通话停止  2:调度失败
	 */
	void setVoiceMode(int mode) {
		String replyMsg;
		switch (mode) {
		case 0:
			// voiceMode is read by code 19 to restore the icon (1 on, 2 off).
			voiceMode = 1;
			showVoiceOn();
			replyMsg = "MCTS0OK1$";
			break;
		case 1:
			voiceMode = 2;
			showVoiceOff();
			replyMsg = "MCTS1OK1$";
			break;
		case 2: // 调度失败
			showToast("调度失败！");
			return;
		case 5:
			hideVoiceIcons();
			return;
		case 6:
			hideVoiceView();
			return;
		case 7:
			voiceFlagText.setText("语音连接中……");
			return;
		case 8:
			voiceFlagText.setText("语音通话中……");
			return;
		default:
			return;
		}
		sendCommand((byte) 13, replyMsg);
	}

	// 当音频数据连接上了
	// 将相应的信息传递给服务器
	public boolean startVoiceStream(String videoInfo) {
		String[] addr = videoInfo.split("#");
		//MCDS传入参数表示：服务器IP#上行端口号#下行端口号#呼叫方ID号
		int packetLength = addr.length;
		boolean executed = false;
		// Needs exactly four '#' fields, e.g. "x#6000#6001#12": field 1 is the upload port, field
		// 2 the download port and field 3 the peer id. Field 0 is ignored; the server is always
		// the forward IP. Non-numeric ports throw NumberFormatException to the caller.
		if (packetLength == 4) {
			voiceServer = ServerSettings.getInstance2(getApplicationContext()).getForwardIp();
			uploadPort = Integer.parseInt(addr[1]);
			downloadPort = Integer.parseInt(addr[2]);
			voiceDevice = addr[3];
			Logger2.getInstance().log(TAG, "m_VoiceServer:" + voiceServer);
			Logger2.getInstance().log(TAG, "m_UploadPort:" + uploadPort);
			Logger2.getInstance().log(TAG, "m_DownloadPort:" + downloadPort);
			Logger2.getInstance().log(TAG, "m_VoiceDev:" + voiceDevice);
			if ((downloadPort > 0) && (uploadPort > 0)) {
				executed = true;
			}
		}
		if (executed) {
			String queryStr = deviceId + '#' + deviceId + '#';
			byte[] receivePacket = ProtocolEncoder.getInstance().buildStatusFrame(queryStr);
			byte[] sendPacket = SocketManager.getInstance().buildPacket((byte) 2, voiceDevice);
			int result = AudioController.getInstance().startTalk(voiceServer, uploadPort, receivePacket, voiceServer, downloadPort, sendPacket, messageHandler, voiceDevice);
			// "200#" is reported only when startTalk returns 1. The method still returns true for
			// other results.
			if (result == 1) {
				sendCommand((byte) 2, "200#" + voiceDevice);  // 成功
				showVoiceStatus(2);
			}
			if (messageHandler != null) {
				// Messages here are built with new Message(), so their what is 0. This drops every
				// pending message on messageHandler, including delayed guide steps, the 500 ms
				// code 35 loop and the 5-minute timeout.
				messageHandler.removeMessages(0);
			}
			return true;
		} else {
			// 启动失败，通知服务器
			sendCommand((byte) 2, "201#" + voiceDevice);  // 失败
			return false;
		}
	}

	/**
	 * 加载视频参数设置
	 */
	void loadSettings() {
		frameRate = PreferenceStore.getInstance(getApplicationContext()).getInt("framenum", 5);
		// Interval in ms between sent frames, e.g. the default 5 fps gives 1000 / 5 - 10 = 190 ms
		// and 15 fps gives 56 ms. A stored "framenum" of 0 would throw ArithmeticException here.
		frameIntervalMs = 1000 / frameRate - 10;
		int videoPixel = PreferenceStore.getInstance(getApplicationContext()).getInt("pixel", 1);
		int videoQuality = PreferenceStore.getInstance(getApplicationContext()).getInt("quality", 2);
		int photoPixel = PreferenceStore.getInstance(getApplicationContext()).getInt("Photopixel", 2);
		flashOn = PreferenceStore.getInstance(getApplicationContext()).getBoolean("LIGHT", false);
		serverHost = ServerSettings.getInstance2(getApplicationContext()).getForwardIp();
		serverPort = ServerSettings.getInstance2(getApplicationContext()).getForwardVideoPort();
		switch (videoPixel) {
		case 0:
			previewWidth = 640;
			previewHeight = 480;
			break;
		case 1:
			previewWidth = 320;
			previewHeight = 240;
			break;
		default:
			previewWidth = 176;
			previewHeight = 144;
			break;
		}

		switch (photoPixel) {
		case 0:        //1024*768
			photoWidth = 1024;
			photoHeight = 768;
			break;
		case 1:        //800*600
			photoWidth = 800;
			photoHeight = 600;
			break;
		default:        //640*480
			photoWidth = 640;
			photoHeight = 480;
			break;
		}
		switch (videoQuality) {
		case 0:
			jpegQuality = 85;
			break;
		case 1:
			jpegQuality = 70;
			break;
		default:
			jpegQuality = 60;
			break;
		}
	}

	/**
	 * 隐藏录像提示
	 */
	protected void hideRecFlag() {
		recFlagText.setVisibility(View.INVISIBLE);
	}

	/**
	 * 发送快门状态命令
	 *
	 * @param status
	 */
	void sendShutterStatus(int status) {
		String replyMsg;
		switch (status) {
		case 0:
			replyMsg = "MCBS0OK1$";
			break;
		case 3:
			replyMsg = "MCBT2NG1$";
			break;
		default:
			return;
		}
		sendCommand((byte) 13, replyMsg);
	}

	// 停止实时视频
	public void stopRealVideo(String number) {
		Logger2.getInstance().log(TAG, "mStopRealVideo Video Stop");
		sendCommand((byte) 22, "200");
		videoStream.closeSocket();
		videoRunning = false;
	}

	/**
	 * 隐藏录像提示
	 */
	protected void resetRecFlag() {
		recFlagText.setVisibility(View.INVISIBLE);
	}

	/**
	 * 处理服务器控制命令
	 *
	 * @param command
	 * @param para
	 */
	void handleCommand(int command, String para) {
		switch (command) {
		case 0:
			videoRunning = true;
			recFlagText.setText("视频录制中……");
			// Replies to server commands use command byte 13 and the form "MC" + code + "OK1$" or
			// "NG1$".
			sendCommand((byte) 13, "MCVS0OK1$");
			Logger2.getInstance().log(TAG, "启动视频");
			break;
		case 1:
			recFlagText.setText("停止录制");
			sendCommand((byte) 13, "MCVS1OK1$");
			Logger2.getInstance().log(TAG, "关闭视频");
			videoRunning = false;
			break;
		// Codes 2 to 9 map to F0 to F7, that is 15, 13, 11, 9, 7, 5, 3 and 1 fps, each answered
		// "MCVFnOK1$".
		case 2: // 帧率――15帧/s
			sendCommand((byte) 13, "MCVF0OK1$");
			frameRate = 15;
			Logger2.getInstance().log(TAG, "设置帧率F0");
			break;
		case 3:   // 帧率――13帧/s
			Logger2.getInstance().log(TAG, "设置帧率F1");
			sendCommand((byte) 13, "MCVF1OK1$");
			frameRate = 13;
			break;
		case 4:   // 帧率――11帧/s
			Logger2.getInstance().log(TAG, "设置帧率F2");
			sendCommand((byte) 13, "MCVF2OK1$");
			frameRate = 11;
			break;
		case 5: // 帧率――9帧/s
			Logger2.getInstance().log(TAG, "设置帧率F3");
			sendCommand((byte) 13, "MCVF3OK1$");
			frameRate = 9;
			break;
		case 6: // 帧率――7帧/s
			Logger2.getInstance().log(TAG, "设置帧率F4");
			sendCommand((byte) 13, "MCVF4OK1$");
			frameRate = 7;
			break;
		case 7: // 帧率――5帧/s
			Logger2.getInstance().log(TAG, "设置帧率F5");
			sendCommand((byte) 13, "MCVF5OK1$");
			frameRate = 5;
			break;
		case 8: // 帧率――3帧/s
			Logger2.getInstance().log(TAG, "设置帧率F6");
			sendCommand((byte) 13, "MCVF6OK1$");
			frameRate = 3;
			break;
		case 9: // 帧率――1帧/s
			Logger2.getInstance().log(TAG, "设置帧率F7");
			sendCommand((byte) 13, "MCVF7OK1$");
			frameRate = 1;
			break;
		case 10: // 视频分辨率――176*144
			Logger2.getInstance().log(TAG, "设置分辨率176*144");
			// Resolution changes are ignored during a capture, with no reply, because they stop
			// and restart the preview.
			if (takingPhoto) return;
			setPreviewSizeAndRestart(176, 144);
			break;
		case 11: // 视频分辨率――320*240
			Logger2.getInstance().log(TAG, "设置分辨率320*240");
			if (takingPhoto) return;
			setPreviewSizeAndRestart(320, 240);
			break;
		case 12: // 视频分辨率――640*480
			Logger2.getInstance().log(TAG, "设置分辨率640*480");
			if (takingPhoto) return;
			setPreviewSizeAndRestart(640, 480);
			break;
		case 13:
			jpegQuality = 75;
			break;
		case 14:
			jpegQuality = 60;
			break;
		case 15:
			jpegQuality = 50;
			break;
		case 16:
			//开启闪光灯
			if (takingPhoto) {
				sendCommand((byte) 13, "MCVL0NG1$");
				return;
			} else {
				if (setFlashLight(true)) {
					flashOn = true;
					// 向服务器发送反馈信息
					sendCommand((byte) 13, "MCVL0OK1$");
				} else {
					// 向服务器发送反馈信息
					sendCommand((byte) 13, "MCVL0NG1$");
				}
			}
			break;
		case 17:
			//关闭闪光灯            
			if (takingPhoto) {
				sendCommand((byte) 13, "MCVL1NG1$");
				return;
			} else {
				if (setFlashLight(false)) {
					flashOn = false;
					// 向服务器发送反馈信息
					sendCommand((byte) 13, "MCVL1OK1$");
				} else {
					// 向服务器发送反馈信息
					sendCommand((byte) 13, "MCVL1NG1$");
				}
			}
			break;
		case 21:
			startRealVideo(para);
			break;
		case 22:
			Logger2.getInstance().log(TAG, "Video Stop");
			sendCommand((byte) 22, "200");
			videoRunning = false;
			VideoFileThread.recording = false;
			stopRealVideo(para);
			break;
		case 23:
			recFlagText.setText("视频连接中……");
			break;
		case 24:
			recFlagText.setText("视频通话中……");
			break;
		}
	}

	/**
	 * 设置拍照动作
	 *
	 * @param mode 0:启动拍照 1:640*480     2:800*600   3:1024*768
	 */
	void handlePhotoAction(int mode) {
		String replyMsg;
		switch (mode) {
		case 0:
			if (takingPhoto) {
				replyMsg = "MCPS0NG1$";
				break;
			} else if ((photoWidth > 176) && previewing) {
				photoMode = 2;
				takingPhoto = true;
				sendCommand((byte) 13, "MCPS0OK1$");
				Logger2.getInstance().log(TAG, "mTakePhotoClickListener Start");
				String strFocusMode = camera.getParameters().getFocusMode();
				Logger2.getInstance().log(TAG, "strFocusMode: " + strFocusMode);

				// Preview frames are cut off before capture so no video frames are encoded during
				// the shot. PhotoCallback sets the callback again afterwards.
				camera.setPreviewCallback(null);
				// Only AUTO and MACRO focus modes support autoFocus. Other modes shoot at once.
				if (strFocusMode.equals(Camera.Parameters.FOCUS_MODE_AUTO)
						|| strFocusMode.equals(Camera.Parameters.FOCUS_MODE_MACRO)) {
					camera.cancelAutoFocus();
					focusPending = true;
					Logger2.getInstance().log(TAG, "mTakePhotoClickListener Start");
					camera.autoFocus(autoFocusCallback);
				} else {
					camera.takePicture(shutterCallback, null, pictureCallback);
				}
			} else {
				sendCommand((byte) 13, "MCPS0NG1$");
				showToast("拍照启动失败，不支持该分辨率");
			}
			return;
		case 1:
			// Photo modes 1 to 3 answer with codes PR2 to PR4. Any failure, including a capture in
			// progress, answers NG.
			if (!takingPhoto && setPictureSize(640, 480)) {
				sendCommand((byte) 13, "MCPR2OK1$");
				photoWidth = 640;
				photoHeight = 480;
				return;
			}
			replyMsg = "MCPR2NG1$";
			break;
		case 2:
			if (!takingPhoto && setPictureSize(800, 600)) {
				sendCommand((byte) 13, "MCPR3OK1$");
				photoWidth = 800;
				photoHeight = 600;
				return;
			}
			replyMsg = "MCPR3NG1$";
			break;
		case 3:
			if (!takingPhoto && setPictureSize(1024, 768)) {
				sendCommand((byte) 13, "MCPR4OK1$");
				photoWidth = 1024;
				photoHeight = 768;
				return;
			}
			replyMsg = "MCPR4NG1$";
			break;
		default:
			return;
		}
		sendCommand((byte) 13, replyMsg);
	}

	/**
	 * 引导框动作命令（不做处理）
	 *
	 * @param mode
	 */
	void handleAction(int mode) {
		switch (mode) {
		default:
			return;
		}
	}

	/**
	 * 设置预览尺寸并重启预览
	 *
	 * @param previewW
	 * @param previewH
	 * @return
	 */
	public boolean setPreviewSizeAndRestart(int previewW, int previewH) {
		Logger2.getInstance().log(TAG, "mSetVideoPixel----start " + previewW + "-" + previewH);
		if (camera == null) {
			Logger2.getInstance().log(TAG, "mSetVideoPixel----stop camera is null");
			return false;
		}
		Logger2.getInstance().log(TAG, "mSetVideoPixel----camera not null");
		android.hardware.Camera.Parameters para = camera.getParameters();
		Boolean mTarget = false;
		android.hardware.Camera.Size mCurSize = para.getPreviewSize();
		int mPixel1 = 0;
		int mPixel2 = 0;
		if (mCurSize.width == previewW && mCurSize.height == previewH) {
			Logger2.getInstance().log(TAG, "mSetVideoPixel----return true equal preview");
			return true;
		} else {
			List<android.hardware.Camera.Size> mSize = para.getSupportedPreviewSizes();
			for (int i = 0; i < mSize.size(); i++) {
				if (mSize.get(i).width != previewW || mSize.get(i).height != previewH) {
					if (mSize.get(i).width > 640) {
						continue;
					}
					if (mSize.get(i).width < 176) {
						continue;
					}
					mPixel1 = mSize.get(i).width;
					mPixel2 = mSize.get(i).height;
					Logger2.getInstance().log(TAG, "mSetVideoPixel----get preview para " + mPixel1 + "-" + mPixel2);
					continue;
				}
				mTarget = true;
				mPixel1 = mSize.get(i).width;
				mPixel2 = mSize.get(i).height;
				Logger2.getInstance().log(TAG, "mSetVideoPixel----break get preview para " + mPixel1 + "-" + mPixel2);
				break;
			}
			if ((mTarget) && (mPixel1 != 0)) {
				// Preview must be stopped and frames cut off before the preview size changes.
				// previewing stays false until the restart below.
				previewing = false;

				Logger2.getInstance().log(TAG, "mSetVideoPixel----set preview call back null");
				camera.setPreviewCallback(null);
				Logger2.getInstance().log(TAG, "mSetVideoPixel----stop preview");
				camera.stopPreview();
				Logger2.getInstance().log(TAG, "mSetVideoPixel----set preview");
				para.setPreviewSize(mPixel1, mPixel2);
				this.previewWidth = mPixel1;
				this.previewHeight = mPixel2;
				Logger2.getInstance().log(TAG, "mSetVideoPixel----set parameters");
			} else {
				previewing = false;
				Logger2.getInstance().log(TAG, "mSetVideoPixel----set preview call back null");
				camera.setPreviewCallback(null);
				camera.stopPreview();
				Logger2.getInstance().log(TAG, "mSetVideoPixel----stop preview");
				// Same middle-entry fallback as setPreviewSize, but applied with the preview
				// stopped.
				previewWidth = mSize.get(mSize.size() / 2).width;
				previewHeight = mSize.get(mSize.size() / 2).height;
				para.setPreviewSize(previewWidth, previewHeight);
				Logger2.getInstance().log(TAG, "mSetVideoPixel----set preview :" + previewWidth + "-" + previewHeight);
			}
			camera.setParameters(para);
			Logger2.getInstance().log(TAG, "mSetVideoPixel----set preview call back");
			camera.setPreviewCallback(previewCallback);
			Logger2.getInstance().log(TAG, "mSetVideoPixel----start preview");
			camera.startPreview();
			previewing = true;
			Logger2.getInstance().log(TAG, "mSetVideoPixel----stop");
			return true;
		}
	}

	/**
	 * 显示或隐藏左侧指导框
	 */
	public void togglePanel() {
		// Taps are ignored until the 800 ms slide finishes and resets animationIdle.
		if (!animationIdle) {
			return;
		}
		animationIdle = false;
		guideImage.setVisibility(View.INVISIBLE);
		if (!panelOpen) {
			animButton.startAnimation(createRotateAnimation(0, 45, 0.5f, 0.5f));
			// The first call comes from initViews, before layout, so the list is only made visible
			// and no slide runs.
			if (firstShow) {
				firstShow = false;
				guideList.setVisibility(View.VISIBLE);
				panelOpen = true;
				int l = guideList.getLeft();
				int t = guideList.getTop();
				int w = guideList.getWidth();
				int h = guideList.getHeight();
				iconBounds.left = l;
				iconBounds.top = t;
				iconBounds.right = l + w;
				iconBounds.bottom = t + h;
				animationIdle = true;
				return;
			}
			slideView(guideList, 0, 200);
			panelOpen = true;
		} else {
			slideView(guideList, 0, -200);
			animButton.startAnimation(createRotateAnimation(45, 0, 0.5f, 0.5f));
			panelOpen = false;
		}
	}

	/**
	 * 设置是否允许拍照
	 *
	 * @param setting
	 */
	void setCaptureEnabled(int setting) {
		String replyMsg;
		switch (setting) {
		case 0: // 不允许
			takePhotoButton.setEnabled(false);
			replyMsg = "MCOS0OK1$";
			break;
		case 1:
			takePhotoButton.setEnabled(true);
			replyMsg = "MCOS1OK1$";
			break;
		default:
			return;
		}
		sendCommand((byte) 13, replyMsg);
	}

	/**
	 * 处理各种状态代码
	 *
	 * @param code
	 * @param para
	 */
	void handleCode(int code, Object para) {
		String msg;
		switch (code) {
		case 1:
			resetRecFlag();
			msg = "登录不成功，请查看网络是否正常！";
			break;
		case 2:
		case 3:
			msg = "登录不成功，网络异常";
			break;
		case 4:
			msg = "验证失败";
			break;
		case 5:
			if (loginDialog != null) {
				loginDialog.dismiss();
			}
			loginDialog = ProgressDialog.show(UI_Video.this, "登录", "连接服务器……");
			return;
		case 6:
			// Code 6 assumes code 5 created the dialog earlier.
			loginDialog.dismiss();
			loginDialog = null;
			return;
		case 7:
			resetRecFlag();
			msg = "停止录制";
			break;
		case 8:
			msg = "网络异常";
			break;
		case 9:
			msg = "拍照成功";
			break;
		case 10:
			msg = "高清照片上传成功！";
			break;
		case 11:
			msg = "网络异常，声音已断开";
			break;
		case 13: { // 音频连接成功
			String voiceInfo = (String) para;
			Logger2.getInstance().log("voice", voiceInfo);
			startVoiceStream(voiceInfo);
			return;
		}
		case 14:
			msg = "高清拍照失败，不支持该分辨率，请选择其它分辨率";
			break;
		case 16:
			msg = "高清照片上传失败";
			break;
		case 17:
			msg = "高清发送";
			break;
		case 18:
			msg = "高清发送结束";
			break;
		case 19:
			if (voiceMode == 1) {
				showVoiceOn();
			} else {
				showVoiceOff();
			}
			return;
		case 20:
			hideVoiceView();
			return;
		case 22:
			hideRecFlag();
			return;
		case 23:
			resetRecFlag();
			return;
		case 24:
			infoText.setText("");
			return;
		case 26:
			infoText.setText("后台繁忙，调度失败！");
			msg = "后台繁忙，调度失败！";
			break;
		case 27:
			msg = "离线文件上传失败，请重新上传!";
			break;
		case 28:
			msg = "离线文件上传成功，请等待审核!";
			break;
		case 29:
			msg = "SD卡不存在，文件存储失败!";
			break;
		case 30:
			msg = "高清文件读写失败";
			break;
		case 31: {
			Message reconnect = new Message();
			reconnect.arg1 = 8;
			reconnect.arg2 = 34;
			// Posts code 34 to this handler after 10000 ms.
			messageHandler.sendMessageDelayed(reconnect, 10000);
			return;
		}
		case 35:
			// sendCommand always returns true, so this re-posts itself every 500 ms and keeps
			// sending command 25. Only removeMessages(0) on messageHandler ends it.
			if (sendCommand((byte) 25, deviceId)) {
				sendDelayed(messageHandler, 8, 35, 500);
			}
			return;
		case 36:
			AudioController.getInstance().stop();
			sendCommand((byte) 23, "200#" + para);
			return;
		case 37: {
			String fileInfo = (String) para;
			String filePath = null;
			if (fileInfo.contains("#")) {
				// Form "case#rest#": the case number is the text before the first '#', and a
				// second '#' is required. E.g. "A100#x#" gives case "A100". Text without '#' is
				// used whole.
				int split = fileInfo.indexOf("#");
				int pos = split + 1;
				int end = fileInfo.indexOf("#", pos);
				if (end > split) {
					String caseNum = fileInfo.substring(0, split);
					caseNumber = caseNum;
					ServerSettings.getInstance2(getApplicationContext()).setCaseNum(caseNumber);
					fileInfo.substring(pos);
					// An empty "<case>.txt" bill file is created unless vipFlag is set.
					if (!vipFlag) {
						filePath = FileStorage.getInstance().getBillPath(caseNum + ".txt");
					}
				}
			} else {
				if (!vipFlag) {
					filePath = FileStorage.getInstance().getBillPath(fileInfo + ".txt");
				}
			}
			if (filePath != null) {
				File file = new File(filePath);
				try {
					file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			return;
		}
		case 38: {
			// 获取用户的编号和案件号码
			String content = (String) para;
			if (content.contains("CMCASENO")) {
				// E.g. "u1#CMCASENO#A100#..." gives user "u1" and case "A100". A leading '#'
				// (empty user id) is skipped.
				int firstSharp = content.indexOf("#");
				int secondSharp = content.indexOf("#", firstSharp + 1);
				int thirdSharp = content.indexOf("#", secondSharp + 1);
				if (thirdSharp > secondSharp && secondSharp >= 0) {
					caseNumber = content.substring(secondSharp + 1, thirdSharp);
					ServerSettings.getInstance2(getApplicationContext()).setCaseNum(caseNumber);
				}
				if (firstSharp > 0) {
					userId = content.substring(0, firstSharp);
					ServerSettings.getInstance2(getApplicationContext()).setWebDev(userId);
				}
			}
			return;
		}
		default:
			return;
		}
		showToast(msg);
	}

	@Override
	public void onBackPressed() {
		showExitConfirm();
	}

	/**
	 * OnCreate方法
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);        // 去除标题栏
		setContentView(R.layout.pelderio_activity_video);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);    // 无系统顶部状态栏

		locationHelper = LocationHelper.getInstance(getApplicationContext());
		locationHelper.startLocation();

		String phone = getIntent().getStringExtra("Phone_Num");    // 获取号码
		// An empty phone number is stored as "0". deviceId is read back from this stored value.
		String phoneNumber = TextUtils.isEmpty(phone) ? "0" : phone;
		ServerSettings.getInstance2(getApplicationContext()).setPhoneNum(phoneNumber);
		// All setup happens only in landscape. A portrait instance leaves views, threads and
		// telephonyManager unset.
		if (isLandscape()) {
			vipFlag = getIntent().getBooleanExtra("vip_flag", false);
			deviceId = ServerSettings.getInstance2(getApplicationContext()).getPhoneNum();
			caseNumber = ServerSettings.getInstance2(getApplicationContext()).getCaseNum();
			initViews();
			// Starts the code 35 loop 1500 ms after creation.
			sendDelayed(messageHandler, 8, 35, 1500);
			serverConnected = true;
			// 1000 * 60 * 5 = 300000 ms. After 5 minutes code 10 is delivered, and UiHandler shows
			// the failure dialog if serverConnected is still true.
			sendDelayed(messageHandler, 10, 2, 1000 * 60 * 5);
		}
	}


	/**
	 * Activity销毁
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (messageHandler != null)
			messageHandler.removeMessages(0);
		locationHelper.stopLocation();
		locationHelper.destroy();
		MsgSocketThread.isRunning = false;
		videoRunning = false;
		HeartbeatThread.running = false;
		MessageReceiveThread.running = false;
		AppState.enabledFlag = false;
		gpsEnabled = false;
		serverConnected = false;
		// Command 9 must be queued before the socket is cleared. sendCommand reads
		// SocketManager.getSocket() at call time, so the send thread still gets the old socket.
		sendCommand((byte) 9, deviceId);
		SocketManager.setSocket(null);
		releaseStreams();
		Logger2.getInstance().log("VideoUI", "Landscape onDestroy");
	}

	/**
	 * 显示退出确认对话框
	 */
	public void showExitConfirm() {
		new AlertDialog.Builder(UI_Video.this).setIcon(android.R.drawable.ic_dialog_info)//设置图标
				.setTitle("警告")
				.setMessage("当前正在理赔，是否确认退出？")
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {//取消按钮的单击事件
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				})
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {//确定按钮的单击事件
					@Override
					public void onClick(DialogInterface dialog, int which) {
						userId = ServerSettings.getInstance2(getApplicationContext()).getWebDev();
						sendCommand((byte) 26, userId + "#phoneoffline#" + deviceId);
						HeartbeatThread.running = false;
						MessageReceiveThread.running = false;
						AppState.enabledFlag = false;
						gpsEnabled = false;
						serverConnected = false;
						sendCommand((byte) 9, deviceId);
						FileStorage fileStorage = FileStorage.getInstance();
						List<String> photoNames = fileStorage.listPicturesByPrefix(caseNumber);
						if (photoNames.size() > 0) {
							showToast("您有照片未上传，退出后，请在“设置”-》“未上传照片”中上传");
						}
						finish();
					}
				}).create().show();
	}

	/**
	 * 判断屏幕方向，返回true为横屏
	 */
	protected boolean isLandscape() {
		return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}


	/**
	 * 打开摄像头
	 *
	 * @return
	 */
	public boolean openCamera() {
		if (camera == null) {
			Logger2.getInstance().log(TAG, "mInitCamera start");
			try {
				camera = Camera.open();
			} catch (RuntimeException e) {
				camera = null;
				showToast("手机硬件出现故障，请重启手机解决");
				Logger2.getInstance().log(TAG, "surfaceCreated open Error");
				return false;
			}
		}
		if (camera == null) {
			return false;
		}
		if (previewing) {
			camera.stopPreview();
		}
		Camera.Parameters para = camera.getParameters();
		para.setPreviewSize(previewWidth, previewHeight);
		para.setPreviewFrameRate(20);
		para.setPictureFormat(ImageFormat.JPEG);
		para.setJpegQuality(100);
		int framerate = para.getPreviewFrameRate();
		Logger2.getInstance().log(TAG, "getPreviewFrameRate : " + framerate);

		if (flashOn) {
			para.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
		}
		camera.setParameters(para);
		boolean photo = applyPhotoSize();
		if (!photo) {
			// With the fallback of 176x144, photo capture stays disabled (see the photoWidth > 176
			// checks).
			photoWidth = 176;
			photoHeight = 144;
		}
		camera.setPreviewCallback(previewCallback);
		try {
			camera.setPreviewDisplay(surfaceHolder);
		} catch (Exception e) {
			return false;
		}
		camera.setErrorCallback(this);
		camera.startPreview();
		camera.autoFocus(null);
		previewing = true;
		return true;
	}


	/**
	 * 摄像头出错时释放并重新打开
	 *
	 * @param error
	 * @param cam
	 */
	@Override
	public void onError(int error, Camera cam) {
		previewing = false;
		camera.stopPreview();
		camera.setPreviewCallback(null);
		camera.release();
		camera = null;
		showToast("摄像头错误：ID-" + error);
		// The camera is released before reopening because camera is a static field that openCamera
		// checks for null.
		openCamera();
	}


	@Override
	protected void onPause() {
		telephonyManager.listen(signalListener, PhoneStateListener.LISTEN_NONE);
		super.onPause();
	}

	@Override
	protected void onResume() {
		// The signal listener is registered here and removed in onPause, so updates arrive only
		// while the activity is in the foreground.
		telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		telephonyManager.listen(signalListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
		reportCaseStatus();
		super.onResume();
	}

	/**
	 * 显示语音通话状态
	 */
	public void showVoiceOn() {
		hideVoiceIcons();
		voiceFlagText.setText("音频通话正常");
		voiceFlagIcon.setImageResource(R.drawable.pelderio_voice_on);
	}

	/**
	 * 显示音频通话断开且视频正常的提示
	 */
	public void showVoiceOff() {
		hideVoiceIcons();
		voiceFlagText.setText("停止音频通话");
		voiceFlagIcon.setImageResource(R.drawable.pelderio_voice_off);
	}

	/**
	 * 隐藏音频提示标签
	 */
	public void hideVoiceView() {
		voiceFlagText.setVisibility(View.INVISIBLE);
		voiceFlagIcon.setVisibility(View.INVISIBLE);
	}

	/**
	 * 隐藏音频通话显示
	 */
	public void hideVoiceIcons() {
		voiceFlagText.setVisibility(View.INVISIBLE);
		voiceFlagIcon.setVisibility(View.INVISIBLE);
	}

	/**
	 * 开启录像线程
	 * 根据视频是否能够存储到SD卡确定是否启动线程
	 */
	public void startRecording() {
		if (!videoEnabled) {
			return;
		}
		if (caseNumber == null) {
			caseNumber = ServerSettings.getInstance2(getApplicationContext()).getCaseNum();
		}
		SimpleDateFormat timeFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		String date = timeFormat.format(new Date());
		String prefix = caseNumber + "-" + date;
		FileStorage fileStorage = FileStorage.getInstance();
		String videoPath = fileStorage.getVideoPath(prefix);
		// No storage path turns local video saving off for the rest of this activity.
		if (videoPath == null) {
			videoEnabled = false;
			showToast("视频存储失败，无SD卡");
		} else if (!VideoFileThread.recording) {
			VideoFileThread.recording = true;
			new Thread(new VideoFileThread(videoPath, null)).start();
		}

	}

	/**
	 * 设置照片尺寸
	 *
	 * @param x
	 * @param y
	 * @return
	 */
	public boolean setPictureSize(int x, int y) {
		if (camera != null) {
			Camera.Parameters params = camera.getParameters();
			android.hardware.Camera.Size s = params.getPictureSize();
			// An equal current size returns true without touching the preview.
			if (s.width == x && s.height == y) {
				Logger2.getInstance().log(TAG, "mSetPhotoPixel : Equal " + s.width + "-" + s.height);
				return true;
			}

			List<Camera.Size> list = params.getSupportedPictureSizes();
			Boolean mTarget = false;
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).width == x && list.get(i).height == y) {
					Logger2.getInstance().log(TAG, "mSetPhotoPixel : Support " + list.get(i).width + "-" + list.get(i).height);
					mTarget = true;
					break;
				}
			}
			// Only sizes the camera lists exactly are applied. The preview is stopped around
			// setParameters and restarted afterwards.
			if (mTarget) {
				Logger2.getInstance().log(TAG, "mSetPhotoPixel : Support set:" + x + "-" + y);
				previewing = false;
				camera.setPreviewCallback(null);
				camera.stopPreview();
				params.setPictureSize(x, y);
				photoWidth = x;
				photoHeight = y;
				camera.setParameters(params);
				camera.setPreviewCallback(previewCallback);
				camera.startPreview();
				previewing = true;
			}
			return mTarget;
		} else {
			Logger2.getInstance().log(TAG, "mSetPhotoPixel : false");
			return false;
		}
	}

	/**
	 * 预览图像显示
	 *
	 * @param holder
	 * @param format
	 * @param width
	 * @param height
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		Logger2.getInstance().log(TAG, "surfaceChanged----start");
		if (camera == null) {
			Logger2.getInstance().log(TAG, "surfaceChanged----return camera is null");
			return;
		}
		if (previewing) {
			Logger2.getInstance().log(TAG, "surfaceChanged----stop preview");
			camera.stopPreview();
		}
		Camera.Parameters para = camera.getParameters();
		Logger2.getInstance().log(TAG, "surfaceChanged----get parameters");
		para.setPictureFormat(ImageFormat.JPEG);
		Logger2.getInstance().log(TAG, "surfaceChanged----set jpg parameters");

		para.setJpegQuality(90);
		Logger2.getInstance().log(TAG, "surfaceChanged----set quality parameters");

		// Camera.Parameters.getFlashMode returns null when the camera has no flash, so the flash
		// button is hidden.
		if (para.getFlashMode() == null) {
			Logger2.getInstance().log(TAG, "surfaceChanged----set flash icon visible");
			flashButton.setVisibility(View.INVISIBLE);
		}

		// The saved torch setting is applied again on every surface change.
		if (flashOn) {
			Logger2.getInstance().log(TAG, "surfaceChanged----set flash mode on");
			para.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
		}

		try {
			Logger2.getInstance().log(TAG, "surfaceChanged----set parameters");
			camera.setParameters(para);
		} catch (RuntimeException e) {
			Logger2.getInstance().log(TAG, "surfaceChanged----set parameters error");
		}

		try {
			Logger2.getInstance().log(TAG, "surfaceChanged----set preview display");
			camera.setPreviewDisplay(holder);
		} catch (Exception e) {
			Logger2.getInstance().log(TAG, "surfaceChanged----set preview display error");
		}

		Logger2.getInstance().log(TAG, "surfaceChanged----start error call back");
		camera.setErrorCallback(this);

		Logger2.getInstance().log(TAG, "surfaceChanged----start preview");

		Logger2.getInstance().log(TAG, "surfaceChanged----set photo pixels");
		boolean photo = applyPhotoSize();
		if (!photo) {
			Logger2.getInstance().log(TAG, "surfaceChanged----set photo pixels failed");
			photoWidth = 176;
			photoHeight = 144;
		}
		Logger2.getInstance().log(TAG, "surfaceChanged----set video pixels");
		setPreviewSize(previewWidth, previewHeight);

		camera.setPreviewCallback(previewCallback);

		try {
			Thread.sleep(100);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		try {
			camera.startPreview();
			previewing = true;
		} catch (RuntimeException re) {
			showDialog("提示", "开启摄像头失败，请确认摄像是否被其他程序占用 ,或者被安全软件限制！");
			return;
		}

		String strFocusMode = camera.getParameters().getFocusMode();
		Logger2.getInstance().log(TAG, "surfaceChanged----start autofocus:" + strFocusMode);
		if (Camera.Parameters.FOCUS_MODE_AUTO.equals(strFocusMode) ||
				Camera.Parameters.FOCUS_MODE_MACRO.equals(strFocusMode)) {
			Logger2.getInstance().log(TAG, "surfaceChanged----start autofocus");
			camera.autoFocus(null);
			Logger2.getInstance().log(TAG, "surfaceChanged----cancel autofocus");
			camera.cancelAutoFocus();
		}
	}

	/**
	 * 创建照片预览
	 *
	 * @param holder
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		Logger2.getInstance().log(TAG, "surfaceCreated--start");
		if (camera == null) {
			Camera.CameraInfo info = new Camera.CameraInfo();
			int numberOfCameras = Camera.getNumberOfCameras();
			cameraIndex = -1;
			for (int i = 0; i < numberOfCameras; i++) {
				Camera.getCameraInfo(i, info);
				// The first back-facing camera is preferred. cameraIndex stays -1 if none was
				// found or opening it threw.
				if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
					try {
						camera = Camera.open(i);
						cameraIndex = 1;
					} catch (RuntimeException e) {
						Logger2.getInstance().log(TAG, "surfaceCreated open Error：" + i);
					}
					break;
				}
			}
			Logger2.getInstance().log(TAG, "surfaceCreated -- camera is null");
			try {
				if (cameraIndex == -1) {
					// Camera.open() opens the first back-facing camera and returns null, not an
					// exception, when there is none.
					camera = Camera.open();
				}
			} catch (RuntimeException re) {
				Logger2.getInstance().log(TAG, "surfaceCreated open Error");
				try {
					// Last attempt: the highest camera index, usually a front camera.
					camera = Camera.open(Camera.getNumberOfCameras() - 1);
				} catch (RuntimeException e) {
					camera = null;
					showDialog("提示", "相机无法启动，请开启相机权限或重启手机");
					noPermissionText.setText("相机无法启动，请开启相机权限或重启手机");
					Logger2.getInstance().log(TAG, "surfaceCreated open Error inline");
				}
			}
		}
		Logger2.getInstance().log(TAG, "surfaceCreated--stop");
	}

	/**
	 * 预览界面销毁回调
	 *
	 * @param holder
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (camera != null) {
			// The static camera is released and nulled so surfaceCreated or openCamera open a
			// fresh one.
			camera.stopPreview();
			camera.setPreviewCallback(null);
			previewing = false;
			camera.release();
			camera = null;
			Logger2.getInstance().log(TAG, "surfaceDestroyed");
		}
		videoStream.closeSocket();
	}

	/**
	 * 位置及信号强度信息上报
	 */
	private class LocationReporter extends Thread {
		private boolean audioSent = false;

		@Override
		public void run() {
			while (gpsEnabled) {
				String loc = locationHelper.getLongitude() + "," + locationHelper.getLatitude();
				// The position is sent once, on the first reading that is not "0,0".
				if (!"0,0".equals(loc) && !audioSent) {
					boolean success = sendCommand((byte) 5, loc);
					if (success) {
						audioSent = true;
					}
				}
				// 上传手机号#信号强度
				userId = ServerSettings.getInstance2(getApplicationContext()).getWebDev();
				Logger2.getInstance().log(TAG, userId + "#signal#" + signalStrength);
				if (!TextUtils.isEmpty(userId)) {
					Logger2.getInstance().log(TAG, "send data:"+userId + "#signal#" + signalStrength);
					sendCommand((byte) 26, userId + "#signal#" + signalStrength);
				}
				int count = 0;
				// Wait of 30 × 800 ms = 24 s between reports. gpsEnabled is checked every 800 ms,
				// so the thread ends within about 0.8 s after it is cleared.
				while (gpsEnabled) {
					if (++count > 30) break;
					try {
						Thread.sleep(800);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}//while
			}// while
		} // run
	} // location reporter


	/**
	 * 信号强度监听
	 */
	private class SignalListener extends PhoneStateListener {

		@Override
		public void onCallForwardingIndicatorChanged(boolean cfi) {
			super.onCallForwardingIndicatorChanged(cfi);
		}

		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			super.onCallStateChanged(state, incomingNumber);
		}

		@Override
		public void onCellLocationChanged(CellLocation location) {
			super.onCellLocationChanged(location);
		}

		@Override
		public void onDataActivity(int direction) {
			super.onDataActivity(direction);
		}

		@Override
		public void onDataConnectionStateChanged(int state) {
			super.onDataConnectionStateChanged(state);
		}

		@Override
		public void onDataConnectionStateChanged(int state, int networkType) {
			super.onDataConnectionStateChanged(state, networkType);
		}

		@Override
		public void onMessageWaitingIndicatorChanged(boolean mwi) {
			super.onMessageWaitingIndicatorChanged(mwi);
		}

		@Override
		public void onServiceStateChanged(ServiceState serviceState) {
			super.onServiceStateChanged(serviceState);
		}

		@Override
		public void onSignalStrengthChanged(int asu) {
			super.onSignalStrengthChanged(asu);
		}

		@Override
		public void onSignalStrengthsChanged(SignalStrength strength) {

			super.onSignalStrengthsChanged(strength);

			int level = strength.getGsmSignalStrength();
			// GSM ASU to dBm: dBm = 2 * asu - 113, e.g. asu 15 gives -83 dBm. The field starts at
			// -120 before the first update.
			signalStrength = 2 * level - 113;
			if (strength.isGsm()) {
				// An ASU of 99 means unknown, so WiFi RSSI is used when WiFi is enabled, otherwise
				// the CDMA dBm.
				if (strength.getGsmSignalStrength() != 99) {
					signalStrength = strength.getGsmSignalStrength() * 2 - 113;
					Logger2.getInstance().log(TAG, "GSM :" + signalStrength);
				} else {
					WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
					WifiInfo wifiInfo = wifiManager.getConnectionInfo();
					if (wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
						signalStrength = wifiInfo.getRssi();
					} else {
						signalStrength = strength.getCdmaDbm();
					}
					Logger2.getInstance().log(TAG, "GSM1 :" + signalStrength);
				}
			} else {
				WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
				WifiInfo wifiInfo = wifiManager.getConnectionInfo();
				if (wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
					signalStrength = wifiInfo.getRssi();
				} else {
					signalStrength = strength.getCdmaDbm();
				}
				Logger2.getInstance().log(TAG, "Cdma :" + signalStrength);
			}

			userId = ServerSettings.getInstance2(getApplicationContext()).getWebDev();
			Logger2.getInstance().log(TAG, userId + "#signal#" + signalStrength);
			if (!userId.equals("")) {
				Logger2.getInstance().log(TAG, "senddata:"+userId + "#signal#" + signalStrength);
				sendCommand((byte) 26, userId + "#signal#" + signalStrength);
			}
		}
	}

	public boolean applyPhotoSize() {
		// 设置相机的分辨率
		if (camera != null) {
			Camera.Parameters param = camera.getParameters();
			// This replaces any photo size from loadSettings or a server command with the size
			// chosen here. It returns true whenever a camera exists.
			android.hardware.Camera.Size size = ImageUtils.getLargestSize(param.getSupportedPictureSizes());
			photoWidth = size.width;
			photoHeight = size.height;
			Logger2.getInstance().log(TAG, "mSetPhotoPixel : Support set:" + photoWidth + "-" + photoHeight);
			previewing = false;
			param.setPictureSize(photoWidth, photoHeight);
			camera.setParameters(param);
			previewing = true;
			return true;
		} else {
			Logger2.getInstance().log(TAG, "mSetPhotoPixel : false");
			return false;
		}
	}

	/**
	 * 预览帧压缩为JPEG后加入实时视频发送数据
	 */
	private class PreviewFrameCallback implements Camera.PreviewCallback {
		private YuvImage frame;
		private ByteArrayOutputStream jpgBuffer = new ByteArrayOutputStream();
		private ByteArrayOutputStream packetBuffer = new ByteArrayOutputStream();

		@Override
		public void onPreviewFrame(byte[] data, Camera camera) {
			// The running check comes before the rate check, so lastFrameTime only moves for
			// frames taken while video is being sent.
			if (!videoRunning) {
				return;
			}
			//帧率控制
			if (isFrameDue() == false) {
				return;
			}
			if (data == null) {
				return;
			}

			// The size is read from the live camera parameters on each frame, not from
			// previewWidth/previewHeight, so it stays right after a resolution change.
			int previewWidth = camera.getParameters().getPreviewSize().width;
			int previewHeight = camera.getParameters().getPreviewSize().height;
			// NV21 is the default Camera preview format; the buffers below are reused and reset
			// for every frame.
			frame = new YuvImage(data, ImageFormat.NV21, previewWidth, previewHeight, null);
			jpgBuffer.reset();
			packetBuffer.reset();
			frame.compressToJpeg(new Rect(0, 0, previewWidth, previewHeight), jpegQuality, jpgBuffer);
			try {     // 打包视频帧数据
				// Frame packet layout: the 5 ASCII bytes "Mtime", then a 4-byte time value, then
				// the JPEG bytes of this frame.
				packetBuffer.write("Mtime".getBytes());
				// Only the low 32 bits of the millisecond clock are kept, so the value wraps about
				// every 49.7 days (2^32 ms) and can be negative.
				packetBuffer.write(NetworkHelper.getInstance().intToBytes((int)System.currentTimeMillis()));
				packetBuffer.write(jpgBuffer.toByteArray());
				videoStream.addVideoData(packetBuffer.toByteArray());
			} catch (IOException e) {
				Logger2.getInstance().log(TAG, "video onPreviewFrame throw exception :" + e.toString());
			}
		}
	}

	/**
	 * 相机自动聚焦事件
	 */
	private class AutoFocusListener implements Camera.AutoFocusCallback {

		@Override
		public void onAutoFocus(boolean success, Camera cam) {
			if (UI_Video.camera != null) {
				Logger2.getInstance().log(TAG, "mCameraAutoFocus : " + success);
				// focusPending lets only the first focus result of this capture call takePicture.
				if (focusPending) {
					focusPending = false;
					UI_Video.camera.takePicture(shutterCallback, null, pictureCallback);
				}
				Logger2.getInstance().log(TAG, " finish mCameraAutoFocus : " + success);
			} else {
				// Without a camera no picture callback will come, so the capture lock is released
				// here.
				takingPhoto = false;
				Logger2.getInstance().log(TAG, "mCameraAutoFocus : camera is null ");
			}

		}

	}

	/**
	 * 处理拍照数据回调
	 */
	private class PhotoCallback implements Camera.PictureCallback {

		@Override
		public void onPictureTaken(byte[] data, Camera cam) {
			Logger2.getInstance().log(TAG, "mTakePicFun : m_PhotoFile.reset()");

			if (data != null) {   // 照相成功
				if (UI_Video.camera != null) {
					// Torch mode is set again before the restart when flashOn is true.
					if (flashOn) {
						Logger2.getInstance().log(TAG, "mTakePicFun : Set Light");
						Logger2.getInstance().log(TAG, "flash on");
						Camera.Parameters para = UI_Video.camera.getParameters();
						para.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
						try {
							UI_Video.camera.setParameters(para);
						} catch (RuntimeException e) {
							Logger2.getInstance().log(TAG, "set light error:" + e.toString());
						}
					}
					Logger2.getInstance().log(TAG, "mTakePicFun : startPreview");
					// The Camera API stops the preview after takePicture, so it must be restarted
					// here in both the success and the null-data branches.
					UI_Video.camera.startPreview();
					UI_Video.camera.setPreviewCallback(previewCallback);
				}
				try {
					Bitmap bt = BitmapFactory.decodeResource(getResources(), R.drawable.pelderio_client_logo);
					Bitmap logo = Bitmap.createScaledBitmap(bt, 120, 120, true);
					double lat = locationHelper.getLatitude();
					double lon = locationHelper.getLongitude();
					// The position is sent only when both latitude and longitude are non-zero.
					if (lat != 0 && lon != 0) {
						String ip = ServerSettings.getInstance2(getApplicationContext()).getWebIp();
						int port = ServerSettings.getInstance2(getApplicationContext()).getWebPort();
						String url = getString(R.string.pelderio_url_common, ip, port);
						new Thread(new PhotoGpsThread(url, caseNumber, String.valueOf(lon), String.valueOf(lat))).start();
					}
					String addr = locationHelper.getAddress();
					if (TextUtils.isEmpty(addr) || !gpsEnabled) {
						addr = "未获取到地理位置";
					}
					// The logo source is recycled after its scaled copy is made. raw and logo are
					// recycled once the watermarked bitmap exists.
					bt.recycle();
					System.gc();
					Bitmap raw = ImageUtils.compressAndDecode(data);
					Bitmap bitmap = ImageUtils.addWatermark(raw, logo, addr, deviceId);
					raw.recycle();
					logo.recycle();
					ByteArrayOutputStream os = new ByteArrayOutputStream();
					bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
					new Thread(new PhotoUploadTask(os.toByteArray())).start();
					showToast("拍照成功");
				} catch (OutOfMemoryError err) {
					System.gc();
					Logger2.getInstance().log(TAG, "OutOfMemoryError:" + err.toString());
				} catch (NullPointerException npe) {
					Logger2.getInstance().log(TAG, "NullPointerException:" + npe.toString());
				}
			} else if (UI_Video.camera != null) {
				if (flashOn) {
					Logger2.getInstance().log(TAG, "mTakePicFun : Set Light");
					Logger2.getInstance().log(TAG, "flash on");
					Camera.Parameters para = UI_Video.camera.getParameters();
					para.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
					try {
						UI_Video.camera.setParameters(para);
					} catch (RuntimeException e) {
						Logger2.getInstance().log(TAG, "set light para error:" + e.toString());
					}
				}
				Logger2.getInstance().log(TAG, "mTakePicFun : startPreview");
				UI_Video.camera.startPreview();
				UI_Video.camera.setPreviewCallback(previewCallback);
			}
			// takingPhoto is released by guide step 7, 3500 ms later. This runs even when data was
			// null or decoding failed.
			sendDelayed(new UiHandler(), 11, 7, 3500);
			Logger2.getInstance().log(TAG, "mTakePicFun : onPictureTaken finish");
		}
	}

	/**
	 * 快门回调
	 */
	private class ShutterListener implements Camera.ShutterCallback {
		@Override
		public void onShutter() {
		}
	}

	/**
	 * 拍照按钮点击
	 */
	private class TakePhotoClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (takingPhoto) {
				Logger2.getInstance().log(TAG, "mTakePhotoClickListener return");
			} else {
				if ((photoWidth > 176) && previewing) {
					photoMode = 1;
					takingPhoto = true;
					Logger2.getInstance().log(TAG, "mTakePhotoClickListener Start");
					String strFocusMode = camera.getParameters().getFocusMode();
					Logger2.getInstance().log(TAG, "strFocusMode: " + strFocusMode);
					camera.setPreviewCallback(null);
					if (strFocusMode.equals(Camera.Parameters.FOCUS_MODE_AUTO)
							|| strFocusMode.equals(Camera.Parameters.FOCUS_MODE_MACRO)) {
						camera.cancelAutoFocus();
						focusPending = true;
						camera.autoFocus(autoFocusCallback);
					} else {
						camera.takePicture(shutterCallback, null, pictureCallback);
					}
				} else {
					showToast("拍照启动失败，不支持该分辨率");
				}
			}
		}
	}

	/**
	 * 开启关闭相机闪光灯
	 */
	private class FlashClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (takingPhoto) {
				return;
			}
			boolean mode = false;
			if (flashOn) {
				mode = false;
			} else {
				mode = true;
			}
			setFlashLight(mode);
			flashOn = mode;
		}
	}

	/**
	 * 退出按钮点击
	 */
	private class ExitClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			showExitConfirm();
		}
	}


	/**
	 * 显示或隐藏已经拍照的图片
	 */
	private class AlbumClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			if (photoGallery.getVisibility()==View.VISIBLE){
				photoGallery.setVisibility(View.INVISIBLE);
				return;
			}
			new LoadPhotosTask().execute(new Void[0]);
		}
	}


	/**
	 * 显示已保存的照片
	 */
	private class LoadPhotosTask extends AsyncTask {

		/**
		 * 加载照片
		 *
		 * @param params
		 * @return
		 */
		protected List<String> loadPhotoList(Void... params) {
			FileStorage fileStorage = FileStorage.getInstance();
			List<String> files = fileStorage.listJpgPictures();
			List<String> photoList = new ArrayList<String>();
			for (int i = 0; i < files.size(); i++) {
				File file = new File(files.get(i));
				String name = file.getName();
				Logger2.getInstance().log("name", name);
				try {
					// startsWith(null) throws NullPointerException, caught below, so a null
					// caseNumber gives an empty list.
					if (name.startsWith(caseNumber)) {
						photoList.add(files.get(i));
					}
				}catch (Exception e){
					Logger2.getInstance().log(TAG, "image load task throw exception : "+e.toString());
				}
			}
			return photoList;
		}

		/**
		 * 显示照片
		 *
		 * @param photoList
		 */
		protected void showPhotoList(List<String> photoList) {
			if (photoList.size()<=0){
				return;
			}
			int index = 0;
			// Opens at the last saved photo if its path is listed, otherwise at the first.
			for (int i = 0; i < photoList.size(); i++) {
				if (photoList.get(i).equals(savedPhotoPath)) {
					index = i;
					break;
				}
			}
			int location[] = new int[2]; // 保存x和y坐标的数组
			photoGallery.setVisibility(View.VISIBLE);
			photoGallery.getLocationInWindow(location); // 获取在当前窗口内的绝对坐标
			photoGallery.setEdgeSlack(location[0]);
			photoGallery.setViewSize(photoGallery.getWidth(), photoGallery.getHeight());
			// 使用图片地址集合设置适配器展示图片
			photoGallery.setAdapter(new ImagePagerAdapter(UI_Video.this, photoList, photoGallery.getWidth(), photoGallery.getHeight()));
			Animation animation = AnimationUtils.loadAnimation(UI_Video.this,R.anim.pelderio_zoom_enter);
			photoGallery.setAnimation(animation);
			photoGallery.setSelection(index);
			super.onPostExecute(photoList);
		}

		/**
		 * 在后台运行load方法
		 *
		 * @param params
		 * @return
		 */
		@Override
		protected Object doInBackground(Object[] params) {
			return loadPhotoList((Void[]) params);
		}

		/**
		 * 在主线程(主屏幕)中执行
		 *
		 * @param photoList
		 */
		@Override
		protected void onPostExecute(Object photoList) {
			showPhotoList((List) photoList);
		}
	}

	private class AnimClickListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			togglePanel();
		}
	}

	/**
	 * 上传截图到服务器
	 */
	private class PhotoUploadTask extends Thread {
		private Socket socket = null;
		private InetSocketAddress addr = null;
		private DataOutputStream socketWriter = null;
		private DataInputStream socketReader = null;
		private byte[] buffer = new byte[8];
		private byte[] data = null;

		PhotoUploadTask(byte[] bytes) {
			data = bytes;
		}
		@Override
		public void run() {
			if (data == null) return;
			try{
				// The photo goes to the system gallery before any upload. A decode or insert
				// failure is only logged and does not stop the upload.
				Bitmap mBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
				MediaStore.Images.Media.insertImage(getContentResolver(),mBitmap,null,null);
			}catch(Exception|OutOfMemoryError err){
				Logger2.getInstance().log(TAG, "store in photo album failed : "+err.toString());
			}
			if (caseNumber==null){
				caseNumber = ServerSettings.getInstance2(getApplicationContext()).getCaseNum();
			}
			SimpleDateFormat timeFormat = new SimpleDateFormat("yyyyMMddHHmmss");
			String date = timeFormat.format(new Date());
			// If the case number is still null, string concatenation makes the file name start
			// with "null-".
			String prefix = caseNumber +"-"+date;
			FileStorage fileStorage = FileStorage.getInstance();
			// The JPEG bytes are saved under a .png name first. That name stays when the upload is
			// not confirmed; after confirmation the file is renamed to .jpg, or deleted when photo
			// saving is off.
			String photoName = prefix + ".png";
			savedPhotoPath = fileStorage.getPicturePath(photoName);

			// Code 29 reports that no storage path exists. The upload is still tried from memory.
			if (savedPhotoPath==null){
				//存储失败
				sendMessage(8, 29);

			}else{
				try {
					FileOutputStream cacheSteam = new FileOutputStream(savedPhotoPath);
					try {
						cacheSteam.write(data);
						cacheSteam.flush();
						cacheSteam.close();
					} catch (IOException e) {
						e.printStackTrace();
						sendMessage(8, 30);
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					sendMessage(8, 30);
				}
			}

			try {
				String ip = ServerSettings.getInstance2(getApplicationContext()).getForwardIp();
				int port = ServerSettings.getInstance2(getApplicationContext()).getForwardPhotoPort();
				socket = new Socket();// 通讯单点的实例化
				addr = new InetSocketAddress(ip, port);
				Logger2.getInstance().log(TAG, ip + ":" + port);
				// The connect timeout is 8 s. Reads may block up to 180000 ms (3 min) waiting for
				// the server.
				socket.connect(addr, 8000); // 开启客户端连接
				socket.setSoTimeout(180000);
			} catch (IOException e) {
				closeSocket();
				socket = null;
				addr = null;
				e.printStackTrace();
				Logger2.getInstance().log(TAG, "Server is null");
				try {
					Thread.sleep(800);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
			}
			if (socket != null) {
				try {
					socketWriter = new DataOutputStream(socket.getOutputStream());
					socketReader = new DataInputStream(socket.getInputStream());
					// Handshake text, e.g. deviceId "138", voiceDevice "0", a 52340-byte photo,
					// case "A1" and button mode 1 give "138#138#0#52340#6*A1*1*#". photoMode is 1
					// for the button and 2 for a server request.
					String query = deviceId + "#" + deviceId + "#" + voiceDevice + "#" + data.length
							+ "#" + "6*" + caseNumber + "*" + photoMode + "*#";
					Logger2.getInstance().log(TAG, "send data :"+query);
					byte[] head = ProtocolEncoder.getInstance().buildFrame((byte) 108, (byte) 7, (byte) 1, query);
					socketWriter.write(head);// 写握手数据
					socketWriter.flush();
					int num = socketReader.read(buffer);// 读握手数据
					// 将得到的头信息转换为帧信息
					if ((num != 8) || (buffer[7] != 2)) {
						closeSocket();
						socket = null;
						addr = null;
						Logger2.getInstance().log(TAG,"num =" + num + " Head[7] = " + buffer[7]);
						return;
					}
					socketWriter.write(data);// 发送图片数据
					Logger2.getInstance().log(TAG, "send :end" + data.length);
					socketWriter.flush();
					num = socketReader.read(buffer); // 读取终端返回请求
					// After the image is sent, byte 7 of the reply must be 7. Only then is the
					// local file kept as .jpg or deleted.
					if ((num == -1) || (buffer[7] != 7)) {
						closeSocket();
						socket = null;
						addr = null;
						Logger2.getInstance().log(TAG,"num =" + num + " Head[7] = " + buffer[7]);
					}else{
						if (!TextUtils.isEmpty(savedPhotoPath)){
							File tempFile = new File(savedPhotoPath);
							if (!photoEnabled){
								tempFile.delete();
							}else{
								// 修改成为jpg文件名
								File pngFile = new File(fileStorage.pngNameToJpg(savedPhotoPath));
								tempFile.renameTo(pngFile);
							}
						}
					}
				} catch (IOException e) {
					closeSocket();
					socket = null;
					addr = null;
					socketWriter = null;
					e.printStackTrace();
					Logger2.getInstance().log(TAG, "IO Error : " + e.toString());
				}
			}
			// The socket is non-null here only after a handshake that was not refused. A 500 ms
			// pause comes before closing and an 800 ms pause after.
			if (socket !=null){
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// 关闭客户端socket
				try {
					closeSocket();
					socketWriter.close();
				} catch (IOException | NullPointerException e) {
					e.printStackTrace();
				}
				socket = null;
				addr = null;
				socketWriter = null;
				try {
					Thread.sleep(800);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		} // run

		private void closeSocket() {
			try {
				if (socket != null) {
					// Input and output are shut down before close. Any IOException is logged and
					// ignored.
					if (socket.getInputStream()!=null)
						socket.shutdownInput();
					if (socket.getOutputStream()!=null)
						socket.shutdownOutput();
					socket.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	} // PhotoUploadTask
} // UI_Video
