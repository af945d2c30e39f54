/*
 * Shows a welfare centre screen with a hot list and a choiceness list, both filled from network
 * replies that arrive as Messages on the handler. initData opens a loading dialog and requests the
 * welfare info. A reply to that request, success or failure, closes the dialog and then requests
 * the choiceness list. A successful reply fills the hot list through one of two adapters, chosen
 * by the reply's "ret" field. The choiceness list shows at most two entries. onStart also asks for
 * the user's region tag, and a changed tag is saved and triggers a fresh welfare-info request.
 */
package com.calvolia.mscapp.carlife.newpackage.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseActivity;
import com.calvolia.mscapp.carlife.baseutil.ActivityUtil;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.http.HomeHttp;
import com.calvolia.mscapp.carlife.newpackage.adapter.NewWelfareHotAdapter;
import com.calvolia.mscapp.carlife.newpackage.adapter.WelfareChoicenessAdapter;
import com.calvolia.mscapp.carlife.newpackage.adapter.WelfareHotAdapter;
import com.calvolia.mscapp.carlife.newpackage.bean.NewActivityListBean;
import com.calvolia.mscapp.carlife.newpackage.bean.NewWelfareListBean;
import com.calvolia.mscapp.carlife.newpackage.bean.WelfareListBean;
import com.calvolia.mscapp.carlife.newpackage.ui.welfare.ChoicenessActivity;
import com.calvolia.mscapp.carlife.newpackage.utils.CCHUtil;
import com.calvolia.mscapp.carlife.newpackage.utils.ListUtils;
import com.calvolia.mscapp.carlife.utils.PreferenceUtil;
import com.calvolia.mscapp.carlife.view.FullyLinearLayoutManager;
import com.google.gson.Gson;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.List;

import org.json.JSONObject;

/**
 * 功能：福利中心
 */
public class WelfareActivity extends BaseActivity {

