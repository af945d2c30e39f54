/*
 * Runs the points shop screen: a banner header, the user's points balance, and a two-column grid
 * of goods that pages as the user scrolls and can be filtered by point range. On startup, init
 * sends the banner and user-info requests with `handler` as the callback, so every reply arrives
 * back on that Handler. A banner reply, whether success or failure, also asks for sign-in info. A
 * user-info reply stores the balance in `score`, passes it to the grid adapter and requests the
 * first goods page. Goods replies are added to `scoreShopList`, the list the adapter shows.
 * `refreshHandler` is used only from onResume and updates the balance without fetching goods. The
 * filter sheet resets the paging and the point bounds before each new request.
 */
package com.calvolia.mscapp.carlife.scoreshop;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.adapter.ScoreShopAdapter;
import com.calvolia.mscapp.carlife.adapter.ScoreShopViewPagerAdapter;
import com.calvolia.mscapp.carlife.base.BaseActivity;
import com.calvolia.mscapp.carlife.basebean.PagerImage;
import com.calvolia.mscapp.carlife.basebean.TypeBean;
import com.calvolia.mscapp.carlife.baseutil.ActivityUtil;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.http.HomeHttp;
import com.calvolia.mscapp.carlife.http.PersonHttp;
import com.calvolia.mscapp.carlife.main.mgr.ScoreShopHeadViewPagerThread;
import com.calvolia.mscapp.carlife.newpackage.utils.CCHUtil;
import com.calvolia.mscapp.carlife.newpackage.utils.jumpUtil.ActivityJumpUtil;
import com.calvolia.mscapp.carlife.personal.bean.UserInfoBean;
import com.calvolia.mscapp.carlife.personalview.PersonalIntegralDetailActivity;
import com.calvolia.mscapp.carlife.scoreshop.adapter.NewScoreShopAdapter;
import com.calvolia.mscapp.carlife.scoreshop.beans.ScoreShopGoods;
import com.calvolia.mscapp.carlife.scoreshop.http.ScoreShopHttp;
import com.calvolia.mscapp.carlife.scoreshop.utils.ScoreShopLoadImageUtil;
import com.calvolia.mscapp.carlife.utils.ConversionUtf8;
import com.calvolia.mscapp.carlife.utils.TimeCityUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 积分商城页面
 *
 */
@ContentView(value = R.layout.activity_score_shop)
public class ScoreShopActivity extends BaseActivity {

    @ViewInject(value = R.id.home_scoreshop_titleback_iv)
    private ImageView backiv;// 标题左侧的返回按钮
    @ViewInject(value = R.id.activity_scoreshop_head_lunbo_iv)
    private ImageView lunBoImgIv;// 轮播图(一张图的时候)
    @ViewInject(value = R.id.activity_scoreshop_head_lunbo_dot_layout)
    private LinearLayout dotll;// 轮播图当有多张图片时显示底下的小点的容器
    @ViewInject(value = R.id.score_shop_showgood_lv)
    private ListView shopShowGoodlv;
    @ViewInject(value = R.id.activity_scoreshop_head_lunbo_vp)
    private ViewPager lunBoImgVp;// 轮播图(多张图的时候)
    @ViewInject(value = R.id.score_shop_show_lv_head_score_tv)
    private TextView headScoretv;// lv的头部的积分显示
    @ViewInject(value = R.id.score_shop_show_lv_head_score_rl)
    private RelativeLayout headScorerl;
    @ViewInject(value = R.id.score_shop_show_lv_head_duihuan_rl)
    private RelativeLayout headDuihuanrl;
    @ViewInject(value = R.id.integral_recover)
    private Button integral_recover;// 积分回收按钮
    @ViewInject(value = R.id.shop_xrecyclerview)
    private XRecyclerView shop_xrecyclerview;
    @ViewInject(value = R.id.activity_scoreshop_head_fl)
    private FrameLayout head_fl;// 头部布局
    @ViewInject(value = R.id.rl_screen)
    private RelativeLayout rl_screen;//筛选布局
    @ViewInject(value = R.id.tv_screen)
    private TextView tv_screen;//筛选分类显示
    @ViewInject(value = R.id.rl_list_title)
    private RelativeLayout rl_list_title;//recycler的title

