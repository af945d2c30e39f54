/*
 * Lets a WebView page capture an ID card, bank card, vehicle license or driving license either
 * with the camera scanner or by uploading a photo from the album, and returns the recognised text
 * to the page through the JavaScript function end_ocr. response stores the last character of the
 * triggering URL in flag and shows a choice dialog. Scanner results come back in onActivityResult
 * by request code. Album picks come back with code 1076, after which the image is downsampled,
 * JPEG-compressed, Base64-encoded and posted to an endpoint chosen by flag, and the server reply
 * returns in onOkHttpSuccess. Each path formats fields as "label:value" pairs joined by ";" and
 * escapes them with jsString. Every later step reads flag, so response must run first.
 */
package com.calvolia.mscapp.carlife.web.listener;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.calvolia.mscapp.carlife.OCRactivity.OCRCamareFactory;
import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.basebean.OcrIdCard;
import com.calvolia.mscapp.carlife.basebean.OcrScanBean;
import com.calvolia.mscapp.carlife.http.OkHttpUtils;
import com.calvolia.mscapp.carlife.newpackage.map.ToastUtil;
import com.calvolia.mscapp.carlife.newpackage.view.dialog.SelectPictureDialog;
import com.calvolia.mscapp.carlife.utils.LogUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.intsig.idcardscan.sdk.ResultData;
import com.lidroid.xutils.bitmap.core.BitmapDecoder;

import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/*扫描证件*/
public class OcrListener extends LabelListener {

	/**
	 * One-character document code from the end of the triggering URL. 2 selects the ID card and 6
	 * the vehicle license in the camera, upload and reply paths.
	 */
	private String flag;
	private OkHttpUtils mOkHttpUtils;
	private WebView mWebView;

	/**
	 * Registers "start_ocr" through addKey and keeps the activity in the inherited field.
	 */
	public OcrListener(Activity activity, OkHttpUtils mOkHttpUtils, WebView mWebView) {
		addKey("start_ocr");
		this.activity = activity;
		this.mOkHttpUtils = mOkHttpUtils;
		this.mWebView = mWebView;
	}

	@Override
	public void response(String url) {
		// For a URL ending in "=6", flag becomes "6". An empty URL throws here, because
		// substring(-1, 0) is out of range.
		flag = url.substring(url.length() - 1, url.length());

		showDialog();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 0 is Activity.RESULT_CANCELED and -1 is RESULT_OK. A cancel of any of the
		// four scanner requests reports a failure, while cancels of 106 and 1076 are ignored.
		if (resultCode == 0 && (requestCode == 103 || requestCode == 101 || requestCode == 102 || requestCode == 104)) {
			ocrFail(data);
		} else if (resultCode == -1 && requestCode == 101) {
			ocrIDCardSuccess(data);
		} else if (resultCode == -1 && requestCode == 102) {
			orcBankCardSuccess(data);
		} else if (resultCode == -1 && requestCode == 103) {
			ocrXingshiSuccess(data);
		} else if (resultCode == -1 && requestCode == 104) {
			ocrJiashiSuccess(data);
		} else if (resultCode == -1 && requestCode == 106) {
			// Unlike the other paths, this one passes flag as a second end_ocr argument along with
			// the text from the "ocrMessage" extra.
			String ocrResult = data.getStringExtra("ocrMessage");
			mWebView.loadUrl("javascript:end_ocr('" + jsString(ocrResult) + "','" + jsString(flag) + "')");
		} else if (resultCode == -1 && requestCode == 1076 && data != null) {
			orcPhtotAlbumSuccess(data);
		}
	}

