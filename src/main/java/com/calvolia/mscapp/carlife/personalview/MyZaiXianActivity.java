/*
 * Shows a list of common problems fetched for the current user, with a back button and a link that
 * asks for the online-service page. onCreate starts the common-problems request, then init looks
 * up the views and initView builds the list and its adapter and wires the two clicks. Both
 * requests reply through handler h, which closes the loading dialog, fills the list, or opens
 * either the busy-service screen or the chat web page.
 */
package com.calvolia.mscapp.carlife.personalview;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.adapter.MyZaiXianAdapter;
import com.calvolia.mscapp.carlife.base.BaseActivity;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.http.HomeHttp;
import com.calvolia.mscapp.carlife.personal.bean.CommonProblemsZaiXianBean;
import com.calvolia.mscapp.carlife.personal.bean.MyZaiXianBean;
import com.calvolia.mscapp.carlife.web.WebViewActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MyZaiXianActivity extends BaseActivity {
    private TextView title;
    private ImageView back;
    private RecyclerView recyclerView;
    private List<MyZaiXianBean> zaiXianBeen;
    private MyZaiXianAdapter myZaiXianAdapter;
    private HomeHttp homeHttp;
    private TextView tv_zaixian;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myzaixian);
        homeHttp = new HomeHttp(this);
        DialogUtils.createLoadingDialog(this, "正在加载");
        // The request is sent before init and initView run; the handler's success case uses
        // zaiXianBeen and myZaiXianAdapter, which initView creates.
        homeHttp.commonProblems(Contant.userCode, h);
        init();
        initView();

    }

    /**
     * findViewById returns null for an id missing from activity_myzaixian, and initView would then
     * throw on that field.
     */
    private void init() {
        title = (TextView) findViewById(R.id.title);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        back = (ImageView) findViewById(R.id.personal_ceter_back_iv);
        tv_zaixian = (TextView) findViewById(R.id.tv_zaixian);
    }

    private void initView() {
        title.setText("查看解决方案");
        zaiXianBeen = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        myZaiXianAdapter = new MyZaiXianAdapter(this, zaiXianBeen);
        recyclerView.setAdapter(myZaiXianAdapter);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_zaixian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(MyZaiXianActivity.this, "HelpAndFeedback_personService");
                DialogUtils.createLoadingDialog(MyZaiXianActivity.this, "正在加载");
                // Each online-service case on h closes this loading dialog.
                homeHttp.commonProblemsZaiXian(h);
            }
        });
    }

    /**
     * Built as a field while the activity is constructed on the main thread, so its cases run
     * there and may update views; url and mFlag persist between messages.
     */
    Handler h = new Handler() {
        private String url;
        private String mFlag;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case Macro.COMMONPROBLEMSSUCCESS:
                    // The dialog is closed before the list is checked, so it also closes for an
                    // empty reply, which then only shows a toast.
                    DialogUtils.closeLoadingDialog(MyZaiXianActivity.this);
                    List<MyZaiXianBean> myZaixian = (List<MyZaiXianBean>) msg.obj;
                    if (myZaixian != null && myZaixian.size() > 0) {
                        zaiXianBeen.addAll(myZaixian);
                        myZaiXianAdapter.notifyDataSetChanged();

                    } else {
                        //请求成功失败
                        Toast.makeText(MyZaiXianActivity.this, "未查询到相关信息", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case Macro.COMMONPROBLEMSFAI:
                    //网络异常获取数据失败
                    DialogUtils.closeLoadingDialog(MyZaiXianActivity.this);
                    Toast.makeText(MyZaiXianActivity.this, "网络异常,请稍候再试!", Toast.LENGTH_SHORT).show();
                    break;
                // No toast here; the loading dialog is closed and the list stays as it was.
                case Macro.COMMONPROBLEMSNULL:
                    //请求成功失败
                    DialogUtils.closeLoadingDialog(MyZaiXianActivity.this);
                    break;
                case Macro.COMMONPROBLEMSZAIXIANSUCCESS:
                    //跳转及时聊天
                    DialogUtils.closeLoadingDialog(MyZaiXianActivity.this);
                    List<CommonProblemsZaiXianBean> commonProblems = (List<CommonProblemsZaiXianBean>) msg.obj;
                    if (commonProblems != null && commonProblems.size() > 0) {
                        // Only the last entry's url and flag survive the loop: for entries A then
                        // B, B's values decide the outcome.
                        for (int i = 0; i < commonProblems.size(); i++) {
                            url = commonProblems.get(i).getUrl();
                            mFlag = commonProblems.get(i).getFlag();
                        }
                        // Flag "0" opens the busy-service dialog screen; any other value opens the
                        // web view, with the url passed exactly as received.
                        if (mFlag.equals("0")) {
                            //客户忙碌状态,跳转个人客服弹窗
                            startActivity(new Intent(MyZaiXianActivity.this, PersonalShowPicDialogActivity.class));
                        } else {
                            //跳转webview
                            Intent intent = new Intent(MyZaiXianActivity.this, WebViewActivity.class);
                            intent.putExtra("title_name", "人工客服");
                            intent.putExtra("url", url);
                            startActivity(intent);
                        }

                    } else {
                        Toast.makeText(MyZaiXianActivity.this, "人工客服忙", Toast.LENGTH_SHORT).show();
                    }

                    break;
                case Macro.COMMONPROBLEMSZAIXIANFAI:
                    DialogUtils.closeLoadingDialog(MyZaiXianActivity.this);
                    Toast.makeText(MyZaiXianActivity.this, "网络异常,请稍候再试!", Toast.LENGTH_SHORT).show();
                    break;
                // Unlike the help screen, this case only closes the loading dialog and logs
                // nothing.
                case Macro.COMMONPROBLEMSZAIXIANNULL:
                    DialogUtils.closeLoadingDialog(MyZaiXianActivity.this);
                    break;

            }

        }
    };
}
