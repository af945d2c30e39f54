/*
 * Shows the vehicle models found for a frame number, lets the user page through more results from
 * the server, and returns the chosen model to the calling screen. onCreate reads the first page
 * and the frame number from the intent, and initRecyclerView shows that page. The previous and
 * next controls record a target page in mRequestedPage and send a getNewChoiceBrand request.
 * handleActionSuccess parses the reply with Gson and, when it holds models, swaps them into the
 * shared list and commits the page into pageNo. A tapped model goes back under result code 1064,
 * while manual entry opens a web form whose answer is forwarded under 1065.
 */
package com.calvolia.mscapp.carlife.ui.activity.car;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.adapter.NewChoiceBrandAdapter;
import com.calvolia.mscapp.carlife.base.BaseActivity;
import com.calvolia.mscapp.carlife.basebean.NewChoiceBrandBean;
import com.calvolia.mscapp.carlife.baseutil.ActivityUtil;
import com.calvolia.mscapp.carlife.http.HomeHttp;
import com.calvolia.mscapp.carlife.personalview.PersonalAddCarActivity;
import com.calvolia.mscapp.carlife.utils.ToastUtils;
import com.calvolia.mscapp.carlife.web.WebTouBaoActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//自动车型识别
public class NewChoiceBrandActivity extends BaseActivity {

