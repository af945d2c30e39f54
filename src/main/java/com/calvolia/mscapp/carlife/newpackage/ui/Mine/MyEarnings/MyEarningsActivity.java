/*
 * Shows the user's earnings. The total comes from the launching intent, and the detail list is
 * fetched page by page through PersonHttp, whose results arrive as messages to handler. onCreate
 * binds the views, initView reads the total and prepares the list, and initData requests the first
 * page. The XListView listener moves the shared counter pages[0] up or down and requests that
 * page; handler passes successes to setAdapter and rolls the counter back on failure.
 */
package com.calvolia.mscapp.carlife.newpackage.ui.Mine.MyEarnings;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.adapter.lIntegralDetailAdapter2;
import com.calvolia.mscapp.carlife.base.BaseActivity;
import com.calvolia.mscapp.carlife.base.UrlConfig;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.basewidget.XListView;
import com.calvolia.mscapp.carlife.http.PersonHttp;
import com.calvolia.mscapp.carlife.newpackage.utils.CCHUtil;
import com.calvolia.mscapp.carlife.newpackage.utils.jumpUtil.ActivityJumpUtil;
import com.calvolia.mscapp.carlife.personal.bean.DetailModel;
import com.calvolia.mscapp.carlife.web.WebTouBaoActivity;
import com.umeng.analytics.MobclickAgent;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;

/**
 * 我的收益页
 */

public class MyEarningsActivity extends BaseActivity {

