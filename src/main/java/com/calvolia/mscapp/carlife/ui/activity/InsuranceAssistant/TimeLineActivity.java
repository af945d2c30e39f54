/*
 * Shows the progress of an insurance claim as a vertical timeline list. onCreate inflates and
 * binds the layout, sets up the RecyclerView, and reads a plate number, case number, case time and
 * type flag from the launching intent. Only when the type is "MyClaim" does it build a JSON body
 * from the case and plate numbers and hand it to HomeHttp together with mHandler. The handler's
 * GETTIMELINESUCCESS case parses the JSON string in msg.obj into a TimeLineBean with a lazily
 * created Gson, then installs a new TimeLineAdapter holding the parsed data and the intent values.
 * initTestData and switchState take the same parse-and-install path over ten built-in JSON
 * responses, advancing one step each time the title is tapped.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseActivity;
import com.calvolia.mscapp.carlife.baseutil.ActivityUtil;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.http.HomeHttp;
import com.calvolia.mscapp.carlife.newpackage.bean.TimeLineBean;
import com.calvolia.mscapp.carlife.ui.adapter.TimeLineAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 理赔进度查询界面
 */
public class TimeLineActivity extends BaseActivity {
    /**
     * These four views are filled in by ButterKnife.bind in onCreate and are null until that call
     * has run; unbinding sets them to null again.
     */
    @Bind(R.id.personal_ceter_back_iv)
    ImageView mPersonalCeterBackIv;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.iv_money)
    ImageView mIvMoney;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Created on first use by whichever runs first, the handler or switchState, and then shared by
     * both.
     */
    private Gson mGson; // Gson解析对象
    /**
     * Assigned only when a request is actually sent, so it stays null when the intent type is not
     * MyClaim.
     */
    private HomeHttp mHomeHttp;
    /**
     * type decides whether a request is made. The other three strings are copied from the intent
     * in initData and passed into every adapter this activity builds.
     */
    private String type;
    private String mLicenseNo;
    private String caseNo;
    private String mCaseTime;
    /**
     * The no-argument Handler attaches to the looper of the thread that creates it. Activity
     * fields are initialised on the main thread, so handleMessage runs there and may touch
     * mRecyclerView directly. This handler is the one passed to HomeHttp in initData.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only GETTIMELINESUCCESS is handled; a message with any other what value falls
            // through the switch and leaves the list unchanged.
            switch (msg.what) {
                case Macro.GETTIMELINESUCCESS: // 理赔进度结果
                    // msg.obj must be the raw response body as a String, since any other object
                    // type fails this cast with a ClassCastException.
                    String obj = (String) msg.obj;
                    // Same lazy creation as in switchState, so whichever path runs first makes the
                    // single Gson both reuse.
                    if (mGson == null) {
                        mGson = new Gson();
                    }
                    // The body is expected in the shape of the responses in initTestData: ret,
                    // message and a data object whose sections may be present or not; getData
                    // hands only that data part on.
                    TimeLineBean timeLineBean = mGson.fromJson(obj, TimeLineBean.class);
                    TimeLineBean.DataBean data = timeLineBean.getData();
                    // A fresh adapter is made for every result instead of updating an existing
                    // one, so each reply fully replaces what the list showed before.
                    TimeLineAdapter timeLineAdapter = new TimeLineAdapter(TimeLineActivity.this,TimeLineActivity.this);
                    // The plate, case number and case time read from the intent go to the adapter
                    // alongside the parsed data, so initData must have stored them before any
                    // result arrives.
                    timeLineAdapter.setData(data, mLicenseNo, caseNo, mCaseTime);
                    // setAdapter swaps out whatever adapter the list held, whether from an earlier
                    // reply or from switchState.
                    mRecyclerView.setAdapter(timeLineAdapter);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, because bind looks the views up in the
        // inflated layout, and bind must come before mTitle is used on the next lines.
        setContentView(R.layout.activity_time_line);
        ButterKnife.bind(this);
        ActivityUtil.pushActivtity(this);
        mTitle.setText("理赔进度查询");
        // initView runs before initData so the layout manager is already set on the list by the
        // time any adapter can be installed.
        initView();
        initData();
    }

    /**
     * Copies the launch extras into fields, then sends one request only for the MyClaim type. For
     * a missing or different type nothing is fetched and no adapter is set, so the list shows no
     * rows.
     */
    private void initData() {
        JSONObject data = new JSONObject();
        Intent intent = getIntent();
        // The extra keys mix spellings ("type", "mLicenseNo", "CaseNo", "CaseTime"). A caller must
        // use exactly these keys, since getStringExtra returns null for any key that was not
        // supplied.
        type = intent.getStringExtra("type");
        mLicenseNo = intent.getStringExtra("mLicenseNo");
        caseNo = intent.getStringExtra("CaseNo");
        mCaseTime = intent.getStringExtra("CaseTime");

        // isEmpty is checked first, so a null type never reaches equals; an empty or null type
        // skips the request entirely.
        if (!TextUtils.isEmpty(type) && type.equals("MyClaim")) {
            try {
                // The request body is a two-key JSON object. With org.json, putting a null value
                // removes the key, so a missing CaseNo extra produces a body without caseNo.
                data.put("caseNo", caseNo);
                // Every space is stripped from the plate, for example "AB 12 345" becomes
                // "AB12345". replace is called directly on the extra, so the mLicenseNo extra must
                // be present for this branch.
                data.put("licenseNo", mLicenseNo.replace(" ", ""));//去空格
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The body goes out as text via data.toString(), and mHandler is the target the result
            // is meant to come back to in its GETTIMELINESUCCESS case.
            mHomeHttp = new HomeHttp(this);
            mHomeHttp.getTimelineTest(mHandler, data.toString());
        }
    }


    /**
     * Sets the title, then gives the list a vertical, non-reversed LinearLayoutManager. A
     * RecyclerView without a layout manager lays out no items, so this must happen before any
     * adapter is attached.
     */
    private void initView() {
        //标题
        mTitle.setText("理赔进度查询");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Stops the RecyclerView itself from taking focus.
        mRecyclerView.setFocusable(false);
    }

    /**
     * A single click method serves both icons and branches on the clicked view's id.
     */
    @OnClick({R.id.personal_ceter_back_iv, R.id.iv_money})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // A tap on the money icon matches this case and takes no action.
            case R.id.iv_money:
                break;
            case R.id.personal_ceter_back_iv:
                // finish closes this screen and returns to the one that launched it.
                finish();
                break;
        }
    }

    /**
     * Holds the ten built-in responses, filled by initTestData and indexed by mNum. switchState
     * reads from it, so initTestData must run before switchState is called or this list is still
     * null.
     */
    private ArrayList<String> mStrings;
    /**
     * Index of the response currently shown. It starts at 0 and is kept in the range 0 to 9 by the
     * title click listener.
     */
    private int mNum;

    /**
     * 初始化本地测试数据
     */
    private void initTestData() {
        // The ten responses build on one another, so stepping through them grows the timeline
        // stage by stage. result0 has an empty data object, so the adapter receives data with no
        // sections at all.
        String result0 = "{" +
                "    \"ret\": 0," +
                "    \"message\": \"success\"," +
                "    \"data\": {" +

                "   }" +
                "}";
        // Only reportInfo is present, with a plate number, report time and driver name.
        String result1 = "{" +
                "    \"ret\": 0," +
                "    \"message\": \"success\"," +
                "    \"data\": {" +
                "        \"reportInfo\": {" +
                "            \"licenseNo\": \"鲁B88888\"," +
                "            \"reportTime\": \"2017-04-17 18:06\"," +
                "            \"driverName\": \"张三\"" +
                "        }" +
                "    }" +
                "}";
        // Adds surveyInfo (surveyor name, telephone and survey time) to what result1 has.
        String result2 = "{" +
                "    \"ret\": 0," +
                "    \"message\": \"success\"," +
                "    \"data\": {" +
                "        \"reportInfo\": {" +
                "            \"licenseNo\": \"鲁B88888\"," +
                "            \"reportTime\": \"2017-04-17 18:06\"," +
                "            \"driverName\": \"张三\"" +
                "        }," +
                "        \"surveyInfo\": {" +
                "            \"surveyName\": \"李四\"," +
                "            \"telephone\": \"13800000000\"," +
                "           \"surveyTime\": \"2017-04-17 18:01\"" +
                "        }" +
                "    }" +
                "}";
        // Adds three lists to result2. carInfos has two vehicles, propertyInfos has one item and
        // peopleInfos has two entries, and each entry carries estimator details, a lossAmount
        // string and a lossType code.
        String result3 = "{" +
                "    \"ret\": 0," +
                "    \"message\": \"success\"," +
                "    \"data\": {" +
                "        \"reportInfo\": {" +
                "            \"licenseNo\": \"鲁B88888\"," +
                "            \"reportTime\": \"2017-04-17 18:06\"," +
                "            \"driverName\": \"张三\"" +
                "        }," +
                "        \"surveyInfo\": {" +
                "            \"surveyName\": \"李四\"," +
                "            \"telephone\": \"13800000000\"," +
                "           \"surveyTime\": \"2017-04-17 18:01\"" +
                "        }," +
                "        \"carInfos\": [" +
                "           {" +
                "                \"estimateName\": \"李四\"," +
                "                \"telephone\": \"13800000000\"," +
                "                \"estimateTime\": \"2017-04-17 18:07\"," +
                "                \"licenseNo\": \"鲁B88888\"," +
                "                \"lossAmount\": \"2216.87\"," +
                "                \"lossType\": \"1\"" +
                "            }," +
                "            {" +
                "                \"estimateName\": \"李四\"," +
                "                \"telephone\": \"13800000000\"," +
                "               \"estimateTime\": \"2017-04-17 18:07\"," +
                "                \"licenseNo\": \"沪MU3398\"," +
                "                \"lossAmount\": \"1248.85\"," +
                "                \"lossType\": \"0\"" +
                "            }" +
                "        ]," +
                "        \"propertyInfos\": [" +
                "            {" +
                "                \"estimateName\": \"李四\"," +
                "                \"telephone\": \"\"," +
                "               \"estimateTime\": \"2017-04-17 18:07\"," +
                "                \"propertyName\": \"物损2\"," +
                "                \"lossAmount\": \"216.00\"," +
                "                \"lossType\": \"0\"" +
                "            }" +
                "        ]," +
                "        \"peopleInfos\": [" +
                "            {" +
                "                \"estimateName\": \"李四\"," +
                "                \"telephone\": \"13800000000\"," +
                "               \"estimateTime\": \"2017-04-17 18:07\"," +
                "                \"peopleName\": \"王五\"," +
                "                \"lossAmount\": \"711.00\"," +
                "                \"lossType\": \"2\"" +
                "            }," +
                "            {" +
                "                \"estimateName\": \"李四\"," +
                "                 \"telephone\": \"13800000000\"," +
                "                \"estimateTime\": \"2017-04-17 18:07\"," +
                "                \"peopleName\": \"王五\"," +
                "                 \"lossAmount\": \"685.00\"," +
                "                \"lossType\": \"0\"" +
                "            }" +
                "        ]" +
                "   }" +
                "}";
        // Same content as result3, plus an outstandInfo object with a name, telephone and time.
        String result4 = "{" +
                "    \"ret\": 0," +
                "    \"message\": \"success\"," +
                "    \"data\": {" +
                "        \"reportInfo\": {" +
                "            \"licenseNo\": \"鲁B88888\"," +
                "            \"reportTime\": \"2017-04-17 18:06\"," +
                "            \"driverName\": \"张三\"" +
                "        }," +
                "        \"surveyInfo\": {" +
                "            \"surveyName\": \"李四\"," +
                "            \"telephone\": \"13800000000\"," +
                "           \"surveyTime\": \"2017-04-17 18:01\"" +
                "        }," +
                "        \"carInfos\": [" +
                "           {" +
                "                \"estimateName\": \"李四\"," +
                "                \"telephone\": \"13800000000\"," +
                "                \"estimateTime\": \"2017-04-17 18:07\"," +
                "                \"licenseNo\": \"鲁B88888\"," +
                "                \"lossAmount\": \"2216.87\"," +
                "                \"lossType\": \"1\"" +
                "            }," +
                "            {" +
                "                \"estimateName\": \"李四\"," +
                "                \"telephone\": \"13800000000\"," +
                "               \"estimateTime\": \"2017-04-17 18:07\"," +
                "                \"licenseNo\": \"沪MU3398\"," +
                "                \"lossAmount\": \"1248.85\"," +
                "                \"lossType\": \"0\"" +
                "            }" +
                "        ]," +
                "        \"propertyInfos\": [" +
                "            {" +
                "                \"estimateName\": \"李四\"," +
                "                \"telephone\": \"\"," +
                "               \"estimateTime\": \"2017-04-17 18:07\"," +
                "                \"propertyName\": \"物损2\"," +
                "                \"lossAmount\": \"216.00\"," +
                "                \"lossType\": \"0\"" +
                "            }" +
                "        ]," +
                "        \"peopleInfos\": [" +
                "            {" +
                "                \"estimateName\": \"李四\"," +
                "                \"telephone\": \"13800000000\"," +
                "               \"estimateTime\": \"2017-04-17 18:07\"," +
                "                \"peopleName\": \"王五\"," +
                "                \"lossAmount\": \"711.00\"," +
                "                \"lossType\": \"2\"" +
                "            }," +
                "            {" +
                "                \"estimateName\": \"李四\"," +
                "                 \"telephone\": \"13800000000\"," +
                "                \"estimateTime\": \"2017-04-17 18:07\"," +
                "                \"peopleName\": \"王五\"," +
                "                \"lossAmount\": \"685.00\"," +
                "                \"lossType\": \"0\"" +
                "            }" +
                "        ]," +
                "        \"outstandInfo\": {" +
                "            \"outstandName\": \"孙七\"," +
                "            \"telephone\": \"13900000000\"," +
                "            \"outstandTime\": \"2017-04-17 18:07\"" +
                "        }" +
                "   }" +
                "}";
        // Adds payInfo to result4 with payAmount set and payTime empty.
        String result5 = "{" +
                "    \"ret\": 0," +
                "    \"message\": \"success\"," +
                "    \"data\": {" +
                "        \"reportInfo\": {" +
                "            \"licenseNo\": \"鲁B88888\"," +
                "            \"reportTime\": \"2017-04-17 18:06\"," +
                "            \"driverName\": \"张三\"" +
                "        }," +
                "        \"surveyInfo\": {" +
                "            \"surveyName\": \"李四\"," +
                "            \"telephone\": \"13800000000\"," +
                "           \"surveyTime\": \"2017-04-17 18:01\"" +
                "        }," +
                "        \"carInfos\": [" +
                "           {" +
                "                \"estimateName\": \"李四\"," +
                "                \"telephone\": \"13800000000\"," +
                "                \"estimateTime\": \"2017-04-17 18:07\"," +
                "                \"licenseNo\": \"鲁B88888\"," +
                "                \"lossAmount\": \"2216.87\"," +
                "                \"lossType\": \"1\"" +
                "            }," +
                "            {" +
                "                \"estimateName\": \"李四\"," +
                "                \"telephone\": \"13800000000\"," +
                "               \"estimateTime\": \"2017-04-17 18:07\"," +
                "                \"licenseNo\": \"沪MU3398\"," +
                "                \"lossAmount\": \"1248.85\"," +
                "                \"lossType\": \"0\"" +
                "            }" +
                "        ]," +
                "        \"propertyInfos\": [" +
                "            {" +
                "                \"estimateName\": \"李四\"," +
                "                \"telephone\": \"\"," +
                "                \"estimateTime\": \"2017-04-17 18:07\"," +
                "                \"propertyName\": \"物损2\"," +
                "                \"lossAmount\": \"216.00\"," +
                "                \"lossType\": \"0\"" +
                "            }" +
                "        ]," +
                "        \"peopleInfos\": [" +
                "            {" +
                "                \"estimateName\": \"李四\"," +
                "                \"telephone\": \"13800000000\"," +
                "               \"estimateTime\": \"2017-04-17 18:07\"," +
                "                \"peopleName\": \"王五\"," +
                "                \"lossAmount\": \"711.00\"," +
                "                \"lossType\": \"2\"" +
                "            }," +
                "            {" +
                "                \"estimateName\": \"李四\"," +
                "                \"telephone\": \"13800000000\"," +
                "               \"estimateTime\": \"2017-04-17 18:07\"," +
                "                 \"peopleName\": \"王五\"," +
                "                 \"lossAmount\": \"685.00\"," +
                "                \"lossType\": \"0\"" +
                "            }" +
                "        ]," +
                "        \"outstandInfo\": {" +
                "            \"outstandName\": \"孙七\"," +
                "            \"telephone\": \"13900000000\"," +
                "            \"outstandTime\": \"2017-04-17 18:07\"" +
                "        }," +
                "        \"payInfo\": {" +
                "            \"payAmount\": \"3966.60\"," +
                "            \"payTime\": \"\"" +
                "        }" +
                "   }" +
                "}";
        // The reverse of result5: payTime is set and payAmount is an empty string.
        String result6 = "{" +
                "    \"ret\": 0," +
                "    \"message\": \"success\"," +
                "    \"data\": {" +
                "        \"reportInfo\": {" +
                "            \"licenseNo\": \"鲁B88888\"," +
                "            \"reportTime\": \"2017-04-17 18:06\"," +
                "            \"driverName\": \"张三\"" +
                "        }," +
                "        \"surveyInfo\": {" +
                "            \"surveyName\": \"李四\"," +
                "            \"telephone\": \"13800000000\"," +
                "           \"surveyTime\": \"2017-04-17 18:01\"" +
                "        }," +
                "        \"carInfos\": [" +
                "           {" +
                "                \"estimateName\": \"李四\"," +
                "                \"telephone\": \"13800000000\"," +
                "                \"estimateTime\": \"2017-04-17 18:07\"," +
                "                \"licenseNo\": \"鲁B88888\"," +
                "                \"lossAmount\": \"2216.87\"," +
                "                \"lossType\": \"1\"" +
                "            }," +
                "            {" +
                "                \"estimateName\": \"李四\"," +
                "                \"telephone\": \"13800000000\"," +
                "               \"estimateTime\": \"2017-04-17 18:07\"," +
                "                \"licenseNo\": \"沪MU3398\"," +
                "                \"lossAmount\": \"1248.85\"," +
                "                \"lossType\": \"0\"" +
                "            }" +
                "        ]," +
                "        \"propertyInfos\": [" +
                "            {" +
                "                \"estimateName\": \"李四\"," +
                "                \"telephone\": \"\"," +
                "                \"estimateTime\": \"2017-04-17 18:07\"," +
                "                \"propertyName\": \"物损2\"," +
                "                \"lossAmount\": \"216.00\"," +
                "                \"lossType\": \"0\"" +
                "            }" +
                "        ]," +
                "        \"peopleInfos\": [" +
                "            {" +
                "                \"estimateName\": \"李四\"," +
                "                \"telephone\": \"13800000000\"," +
                "               \"estimateTime\": \"2017-04-17 18:07\"," +
                "                \"peopleName\": \"王五\"," +
                "                \"lossAmount\": \"711.00\"," +
                "                \"lossType\": \"2\"" +
                "            }," +
                "            {" +
                "                \"estimateName\": \"李四\"," +
                "                \"telephone\": \"13800000000\"," +
                "               \"estimateTime\": \"2017-04-17 18:07\"," +
                "                 \"peopleName\": \"王五\"," +
                "                 \"lossAmount\": \"685.00\"," +
                "                \"lossType\": \"0\"" +
                "            }" +
                "        ]," +
                "        \"outstandInfo\": {" +
                "            \"outstandName\": \"孙七\"," +
                "            \"telephone\": \"13900000000\"," +
                "            \"outstandTime\": \"2017-04-17 18:07\"" +
                "        }," +
                "        \"payInfo\": {" +
                "            \"payAmount\": \"\"," +
                "            \"payTime\": \"2017-05-16 18:07\"" +
                "        }" +
                "   }" +
                "}";
        // payAmount is the string "0.00" with a payTime present.
        String result7 = "{" +
                "    \"ret\": 0," +
                "    \"message\": \"success\"," +
                "    \"data\": {" +
                "        \"reportInfo\": {" +
                "            \"licenseNo\": \"鲁B88888\"," +
                "            \"reportTime\": \"2017-04-17 18:06\"," +
                "            \"driverName\": \"张三\"" +
                "        }," +
                "        \"surveyInfo\": {" +
                "            \"surveyName\": \"李四\"," +
                "            \"telephone\": \"13800000000\"," +
                "           \"surveyTime\": \"2017-04-17 18:01\"" +
                "        }," +
                "        \"carInfos\": [" +
                "           {" +
                "                \"estimateName\": \"李四\"," +
                "                \"telephone\": \"13800000000\"," +
                "                \"estimateTime\": \"2017-04-17 18:07\"," +
                "                \"licenseNo\": \"鲁B88888\"," +
                "                \"lossAmount\": \"2216.87\"," +
                "                \"lossType\": \"1\"" +
                "            }," +
                "            {" +
                "                \"estimateName\": \"李四\"," +
                "                \"telephone\": \"13800000000\"," +
                "               \"estimateTime\": \"2017-04-17 18:07\"," +
                "                \"licenseNo\": \"沪MU3398\"," +
                "                \"lossAmount\": \"1248.85\"," +
                "                \"lossType\": \"0\"" +
                "            }" +
                "        ]," +
                "        \"propertyInfos\": [" +
                "            {" +
                "                \"estimateName\": \"李四\"," +
                "                \"telephone\": \"\"," +
                "                \"estimateTime\": \"2017-04-17 18:07\"," +
                "                \"propertyName\": \"物损2\"," +
                "                \"lossAmount\": \"216.00\"," +
                "                \"lossType\": \"0\"" +
                "            }" +
                "        ]," +
                "        \"peopleInfos\": [" +
                "            {" +
                "                \"estimateName\": \"李四\"," +
                "                \"telephone\": \"13800000000\"," +
                "               \"estimateTime\": \"2017-04-17 18:07\"," +
                "                \"peopleName\": \"王五\"," +
                "                \"lossAmount\": \"711.00\"," +
                "                \"lossType\": \"2\"" +
                "            }," +
                "            {" +
                "                \"estimateName\": \"李四\"," +
                "                \"telephone\": \"13800000000\"," +
                "               \"estimateTime\": \"2017-04-17 18:07\"," +
                "                 \"peopleName\": \"王五\"," +
                "                 \"lossAmount\": \"685.00\"," +
                "                \"lossType\": \"0\"" +
                "            }" +
                "        ]," +
                "        \"outstandInfo\": {" +
                "            \"outstandName\": \"孙七\"," +
                "            \"telephone\": \"13900000000\"," +
                "            \"outstandTime\": \"2017-04-17 18:07\"" +
                "        }," +
                "        \"payInfo\": {" +
                "            \"payAmount\": \"0.00\"," +
                "            \"payTime\": \"2017-05-16 18:07\"" +
                "        }" +
                "   }" +
                "}";
        // payAmount is the string "0", the same zero without decimals, so both spellings of zero
        // appear among the responses.
        String result8 = "{" +
                "    \"ret\": 0," +
                "    \"message\": \"success\"," +
                "    \"data\": {" +
                "        \"reportInfo\": {" +
                "            \"licenseNo\": \"鲁B88888\"," +
                "            \"reportTime\": \"2017-04-17 18:06\"," +
                "            \"driverName\": \"张三\"" +
                "        }," +
                "        \"surveyInfo\": {" +
                "            \"surveyName\": \"李四\"," +
                "            \"telephone\": \"13800000000\"," +
                "           \"surveyTime\": \"2017-04-17 18:01\"" +
                "        }," +
                "        \"carInfos\": [" +
                "           {" +
                "                \"estimateName\": \"李四\"," +
                "                \"telephone\": \"13800000000\"," +
                "                \"estimateTime\": \"2017-04-17 18:07\"," +
                "                \"licenseNo\": \"鲁B88888\"," +
                "                \"lossAmount\": \"2216.87\"," +
                "                \"lossType\": \"1\"" +
                "            }," +
                "            {" +
                "                \"estimateName\": \"李四\"," +
                "                \"telephone\": \"13800000000\"," +
                "               \"estimateTime\": \"2017-04-17 18:07\"," +
                "                \"licenseNo\": \"沪MU3398\"," +
                "                \"lossAmount\": \"1248.85\"," +
                "                \"lossType\": \"0\"" +
                "            }" +
                "        ]," +
                "        \"propertyInfos\": [" +
                "            {" +
                "                \"estimateName\": \"李四\"," +
                "                \"telephone\": \"\"," +
                "                \"estimateTime\": \"2017-04-17 18:07\"," +
                "                \"propertyName\": \"物损2\"," +
                "                \"lossAmount\": \"216.00\"," +
                "                \"lossType\": \"0\"" +
                "            }" +
                "        ]," +
                "        \"peopleInfos\": [" +
                "            {" +
                "                \"estimateName\": \"李四\"," +
                "                \"telephone\": \"13800000000\"," +
                "               \"estimateTime\": \"2017-04-17 18:07\"," +
                "                \"peopleName\": \"王五\"," +
                "                \"lossAmount\": \"711.00\"," +
                "                \"lossType\": \"2\"" +
                "            }," +
                "            {" +
                "                \"estimateName\": \"李四\"," +
                "                \"telephone\": \"13800000000\"," +
                "               \"estimateTime\": \"2017-04-17 18:07\"," +
                "                 \"peopleName\": \"王五\"," +
                "                 \"lossAmount\": \"685.00\"," +
                "                \"lossType\": \"0\"" +
                "            }" +
                "        ]," +
                "        \"outstandInfo\": {" +
                "            \"outstandName\": \"孙七\"," +
                "            \"telephone\": \"13900000000\"," +
                "            \"outstandTime\": \"2017-04-17 18:07\"" +
                "        }," +
                "        \"payInfo\": {" +
                "            \"payAmount\": \"0\"," +
                "            \"payTime\": \"2017-05-16 18:07\"" +
                "        }" +
                "   }" +
                "}";
        // Every section is filled, including payInfo with both payAmount and payTime set.
        String result9 = "{" +
                "    \"ret\": 0," +
                "    \"message\": \"success\"," +
                "    \"data\": {" +
                "        \"reportInfo\": {" +
                "            \"licenseNo\": \"鲁B88888\"," +
                "            \"reportTime\": \"2017-04-17 18:06\"," +
                "            \"driverName\": \"张三\"" +
                "        }," +
                "        \"surveyInfo\": {" +
                "            \"surveyName\": \"李四\"," +
                "            \"telephone\": \"13800000000\"," +
                "           \"surveyTime\": \"2017-04-17 18:01\"" +
                "        }," +
                "        \"carInfos\": [" +
                "           {" +
                "                \"estimateName\": \"李四\"," +
                "                \"telephone\": \"13800000000\"," +
                "                \"estimateTime\": \"2017-04-17 18:07\"," +
                "                \"licenseNo\": \"鲁B88888\"," +
                "                \"lossAmount\": \"2216.87\"," +
                "                \"lossType\": \"1\"" +
                "            }," +
                "            {" +
                "                \"estimateName\": \"李四\"," +
                "                \"telephone\": \"13800000000\"," +
                "               \"estimateTime\": \"2017-04-17 18:07\"," +
                "                \"licenseNo\": \"沪MU3398\"," +
                "                \"lossAmount\": \"1248.85\"," +
                "                \"lossType\": \"0\"" +
                "            }" +
                "        ]," +
                "        \"propertyInfos\": [" +
                "            {" +
                "                \"estimateName\": \"李四\"," +
                "                \"telephone\": \"\"," +
                "                \"estimateTime\": \"2017-04-17 18:07\"," +
                "                \"propertyName\": \"物损2\"," +
                "                \"lossAmount\": \"216.00\"," +
                "                \"lossType\": \"0\"" +
                "            }" +
                "        ]," +
                "        \"peopleInfos\": [" +
                "            {" +
                "                \"estimateName\": \"李四\"," +
                "                \"telephone\": \"13800000000\"," +
                "               \"estimateTime\": \"2017-04-17 18:07\"," +
                "                \"peopleName\": \"王五\"," +
                "                \"lossAmount\": \"711.00\"," +
                "                \"lossType\": \"2\"" +
                "            }," +
                "            {" +
                "                \"estimateName\": \"李四\"," +
                "                \"telephone\": \"13800000000\"," +
                "               \"estimateTime\": \"2017-04-17 18:07\"," +
                "                 \"peopleName\": \"王五\"," +
                "                 \"lossAmount\": \"685.00\"," +
                "                \"lossType\": \"0\"" +
                "            }" +
                "        ]," +
                "        \"outstandInfo\": {" +
                "            \"outstandName\": \"孙七\"," +
                "            \"telephone\": \"13900000000\"," +
                "            \"outstandTime\": \"2017-04-17 18:07\"" +
                "        }," +
                "        \"payInfo\": {" +
                "            \"payAmount\": \"3966.60\"," +
                "            \"payTime\": \"2017-05-16 18:07\"" +
                "        }" +
                "   }" +
                "}";

        // Entries are added in numeric order, so list index equals the number in the variable
        // name: mNum 0 shows result0 and mNum 9 shows result9.
        mStrings = new ArrayList<>();
        mStrings.add(result0);
        mStrings.add(result1);
        mStrings.add(result2);
        mStrings.add(result3);
        mStrings.add(result4);
        mStrings.add(result5);
        mStrings.add(result6);
        mStrings.add(result7);
        mStrings.add(result8);
        mStrings.add(result9);

        // Starts from the empty result0 and shows it at once, before any tap.
        mNum = 0;
        switchState(mNum);

        // This sets the title view's click listener; each tap moves to the next response in the
        // list.
        mTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mNum++;
                // Wraps past the last index. From 9 a tap makes mNum 10, which resets it to 0, so
                // the tenth tap after start shows result0 again.
                if (mNum > 9) {
                    mNum = 0;
                }
                switchState(mNum);
            }
        });

    }

    /**
     * Parses the response at index num and installs a new adapter, the same steps as the handler's
     * success case. num must lie between 0 and 9, because mStrings holds ten entries and get
     * throws for any other index.
     */
    public void switchState(int num) {
        String s = mStrings.get(num);
        // Shares the lazily created Gson with the handler, so only one instance is ever made.
        if (mGson == null) {
            mGson = new Gson();
        }
        TimeLineBean timeLineBean = mGson.fromJson(s, TimeLineBean.class);
        TimeLineBean.DataBean data = timeLineBean.getData();
        TimeLineAdapter timeLineAdapter = new TimeLineAdapter(TimeLineActivity.this,TimeLineActivity.this);
        // The adapter gets the same intent values as on the network path. The built-in responses
        // are therefore shown with whatever plate, case number and case time the screen was opened
        // with, or null if initData has not run yet.
        timeLineAdapter.setData(data, mLicenseNo, caseNo, mCaseTime);
        mRecyclerView.setAdapter(timeLineAdapter);
    }
}
