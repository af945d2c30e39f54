/*
 * Shows one store's details and its welfare list. The store id and province come from the
 * launching intent and are sent in a HomeHttp request. The Handler parses the JSON reply into
 * StoreDetailsBean, fills the header from the first SHOP entry and feeds the WELFARE list to the
 * RecyclerView. A scroll listener keeps a header strip above the list naming the current section
 * and slides it up as the next section arrives. Clicks either confirm and dial the store phone or
 * open a geo URI built from the reply's coordinates, so both depend on the reply having arrived.
 */
package com.calvolia.mscapp.carlife.newpackage.ui.welfare;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.baseutil.ActivityUtil;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.http.HomeHttp;
import com.calvolia.mscapp.carlife.newpackage.adapter.StoreDetailsAdapter;
import com.calvolia.mscapp.carlife.newpackage.bean.StoreDetailsBean;
import com.calvolia.mscapp.carlife.utils.ToastUtils;
import com.calvolia.mscapp.carlife.utils.cache.ImageLoader;
import com.calvolia.mscapp.carlife.view.MyDialog;
import com.calvolia.mscapp.carlife.view.StarBar;
import com.google.gson.Gson;

import java.util.List;

public class StoreDetailsActivity extends Activity {
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.iv_store_details_pic)
    ImageView mIvStoreDetailsPic;
    @Bind(R.id.tv_store_details_name)
    TextView mTvStoreDetailsName;
    @Bind(R.id.store_details_star)
    StarBar mStoreDetailsStar;
    @Bind(R.id.store_details_code)
    TextView mStoreDetailsCode;
    @Bind(R.id.tv_store_work_time)
    TextView mTvStoreWorkTime;
    @Bind(R.id.tv_store_place)
    TextView mTvStorePlace;
    @Bind(R.id.recyclerView_store_details)
    RecyclerView mRecyclerViewStoreDetails;
    @Bind(R.id.tv_recycler_title_name)
    TextView mTvRecyclerTitleName;
    @Bind(R.id.tv_recycler_title_desc)
    TextView mTvRecyclerTitleDesc;
    @Bind(R.id.ll_recyclerView_title)
    LinearLayout mLlRecyclerViewTitle;
    private Gson mGson;
    private HomeHttp mHomeHttp;
    private String title;
    /**
     * Read from the intent extras "id" and "province". Either is null when the extra is missing
     * and is still passed to the request unchanged.
     */
    private String mId;
    private String mProvince;
    /**
     * Kept as a field so the scroll listener can show the welfare count in the header strip.
     */
    private List<StoreDetailsBean.DataBean.WELFAREBean> mWelfare;
    /**
     * Kept so the scroll listener can ask for the first visible position.
     */
    private LinearLayoutManager mLinearLayoutManager;
    private ImageLoader mImageLoader;
    /**
     * Latitude, longitude and shop name stay null until the reply arrives. A tap on the address
     * before then takes the no-location toast branch.
     */
    private String mLatitude;
    private String mLongitude;
    private String mShop_name;
    /**
     * Starts as "" so a phone tap before the reply finds it empty. The reply may also set it to
     * null, which TextUtils.isEmpty treats the same way.
     */
    private String phoneNum = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_store_details);
        ActivityUtil.pushActivtity(this);
        // Binding must precede initView, which immediately uses mTitle, the star bar and the
        // RecyclerView.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {

        // The extras must be read first because the request below sends mId and mProvince.
        getIntentData();
        mImageLoader = new ImageLoader(this);
        mHomeHttp = new HomeHttp(this);
        // The request is issued once per creation. The reply is delivered through mHandler.
        mHomeHttp.getStoreDetails(mHandler, mId, mProvince);

    }

    private void initView() {
        mTitle.setText("门店详情");

        initRecyclerView();
        // The star bar is configured once here and is never updated from the reply.
        mStoreDetailsStar.setIntegerMark(true);
        mStoreDetailsStar.setStarMark(5);
        mStoreDetailsStar.setCouldClick(false);
    }

    private void initRecyclerView() {
        mLinearLayoutManager = new LinearLayoutManager(this);
        mRecyclerViewStoreDetails.setLayoutManager(mLinearLayoutManager);

    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only the success code is handled. Any other message leaves the screen as it is.
            if (msg.what == Macro.GETSTOREDETAISSUCCESS) {
                DialogUtils.closeLoadingDialog(StoreDetailsActivity.this);
                String result = (String) msg.obj;
                if (mGson == null) {
                    mGson = new Gson();
                }
                StoreDetailsBean storeDetailsBean = mGson.fromJson(result, StoreDetailsBean.class);
                StoreDetailsBean.DataBean data = storeDetailsBean.getData();
                // A reply without a data object stops here, leaving both the header and the list
                // empty.
                if (data == null) {
                    return;
                }
                List<StoreDetailsBean.DataBean.SHOPBean> shop = data.getSHOP();
                mWelfare = data.getWELFARE();


                // Only the first SHOP entry is used. A null or empty list keeps the title set in
                // initView but still lets the welfare list load below.
                if (shop != null && shop.size() != 0) {
                    StoreDetailsBean.DataBean.SHOPBean shopBean = shop.get(0);
                    // A null first entry returns early, which also skips showing the welfare list.
                    if (shopBean == null) {
                        return;
                    }
                    mShop_name = shopBean.getSHOP_NAME();
                    mTvStoreDetailsName.setText(mShop_name);
                    // The page title is replaced by the shop name.
                    mTitle.setText(mShop_name);
                    mTvStorePlace.setText(shopBean.getSHOP_ADDRESS());
                    mLatitude = shopBean.getLATITUDE();
                    mLongitude = shopBean.getLONGITUDE();
                    phoneNum = shopBean.getSHOP_PHONE();

                }

                // With no welfare entries no adapter is set, so the list stays blank.
                if (mWelfare == null || mWelfare.size() == 0) {
                    return;
                }
                setStoreListRecyclerView(mWelfare);

            }


        }
    };

    private void setStoreListRecyclerView(List<StoreDetailsBean.DataBean.WELFAREBean> list) {
        StoreDetailsAdapter storeListAdapter = new StoreDetailsAdapter(this, this);
        storeListAdapter.setList(list);
        mRecyclerViewStoreDetails.setAdapter(storeListAdapter);

        // setStoreListRecyclerView is only called with a non-empty list, and each call adds one
        // more scroll listener.
        mRecyclerViewStoreDetails.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Probes the row under a point at the strip's horizontal center, 5 px below the
                // list top, for example x = 540 for a 1080 px wide strip. Rows carry their section
                // name in contentDescription, and that name is copied into the strip.
                View stickyInfoView = recyclerView.findChildViewUnder(mLlRecyclerViewTitle.getMeasuredWidth() / 2, 5);

                if (stickyInfoView != null && stickyInfoView.getContentDescription() != null) {
                    String name = String.valueOf(stickyInfoView.getContentDescription());
                    // For the welfare section the strip also shows the entry count, for example
                    // three entries give "(3)". Other sections hide that text.
                    if (name.equals("福利")) {
                        mTvRecyclerTitleDesc.setVisibility(View.VISIBLE);
                        mTvRecyclerTitleName.setText(name);
                        mTvRecyclerTitleDesc.setText(mWelfare == null ? "" : "(" + mWelfare.size() + ")");
                    } else {
                        mTvRecyclerTitleDesc.setVisibility(View.GONE);
                        mTvRecyclerTitleName.setText(name);
                    }
                }

                // Probes the row just below the strip's bottom edge, for example y = 121 for a
                // strip 120 px tall. This finds the row that is about to meet the strip.
                View transInfoView = recyclerView.findChildViewUnder(mLlRecyclerViewTitle.getMeasuredWidth() / 2, mLlRecyclerViewTitle.getMeasuredHeight() + 1);
                if (transInfoView != null && transInfoView.getTag() != null) {
                    // Rows used as markers carry an Integer tag, which is unboxed here. Rows
                    // without a tag are skipped by the null check.
                    int transViewStatus = (int) transInfoView.getTag();
                    // For example, a row top of 80 with a strip height of 120 gives -40, moving
                    // the strip up 40 px so the incoming row appears to push it out.
                    int dealtY = transInfoView.getTop() - mLlRecyclerViewTitle.getMeasuredHeight();

                    if (transViewStatus == 2) {
                        // Once the tagged row's top reaches the list top, the strip returns to its
                        // resting place, and the first probe has by then switched it to the new
                        // section name.
                        if (transInfoView.getTop() > 0) {
                            mLlRecyclerViewTitle.setTranslationY(dealtY);
                        } else {
                            mLlRecyclerViewTitle.setTranslationY(0);
                        }
                    } else if (transViewStatus == 3) {
                        mLlRecyclerViewTitle.setTranslationY(0);
                    }
                }

                // Whenever the first item is visible, the strip is reset regardless of what the
                // two probes found.
                int firstVisibleItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
                if (firstVisibleItemPosition == 0) {
                    mLlRecyclerViewTitle.setTranslationY(0);
                }

            }
        });
    }

    //打电话
    public void callPhone(String phone) {
        // Copied into a final local because the anonymous listener below captures it.
        final String phone1 = phone;
        MyDialog.Builder builder = new MyDialog.Builder(this);
        builder.setTitle(phone);

        builder.setMessage("是否拨打电话");

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("拨打", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The tel: URI goes out as an ACTION_VIEW intent, so the handling app receives the
                // number rather than this activity placing the call.
                Uri uri = Uri.parse("tel:" + phone1);
                Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(sendIntent);

            }
        });
        MyDialog myDialog = builder.create();
        // Together these make the dialog close only through its buttons, not through an outside
        // tap or the back key.
        myDialog.setCanceledOnTouchOutside(false);
        myDialog.setCancelable(false);
        myDialog.show();
    }


    @OnClick({R.id.personal_ceter_back_iv, R.id.iv_store_phone, R.id.tv_store_place})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.personal_ceter_back_iv:
                finish();
                break;
            case R.id.iv_store_phone:
                // Empty covers both null and "", that is, before the reply arrives or when the
                // store lists no phone.
                if (TextUtils.isEmpty(phoneNum)) {
                    ToastUtils.showMessage(this, "暂无门店电话");
                    return;
                }
                callPhone(phoneNum);
                break;
            case R.id.tv_store_place:
                // startActivity throws when no installed app handles geo: URIs. The catch turns
                // that into a toast instead of a crash.
                try {

                    if (TextUtils.isEmpty(mLatitude) || TextUtils.isEmpty(mLongitude)) {
                        Toast.makeText(this, "暂无该门店位置信息", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String name = mShop_name;
                    if (TextUtils.isEmpty(name)) {
                        // A fixed fallback label is used when the reply gave no shop name.
                        name = "门店地址";
                    }

                    // For example, latitude "30.5", longitude "114.3" and name "A" give
                    // "geo:30.5,114.3?q=A", centering a map app on the store with a labelled
                    // query.
                    Uri mUri = Uri.parse("geo:" + mLatitude + "," + mLongitude + "?q=" + name);
                    Intent intent = new Intent(Intent.ACTION_VIEW, mUri);
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(this, "请安装导航软件！", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * getStringExtra returns null for any extra the launching intent did not supply.
     */
    public void getIntentData() {
        Intent intent = getIntent();
        mId = intent.getStringExtra("id");
        mProvince = intent.getStringExtra("province");

    }
}