	// 扫描或者识别失败
	private void ocrFail(Intent data) {

		// The toast appears only when an intent came back, so a cancel without data is silent.
		if (data != null) {
			try {
				Toast.makeText(activity, "扫描或识别异常", Toast.LENGTH_SHORT).show();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	// 成功从相册选取图片
	private void orcPhtotAlbumSuccess(Intent data) {
		// Resolves the picked content URI to a file path through the MediaStore DATA column. The
		// cursor is closed only after showImage has posted the upload.
		Uri selectedImage = data.getData();
		String[] filePathColumns = { MediaStore.Images.Media.DATA };
		Cursor c = activity.getContentResolver().query(selectedImage, filePathColumns, null, null, null);
		c.moveToFirst();
		int columnIndex = c.getColumnIndex(filePathColumns[0]);
		String imagePath = c.getString(columnIndex);
		showImage(imagePath);
		c.close();

	}

	// 识别身份证返回成功
	private void ocrIDCardSuccess(Intent data) {

		try {
			ResultData result = (ResultData) data.getSerializableExtra("EXTRA_KEY_RESULT");
			// A back-side scan, or a front scan with no ID number, produces a toast instead of a
			// call to end_ocr.
			if (result.isFront()) {
				if (result.getId() != null && !result.getId().equals("")) {
					// isNullString turns null or "null" fields into empty text, so a missing sex
					// field appears as "性别:;".
					String allResult = "姓名:" + isNullString(result.getName()) + ";" + "性别:"
							+ isNullString(result.getSex()) + ";" + "民族:" + isNullString(result.getNational()) + ";"
							+ "出生日期:" + isNullString(result.getBirthday()) + ";" + "地址:"
							+ isNullString(result.getAddress()) + ";" + "公民身份号码:" + isNullString(result.getId()) + ";"
							+ "签发机关:" + isNullString(result.getIssueauthority()) + ";" + "有效期限:"
							+ isNullString(result.getValidity());

					mWebView.loadUrl("javascript:end_ocr('" + jsString(allResult) + "')");

				} else {
					Toast.makeText(activity, "未识别出身份证号", Toast.LENGTH_SHORT).show();
				}
			} else {
				ToastUtil.show(activity, "请拍摄身份证正面照片");
			}
		} catch (Exception e) {
			LogUtil.showError(e);
		}

	}

	private void orcBankCardSuccess(Intent data) {

		try {
			com.intsig.ccrengine.CCREngine.ResultData result = (com.intsig.ccrengine.CCREngine.ResultData) data
					.getSerializableExtra("EXTRA_KEY_RESULT");
			// The bank card type and credit card type are appended as returned, without going
			// through isNullString.
			String allResult = "卡号:" + isNullString(result.getCardNumber()) + ";" + "信用卡持卡人:"
					+ isNullString(result.getCardHolderName()) + ";" + "信用卡有效期:"
					+ isNullString(result.getCardValidThru()) + ";" + "发卡机构:"
					+ isNullString(result.getCardInsName()) + ";" + "银行卡类型:" + result.getBankCardType() + ";"
					+ "信用卡类型:" + result.getCreditCardType();

			mWebView.loadUrl("javascript:end_ocr('" + jsString(allResult) + "')");
		} catch (Exception e) {
			LogUtil.showError(e);
		}
	}

	/* 识别行驶证且返回 */
	private void ocrXingshiSuccess(Intent data) {
		try {
			com.intsig.vlcardscansdk.ResultData result = (com.intsig.vlcardscansdk.ResultData) data
					.getSerializableExtra("EXTRA_KEY_RESULT");
			String allResult = "号牌号码:" + isNullString(result.getPlateNo()) + ";" + "车辆类型:"
					+ isNullString(result.getType()) + ";" + "所有人:" + isNullString(result.getOwner()) + ";" + "住址:"
					+ isNullString(result.getAddress()) + ";" + "使用性质:" + isNullString(result.getUseCharacter()) + ";"
					+ "品牌型号:" + isNullString(result.getModel()) + ";" + "车辆识别代号:" + isNullString(result.getVin()) + ";"
					+ "发动机号码:" + isNullString(result.getEngineNo()) + ";" + "注册日期:"
					+ isNullString(result.getRegisterDate()) + ";" + "发证日期:" + isNullString(result.getIssueDate());

			mWebView.loadUrl("javascript:end_ocr('" + jsString(allResult) + "')");
		} catch (Exception e) {
			LogUtil.showError(e);
		}
	}

	/* 识别驾驶证并返回 */
	private void ocrJiashiSuccess(Intent data) {
		try {
			com.intsig.dlcardscansdk.ResultData result = (com.intsig.dlcardscansdk.ResultData) data
					.getSerializableExtra("EXTRA_KEY_RESULT");
			// These values are appended as returned, without going through isNullString.
			String allResult = "姓名:" + result.getName() + ";" + "性别:" + result.getSex() + ";" + "民族:"
					+ result.getNational() + ";" + "出生日期:" + result.getBirthday() + ";" + "地址:" + result.getAddress()
					+ ";" + "驾驶证号:" + result.getId() + ";" + "初次申领日期:" + result.getIssuedate() + ";" + "准驾车型:"
					+ result.getDrivetype() + ";" + "有效起始日期:" + result.getValidfrom() + ";" + "截止日期:"
					+ result.getValidfor() + ";" + "有效期限:" + result.getValidity();

			mWebView.loadUrl("javascript:end_ocr('" + jsString(allResult) + "')");
		} catch (Exception e) {
			LogUtil.showError(e);
		}
	}

	@Override
	public void onOkHttpSuccess(String actionName, String s) {
		// The action names match those given to okHttpPost in showImage. The flag check drops a
		// reply if flag has changed to another document type since the upload.
		if (actionName.equals("ocr相册扫描") && Integer.parseInt(flag) == 6) {
			ocrAlbumXingshiSuc(s);
		}
		if (actionName.equals("ocr身份证相册扫描") && Integer.parseInt(flag) == 2) {
			ocrAlbumIDCard(s);
		}
	}

	private void ocrAlbumIDCard(String s) {
		try {
			Gson mOkHttpGson = new Gson();
			OcrIdCard result = mOkHttpGson.fromJson(s, OcrIdCard.class);

			// A reply whose type contains "背面" is rejected, and the user is asked to upload the
			// front side instead.
			if (result.getType().contains("背面")) {
				ToastUtil.show(activity, "请上传身份证正面照片");
				return;
			}

			// The text ends with a trailing ";" and carries fewer fields than the camera ID-card
			// result: it has no issuing authority or validity.
			String allResult = "姓名:" + isNullString(result.getName()) + ";" + // 姓名
					"性别:" + isNullString(result.getSex()) + ";" + "民族:" + isNullString(result.getPeople()) + ";" + // 民族
					"出生日期:" + isNullString(result.getBirthday()) + ";" + // 出生日期
					"地址:" + isNullString(result.getAddress()) + ";" + "公民身份号码:" + isNullString(result.getId_number())
					+ ";";// 证件号码

			mWebView.loadUrl("javascript:end_ocr('" + jsString(allResult) + "')");
		} catch (Exception e) {
			LogUtil.showError(e);
		}
	}

	/* 识别相册行驶证返回 */
	private void ocrAlbumXingshiSuc(String s) {
		try {
			Gson mOkHttpGson = new Gson();
			OcrScanBean result = mOkHttpGson.fromJson(s, OcrScanBean.class);
			String allResult = "号牌号码:" + isNullString(result.getVehicle_license_main_plate_num()) + ";" + // 号牌号码
					"车辆类型:" + isNullString(result.getVehicle_license_main_vehicle_type()) + ";" + // 车辆类型
					"所有人:" + isNullString(result.getVehicle_license_main_owner()) + ";" + // 所有人
					"住址:" + isNullString(result.getAddress()) + ";" + "使用性质:"
					+ isNullString(result.getVehicle_license_main_user_character()) + ";" + // 使用性质
					"品牌型号:" + isNullString(result.getVehicle_license_main_model()) + ";" + // 品牌型号
					"车辆识别代号:" + isNullString(result.getVehicle_license_main_vin()) + ";" + // 车辆识别代号
					"发动机号码:" + isNullString(result.getVehicle_license_main_engine_no()) + ";" + "注册日期:"
					+ isNullString(result.getVehicle_license_main_register_date()) + ";" + // 注册日期
					"发证日期:" + isNullString(result.getVehicle_license_main_issue_date()); // 发证日期

			// The plate number and the owner must both be non-empty. Otherwise the error dialog
			// offers another upload.
			if (!TextUtils.isEmpty(result.getVehicle_license_main_plate_num())
					&& !TextUtils.isEmpty(result.getVehicle_license_main_owner())) {
				mWebView.loadUrl("javascript:end_ocr('" + jsString(allResult) + "')");
			} else {
				showOcrErrorDialog();
			}

		} catch (JsonSyntaxException e) {
			LogUtil.showError(e);
		}
	}

	/**
	 * Reupload reopens the album picker, which returns through request 1076 with the same flag.
	 * Cancel, or a touch outside the dialog, just closes it.
	 */
	private void showOcrErrorDialog() {
		View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_item, null);
		final Dialog dialog = new Dialog(activity, R.style.Theme_dialog);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(contentView);
		if (!dialog.isShowing()) {
			dialog.show();
		}
		TextView tvReupload = (TextView) contentView.findViewById(R.id.tv_reupload);
		TextView tvCancle = (TextView) contentView.findViewById(R.id.tv_cancle);

		tvReupload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openAlbum();
				dialog.dismiss();
			}
		});
		tvCancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	private void showDialog() {

		try {

			// Photograph starts the camera scanner for flag, and album opens the picker. Any click
			// dismisses the dialog, including clicks on ids that are not handled.
			final SelectPictureDialog dialog = new SelectPictureDialog(activity, R.style.choose_dialog);
			final View.OnClickListener listener = new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					switch (v.getId()) {
					case R.id.tv_photograph: // 拍照
						startOCR(Integer.parseInt(flag));
						break;
					case R.id.tv_album: // 相册
						openAlbum();
						break;
					default:
						break;
					}
					dialog.dismiss();
				}
			};

