/*
 * Shows one coupon's details and one applicable store, using data handed over in the starting
 * Intent. onCreate binds the views, sets the title, then initData parses the coupon JSON into the
 * header texts, icon and QR image. It also loads the store list either from JSON or from a
 * serialized list, and listDistanceFormat sorts it by distance in place. setStoreData then shows
 * the store at the chosen position. That store's phone number and coordinates are kept in fields,
 * so onViewClicked can offer a call or open the map screen; it can also forward mShop and the
 * coupon JSON to StoreListActivity. The phone, store list and address clicks also send analytics
 * events.
 */
package com.calvolia.mscapp.carlife.newpackage.ui.coupon;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.NewBaseActivity;
import com.calvolia.mscapp.carlife.baseutil.Cost;
import com.calvolia.mscapp.carlife.newpackage.bean.Coupons.CouponStoreListBean;
import com.calvolia.mscapp.carlife.newpackage.bean.Coupons.CouponsDetailsBean;
import com.calvolia.mscapp.carlife.newpackage.map.LifeCarTestActivity;
import com.calvolia.mscapp.carlife.newpackage.utils.CCHUtil;
import com.calvolia.mscapp.carlife.newpackage.utils.Distance;
import com.calvolia.mscapp.carlife.utils.ImageManager;
import com.calvolia.mscapp.carlife.view.MyDialog;
import com.calvolia.mscapp.carlife.zxing.EncodingHandler;
import com.google.zxing.WriterException;
import com.umeng.analytics.MobclickAgent;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

/**
 * 卡券详情
 */
