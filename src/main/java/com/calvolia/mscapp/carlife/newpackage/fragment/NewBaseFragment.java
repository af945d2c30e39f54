/*
 * Base class for fragments that inflate a layout, bind views with ButterKnife and make HTTP calls
 * through OkHttpUtils, with the fragment itself as callback. onCreateView inflates getLayoutId(),
 * binds views, lazily creates the HTTP helper, a request map and a Gson, then calls initView.
 * initData runs later from onActivityCreated, so subclasses can rely on views and helpers there.
 * Further helpers read the stored user code and phone from preferences, plain or DES-encrypted.
 */
package com.calvolia.mscapp.carlife.newpackage.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.http.OkHttpUtils;
import com.calvolia.mscapp.carlife.utils.DES;
import com.calvolia.mscapp.carlife.utils.PreferenceUtil;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 新界面base fragment
 */
public abstract class NewBaseFragment extends Fragment implements OkHttpUtils.OkHttpCallback {
    /**
     * These three are created only when null, so if the view is recreated the same instances are
     * kept and entries put into the map stay until removed.
     */
    public OkHttpUtils mOkHttpUtils;
    public Map<String, String> mOkHttpMap;
    public Gson mOkHttpGson;
    public View view = null;
    protected static String TAG = NewBaseFragment.class.getSimpleName();

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(getLayoutId(), container, false);

        ButterKnife.bind(this, view);

        if (mOkHttpUtils == null) {
            mOkHttpUtils = new OkHttpUtils(getActivity(), this);
        }
        if (mOkHttpMap == null) {
            mOkHttpMap = new HashMap<>();
        }
        if (mOkHttpGson == null) {
            mOkHttpGson = new Gson();
        }
        // Runs after binding and helper creation so a subclass can use bound views and
        // mOkHttpUtils inside initView.
        initView();
        MobclickAgent.setDebugMode(false);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Deferred until the activity exists, so it runs after onCreateView and initView.
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onOkHttpSuccess(String actionName, String jsonValue) {
        // Only ensures a Gson exists; a subclass override skips this unless it calls super.
        if (mOkHttpGson == null)
            mOkHttpGson = new Gson();
    }

    /**
     * Empty by default, so request errors are ignored unless a subclass overrides this.
     */
    @Override
    public void onOkHttpError(String path, Exception e) {

    }
    
    protected String getDesCarOwnerCode() {
        PreferenceUtil preferenceUtil = PreferenceUtil.getInstance(getActivity());
        // A missing preference falls back to an empty string, which is still passed to
        // DES.encrypt.
        String carOwnerCode = DES.encrypt(preferenceUtil.getString(Contant.newUserCode, ""));
        return carOwnerCode;
    }

    protected String getDesUserPhone() {
        PreferenceUtil preferenceUtil = PreferenceUtil.getInstance(getActivity());
        String mobile = DES.encrypt(preferenceUtil.getString(Contant.newUserPhone, ""));
        return mobile;
    }
    
    protected String getCarOwnerCode() {
        PreferenceUtil preferenceUtil = PreferenceUtil.getInstance(getActivity());
        // Plain counterpart of getDesCarOwnerCode, reading the same preference key without
        // encryption.
        String carOwnerCode = preferenceUtil.getString(Contant.newUserCode, "");
        return carOwnerCode;
    }

    protected String getUserPhone() {
        PreferenceUtil preferenceUtil = PreferenceUtil.getInstance(getActivity());
        String mobile = preferenceUtil.getString(Contant.newUserPhone, "");
        return mobile;
    }
}