			dialog.show();
			dialog.setListener(listener);
		} catch (Exception e) {
			LogUtil.showError(e);
		}

	}

	/**
	 * Only 2 (ID card) and 6 (vehicle license) map to a scanner type. Any other flag passes "不支持"
	 * to OCRCamareFactory.
	 */
	private void startOCR(int flag) {
		OCRCamareFactory ocrCamareFactory = new OCRCamareFactory(activity);
		switch (flag) {

		case 2:// OCR身份证

			ocrCamareFactory.ocrType("身份证");

			break;

		case 6:// OCR行驶证
			ocrCamareFactory.ocrType("行驶证");

			break;

		default:
			ocrCamareFactory.ocrType("不支持");

			break;
		}

	}

	private void openAlbum() {
		try {
			Intent intent3 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			// 1076 is the request code that onActivityResult routes to the album handler.
			activity.startActivityForResult(intent3, 1076);
		} catch (Exception e) {
			LogUtil.showError(e);
		}
	}

	private void showImage(String imaePath) {

		Bitmap bitmap;
		// If decoding or encoding fails, allResult stays empty and the request below is still
		// posted with an empty imgBaseData.
		String allResult = "";
		long cureentachel = System.currentTimeMillis(); // 首先获取当前时间
		try {
			bitmap = getSmallBitmap(imaePath);// 返回压缩后的图片
			allResult = Bitmap2StrByBase64(bitmap);
		} catch (Exception e) {
			LogUtil.showError(e);
		}
		Map<String, String> mOkHttpMap = new HashMap<String, String>();
		// The one-argument URLEncoder.encode percent-encodes the Base64 text, including its '+',
		// '/', '=' and line breaks, using the platform default charset.
		mOkHttpMap.put("imgBaseData", URLEncoder.encode(allResult));

		// Only flags 6 and 2 send a request, each to its own endpoint. The action name tells
		// onOkHttpSuccess which parser to use.
		if (Integer.valueOf(flag) == 6) {
			mOkHttpUtils.okHttpPost(
					"http://ecarowner.example/WebContent/NoCarProductServlet?actionType=ocrVehicleLicense",
					"ocr相册扫描", mOkHttpMap);// ocr图扫描
		} else if (Integer.valueOf(flag) == 2) {
			mOkHttpUtils.okHttpPost("http://ecarowner.example/WebContent/NoCarProductServlet?actionType=IdCard",
					"ocr身份证相册扫描", mOkHttpMap);// ocr图扫描
		}
	}

	private String Bitmap2StrByBase64(Bitmap bit) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// Compresses to JPEG at quality 50. Base64.DEFAULT output contains line breaks, which
		// URLEncoder encodes later.
		bit.compress(Bitmap.CompressFormat.JPEG, 50, bos);

		byte[] bytes = bos.toByteArray();
		String string = Base64.encodeToString(bytes, Base64.DEFAULT);
		try {
			bos.flush();
			bos.close();
		} catch (Exception e) {
			LogUtil.showError(e);
		}

		return string;

	}

	// 按 480x800 采样解码图片，原文件不变
	private static Bitmap getSmallBitmap(String filePath) {
		// The first decode, with inJustDecodeBounds set, fills only outWidth and outHeight and
		// allocates no pixels. BitmapDecoder derives the sample size from those bounds, and the
		// second decode reads the downsampled bitmap.
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);

		options.inSampleSize = BitmapDecoder.calculateInSampleSize(options, 480, 800);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(filePath, options);

	}

	/**
	 * Both null and the literal text "null" become an empty string.
	 */
	private String isNullString(String content) {
		if (content == null || content.equals("null")) {
			return "";
		}
		return content;
	}

	// 转义为 JavaScript 单引号字符串内容
	private static String jsString(String value) {
		String text = String.valueOf(value);
		StringBuilder sb = new StringBuilder(text.length() + 16);
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
					|| (c >= 0x80 && c != 0x2028 && c != 0x2029)) {
				sb.append(c);
			} else {
				sb.append(String.format("\\u%04x", (int) c));
			}
		}
		return sb.toString();
	}
}
