/*
 * Base activity that runs a fixed setup sequence in onCreate, then forwards each lifecycle
 * callback to an optional presenter that subclasses supply through createPresenter. It registers
 * with the default EventBus while started and reports page and session timing to Umeng analytics
 * while resumed. It also keeps shared OkHttp helpers, a request map and a Gson instance for
 * subclasses. Helper methods toggle a lazily built empty-state view, show or close a loading
 * dialog, and read the stored user code, phone and city, optionally passed through DES.encrypt.
 */
package com.calvolia.mscapp.carlife.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.http.HomeHttp;
import com.calvolia.mscapp.carlife.http.OkHttpUtils;
import com.calvolia.mscapp.carlife.newpackage.utils.eventbus.NullEvent;
import com.calvolia.mscapp.carlife.utils.DES;
import com.calvolia.mscapp.carlife.utils.PreferenceUtil;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class ExtendBaseActivity extends AppCompatActivity{
	
    public HomeHttp homeHttp;
    protected DisplayMetrics screenMetrics;
	protected PreferenceUtil preferenceUtil=null;
	protected TextView tvImmediately;
	protected View noRecordView=null;
    public OkHttpUtils mOkHttpUtils;
    public Map<String,String> mOkHttpMap;
    public Gson mOkHttpGson;
    /**
     * Stays null unless a subclass overrides createPresenter, and every lifecycle forward checks
     * for null first.
     */
    protected BaseActivtyPresenter presenter;
    protected abstract int getLayoutId();
    protected abstract void initData();
    protected abstract void initView();
    protected abstract void bindListener();
    protected abstract void init();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // The layout is set before initView so subclasses can look up their views there. The
            // presenter is created next, before the four hooks run, so init and initData can
            // already use it.
            setContentView(getLayoutId());
            presenter = createPresenter();
            screenMetrics = new DisplayMetrics();
            preferenceUtil = PreferenceUtil.getInstance(getBaseContext());

            if (mOkHttpMap == null) {
                mOkHttpMap = new HashMap<String, String>();
            }
            if (mOkHttpUtils == null) {
                mOkHttpUtils = new OkHttpUtils(this);
            }
            if (mOkHttpGson == null) {
                mOkHttpGson = new Gson();
            }
            // Hooks run in this fixed order: initView, bindListener, init, initData, and only then
            // presenter.onCreate.
            initView();
            bindListener();
            init();
            initData();
            if (presenter != null)
                presenter.onCreate();
        }catch (Exception e){
            Log.e("ExtendBaseActivity","onCreate: "+e.getMessage());
            throw new RuntimeException(e);
        }
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        if (presenter != null)
            presenter.onRestart();
    }
    @Override
    public void onResume(){
        super.onResume();
        MobclickAgent.onPageStart("ExtendBaseActivity");
        MobclickAgent.onResume(this);
        if (presenter != null)
            presenter.onResume();
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Registration in onStart is paired with unregistration in onStop, so events are only
        // delivered while the activity is started.
        EventBus.getDefault().register(this);
        if (presenter != null)
            presenter.onStart();
    }
    @Override
    public void onPause(){
        super.onPause();
        MobclickAgent.onPageEnd("ExtendBaseActivity");
        MobclickAgent.onPause(this);
        if (presenter != null)
            presenter.onPause();
    }
    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        if (presenter != null)
            presenter.onStop();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null)
            presenter.onDestroy();
    }
    protected BaseActivtyPresenter createPresenter() {
        return null;
    }
    /**
     * 显示等待栏，数据加载数据过慢，手动显示等待栏
     */
    public void showMyDialog(){
        DialogUtils.createLoadingDialog(this,"正在加载");
    }
    /**
     * 关闭等待栏，数据加载成功二【失败】，手动关闭等待栏
     */
    public void closeMyDialog(){
        DialogUtils.closeLoadingDialog(this);
    }
	
	/**
	 * 展示暂无记录布局
	 * @param view //隐藏该view
	 * @param root //根布局，布局的宽、高基于“fill_parent” ,展示暂无记录布局
	 */
	public void showNoRecordView(View view,ViewGroup root,boolean isMessageCentre){
		try{
			view.setVisibility(View.GONE);
			// The empty-state view is inflated and added to root only on the first call. Later
			// calls just make the cached view visible again, so the isMessageCentre choice and the
			// root passed the first time stay in effect.
			if(noRecordView==null){
				// Inflating with root as parent but not attached lets the layout resolve against
				// it. The view is added to root only after its match-parent size is set.
				noRecordView=LayoutInflater.from(this).inflate(R.layout.view_no_insurance, root, false);
				tvImmediately=(TextView)noRecordView.findViewById(R.id.tv_immediately);
				if(isMessageCentre){//隐藏tv_immediately按钮
					tvImmediately.setVisibility(View.INVISIBLE);
				}
				ViewGroup.LayoutParams params=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				noRecordView.setLayoutParams(params);
				noRecordView.setVisibility(View.VISIBLE);
				root.addView(noRecordView);
			}
			noRecordView.setVisibility(View.VISIBLE);
		}catch (Exception e){
            Log.e("ExtendBaseActivity","onCreate: "+e.getMessage());
        }
	}
	
	/**
	 * 关闭暂无记录布局
	 * @param view //关闭暂无记录布局，显示view
	 */
	public void hideNoRecordView(View view){
		try{
			if(noRecordView!=null){
				noRecordView.setVisibility(View.GONE);
			}
			// The empty-state view is hidden only if it was ever built, while the content view is
			// shown in either case.
			view.setVisibility(View.VISIBLE);
		}catch (Exception e){
            Log.e("ExtendBaseActivity","onCreate: "+e.getMessage());
        }
	}
	/**
	 * Reads the stored user code, using an empty string when none is stored, and returns it passed
	 * through DES.encrypt.
	 */
	protected String getDesCarOwnerCode(){
		return DES.encrypt(PreferenceUtil.getInstance(ExtendBaseActivity.this).getString(Contant.newUserCode,""));
	}
	protected String getDesUserPhone(){
		return DES.encrypt(PreferenceUtil.getInstance(ExtendBaseActivity.this).getString(Contant.newUserPhone,""));
	}
	protected String getCarOwnerCode(){
		return PreferenceUtil.getInstance(ExtendBaseActivity.this).getString(Contant.newUserCode,"");
	}
	protected String getUserPhone(){
		return PreferenceUtil.getInstance(ExtendBaseActivity.this).getString(Contant.newUserPhone,"");
	}
    protected String getUserLocation(){
        return PreferenceUtil.getInstance(ExtendBaseActivity.this).getString("userCityTag","");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NullEvent object) {

    }
}
