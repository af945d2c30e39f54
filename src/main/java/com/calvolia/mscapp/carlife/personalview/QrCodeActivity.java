/*
 * Lets an employee make and share a promotion QR code built from an employee number, a name and a
 * channel. Intent extras can fill in and lock these fields and supply a ready-made URL. Otherwise
 * the channel list is fetched and handleActionSuccess fills it for a bottom wheel picker. The QR
 * button's label holds the mode: "生成二维码" asks the server for a URL, which the handler turns into a
 * QR image through BC_2weima and then relabels the button "分享". "分享" opens the share dialog. Any
 * edit to the inputs or the channel hides the image and resets the label, so a new URL must be
 * requested.
 */
package com.calvolia.mscapp.carlife.personalview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseActivity;
import com.calvolia.mscapp.carlife.basebean.QrCodeUrlBean;
import com.calvolia.mscapp.carlife.basebean.SearchEmployeeChannelConfigBean;
import com.calvolia.mscapp.carlife.basebean.SearchEmployeeChannelConfigItemTypeBean;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.http.HomeHttp;
import com.calvolia.mscapp.carlife.newpackage.utils.CCHUtil;
import com.calvolia.mscapp.carlife.utils.TimeCityUtils;
import com.calvolia.mscapp.carlife.utils.ToastUtils;
import com.calvolia.mscapp.carlife.zxing.EncodingHandler;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.zxing.WriterException;
import com.umeng.analytics.MobclickAgent;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class QrCodeActivity extends BaseActivity {

    @Bind(R.id.personal_ceter_back_iv)
    ImageView personalCeterBackIv;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.iv_money)
    ImageView ivMoney;
    @Bind(R.id.personal_setting_version_code_tv)
    EditText personalSettingVersionCodeTv;
    @Bind(R.id.work_number)
    FrameLayout workNumber;
    @Bind(R.id.phone_number)
    FrameLayout phoneNumber;
    @Bind(R.id.iv_share)
    ImageView ivShare;
    @Bind(R.id.bt_qr_code)
    Button btQrCode;
    private Intent intent;
    private File file;
    private Gson gson;

    private String status, channel, username, tmcode, wdtgFlag;
    /**
     * sharturl is the address that is encoded and shared. It comes from the intent or, later, from
     * the QR-URL response.
     */
    private String sharturl;

    @Bind(R.id.et_name)
    EditText etName;
    /**
     * number and name are read from the inputs when the button is pressed, and are then reused in
     * the analytics strings.
     */
    private String number;
    private String name;
    @Bind(R.id.tv_channel)
    TextView tvChannel;
    @Bind(R.id.fl_channel)
    FrameLayout flChannel;
    @Bind(R.id.ll_channel)
    LinearLayout llChannel;
    @Bind(R.id.tv_wdtgFlag)
    TextView mTvWdtgFlag;

    /**
     * Filled only from the channel-config response. A picker position is an index into this list.
     */
    private ArrayList<SearchEmployeeChannelConfigItemTypeBean> mChannelList;
    /**
     * Becomes true only when a non-empty channel list has arrived. Until then, a tap on the
     * channel row only shows a "please wait" toast.
     */
    private boolean mHaveChannelData = false;
    /**
     * Set only from the picker. If the channel came from the intent, this stays null when it is
     * sent with the QR request.
     */
    private String mChannelcode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code);
        ButterKnife.bind(this);


        title.setText("生成APP推广二维码");
        homeHttp = new HomeHttp(this);

        mChannelList = new ArrayList<>();

        Intent intent = getIntent();

        status = intent.getStringExtra("status");
        channel = intent.getStringExtra("channel");
        tmcode = intent.getStringExtra("tmcode");
        username = intent.getStringExtra("username");
        sharturl = intent.getStringExtra("sharturl");
        wdtgFlag = intent.getStringExtra("wdtgFlag");

        // With status "success", each non-empty extra is shown and its input is locked. Empty
        // extras stay editable.
        if (!TextUtils.isEmpty(status) && status.equals("success")) {
            if (!TextUtils.isEmpty(tmcode)) {
                personalSettingVersionCodeTv.setText(tmcode);
                personalSettingVersionCodeTv.setEnabled(false);

            }
            if (!TextUtils.isEmpty(username)) {
                etName.setText(username);
                etName.setEnabled(false);
            }
            if (!TextUtils.isEmpty(channel)) {
                tvChannel.setText(channel);
                llChannel.setClickable(false);
                llChannel.setEnabled(false);
            }
            // With the "WDTG" flag, no QR code is drawn. The image and the button are hidden and a
            // notice is shown instead.
            if (!TextUtils.isEmpty(wdtgFlag) && wdtgFlag.equals("WDTG")) {
                ivShare.setVisibility(View.GONE);
                btQrCode.setVisibility(View.GONE);
                mTvWdtgFlag.setVisibility(View.VISIBLE);
            } else {
                if (!TextUtils.isEmpty(sharturl)) {
                    // Every "amp;" is stripped, turning "&amp;" back into "&". For example,
                    // "a=1&amp;b=2" becomes "a=1&b=2".
                    BC_2weima(sharturl.replace("amp;", ""));
                }
            }


        } else {
            // The list request runs without waiting. Its result reaches handleActionSuccess under
            // the name "getSearchEmployeeChannelConfig".
            initChannelData();

        }
        // The picker is attached only when the intent gave no channel. A channel from the intent
        // stays fixed.
        if (TextUtils.isEmpty(channel)) {
            llChannel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mHaveChannelData) {
                        hideSoftInputView();
                        TimeCityUtils.alertBottomWheelOption(QrCodeActivity.this, mChannelList, new TimeCityUtils.OnWheelViewClick() {
                            @Override
                            public void onClick(View view, int postion) {
                                // A new channel makes any QR code already drawn out of date.
                                // Hiding the image and resetting the label makes the next tap
                                // request a new URL.
                                ivShare.setVisibility(View.INVISIBLE);
                                btQrCode.setText("生成二维码");
                                mChannelcode = mChannelList.get(postion).getChannelcode();
                                tvChannel.setText(mChannelList.get(postion).getChannel());

                            }
                        });
                    } else {
                        Toast.makeText(QrCodeActivity.this, "正在获取渠道信息,请稍后...", Toast.LENGTH_SHORT).show();
                    }

                }
            });
        }
        DialogUtils.closeLoadingDialog(this);

        // The same reset happens on any change to the employee number, including the programmatic
        // setText above if this listener were added earlier. That is why it is attached after
        // prefilling.
        personalSettingVersionCodeTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ivShare.setVisibility(View.INVISIBLE);
                btQrCode.setText("生成二维码");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ivShare.setVisibility(View.INVISIBLE);
                btQrCode.setText("生成二维码");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Sends a page-view analytics event. Its fields are separated by "§", and NULL marks an
        // empty value.
        CCHUtil.instance.cch(mOkHttpUtils, "PA013001", "", "生成推广二维码§NULL");
    }

    public void hideSoftInputView() {
        try {
            InputMethodManager manager = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
            // The keyboard is hidden only when the window is not already in the hidden soft-input
            // state and a view has focus. Any exception is printed and ignored.
            if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
                if (getCurrentFocus() != null) {
                    manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initChannelData() {
        // Clearing first means the list holds only the entries from the latest response.
        mChannelList.clear();
        homeHttp.getSearchEmployeeChannelConfig(this, "getSearchEmployeeChannelConfig");
    }

    /**
     * Draws url as a 350-pixel QR image and switches the screen into sharing mode. An empty url
     * only shows a toast.
     */
    private void BC_2weima(String url) {
        Bitmap qrCodeBitmap = null;

        if (!url.equals("")) {

            // 根据字符串生成二维码图片并显示在界面上，第二个参数为图片的大小（350*350）
            String urlReal = url + "&time=" + System.currentTimeMillis();
            // A timestamp is added to every URL that is encoded. For example, "…?id=7" becomes
            // "…?id=7&time=" followed by the current milliseconds, so each generated image is
            // different.
            try {
                qrCodeBitmap = EncodingHandler.createQRCode(urlReal, 350);
            } catch (WriterException e) {
                e.printStackTrace();
            }
            // After a successful encode, all three inputs are locked so that the shared code
            // matches the values on screen. The "分享" label makes the next tap share instead of
            // generate.
            if (qrCodeBitmap != null) {
                ivShare.setVisibility(View.VISIBLE);
                ivShare.setImageBitmap(qrCodeBitmap);

                btQrCode.setText("分享");

                personalSettingVersionCodeTv.setEnabled(false);
                etName.setEnabled(false);
                llChannel.setClickable(false);
                llChannel.setEnabled(false);
            } else {
                Toast.makeText(QrCodeActivity.this, "解析错误", Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(QrCodeActivity.this, "Text can not be empty", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void handleActionSuccess(String method, Object object) {
        // object is always cast to String, so every method routed here must deliver its body as
        // text.
        String result = (String) object;
        if (gson == null) {
            gson = new Gson();
        }
        if (method.equals("getSearchEmployeeChannelConfig")) {
            try {
                SearchEmployeeChannelConfigBean bean = gson.fromJson(result, SearchEmployeeChannelConfigBean.class);
                // Both conditions must hold: ret equal to 0 and the message "success". Anything
                // else shows the server message.
                if (bean.getRet() == 0 && bean.getMessage().equals("success")) {
                    if (bean.getData() != null && !bean.getData().equals("")) {
                        List<SearchEmployeeChannelConfigBean.DataBean> data = bean.getData();
                        // An empty list leaves mHaveChannelData false, so the picker keeps showing
                        // the "please wait" toast.
                        if (data != null && data.size() > 0) {
                            mHaveChannelData = true;
                            for (int i = 0; i < data.size(); i++) {
                                // Each entry takes its list index as its id, along with the
                                // channel code and the display name the picker shows.
                                mChannelList.add(new SearchEmployeeChannelConfigItemTypeBean(i, data.get(i).getChannelcode(), data.get(i).getChannel()));
                            }
                        }
                    }
                } else {
                    ToastUtils.showMessage(this, bean.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int result_ret = jsonObject.getInt("ret");
                    if (result_ret == 0) {
                        if (jsonObject.getString("data") != null && !jsonObject.getString("data").equals("null")) {
                            ToastUtils.showMessage(this, jsonObject.getString("data"));
                        }
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * Receives the results of getQRcodeUrl. QRCODEURLSUCCESS carries the response text in obj, and
     * QRCODEURLFAIL means the network request failed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 获取二维码地址成功
                case Macro.QRCODEURLSUCCESS:
                    if (gson == null) {
                        gson = new Gson();
                    }
                    String result = (String) msg.obj;
                    try {
                        QrCodeUrlBean qrCodeUrlBean = gson.fromJson(result, QrCodeUrlBean.class);
                        // Only the message is checked here, not ret. Any other message is ignored
                        // without any feedback.
                        if (qrCodeUrlBean != null && "success".equals(qrCodeUrlBean.getMessage())) {
                            if (qrCodeUrlBean.getData() != null && !qrCodeUrlBean.getData().equals("")) {
                                sharturl = qrCodeUrlBean.getData().getUrl();
                                if (!TextUtils.isEmpty(sharturl)) {
                                    // The same "amp;" stripping as in onCreate is done before
                                    // encoding.
                                    BC_2weima(sharturl.replace("amp;", ""));
                                } else {
                                    Toast.makeText(QrCodeActivity.this, "生成的二维码连接有误...", Toast.LENGTH_SHORT).show();
                                }

                            }
                        }
                    } catch (JsonSyntaxException e) {
                        // Only malformed JSON reaches here. The raw ret and data are then checked
                        // the same way as in handleActionSuccess.
                        e.printStackTrace();

                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int result_ret = jsonObject.getInt("ret");
                            if (result_ret == 0) {
                                if (jsonObject.getString("data") != null && !jsonObject.getString("data").equals("null")) {
                                    ToastUtils.showMessage(QrCodeActivity.this, jsonObject.getString("data"));
                                }
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }

                    }

                    break;

                // 网络连接失败
                case Macro.QRCODEURLFAIL:
                    ToastUtils.showMessage(QrCodeActivity.this, "请检查网络");
                    break;
            }
        }
    };

    @OnClick({R.id.personal_ceter_back_iv, R.id.bt_qr_code})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.personal_ceter_back_iv:

                finish();
                break;
            case R.id.bt_qr_code:
                // Values are read when the button is pressed. Channel is taken from the label
                // text, not from mChannelcode.
                number = personalSettingVersionCodeTv.getText().toString().trim();
                name = etName.getText().toString().trim();
                channel = tvChannel.getText().toString().trim();

                if (TextUtils.isEmpty(number)) {
                    ToastUtils.showMessage(this, "请输入员工号");
                    return;
                } else if (TextUtils.isEmpty(name)) {
                    ToastUtils.showMessage(this, "请输入姓名");
                    return;
                } else if (TextUtils.isEmpty(channel) || channel.equals("请选择归属渠道")) {
                    ToastUtils.showMessage(this, "请选择归属渠道");
                    return;
                }

                // The label decides the action. Any other label text does nothing once the input
                // checks pass.
                if (btQrCode.getText().equals("生成二维码")) {
                    Toast.makeText(this, "正在生成二维码,请稍等......", Toast.LENGTH_SHORT).show();
                    MobclickAgent.onEvent(this, "Qr_Code_Generated");
                    // The request runs without waiting. The response reaches the handler, which
                    // draws the code and changes the label.
                    homeHttp.getQRcodeUrl(handler, number, mChannelcode, name, channel);
                } else if (btQrCode.getText().equals("分享")) {

                    // Checking after stripping "amp;" means that a URL made only of "amp;" still
                    // counts as missing.
                    if (!TextUtils.isEmpty(sharturl.replace("amp;", ""))) {
                        MobclickAgent.onEvent(this, "Qr_Code_Share_Promotion");
                        ZhugeSDK.getInstance().track(this, "V1_我的_设置_推广中心_生成推广二维码_分享二维码");
                        String title = "阳光车生活邀您体验更专业的车主服务 ";
                        String mess = " 打造人快乐，车安全，生活无忧的全方位服务平台";
                        String shareMode = "QrCodeShare";
                        if (!TextUtils.isEmpty(channel) && !TextUtils.isEmpty(title) && !TextUtils.isEmpty(mess) && !TextUtils.isEmpty(sharturl.replace("amp;", "")) && !TextUtils.isEmpty(shareMode)) {
                            // The shared link gets its own fresh timestamp, so it differs from the
                            // one encoded in the image.
                            DialogUtils.showShareCommon(QrCodeActivity.this, title, mess, "", sharturl.replace("amp;", "") + "&time=" + System.currentTimeMillis(), shareMode);

                            // Logs a successful share with number, name and channel joined by "§".
                            CCHUtil.instance.cch(mOkHttpUtils, "PA013002", "", number + "§" + name + "§" + channel + "§NULL");
                        }
                    } else {
                        String string = "生成的二维码连接有误";
                        Toast.makeText(this, string, Toast.LENGTH_SHORT).show();
                        // Logs a failed share, with the error text in the last field.
                        CCHUtil.instance.cch(mOkHttpUtils, "PA013002", "失败", number + "§" + name + "§" + channel + "§" + string);
                    }

                }
                break;
        }

    }
}
