/*
 * Binds the list of usable coupons, choosing each row's layout from the bean's item type: type 1
 * gets the expandable layout filled by initNewViewHolder, type 2 the older layout filled by
 * initOldViewHolder, and any other type is left unbound. Expandable rows react to taps on the
 * toggle icon, the code text and the card body. Toggling changes both the row's views and the
 * bean's showDes flag, so initInfoState can restore the same expanded or collapsed look when a row
 * is bound again. Tapping the card sends an analytics event, then either shows a dialog or reports
 * the use to the server and opens the coupon's link in a web view.
 */
package com.calvolia.mscapp.carlife.newpackage.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.http.OkHttpUtils;
import com.calvolia.mscapp.carlife.newpackage.bean.Coupons.CouponsListBean;
import com.calvolia.mscapp.carlife.newpackage.map.ToastUtil;
import com.calvolia.mscapp.carlife.newpackage.utils.ClipboardUtil;
import com.calvolia.mscapp.carlife.newpackage.view.dialog.CouponRescueDialog;
import com.calvolia.mscapp.carlife.utils.ImageManager;
import com.calvolia.mscapp.carlife.web.NewWebViewActivity;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.HashMap;
import java.util.List;

/**
 * @desc 可使用的卡券adapter
 */
public class CouponsAvailableAdapter extends BaseMultiItemQuickAdapter<CouponsListBean.DataBean, BaseViewHolder> {


    private Context mContext;
    private final ImageManager mImageManager;
    /**
     * Supplied by the caller and used only to post the usage report in couponStateRecord.
     */
    private OkHttpUtils mOkHttpUtils;

    public CouponsAvailableAdapter(Context context, List<CouponsListBean.DataBean> data,OkHttpUtils OkHttpUtils) {
        super(data);
        this.mContext = context;
        mImageManager = new ImageManager(mContext);
        mOkHttpUtils = OkHttpUtils;
        // Item type 2 maps to the older layout and type 1 to the expandable one; convert switches
        // on the same two values.
        addItemType(2, R.layout.item_coupons_available);
        addItemType(1, R.layout.vh_available_coupon);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponsListBean.DataBean item) {
        // Any exception thrown while filling a row is printed, so that row may stay partly filled
        // rather than stopping the list.
        try {
            switch (item.getItemType()) {
                case 1:
                    initNewViewHolder(helper, item);
                    break;
                case 2:
                    initOldViewHolder(helper, item);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Text fields go through setText, so empty values keep whatever the layout already shows. A
     * non-empty TypeDetail shows the ll_zunxiang block and an empty one hides it.
     */
    private void initNewViewHolder(BaseViewHolder helper, CouponsListBean.DataBean bean) {
        String PName = bean.getPName();
        String pxnpdate = bean.getPxnpdate();
        String cardName = bean.getCardName();
        String imageSmall = bean.getImageSmall();
        String cardDesc = bean.getCardDesc();
        String TypeDetail = bean.getTypeDetail();
       //如果集成类型为空，不显示尊享，不为空，就显示
        if (!TextUtils.isEmpty(TypeDetail)) {
            ((LinearLayout)helper.getView(R.id.ll_zunxiang)).setVisibility(View.VISIBLE);
        }else {
            ((LinearLayout)helper.getView(R.id.ll_zunxiang)).setVisibility(View.GONE);
        }
        setText(helper, PName, R.id.tv_coupon_type);
        if (!TextUtils.isEmpty(cardDesc)){
            // The regex matches a literal backslash followed by n, so a description stored as
            // "Line one\nLine two" with those two characters shows on two lines.
            cardDesc = cardDesc.replaceAll("\\\\n", "\n");
        }
        setText(helper, cardDesc, R.id.tv_info);
        setText(helper, cardName, R.id.tv_coupon_code);
        // The prefix makes this string never empty, so the validity line is always written, even
        // when pxnpdate is empty.
        setText(helper, "有效期：" + pxnpdate, R.id.tv_coupon_validity);

        if (!TextUtils.isEmpty(imageSmall)) {
            // When imageSmall is empty no load starts and the ImageView keeps whatever it already
            // shows.
            Glide.with(mContext).load(imageSmall).asBitmap().placeholder(0).into((ImageView) helper.getView(R.id.iv_rescue));
        }


        helper.addOnClickListener(R.id.iv_show);
        helper.addOnClickListener(R.id.tv_coupon_code);
        helper.addOnClickListener(R.id.ll_content);

        // For type_00001 the code and its label are cleared, so the row shows no code and a tap on
        // the code copies an empty string.
        if (bean.getTypeId().equals("type_00001")) {
            helper.setText(R.id.tv_coupon_code, "");
            helper.setText(R.id.tv_code_name, "");
        }else {
            helper.setText(R.id.tv_code_name, "优惠码：");
        }
        // Restores the look stored in the bean, because the row's views may still hold the state
        // of another coupon.
        initInfoState(helper, bean);

        // The listener reads the tapped coupon from mData by position rather than from the bean
        // bound here, so setting it again on each bind does not change which coupon it acts on.
        setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //显示隐藏提示
                if (view.getId() == R.id.iv_show){
                    infoState(position);
                }else if (view.getId() == R.id.tv_coupon_code){
                    // Copies the text currently shown in the tapped row's code view, not a bean
                    // field.
                    TextView tvCouponCode = (TextView) getViewByPosition(position, R.id.tv_coupon_code);
                    //复制优惠码
                    ClipboardUtil.instance.copy(tvCouponCode.getContext(), tvCouponCode.getText().toString());
                    ToastUtil.show(tvCouponCode.getContext(),"优惠码复制成功");
                }else if (view.getId() == R.id.ll_content){
                    // The event is sent before the type check, so every tap on the card body is
                    // tracked, even when nothing opens.
                    setZhuge(mData.get(position), view.getContext());
                    if (mData.get(position).getTypeId().equals("type_00001")) {
                        //非事故道路救援券
                        CouponRescueDialog dialog = new CouponRescueDialog(view.getContext());
                        dialog.show();
                    }else if (!TextUtils.isEmpty(mData.get(position).getJumpLink())){
                        //其他跳转
                        couponStateRecord(mData.get(position).getPid());
                        Intent intent = new Intent(view.getContext(), NewWebViewActivity.class);
                        intent.putExtra("url", mData.get(position).getJumpLink());
                        intent.putExtra("headType", 1);
                        view.getContext().startActivity(intent);
                    }
                }
            }
        });

    }


