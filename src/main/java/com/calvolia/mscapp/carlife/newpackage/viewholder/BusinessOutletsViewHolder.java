/*
 * Binds one service outlet into a list row: its name, image, opening hours, address with distance,
 * and chips for the business it handles. The chips come from a comma-separated list of the codes
 * "1" to "5". With three codes or fewer, every chip is packed into the first row. With more than
 * three, the consult and reprint chips go into a second row that the arrow button shows or hides.
 * initView caches the views and wires clicks, and bindData must run before a click so that bean is
 * set. Tapping the row opens a navigation screen, and the phone button asks before opening the
 * dialer.
 */
package com.calvolia.mscapp.carlife.newpackage.viewholder;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.newpackage.bean.OutletsBean;
import com.calvolia.mscapp.carlife.newpackage.bean.VHBean;
import com.calvolia.mscapp.carlife.newpackage.listener.DialogListener;
import com.calvolia.mscapp.carlife.newpackage.utils.Distance;
import com.calvolia.mscapp.carlife.newpackage.utils.SpannableStringBuilderUtil;

import java.util.Arrays;
import java.util.List;

public class BusinessOutletsViewHolder extends BaseViewHolder<VHBean<OutletsBean>>
    implements View.OnClickListener{

    /**
     * Factory used by the adapter; it ignores viewType and always builds this holder.
     */
    public static ViewHolderCreator HOLDER_CREATOR = new ViewHolderCreator(){
        @Override public BaseViewHolder createByViewGroupAndType(ViewGroup parent, int viewType) {
            return new BusinessOutletsViewHolder(parent);
        }
    };

    private TextView tvYywdName;//网点名字
    private TextView tvBaoxianToubao;//保险投保
    private TextView tvBaoxianGaipi;//保险改批
    private TextView tvBaoxianZixun;//保险咨询、保险补打
    private TextView tvBaoxianBuda;
    private TextView tvBaoxianGuoHu;//保险过户
    private TextView tvShijianAm;//上午时间
    private TextView tvShijianPm;//下午时间
    private TextView tvDizhi;//地址
    private FrameLayout flPhone;//拨打电话
    /**
     * Second chip row holding the consult and reprint chips; setArrowOrientation toggles its
     * visibility.
     */
    private LinearLayout llZixunBuda;//保险咨询、保险补打布局，用于跟随FFJiantou
    private ImageView ivJianTou;
    private FrameLayout ffJiantou;//盛放箭头和背景的布局
    private ImageView ivTubiao;//网点图标
    private LinearLayout mItemView;//ItemViewLinearlayout
    private String[] scopebusiness = new String[]{"保险投保", "保险批改","保险过户","保险咨询","保险补打"};


    private VHBean<OutletsBean> bean;
    /**
     * Expansion state of the second row; bindData resets it to collapsed so a recycled row does
     * not keep another item's state.
     */
    private boolean isUp;

    public BusinessOutletsViewHolder(ViewGroup viewGroup) {
        super(viewGroup.getContext(), viewGroup, R.layout.load_list_view_item);
    }

    @Override
    protected void initView() {
        // Runs once per holder; bindListener at the end registers this class as the click handler
        // for the row, the phone button and the arrow.
        ivTubiao = (ImageView) itemView.findViewById(R.id.iv_tubiao);
        tvYywdName = (TextView) itemView.findViewById(R.id.tv_yywd_name);
        tvBaoxianToubao = (TextView) itemView.findViewById(R.id.tv_baoxian_toubao);
        tvBaoxianGaipi = (TextView) itemView.findViewById(R.id.tv_baoxian_gaipi);
        tvBaoxianZixun = (TextView) itemView.findViewById(R.id.tv_baoxian_zixun);
        tvBaoxianBuda = (TextView) itemView.findViewById(R.id.tv_baoxian_buda);
        tvBaoxianGuoHu = (TextView) itemView.findViewById(R.id.tv_baoxian_guohu);
        tvShijianAm = (TextView) itemView.findViewById(R.id.tv_shijian_am);
        tvShijianPm = (TextView) itemView.findViewById(R.id.tv_shijian_pm);
        tvDizhi = (TextView) itemView.findViewById(R.id.tv_dizhi);
        flPhone = (FrameLayout) itemView.findViewById(R.id.fl_phone);
        llZixunBuda = (LinearLayout) itemView.findViewById(R.id.ll_zixun_buda);
        ivJianTou = (ImageView) itemView.findViewById(R.id.iv_jiantou);
        ffJiantou = (FrameLayout) itemView.findViewById(R.id.ff_jiantou);
        mItemView = (LinearLayout) itemView.findViewById(R.id.item_view);
        bindListener();

    }

    @Override
    public void bindData(VHBean<OutletsBean> outletsBean, int position) {
        // Any exception inside, such as a null field in the bean, is caught and printed, and the
        // remaining views keep whatever the last bind left.
        try {
            // Restore every chip's default background and label first, because setTag may relabel
            // the first three chips for an earlier item, and its text checks rely on the defaults.
            tvBaoxianToubao.setBackground(getContext().getResources().getDrawable(R.drawable.load_list_view_shape));
            tvBaoxianGaipi.setBackground(getContext().getResources().getDrawable(R.drawable.load_list_view_shape_other));
            tvBaoxianGuoHu.setBackground(getContext().getResources().getDrawable(R.drawable.load_list_view_shape_other2));
            tvBaoxianZixun.setBackground(getContext().getResources().getDrawable(R.drawable.load_list_view_shape));
            tvBaoxianBuda.setBackground(getContext().getResources().getDrawable(R.drawable.load_list_view_shape_other));
            tvBaoxianToubao.setText("保险投保");
            tvBaoxianGaipi.setText("保险批改");
            tvBaoxianGuoHu.setText("保险过户");
            tvBaoxianZixun.setText("保险咨询");
            tvBaoxianBuda.setText("保险补打");
            bean = outletsBean;
            isUp = false;
            ivJianTou.setImageResource(R.drawable.xiala2);
            llZixunBuda.setVisibility(View.GONE);
            // A field without commas, even an empty one, splits to one element, so the arrow stays
            // hidden.
            String[] sco = outletsBean.getContent().getScopebusiness().split(",");
            // The split length is the same size setTag tests, so the arrow appears exactly when
            // consult and reprint are moved to the second row.
            if (sco.length <= 3) {
                ffJiantou.setVisibility(View.GONE);
            } else {
                ffJiantou.setVisibility(View.VISIBLE);
            }
            setTag(sco);
            setPicture(outletsBean.getContent().getPhotopath(), ivTubiao, R.drawable.yangguang);
            tvYywdName.setText(outletsBean.getContent().getLatticepointname());
            // An empty all-day value shows separate morning and afternoon lines; otherwise one
            // all-day line is shown and the afternoon view is hidden. Both branches set the
            // visibility again for recycled rows.
            if (TextUtils.isEmpty(outletsBean.getContent().getBusinesstime())) {
                tvShijianPm.setVisibility(View.VISIBLE);
                tvShijianAm.setText("上午 " + outletsBean.getContent().getAmtime());
                tvShijianPm.setText("下午 " + outletsBean.getContent().getPmtime());
            } else {
                tvShijianAm.setText("全天 " + outletsBean.getContent().getBusinesstime());
                tvShijianPm.setVisibility(View.GONE);
            }
            String detailaddress = outletsBean.getContent().getDetailaddress();
            String coordinate = outletsBean.getContent().getCoordinate();
            // Distance text is computed from the coordinate string; the same call is repeated when
            // navigating.
            final String juli = Distance.conversionUnit(coordinate);
            String gongliStr = "    距您" + juli;
            String allStr = detailaddress + gongliStr;

            // The helper receives the whole address-plus-distance text together with the separator
            // prefix that begins the distance part.
            SpannableStringBuilder spannable = SpannableStringBuilderUtil.getSpannable(allStr,"    距您");
            tvDizhi.setText(spannable);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Codes "1", "2" and "3" map directly to the first three chips. With three codes or fewer, "4"
     * (consult) and "5" (reprint) take the first chip whose own code is absent, and the label
     * checks stop both from landing on the same chip. Example ["4","5"]: the first chip becomes
     * consult, then reprint sees that label and takes the second chip, and the second row stays
     * empty. Example ["2","4"]: the first chip becomes consult, and the second chip keeps its own
     * label.
     */
    private void setTag(String[] sco) {
        if (sco == null) {
            return;
        }
        List<String> strings = Arrays.asList(sco);
        if (strings.contains("1")) {
            tvBaoxianToubao.setVisibility(View.VISIBLE);
        } else {
            tvBaoxianToubao.setVisibility(View.GONE);
        }
        if (strings.contains("2")) {
            tvBaoxianGaipi.setVisibility(View.VISIBLE);
        } else {
            tvBaoxianGaipi.setVisibility(View.GONE);
        }
        if (strings.contains("3")) {
            tvBaoxianGuoHu.setVisibility(View.VISIBLE);
        } else {
            tvBaoxianGuoHu.setVisibility(View.GONE);
        }
        // A chip is only relabeled when its own code is missing, which is why each branch first
        // tests that the code is absent.
        if (strings.contains("4") && strings.size() <= 3) {
            if (!strings.contains("1") && !"保险补打".equals(tvBaoxianToubao.getText())) {
                tvBaoxianToubao.setText("保险咨询");
                tvBaoxianToubao.setBackground(getContext().getResources().getDrawable(R.drawable.load_list_view_shape));
                tvBaoxianToubao.setVisibility(View.VISIBLE);
            } else if (!strings.contains("2") && !"保险补打".equals(tvBaoxianGaipi.getText())) {
                tvBaoxianGaipi.setText("保险咨询");
                tvBaoxianGaipi.setBackground(getContext().getResources().getDrawable(R.drawable.load_list_view_shape));
                tvBaoxianGaipi.setVisibility(View.VISIBLE);
            } else if (!strings.contains("3") && !"保险补打".equals(tvBaoxianGuoHu.getText())) {
                tvBaoxianGuoHu.setText("保险咨询");
                tvBaoxianGuoHu.setBackground(getContext().getResources().getDrawable(R.drawable.load_list_view_shape));
                tvBaoxianGuoHu.setVisibility(View.VISIBLE);
            }

            tvBaoxianZixun.setVisibility(View.GONE);
        } else if (strings.contains("4") && strings.size() > 3) {
            tvBaoxianZixun.setVisibility(View.VISIBLE);
        } else {
            tvBaoxianZixun.setVisibility(View.GONE);
        }
        // Runs after the consult block, so reprint skips any chip that block has just relabeled.
        if (strings.contains("5") && strings.size() <= 3) {
            if (!strings.contains("1") && !"保险咨询".equals(tvBaoxianToubao.getText())) {
                tvBaoxianToubao.setText("保险补打");
                tvBaoxianToubao.setBackground(getContext().getResources().getDrawable(R.drawable.load_list_view_shape_other));
                tvBaoxianToubao.setVisibility(View.VISIBLE);
            } else if (!strings.contains("2") && !"保险咨询".equals(tvBaoxianGaipi.getText())) {
                tvBaoxianGaipi.setText("保险补打");
                tvBaoxianGaipi.setBackground(getContext().getResources().getDrawable(R.drawable.load_list_view_shape_other));
                tvBaoxianGaipi.setVisibility(View.VISIBLE);
            } else if (!strings.contains("3") && !"保险咨询".equals(tvBaoxianGuoHu.getText())) {
                tvBaoxianGuoHu.setText("保险补打");
                tvBaoxianGuoHu.setBackground(getContext().getResources().getDrawable(R.drawable.load_list_view_shape_other));
                tvBaoxianGuoHu.setVisibility(View.VISIBLE);
            }

            tvBaoxianBuda.setVisibility(View.GONE);
        } else if (strings.contains("5") && strings.size() > 3) {
            tvBaoxianBuda.setVisibility(View.VISIBLE);
        } else {
            tvBaoxianBuda.setVisibility(View.GONE);
        }
        // Four codes including both "4" and "5" means exactly one of "1" to "3" is missing.
        // Example ["1","2","4","5"]: the third chip becomes consult and the consult chip in the
        // second row is hidden, leaving only reprint there.
        if (strings.contains("4") && strings.contains("5") && strings.size() == 4) {
            if (!strings.contains("1")) {
                tvBaoxianToubao.setVisibility(View.VISIBLE);
                tvBaoxianToubao.setBackground(getContext().getResources().getDrawable(R.drawable.load_list_view_shape));
                tvBaoxianToubao.setText("保险咨询");
            }
            if (!strings.contains("2")) {
                tvBaoxianGaipi.setVisibility(View.VISIBLE);
                tvBaoxianGaipi.setBackground(getContext().getResources().getDrawable(R.drawable.load_list_view_shape));
                tvBaoxianGaipi.setText("保险咨询");
            }
            if (!strings.contains("3")) {
                tvBaoxianGuoHu.setVisibility(View.VISIBLE);
                tvBaoxianGuoHu.setBackground(getContext().getResources().getDrawable(R.drawable.load_list_view_shape));
                tvBaoxianGuoHu.setText("保险咨询");
            }
            tvBaoxianZixun.setVisibility(View.GONE);
        }
    }

    private void bindListener() {
        mItemView.setOnClickListener(this);
        flPhone.setOnClickListener(this);
        ffJiantou.setOnClickListener(this);
    }
    
    /**
     * 根据图片加载并设置为空时的默认值
     * path图片地址
     * view 图片载体
     * piaceholder 默认值
     * */
    private void setPicture(String path , ImageView view,int piaceholder) {
        if (view==null) {
         return;   
        }
        // Loads the image path with the placeholder shown while it loads.
        Glide.with(getContext()).load(path).placeholder(piaceholder).into(view);
        // When the path is empty, a second request replaces the first with the fixed default
        // drawable.
        if(TextUtils.isEmpty(path)){
            Glide.with(getContext()).load(R.drawable.yangguang).into(view);
        }
   
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id, since one listener serves all three views registered in
        // bindListener.
        switch (v.getId()) {
        case R.id.item_view:
            startNavigationActivity();
            break;
        case R.id.ff_jiantou:
            setArrowOrientation();
            break;
        case R.id.fl_phone:
            callPhone();
            break;

        default:
            break;
        }
    }

    private void setArrowOrientation() {
        if (isUp) {
            ivJianTou.setImageResource(R.drawable.xiala2);
            llZixunBuda.setVisibility(View.GONE);
            isUp = false;
        } else {
            ivJianTou.setImageResource(R.drawable.shangla);
            llZixunBuda.setVisibility(View.VISIBLE);
            isUp = true;
        }
    }

    private void startNavigationActivity() {
        try {
            // The target activity class comes from the bound bean. If no item is bound yet, the
            // null bean throws and the catch only prints it.
            Intent intent = new Intent(getContext(), bean.getTarget());
            intent.putExtra("detailaddress", bean.getContent().getDetailaddress());
            intent.putExtra("latticepointname", bean.getContent().getLatticepointname());
            intent.putExtra("longitude", bean.getContent().getLongitude());
            intent.putExtra("latitude", bean.getContent().getLatitude());
            // Distance is recomputed from the coordinate instead of reading the address view, so
            // the extra holds the plain distance text.
            String juli = Distance.conversionUnit(bean.getContent().getCoordinate());
            intent.putExtra("juli", juli);
            getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void callPhone() {
        try {
            // The cast assumes the holder's context is an Activity; otherwise it throws, and the
            // catch only prints it. The dialog shows the outlet's phone number with call and
            // cancel buttons.
            DialogUtils.showCommonDialog((Activity) getContext(), null, 0, bean.getContent().getLatticepointphone(), "呼叫", 0, "取消", 0,
                    new DialogListener() {
                        @Override
                        public void rightBtn() {
                            // ACTION_DIAL only opens the dialer with the number filled in, so the
                            // user still places the call.
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + bean.getContent().getLatticepointphone());
                            intent.setData(data);
                            getContext().startActivity(intent);
                        }

                        @Override
                        public void leftBtn() {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