    private ScoreShopAdapter adapter;
    private List<PagerImage> images;
    private ScoreShopLoadImageUtil imageUtil;
    private ScoreShopViewPagerAdapter viewPagerAdapter;
    private HomeHttp homeHttp;
    private DialogUtils dialogUtils;
    /**
     * Balance as shown in the header text view; copied into the grid adapter each time it changes
     * so items can be compared against it.
     */
    private String score;
    private ScoreShopHttp scoreShopHttp;
    /**
     * Backing list shared with the grid adapter through setList in init; it is appended to or
     * cleared here in place, then the adapter is notified.
     */
    private List<ScoreShopGoods> scoreShopList;
    private List<ScoreShopGoods> newGoodsList;
    private List<ScoreShopGoods> tempNewGoodsList;
    /**
     * Auto-scroll thread for the multi-image banner; it stays null unless the banner had two or
     * more images, which is why onDestroy checks it.
     */
    private ScoreShopHeadViewPagerThread myThread;
    private PersonHttp mPersonHttp;
    /**
     * Index one past the last visible row of the older ListView, updated in onScroll and compared
     * against the adapter count when scrolling stops.
     */
    private int visibleLastIndex;
    private NewScoreShopAdapter mNewScoreShopAdapter;
    /**
     * Set by pull-to-refresh and cleared by the next goods reply, which then completes the refresh
     * indicator and, on success, clears the list first.
     */
    private boolean mIsRefreshing;
    /**
     * Set by load-more and cleared by the next goods reply, which then completes the load-more
     * indicator; load-more is checked before refresh in each reply.
     */
    private boolean mIsLoadingMore;

    /**
     * Sent with every goods request; it is reset to 1 by refresh and by each filter choice, and
     * load-more raises it by 10.
     */
    private int pageNum = 1;//分页参数
    /**
     * True after a successful goods reply and false after a failure or an end-of-data reply, so
     * load-more only moves to the next offset once the current one has returned goods.
     */
    private boolean mCouldIncreaseNum;//是否可以加+10的flag
    private Map<String,String> cchMap;

    /**
     * Options shown in the filter wheel; their indexes match the cases in the filter switch.
     */
    private ArrayList<TypeBean> mList;
    /**
     * Last chosen filter index, also passed to the wheel so it opens on the current choice.
     */
    private int mCurrentPosition;
    /**
     * Lower and upper point bounds sent as strings with each goods request; onCreate sets them to
     * match filter option 0.
     */
    private String minPointNum;
    private String maxPointNum;