    /**
     * Builds the event name by appending a per-type suffix to the base name. For type_00003 that
     * gives the base name plus the car-wash suffix, and an unrecognised type id sends the base
     * name alone.
     */
    private void setZhuge(CouponsListBean.DataBean bean ,Context context){
        String  content = "V1_我的_我的卡券_点击";
        switch (bean.getTypeId()){
            case "type_00001"://非事故道路救援券
                content = content+"非事故道路救援卷";
                break;
            case "type_00002"://代驾券
                content = content+"代驾卷";
                break;
            case "type_00003"://洗车券
                content = content+"洗车卷";
                break;
            case "type_00004"://代办年审券
                content = content+"代办年审卷";
                break;
            case "type_00005"://违章代缴券
                content = content+"违章代缴卷";
                break;
            case "type_00006"://年审代缴组合卷
                content = content+"年审代缴组合卷";
                break;
        }
        ZhugeSDK.getInstance().track(context, content);
    }
    /**
     * 卡券点击使用上报
     * @param id
     */
    private void couponStateRecord(String id){
        // Sends the coupon's pid as carCodeId, with actionType carCode. Nothing here reads a
        // response.
        HashMap<String, String> mCchMap  = new HashMap<>();
        mCchMap.put("carCodeId",id);
        mCchMap.put("actionType","carCode");
        mOkHttpUtils.okHttpNoCallPost("http://ecarowner.insurer.example/WebContent/GifbigServlet", "gifbig", mCchMap);
    }


    private void initInfoState(BaseViewHolder helper, CouponsListBean.DataBean item) {
        //显示优惠码简介
        LinearLayout llInfo = (LinearLayout) helper.getView(R.id.ll_info);
        LinearLayout llCode = (LinearLayout) helper.getView(R.id.ll_code);
        ImageView ivShow = (ImageView) helper.getView(R.id.iv_show);
        if (item.isShowDes()) {
            llCode.setBackgroundResource(R.drawable.bg_coupon_vh_bottom_hide);
            ivShow.setImageResource(R.drawable.icon_packup);
            llInfo.setVisibility(View.VISIBLE);
        } else {
            llCode.setBackgroundResource(R.drawable.bg_coupon_vh_bottom);
            ivShow.setImageResource(R.drawable.icon_pulldown);
            llInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the row's current ll_info visibility, then writes the opposite state into both the
     * bean and the views, so a later initInfoState shows the same thing. Any exception while
     * looking up or updating the views is caught and printed.
     */
    private void infoState(int position) {
        try {
            LinearLayout llInfo = (LinearLayout) getViewByPosition(position, R.id.ll_info);
            LinearLayout llCode = (LinearLayout) getViewByPosition(position, R.id.ll_code);
            ImageView ivShow = (ImageView) getViewByPosition(position, R.id.iv_show);
            if (llInfo.getVisibility() == View.VISIBLE) {
                mData.get(position).setShowDes(false);
                llCode.setBackgroundResource(R.drawable.bg_coupon_vh_bottom);
                ivShow.setImageResource(R.drawable.icon_pulldown);
                llInfo.setVisibility(View.GONE);
            } else {
                mData.get(position).setShowDes(true);
                llCode.setBackgroundResource(R.drawable.bg_coupon_vh_bottom_hide);
                ivShow.setImageResource(R.drawable.icon_packup);
                llInfo.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the older layout and skips each view whose value is empty. The date line uses a "valid
     * until" prefix, unlike the newer layout.
     */
    private void initOldViewHolder(BaseViewHolder helper, CouponsListBean.DataBean bean) {

        String PName = bean.getPName();
        String pxnpdate = bean.getPxnpdate();
        String serviceItems = bean.getServiceItems();
        String imageSmall = bean.getImageSmall();

        if (!TextUtils.isEmpty(PName)) {
            helper.setText(R.id.tv_coupon_name, PName);
        }
        if (!TextUtils.isEmpty(serviceItems)) {
            helper.setText(R.id.tv_coupon_desc, serviceItems);
        }
        if (!TextUtils.isEmpty(pxnpdate)) {
            helper.setText(R.id.tv_coupon_end_date, "有效期至" + pxnpdate);
        }
        if (!TextUtils.isEmpty(imageSmall)) {
            mImageManager.loadUrlImage_common(imageSmall, (ImageView) helper.getView(R.id.iv_icon), 0);
        }


    }

    /**
     * Writes content only when it is non-empty, so an empty value leaves the view's existing text
     * in place.
     */
    private void setText(BaseViewHolder helper, String content, int textView) {
        if (!TextUtils.isEmpty(content)) {
            helper.setText(textView, content);
        }
    }

}
