/*
 * Shows the user's rescue history as a list and opens the details screen for a tapped row.
 * onCreate binds the views, shows the empty-state view and attaches the adapter. onStart posts an
 * encrypted searchRescueInfo request tagged rescuApplication each time the screen becomes visible.
 * onOkHttpSuccess switches on that tag to fill the list or leave the empty view showing. Tapping a
 * row posts an unfinishedRescue request for that row's rescueno, tagged currentState; a reply
 * whose ret is 0 is forwarded to RescueDetailsActivity.
 */
package com.calvolia.mscapp.carlife.newpackage.ui.rescue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.NewBaseActivity;
import com.calvolia.mscapp.carlife.newpackage.adapter.RescueHistoryAdapter;
import com.calvolia.mscapp.carlife.newpackage.bean.rescue.RescueHistoryBean;
import com.calvolia.mscapp.carlife.newpackage.bean.rescue.RescueProgressBean;
import com.calvolia.mscapp.carlife.utils.DES;
import com.calvolia.mscapp.carlife.view.FullyLinearLayoutManager;

import java.util.List;

import org.json.JSONObject;

public class RescueHistoryActivity extends NewBaseActivity {

    @Bind(R.id.personal_ceter_back_iv)
    ImageView mPersonalCeterBackIv;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.iv_money)
    ImageView mIvMoney;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.rl_result)
    RelativeLayout mRlResult;
    @Bind(R.id.ll_none)
    LinearLayout mLlNone;
    /**
     * Assigned from each successful history reply and handed to the adapter. The click handler
     * indexes it by adapter position, so both must see the same list.
     */
    private List<RescueHistoryBean.DataBean> mList;

    private RescueHistoryAdapter mRescueHistoryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rescue_history);
        ButterKnife.bind(this);
        // Order matters: initView creates the adapter that initListener attaches to. Calling
        // initListener first would call a method on a null adapter.
        initData();
        initView();
        initListener();
    }

    private void initListener() {
        mRescueHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            //获取报案进度的数据请求
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // The position comes from the adapter, which was given mList, so the rescueno
                    // belongs to the tapped row.
                    String rescueno = mList.get(position).getRescueno();
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("carownerCode", getCarOwnerCode());
                    jsonObject.put("actionType", "unfinishedRescue");
                    JSONObject rescueInfo = new JSONObject();
                    rescueInfo.put("rescueno", rescueno);
                    jsonObject.put("rescueInfo", rescueInfo);
                    String ciphertext = jsonObject.toString();
                    // The JSON text goes through DES.urlEncrypt and has every space removed before
                    // it is sent as the jsonStr field.
                    String jsonStr = DES.urlEncrypt(ciphertext).replaceAll(" ", "");
                    // Reuses the jsonStr key of the shared mOkHttpMap that onStart also fills, so
                    // each request carries the payload set just before it.
                    mOkHttpMap.put("jsonStr", jsonStr);
                    // The currentState tag is how onOkHttpSuccess tells this reply from the
                    // history reply.
                    mOkHttpUtils.okHttpPost("http://rescue.host.example/WebContent/rescueServlet", "currentState", mOkHttpMap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initView() {
        mTitle.setText("历史记录");
        //默认None的LinearLayout先显示
        mLlNone.setVisibility(View.VISIBLE);
        // The empty view stays up until a history reply with entries arrives.
        mRlResult.setVisibility(View.GONE);
        initRecycleView();
    }

    private void initRecycleView() {
        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(this);
        mRecyclerView.setLayoutManager(fullyLinearLayoutManager);
        mRecyclerView.setFocusable(false);
        // mList has not been assigned yet at this point; rows arrive later through setNewData.
        mRescueHistoryAdapter = new RescueHistoryAdapter(this, mList);
        mRecyclerView.setAdapter(mRescueHistoryAdapter);
    }

    private void initData() {

    }

    @OnClick(R.id.personal_ceter_back_iv)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        //这里是历史记录接口请求, 每次返回这个界面请求一次
        try {
            // Because this runs in onStart and not in onCreate, coming back from the details
            // screen fetches the history again.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("carownerCode", getCarOwnerCode());
            jsonObject.put("actionType", "searchRescueInfo");
            String ciphertext = jsonObject.toString();
            String jsonStr = DES.urlEncrypt(ciphertext).replaceAll(" ", "");
            mOkHttpMap.put("jsonStr", jsonStr);
            mOkHttpUtils.okHttpPost("http://rescue.host.example/WebContent/rescueServlet", "rescuApplication", mOkHttpMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onOkHttpSuccess(String action, String result) {
        super.onOkHttpSuccess(action, result);
        try {
            switch (action) {
                case "rescuApplication":
                    RescueHistoryBean rescueHistoryBean = mOkHttpGson.fromJson(result, RescueHistoryBean.class);
                    int ret = rescueHistoryBean.getRet();
                    // Only ret 0 with at least one entry shows the list. A non-zero ret, null data
                    // or an empty list all fall through to the empty view.
                    if (ret == 0 && rescueHistoryBean.getData() != null && rescueHistoryBean.getData().size() > 0) {
                        mList = rescueHistoryBean.getData();
                        mRescueHistoryAdapter.setNewData(mList);
                        mLlNone.setVisibility(View.GONE);
                        mRlResult.setVisibility(View.VISIBLE);
                    } else {
                        //显示默认为NONE的界面
                        mLlNone.setVisibility(View.VISIBLE);
                        mRlResult.setVisibility(View.GONE);
                    }
                    break;
                case "currentState":
                    RescueProgressBean rescueProgressBean = mOkHttpGson.fromJson(result, RescueProgressBean.class);
                    int retProgress = rescueProgressBean.getRet();
                    // A non-zero ret is dropped silently: no screen opens and the list is left as
                    // it was.
                    if (retProgress == 0) {
                        Intent intent = new Intent(this, RescueDetailsActivity.class);
                        // The raw reply text is passed under progressData, not the parsed bean.
                        intent.putExtra("progressData", result);
                        startActivity(intent);
                    }
                    break;
            }
        } catch (Exception e) {
            // This catch covers both replies, so a parse failure of a currentState reply also
            // hides a list that was showing.
            e.printStackTrace();
            //显示默认为NONE的界面
            mLlNone.setVisibility(View.VISIBLE);
            mRlResult.setVisibility(View.GONE);

        }

    }

    @Override
    public void onOkHttpError(String action, Exception e) {
        super.onOkHttpError(action, e);
        try {
            switch (action) {
                // Only a failed history request changes the screen; a failed currentState request
                // shows nothing.
                case "rescuApplication":
                    //显示默认为NONE的界面
                    mLlNone.setVisibility(View.VISIBLE);
                    mRlResult.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
