/*
 * Shows the user's insurance claim list. onCreate binds the views, then initView builds the HTTP
 * helper, the empty list and the layout manager, and initData reads the intent and, for two
 * recognised types, starts the case-list query. The response arrives on mHandler as a JSON string,
 * which is parsed with Gson and either rendered through MyClaimAdapter in the RecyclerView or
 * replaced by the no-data layout. initView must run before initData because the query uses
 * mHomeHttp and the handler appends to myClaimBeen.
 */
package com.calvolia.mscapp.carlife.ui.activity.InsuranceAssistant;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.adapter.MyClaimAdapter;
import com.calvolia.mscapp.carlife.base.BaseActivity;
import com.calvolia.mscapp.carlife.basebean.MyClaimBean;
import com.calvolia.mscapp.carlife.baseutil.ActivityUtil;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.http.HomeHttp;
import com.calvolia.mscapp.carlife.newpackage.utils.CCHUtil;
import com.calvolia.mscapp.carlife.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/** 我的理赔
 * */
public class MyClaimActivity extends BaseActivity {

    @Bind(R.id.personal_ceter_back_iv)
    ImageView personalCeterBackIv;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.iv_money)
    ImageView ivMoney;
    @Bind(R.id.rv_recyclerview)
    RecyclerView rvRecyclerview;
    @Bind(R.id.ll_no_data)
    RelativeLayout llNoData;
    /**
     * Rows shown by the adapter; created empty in initView and only ever appended to by the
     * handler.
     */
    private List<MyClaimBean.DataBean> myClaimBeen;
    private MyClaimAdapter my_claimAdapter;
    private HomeHttp mHomeHttp;
    private Gson mGson;

    private String licenseNo;
    /**
     * These empty defaults are overwritten in initData, and getStringExtra returns null when the
     * intent lacks the extra.
     */
    private String fPolicyNo = "";
    private String sPolicyNo = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_claim);
        ButterKnife.bind(this);

        ActivityUtil.pushActivtity(this);
        title.setText("我的理赔");
        initView();
        initData();

        // Runs after initData so licenseNo already holds the intent value.
        CCHUtil.instance.cch(mOkHttpUtils,  "PA009011", "", licenseNo, "", "我的理赔§NULL");
    }

    private void initView() {
        mHomeHttp = new HomeHttp(this);
        myClaimBeen = new ArrayList<>();
        rvRecyclerview.setLayoutManager(new LinearLayoutManager(this));

    }
    private void initData() {
        Intent intent = getIntent();
        String type = intent.getStringExtra("type");
        licenseNo =intent.getStringExtra("licenseNo");
        fPolicyNo = intent.getStringExtra("fPolicyNo");
        sPolicyNo = intent.getStringExtra("sPolicyNo");
        // Any other or missing type skips both the loading dialog and the query, leaving the list
        // empty and the no-data layout hidden.
        if (!TextUtils.isEmpty(type)){
            if (type.equals("InsuranceAssistantMyClaim") ||type.equals("ConfirmReportMyClaim")){
                DialogUtils.createLoadingDialog(this,"正在加载");
                mHomeHttp.queryCaseList(mHandler,licenseNo,fPolicyNo,sPolicyNo);
            }
        }

    }
    /**
     * Handles only the Macro.QUERYCASELISTSUCCESS code, closing the loading dialog before parsing.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == Macro.QUERYCASELISTSUCCESS){
                DialogUtils.closeLoadingDialog(MyClaimActivity.this);
                String result= (String) msg.obj;
                // Gson is created lazily on the first response and reused afterwards.
                if (mGson==null){
                    mGson=new Gson();
                }
                try {
                    MyClaimBean myClaimBean=mGson.fromJson(result,MyClaimBean.class);
                    // A null message or malformed JSON throws here and falls to the catch below,
                    // which shows the network-error toast instead of the list.
                    if(myClaimBean.getMessage().equals("success")) {
                        if (myClaimBean.getData()!=null){
                            if (!myClaimBean.getData().equals("")) {
                                List<MyClaimBean.DataBean> data=myClaimBean.getData();
                                if (data!=null){
                                    // For example, two cases in data append two rows and install a
                                    // fresh adapter over the whole accumulated list; zero cases
                                    // show llNoData instead.
                                    if (data.size()>0){
                                        myClaimBeen.addAll(data);
                                        my_claimAdapter = new MyClaimAdapter(MyClaimActivity.this,myClaimBeen,licenseNo);
                                        rvRecyclerview.setAdapter(my_claimAdapter);
                                    }else {
                                        llNoData.setVisibility(View.VISIBLE);
                                    }
                                }else {
                                    llNoData.setVisibility(View.VISIBLE);
                                }


                            }
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    ToastUtils.showMessage(MyClaimActivity.this,"网络异常请重新登录");
                }

            }

        }
    };
    @OnClick({R.id.personal_ceter_back_iv, R.id.iv_money})
    public void onViewClicked(View view) {
        switch (view.getId()) {


            // The back icon just finishes this activity, returning to the previous screen.
            case R.id.personal_ceter_back_iv:
                finish();
                break;
        }
    }
}
