/*
 * Shows one friend's details. The phone number and date come from the starting intent, and a
 * policy list and four totals come from two requests run one after the other. onCreate shows the
 * progress dialog, and initView sends the policy request. handleActionSuccess decodes each reply's
 * encrypted "data" field, and after handling the policy reply it sends the friend-totals request.
 * Only that second reply, or a failure, closes the dialog. The list in myFriendPolicyList is the
 * same instance the adapter was given, so adding to it and notifying refreshes the ListView.
 */
package com.calvolia.mscapp.carlife.personalview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.adapter.MyFriendPolicyListAdapter1;
import com.calvolia.mscapp.carlife.base.BaseActivity;
import com.calvolia.mscapp.carlife.http.HomeHttp;
import com.calvolia.mscapp.carlife.personal.bean.MyFriendHisFriend;
import com.calvolia.mscapp.carlife.personal.bean.MyFriendPolicyList;
import com.calvolia.mscapp.carlife.utils.DES;
import com.calvolia.mscapp.carlife.utils.MyGsonBuilder;
import com.calvolia.mscapp.carlife.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
* 好友管理 详情
* */
public class MyFriendInfoActivity extends BaseActivity {

    @Bind(R.id.personal_ceter_back_iv)
    ImageView personalCeterBackIv;
    @Bind(R.id.tv_nodata)
    TextView tv_nodata;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.iv_money)
    ImageView ivMoney;
    @Bind(R.id.touxiang)
    ImageView touxiang;
    @Bind(R.id.my_friend_info_phone)
    TextView myFriendInfoPhone;
    @Bind(R.id.my_friend_info_time)
    TextView myFriendInfoTime;
    @Bind(R.id.recycler_view)
    ListView recyclerView;
    @Bind(R.id.this_month_friend)
    TextView thisMonthFriend;
    @Bind(R.id.accumulative_friend)
    TextView accumulativeFriend;
    @Bind(R.id.this_month_bargain)
    TextView thisMonthBargain;
    @Bind(R.id.accumulative_bargain)
    TextView accumulativeBargain;
    @Bind(R.id.activity_my_friend_info)
    LinearLayout activityMyFriendInfo;
    /**
     * Read from the intent and used as the key for both requests; it is null if the extra was not
     * supplied.
     */
    private String carownerCode;
    private String mobile;
    private String createDate;
    //详情
    private List<MyFriendPolicyList.DataBean> myFriendPolicyList;
    /**
     * Created once in initView over myFriendPolicyList, so later changes to that list reach the
     * screen through notifyDataSetChanged.
     */
    private MyFriendPolicyListAdapter1 myFriendPolicyListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before ButterKnife.bind, because binding looks up every
        // annotated view in this layout and fails on any that is missing.
        setContentView(R.layout.activity_my_friend_info);
        ButterKnife.bind(this);
        title.setText("我的好友详情");
        // The dialog stays up across both requests and is closed only in the serachHisFriend
        // branch or in handleActionError.
        showMyDialog();
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        carownerCode = intent.getStringExtra("carownerCode");
        mobile = intent.getStringExtra("mobile");
        createDate = intent.getStringExtra("createDate");
        // The action name passed here is the key handleActionSuccess compares against to route the
        // reply.
        homeHttp.serachMyFriendPolicyList(carownerCode, HomeHttp.serachMyFriendPolicyList);
        myFriendPolicyList = new ArrayList<>();
        myFriendInfoPhone.setText(mobile);
        myFriendInfoTime.setText(createDate);
        // On the first call the adapter is still null, so it is created over the new empty list;
        // the else branch would only refresh an existing adapter.
        if (myFriendPolicyListAdapter == null) {
            myFriendPolicyListAdapter = new MyFriendPolicyListAdapter1(this, myFriendPolicyList);
            recyclerView.setAdapter(myFriendPolicyListAdapter);
        } else {
            myFriendPolicyListAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.personal_ceter_back_iv)
    public void onClick() {// 返回
        finish();
    }

    @Override
    public void handleActionSuccess(String actionName, Object object) {
        // Replies are routed by action name; a reply with any other name passes through both
        // checks untouched.
        if (actionName.equals(HomeHttp.serachMyFriendPolicyList)) {
            String s = (String) object;
            try {
                JSONObject jsonObject = new JSONObject(s);
                // A missing "data" or "ret" key throws JSONException, which is caught below and
                // shows the no-data text.
                String data1 = jsonObject.getString("data");
                String data = DES.urlDecrypt(data1);
                int ret = jsonObject.getInt("ret");
                if (ret == 0) {
                    // A decrypted value of null or the literal text "null" leaves the screen
                    // unchanged, with tv_nodata keeping its layout visibility.
                    if (data != null && !data.equals("null")) {
                        // Only exact matches of these two server messages count as "no policies";
                        // any other text is parsed as a JSON array.
                        if (data.equals("系统出现异常，请联系相关运维人员") || data.equals("保单查询为空！")) {
                            tv_nodata.setVisibility(View.VISIBLE);
                        } else {
                            // Replacing the encrypted string with the parsed array lets Gson map
                            // the whole object, so {"ret":0,"data":"…"} becomes
                            // {"ret":0,"data":[…]} before it is read into MyFriendPolicyList.
                            JSONArray jsonObject1 = new JSONArray(data);
                            jsonObject.put("data", jsonObject1);
                            String data2 = jsonObject.toString();
                            Gson gson1 = new MyGsonBuilder().createGson();
                            MyFriendPolicyList myFriendPolicyList1 = gson1.fromJson(data2, MyFriendPolicyList.class);
                            List<MyFriendPolicyList.DataBean> data3 = myFriendPolicyList1.getData();
                            // Entries are appended rather than replacing the list, so a repeated
                            // reply would show duplicates.
                            myFriendPolicyList.addAll(data3);
                            myFriendPolicyListAdapter.notifyDataSetChanged();
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                tv_nodata.setVisibility(View.VISIBLE);
            }
            // The other friend list follows whatever the policy reply was.
            homeHttp.serachHisFriend(carownerCode, HomeHttp.serachHisFriend);
        }
        // Because this is a separate if and the first branch does not change actionName, at most
        // one branch runs per reply.
        if (actionName.equals(HomeHttp.serachHisFriend)) {
            // The dialog closes as soon as this reply arrives, before parsing, so a parse error
            // still dismisses it.
            closeMyDialog();
            String s = (String) object;
            try {
                JSONObject jsonObject = new JSONObject(s);
                String data1 = jsonObject.getString("data");
                String data = DES.urlDecrypt(data1);
                int ret = jsonObject.getInt("ret");
                if (ret == 0) {
                    if (data != null && !data.equals("null")) {

                        // Unlike the policy branch, this check uses contains and shows the server
                        // text as a toast instead of the no-data view.
                        if (data.contains("系统出现异常，请联系相关运维人员") || data.contains("保单查询为空！")) {
                            ToastUtils.showMessage(this, data);
                        } else {
                            JSONArray jsonObject1 = new JSONArray(data);
                            jsonObject.put("data", jsonObject1);
                            String data2 = jsonObject.toString();
                            Gson gson1 = new MyGsonBuilder().createGson();
                            MyFriendHisFriend friendPolicyList = gson1.fromJson(data2, MyFriendHisFriend.class);
                            List<MyFriendHisFriend.DataBean> data3 = friendPolicyList.getData();
                            // Each element overwrites all four text views, so the last element's
                            // values remain. For example, two entries with totals of 3 and 5
                            // friends leave "5人" on screen, and an empty array leaves the views
                            // unchanged.
                            for (MyFriendHisFriend.DataBean data4 : data3) {
                                thisMonthFriend.setText(data4.getSameMonthFriend() + "人");
                                accumulativeFriend.setText(data4.getTotalFriend() + "人");
                                thisMonthBargain.setText(data4.getSameMonthPremium() + "元");
                                accumulativeBargain.setText(data4.getTotalPremium() + "元");
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                // A bad reply here is only logged; the totals keep whatever text they already had.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void handleActionError(String actionName, Object object) {
        // A failed policy request never reaches the success branch that sends the totals request,
        // so that request is skipped.
        closeMyDialog();
        ToastUtils.showMessage(this, "请求网络失败");
    }
}
