/*
 * Shows the user's welfare list. Each time the screen becomes visible it asks HomeHttp for the
 * data. The JSON reply arrives as a Handler message, is parsed into a MyCouponBean, and its USER
 * list is handed to a reused adapter on the RecyclerView. A loading dialog is opened before each
 * request and closed on either result message. onCreate must finish binding views and creating
 * mHomeHttp before onStart issues the request.
 */
package com.calvolia.mscapp.carlife.newpackage.ui.welfare;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.baseutil.ActivityUtil;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.http.HomeHttp;
import com.calvolia.mscapp.carlife.newpackage.adapter.MyWelfareAdapter;
import com.calvolia.mscapp.carlife.newpackage.bean.MyCouponBean;
import com.calvolia.mscapp.carlife.view.FullyLinearLayoutManager;
import com.google.gson.Gson;

import java.util.List;

public class MyWelfareActivity extends Activity {
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.recyclerView_myWelfare)
    RecyclerView mRecyclerViewMyWelfare;
    /**
     * Created in initData during onCreate, which always runs before onStart uses it.
     */
    private HomeHttp mHomeHttp;
    /**
     * Created lazily on the first successful reply, then reused for later reloads.
     */
    private Gson mGson;
    /**
     * Built once and refilled on every reload, so repeated onStart calls do not create new
     * adapters.
     */
    private MyWelfareAdapter mMyWelfareAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_welfare);
        ActivityUtil.pushActivtity(this);
        // Must run before initView and initData, because the @Bind fields stay null until binding
        // fills them.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        FullyLinearLayoutManager fullyLinearLayoutManager_hot = new FullyLinearLayoutManager(this);
        mRecyclerViewMyWelfare.setLayoutManager(fullyLinearLayoutManager_hot);
        mRecyclerViewMyWelfare.setFocusable(false);
    }

    private void initData() {
        mTitle.setText("我的福利");
        mHomeHttp = new HomeHttp(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, so the list is fetched again each time.
        // The dialog opened here is closed by mHandler.
        DialogUtils.createLoadingDialog(this, "正在加载");
        mHomeHttp.getMyWelfare(mHandler);
    }

    /**
     * The no-argument Handler attaches to the looper of the constructing thread, which is the main
     * thread for an activity, so handleMessage may touch views directly.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case Macro.GETMYWELFARESUCCESS://我的福利成功
                    DialogUtils.closeLoadingDialog(MyWelfareActivity.this);
                    // On success, msg.obj carries the raw JSON body as a String.
                    String result = (String) msg.obj;

                    if (mGson == null) {
                        mGson = new Gson();
                    }
                    MyCouponBean myCouponBean = mGson.fromJson(result, MyCouponBean.class);
                    MyCouponBean.DataBean data = myCouponBean.getData();
                    // A reply without a data object returns before touching the list, so whatever
                    // list was shown last stays visible.
                    if (data == null) {
                        return;
                    }
                    List<MyCouponBean.DataBean.USERBean> user = data.getUSER();
                    // The USER list is passed on unchecked, so it may be null or empty here.
                    setRecyclerView(user);
                    break;
                case Macro.GETMYWELFAREFAILED:
                    DialogUtils.closeLoadingDialog(MyWelfareActivity.this);
                    break;
            }
        }
    };

    private void setRecyclerView(List<MyCouponBean.DataBean.USERBean> list) {
        if (mMyWelfareAdapter == null) {
            mMyWelfareAdapter = new MyWelfareAdapter(this, this);
        }
        mMyWelfareAdapter.setList(list);
        // Setting the adapter again, even when it is the same instance, makes the RecyclerView
        // rebind its rows from the list just set.
        mRecyclerViewMyWelfare.setAdapter(mMyWelfareAdapter);
    }

    @OnClick(R.id.personal_ceter_back_iv)
    public void onViewClicked() {
        finish();
    }
}
