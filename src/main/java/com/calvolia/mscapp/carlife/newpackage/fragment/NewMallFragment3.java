/*
 * Shows a promotions and life-insurance screen: a header, four entry buttons and a two-column grid
 * of activities loaded from the server. onCreateView binds the views, and initData creates the
 * HTTP helpers and the grid adapter. Every onStart fires two requests. The insurance-mall request
 * reports to a Handler that reacts only to a relogin message. The activities request reports back
 * to this fragment as an HttpActionHandle, and the fragment parses the returned JSON with Gson
 * into the grid. onResume switches the header into life-insurance mode, and onClick routes each
 * button to its screen, gated on login.
 */
package com.calvolia.mscapp.carlife.newpackage.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.baoxianshop.baoxianhttp.BaoXianHttp;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.base.UrlConfig;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.http.HomeHttp;
import com.calvolia.mscapp.carlife.net.interfaces.HttpActionHandle;
import com.calvolia.mscapp.carlife.newpackage.adapter.MallListAdapter;
import com.calvolia.mscapp.carlife.newpackage.adapter.NewFeiCheAdapter;
import com.calvolia.mscapp.carlife.newpackage.bean.NewFeiCheBean;
import com.calvolia.mscapp.carlife.newpackage.bean.NewMallLifeBean;
import com.calvolia.mscapp.carlife.newpackage.ui.WelfareActivity;
import com.calvolia.mscapp.carlife.newpackage.utils.CCHUtil;
import com.calvolia.mscapp.carlife.newpackage.utils.jumpUtil.ActivityJumpUtil;
import com.calvolia.mscapp.carlife.personalview.PersonalLoginActivity;
import com.calvolia.mscapp.carlife.scoreshop.ScoreShopActivity;
import com.calvolia.mscapp.carlife.utils.ACache;
import com.calvolia.mscapp.carlife.web.WebTouBaoActivity;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.List;

/*
生活保险商城
 */
