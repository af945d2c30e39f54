/*
 * Lets a user who arrived with an account name and uid bind a mobile number to it. The save button
 * validates the number, shows a loading dialog and calls WebMobileLogin, which reports back
 * through mHandler. On LOGIN_SUCCESS the handler closes the dialog, copies user values from
 * Contant into preferences, registers the phone number as the push alias and opens MainActivity.
 * On LOGINFAILED it closes the dialog and shows a toast. initView must run before initData,
 * because initData writes into mMailTest.
 */
package com.calvolia.mscapp.carlife.ui;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseActivity;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.baseutil.Cost;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.baseutil.SharePreferenceUtil;
import com.calvolia.mscapp.carlife.http.HttpBiz;
import com.calvolia.mscapp.carlife.main.MainActivity;
import com.calvolia.mscapp.carlife.utils.NumberUtils;
import com.calvolia.mscapp.carlife.utils.PreferenceUtil;

import java.util.Set;

public class MailBingingActivity extends BaseActivity {
    private TextView mMailTest;
    private EditText mMobileNumTest;
    private TextView mBingingButton;
    HttpBiz httpBiz;
    private String mail = "";
    /**
     * Holds the uid extra, which is sent together with the number to WebMobileLogin.
     */
    private String flag = "";
    /**
     * Holds the number typed at the most recent save tap, which regestJPush later uses as the push
     * alias.
     */
    private String mobilePhone = "";
    private Intent intent = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail_binging);

        httpBiz = new HttpBiz(this);
        initView();
        initData();
            }

    private void initView() {
        mMailTest = (TextView) findViewById(R.id.tv_mail);
        mMobileNumTest = (EditText) findViewById(R.id.et_mobile);
        mBingingButton = (TextView) findViewById(R.id.btn_save);
        mBingingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binging();
                    }
                });

    }

    private void initData() {
        intent = getIntent();
        // Extras are read only when userName is present; otherwise mail and flag keep their
        // initial values.
        if (intent.hasExtra("userName")) {
            mail = intent.getStringExtra("userName");
            flag = intent.getStringExtra("uid");
            mMailTest.setText(mail);

        }
    }
    //判断手机号
    private void binging() {
        String mobile = mMobileNumTest.getText().toString();
        // The number is stored before validation, so it reflects the latest tap even when that tap
        // fails the checks.
        mobilePhone = mobile;
        // The empty check and the format check show the same prompt asking for a correct phone
        // number. Only a number that passes NumberUtils.isMobileNum triggers the request.
        if(TextUtils.isEmpty(mobile)){
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!NumberUtils.isMobileNum(mobile)) {

            Toast.makeText(this,"请输入正确的手机号",Toast.LENGTH_SHORT).show();
            return;


        } else {

            // The dialog stays open until mHandler receives a login result and closes it.
            DialogUtils.createLoadingDialog(this, "正在加载");
            httpBiz.WebMobileLogin(mHandler, mobile, flag);
                   }


    }

    private void logName(){
        // Copies whatever Contant holds at the moment the login succeeds; the handler calls this
        // before regestJPush.
        PreferenceUtil.getInstance(this).setString(Contant.newUserCode, Contant.userCode);
        PreferenceUtil.getInstance(this).setString("userChannel", Contant.userChannel);
        PreferenceUtil.getInstance(this).setString(Contant.newUserPhone, Contant.userName);
            }

    private void regestJPush(){
        // The number is written to SharePreferenceUtil and read back from there as the alias. Tags
        // are passed as null, so only the alias is set.
        SharePreferenceUtil.getInstance(this).setMyLoginPhoneNum(mobilePhone);
        Log.i("tag", SharePreferenceUtil.getInstance(this).getMyLoginPhoneNum() + "登录注册推送电话号");
        JPushInterface.setAliasAndTags(getApplicationContext(), SharePreferenceUtil.getInstance(this).getMyLoginPhoneNum(),null, tagAliasCallback);

            }
    TagAliasCallback tagAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            // The callback only logs the outcome: 0 means success, 6002 logs a timeout plus a
            // network check, and any other code logs an error. Nothing here retries.
            switch (code) {
                case 0:
                    Log.i("tag", "Set tag and alias success");

                    break;
                case 6002:
                    Log.i("tag", "Failed to set alias and tags due to timeout. Try again after 60s.");
                    if (!isConnected()) {
                        Log.i("tag", "No network");
                    }

                    break;

                default:
                    Log.e("tag", "Failed with errorCode = " + code);

            }
        }
    };
    // 登录结果与推送别名处理
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Order matters here: the dialog closes first, then user values are saved and the
                // alias registered, and only then does MainActivity start.
                case Macro.LOGIN_SUCCESS:
                    DialogUtils.closeLoadingDialog(MailBingingActivity.this);
                    //写入用户名
                    logName();

                    //注册极光推送
                    regestJPush();
                    intent = new Intent(MailBingingActivity.this, MainActivity.class);

                    startActivity(intent);
                    break;
                case Macro.LOGINFAILED:
                    DialogUtils.closeLoadingDialog(MailBingingActivity.this);
                    Cost.mtoast(MailBingingActivity.this);
                    break;
                // A message with this code sets the push alias from a String carried in obj
                // instead of the saved phone number.
                case 1010101:
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, tagAliasCallback);
                    break;
                        }
                }
            };
    /**
     * Returns false both when there is no active network at all and when the active one is not
     * connected.
     */
    public boolean isConnected() {

        ConnectivityManager conn = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = conn.getActiveNetworkInfo();

        return (info != null && info.isConnected());
            }
        }
