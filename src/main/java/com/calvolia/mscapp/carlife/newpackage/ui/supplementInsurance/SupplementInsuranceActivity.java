/*
 * Gathers a policy re-delivery request and posts it through the presenter. The intent supplies the
 * policy number, risk name, plate and guarantee interval. The user enters name, phone, delivery
 * time, region and address, and may attach a photo. The photo path runs from a permission check to
 * a camera-or-album dialog, then the activity result, then `upPicToAli` on `sdPath`, and an
 * `UploadEvent` that stores `urlPath`. The region picker's data is loaded on a background thread
 * the first time, and the chosen string is kept on the presenter. The delivery time arrives from
 * `TimePickerDialog` through EventBus, and HTTP outcomes return to `onHttpSuccess`/`onHttpError`,
 * matched by action name.
 */
package com.calvolia.mscapp.carlife.newpackage.ui.supplementInsurance;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.ExtendBaseActivity;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.http.OkHttpUtils;
import com.calvolia.mscapp.carlife.newpackage.listener.CityClickLisenter;
import com.calvolia.mscapp.carlife.newpackage.map.ToastUtil;
import com.calvolia.mscapp.carlife.newpackage.ui.supplementInsurance.presenter.SupplementInsurancePresenter;
import com.calvolia.mscapp.carlife.newpackage.ui.supplementInsurance.presenter.SupplementInsurancePresenterImpl;
import com.calvolia.mscapp.carlife.newpackage.ui.supplementInsurance.view.SupplementInsuranceView;
import com.calvolia.mscapp.carlife.newpackage.utils.CameraUtil;
import com.calvolia.mscapp.carlife.newpackage.utils.UploadPictureUtil;
import com.calvolia.mscapp.carlife.newpackage.utils.eventbus.DialogClossEvent;
import com.calvolia.mscapp.carlife.newpackage.utils.eventbus.ItemOnClickEvent;
import com.calvolia.mscapp.carlife.newpackage.utils.eventbus.UploadEvent;
import com.calvolia.mscapp.carlife.newpackage.view.dialog.SelectPictureDialog;
import com.calvolia.mscapp.carlife.newpackage.view.dialog.TimePickerDialog;
import com.calvolia.mscapp.carlife.utils.ImageManager;
import com.calvolia.mscapp.carlife.utils.NumberUtils;
import com.calvolia.mscapp.carlife.utils.SoftInputUtil;
import com.calvolia.mscapp.carlife.utils.TimeCityUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class SupplementInsuranceActivity extends ExtendBaseActivity implements View.OnClickListener,
        SupplementInsuranceView,CityClickLisenter {
    private static final int REQUEST_ALBUM = 1;
    private static final int REQUEST_CAPTURE = 2;
    /**
     * EasyPermissions reruns the methods annotated with this code once the permission result for
     * it reports every permission granted.
     */
    protected final int RC_CAMERA_AND_SAVE = 1668;

    private ImageView ivBack;
    private ImageView ivDriveCard;
    private ImageView ivCamera;
    private TextView tvTitle;
    private TextView tvInsuranceType;//保险种类
    private TextView tvInsuranceCode;//保单号
    private TextView tvInsuranceDeadLine;
    private TextView tvCarCode;//carCode
    private TextView tvSendTime;//配送时间
    private TextView tvLocal;
    private EditText etDetailAddress;
    private EditText etRemark;
    private EditText etUserName;
    private EditText etUserPhone;
    private Button btnSubmission;
    private LinearLayout llDriveCard;
    private LinearLayout llLocal;
    private LinearLayout llSendTime;

    private SupplementInsurancePresenter presenter;
    private OkHttpUtils mOkHttpUtils;
    private String policyno;
    private String riskname;
    private String licenseno;
    private String guaranteeinterval;
    private ImageManager imageManager;
    private InputMethodManager inputmanger;
    /**
     * Local file of the last captured or picked image; it is uploaded, then shown as the preview
     * after success, and reset to "" on failure.
     */
    private String sdPath;
    private TimePickerDialog timePickerDialog;
    private UploadPictureUtil uploadPictureUtil;
    /**
     * Set only by a successful upload and sent as `imgurl`; it stays null until the first success
     * and keeps its old value after a failed one.
     */
    private String urlPath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supplement_insurance;
    }

    @Override
    protected void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivDriveCard = (ImageView) findViewById(R.id.iv_drive_card);
        ivCamera = (ImageView) findViewById(R.id.iv_camera);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvInsuranceType = (TextView) findViewById(R.id.tv_insurance_type);
        tvInsuranceCode = (TextView) findViewById(R.id.tv_insurance_code);
        tvInsuranceDeadLine = (TextView) findViewById(R.id.tv_insurance_dead_line);
        tvCarCode = (TextView) findViewById(R.id.tv_car_code);
        tvSendTime = (TextView) findViewById(R.id.tv_send_time);
        tvLocal = (TextView) findViewById(R.id.tv_local);
        etDetailAddress = (EditText) findViewById(R.id.et_detail_address);
        etRemark = (EditText) findViewById(R.id.et_remark);
        etUserName = (EditText) findViewById(R.id.et_user_name);
        etUserPhone = (EditText) findViewById(R.id.et_user_phone);
        btnSubmission = (Button) findViewById(R.id.btn_submission);
        llDriveCard = (LinearLayout) findViewById(R.id.ll_drive_card);
        llLocal = (LinearLayout) findViewById(R.id.ll_local);
        llSendTime = (LinearLayout) findViewById(R.id.ll_send_time);

    }

    @Override
    protected void init() {
        // Lazy creation keeps each helper to one instance even if `init` runs again.
        if (presenter == null) {
            presenter = new SupplementInsurancePresenterImpl(this);
        }
        if(inputmanger == null){
            inputmanger = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        }
        // Created after the presenter so it is handed a non-null presenter; unlike the others it
        // is rebuilt on every `init` call.
        mOkHttpUtils = new OkHttpUtils(this, presenter);
        if(uploadPictureUtil == null){
            uploadPictureUtil = new UploadPictureUtil("policy",this,true);
        }
        if(imageManager == null){
            imageManager = new ImageManager(this);
        }

        tvTitle.setText("补打保单");
    }

    @Override
    protected void bindListener() {
        ivBack.setOnClickListener(this);
        btnSubmission.setOnClickListener(this);
        llDriveCard.setOnClickListener(this);
        llLocal.setOnClickListener(this);
        llSendTime.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // `getStringExtra` returns null for a missing extra, and the concatenations below then
        // display the text "null". The plate arrives under "licenseNo" but is sent as "licenseno".
        Intent intent = getIntent();
        policyno = intent.getStringExtra("policyno");
        riskname = intent.getStringExtra("riskname");
        licenseno = intent.getStringExtra("licenseNo");
        guaranteeinterval = intent.getStringExtra("guaranteeinterval");
        tvCarCode.setText(licenseno);
        tvInsuranceType.setText(riskname);
        tvInsuranceCode.setText(String.valueOf("保单号:"+policyno));
        tvInsuranceDeadLine.setText(String.valueOf("保障期限："+guaranteeinterval));
        tvCarCode.setText(licenseno);
    }

    @Override
    public void onClick(View v) {
        // A failure in any handler is caught and logged, so it does not crash the screen.
        try {
            switch (v.getId()){
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.btn_submission:
                    submission();
                    break;
                case R.id.ll_drive_card:
                    checkNeedPerms();
                    break;
                case R.id.ll_local:
                    showLocalDialog();
                    break;
                case R.id.ll_send_time:
                    showSendTimeDialog();
                    break;
            }
        } catch (Exception err) {
            Log.e("ExtendBaseActivity", "onCreate: " + err.getMessage());
        }
    }
    /**
     * Clears stale errors, then runs every check without stopping early, because `flag` is only
     * ever turned false. With an empty name and a bad phone, both fields show errors and false is
     * returned. The remark is never checked.
     */
    private boolean checkData(){
        clearError();
        boolean flag = true;
        flag = checkContent(etUserName,"未填写姓名",flag);
        flag = checkContent(tvSendTime,"未设置送达时间",flag);
        flag = checkContent(tvLocal,"未设置所在地区",flag);
        flag = checkContent(etDetailAddress,"未填写详细地址",flag);
        if(!NumberUtils.isMobileNum(etUserPhone.getText().toString())){
            flag = false;
            etUserPhone.setError("请填写正确的电话");
        }
        return flag;

    }
    /**
     * Submits only after validation passes; otherwise a short "incomplete" toast is shown and
     * nothing is sent.
     */
    private void submission() {
        if(!checkData()){
            ToastUtil.showShortToast(this,"信息填写不完整");
            return;
        }
        // The shared request map is cleared first so keys left from an earlier request are not
        // re-sent.
        mOkHttpMap.clear();
        mOkHttpMap.put("carownercode",getCarOwnerCode());
        mOkHttpMap.put("carownername",getUserPhone());
        mOkHttpMap.put("mobile",etUserPhone.getText().toString());
        mOkHttpMap.put("username",etUserName.getText().toString());
        mOkHttpMap.put("appointmenttime",tvSendTime.getText().toString());
        mOkHttpMap.put("contactaddress",etDetailAddress.getText().toString());
        mOkHttpMap.put("remark",etRemark.getText().toString());
        mOkHttpMap.put("guaranteeinterval",guaranteeinterval);
        mOkHttpMap.put("policyno",policyno);
        mOkHttpMap.put("riskname",riskname);
        mOkHttpMap.put("licenseno",licenseno);
        mOkHttpMap.put("address",getUserLocation());
        // The same text the result callbacks compare `actionName` against.
        mOkHttpMap.put("servicetype","保单派送");
        mOkHttpMap.put("imgurl",urlPath);
        // Province, city and area are read back per level from the full region string that
        // `showMessage` stored on the presenter.
        mOkHttpMap.put("provincename",presenter.getLocal(TimeCityUtils.ReginLevel.ORGANIZATION));
        mOkHttpMap.put("cityname",presenter.getLocal(TimeCityUtils.ReginLevel.CITY));
        mOkHttpMap.put("areasname",presenter.getLocal(TimeCityUtils.ReginLevel.AREA));
        presenter.submission(mOkHttpUtils,mOkHttpMap);
    }
    /**
     * Runs directly when permissions are already held, and again through EasyPermissions after
     * they are granted. Either choice, or any other tap the listener receives, dismisses the
     * dialog.
     */
    @AfterPermissionGranted(RC_CAMERA_AND_SAVE)
    public void showDriveCardDialog() {
        final SelectPictureDialog dialog = new SelectPictureDialog(this, R.style.choose_dialog);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_photograph:  // 拍照
                        goCamera();
                        break;
                    case R.id.tv_album:  // 打开相册
                        openAlbum(); // 调用相册
                        break;
                }
                dialog.dismiss();
            }
        };
        dialog.show();
        dialog.setListener(listener);
    }
    /**
     * A fresh path is stored in `sdPath` before launching, because the camera result is written to
     * that file and `onActivityResult` uploads `sdPath` rather than reading a path from the
     * result.
     */
    private void goCamera() {
        sdPath = CameraUtil.instance.createPath();
        Intent intentFromCapture = new Intent("android.media.action.IMAGE_CAPTURE");
        intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(sdPath)));
        startActivityForResult(intentFromCapture, REQUEST_CAPTURE);
    }
    /**
     * Errors starting the picker are caught and printed, so the tap just has no effect.
     */
    private void openAlbum() {
        try {
            Intent intentFromGallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intentFromGallery, REQUEST_ALBUM);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Hides the keyboard, then shows the picker at once from cached region data, or loads the data
     * first when none is cached.
     */
    private void showLocalDialog(){
        int height = this.getWindowManager().getDefaultDisplay().getHeight();
        SoftInputUtil.INSTANCE.hideSoftInput(this);
        if(presenter.getShengShiQu() == null ){
            initLocalDialog();
        }else{
            TimeCityUtils.showCity(presenter.getShengShiQu(),this,height,this);
        }
    }

    /**
     * 初始化后台列表
     */
    @Override
    public void initLocalDialog() {
        // Shows a loading dialog and runs `initShengShiQu` on a new thread. Completion is observed
        // on the main thread, where the dialog is closed and the picker opened. On error the
        // dialog is also closed, so it never stays open. No items are emitted, so the item
        // consumer is empty.
        int height = this.getWindowManager().getDefaultDisplay().getHeight();

        DialogUtils.createLoadingDialog(this,"加载信息中");
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                presenter.initShengShiQu();
                e.onComplete();
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        DialogUtils.closeLoadingDialog(SupplementInsuranceActivity.this);
                        TimeCityUtils.showCity(presenter.getShengShiQu(),SupplementInsuranceActivity.this,height,SupplementInsuranceActivity.this);
                    }
                })
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        DialogUtils.closeLoadingDialog(SupplementInsuranceActivity.this);
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void clik(View view) {
        // Only the close button dismisses the region popup; other ids are ignored.
        if(view.getId()==R.id.iv_close) {
            TimeCityUtils.dissmissPop();
        }
    }

    /**
     * `msg` is split on "-", and each of the first three parts is cut to 4 characters plus "...":
     * "Province-Cityname-Area" displays as "Prov...-City...-Area". The full, uncut `msg` is what
     * the presenter keeps. With fewer than three parts, indexing throws, the exception is printed,
     * and neither the label nor the presenter changes.
     */
    @Override
    public void showMessage(String msg, String shengStr, String shiStr, String quStr) {
        try{
            String[] items = msg.split("-");
            String content = "";
            for(int i =0;i<3;i++){
                String item = items[i];
                if(item.length()>4){
                    item = item.substring(0,4)+"...";
                }
                content += item;
                if(i !=2){
                    content += "-";
                }
            }
            tvLocal.setText(content);
            presenter.setLocal(msg);
        }catch (Exception err){
            err.printStackTrace();
        }
    }
    /**
     * A new dialog is stored on each open; the EventBus handlers below read this field, so they
     * rely on a dialog having been opened here.
     */
    private void showSendTimeDialog(){
        timePickerDialog = new TimePickerDialog(this,R.style.choose_dialog);
        timePickerDialog.show();
    }
    @Override
    public void onHttpError(String actionName, Exception e) {
        // A failed "获取机构" call is ignored silently; only a failed delivery request shows a toast.
        switch (actionName){
            case "获取机构":
                break;
            case "保单派送":
                ToastUtil.showShortToast(this,"添加失败");
                break;
        }
    }

    @Override
    public void onHttpSuccess(String result, int returnCode, String actionName) {
        // Return code 0 opens the record screen with the policy number and plate and closes this
        // one. Code 1 shows a failure toast, and any other code does nothing.
        if ("保单派送".equals(actionName)) {
            switch (returnCode){
                case 0:
                    ToastUtil.showShortToast(this,"添加成功");
                    Intent intent= new Intent(this,SupplementRecordInfoActivity.class);
                    intent.putExtra("policyno",policyno);
                    intent.putExtra("licenseNo",licenseno);
                    startActivity(intent);
                    finish();
                    break;
                case 1:
                    ToastUtil.showShortToast(this,"添加失败");
                    break;

            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // The album result needs `data` for the image URI, while the capture result does not,
            // because the photo was written to `sdPath`.
            if (requestCode == REQUEST_ALBUM && resultCode == Activity.RESULT_OK && data != null) {
                onAlbumReturn(data);
            }
            if (requestCode == REQUEST_CAPTURE && resultCode == Activity.RESULT_OK) {
                uploadPictureUtil.upPicToAli(sdPath);
            }

        } catch (Exception err) {
            Log.e("ExtendBaseActivity", "onCreate: " + err.getMessage());
        }
    }


    /**
     * 回调相册头像
     *
     * @param data 数据
     */
    private void onAlbumReturn(Intent data) {
        Uri selectedImage = data.getData();
        String[] filePathColumns = {MediaStore.Images.Media.DATA};
        Cursor c = this.getContentResolver().query(selectedImage, filePathColumns, null, null, null);
        if (c != null) {
            c.moveToFirst();
            int columnIndex = c.getColumnIndex(filePathColumns[0]);
            sdPath = c.getString(columnIndex);
            uploadPictureUtil.upPicToAli(sdPath);
            c.close();
        }
    }

    /**
     * Passes the incoming flag through unless the field is empty, in which case it marks the field
     * and returns false; this lets `checkData` chain calls.
     */
    private boolean checkContent(EditText view, String message, boolean flag) {
        if (TextUtils.isEmpty(view.getText().toString())) {
            view.setError(message);
            flag = false;
        }
        return flag;
    }

    /**
     * Same rule for plain text views such as the send-time and region labels; EditText arguments
     * resolve to the more specific overload above.
     */
    private boolean checkContent(TextView view, String message, boolean flag) {
        if (TextUtils.isEmpty(view.getText().toString())) {
            view.setError(message);
            flag = false;
        }
        return flag;
    }
    /**
     * Resets exactly the fields `checkData` can mark, so errors from an earlier attempt do not
     * linger.
     */
    private void clearError(){
        etUserName.setError(null);
        etDetailAddress.setError(null);
        etUserPhone.setError(null);
        tvSendTime.setError(null);
        tvLocal.setError(null);
    }
    @AfterPermissionGranted(RC_CAMERA_AND_SAVE)
    private void checkNeedPerms() {
        try {
            // All three permissions must be held for the dialog to open without a request; if any
            // is missing, the rationale is shown and all three are requested together.
            String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (EasyPermissions.hasPermissions(this, perms)) {
                showDriveCardDialog();
            } else {
                EasyPermissions.requestPermissions(this, "车生活需要拍照/存储权限,才能正常使用此功能", RC_CAMERA_AND_SAVE, perms);
            }
        } catch (Exception err) {
            Log.e("ExtendBaseActivity", "onCreate: " + err.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemClick(ItemOnClickEvent<String> message) {
        timePickerDialog.onDaysSelected(message.getContent(),message.getPosition());
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDialogClose(DialogClossEvent<TimePickerDialog> message) {
        tvSendTime.setText(timePickerDialog.getTime());
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPictureUpload(UploadEvent  event){
        // On success the upload URL is stored and the placeholder is swapped for a preview loaded
        // from `sdPath`. On failure the placeholder returns and `sdPath` is cleared.
        if(event.isSuccess()){
            urlPath = event.getPath();
            ivDriveCard.setVisibility(View.GONE);
            ivCamera.setVisibility(View.VISIBLE);
            ToastUtil.show(this,"上传成功");
            imageManager.loadLocalImage(sdPath,ivCamera);
        }else{
            ivDriveCard.setVisibility(View.VISIBLE);
            ivCamera.setVisibility(View.GONE);
            sdPath = "";
            ToastUtil.show(this,"上传失败");
        }
    }
}
