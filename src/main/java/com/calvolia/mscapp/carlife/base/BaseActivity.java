package com.calvolia.mscapp.carlife.base;

/**
 * 页面基类: 与 NewBaseActivity 相同(homeHttp、mOkHttpUtils、等待框、用户信息)
 */
public class BaseActivity extends NewBaseActivity {
}