    /**
     * Created lazily by whichever parse method runs first, then shared by both.
     */
    private Gson mGson;
    @Bind(R.id.personal_ceter_back_iv)
    ImageView mPersonalCeterBackIv;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.recyclerView_hot)
    RecyclerView mRecyclerViewHot;
    @Bind(R.id.recyclerView_choiceness)
    RecyclerView mRecyclerViewChoiceness;
    @Bind(R.id.tv_hot)
    TextView mTvHot;
    @Bind(R.id.tv_choiceness)
    TextView mTvChoiceness;
    @Bind(R.id.ll_welfare_list)
    LinearLayout mLlWelfareList;
    @Bind(R.id.ll_choiceness_list)
    LinearLayout mLlChoicenessList;

    private HomeHttp mHomeHttp;
    private WelfareHotAdapter mWelfareHotAdapter;
    private WelfareChoicenessAdapter mWelfareChoicenessAdapter;
    private NewWelfareHotAdapter mNewWelfareHotAdapter;
    /**
     * Set true in initData and cleared only by a successful welfare-info reply. While it is true,
     * onStart skips its own choiceness request, and after a failed info reply it stays true.
     */
    private boolean isFirst;


    /**
     * Built on the thread that creates the activity, so handleMessage runs there and may change
     * views directly.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case Macro.GETWELFARELISTSUCCESS://福利列表请求成功
                    getWelfareListSuccess(msg);
                    break;

                case Macro.GETWELFARELISTFAILED://福利列表请求失败,则默认精选列表隐藏
                    mLlChoicenessList.setVisibility(View.GONE);
                    break;

                case Macro.GETWELFAREINFOSUCCESS://福利中心请求成功,同时处理新老版本
                    getWelfareInfoSuccess(msg);
                    break;

                case Macro.GETWELFAREINFOFAIL://福利中心请求失败,只请求精选福利列表
                    DialogUtils.closeLoadingDialog(WelfareActivity.this);
                    mHomeHttp.getWelfareList(handler);
                    break;

            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welfare);
        ActivityUtil.pushActivtity(this);
        // Must come before initView, which uses mTitle and both recycler views filled in by this
        // bind.
        ButterKnife.bind(this);

        ZhugeSDK.getInstance().init(this);

        initView();
        initData();
    }

    private void initView(){
        mTitle.setText("福利中心");

        //热门
        FullyLinearLayoutManager fullyLinearLayoutManager_hot = new FullyLinearLayoutManager(this);
        mRecyclerViewHot.setLayoutManager(fullyLinearLayoutManager_hot);
        mRecyclerViewHot.setFocusable(false);

        //精选
        FullyLinearLayoutManager fullyLinearLayoutManager_choiceness = new FullyLinearLayoutManager(this);
        mRecyclerViewChoiceness.setLayoutManager(fullyLinearLayoutManager_choiceness);
        mRecyclerViewChoiceness.setFocusable(false);

        //埋点
        CCHUtil.instance.cch(mOkHttpUtils, "PA010001", "", "福利中心§NULL");
    }

    private void initData(){
        isFirst = true;
        mHomeHttp =new HomeHttp(this);
        // Closed again in both welfare-info branches of the handler.
        DialogUtils.createLoadingDialog(this, "正在加载");
        mHomeHttp.getWelfareInfo(handler);//福利中心
    }



    //热门
    private void setHotRecyclerView(List<NewActivityListBean.DataBean.ActivitiesBean> welfareList) {
        // Each adapter is created once and reused. Each call replaces its list and attaches it to
        // the view again.
        if (mWelfareHotAdapter == null) {
            mWelfareHotAdapter = new WelfareHotAdapter(this, this);
        }
        mWelfareHotAdapter.setList(welfareList);
        mRecyclerViewHot.setAdapter(mWelfareHotAdapter);
    }

    //热门new
    private void setNewHotRecyclerView(List<NewWelfareListBean.DataBean> welfareList) {
        if (mNewWelfareHotAdapter == null) {
            mNewWelfareHotAdapter = new NewWelfareHotAdapter(this, this);
        }
        mNewWelfareHotAdapter.setList(welfareList);
        // Shares mRecyclerViewHot with setHotRecyclerView, so whichever of the two ran last
        // decides which adapter is shown.
        mRecyclerViewHot.setAdapter(mNewWelfareHotAdapter);
    }

    //精选
    private void setChoicenessRecyclerView(List<WelfareListBean.DataBean.WelfareBean> choicenessList) {
        if (mWelfareChoicenessAdapter == null) {
            mWelfareChoicenessAdapter = new WelfareChoicenessAdapter(this, this);
        }
        mWelfareChoicenessAdapter.setList(choicenessList);
        mRecyclerViewChoiceness.setAdapter(mWelfareChoicenessAdapter);
    }


    @OnClick({R.id.personal_ceter_back_iv, R.id.tv_welfare_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.personal_ceter_back_iv:
                finish();
                break;
            case R.id.tv_welfare_more://精选的更多
                Intent intent = new Intent(this, ChoicenessActivity.class);
                startActivity(intent);
                break;
        }
    }


    //精选福利列表,最多显示两条
    private void getWelfareListSuccess(Message msg) {

        // Expects msg.obj to be a String. The cast sits outside the try, so a non-String value is
        // not caught here.
        String result2 = (String) msg.obj;
        if(mGson == null){
            mGson = new Gson();
        }
        WelfareListBean welfareListBean = null;
        // A parse failure leaves the bean null, and the section is then hidden just as for missing
        // data.
        try {
            welfareListBean = mGson.fromJson(result2, WelfareListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        WelfareListBean.DataBean data = welfareListBean == null ? null : welfareListBean.getData();
        if(data == null){
            mLlChoicenessList.setVisibility(View.GONE);
            return;
        }
        List<WelfareListBean.DataBean.WelfareBean> welfare = data.getWelfare();
        if(welfare == null || welfare.size() == 0){
            mLlChoicenessList.setVisibility(View.GONE);
        }else{
            mLlChoicenessList.setVisibility(View.VISIBLE);
            if(welfare.size() > 2){
                // For example, five entries give subList(0,2), which holds the first two. The
                // result is a view backed by the parsed list.
                welfare = welfare.subList(0,2);
            }
            setChoicenessRecyclerView(welfare);
        }
    }
    /**
     * 福利中心,同时处理新老版本
     * @param msg
     */
    private void getWelfareInfoSuccess(Message msg) {
        try {
            // The choiceness request is sent before any parsing, so a malformed reply below still
            // leads to it.
            DialogUtils.closeLoadingDialog(this);
            mHomeHttp.getWelfareList(handler);//精选福利列表
            isFirst = false;
            String result = (String) msg.obj;
            if(mGson == null){
                mGson = new Gson();
            }
            // Selects the format: 0 is parsed as NewActivityListBean (data.activities) and 3 as
            // NewWelfareListBean (a data list). Any other value leaves the hot section as it was.
            int ret = new JSONObject(result).optInt("ret");

            if(ret == 0){//老
                NewActivityListBean newActivityListBean = mGson.fromJson(result, NewActivityListBean.class);
                // A null data object throws here and is caught below, leaving the hot section
                // unchanged.
                List<NewActivityListBean.DataBean.ActivitiesBean> welfareList = newActivityListBean.getData().getActivities();
                if(welfareList == null || welfareList.size() == 0){
                    mLlWelfareList.setVisibility(View.GONE);
                }else{
                    mLlWelfareList.setVisibility(View.VISIBLE);
                    setHotRecyclerView(welfareList);
                }
            }else if(ret == 3){//新
                NewWelfareListBean newWelfareListBean = mGson.fromJson(result, NewWelfareListBean.class);
                List<NewWelfareListBean.DataBean> data = newWelfareListBean.getData();
                if(ListUtils.isEmpty(data)){
                    mLlWelfareList.setVisibility(View.GONE);
                }else{
                    mLlWelfareList.setVisibility(View.VISIBLE);
                    setNewHotRecyclerView(data);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新精选福利列表,并请求地域标签
     */
    @Override
    public void onStart() {
        super.onStart();
        if(!isFirst){//因为第一次的时候,initData()里面已经调用了同样的方法了
            mHomeHttp.getWelfareList(handler);//精选福利列表
        }

        // Only sent when a car owner code exists. The tag "getUserLocation" is what
        // onOkHttpSuccess matches on to handle the reply.
        if(!TextUtils.isEmpty(getCarOwnerCode())){
            mOkHttpMap.put("carownerCode",getDesCarOwnerCode());
            mOkHttpUtils.okHttpPost(6,"http://api.example/WebContent/DistrictLableServlet?actionType=searchUserCityTag", "getUserLocation",mOkHttpMap);
        }

    }

    /**
     * 获取地域标签后続操作处理
     * @param requestNo
     * @param responseData
     */
    @Override
    public void onOkHttpSuccess(String requestNo,String responseData) {
        super.onOkHttpSuccess(requestNo, responseData);
        // Dispatches on the tag given to okHttpPost. Other tags are left to the base class call
        // above.
        switch (requestNo){
            case "getUserLocation":
                try {
                    if(!TextUtils.isEmpty(responseData)){
                        // The "data" field holds a JSON string that is parsed a second time to
                        // read userCityTag.
                        String data = new JSONObject(responseData).optString("data");
                        if(!TextUtils.isEmpty(data)){
                            String userCityTag = new JSONObject(data).optString("userCityTag");
                            String oldUserCityTag = PreferenceUtil.getInstance(this).getString("userCityTag","");
                            //地域标签变化时,保存并重新请求福利中心
                            if(!TextUtils.isEmpty(userCityTag) && !userCityTag.equals(oldUserCityTag)){
                                PreferenceUtil.getInstance(this).setString("userCityTag",userCityTag);
                                // The reply comes back through the same handler path, which
                                // requests the choiceness list again.
                                mHomeHttp.getWelfareInfo(handler);//福利中心
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

}