    /**
     * Main callback for the banner, user-info and goods requests and for the banner thread's
     * scroll messages; each case picks its work from msg.what.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case Macro.PAGERIMAGESUCCESS:// 获取线上轮播图成功则显示
                    // Kept in the field so the failure case below can log whatever list was stored
                    // before.
                    images = (List<PagerImage>) msg.obj;
                    if (images != null) {
                        Log.i("tag", images.size() + ":suc");
                        if (images.size() >= 3) {
                            Log.i("tag", images.get(0).getAdvertiseUrl() + "\n"
                                    + images.get(1).getAdvertiseUrl()
                                    + "\n"
                                    + images.get(2).getAdvertiseUrl() + ":suc");
                        }
                    }
                    // The type argument "0" tells setHeadViewPager that the fetch succeeded, so
                    // the banner is built if the list is non-empty.
                    setHeadViewPager(images, "0");
                    // Passing `this` and passing `handler` send the reply to the same Handler, so
                    // the sign-info reply comes back here in both cases.
                    homeHttp.userSignInfo(this);
                    break;
                case Macro.BANNERHOMEFAIL:// 获取轮播图失败则隐藏轮播图
                    Log.i("tag", images + ":fai");
                    // Type "1" hides both banner views whatever the list holds.
                    setHeadViewPager(images, "1");
                    // 也请求积分
                    homeHttp.userSignInfo(handler);
                    break;
                case Macro.RELOGIN:
                    DialogUtils.closeLoadingDialog(ScoreShopActivity.this);
                    // 显示重新登录界面
                    DialogUtils.showReLoginDialog(ScoreShopActivity.this);
                    break;
                case Macro.GETUSERINFOHOMESUCCESS:
                    // Only this reply and the user-info failure reply show the header frame, so
                    // the balance area stays hidden until the first user-info reply arrives.
                    DialogUtils.cancleLoadingAnim(ScoreShopActivity.this);
                    head_fl.setVisibility(View.VISIBLE);
                    UserInfoBean infoBean = (UserInfoBean) msg.obj;
                    if (infoBean != null) {
                        // Both branches set the adapter's score before asking for goods, so items
                        // are bound with a balance already known; a null bean shows "0".
                        headScoretv.setText(infoBean.getGeneralIntegral());
                        score = headScoretv.getText().toString();
                        mNewScoreShopAdapter.setScore(score);
                        scoreShopHttp.getAllGoods(handler, pageNum,minPointNum,maxPointNum);
                    } else {
                        headScoretv.setText("0");
                        score = headScoretv.getText().toString();
                        mNewScoreShopAdapter.setScore(score);
                        scoreShopHttp.getAllGoods(handler, pageNum,minPointNum,maxPointNum);
                    }
                    // Reports the page view with the balance just shown, joined by the §
                    // separator.
                    CCHUtil.instance.cch(mOkHttpUtils,"PA012002","","积分商城§"+score+"§NULL");
                    break;
                case Macro.GETUSERINFOHOMEFAILED:
                    DialogUtils.cancleLoadingAnim(ScoreShopActivity.this);
                    String errorMsg = ((String) msg.obj);
                    head_fl.setVisibility(View.VISIBLE);
                    headScoretv.setText("0");
                    score = headScoretv.getText().toString();
                    mNewScoreShopAdapter.setScore(score);
                    scoreShopHttp.getAllGoods(handler, pageNum,minPointNum,maxPointNum);
                    // Same report as on success, with the error text or "NULL" when the message
                    // carries none.
                    CCHUtil.instance.cch(mOkHttpUtils,"PA012002","失败","积分商城§"+score+"§"+(TextUtils.isEmpty(errorMsg)?"NULL":errorMsg));
                    break;

                case Macro.VIEWPAGER_SCROLL:
                    // msg.arg1 is the page index chosen by the auto-scroll thread.
                    lunBoImgVp.setCurrentItem(msg.arg1);
                    break;
                case Macro.SCORESHOPGETGOODSSUC://拉取积分商城所有商品成功
                    //取消弹出框
                    DialogUtils.closeLoadingDialog(ScoreShopActivity.this);
                    // A successful reply allows the next load-more to advance pageNum.
                    mCouldIncreaseNum = true;
                    shop_xrecyclerview.setVisibility(View.VISIBLE);
                    rl_list_title.setVisibility(View.VISIBLE);
                    // A load-more reply only appends; a refresh reply empties the list first, so
                    // the old goods stay on screen until their replacements arrive.
                    if (mIsLoadingMore){
                        mIsLoadingMore = false;
                        shop_xrecyclerview.loadMoreComplete();
                    }else if (mIsRefreshing){
                        mIsRefreshing = false;
                        shop_xrecyclerview.refreshComplete();
                        scoreShopList.clear();
                    }
                    List<ScoreShopGoods> goodslist = (List<ScoreShopGoods>) msg.obj;
                    // When the list in the reply is null or empty, nothing is added and the
                    // adapter is not notified.
                    if (goodslist != null && goodslist.size() != 0){
                        scoreShopList.addAll(goodslist);
                        mNewScoreShopAdapter.notifyDataSetChanged();
                    }
                    break;
                case Macro.SCORESHOPGETGOODSFAI://拉取积分商城所有商品失败
                    //取消弹出框
                    DialogUtils.closeLoadingDialog(ScoreShopActivity.this);
                    // pageNum stays the same after a failure, so the next load-more asks for the
                    // same offset again.
                    mCouldIncreaseNum = false;
                    shop_xrecyclerview.setVisibility(View.VISIBLE);
                    // The grid is shown even on failure, but its title row is hidden.
                    rl_list_title.setVisibility(View.GONE);
                    Toast.makeText(ScoreShopActivity.this,"\u7f51\u7edc\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5",Toast.LENGTH_SHORT).show();
                    if (mIsLoadingMore){
                        mIsLoadingMore = false;
                        shop_xrecyclerview.loadMoreComplete();
                    }else if (mIsRefreshing){
                        mIsRefreshing = false;
                        shop_xrecyclerview.refreshComplete();
                    }
                    break;
                case Macro.SCORESHOPGETGOODSNULL://已经加载到最后,没有数据返回
                    // This is the end of data. Paging stops advancing, the loading dialog is
                    // closed, and only the pending load-more or refresh indicator is completed.
                    DialogUtils.closeLoadingDialog(ScoreShopActivity.this);
                    // Unlike the failure case, the grid and its title keep their current
                    // visibility, so goods already loaded stay in view.
                    mCouldIncreaseNum = false;
                    Toast.makeText(ScoreShopActivity.this,"\u5df2\u7ecf\u5168\u90e8\u52a0\u8f7d\u5b8c\u6bd5",Toast.LENGTH_SHORT).show();
                    if (mIsLoadingMore){
                        mIsLoadingMore = false;
                        shop_xrecyclerview.loadMoreComplete();
                    }else if (mIsRefreshing){
                        mIsRefreshing = false;
                        shop_xrecyclerview.refreshComplete();
                    }
                    break;
                default:
                    break;
            }
        }

        ;
    };

    /**
     * Used only by onResume to update the balance after returning from other screens, for example
     * after an exchange has deducted points; it never fetches goods or touches the loading dialog.
     */
    Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Macro.GETUSERINFOHOMESUCCESS:
                    head_fl.setVisibility(View.VISIBLE);
                    UserInfoBean infoBean = (UserInfoBean) msg.obj;
                    if (infoBean != null) {
                        Log.e("\u5151\u6362\u6263\u51cf\u540e\u7684\u79ef\u5206 : ",infoBean.getGeneralIntegral());
                        headScoretv.setText(infoBean.getGeneralIntegral());
                        // The score is taken from the bean and not from the text view, but both
                        // hold the same value here.
                        score = infoBean.getGeneralIntegral();
                        Log.e("\u5151\u6362\u6263\u51cf\u540e\u7684\u79ef\u5206 : ",score);
                        mNewScoreShopAdapter.setScore(score);
                    } else {
                        // With a null bean, the current header text is kept and sent again to the
                        // adapter.
                        score = headScoretv.getText().toString();
                        mNewScoreShopAdapter.setScore(score);
                    }
                    break;
                case Macro.GETUSERINFOHOMEFAILED:
                    // A failure resets the shown balance to "0", as the first-load failure case
                    // does.
                    headScoretv.setText("0");
                    score = headScoretv.getText().toString();
                    mNewScoreShopAdapter.setScore(score);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 绑定布局
        ViewUtils.inject(this);
        // The injection above sets the content view and fills every @ViewInject field, so it must
        // run before initRecyclerView and init, which use those views.
        super.onCreate(savedInstanceState);
        ActivityUtil.pushActivtity(this);

