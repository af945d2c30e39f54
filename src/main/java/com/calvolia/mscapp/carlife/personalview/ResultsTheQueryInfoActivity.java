/*
 * Shows the details of one promotion record. onCreate binds the views, opens a loading dialog and
 * calls initView. initView fills the header from intent extras, attaches an adapter over
 * ofRecordInfoBeenList and asks homeHttp for the record details, passing handler as the reply
 * target. The handler closes the dialog for every reply type. On success it parses the JSON with
 * Gson and appends the items to the shared list. If Gson cannot parse the reply, it falls back to
 * reading ret and data with org.json, shows the no-data text and toasts the server's message. The
 * list and adapter must exist before the request goes out, because the handler writes to both.
 */
package com.calvolia.mscapp.carlife.personalview;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.adapter.PromotionOfRecordInfoListAdapter;
import com.calvolia.mscapp.carlife.base.BaseActivity;
import com.calvolia.mscapp.carlife.basebean.PromotionOfRecordInfoBean;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.http.HomeHttp;
import com.calvolia.mscapp.carlife.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询推广记录详情
 */

public class ResultsTheQueryInfoActivity extends BaseActivity {


    @Bind(R.id.personal_ceter_back_iv)
    ImageView personalCeterBackIv;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.iv_money)
    ImageView ivMoney;
    @Bind(R.id.touxiang)
    ImageView touxiang;
    @Bind(R.id.my_friend_info_phone)
    TextView myFriendInfoPhone;
    @Bind(R.id.ll_info_phone)
    LinearLayout llInfoPhone;
    @Bind(R.id.my_friend_info_time)
    TextView myFriendInfoTime;

    @Bind(R.id.effective_promotion)
    TextView effectivePromotion;
    @Bind(R.id.tv_nodata)
    TextView tvNodata;
    /**
     * This is a ListView despite its name, and it shows the record rows through
     * promotionOfRecordInfoListAdapter.
     */
    @Bind(R.id.recycler_view)
    ListView recyclerView;
    @Bind(R.id.tv_excitationIntegral)
    TextView tvExcitationIntegral;
    @Bind(R.id.iv_bindCar)
    ImageView ivBindCar;
    @Bind(R.id.iv_no_bindCar)
    ImageView ivNoBindCar;
    private PromotionOfRecordInfoListAdapter promotionOfRecordInfoListAdapter;
    /**
     * carownerCode1 and mobile are read from the intent in initView and sent as the details
     * request's parameters.
     */
    private String carownerCode, createDate, carownerCode1, mobile,isLogged1;
    private Gson gson;
    /**
     * The adapter holds this same list, so adding or clearing items here changes what the ListView
     * shows once the adapter is notified.
     */
    private List<PromotionOfRecordInfoBean.DataBean> ofRecordInfoBeenList;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case Macro.RESULTSTHEQUERYINFOSUCCESS://查询推广记录详情
                    DialogUtils.closeLoadingDialog(ResultsTheQueryInfoActivity.this);
                    String modifyPersonalinfo = (String) msg.obj;
                    // The Gson instance is created on the first reply and reused for later ones.
                    if (gson == null) {
                        gson = new Gson();
                    }
                    try {
                        PromotionOfRecordInfoBean promotionOfRecordInfoBean = gson.fromJson(modifyPersonalinfo, PromotionOfRecordInfoBean.class);
                        // A reply counts as a result only when it parses and its message is
                        // exactly "success". Any other message changes nothing on screen.
                        if (null != promotionOfRecordInfoBean && "success".equals(promotionOfRecordInfoBean.getMessage())) {
                            if (null != promotionOfRecordInfoBean.getData() && !promotionOfRecordInfoBean.getData().equals("")) {

                                // Items are appended, not replaced, so each further success reply
                                // adds rows after the ones already listed.
                                List<PromotionOfRecordInfoBean.DataBean> data = promotionOfRecordInfoBean.getData();
                                ofRecordInfoBeenList.addAll(data);
                                promotionOfRecordInfoListAdapter.notifyDataSetChanged();
                            }
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        try {
                            JSONObject jsonObject = new JSONObject(modifyPersonalinfo);
                            if (jsonObject.getInt("ret") == 0) {
                                // getString turns a JSON null into the text "null", which is why
                                // that literal is checked. A missing ret or data key throws a
                                // JSONException, which is caught and only logged.
                                if (jsonObject.getString("data") != null && !jsonObject.getString("data").equals("null")) {
                                    ofRecordInfoBeenList.clear();
                                    tvNodata.setVisibility(View.VISIBLE);
                                    ToastUtils.showMessage(ResultsTheQueryInfoActivity.this, jsonObject.getString("data"));
                                }
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                    break;
                // Null and failure replies only close the loading dialog. The list stays as it was
                // and no message is shown.
                case Macro.RESULTSTHEQUERYINFONULL:
                    DialogUtils.closeLoadingDialog(ResultsTheQueryInfoActivity.this);
                    break;
                case Macro.RESULTSTHEQUERYINFOFAIL:
                    DialogUtils.closeLoadingDialog(ResultsTheQueryInfoActivity.this);
                    break;
            }
        }
    };



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and bind must run before any bound field
        // such as title is used.
        setContentView(R.layout.activity_results_the_query_info);
        ButterKnife.bind(this);
        title.setText("推广详情");
        homeHttp = new HomeHttp(this);
        // The dialog is opened before initView sends the request, and the handler closes it when
        // the reply arrives.
        DialogUtils.createLoadingDialog(this, "正在加载");
        initView();

    }

    //页面数据初始化
    private void initView() {
        // Every extra may be absent. Each text is set only when its value is non-empty, so a
        // missing value leaves the layout's default text.
        Intent intent = getIntent();
        carownerCode1 = intent.getStringExtra("carownerCode");
        mobile = intent.getStringExtra("mobile");
        String bindCar = intent.getStringExtra("bindCar");
        String isLogged = intent.getStringExtra("isLogged");
        String excitationIntegral = intent.getStringExtra("excitationIntegral");
        String singleAmount = intent.getStringExtra("singleAmount");
        isLogged1 = intent.getStringExtra("isLogged1");

        ofRecordInfoBeenList = new ArrayList<>();


        if (!TextUtils.isEmpty(mobile)) {
            myFriendInfoPhone.setText(mobile);
        }
        if (!TextUtils.isEmpty(isLogged)) {
            myFriendInfoTime.setText(isLogged);

        }
        if (!TextUtils.isEmpty(singleAmount)) {
            // For example, a singleAmount of "20" is shown as "20元".
            effectivePromotion.setText(singleAmount+"元");
        }
        if (!TextUtils.isEmpty(excitationIntegral)) {
            tvExcitationIntegral.setText(excitationIntegral+"积分");
        }

        // Only the exact text "已绑车" shows the bound-car icon. A null, empty or any other value
        // shows the not-bound icon.
        if (!TextUtils.isEmpty(bindCar)&&bindCar.equals("已绑车")) {
            ivBindCar.setVisibility(View.VISIBLE);
            ivNoBindCar.setVisibility(View.GONE);
        }else {
            ivBindCar.setVisibility(View.GONE);
            ivNoBindCar.setVisibility(View.VISIBLE);
        }
        // On the first call the adapter is created over the new list. The else branch only runs if
        // initView is called again.
        if (null==promotionOfRecordInfoListAdapter) {
            promotionOfRecordInfoListAdapter = new PromotionOfRecordInfoListAdapter(this,ofRecordInfoBeenList);
            recyclerView.setAdapter(promotionOfRecordInfoListAdapter);
        }else {
            promotionOfRecordInfoListAdapter.notifyDataSetChanged();
        }
            // The request runs asynchronously, and its outcome comes back to handler as one of the
            // three Macro codes.
            homeHttp.getSerachRecordDetails(handler,carownerCode1,mobile);
    }

    @OnClick(R.id.personal_ceter_back_iv)
    public void onViewClicked() {
        finish();
    }
}
