/*
 * Lets the user pick pictures from the phone's gallery, or take one photo, and returns them to the
 * caller as an activity result. Gallery images come from AlbumHelper's buckets, flattened into
 * dataList, and the picks live in Bimp.tempSelectBitmap, which the grid adapter also reads and
 * which is cleared on each open. When the "type" extra names one of four card types, the picks are
 * compressed and posted for OCR, and the reply arrives through AlbumHandler; otherwise they are
 * returned as Base64 strings. Contant.num caps the number of gallery picks.
 */
package com.calvolia.mscapp.carlife.webselectimage.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.webselectimage.adapter.AlbumGridViewAdapter;
import com.calvolia.mscapp.carlife.webselectimage.bean.SendImageModel;
import com.calvolia.mscapp.carlife.webselectimage.http.ImageSendHttp;
import com.calvolia.mscapp.carlife.webselectimage.util.AlbumHelper;
import com.calvolia.mscapp.carlife.webselectimage.util.Base64BitmapUtil;
import com.calvolia.mscapp.carlife.webselectimage.util.Bimp;
import com.calvolia.mscapp.carlife.webselectimage.util.ImageBucket;
import com.calvolia.mscapp.carlife.webselectimage.util.ImageItem;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AlbumActivity extends Activity {
	// 显示手机里的所有图片的列表控件
	private GridView gridView;
	// 当手机里没有图片时，提示用户没有图片的控件
	private TextView tv;
	// 返回按钮
	private FrameLayout cancel;
	// 完成按钮
	private Button okButton;
	private Intent intent;
	// 打开手机多媒体数据库的辅助类
	private AlbumHelper helper;
	// 装载整个手机里面的图片,及图片所在文件夹的名字
	public static List<ImageBucket> contentList;
	/**
	 * Every bucket's images in bucket order; grid positions index into this list.
	 */
	public static ArrayList<ImageItem> dataList;
	private AlbumGridViewAdapter gridImageAdapter; // 自定义的适配器

	public static Bitmap bitmap;

	private String ocrType;
	private TextView camera_tv;

	/**
	 * Request code matched in onActivityResult to recognise the camera's reply.
	 */
	private static final int TAKE_PICTURE = 1;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.plugin_camera_album);
		mContext=this;
		bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.plugin_camera_no_pictures);

		// Starts each opening with no picks, since the selection list lives outside this activity.
		Bimp.tempSelectBitmap.clear();
		initUtils();
		initView();
		initListener();
		// 这个函数主要用来控制完成按钮的状态
		isShowOkBt();
	}

	private Context mContext;

	//OCR接口
	private Base64BitmapUtil base64BitmapUtil;
	private ImageSendHttp imageSendHttp;

	/**
	 * Created while the activity is built on the main thread, so OCR replies are handled on the UI
	 * thread.
	 */
	Handler handler = new AlbumHandler(AlbumActivity.this);

	private void initUtils(){
		base64BitmapUtil = new Base64BitmapUtil(this);
		imageSendHttp = new ImageSendHttp(this);
	}

	// 初始化view视图
	private void initView() {
		intent = getIntent();
		if (intent != null) {
			ocrType = intent.getStringExtra("type");
		}

		helper = AlbumHelper.getHelper();
		helper.init(getApplicationContext());

		contentList = helper.getImagesBucketList(false);
		dataList = new ArrayList<ImageItem>();
		for (int i = 0; i < contentList.size(); i++) {
			dataList.addAll(contentList.get(i).imageList);
		}
		cancel = (FrameLayout) findViewById(R.id.cancel);
		okButton = (Button) findViewById(R.id.ok_button);
		camera_tv = (TextView) findViewById(R.id.phone_tv);
		// The camera entry shows only when no OCR type was given, so a photo always takes the
		// Base64 path.
		if (ocrType!=null){
			camera_tv.setVisibility(View.GONE);
		}
		okButton.setText("完成" + "(" + Bimp.tempSelectBitmap.size() + "/"
					+ Contant.num + ")");

		tv = (TextView) findViewById(R.id.myText);
		gridView = (GridView) findViewById(R.id.myGrid);
		gridImageAdapter = new AlbumGridViewAdapter(this, dataList, Bimp.tempSelectBitmap);
		gridView.setAdapter(gridImageAdapter);
		// 当没有照片的时候显示的view视图
		gridView.setEmptyView(tv);
	}

	private void initListener() {
		// 设置监听器
		cancel.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				//取消按钮点击事件
				Bimp.tempSelectBitmap.clear();
				finish();
			}
		});

		okButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				overridePendingTransition(R.anim.activity_translate_in,
						R.anim.activity_translate_out);
				// Only these four type values go to OCR; any other value, or none, returns Base64
				// images.
				if (ocrType != null && ocrType.equals("身份证")) {
					Log.i("tag", "s");
					sendImageToOCR(ocrType);

				} else if (ocrType != null && ocrType.equals("银行卡")) {
					Log.i("tag", "y");
					sendImageToOCR(ocrType);
				}else if (ocrType!=null&&ocrType.equals("行驶证")){
					Log.i("tag", "x");
					sendImageToOCR(ocrType);
				}else if (ocrType!=null&&ocrType.equals("驾驶证")){
					Log.i("tag", "j");
					sendImageToOCR(ocrType);
				} else {
					Log.i("tag", "w");
					sendImageToWbeView();
				}
			}

		});

		camera_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				photos();
			}
		});

		// adapter的注册接口用于监听里面的按钮是否被点击
		gridImageAdapter
				.setOnItemClickListener(new AlbumGridViewAdapter.OnItemClickListener() {

					@Override
					public void onItemClick(ToggleButton toggleButton,
							int position, boolean isChecked, ImageView chooseBt) {
						// 点击事件的处理
						if (Bimp.tempSelectBitmap.size() >= Contant.num) {
							toggleButton.setChecked(false);
							chooseBt.setVisibility(View.GONE);
							if (removeOneData(dataList.get(position))) {

								Toast.makeText(AlbumActivity.this, "超出可选图片张数", Toast.LENGTH_SHORT).show();
							}
							return;
						}

						if (isChecked) {
							chooseBt.setVisibility(View.VISIBLE);
							Bimp.tempSelectBitmap.add(dataList.get(position));
							okButton.setText("完成" + "("
									+ Bimp.tempSelectBitmap.size() + "/"
									+ Contant.num + ")");
						} else {
							Bimp.tempSelectBitmap.remove(dataList.get(position));
							chooseBt.setVisibility(View.GONE);
							okButton.setText("完成" + "("
									+ Bimp.tempSelectBitmap.size() + "/"
									+ Contant.num + ")");
						}
						// Refreshes the button after every change, which disables it again when
						// the last pick is removed.
						isShowOkBt();
					}
				});

	}

	/**
	 * 去除加载的多张图片
	 */
	private boolean removeOneData(ImageItem imageItem) {
		if (Bimp.tempSelectBitmap.contains(imageItem)) {
			Bimp.tempSelectBitmap.remove(imageItem);
			okButton.setText("完成" + "(" + Bimp.tempSelectBitmap.size() + "/"
					+ Contant.num + ")");

			return false;
		} else {
			return true;
		}
	}

	/**
	 * Any pick makes the button white and clickable, none makes it grey and unclickable; the label
	 * shows picks over the cap, e.g. 完成(2/9) with a cap of 9.
	 */
	public void isShowOkBt() {
		if (Bimp.tempSelectBitmap.size() > 0) {
			okButton.setText("完成" + "(" + Bimp.tempSelectBitmap.size() + "/"
					+ Contant.num + ")");
			okButton.setPressed(true);
			okButton.setClickable(true);
			okButton.setTextColor(Color.WHITE);
		} else {
			okButton.setText("完成" + "(" + Bimp.tempSelectBitmap.size() + "/"
					+ Contant.num + ")");
			okButton.setPressed(false);
			okButton.setClickable(false);
			okButton.setTextColor(Color.parseColor("#E1E0DE"));
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Redraws the count and checkmarks from the shared selection each time the activity
		// returns to the front.
		isShowOkBt();
		// 更新标签
		gridImageAdapter.notifyDataSetChanged();
	}

	//将选中的图片上传识别
	private void sendImageToOCR(String ocrType){
		List<SendImageModel> sendImageModels = new ArrayList<>();
		for (int i=0;i<Bimp.tempSelectBitmap.size();i++){
			SendImageModel sendImageModel = new SendImageModel();
			// Each pick is sent as raw bytes compressed at quality 100; the loading dialog stays
			// up until AlbumHandler gets a success or failure message.
			sendImageModel.setByteImage(base64BitmapUtil.BitmapCompressByte(Bimp.tempSelectBitmap.get(i).getBitmap(),100));
			sendImageModels.add(sendImageModel);

		}
		Log.i("tag", "sendImageModels size="+sendImageModels.size());
		DialogUtils.createLoadingDialog(this, "正在加载");
		imageSendHttp.sendImage(handler,sendImageModels,ocrType);
	}

	private void sendImageToWbeView(){
		List<SendImageModel> sendImageModels = new ArrayList<>();
		for (int i=0;i<Bimp.tempSelectBitmap.size();i++){
			SendImageModel sendImageModel = new SendImageModel();
			// Web-view images are Base64 at quality 30, named by their index: "0", "1" and so on.
			sendImageModel.setBase64Image(base64BitmapUtil.Bitmap2StrByBase64(Bimp.tempSelectBitmap.get(i).getBitmap(),30));
			sendImageModel.setImageName(String.valueOf(i));
			sendImageModels.add(sendImageModel);

		}
		Log.i("tag", "sendImageModels size="+sendImageModels.size());
		// An empty selection keeps the activity open with a toast instead of returning an empty
		// list.
		if (sendImageModels.size()>0){
			Intent resultIntent = new Intent();
			// The cast is accepted because the list built above is an ArrayList, which is
			// Serializable.
			resultIntent.putExtra("allImages", (Serializable) sendImageModels);

			setResult(Activity.RESULT_OK, resultIntent);
			finish();
		}else{
			Toast.makeText(this, "请先选择图片", Toast.LENGTH_SHORT).show();
		}
	}


	/**
	 * 调用相机拍照
	 */
	public void photos() {
		Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		startActivityForResult(openCameraIntent, TAKE_PICTURE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Photos are accepted only while fewer than 10 pictures are picked, a limit separate from
		// Contant.num.
		if (requestCode == TAKE_PICTURE && Bimp.tempSelectBitmap.size() < 10) {
			if (resultCode == RESULT_OK) {
				String fileName = String.valueOf(System.currentTimeMillis()); //图片名字
				// With no output file given, the camera returns a small bitmap in the "data"
				// extra; the .png name only labels the item and no file is written here.
				Bitmap bm = (Bitmap) data.getExtras().get("data"); //获取相机返回的数据，并转换为Bitmap图片格式
				ImageItem takePhoto = new ImageItem();
				takePhoto.setBitmap(bm);
				takePhoto.setImagePath(fileName + ".png");
				Log.i("tag","getBitmap="+takePhoto.getBitmap()+"getImagePath"+takePhoto.getImagePath());

				// The photo replaces any gallery picks and is returned at once through the Base64
				// path.
				Bimp.tempSelectBitmap.clear();
				Bimp.tempSelectBitmap.add(takePhoto);

				sendImageToWbeView();

			}
		}
	}

	/**
	 * Holds the activity weakly so a pending OCR reply does not keep a closed activity in memory.
	 */
	private static class AlbumHandler extends Handler {

		private WeakReference<AlbumActivity> weakReference;

		public AlbumHandler(AlbumActivity activity) {
			weakReference = new WeakReference<AlbumActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case Macro.SEND_IMAGE_SUC: // OCR上传成功
					weakReference.get().sendOCRSuccess(msg);
					break;
				case Macro.SEND_IMAGE_FAI: // OCR上传失败
					weakReference.get().sendOCRFailed();
					break;
			}
		}
	}

	private void sendOCRSuccess(Message msg){
		DialogUtils.closeLoadingDialog(this);
		Intent resultIntent = new Intent();
		resultIntent.putExtra("ocrMessage", (String)msg.obj);

		setResult(Activity.RESULT_OK, resultIntent);
		finish();
	}

	private void sendOCRFailed(){
		DialogUtils.closeLoadingDialog(this);
		Toast.makeText(this, "ocr上传失败", Toast.LENGTH_SHORT).show();
		Intent resultIntent = new Intent();

		// Failure also ends with RESULT_OK, but with no ocrMessage extra.
		setResult(Activity.RESULT_OK, resultIntent);
		finish();
	}

}
