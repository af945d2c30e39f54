/*
 * Adds one clickable icon to this LinearLayout. Tapping it toggles a popup that holds a two-page
 * ViewPager of recommendation lists, built from the RecBean that setInitData parses. setInitData
 * must run before the icon is tapped: without a bean the click only shows a toast, and the popup
 * builders read the bean's app and information lists directly. Each tap on the icon or on a list
 * item passes a node-coding map to CCHPostRequest when that item's coding is non-empty, and
 * records an analytics event. App items launch or download a package, and information items open a
 * URL.
 */
package syrezo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import syrezo.adapter.AppAdapter;
import syrezo.adapter.NewsAdapter;
import syrezo.adapter.NewsVpAdapter;
import syrezo.bean.RecBean;
import syrezo.util.OnItemClickListener;
import syrezo.util.Utils;
import syrezo.util.ViewPagerScroller;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.http.OkHttpUtils;
import com.calvolia.mscapp.carlife.newpackage.utils.SystemUtil;
import com.calvolia.mscapp.carlife.utils.ToastUtils;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SyrezoView extends LinearLayout {

    /**
     * Every node-coding request in this view goes to this single endpoint.
     */
    private static final String CCH_URL = "http://cch.example/WebContent/CCHServlet";

    private Context mContext;
    private OkHttpUtils mOkHttpUtils;
    private ImageView ivSwitch;
    private PopupWindow mPopUpWindow;
    private ViewPager viewPager;
    /**
     * Stays null until setInitData runs, and the icon's click handler returns early while it is
     * null.
     */
    private RecBean recBean;
    /**
     * Holds the app-list adapter despite its name, and it is replaced each time the popup is
     * rebuilt.
     */
    private AppAdapter newsAdapter;
    /**
     * Shared by all click handlers, each of which assigns a fresh map before its request, so no
     * entries carry over between taps.
     */
    private HashMap<String, String> cchMap;

    public SyrezoView(Context context) {
        this(context, null);
    }

    public SyrezoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so the icon is built however the view is created.
     */
    public SyrezoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        initView();
    }

    /**
     * The whole body sits in one try block, so a failure leaves the view without its icon rather
     * than throwing out of the constructor.
     */
    private void initView() {
        try {

            // One HTTP helper is created here and reused by the icon's handler and by every list
            // item handler.
            if (mOkHttpUtils == null)
                mOkHttpUtils = new OkHttpUtils(mContext);

            ivSwitch = new ImageView(mContext);
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ivSwitch.setLayoutParams(params);
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.link);
            ivSwitch.setImageBitmap(bitmap);
            ivSwitch.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {

                    ZhugeSDK.getInstance().track(mContext, "V1_首页_点击_串门er");

                    // Covers taps that come before setInitData or after parsing yielded null;
                    // nothing is sent and no popup opens.
                    if (recBean == null) {
                        ToastUtils.showMessage(mContext, "当前网络状态异常,请稍后再试!");
                        return;
                    }

                    String cchNodeCoding = recBean.getCchNodeCoding();
                    if (!TextUtils.isEmpty(cchNodeCoding)) {
                        cchMap = new HashMap<>();
                        cchMap.put("nodeCoding", cchNodeCoding);
                        // The contact value is the device IMEI joined to the literal NULL by a
                        // section sign, for example "<imei>§NULL". The item handlers below build
                        // it the same way.
                        cchMap.put("contact", SystemUtil.getIMEI(mContext) + "§" + "NULL");
                        mOkHttpUtils.CCHPostRequest(CCH_URL, cchMap);
                    }

                    // If the popup is not showing, a new popup and pager are built from the
                    // current recBean. Data set through setInitData after an earlier show
                    // therefore appears on the next open.
                    if (mPopUpWindow != null && mPopUpWindow.isShowing()) {
                        mPopUpWindow.dismiss();
                    } else {
                        createPopWin();
                    }
                }
            });

            addView(ivSwitch);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only replaces the bean; a popup already built keeps its old adapters until createPopWin runs
     * again.
     */
    public void setInitData(String recStr) {
        recBean = Utils.changeGsonToBean(recStr, RecBean.class);
    }

    /**
     * Page 0 is the app list and page 1 the information list. showPop depends on this order when
     * it starts on 0 and then moves to 1.
     */
    private void createPopWin() {
        try {

            LayoutInflater inflater = LayoutInflater.from(mContext);
            View popView = inflater.inflate(R.layout.pop_layout, null, false);
            viewPager = (ViewPager) popView.findViewById(R.id.vp_pop_pager);

            ArrayList<View> mListView = new ArrayList<>();
            mListView.add(returnAppView(inflater));
            mListView.add(returnNewsView(inflater));
            NewsVpAdapter adapter = new NewsVpAdapter(mContext, mListView);
            viewPager.setAdapter(adapter);

            ViewPagerScroller scroller = new ViewPagerScroller(mContext);
            // A 2000 ms scroll duration turns the automatic move to page 1 into a slow slide.
            scroller.setScrollDuration(2000);
            scroller.initViewPagerScroll(viewPager); // 将viewpager的滑行速度替换掉。

            mPopUpWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mPopUpWindow.setBackgroundDrawable(new BitmapDrawable());
            mPopUpWindow.setOutsideTouchable(false);
            // With outside touches and focus both off, taps elsewhere go to the screen underneath.
            // The popup closes only through the icon or disPop.
            mPopUpWindow.setFocusable(false);

            showPop();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void showPop() {
        try {

            // Anchored below the icon, with a negative y offset equal to Utils.px2dp of 25 that
            // pulls it upward.
            mPopUpWindow.showAsDropDown(ivSwitch, 0, -Utils.px2dp(mContext, 25.0F));
            viewPager.setCurrentItem(0);
            // Resets to page 0, then after 1000 ms moves to page 1. With the slow scroller, the
            // slide ends about 3 seconds after the popup appears.
            viewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    viewPager.setCurrentItem(1);
                }
            }, 1000L);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lets the host close the popup. It does nothing when no popup was ever created or it is
     * already hidden.
     */
    public void disPop() {
        try {

            if (mPopUpWindow != null && mPopUpWindow.isShowing()) {
                mPopUpWindow.dismiss();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private View returnAppView(LayoutInflater inflater) {
        View appRvView = inflater.inflate(R.layout.item_pop_rv, null, false);
        RecyclerView appRv = (RecyclerView) appRvView.findViewById(R.id.rv);
        // Black at alpha 170 of 255, so the app page background is about two-thirds opaque.
        appRv.setBackgroundColor(Color.parseColor("#000000"));
        appRv.getBackground().setAlpha(170);
        appRv.setLayoutManager(getLinearLayoutManager());
        newsAdapter = new AppAdapter(mContext);
        appRv.setAdapter(newsAdapter);
        List<RecBean.AppRecBean> appRec = recBean.getAppRec();
        newsAdapter.setData(appRec);
        newsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Splits on whether the package is installed. Installed apps use cchNodeCoding,
                // eventId, the analytics name with the 亮 suffix, and a launch intent. Others use
                // nocchNodeCoding, NEventId, the 暗 suffix, and the download URL.
                if (Utils.isAvilible(mContext, recBean.getAppRec().get(position).getPacketName())) {

                    String appCCHNodeCoding = recBean.getAppRec().get(position).getCchNodeCoding();
                    if (!TextUtils.isEmpty(appCCHNodeCoding)) {
                        cchMap = new HashMap<>();
                        cchMap.put("nodeCoding", appCCHNodeCoding);
                        cchMap.put("contact", SystemUtil.getIMEI(mContext) + "§" + "NULL");
                        mOkHttpUtils.CCHPostRequest(CCH_URL, cchMap);
                    }

                    ZhugeSDK.getInstance().track(mContext, "V1_首页_点击_" + recBean.getAppRec().get(position).getAppName() + "图标_亮");

                    // Both branches pass the same linker_target and differ only in the event id.
                    sendBfd(recBean.getAppRec().get(position).getEventId(),
                            recBean.getAppRec().get(position).getLinker_target());

                    Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(recBean.getAppRec().get(position).getPacketName());
                    mContext.startActivity(intent);

                } else {

                    String appNoCCHNodeCoding = recBean.getAppRec().get(position).getNocchNodeCoding();
                    if (!TextUtils.isEmpty(appNoCCHNodeCoding)) {
                        cchMap = new HashMap<>();
                        cchMap.put("nodeCoding", appNoCCHNodeCoding);
                        cchMap.put("contact", SystemUtil.getIMEI(mContext) + "§" + "NULL");
                        mOkHttpUtils.CCHPostRequest(CCH_URL, cchMap);
                    }

                    ZhugeSDK.getInstance().track(mContext, "V1_首页_点击_" + recBean.getAppRec().get(position).getAppName() + "图标_暗");

                    sendBfd(recBean.getAppRec().get(position).getNEventId(),
                            recBean.getAppRec().get(position).getLinker_target());

                    Utils.openUrl(mContext, recBean.getAppRec().get(position).getDownloadUrl());
                }
            }
        });
        return appRvView;
    }

    /**
     * Builds a parameter map from recBean's linker fields, the current time in milliseconds as a
     * string, and the fixed id linker01. eventName is not read in the body. linker_invid is added
     * only when non-empty, and any exception is caught and printed.
     */
    private void sendBfd(String eventName, String linker_target) {
        try {
            Map<String, Object> send_Params = new HashMap<>();
            send_Params.put("linker_userid", recBean.getLinker_userid());
            send_Params.put("linker_source", recBean.getLinker_source());
            send_Params.put("linker_time", "" + System.currentTimeMillis());
            send_Params.put("linker_id", "linker01");
            send_Params.put("linker_target", linker_target);
            if (!TextUtils.isEmpty(recBean.getLinker_invid()))
                send_Params.put("linker_invid", recBean.getLinker_invid());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The local NewsAdapter here shadows the field of the same name, so the field keeps pointing
     * at the app adapter.
     */
    private View returnNewsView(LayoutInflater inflater) {
        View newsRvView = inflater.inflate(R.layout.item_pop_rv, null, false);
        RecyclerView mRvNews = (RecyclerView) newsRvView.findViewById(R.id.rv);
        mRvNews.setLayoutManager(getLinearLayoutManager());
        NewsAdapter newsAdapter = new NewsAdapter(mContext);
        mRvNews.setAdapter(newsAdapter);
        List<RecBean.InformationRecBean> informationRec = recBean.getInformationRec();
        newsAdapter.setData(informationRec);
        newsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // The handler is wrapped so that a bad position or a null field prints a stack
                // trace instead of propagating. The app handler has no such guard.
                try {

                    String cchNodeCoding = recBean.getInformationRec().get(position).getCchNodeCoding();
                    if (!TextUtils.isEmpty(cchNodeCoding)) {
                        cchMap = new HashMap<>();
                        cchMap.put("nodeCoding", cchNodeCoding);
                        cchMap.put("contact", SystemUtil.getIMEI(mContext) + "§" + "NULL");
                        mOkHttpUtils.CCHPostRequest(CCH_URL, cchMap);
                    }

                    ZhugeSDK.getInstance().track(mContext, "V1_首页_点击_" + recBean.getInformationRec().get(position).getTitle() + "活动");

                    sendBfd(recBean.getInformationRec().get(position).getEventId(),
                            recBean.getInformationRec().get(position).getLinker_target());

                    Utils.openUrl(mContext, recBean.getInformationRec().get(position).getUrl());

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        return newsRvView;
    }

    @NonNull
    private LinearLayoutManager getLinearLayoutManager() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        return linearLayoutManager;
    }
}
