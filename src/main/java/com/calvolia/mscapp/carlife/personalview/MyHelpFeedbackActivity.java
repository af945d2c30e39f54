/*
 * Shows the help and feedback screen, with a row that offers a phone call, an online-service row,
 * a feedback row and a list of common problems loaded when the screen opens. onCreate binds the
 * views, then initData starts the common-problems request and sets up the list that handler h
 * fills in. Replies to the common-problems and online-service requests arrive as messages on h,
 * whose cases close the loading dialog and then update the list or open the chat page. The
 * feedback row's request passes the activity itself as callback, and handleActionSuccess and
 * handleActionError react to particular action codes.
 */
package com.calvolia.mscapp.carlife.personalview;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.adapter.MyZaiXianAdapter;
import com.calvolia.mscapp.carlife.base.BaseActivity;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.http.HomeHttp;
import com.calvolia.mscapp.carlife.newpackage.utils.CCHUtil;
import com.calvolia.mscapp.carlife.personal.bean.CommonProblemsZaiXianBean;
import com.calvolia.mscapp.carlife.personal.bean.MyZaiXianBean;
import com.calvolia.mscapp.carlife.utils.ToastUtils;
import com.calvolia.mscapp.carlife.view.MyDialog;
import com.calvolia.mscapp.carlife.web.WebViewActivity;
import com.umeng.analytics.MobclickAgent;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * 帮助与反馈界面
 */