    @Bind(R.id.personal_ceter_back_iv)
    ImageView mPersonalCeterBackIv;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.iv_question)
    ImageView mIvQuestion;
    @Bind(R.id.rl_title)
    RelativeLayout mRlTitle;
    @Bind(R.id.tv_remind)
    TextView mTvRemind;
    @Bind(R.id.tv_earnings_all)
    TextView mTvEarningsAll;
    @Bind(R.id.tv_earnings_all_num)
    TextView mTvEarningsAllNum;
    @Bind(R.id.iv_to_insure)
    ImageView mIvToInsure;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.personal_detail_show_lv)
    XListView listView;
    @Bind(R.id.tv_no_msg)
    TextView mTvNoMsg;

    private lIntegralDetailAdapter2 integralDetailAdapter;
    private String mEarnings_all;
    /**
     * Only pages[0] is read or changed; it is the page number being requested and starts at 1.
     */
    private int[] pages = {1, 1, 1, 1};
    private PersonHttp personHttp;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_earnings2);
        ButterKnife.bind(this);
        // Order matters: views must be bound before initView touches them, and initView must run
        // before initData, because the first response goes to setAdapter, which needs the adapter
        // created in initView.
        ZhugeSDK.getInstance().init(this);
        initView();
        initData();
    }

    /**
     * 加载收益明细数据
     */
    private void initData() {
        personHttp = new PersonHttp(this);
        // The loading dialog opened here is closed in each of the three message cases that handler
        // deals with.
        DialogUtils.createLoadingDialog(this, "正在加载");
        personHttp.getEarningsDetails(handler, pages[0], "income");
    }

    /**
     * 初始化view控件
     */
    private void initView() {
        mTitle.setText("我的收益");
        mTvRemind.setSelected(true);
        // getIntentData must run before the emptiness check below, because it is what sets
        // mEarnings_all.
        getIntentData();
        integralDetailAdapter = new lIntegralDetailAdapter2(this);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(listener);

        //没有收益总额时，显示无数据
        if (TextUtils.isEmpty(mEarnings_all)){
            mTvNoMsg.setVisibility(View.VISIBLE);
        }else {
            mTvNoMsg.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.personal_ceter_back_iv,R.id.iv_to_insure, R.id.iv_question})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.personal_ceter_back_iv:
                finish();
                break;
            case R.id.iv_question:  //收益说明
                CCHUtil.instance.cch(mOkHttpUtils,"PA012013","","收益积分规则§NULL");
                Intent intent2 = new Intent(this, EarningsExplainActivity.class);
                startActivity(intent2);
                break;
            case R.id.iv_to_insure: //去投保
                // The insurance page opens only when checkLoginState returns true.
                boolean isLogin = ActivityJumpUtil.getInstance().checkLoginState(this);
                if (isLogin) {
                    MobclickAgent.onEvent(this, "butCar12earnings");
                    Intent intent = new Intent(this, WebTouBaoActivity.class);
                    intent.putExtra("type", "HomeToWebTouBao");
                    intent.putExtra("url", UrlConfig.URL_BUY_INSURANCE);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * 为xListView赋值
     */
    private void setAdapter(ArrayList<DetailModel> tempDetailModels) {
        if (tempDetailModels != null && tempDetailModels.size() > 0) {
            if (tempDetailModels != null && tempDetailModels.size() > 0) {
                // The fetched page goes to the adapter with the "all" flag, the adapter is set on
                // the list again, and then both pull indicators stop.
                integralDetailAdapter.setList(tempDetailModels, "all");
                listView.setAdapter(integralDetailAdapter);
                listView.stopRefresh();
                listView.stopLoadMore();
            } else {
                listView.stopRefresh();
                listView.stopLoadMore();
                Toast.makeText(this, "detailModels数据错误", Toast.LENGTH_SHORT).show();
            }
        } else {
            // A null or empty page is treated as the end of the data: the indicators stop and the
            // all-loaded toast shows, with the page counter left as it is.
            listView.stopRefresh();
            listView.stopLoadMore();
            Toast.makeText(this, "已经全部加载完毕", Toast.LENGTH_SHORT).show();
        }
    }

    XListView.IXListViewListener listener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            // Pulling down steps back one page rather than reloading the first: at page 3 it
            // requests page 2, while at page 1 it only shows the toast and stops the indicator.
            if (pages[0] > 1) {
                pages[0]--;
                Log.i("tag", pages + "onRefresh");
                personHttp.getEarningsDetails(handler, pages[0], "income");
            } else {
                Toast.makeText(MyEarningsActivity.this, "已经全部加载完毕", Toast.LENGTH_SHORT).show();
                listView.stopRefresh();
            }
        }

        @Override
        public void onLoadMore() {
            // The counter is raised before the request, so from page 1 a load-more asks for page
            // 2; if that request fails, handler lowers the counter back to 1.
            pages[0]++;
            Log.i("tag", pages + "onRefresh");
            if (pages[0] > 0) {
                personHttp.getEarningsDetails(handler, pages[0], "income");
            } else {
                Toast.makeText(MyEarningsActivity.this, "页错误", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * 通过回调handler处理数据
     */
    Handler handler = new Handler() {
        // The handler is created when the activity is constructed on the main thread, so this
        // method runs on that thread and can touch views directly.
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Macro.RELOGIN: //登录失效
                    DialogUtils.closeLoadingDialog(MyEarningsActivity.this);
                    DialogUtils.showReLoginDialog(MyEarningsActivity.this);
                    break;
                case Macro.PERSONALSCOREDETAILSUC: //收益明细数据返回成功
                    ZhugeSDK.getInstance().track(MyEarningsActivity.this,"查看我的收益");
                    DialogUtils.closeLoadingDialog(MyEarningsActivity.this);

                    listView.setVisibility(View.VISIBLE);
                    // msg.obj is cast without a check, so the sender must put an ArrayList of
                    // DetailModel there.
                    ArrayList<DetailModel> tempDetailModels = (ArrayList<DetailModel>) msg.obj;
                    Log.i("tag", tempDetailModels + "tempDetailModels");
                    setAdapter(tempDetailModels);
                    break;
                case Macro.PERSONALSCOREDETAILFAL: //收益明细数据返回失败
                    DialogUtils.closeLoadingDialog(MyEarningsActivity.this);

                    listView.stopRefresh();
                    listView.stopLoadMore();
                    listView.setRefreshTime("");
                    Toast.makeText(MyEarningsActivity.this, "已经全部加载完毕", Toast.LENGTH_SHORT).show();
                    // This undoes the increment made by onLoadMore. If the very first request
                    // fails, the counter drops from 1 to 0, and the next load-more asks for page 1
                    // again.
                    pages[0]--;
                    break;
            }
        }
    };

    /**
     * 获取上一个页面传递的值
     */
    public void getIntentData() {
        // A missing extra gives null: the text view then shows nothing, and the cch call
        // substitutes "0" for the total.
        mEarnings_all = getIntent().getStringExtra("sum_earnings");
        mTvEarningsAllNum.setText(mEarnings_all);
        CCHUtil.instance.cch(mOkHttpUtils, "PA012011", "", "我的收益§" + (TextUtils.isEmpty(mEarnings_all)?"0":mEarnings_all) + "§NULL");
    }
}
