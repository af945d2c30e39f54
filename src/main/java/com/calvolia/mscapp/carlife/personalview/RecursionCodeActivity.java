/*
 * Lets the user enter a four-part key in four boxes through a custom keyboard helper, sends the
 * joined key to a server, and on success swaps the entry area for a panel that shows the returned
 * code, which can be copied to the clipboard. onCreate binds the views, registers with EventBus
 * and wires the listeners before getRCIntent runs, so a code passed in the intent goes straight to
 * the result panel. All four boxes share one lazily created KeyboardUtil. The text watchers move
 * focus forward and call getSecretKey, which posts only when every box has text. The reply arrives
 * in onOkHttpSuccess or onOkHttpError under the RECURSION_CODE tag, and onMessageEvent refocuses
 * and clears a box on the main thread.
 */
package com.calvolia.mscapp.carlife.personalview;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseActivity;
import com.calvolia.mscapp.carlife.newpackage.utils.KeyboardUtil;
import com.calvolia.mscapp.carlife.newpackage.utils.eventbus.MessageEvent;
import com.calvolia.mscapp.carlife.utils.ToastUtils;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class RecursionCodeActivity extends BaseActivity {
    @Bind(R.id.personal_ceter_back_iv)
    ImageView personalCeterBackIv;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.iv_money)
    ImageView ivMoney;
    @Bind(R.id.tv_hint)
    TextView tvHint;
    @Bind(R.id.et_1)
    EditText et1;
    @Bind(R.id.et_2)
    EditText et2;
    @Bind(R.id.et_3)
    EditText et3;
    @Bind(R.id.et_4)
    EditText et4;
    @Bind(R.id.ll_command_key)
    LinearLayout llCommandKey;
    @Bind(R.id.tv_my_code)
    TextView tvMyCode;
    @Bind(R.id.tv_copy)
    TextView tvCopy;
    @Bind(R.id.ll_my_code)
    LinearLayout llMyCode;
    /**
     * Created on the first touch of any box, or by showRecursionCode, and afterwards retargeted
     * with setEditText; the text watchers and onMessageEvent call it without a null check, so they
     * need it to exist already.
     */
    private KeyboardUtil keyboardUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recursion_code);
        // Binding has to happen before initTitle and initLisenter, because both use the bound
        // fields.
        ButterKnife.bind(this);
        ZhugeSDK.getInstance().track(RecursionCodeActivity.this,"V1_我的_设置_推广中心_地推人员推广码_输入密钥");
        // Registration is paired with unregister in onDestroy; onMessageEvent receives events only
        // while the activity is registered.
        EventBus.getDefault().register(this);
        initTitle();
        initLisenter();
        // Runs last, so showRecursionCode can hide the entry area only after that area has been
        // set up.
        getRCIntent();
    }

    private void getRCIntent() {
        try {
            // An absent or empty extra leaves the key entry view showing.
            String rcCode = getIntent().getStringExtra("rcCode");
            if (!TextUtils.isEmpty(rcCode)){
                //显示推广码视图
                showRecursionCode(rcCode);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void initLisenter(){
        try {
            // Each touch points the shared keyboard at the touched box and shows it, then calls
            // hideSoftInputMethod; returning false lets the EditText still handle the touch
            // itself, so it takes focus as usual.
            et1.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if(keyboardUtil == null){
                        keyboardUtil = new KeyboardUtil(RecursionCodeActivity.this, et1);
                        keyboardUtil.showKeyboard();
                    }else{
                        keyboardUtil.setEditText(et1);
                        keyboardUtil.showKeyboard();
                    }
                    keyboardUtil.hideSoftInputMethod();
                    return false;
                }
            });
            // Follows the same pattern as the et1 listener and retargets the keyboard to et2 once
            // the keyboard exists.
            et2.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if(keyboardUtil == null){
                        keyboardUtil = new KeyboardUtil(RecursionCodeActivity.this, et1);
                        keyboardUtil.showKeyboard();
                    }else{
                        keyboardUtil.setEditText(et2);
                        keyboardUtil.showKeyboard();
                    }
                    keyboardUtil.hideSoftInputMethod();
                    return false;
                }
            });
            et3.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if(keyboardUtil == null){
                        keyboardUtil = new KeyboardUtil(RecursionCodeActivity.this, et1);
                        keyboardUtil.showKeyboard();
                    }else{
                        keyboardUtil.setEditText(et3);
                        keyboardUtil.showKeyboard();
                    }
                    keyboardUtil.hideSoftInputMethod();
                    return false;
                }
            });
            et4.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if(keyboardUtil == null){
                        keyboardUtil = new KeyboardUtil(RecursionCodeActivity.this, et1);
                        keyboardUtil.showKeyboard();
                    }else{
                        keyboardUtil.setEditText(et4);
                        keyboardUtil.showKeyboard();
                    }
                    keyboardUtil.hideSoftInputMethod();
                    return false;
                }
            });
            // Typing into a box moves both focus and the keyboard target to the next box, then
            // checks whether the key is complete.
            et1.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // A change that leaves the box empty, such as deleting its last character,
                    // gives length 0, so focus stays on et1 and nothing is sent.
                    if (charSequence.length() > 0){
                        et2.requestFocus();
                        keyboardUtil.setEditText(et2);
                        getSecretKey();
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            et2.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if (charSequence.length() > 0) {
                        et3.requestFocus();
                        keyboardUtil.setEditText(et3);
                        getSecretKey();
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            et3.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if (charSequence.length() > 0) {
                        et4.requestFocus();
                        keyboardUtil.setEditText(et4);
                        getSecretKey();
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            et4.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // The last box has no next box, so any change, including clearing it, only
                    // rechecks whether the key is complete.
                    getSecretKey();
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 内容填写完毕 获取数据
     */
    private void getSecretKey(){
        try {
            // Nothing is sent until every box holds at least one character; with boxes holding 1,
            // 2, 3 and 4, the key sent is 1234.
            if (et1.getText().toString().length() > 0 && et2.getText().toString().length() > 0
                    && et3.getText().toString().length() > 0 && et4.getText().toString().length() > 0){
                String etString = et1.getText().toString()+
                        et2.getText().toString()+
                        et3.getText().toString()+
                        et4.getText().toString();
                // If the inherited mOkHttpUtils is null the request is skipped without notice;
                // otherwise the reply comes back through onOkHttpSuccess or onOkHttpError under
                // the RECURSION_CODE tag given here.
                if (mOkHttpUtils != null){
                    Map<String,String> rcMap=new HashMap<>();
                    // The owner code comes from the inherited getDesCarOwnerCode and is sent along
                    // with the action name and the typed key.
                    rcMap.put("carownerCode", getDesCarOwnerCode());
                    rcMap.put("actionType","getEarthpushCodeByOwnerCode");
                    rcMap.put("EarthpushKey",etString);
                    mOkHttpUtils.postParmas("https://service.example/WebContent/RedEnvelopesServlet?",
                            "RECURSION_CODE",rcMap);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void initTitle() {
        try {
            title.setText("推广人员推广码");
            // Focus starts on the first box, so entry begins at et1.
            et1.requestFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both bound click targets arrive here through the generated binder, and the view id decides
     * whether the screen closes or the code is copied.
     */
    @OnClick({R.id.personal_ceter_back_iv, R.id.tv_copy})
    public void viewClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.personal_ceter_back_iv:
                    finish();
                    break;
                case R.id.tv_copy:
                    copyText();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void copyText() {
        try {
            // Copies only when tvMyCode has text, which is the case after showRecursionCode has
            // filled it; otherwise the tap does nothing and no toast appears.
            if (!TextUtils.isEmpty(tvMyCode.getText()) && tvMyCode.getText().toString().length() > 0) {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", tvMyCode.getText().toString());
                cm.setPrimaryClip(mClipData);
                ToastUtils.showMessage(this, "复制成功");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Unregistering here stops EventBus from holding a reference to the finished activity.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onOkHttpSuccess(String _class, String respose) {
        // The base class handles the response first; this override acts only on the RECURSION_CODE
        // tag and ignores other tags.
        super.onOkHttpSuccess(_class, respose);
        try {
            switch (_class) {
                case "RECURSION_CODE":
                    // The reply is expected to carry result.code and result.msg; bad JSON or a
                    // missing field throws and ends in the catch, which shows a parse-error toast.
                    // For code "0" with msg "AB12", the panel shows AB12; code "1" or an empty msg
                    // shows the wrong-key toast.
                    JSONObject jsonObject=new JSONObject(respose);
                    JSONObject jsonObject_result_detail=jsonObject.getJSONObject("result");
                    String code=jsonObject_result_detail.getString("code");
                    String msg=jsonObject_result_detail.getString("msg");
                    if(!TextUtils.isEmpty(code) && code.equals("0") && !TextUtils.isEmpty(msg)){
                        //验证通过 显示推广码视图
                        showRecursionCode(msg);
                    }else {
                        ToastUtils.showMessage(this,"口令输入有误");
                    }
                    // closeKeyboard is inherited and runs after success and after a rejected key
                    // alike.
                    closeKeyboard();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showMessage(this,"服务器返回数据解析异常");
        }
    }

    private void showRecursionCode(String msg) {
        try {
            // Creates the keyboard helper when no box was ever touched, for example when the code
            // came from the intent, so hideKeyboard has an instance to act on.
            if (keyboardUtil == null){
                keyboardUtil = new KeyboardUtil(this, et1);
            }
            keyboardUtil.hideKeyboard();
            tvHint.setText("我的推广码");
            // Hiding the key row and showing the code row switches the screen from entry to
            // result; nothing in this class switches it back.
            llCommandKey.setVisibility(View.GONE);
            llMyCode.setVisibility(View.VISIBLE);
            tvMyCode.setText(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onOkHttpError(String _class, Exception e) {
        super.onOkHttpError(_class, e);
        try {
            // A failed request for the key shows a busy-server toast and leaves the boxes as they
            // were.
            switch (_class) {
                case "RECURSION_CODE":
                    ToastUtils.showMessage(this, "服务器繁忙,请稍后再试");
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * eventbus接收键盘发送过来的更改焦点
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event){
        // The named box gets focus, is cleared and becomes the keyboard target, and names other
        // than these four are ignored. Clearing fires that box's TextWatcher with empty text, so
        // et1 to et3 stay where they are, while et4 still calls getSecretKey, which sends nothing
        // because et4 is now empty.
        switch (event.name){
            case "et1":
                et1.requestFocus();
                et1.setText("");
                keyboardUtil.setEditText(et1);
                break;
            case "et2":
                et2.requestFocus();
                et2.setText("");
                keyboardUtil.setEditText(et2);
                break;
            case "et3":
                et3.requestFocus();
                et3.setText("");
                keyboardUtil.setEditText(et3);
                break;
            case "et4":
                et4.requestFocus();
                et4.setText("");
                keyboardUtil.setEditText(et4);
                break;
        }
    }

}
