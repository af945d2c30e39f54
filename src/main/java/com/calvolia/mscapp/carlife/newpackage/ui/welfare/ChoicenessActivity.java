/*
 * Shows two lists of welfare items, current and upcoming, under two tabs, plus a count of the
 * user's own welfare entries. The data comes from two requests that start each time the screen
 * becomes visible. onCreate binds the views and sets up the lists and the HomeHttp client. onStart
 * opens a loading dialog and gives both requests the shared ChoicenessHandler, which routes each
 * reply by its message code back to a method on the activity. The tab methods only swap visibility
 * between the two lists and never reload them.
 */
package com.calvolia.mscapp.carlife.newpackage.ui.welfare;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.baseutil.ActivityUtil;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.http.HomeHttp;
import com.calvolia.mscapp.carlife.newpackage.adapter.ChoicenessAdapter;
import com.calvolia.mscapp.carlife.newpackage.adapter.ChoicenessCommingAdapter;
import com.calvolia.mscapp.carlife.newpackage.bean.MyCouponBean;
import com.calvolia.mscapp.carlife.newpackage.bean.WelfareListBean;
import com.calvolia.mscapp.carlife.view.FullyLinearLayoutManager;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.List;

public class ChoicenessActivity extends Activity {

    @Bind(R.id.personal_ceter_back_iv)
    ImageView mPersonalCeterBackIv;
    @Bind(R.id.title)
    TextView mTitle;

    @Bind(R.id.tv_my_welfare)
    TextView mTvMyWelfare;

    @Bind(R.id.rl_my_welfare)
    RelativeLayout mRlMyWelfare;

    @Bind(R.id.tv_welfare_ing)
    TextView mTvWelfareIng;

    @Bind(R.id.line_ing)
    RelativeLayout mLineIng;

    @Bind(R.id.tv_welfare_comming)
    TextView mTvWelfareComming;

    @Bind(R.id.line_comming)
    RelativeLayout mLineComming;