public class MyCouponsDetailsActivity extends NewBaseActivity {
    @Bind(R.id.personal_ceter_back_iv)
    ImageView mPersonalCeterBackIv;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.iv_money)
    ImageView mIvMoney;
    @Bind(R.id.rl_store_list)
    RelativeLayout mRlStoreList;
    @Bind(R.id.tv_store_name)
    TextView mTvStoreName;
    @Bind(R.id.tv_store_distance)
    TextView mTvStoreDistance;
    @Bind(R.id.tv_store_address)
    TextView mTvStoreAddress;
    @Bind(R.id.iv_phone)
    ImageView mIvPhone;
    @Bind(R.id.qr_code)
    ImageView mQrCode;
    @Bind(R.id.iv_coupon_icon)
    ImageView mIvCouponIcon;
    @Bind(R.id.tv_coupon_name)
    TextView mTvCouponName;
    @Bind(R.id.tv_coupon_state)
    TextView mTvCouponState;
    @Bind(R.id.tv_coupon_end_time)
    TextView mTvCouponEndTime;
    @Bind(R.id.tv_store_short_desc)
    TextView mTvStoreShortDesc;
    @Bind(R.id.tv_store_desc)
    TextView mTvStoreDesc;
    @Bind(R.id.tv_store_list_num)
    TextView mTvStoreListNum;
    @Bind(R.id.tv_shanghu_name)
    TextView mTvShanghuName;
    /**
     * Kept only so the same coupon JSON can be passed on when the store list screen is opened.
     */
    private String mCoupon_details_json;
    private ImageManager mImageManager;
    /**
     * This is the very list that listDistanceFormat reordered and filled with distance strings.
     * StoreListActivity therefore receives it sorted.
     */
    private List<CouponStoreListBean.DataBean> mShop;
    private Map<String, String> mCchMap;
    /**
     * Assigned before setStoreData's emptiness checks, so it holds the number even when the
     * store's texts are left blank.
     */
    private String mAgencyMobile;
    /**
     * Stays null until setStoreData passes its checks; the address click tests for both null and
     * zero before navigating.
     */
    private Double mLongitude;
    private Double mLatitude;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupons_details);
        // Must follow setContentView so the ids exist, and precede initView, which writes to
        // mTitle.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * There are two input paths. With both coupon JSON and store list JSON, the store at position
     * 0 is shown, which is the nearest after sorting. With coupon JSON plus a serialized store
     * list, the store at the given store_position is shown. If neither set is complete, every view
     * stays blank. Parse or lookup errors are caught and logged, and the Zhuge init below still
     * runs.
     */
    private void initData() {
        try {
            // setCouponDetaisData loads the icon through mImageManager, so it must exist before
            // that call.
            if (mImageManager == null) {
                mImageManager = new ImageManager(this);
            }
            Intent intent = getIntent();
            mCoupon_details_json = intent.getStringExtra("coupon_details_json");
            final String store_list_json = intent.getStringExtra("store_list_json");
            final int store_position = intent.getIntExtra("store_position", 0);
            // Unchecked cast; getSerializableExtra returns null when no "store_list" extra was
            // sent, which the second branch tests for.
            List<CouponStoreListBean.DataBean> shopbean = (List<CouponStoreListBean.DataBean>) intent.getSerializableExtra("store_list");
            if (!TextUtils.isEmpty(mCoupon_details_json) && !TextUtils.isEmpty(store_list_json)) {
                setCouponDetaisData(mCoupon_details_json);
                final CouponStoreListBean couponStoreListBean = mOkHttpGson.fromJson(store_list_json, CouponStoreListBean.class);
                mShop = couponStoreListBean.getData();
                // Position 0 is used because the JSON path carries no position; after sorting,
                // that is the closest store.
                setStoreData(mShop, 0);
            } else if (!TextUtils.isEmpty(mCoupon_details_json) && shopbean != null && shopbean.size() > 0) {
                setCouponDetaisData(mCoupon_details_json);
                mShop = shopbean;
                setStoreData(mShop, store_position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Placed outside the try so analytics start even when the data could not be shown.
        ZhugeSDK.getInstance().init(this);
    }

    /**
     * All-or-nothing: the coupon views are filled only when all six strings are non-empty. For
     * example, an empty QR code URL also leaves the name, icon, date and descriptions blank.
     */
    private void setCouponDetaisData(String coupon_details_json) {
        CouponsDetailsBean.DataBean detailsbean = mOkHttpGson.fromJson(coupon_details_json, CouponsDetailsBean.DataBean.class);
        String image_url = detailsbean.getImageSmall();
        String pName = detailsbean.getPName();
        String date = detailsbean.getPxnpdate();
        String QRcodeUrl = detailsbean.getQRcodeUrl();
        String serviceItems = detailsbean.getServiceItems();
        String pDetailDesc = detailsbean.getPDetailDesc();
        if ((!TextUtils.isEmpty(image_url))
                && (!TextUtils.isEmpty(pName))
                && (!TextUtils.isEmpty(date))
                && (!TextUtils.isEmpty(QRcodeUrl))
                && (!TextUtils.isEmpty(serviceItems))
                && (!TextUtils.isEmpty(pDetailDesc))
                ) {
            mImageManager.loadUrlImage_common(image_url, mIvCouponIcon, 0);
            mTvCouponName.setText(pName);
            // The date string is shown exactly as received, after the fixed prefix.
            mTvCouponEndTime.setText("有效期至" + date);
            BC_2weima(QRcodeUrl);
            mTvStoreShortDesc.setText(serviceItems);
            mTvStoreDesc.setText(pDetailDesc);
        }


    }

    @SuppressLint("SetTextI18n")
    private void setStoreData(final List<CouponStoreListBean.DataBean> shop, final int store_position) {
        if (shop != null && shop.size() > 0) {
            List<CouponStoreListBean.DataBean> shopBeanList = listDistanceFormat(shop);

            int num = shopBeanList.size();
            // store_position indexes the sorted list, so it must lie between 0 and num - 1.
            CouponStoreListBean.DataBean shopbean = shopBeanList.get(store_position);
            String agencyName = shopbean.getAgencyName();
            String agencyAddress = shopbean.getAgencyAddress();
            String agencyLocation = shopbean.getAgencyLocation();
            String facilitatorName = shopbean.getFacilitatorName();
            mAgencyMobile = shopbean.getAgencyMobile();
            String[] split = agencyLocation.split(",");
            String longitude = split[0];
            String latitude = split[1];
            String distance = shopbean.getDistance();
            if ((!TextUtils.isEmpty(longitude))
                    && (!TextUtils.isEmpty(latitude))
                    && (!TextUtils.isEmpty(agencyName))
                    && (!TextUtils.isEmpty(agencyAddress))
                    && (!TextUtils.isEmpty(latitude))
                    && (!TextUtils.isEmpty(longitude))
                    && (!TextUtils.isEmpty(facilitatorName))
                    ) {
                mLongitude = Double.valueOf(longitude);
                mLatitude = Double.valueOf(latitude);
                // num is the full number of stores, whatever the position.
                mTvStoreListNum.setText("适用门店  (" + num + ")");
                mTvStoreName.setText(agencyName);
                // An empty or "0.0" distance means no distance could be computed, and the label is
                // cleared. The address click relies on this, as it does nothing while the label is
                // empty. The "nearest" wording is used only at position 0, because the list is
                // sorted ascending. For example, "1.3" at position 0 becomes "离我最近1.3km".
                if (!TextUtils.isEmpty(distance) && !distance.equals("0.0")) {
                    mTvStoreDistance.setText(store_position == 0 ? "离我最近" + distance + "km" : "离我" + distance + "km");
                } else {
                    mTvStoreDistance.setText("");
                }

                mTvStoreAddress.setText(agencyAddress);
                mTvShanghuName.setText(facilitatorName);
            }
        }
    }

    private void initView() {
        mTitle.setText("卡券详情");
    }

    /**
     * One handler for all clickable views, told apart by view id.
     */
    @OnClick({R.id.iv_phone, R.id.personal_ceter_back_iv, R.id.rl_store_list, R.id.tv_store_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.personal_ceter_back_iv:
                finish();
                break;
            case R.id.iv_phone://电话
                MobclickAgent.onEvent(this, "My_Mycard_available_card_detail_dialing");
                ZhugeSDK.getInstance().track(this, "我的_我的卡券_可用卡券_卡券详情_拨打电话");
                // The record joins the coupon name, the store name and the literal "NULL" with
                // "§", in that order.
                CCHUtil.instance.cch(mOkHttpUtils, "PA012037", "", mTvCouponName.getText().toString()+"§" + mTvStoreName.getText().toString()+"§" +"NULL");
                // Passes the number stored by setStoreData; it is null if no store was ever shown.
                callPhone(mAgencyMobile);
                break;
            case R.id.rl_store_list://适用门店
                // Without stores there is nothing to list, so the click is ignored, analytics
                // included.
                if (mShop != null && mShop.size() > 0) {
                    MobclickAgent.onEvent(this, "My_Mycard_available_card_detail_available_store");
                    ZhugeSDK.getInstance().track(this, "我的_我的卡券_可用卡券_卡券详情_适用门店");
                    CCHUtil.instance.cch(mOkHttpUtils, "PA012035", "", mTvCouponName.getText().toString()+"§" + mTvStoreName.getText().toString()+"§" +"NULL");
                    Intent intent = new Intent(MyCouponsDetailsActivity.this, StoreListActivity.class);
                    // Serializable cast: the list itself, with its sorted order and distance
                    // strings, travels in the Intent.
                    intent.putExtra("store_list", (Serializable) mShop);
                    intent.putExtra("coupon_details_json", mCoupon_details_json);
                    startActivity(intent);
                }
                break;
            case R.id.tv_store_address://地图导航
                // Needs non-null, non-zero coordinates from setStoreData. The empty-label check
                // below also skips navigation when no distance was computed.
                if (mLatitude != null && mLongitude != null && mLatitude != 0 && mLongitude != 0) {
                    if (TextUtils.isEmpty(mTvStoreDistance.getText().toString())) {
                        return;
                    }
                    MobclickAgent.onEvent(this, "My_Mycard_available_card_detail_navigation");
                    ZhugeSDK.getInstance().track(this, "我的_我的卡券_可用卡券_卡券详情_点击导航");
                    CCHUtil.instance.cch(mOkHttpUtils, "PA012036", "", mTvCouponName.getText().toString()+"§" + mTvStoreName.getText().toString()+"§" +"NULL");
                    Intent intent = new Intent(this, LifeCarTestActivity.class);
                    intent.putExtra("name", mTvStoreAddress.getText().toString());
                    intent.putExtra("latitude", mLatitude);
                    intent.putExtra("longitude", mLongitude);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Encodes the URL into a QR bitmap, passing 480 as the size argument to createQRCode. On a
     * WriterException or an empty URL, mQrCode keeps whatever image it had.
     */
    private void BC_2weima(String QRcodeUrl) {
        // 生成二维码图片
        Bitmap qrBitmap = null;
        if (!TextUtils.isEmpty(QRcodeUrl)) {
            try {
                qrBitmap = EncodingHandler.createQRCode(QRcodeUrl, 480);
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }
        // 显示二维码图片
        if (qrBitmap != null) {
            // 显示图片
            mQrCode.setImageBitmap(qrBitmap);
        }
    }

    /**
     * Asks before dialling: the dialog title shows the number. Only "拨打" continues, by handing a
     * tel: URI to whichever app handles ACTION_VIEW.
     */
    public void callPhone(final String phone) {
        MyDialog.Builder builder = new MyDialog.Builder(this);
        builder.setTitle(phone);
        builder.setMessage("是否拨打电话");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 设置调出系统拨号之行动程序
                Uri uri = Uri.parse("tel:" + phone);
                Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);
                // 启动(开启)Activity
                startActivity(sendIntent);
            }
        });
        MyDialog myDialog = builder.create();
        // Both flags are off, so back presses and outside touches do not close the dialog; only
        // its two buttons do.
        myDialog.setCanceledOnTouchOutside(false);
        myDialog.setCancelable(false);
        myDialog.show();
    }

    /**
     * Returns 0 when Cost.startX or Cost.startY is 0. Otherwise it passes Cost.startY, then
     * Cost.startX, then the store's parsed longitude and latitude to Distance.getDistance. Callers
     * treat 0 as "no distance". Non-numeric coordinates make Double.valueOf throw.
     */
    public double getDistance(String longitude, String latitude) {
        double distance1 = 0;
        if (Cost.startX != 0 && Cost.startY != 0) {
            distance1 = Distance.getDistance(Cost.startY, Cost.startX, Double.valueOf(longitude), Double.valueOf(latitude));
        }
        return distance1;
    }

    /**
     * Bubble sort in place, ascending by distance, with zero distances pushed toward the end.
     * Every compared pair gets its distance string written: the value divided by 1000 with one
     * decimal, or "" for zero. Example: distances 3000, 0, 1200. The first pass gives [3000, 1200,
     * 0] and the second gives [1200, 3000, 0], labelled "1.2", "3.0" and "". On an exception, the
     * partly sorted list is returned.
     */
    public List<CouponStoreListBean.DataBean> listDistanceFormat(List<CouponStoreListBean.DataBean> list){
        try{
            DecimalFormat format = new DecimalFormat("######0.0");
            if (list.size() == 1) { // a lone store has no pair to compare: it still gets its distance
                String[] only = list.get(0).getAgencyLocation().split(",");
                // Here a zero distance is formatted as "0.0", not "". setStoreData hides both
                // alike. For example, 1260 / 1000 becomes "1.3".
                list.get(0).setDistance(format.format(getDistance(only[0], only[1]) / 1000));
            }
            for (int i = 0; i < list.size(); i++) {
                // The bound shrinks by i because each pass moves the largest remaining distance to
                // the end. A size-1 list runs no inner step.
                for (int j = 0; j < list.size() - i - 1; j++) {
                    //1.取出第一个经纬度计算离我的距离
                    CouponStoreListBean.DataBean dataBean = list.get(j);
                    String agencyLocation = dataBean.getAgencyLocation();
                    String[] split = agencyLocation.split(",");
                    String firstStoreLongitude = split[0];
                    String firstStoreLatitude = split[1];
                    double distance1 = getDistance(firstStoreLongitude, firstStoreLatitude);//离我的距离
                    //2.取出第二个经纬度计算离我的距离
                    CouponStoreListBean.DataBean dataBean2 = list.get(j + 1);
                    String agencyLocation2 = dataBean2.getAgencyLocation();
                    String[] split2 = agencyLocation2.split(",");
                    String secondStoreLongitude = split2[0];
                    String secondStoreLatitude = split2[1];
                    double distance2 = getDistance(secondStoreLongitude, secondStoreLatitude);//离我的距离
                    //3.判断大小,升序排序
                    if (distance1 == 0 && distance2 != 0) {
                        dataBean.setDistance("");
                        dataBean2.setDistance(format.format(distance2 / 1000));
                        CouponStoreListBean.DataBean temporary = new CouponStoreListBean.DataBean();
                        temporary = dataBean;
                        list.set(j, dataBean2);
                        list.set(j + 1, temporary);
                    } else if (distance2 == 0) {
                        dataBean.setDistance(distance1 == 0 ? "" : format.format(distance1 / 1000));
                        dataBean2.setDistance("");
                    } else {
                        dataBean.setDistance(format.format(distance1 / 1000));
                        dataBean2.setDistance(format.format(distance2 / 1000));
                        // Only a strictly greater distance swaps, so stores at equal distance keep
                        // their order.
                        if (distance1 > distance2) {
                            CouponStoreListBean.DataBean temporary = new CouponStoreListBean.DataBean();
                            temporary = dataBean;
                            list.set(j, dataBean2);
                            list.set(j + 1, temporary);
                        }
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return list;
    }

}