    @Bind(R.id.iv_title_back)
    ImageView mIvTitleBack;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.xrecycler_view)
    RecyclerView mXrecyclerView;
    @Bind(R.id.linearLayout)
    LinearLayout mLinearLayout;
    @Bind(R.id.tv_previous_page)
    TextView mTvPreviousPage;
    @Bind(R.id.tv_next_page)
    TextView mTvNextPage;
    @Bind(R.id.bt_manual_entry_models)
    Button mBtManualEntryModels;//手动录入车型

    int pages = 1;//页数
    String rows = "10";
    /**
     * Page on screen; it changes only when a reply with models arrives, so a failed or empty
     * request leaves it where it was.
     */
    int pageNo = 1;//第几页
    public HomeHttp homeHttp;
    /**
     * The same instance goes to the adapter; later pages are written into it with clear and addAll
     * rather than by replacing it.
     */
    private List<NewChoiceBrandBean.DataBean> mNewChoiceBrandBeenList;
    private NewChoiceBrandAdapter mNewChoiceBrandAdapter;
    private Gson gson;
    private List<NewChoiceBrandBean.DataBean> mList;
    private String mFrameNo;
    /**
     * Stays true until a response fails to parse or a later page comes back empty. While false,
     * next-page sends no request and toasts mMessage instead. The next non-empty page sets it back
     * to true.
     */
    private boolean mData = true;
    /**
     * Example: on page 2, next sets this to 3; a reply holding models then makes pageNo 3, while a
     * failure leaves pageNo at 2.
     */
    private int mRequestedPage = 1;//请求中的页码
    /**
     * Server message taken from a reply Gson could not parse; when null or empty the fallback text
     * is shown instead.
     */
    private String mMessage;
    private boolean mCouldIncreaseNum;//是否可以增加页码
    private Intent mIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_choice_brand);
        ButterKnife.bind(this);
        mTitle.setText("请选择车型");
        ActivityUtil.pushActivtity(this);
        homeHttp = new HomeHttp(this);
        mNewChoiceBrandBeenList = new ArrayList<NewChoiceBrandBean.DataBean>();
        // The caller must supply this extra, since initRecyclerView adds all of it to the list.
        mList = (List<NewChoiceBrandBean.DataBean>) getIntent().getSerializableExtra("NewChoiceBrand");//车型
        mFrameNo = getIntent().getStringExtra("frameNo");//车架号
        initRecyclerView();
    }


    //设置RecyclerView
    private void initRecyclerView() {
        // Page 1 comes from the intent rather than a request, matching the starting value of
        // pageNo.
        mNewChoiceBrandBeenList.addAll(mList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mXrecyclerView.setLayoutManager(linearLayoutManager);
        mNewChoiceBrandAdapter = new NewChoiceBrandAdapter(this, this, mNewChoiceBrandBeenList);
        mXrecyclerView.setAdapter(mNewChoiceBrandAdapter);
    }

    //RecyclerView的item条目点击事件
    public void itemOnClick(int position, String carInfo, NewChoiceBrandBean.DataBean dataBean) {
        Log.e("tag", "当前车型选择的位置 :" + position);
        // Sends the choice back under result code 1064; the manual path in onActivityResult uses
        // 1065, so the caller can tell the two apart.
        mIntent = new Intent(this, PersonalAddCarActivity.class);
        mIntent.putExtra("type", "NewChoiceBrand ");//自动车型识别来源标识
        mIntent.putExtra("NewChoiceBrandCarInfo", carInfo);//车型描述信息
        mIntent.putExtra("purchasePrice", dataBean.getPurchasePrice());//新车裸车价
        mIntent.putExtra("familyName", dataBean.getFamilyName());
        mIntent.putExtra("brandName", dataBean.getBrandName());
        mIntent.putExtra("purchasePriceTax", dataBean.getPurchasePriceTax());//新车含税价
        setResult(1064, mIntent);
        finish();
    }


    @Override
    public void handleActionSuccess(String actionName, Object object) {
        // Expects the raw response text; the Gson instance is created once and reused for later
        // replies.
        String result = (String) object;
        if (gson == null) {
            gson = new Gson();
        }
        if (actionName.equals("getNewChoiceBrand")) {
            try {
                NewChoiceBrandBean newChoiceBrandBean = gson.fromJson(result, NewChoiceBrandBean.class);
                String message = newChoiceBrandBean.getMessage();
                // Only ret 0 with message "success" counts; a null message throws here and is
                // handled by the catch block like any bad reply.
                if (newChoiceBrandBean.getRet() == 0 && message.equals("success")) {
                    List<NewChoiceBrandBean.DataBean> data = newChoiceBrandBean.getData();
                    if (data == null || data.equals("")) {
                        // A reply with no data list returns silently, with no toast and no change
                        // to paging state.
                        return;
                    }
                    // Example: on page 2, previous sets mRequestedPage to 1; a reply with ten
                    // models makes pageNo 1 and shows those ten in place of the old page.
                    if (data != null && data.size() > 0) {
                        mData = true;
                        pageNo = mRequestedPage;
                        mNewChoiceBrandBeenList.clear();//清除数据源
                        mNewChoiceBrandBeenList.addAll(data);//设置数据源非null
                        mNewChoiceBrandAdapter.notifyDataSetChanged();//刷新界面
                    } else if (mRequestedPage > pageNo) {
                        mData = false;
                        mMessage = null;
                        ToastUtils.showMessage(this, "暂无数据");
                    }
                } else {
                    ToastUtils.showMessage(this, newChoiceBrandBean.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    mData = false;
                    mMessage = new JSONObject(result).getString("message");
                    ToastUtils.showMessage(this, TextUtils.isEmpty(mMessage) ? "暂无数据" : mMessage);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

            }
        }
    }


    @OnClick({R.id.bt_manual_entry_models, R.id.iv_title_back, R.id.tv_next_page, R.id.tv_previous_page})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //手动输入车型
            case R.id.bt_manual_entry_models:
                // The web form's answer comes back through onActivityResult with request code
                // 1065.
                mIntent = new Intent(this, WebTouBaoActivity.class);
                mIntent.putExtra("type", "NewChoiceBrand");
                mIntent.putExtra("title_name", "选择品牌");
                mIntent.putExtra("url", "http://ecarowner.example/WebContent/cams/html5/carInformation/carInformation.html");
                startActivityForResult(mIntent, 1065);
                break;
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.tv_previous_page://上一页画面
                // Previous is bounded at page 1; this request's reply goes through the same
                // handleActionSuccess path as next.
                if (pageNo > 1) {
                    mRequestedPage = pageNo - 1; //第n页
                    // Only the frame number and the requested page (as text) are filled; the other
                    // filter arguments are empty strings.
                    homeHttp.getNewChoiceBrand(this, "getNewChoiceBrand", "", "", "", "", "", mFrameNo, mRequestedPage + "");
                } else {
                    ToastUtils.showMessage(this, "已经是第一页");
                }
                break;
            case R.id.tv_next_page://下一页画面
                if (mData) {
                    // There is no upper bound here. Paging forward stops when a reply fails
                    // to parse or a later page comes back empty.
                    mRequestedPage = pageNo + 1; //第n页
                    homeHttp.getNewChoiceBrand(this, "getNewChoiceBrand", "", "", "", "", "", mFrameNo, mRequestedPage + "");
                } else {
                    ToastUtils.showMessage(this, TextUtils.isEmpty(mMessage) ? "暂无数据" : mMessage);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1065 && resultCode == 1065) {
            try {
                if (!TextUtils.isEmpty(data.getStringExtra("type")) && data.getStringExtra("type").contains("NewChoiceBrandWeb")) {
                    String carinfo = data.getStringExtra("carinfo");
                    mIntent = new Intent(this, PersonalAddCarActivity.class);
                    // Passes the web form's car info through unchanged to this screen's caller,
                    // under the same 1065 code.
                    mIntent.putExtra("carinfo", carinfo);
                    mIntent.putExtra("type", "NewChoiceBrandWeb");
                    setResult(1065, mIntent);
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
