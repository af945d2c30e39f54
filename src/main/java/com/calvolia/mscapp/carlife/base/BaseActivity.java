package com.calvolia.mscapp.carlife.base;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 页面基类: NewBaseActivity(homeHttp、mOkHttpUtils、等待框、用户信息)加收起软键盘
 */
public class BaseActivity extends NewBaseActivity {

    /** 收起软键盘 */
    protected void closeKeyboard() {
        View focus = getCurrentFocus();
        if (focus == null) return;
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }
}
