/*
 * Binds the list of coupons that can no longer be used, choosing per item type between the newer
 * layout (type 1) and the older one (type 2); other types are left unbound. Newer rows mark a
 * coupon as expired by comparing its date with the current time. Older rows show a used or expired
 * stamp taken from the IsWriteOff flag. These rows register no click handling.
 */
package com.calvolia.mscapp.carlife.newpackage.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.newpackage.bean.Coupons.CouponsListBean;
import com.calvolia.mscapp.carlife.utils.ImageManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * @desc 卡券不可使用adapter
 */
public class CouponsUnAvailableAdapter extends BaseMultiItemQuickAdapter<CouponsListBean.DataBean, BaseViewHolder> {


    private Context mContext;
    private final ImageManager mImageManager;

    public CouponsUnAvailableAdapter(Context context, List<CouponsListBean.DataBean> data) {
        super(data);
        this.mContext = context;
        mImageManager = new ImageManager(mContext);
        addItemType(2, R.layout.item_coupons_unavailable);
        addItemType(1, R.layout.vh_unavailable_coupon);

    }

    @Override
    protected void convert(BaseViewHolder helper, CouponsListBean.DataBean item) {
        // There is no catch around this switch: the older-layout method catches its own
        // exceptions, while the newer one catches only date-parse failures.
        switch (item.getItemType()) {
            case 1:
                initNewViewHolder(helper, item);
                break;
            case 2:
                initOldViewHolder(helper, item);
                break;
        }
    }

    private void initNewViewHolder(BaseViewHolder helper, CouponsListBean.DataBean bean) {
        String PName = bean.getPName();
        String pxnpdate = bean.getPxnpdate();
        String cardName = bean.getCardName();
        String imageSmall = bean.getImageSmall();

        try {
            // Parses pxnpdate with the default locale's date format. Text in any other format
            // throws ParseException, which is printed and leaves iv_post as the layout or the
            // previous row set it.
            Date date = SimpleDateFormat.getDateInstance().parse(pxnpdate);
            Date now = new Date();
            // The parsed date has no time part, so a date equal to today counts as past as soon as
            // the day has begun.
            if (date.before(now)){
                //过期
                helper.getView(R.id.iv_post).setVisibility(View.VISIBLE);
            }else {
                helper.getView(R.id.iv_post).setVisibility(View.GONE);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        setText(helper, PName, R.id.tv_coupon_type);
        setText(helper, cardName, R.id.tv_coupon_code);
        // The prefix makes this text non-empty, so it is always written.
        setText(helper, "有效期：" + pxnpdate, R.id.tv_coupon_validity);

        if (!TextUtils.isEmpty(imageSmall)) {
            Glide.with(mContext).load(imageSmall).asBitmap().placeholder(0).into((ImageView) helper.getView(R.id.iv_rescue));
        }

    }

    private void initOldViewHolder(BaseViewHolder helper, CouponsListBean.DataBean bean) {

        try {
            String PName = bean.getPName();
            String pxnpdate = bean.getPxnpdate();
            String serviceItems = bean.getServiceItems();
            String imageSmall = bean.getImageSmall();
            String IsWriteOff = bean.getIsWriteOff();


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

            // IsWriteOff "0" sets the expired stamp and "1" the used stamp. Any other non-empty
            // value maps to an empty string that neither case matches, so iv_state keeps its
            // current image, and an empty flag skips this block entirely.
            if (!TextUtils.isEmpty(IsWriteOff)) {
                String str = "0";
                switch (IsWriteOff) {
                    case "0":
                        str = "0";//过期
                        break;
                    case "1":
                        str = "1";//使用
                        break;
                    default:
                        str = "";
                        break;
                }
                switch (str) {
                    case "0":
                        helper.setImageResource(R.id.iv_state, R.drawable.coupon_expired);
                        break;
                    case "1":
                        helper.setImageResource(R.id.iv_state, R.drawable.coupon_used);
                        break;
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Skips empty content, so the view keeps its current text.
     */
    private void setText(BaseViewHolder helper, String content, int textView) {
        if (!TextUtils.isEmpty(content)) {
            helper.setText(textView, content);
        }
    }

}