        // These values match filter option 0, the first entry in the filter wheel.
        pageNum = 1 ;
        mCouldIncreaseNum = true;
        mCurrentPosition = 0;
        minPointNum = "";
        maxPointNum = "10000";

        // The adapter is created here before init, because init hands it the goods list and its
        // early replies call setScore on it.
        initRecyclerView();
        init();// 页面初始化
        setListener();// 设置监听事件
    }

    private void initRecyclerView() {
        // Two columns with orientation 1, which is vertical scrolling, and items not laid out in
        // reverse.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,2,1,false);
        shop_xrecyclerview.setLayoutManager(gridLayoutManager);
        mNewScoreShopAdapter = new NewScoreShopAdapter(this,this);
        shop_xrecyclerview.setAdapter(mNewScoreShopAdapter);

        shop_xrecyclerview.setLoadingMoreProgressStyle(25);
        shop_xrecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh goes back to the first page; the list is cleared only when the reply
                // comes, in the goods success case.
                mIsRefreshing = true;
                pageNum = 1;
                scoreShopHttp.getAllGoods(handler,pageNum,minPointNum,maxPointNum);
            }

            @Override
            public void onLoadMore() {
                // Example: starting at 1, two successful loads give 11 and then 21; after a
                // failure or end-of-data reply, the same pageNum is sent again.
                if (mCouldIncreaseNum){
                    pageNum += 10;
                }
                mIsLoadingMore = true;
                scoreShopHttp.getAllGoods(handler,pageNum,minPointNum,maxPointNum);
            }
        });
    }

    /**
     * The adapter receives the same list object, so later in-place changes to scoreShopList plus a
     * notify are enough to update the grid.
     */
    private void initRecyclerViewData(List<ScoreShopGoods> goodslist) {
        mNewScoreShopAdapter.setList(goodslist);
    }

    private void init() {

        // Every header and list view starts hidden, and the handler cases later reveal the ones
        // whose data arrived.
        scoreShopList = new ArrayList<>();
        initRecyclerViewData(scoreShopList);
        lunBoImgVp.setVisibility(View.GONE);
        lunBoImgIv.setVisibility(View.GONE);
        dotll.setVisibility(View.GONE);
        shop_xrecyclerview.setVisibility(View.GONE);
        rl_list_title.setVisibility(View.GONE);

        // This loading animation is ended by either user-info reply.
        DialogUtils.showLoadingAnim(this);
        imageUtil = new ScoreShopLoadImageUtil(this);
        viewPagerAdapter = new ScoreShopViewPagerAdapter(ScoreShopActivity.this);
        homeHttp = new HomeHttp(ScoreShopActivity.this);
        scoreShopHttp = new ScoreShopHttp(ScoreShopActivity.this);
        // The banner and user-info requests both use `handler`, and their replies can arrive in
        // either order.
        homeHttp.getMainPagerImage(handler, "2");
        mPersonHttp = new PersonHttp(this);
        // onResume also runs after onCreate, so on first start a second user-info request goes out
        // through refreshHandler; only this one leads to a goods fetch.
        mPersonHttp.getUserInfo_home(handler);

        //初始化积分筛选
        mList = new ArrayList<>();
        // Four options with indexes 0 to 3, matching the first four cases of the filter switch.
        mList.add(new TypeBean(0,"\u5168\u90e8"));
        mList.add(new TypeBean(1,"5000\u79ef\u5206\u53ca\u4ee5\u4e0b"));
        mList.add(new TypeBean(2,"5000-7000\u79ef\u5206"));
        mList.add(new TypeBean(3,"7000-10000\u79ef\u5206"));


    }

    /**
     * 配置轮播图(有一张和多张两种情况)
     */
    private void setHeadViewPager(final List<PagerImage> images,
                                  String getImageType) {
        // getImageType "0" means the fetch succeeded; a failed fetch, a null list or an empty list
        // all take the else branch and hide the banner.
        if (images != null && images.size() > 0 && getImageType.equals("0")) {

            // A single image uses the plain ImageView, and no thread or dots are created for it.
            if (images.size() == 1) {
                // 若轮播图显示一张，则隐藏轮播图vp容器使用iv代替，同时隐藏小点
                lunBoImgVp.setVisibility(View.GONE);
                lunBoImgIv.setVisibility(View.VISIBLE);
                imageUtil.getUrlImageView(
                        images.get(0).getAdvetiseImageUrl(), lunBoImgIv);
                // Tapping the single image shows its target URL in a toast.
                lunBoImgIv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        Toast.makeText(ScoreShopActivity.this,
                                images.get(0).getAdvertiseUrl(),
                                Toast.LENGTH_SHORT).show();

                    }
                });
            } else {
                // 若轮播图显示多张，则使用vp
                lunBoImgIv.setVisibility(View.GONE);
                lunBoImgVp.setVisibility(View.VISIBLE);
                dotll.setVisibility(View.VISIBLE);
                // One shared layout object is used for every dot, so each dot gets a 10 px right
                // margin.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.rightMargin = 10;
                // 给lunbo图配置小点
                for (int i = 0; i < images.size(); i++) {
                    // One dot is added per image, and only the first starts highlighted to match
                    // page 0.
                    ImageView img = new ImageView(getApplicationContext());
                    img.setLayoutParams(params);
                    if (i == 0) {
                        img.setImageResource(R.drawable.dot_blue);
                    } else {
                        img.setImageResource(R.drawable.dot_grey);
                    }
                    dotll.addView(img);
                }

                // The list is given to the adapter before it is attached, so the pager binds its
                // pages from it.
                viewPagerAdapter.setPagerImageList(images);
                lunBoImgVp.setAdapter(viewPagerAdapter);
                // 开启线程实现轮播
                viewPagerThread(images);
                // 设置viewpage的事件监听，将指示点设置为亮色
                lunBoImgVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                    @Override
                    public void onPageSelected(int arg0) {
                        // Passes the page the user landed on to the auto-scroll thread, so the
                        // thread knows the page now showing.
                        myThread.setNum(arg0);
                        for (int i = 0; i < images.size(); i++) {
                            ImageView iv = (ImageView) dotll.getChildAt(i);
                            // The modulo maps any page position onto a dot; for example, with 3
                            // images, page 7 highlights dot 1.
                            if (arg0 % images.size() == i) {
                                iv.setImageResource(R.drawable.dot_blue);
                            } else {
                                iv.setImageResource(R.drawable.dot_grey);
                            }
                        }

                    }

                    @Override
                    public void onPageScrolled(int arg0, float arg1, int arg2) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int arg0) {
                    }
                });
            }
        } else {
            // Both branches hide the same views; the dot container stays hidden from init.
            if (getImageType.equals("0")) {
                // 如果获取轮播图成功，但是没有轮播图，则将轮播图vp容器和iv容器隐藏
                lunBoImgVp.setVisibility(View.GONE);
                lunBoImgIv.setVisibility(View.GONE);
            } else {
                // 如果获取轮播图失败，同样隐藏轮播图容器
                lunBoImgVp.setVisibility(View.GONE);
                lunBoImgIv.setVisibility(View.GONE);
            }

        }
    }

    /**
     * 开启线程来实现轮播,采用handler传消息的方式
     */
    private void viewPagerThread(List<PagerImage> image) {
        // The thread posts its scroll messages to `handler`, which moves the pager in the
        // VIEWPAGER_SCROLL case.
        myThread = new ScoreShopHeadViewPagerThread(handler, image);
        myThread.start();
    }

    /**
     * 设置监听事件
     */
    private void setListener() {

        // 返回按钮的点击事件
        backiv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        // listview_head的积分明细的点击事件
        headScorerl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Records the analytics event and the tracking code before opening the points
                // detail screen.
                MobclickAgent.onEvent(ScoreShopActivity.this, "Person_IntegralDetails");
                //埋点
                CCHUtil.instance.cch(mOkHttpUtils,"PA012003","","NULL");
                Intent intent = new Intent(ScoreShopActivity.this,
                        PersonalIntegralDetailActivity.class);
                startActivity(intent);

            }
        });

        // listview_head的兑换记录的点击事件
        headDuihuanrl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The exchange record screen opens only when the login check passes; otherwise
                // none of the events are sent.
                if (ActivityJumpUtil.getInstance().checkLoginState(ScoreShopActivity.this)) {
                    MobclickAgent.onEvent(ScoreShopActivity.this, "mall_record");
                    ZhugeSDK.getInstance().track(ScoreShopActivity.this, "V1_\u4f18\u60e0_\u79ef\u5206\u5546\u57ce_\u5151\u6362\u8bb0\u5f55");
                    //埋点
                    CCHUtil.instance.cch(mOkHttpUtils,"PA012004","","NULL");
                    Intent i = new Intent(ScoreShopActivity.this, ScoreShopExchangeRecordActivity.class);
                    startActivity(i);
                }

            }
        });

        // Pages the older ListView locally: when scrolling stops at the last row, up to six more
        // items are copied from newGoodsList into tempNewGoodsList and the adapter is refreshed.
        shopShowGoodlv.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView arg0, int scrollState) {
                Log.i("tag", adapter.getCount() + "adapter.getCount()");
                // visibleLastIndex equal to the adapter count means the last row is on screen.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && visibleLastIndex == adapter.getCount()) {// 判断什么时候停止滑动,以及滑动到底部
                    int temp = tempNewGoodsList.size();
                    int temps = temp + 6;
                    // Example: with 12 shown and 20 available, 20 - 12 = 8 is more than 6, so
                    // items 12 to 17 are copied; the next time only 2 remain, so the else branch
                    // copies items 18 and 19.
                    if (temp < newGoodsList.size()) {
                        if (newGoodsList.size() - temp > 6) {
                            for (; temp < temps; temp++) {
                                if (newGoodsList.get(temp) != null) {
                                    tempNewGoodsList.add(newGoodsList.get(temp));

                                }

                            }
                            Log.i("tag", tempNewGoodsList.size()
                                    + "tempNewGoodsList.size(1)");
                        } else {
                            for (; temp < newGoodsList.size(); temp++) {
                                if (newGoodsList.get(temp) != null) {
                                    tempNewGoodsList.add(newGoodsList.get(temp));
                                }

                            }
                            Log.i("tag", tempNewGoodsList.size()
                                    + "tempNewGoodsList.size(2)");
                        }
                        adapter.setData(tempNewGoodsList);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // firstVisibleItem plus visibleItemCount gives one past the last visible row; for
                // example, rows 4 to 9 give 10.
                visibleLastIndex = firstVisibleItem + visibleItemCount;
                Log.i("tag", visibleLastIndex + "visibleLastIndex");

            }
        });

        integral_recover.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Does nothing until the balance text has been filled in by a user-info reply.
                if (TextUtils.isEmpty(headScoretv.getText()))return;
                // The tracking post and the navigation happen only when the login check passes.
                if (ActivityJumpUtil.getInstance().checkLoginState(ScoreShopActivity.this)){
                    MobclickAgent.onEvent(ScoreShopActivity.this, "mall_recycl");
                    //埋点
                    Map<String, String> cchMap = new HashMap<String, String>();
                    cchMap.put("masterNode", ConversionUtf8.Utf8encode("\u6211\u7684"));
                    cchMap.put("childNode", ConversionUtf8.Utf8encode("\u6211\u7684\u79ef\u5206-\u79ef\u5206\u56de\u6536"));
                    cchMap.put("nodeCoding", "PA012005");
                    // Fire-and-forget post of the node names and code built above; no reply is
                    // read.
                    mOkHttpUtils.okHttpNoCallPost("http://carlife-stats.example/WebContent/CCHServlet", "CCH", cchMap);

                    Intent intent = new Intent(ScoreShopActivity.this, IntegralRecoverActivity.class);
                    // The recycle screen receives the balance as the header shows it, under the
                    // key "headScoretv".
                    intent.putExtra("headScoretv", headScoretv.getText());
                    startActivity(intent);
                }
            }
        });

        // Opens the bottom filter wheel; a choice restarts paging from 1 with that option's point
        // bounds.
        rl_screen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CCHUtil.instance.cch(mOkHttpUtils,"PA012007","","NULL");
                //选择分类
                TimeCityUtils.alertBottomWheelOption(ScoreShopActivity.this, mList, new TimeCityUtils.OnWheelViewClick() {
                    @Override
                    public void onClick(View view, int postion) {
                        // The chosen index is kept so the wheel reopens on it, and its name is
                        // shown on the filter bar.
                        mCurrentPosition = postion;
                        String name = mList.get(mCurrentPosition).getName();
                        tv_screen.setText(name);
                        // Each case resets pageNum to 1, sets the bounds, sends the request and
                        // clears the list; no refresh or load-more flag is set, so the reply
                        // simply appends goods for the new range to the now empty list.
                        switch (mCurrentPosition){
                            case 0:
                                pageNum = 1;
                                minPointNum = "";
                                maxPointNum = "10000";
                                scoreShopHttp.getAllGoods(handler,pageNum,minPointNum,maxPointNum);
                                scoreShopList.clear();
                                break;
                            case 1:
                                pageNum = 1;
                                minPointNum = "";
                                maxPointNum = "5000";
                                scoreShopHttp.getAllGoods(handler,pageNum,minPointNum,maxPointNum);
                                scoreShopList.clear();
                                break;
                            case 2:
                                pageNum = 1;
                                minPointNum = "5000";
                                maxPointNum = "7000";
                                scoreShopHttp.getAllGoods(handler,pageNum,minPointNum,maxPointNum);
                                scoreShopList.clear();
                                break;
                            case 3:
                                pageNum = 1;
                                minPointNum = "7000";
                                maxPointNum = "10000";
                                scoreShopHttp.getAllGoods(handler,pageNum,minPointNum,maxPointNum);
                                scoreShopList.clear();
                                break;
                            case 4:
                                pageNum = 1;
                                minPointNum = "10000";
                                maxPointNum = "20000";
                                scoreShopHttp.getAllGoods(handler,pageNum,minPointNum,maxPointNum);
                                scoreShopList.clear();
                                break;
                            case 5:
                                pageNum = 1;
                                minPointNum = "20000";
                                maxPointNum = "";
                                scoreShopHttp.getAllGoods(handler,pageNum,minPointNum,maxPointNum);
                                scoreShopList.clear();
                                break;
                            default:
                                break;
                        }
                        // The dialog is shown after the request is sent. Replies 113, 114 and
                        // 29218 close it.
                        DialogUtils.createLoadingDialog(ScoreShopActivity.this, "\u6b63\u5728\u52a0\u8f7d");
                    }
                },mCurrentPosition);
            }
        });
    }

    /**
     * Runs after onCreate and after returning from any screen opened here, so the shown balance
     * follows changes such as exchanges or recycling.
     */
    @Override
    public void onResume() {
        super.onResume();
        //重新拉取个人信息
        mPersonHttp.getUserInfo_home(refreshHandler);
        MobclickAgent.onPageStart("ScoreShopActivity"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ScoreShopActivity"); //保证 onPageEnd 在onPause 之前调用,因为 onPause 中会保存信息
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // The auto-scroll thread ends on an interrupt.
        if (myThread != null) {
            // Ends the banner's auto-scroll thread when the screen is destroyed.
            myThread.interrupt();
        }
        super.onDestroy();
    }

}