public class NewMallFragment3 extends NewBaseFragment implements HttpActionHandle {
    /**
     * The six bound views are filled by the generated ViewBinder in onCreateView and set back to
     * null by ButterKnife.unbind in onDestroyView.
     */
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.iv_title_back)
    ImageView mIvTitleBack;
    @Bind(R.id.shenghuo)
    ImageView shenghuo;
    @Bind(R.id.title)
    TextView mTitle;
    //显示或隐藏的控件
    @Bind(R.id.life_bx)
    TextView lifeBx;
    @Bind(R.id.ll_mall_top)
    LinearLayout llMallTop;
    /**
     * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * One Intent field is reused by every click branch and is overwritten on each click.
     */
    private Intent intent = null;
    private NewFeiCheAdapter mNewFeiCheAdapter;
    private MallListAdapter mMallListAdapter;
    private List<NewMallLifeBean.DataBean> lifeInsuranceDataList;
    private ACache mACache;
    private Gson mGson;
    private BaoXianHttp mBaoXianHttp;
    private HomeHttp mHomeHttp;
    private String mParam1;
    private String mParam2;
    private String name = "";
    private String url = "";

    public NewMallFragment3() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment NewMallFragment3.
     */
    public static NewMallFragment3 newInstance(String param1, String param2) {
        // Storing the two strings as fragment arguments lets them survive the fragment being
        // recreated by the system.
        NewMallFragment3 fragment = new NewMallFragment3();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment built with the empty constructor has no arguments, and then both params stay
        // null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        //诸葛埋点 获取sdk行为分析模块实例，参数：当前上下文
        ZhugeSDK.getInstance().init(getActivity());

    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_fragment_mall3;
    }

    @Override
    protected void initView() {
        // initView sets the initial header, which has no back arrow. setState in onResume later
        // replaces both the title and the arrow's visibility.
        mIvTitleBack.setVisibility(View.INVISIBLE);
        mTitle.setText("优惠");
    }

    @Override
    protected void initData() {
        // initData must run before onStart, because refresh and refreshMall use the two HTTP
        // helpers created here.
        lifeInsuranceDataList = new ArrayList<>();
        mBaoXianHttp = new BaoXianHttp(getActivity());
        mHomeHttp = new HomeHttp(getActivity());
        initRecyclerView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both requests run on every start, so the grid reloads each time the fragment becomes
        // visible again.
        refresh();
        refreshMall();
    }

    @Override
    public void onResume() {
        super.onResume();
        setState();
    }

    public void setState() {
        // Returns early while the views are unbound, that is, before onCreateView or after
        // onDestroyView has cleared the fields.
        if (llMallTop == null || mTitle == null)
            return;
        llMallTop.setVisibility(View.GONE);
        mTitle.setText("生活保险");
        lifeBx.setVisibility(View.INVISIBLE);
        shenghuo.setVisibility(View.INVISIBLE);
        mIvTitleBack.setVisibility(View.VISIBLE);
        // In this mode the back arrow closes the whole host activity rather than popping the
        // fragment.
        mIvTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

    }

    private void refreshMall() {
        // The "NewFeiChe" action name is the key that handleActionSuccess matches to recognise
        // this response.
        mHomeHttp.getNewFeiChe(this, "NewFeiChe", "SC");
    }

    private void initRecyclerView() {
        // Two columns, with vertical scrolling turned off, so the grid never scrolls by itself.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mMallListAdapter = new MallListAdapter(getActivity());
        // The only adapter attached to the grid; handleActionSuccess feeds it the parsed
        // activities.
        mNewFeiCheAdapter = new NewFeiCheAdapter(getActivity(), "优惠");
        mNewFeiCheAdapter.setMaidian("首页_生活保险");
        mRecyclerView.setAdapter(mNewFeiCheAdapter);
    }

    public void refresh() {
        // The response goes to the Handler below, not to the HttpActionHandle callbacks.
        mBaoXianHttp.getAll(handler, "insuranceMall");
        mRecyclerView.setFocusable(false);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only Macro.RELOGIN is acted on: the loading dialog is closed and a re-login dialog
            // is shown. Every other message is ignored.
            switch (msg.what) {
                case Macro.RELOGIN:
                    DialogUtils.closeLoadingDialog(getActivity());
                    DialogUtils.showReLoginDialog_mine(getActivity());
                    break;
            }
        }
    };


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields, which is why setState and handleActionSuccess check
        // for null before touching views.
        ButterKnife.unbind(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow super.onCreateView, because the views are looked up inside the root
        // it returns.
        ButterKnife.bind(this, rootView);

        return rootView;
    }



    /**
     * One handler serves all four buttons. Buy and points check login through ActivityJumpUtil.
     * Finance and welfare treat an empty Contant.userCode as logged out: they open the login
     * screen with a slide-in animation and return without going further.
     */
    @OnClick({R.id.new_mall_share, R.id.new_mall_jifen, R.id.new_mall_licai, R.id.new_mall_buy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.new_mall_buy://购买车险
                 /*
				 *根据是否登陆，跳转到登陆页面（已经登陆）或购买车险
				 */
                if (ActivityJumpUtil.getInstance().checkLoginState(getActivity())) {

                    // The analytics event is recorded only after the login check passes.
                    MobclickAgent.onEvent(getActivity(), "butCar12earnings");
                    intent = new Intent(getActivity(), WebTouBaoActivity.class);
                    intent.putExtra("type", "HomeToWebTouBao");
                    intent.putExtra("url", UrlConfig.URL_BUY_INSURANCE);
                    startActivity(intent);
                }
                break;
            case R.id.new_mall_jifen:
                if (ActivityJumpUtil.getInstance().checkLoginState(getActivity())) {

                    MobclickAgent.onEvent(getActivity(), "home_IntegralMall");
                    //诸葛埋点
                    ZhugeSDK.getInstance().track(getActivity(), "优惠_积分商城");
                    // mOkHttpUtils comes from NewBaseFragment. The code string is passed through
                    // as it stands.
                    CCHUtil.instance.cch(mOkHttpUtils, "PA011002", "", "NULL");
                    intent = new Intent(getActivity(), ScoreShopActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.new_mall_licai://助您理财
                if (TextUtils.isEmpty(Contant.userCode)) {
                    Intent intent = new Intent(getActivity(), PersonalLoginActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.activity_open, 0);
                    return;
                }
                MobclickAgent.onEvent(getActivity(), "Home_HelpFinancial");
                intent = new Intent(getActivity(), WebTouBaoActivity.class);
                intent.putExtra("url", "http://ecarowner.example/WebContent/cams/html5/insuranceCarIsEmployee/car_activity.html?accountNo=");
                intent.putExtra("type", "HelpToWebTouBao");
                startActivity(intent);
                break;
            case R.id.new_mall_share://福利中心
                //诸葛埋点
                ZhugeSDK.getInstance().track(getActivity(), "优惠_福利中心");
                if (TextUtils.isEmpty(Contant.userCode)) {
                    intent = new Intent(getActivity(), PersonalLoginActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.activity_open, 0);
                    return;
                }
                MobclickAgent.onEvent(getActivity(), "Home_WelfareCenter");
                intent = new Intent(getActivity(), WelfareActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void handleActionStart(String actionName, Object object) {


    }

    @Override
    public void handleActionSuccess(String actionName, Object object) {
        // Assumes every successful result arrives as a String; any other type would throw
        // ClassCastException here.
        String result = (String) object;
        if ("NewFeiChe".equals(actionName)) {
            // The response can arrive after onDestroyView has unbound the views, and in that case
            // it is dropped.
            if (mRecyclerView == null) {
                return;
            }

            mRecyclerView.setVisibility(View.VISIBLE);
            // Gson is created on the first response and reused for later ones.
            if (mGson == null) {
                mGson = new Gson();
            }
            NewFeiCheBean newFeiCheBean = mGson.fromJson(result, NewFeiCheBean.class);
            List<NewFeiCheBean.ActivitiesBean> activities = newFeiCheBean.getActivities();
            // The adapter gets the new list and is then told to redraw; without
            // notifyDataSetChanged the grid would keep showing the old items.
            mNewFeiCheAdapter.setList(activities);
            mNewFeiCheAdapter.notifyDataSetChanged();

        }
    }

    @Override
    public void handleActionError(String actionName, Object object) {


    }

    @Override
    public void handleActionFinish(String actionName, Object object) {


    }

    /**
     * Unlike setState, this has no null check, so it must only be called while the views are
     * bound.
     */
    public void setHideTop() {
        llMallTop.setVisibility(View.GONE);
    }
}
