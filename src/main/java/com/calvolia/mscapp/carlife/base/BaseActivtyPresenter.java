package com.calvolia.mscapp.carlife.base;

/**
 * 页面生命周期的代理
 */
public interface BaseActivtyPresenter {
    void onCreate();

    void onStart();

    void onRestart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}
