/*
 * Shows friend statistics and a friend list for the user identified by Contant.userCode, and lets
 * the user open a friend's details or share a recommendation. onCreate opens a loading dialog and
 * initView starts the rebate-integral request; its success handler fills four count labels and
 * only then requests the friend list, whose handler appends rows to dataList, which the ListView
 * adapter reads. Both replies come back through handleActionSuccess or handleActionError, keyed by
 * the action string, and the branches that end the chain close the dialog. Taps are also reported
 * as analytics events and as tracking posts that expect no reply.
 */
package com.calvolia.mscapp.carlife.personalview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.adapter.MyFriendListAdapter1;
import com.calvolia.mscapp.carlife.base.BaseActivity;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.http.HomeHttp;
import com.calvolia.mscapp.carlife.personal.bean.MyFriendList;
import com.calvolia.mscapp.carlife.personal.bean.MyFriendRebateIntegral;
import com.calvolia.mscapp.carlife.utils.ConversionUtf8;
import com.calvolia.mscapp.carlife.utils.DES;
import com.calvolia.mscapp.carlife.utils.MyGsonBuilder;
import com.calvolia.mscapp.carlife.utils.ToastUtils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFriendActivity extends BaseActivity {

    @Bind(R.id.personal_ceter_back_iv)
    ImageView personalCeterBackIv;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.tv_share_friend1)
    ImageView tv_share_friend1;
    @Bind(R.id.my_friend)
    TextView myFriend;
    @Bind(R.id.turn_introduce_friend)
    TextView turnIntroduceFriend;
    @Bind(R.id.recommend_back_profit)
    TextView recommendBackProfit;
    @Bind(R.id.textView5)
    TextView textView5;
    @Bind(R.id.turn_recommend_back_profit)
    TextView turnRecommendBackProfit;
    @Bind(R.id.textView8)
    TextView textView8;
    @Bind(R.id.recycler_view)
    ListView recyclerView;
    @Bind(R.id.immediately_recommend_isempty)
    LinearLayout immediatelyRecommendIsEmpty;
    @Bind(R.id.iv_money)
    ImageView ivMoney;
    @Bind(R.id.immediately_recommend)
    LinearLayout immediatelyRecommend;
    @Bind(R.id.activity_my_friend)
    LinearLayout activityMyFriend;
    /**
     * Backing list shared by the adapter and the item click listener; rows are looked up by
     * position, so it must stay in the order the adapter shows them.
     */
    private List<MyFriendList.DataBean> dataList;
    private MyFriendListAdapter1 myFriendListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_friend);
        // Binding must come after setContentView because the views are found in the inflated
        // layout; title and the other fields are null until it runs.
        ButterKnife.bind(this);
        title.setText("我的好友");
        // The dialog opened here stays up across both chained requests and is closed by the
        // response handlers below.
        showMyDialog();
        initView();
    }

    private void initView() {
        dataList = new ArrayList<>();
        // The result of this request is handled in handleActionSuccess under the same action key;
        // the friend-list request is started only from there.
        homeHttp.serachMyRebateIntegral(Contant.userCode, HomeHttp.serachMyRebateIntegral);

        // initView is called once from onCreate in this class, so the adapter is created here,
        // built over dataList itself so later additions show after notifyDataSetChanged.
        if (myFriendListAdapter == null) {
            myFriendListAdapter = new MyFriendListAdapter1(this, dataList);
            recyclerView.setAdapter(myFriendListAdapter);

        } else {
            myFriendListAdapter.notifyDataSetChanged();
        }
        recyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Each tap records an analytics event and posts a tracking record with UTF-8
                // encoded node names before opening the details screen.
                MobclickAgent.onEvent(MyFriendActivity.this, "MyFriend_FriendsDetails");
                Map<String, String> cchMap = new HashMap<>();
                cchMap.put("masterNode", ConversionUtf8.Utf8encode("我的"));
                cchMap.put("childNode", ConversionUtf8.Utf8encode("我的好友-点击好友"));
                cchMap.put("nodeCoding", "PA012015");
                mOkHttpUtils.okHttpNoCallPost("http://ecarowner.example/WebContent/CCHServlet", "CCH", cchMap);

                // Position i indexes dataList directly, matching the adapter built on it; the
                // row's owner code, mobile and creation date go to the details screen as string
                // extras under these keys.
                String carownerCode = dataList.get(i).getCarownerCode();
                String mobile = dataList.get(i).getMobile();
                String createDate = dataList.get(i).getCreateDate();
                Intent intent = new Intent(MyFriendActivity.this, MyFriendInfoActivity.class);
                intent.putExtra("carownerCode", carownerCode);
                intent.putExtra("mobile", mobile);
                intent.putExtra("createDate", createDate);
                startActivity(intent);

            }
        });

    }

    /**
     * All four ids are routed here by the generated binder through debouncing listeners; the
     * switch picks the action by view id, and an id without a case does nothing.
     */
    @OnClick({R.id.personal_ceter_back_iv, R.id.tv_share_friend, R.id.immediately_recommend, R.id.tv_share_friend1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.personal_ceter_back_iv:
                finish();
                break;
            case R.id.tv_share_friend://分享好友图标我的好友页面
                MobclickAgent.onEvent(this, "MyFriend_recommend");
                DialogUtils.showShareRecommend(this, "MyFriend_TuiJian", true);
                break;
            case R.id.tv_share_friend1://"立即推荐"按钮
                MobclickAgent.onEvent(this, "MyFriend_recommend");
                // Unlike the icon above, this button also posts a tracking record with its own
                // node code before opening the same share dialog.
                Map<String, String> cchMap = new HashMap<>();
                cchMap.put("masterNode", ConversionUtf8.Utf8encode("我的"));
                cchMap.put("childNode", ConversionUtf8.Utf8encode("我的好友-点击立即推荐"));
                cchMap.put("nodeCoding", "PA012016");
                mOkHttpUtils.okHttpNoCallPost("http://ecarowner.example/WebContent/CCHServlet", "CCH", cchMap);
                DialogUtils.showShareRecommend(this, "MyFriend_TuiJian", true);
                break;
        }
    }

    @Override
    public void handleActionSuccess(String action, Object response) {
        // The rebate summary is handled first; on success it chains the friend-list request, whose
        // reply is handled in the second block.
        if (action.equals(HomeHttp.serachMyRebateIntegral)) {
            String res = (String) response;
            try {
                JSONObject getjsonObject = new JSONObject(res);
                // "data" arrives DES-encrypted; it is replaced by the decrypted array before Gson parsing
                String getdata = getjsonObject.getString("data");
                getdata = DES.urlDecrypt(getdata);
                // The ret code is checked after decryption; a nonzero ret closes the dialog
                // without any message.
                if (getjsonObject.getInt("ret") == 0) {
                    // A missing payload, either null from decryption or the literal text null,
                    // ends quietly, while the server's fixed empty-result text shows a no-friends
                    // toast; both close the dialog because no second request follows.
                    if (getdata == null || getdata.equals("null")) {
                        closeMyDialog();
                        return;
                    }
                    if (getdata.equals("查询结果为空！")) {
                        closeMyDialog();
                        ToastUtils.showMessage(this, "您还没有好友");
                        return;
                    }
                    // The decrypted text must parse as a JSON array; it replaces the encrypted
                    // string under data so Gson reads the whole envelope with a real list, e.g.
                    // {ret:0,data:"<cipher>"} becomes {ret:0,data:[{...}]}.
                    JSONArray jsonObject = new JSONArray(getdata);
                    getjsonObject.put("data", jsonObject);
                    String result = getjsonObject.toString();
                    Gson gson = new MyGsonBuilder().createGson();
                    MyFriendRebateIntegral myFriendRebateIntegral = gson.fromJson(result, MyFriendRebateIntegral.class);
                    List<MyFriendRebateIntegral.DataBean> data = myFriendRebateIntegral.getData();
                    if (data.size() > 0 && data != null) {
                        // With several entries, each pass overwrites the same four labels, so the
                        // last entry's counts are the ones left on screen.
                        for (MyFriendRebateIntegral.DataBean dataBean : data) {
                            myFriend.setText(dataBean.getMyFriendCount() + "人");
                            turnIntroduceFriend.setText(dataBean.getTransferFriendCount() + "人");
                            recommendBackProfit.setText(dataBean.getRebateIntegral() + "积分");
                            turnRecommendBackProfit.setText(dataBean.getTransferRebateIntegral() + "积分");
                        }
                        // The dialog stays open here because the friend-list handler closes it, so
                        // the two requests must run in this order.
                        homeHttp.serachMyFriendList(Contant.userCode, HomeHttp.serachMyFriendList);

                    } else {
                        closeMyDialog();
                        ToastUtils.showMessage(this, "您还没有好友");
                    }
                } else {
                    closeMyDialog();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        if (action.equals(HomeHttp.serachMyFriendList)) {
            String res = (String) response;
            try {
                JSONObject getjsonObject = new JSONObject(res);
                String getdata = getjsonObject.getString("data");
                getdata = DES.urlDecrypt(getdata);
                if (getjsonObject.getInt("ret") == 0) {
                    if (getdata == null || getdata.equals("null")) {
                        closeMyDialog();
                        return;
                    }
                    if (getdata.equals("查询结果为空！")) {
                        closeMyDialog();
                        ToastUtils.showMessage(this, "您还没有好友");
                        return;
                    }
                    JSONArray jsonObject = new JSONArray(getdata);
                    getjsonObject.put("data", jsonObject);
                    String result = getjsonObject.toString();
                    // A non-empty list hides the empty-state layout and shows the recommend layout
                    // before the rows are parsed.
                    immediatelyRecommendIsEmpty.setVisibility(View.GONE);
                    immediatelyRecommend.setVisibility(View.VISIBLE);
                    closeMyDialog();
                    Gson gson = new MyGsonBuilder().createGson();
                    MyFriendList myFriendList = gson.fromJson(result, MyFriendList.class);
                    List<MyFriendList.DataBean> data = myFriendList.getData();
                    // Rows are appended to the list the adapter already holds, so the adapter is
                    // notified rather than replaced; a repeated response would add its rows after
                    // the existing ones.
                    dataList.addAll(data);
                    myFriendListAdapter.notifyDataSetChanged();
                } else {
                    closeMyDialog();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void handleActionError(String action, Object response) {
        // A failure of either request closes the dialog and shows the same network-failure toast.
        closeMyDialog();
        ToastUtils.showMessage(this, "请求网络失败");

    }

    @Override
    public void onPause() {
        super.onPause();
        // Page end and pause are reported together when the activity leaves the foreground;
        // onResume starts both again under the same page name, which must match this one.
        MobclickAgent.onPageEnd("MyFriendActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MyFriendActivity");
        MobclickAgent.onResume(this);
    }
}