    @Bind(R.id.ll_car_my_chexian)
    LinearLayout mLlCarMyChexian;
    @Bind(R.id.ll_welfare_kinds)
    LinearLayout mLlWelfareKinds;
    @Bind(R.id.recyclerView_choiceness_all)
    RecyclerView mRecyclerViewChoicenessAll;
    @Bind(R.id.choiceness_comming)
    RelativeLayout mChoicenessComming;
    @Bind(R.id.tv_welfare_num)
    TextView mTvWelfareNum;
    @Bind(R.id.recyclerView_choiceness_comming)
    RecyclerView mRecyclerViewChoicenessComming;
    /**
     * Created lazily by whichever reply parser runs first, then reused by the other.
     */
    private Gson mGson;
    private HomeHttp mHomeHttp;
    /**
     * Built in the field initializer, so it uses the looper of the thread that constructs the
     * activity; both requests in onStart post their replies to it.
     */
    Handler mHandler = new ChoicenessHandler(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choiceness);
        ActivityUtil.pushActivtity(this);
        // bind must follow setContentView because it looks the ids up in the inflated layout, and
        // it must precede initView, which uses the bound RecyclerViews.
        ButterKnife.bind(this);
        initView();
        // initData creates mHomeHttp, which onStart depends on; onStart always runs after
        // onCreate, so the client exists by then.
        initData();
    }

    private void initView() {
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager( this);
        mRecyclerViewChoicenessAll.setLayoutManager(linearLayoutManager);
        mRecyclerViewChoicenessAll.setFocusable(false);
        FullyLinearLayoutManager commingLayoutManager = new FullyLinearLayoutManager( this);
        mRecyclerViewChoicenessComming.setLayoutManager(commingLayoutManager);
        mRecyclerViewChoicenessComming.setFocusable(false);
    }

    private void initData() {

        mTitle.setText("精选福利");

        mHomeHttp = new HomeHttp(this);

    }

    /**
     * Closes the loading dialog first, so the dialog goes away even when the reply has no data
     * part. Parses the JSON string in msg.obj and fills each list only when its part of the reply
     * is non-empty.
     */
    private void getWelfareListSuccess(Message msg) {
        DialogUtils . closeLoadingDialog(this);
        String result = (String) msg.obj;
        if (mGson == null) {
            mGson = new Gson();
        }
        WelfareListBean welfareListBean = mGson.fromJson(result, WelfareListBean.class);
        WelfareListBean.DataBean data = welfareListBean.getData();
        if (data == null) {
            return;
        }
        List<WelfareListBean.DataBean.WelfareBean> welfare = data.getWelfare(); // 进行时
        // An empty in-progress list leaves that list with whatever adapter it had.
        if (welfare != null && welfare.size() > 0) {
            ChoicenessAdapter choicenessAdapter = new ChoicenessAdapter(this, this);
            choicenessAdapter.setList(welfare);
            mRecyclerViewChoicenessAll.setAdapter(choicenessAdapter);
        }

        // The upcoming items get their own adapter; a null or empty list returns early and leaves
        // that list untouched.
        List<WelfareListBean.DataBean.OnstateBean> onstate = data.getOnstate(); // 即将 上线
        if (onstate == null || onstate.size() == 0) {
            return;
        }
        ChoicenessCommingAdapter adapter = new ChoicenessCommingAdapter(this, this);
        adapter.setList(onstate);
        mRecyclerViewChoicenessComming.setAdapter(adapter);


    }

    /**
     * Only closes the dialog, so both lists keep whatever they showed before the failed request.
     */
    private void getWelfareListFailed() {
        DialogUtils .closeLoadingDialog(this);
    }

    private static class ChoicenessHandler extends Handler {

        /**
         * Holds the activity only weakly, so a queued reply does not keep a finished activity
         * reachable; once the activity has been collected, incoming messages are dropped.
         */
        private WeakReference<ChoicenessActivity> weakReference;

        private ChoicenessHandler(ChoicenessActivity activity) {
            this.weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ChoicenessActivity activity = weakReference.get();
            if (activity == null) {
                return;
            }
            // Any message code without a case here is ignored.
            switch (msg.what) {
                case Macro.GETWELFARELISTSUCCESS:
                    activity.getWelfareListSuccess(msg);
                    break;
                case Macro.GETWELFARELISTFAILED:
                    activity.getWelfareListFailed();
                    break;
                case Macro.GETMYWELFARESUCCESS:
                    activity.getMyWelfareSuccess(msg);
                    break;

            }

        }
    }

    /**
     * Shows how many entries the user's list holds: three entries show "3" and an empty list shows
     * "0". A null list hides the badge with INVISIBLE, which keeps its space in the layout. This
     * parser does not touch the loading dialog.
     */
    private void getMyWelfareSuccess(Message msg) {
        String result = (String) msg.obj;
        if (mGson == null) {
            mGson = new Gson();
        }
        MyCouponBean myCouponBean = mGson.fromJson(result, MyCouponBean.class);
        MyCouponBean.DataBean data = myCouponBean.getData();
        if (data == null) {
            return;
        }
        List<MyCouponBean.DataBean.USERBean> user = data.getUSER();
        if (user == null) {
            mTvWelfareNum.setVisibility(View.INVISIBLE);
        } else {
            mTvWelfareNum.setVisibility(View.VISIBLE);
            mTvWelfareNum.setText(user.size() + "");
        }

    }

    /**
     * The view id picks the action; the listed ids match the four views the binder wires to this
     * method.
     */
    @OnClick({R.id.rl_my_welfare, R.id.tv_welfare_ing, R.id.tv_welfare_comming, R.id.personal_ceter_back_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.personal_ceter_back_iv:
                finish();
                break;
            case R.id.rl_my_welfare:
                // Opens the user's own welfare screen; this activity is not finished, so Back
                // returns to it.
                Intent intent = new Intent(ChoicenessActivity.this, MyWelfareActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_welfare_comming:
                showWelfareComming();
                break;
            case R.id.tv_welfare_ing:
                showWelfareIng();
                break;


        }
    }

    /**
     * Switches to the upcoming tab: its label turns blue and its underline and panel appear, while
     * the current tab's label is greyed and its underline and list are hidden. INVISIBLE keeps the
     * space of hidden views, so the layout does not shift between tabs.
     */
    private void showWelfareComming() {
        mTvWelfareComming.setTextColor(getResources().getColor(R.color.common_blue));
        mLineComming.setVisibility(View.VISIBLE);
        mChoicenessComming.setVisibility(View.VISIBLE);

        mTvWelfareIng.setTextColor(getResources().getColor(R.color.common_text_color));
        mLineIng.setVisibility(View.INVISIBLE);
        mRecyclerViewChoicenessAll.setVisibility(View.INVISIBLE);
    }

    /**
     * Mirror of showWelfareComming; the two methods must keep setting the same six views to
     * opposite states.
     */
    private void showWelfareIng() {
        mTvWelfareIng.setTextColor(getResources().getColor(R.color.common_blue));
        mLineIng.setVisibility(View.VISIBLE);
        mRecyclerViewChoicenessAll.setVisibility(View.VISIBLE);
        mTvWelfareComming.setTextColor(getResources().getColor(R.color.common_text_color));
        mLineComming.setVisibility(View.INVISIBLE);
        mChoicenessComming.setVisibility(View.INVISIBLE);
    }

    /**
     * Runs each time the screen becomes visible again, so both lists and the count are reloaded
     * every time. The dialog opened here is closed only by the welfare-list success or failure
     * handler.
     */
    @Override
    protected void onStart() {
        super.onStart();
        DialogUtils . createLoadingDialog(this, "正在加载");
        mHomeHttp.getWelfareList(mHandler);
        mHomeHttp.getMyWelfare(mHandler);
    }
}