public class MyHelpFeedbackActivity extends BaseActivity {
    @Bind(R.id.personal_ceter_back_iv)
    ImageView personalCeterBackIv;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.iv_money)
    ImageView ivMoney;
    @Bind(R.id.myhelpfeedback_fuwu)
    LinearLayout myhelpfeedbackFuwu;
    @Bind(R.id.myhelpfeedback_zaixian)
    LinearLayout myhelpfeedbackZaixian;
    @Bind(R.id.myhelpfeedback_yijian)
    LinearLayout myhelpfeedbackYijian;
    @Bind(R.id.activity_my_help_feedback)
    LinearLayout activityMyHelpFeedback;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.rl_auto_query)
    RelativeLayout mRlAutoQuery;
    private HomeHttp mHomeHttp;

    private List<MyZaiXianBean> zaiXianBeen;
    private MyZaiXianAdapter myZaiXianAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_help_feedback);
        // ButterKnife.bind must follow setContentView, because the generated binder looks up each
        // @Bind id in the inflated layout and throws if one is missing.
        ButterKnife.bind(this);
        ZhugeSDK.getInstance().init(this);
        initView();
        initData();
    }

    private void initView() {
        title.setText("帮助与反馈");

        // The auto-query block stays hidden until the common-problems reply brings at least one
        // entry; only that case on h makes it visible.
        mRlAutoQuery.setVisibility(View.INVISIBLE);

    }

    private void initData() {
        mHomeHttp = new HomeHttp(this);
        DialogUtils.createLoadingDialog(this, "正在加载");
        // The reply comes back on h; its success case appends to zaiXianBeen and notifies
        // myZaiXianAdapter, both set up in the lines below.
        mHomeHttp.commonProblems(Contant.userCode, h);
        zaiXianBeen = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        myZaiXianAdapter = new MyZaiXianAdapter(this, zaiXianBeen);
        recyclerView.setAdapter(myZaiXianAdapter);
    }

    @OnClick({R.id.personal_ceter_back_iv, R.id.myhelpfeedback_fuwu, R.id.myhelpfeedback_zaixian, R.id.myhelpfeedback_yijian})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.personal_ceter_back_iv:
                finish();
                break;
            case R.id.myhelpfeedback_fuwu:
                MobclickAgent.onEvent(this, "HelpAndFeedback_hotline");
                ZhugeSDK.getInstance().track(this, "V1_我的_帮助与反馈_服务热线");
                showExitDialog();
                // This logging runs right after showExitDialog returns, not from the dialog's
                // buttons, so it does not depend on whether the user goes on to dial.
                CCHUtil.instance.cch(mOkHttpUtils, "PA012030", "", "NULL");
                break;
            case R.id.myhelpfeedback_zaixian:
                MobclickAgent.onEvent(this, "HelpAndFeedback_personService");
                ZhugeSDK.getInstance().track(this, "V1_我的_帮助与反馈_在线客服");

                DialogUtils.createLoadingDialog(this, "正在加载");
                // Each of the three online-service cases on h closes this loading dialog.
                homeHttp.commonProblemsZaiXian(h);
                break;
            case R.id.myhelpfeedback_yijian:
                showMyDialog();
                if (mHomeHttp == null) {
                    mHomeHttp = new HomeHttp(this);
                }
                MobclickAgent.onEvent(this, "HelpAndFeedback_feedback");
                ZhugeSDK.getInstance().track(this, "V1_我的_帮助与反馈_意见反馈");
                // The activity itself, not h, is passed as the callback here, so this reply does
                // not go through h's switch; handleActionSuccess and handleActionError pick out
                // their action codes below.
                mHomeHttp.FeedbackConfig(Contant.userCode, this);
                break;
        }
    }

    /*弹出框*/
    private void showExitDialog() {

        final MyDialog.Builder builder = new MyDialog.Builder(this);
        builder.setTitle("95510");
        builder.setMessage("拨通后请选择″2产险″");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // ACTION_VIEW on a tel: URI hands the number to an app that handles phone links,
                // such as the dialer, instead of placing the call from here.
                Uri uri = Uri.parse("tel:95510");
                Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(sendIntent);
            }
        });
        MyDialog dialog = builder.create();
        // With both cancel options off, neither back nor a tap outside closes the dialog; the
        // cancel button dismisses it explicitly.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);//使点击其他样式不消失
        dialog.show();
    }

    /**
     * Built as a field while the activity is constructed on the main thread, so its cases run
     * there and may touch views; url and mFlag live on the handler and keep the values of the last
     * online-service reply.
     */
    Handler h = new Handler() {
        private String url;
        private String mFlag;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case Macro.COMMONPROBLEMSSUCCESS:
                    DialogUtils.closeLoadingDialog(MyHelpFeedbackActivity.this);
                    List<MyZaiXianBean> myZaixian = (List<MyZaiXianBean>) msg.obj;
                    // A null or empty list counts as no result: the auto-query block is hidden and
                    // a toast says nothing was found.
                    if (myZaixian != null && myZaixian.size() > 0) {
                        mRlAutoQuery.setVisibility(View.VISIBLE);
                        zaiXianBeen.addAll(myZaixian);
                        // Needed because the adapter was built on this same list while it was
                        // still empty.
                        myZaiXianAdapter.notifyDataSetChanged();
                    } else {
                        //请求成功失败
                        mRlAutoQuery.setVisibility(View.INVISIBLE);
                        Toast.makeText(MyHelpFeedbackActivity.this, "未查询到相关信息", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case Macro.COMMONPROBLEMSFAI:
                    //网络异常获取数据失败
                    mRlAutoQuery.setVisibility(View.INVISIBLE);
                    DialogUtils.closeLoadingDialog(MyHelpFeedbackActivity.this);
                    Toast.makeText(MyHelpFeedbackActivity.this, "网络异常,请稍候再试!", Toast.LENGTH_SHORT).show();
                    break;
                case Macro.COMMONPROBLEMSNULL:
                    mRlAutoQuery.setVisibility(View.INVISIBLE);
                    DialogUtils.closeLoadingDialog(MyHelpFeedbackActivity.this);
                    break;
                case Macro.COMMONPROBLEMSZAIXIANSUCCESS:
                    //跳转及时聊天
                    DialogUtils.closeLoadingDialog(MyHelpFeedbackActivity.this);
                    List<CommonProblemsZaiXianBean> commonProblems = (List<CommonProblemsZaiXianBean>) msg.obj;
                    if (commonProblems != null && commonProblems.size() > 0) {
                        // The loop keeps overwriting url and mFlag, so only the last entry counts:
                        // with two entries, the second one's url and flag decide what opens.
                        for (int i = 0; i < commonProblems.size(); i++) {
                            url = commonProblems.get(i).getUrl();
                            mFlag = commonProblems.get(i).getFlag();
                        }
                        // A flag of "0" opens the busy-service dialog screen; any other flag opens
                        // the chat page in the web view.
                        if (mFlag.equals("0")) {
                            //客户忙碌状态,跳转个人客服弹窗
                            startActivity(new Intent(MyHelpFeedbackActivity.this, PersonalShowPicDialogActivity.class));
                        } else {
                            //跳转webview
                            Intent intent = new Intent(MyHelpFeedbackActivity.this, WebViewActivity.class);
                            intent.putExtra("title_name", "人工客服");
                            // The parameter is added with '&', so it extends a query string the
                            // url already has, e.g. 'x?a=1' becomes 'x?a=1&platform=android'.
                            intent.putExtra("url", url + "&platform=android");
                            startActivity(intent);

                            CCHUtil.instance.cch(mOkHttpUtils, "PA012031", "跳转成功", "帮助与反馈§NULL");
                        }
                    } else {
                        Toast.makeText(MyHelpFeedbackActivity.this, "人工客服忙", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case Macro.COMMONPROBLEMSZAIXIANFAI:
                    DialogUtils.closeLoadingDialog(MyHelpFeedbackActivity.this);
                    Toast.makeText(MyHelpFeedbackActivity.this, "网络异常,请稍候再试!", Toast.LENGTH_SHORT).show();
                    break;
                case Macro.COMMONPROBLEMSZAIXIANNULL:
                    //请求成功失败
                    try {
                        // msg.obj is cast to String for the log entry; any exception here, such as
                        // a failed cast, is caught so the loading dialog below is still closed.
                        String result = (String) msg.obj;
                        CCHUtil.instance.cch(mOkHttpUtils, "PA012031", "失败", "帮助与反馈§" + result);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    DialogUtils.closeLoadingDialog(MyHelpFeedbackActivity.this);
                    break;

            }

        }
    };
    @Override
    public void handleActionSuccess(String action, Object result) {
        super.handleActionSuccess(action, result);
        // Only action "10062" is handled here: after closeMyDialog, the counterpart of
        // showMyDialog in onClick, its result string goes unchanged to PersonalFeedbackActivity
        // under the key "result".
        if (action != null && action.equals("10062")) {
            closeMyDialog();
            String resultData = (String) result;
            Intent intent = new Intent(this, PersonalFeedbackActivity.class);
            intent.putExtra("result", resultData);
            startActivity(intent);
        }
    }

    @Override
    public void handleActionError(String action, Object result) {
        super.handleActionError(action, result);
        // For "10064" only the dialog is closed; for "10063" the result is also shown as a
        // message, and other codes are left to the base class.
        if (action != null && action.equals("10064")) {
            closeMyDialog();
        } else if (action != null && action.equals("10063")) {
            closeMyDialog();
            String resultData = (String) result;
            ToastUtils.showMessage(this, resultData);
        }
    }
}
