/*
 * Binds one vehicle's insurance summary into a list row: the plate, a status label and expiry
 * warning worked out from the compulsory policy, an optional renewal banner with prices, and one
 * inflated sub-row per policy. bindData first runs isGuarantee, which fills days, url, busin and
 * the banner from the policy list. It then runs initContent to rebuild the sub-rows and
 * bindListener to attach clicks that read busin, url and insuranceBean. Clicks leave the row only
 * as EventBus posts. Closing the banner clears a flag on BaseApplication that later binds check
 * before showing it again.
 */
package com.calvolia.mscapp.carlife.newpackage.viewholder;

import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.newpackage.bean.supplement.InsuranceBean;
import com.calvolia.mscapp.carlife.newpackage.utils.eventbus.ItemOnClickEventTmp;
import com.calvolia.mscapp.carlife.newpackage.utils.eventbus.SubItemClickEvent;
import com.calvolia.mscapp.carlife.newpackage.utils.eventbus.SupplementInsuranceEvent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class MyInsuranceViewHolder extends BaseViewHolder<InsuranceBean> {
    private TextView tvCarOrderNum;
    private TextView tvGuaranteeType;
    private TextView tvDeadLine;
    private InsuranceBean insuranceBean;
    private TextView tvRenew;
    /**
     * Taken once when the holder is built, so every later bind measures remaining days from that
     * moment rather than from the time of binding.
     */
    private Date today = new Date();
    /**
     * Whole days left on the compulsory policy, written by isGuarantee and read by bindData; -1 is
     * shown as the pending status.
     */
    private long days;
    /**
     * Parses policy end dates; a string in any other pattern throws ParseException, which the
     * per-policy catch in isGuarantee absorbs.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");
    private BaseApplication application;
    private RelativeLayout rlBanner;
    private LinearLayout llContent;
    private LinearLayout llInsurance;
    private TextView tvName;
    private TextView tvOrderNum;
    private TextView tvDate;
    private TextView tvSupplement;
    /**
     * url and busin are set together by isGuarantee when the renewal banner is shown; the renew
     * click sends url only while busin is true.
     */
    private String url;
    private boolean busin = false;
    private ImageView ivClose;
    private TextView tvPrice;
    private TextView tvPriceTax;

    /**
     * Builds the holder for a parent; viewType is not used.
     */
    public static BaseViewHolder.ViewHolderCreator HOLDER_CREATOR = new ViewHolderCreator() {
        @Override
        public BaseViewHolder createByViewGroupAndType(ViewGroup root,
                                                            int viewType) {
            return new MyInsuranceViewHolder(root);
        }
    };

    private MyInsuranceViewHolder(ViewGroup root) {
        super(root.getContext(), root, R.layout.vh_insurance_car_info);
    }

    @Override
    protected void initView() {
        tvCarOrderNum = (TextView) itemView.findViewById(R.id.tv_car_order_num);
        tvPrice = itemView.findViewById(R.id.tv_price);
        tvPriceTax = itemView.findViewById(R.id.tv_price_tax);
        ivClose = itemView.findViewById(R.id.iv_close);
        // Draws a line through the market price text that isGuarantee fills in.
        tvPriceTax.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
        tvGuaranteeType = (TextView) itemView
                .findViewById(R.id.tv_guarantee_type);
        tvDeadLine = (TextView) itemView.findViewById(R.id.tv_dead_line);
        tvSupplement = (TextView) itemView.findViewById(R.id.tv_supplement);
        tvRenew = (TextView) itemView.findViewById(R.id.tv_renew_insurance);
        llContent = (LinearLayout) itemView.findViewById(R.id.ll_content);
        rlBanner = (RelativeLayout) itemView.findViewById(R.id.rl_banner);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The cast needs the context to be an Activity; if it fails, the exception is
                    // caught and the banner is still hidden below, but the app-wide flag is left
                    // set.
                    application = (BaseApplication) ((Activity)getContext()).getApplication();
                    // Clearing this flag makes isGuarantee hide the banner on every later bind,
                    // not just on this row.
                    application.setInsuranceRemind(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                rlBanner.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void bindData(InsuranceBean bean, int position) {
        try {
            this.insuranceBean = bean;
            tvCarOrderNum.setText("被保车辆：" + bean.getLicenseNo());
            // Must run before the days checks below, because it resets and recomputes days for
            // this bean and sets the renew button text.
            boolean isGuarantee = isGuarantee();
            if (isGuarantee) {
                tvRenew.setVisibility(View.GONE);
            } else {
                tvRenew.setVisibility(View.VISIBLE);
            }
            // Integer.MAX_VALUE is the start value isGuarantee leaves when no compulsory policy
            // was read, so that case is shown as not yet in force.
            if (days == 2147483647){
                days = -1;
            }
            // Example: an end date 45.7 days away gives 45 after integer division, so the label
            // shows 45 days; 120 days hides the label; 0 still counts as in force and shows 0
            // days.
            if (days >= 0) {
                //判断保险是否即将到期
                if (days < 90){
                    tvDeadLine.setVisibility(View.VISIBLE);
                    tvDeadLine.setText(days + "天后保单到期");
                }else {
                    tvDeadLine.setVisibility(View.GONE);
                }
                tvGuaranteeType.setText("保障中");
            } else {
                tvGuaranteeType.setText("待起保");
                tvDeadLine.setVisibility(View.GONE);
            }

            // These run after the status so the sub-rows and listeners use the bean set above; an
            // exception anywhere earlier skips them.
            initContent();

            bindListener();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Listeners are reattached on each bind and read the fields at click time, so they follow
     * whichever bean was bound last.
     */
    private void bindListener() {
        //续保/投保
        tvRenew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (busin) {
                    EventBus.getDefault().post(new SupplementInsuranceEvent((url)));
                } else {
                    EventBus.getDefault().post(new SupplementInsuranceEvent());
                }

            }
        });
        //车辆信息补登
        tvSupplement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ItemOnClickEventTmp<>(insuranceBean));
            }
        });
    }

    /**
     * 计算交强险剩余天数，并设置续保提示
     * @return 其他险种剩余至少90天且未显示续保提示
     */
    private boolean isGuarantee() {
        boolean isRemind = false;
        // Reset on each bind so a recycled holder does not keep the previous vehicle's count.
        days = Integer.MAX_VALUE;
        tvRenew.setText("立即投保");
        // First pass: compulsory entries set days, and other kinds only set isRemind.
        for (InsuranceBean.InsuranceInfo bean : insuranceBean.getInsuranceInfo()) {
            try {
                // A policy that cannot be read here, e.g. with a null risk name or end date, is
                // skipped alone and the bind goes on.
                if (bean.getRiskcName().equals("交强险")) {
                    if (today.before(formatter.parse(bean.getEndDate()))) {
                        long timeSubs = formatter.parse(bean.getEndDate())
                                .getTime()
                                - today.getTime();
                        // With several compulsory entries the smallest count wins. Once an expired
                        // entry sets -1, no later positive count replaces it, because -1 is never
                        // greater.
                        if (days > timeSubs / (1000 * 60 * 60 * 24))
                            days = timeSubs / (1000 * 60 * 60 * 24);
                    } else {
                        days = -1;
                    }
                } else{
                    if (!TextUtils.isEmpty(bean.getEndDate())) {
                        if (today.before(formatter.parse(bean.getEndDate()))){
                            long timeSubs = formatter.parse(bean.getEndDate())
                                    .getTime()
                                    - today.getTime();
                            // Example: another policy 95 days from its end sets isRemind, which
                            // makes bindData hide the renew button; at 89 days it stays false.
                            if (timeSubs/(1000*60*60*24) >= 90) {
                                isRemind = true;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Second pass: the first entry flagged for renewal, while the app-wide flag is on, fills
        // and shows the banner and stops the loop. Each entry before it that does not qualify
        // hides the banner and clears busin.
        for (InsuranceBean.InsuranceInfo bean : insuranceBean.getInsuranceInfo()) {
            try {
                application = (BaseApplication) ((Activity) getContext()).getApplication();
                if (!TextUtils.isEmpty(bean.getIsRenewRemind()) && bean.getIsRenewRemind().equals("1") && application.isInsuranceRemind()) {
                    rlBanner.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(bean.getDirectsellingPrice())){
                        // A ¥ prefix is added only when the server value lacks one, so '300' and
                        // '¥300' both show as '¥300'.
                        if (bean.getDirectsellingPrice().startsWith("¥")){
                            tvPrice.setText(bean.getDirectsellingPrice());
                        }else {
                            tvPrice.setText("¥" + bean.getDirectsellingPrice());
                        }
                    }
                    if (!TextUtils.isEmpty(bean.getMarketPrice())){
                        if (bean.getMarketPrice().startsWith("¥")){
                            tvPriceTax.setText(bean.getMarketPrice());
                        }else {
                            tvPriceTax.setText("¥" + bean.getMarketPrice());
                        }
                    }
                    // Type 2 keeps the buy label set at the top of this method, type 1 switches to
                    // the renew label, and any other value leaves the label as it was.
                    if (!TextUtils.isEmpty(bean.getUsePolicyType()) && bean.getUsePolicyType().equals("2")) {
                        tvRenew.setText("立即投保");
                    }
                    if (!TextUtils.isEmpty(bean.getUsePolicyType()) && bean.getUsePolicyType().equals("1")) {
                        tvRenew.setText("立即续保");
                    }

                    // A shown banner forces the result to false, so the renew button stays visible
                    // beside it.
                    isRemind = false;
                    this.url = bean.getInsuranceLink();
                    this.busin = true;
                    break;
                } else {
                    rlBanner.setVisibility(View.GONE);
                    busin = false;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return isRemind;
    }

    private void initContent() {
        // Removes the rows of the previous bind; without this a recycled holder would stack
        // policies from several vehicles.
        llContent.removeAllViews();
        for (int i = 0; i < insuranceBean.getInsuranceInfo().size(); i++) {
            try {
                InsuranceBean.InsuranceInfo bean = insuranceBean.getInsuranceInfo().get(i);
                View view = LayoutInflater.from(getContext()).inflate(R.layout.vh_insurance_info, llContent, false);
                // These fields are overwritten for each row; the click listener captures the row's
                // own bean, not these views.
                llInsurance = (LinearLayout) view.findViewById(R.id.ll_insurance);
                tvName = (TextView) view.findViewById(R.id.tv_name);
                tvOrderNum = (TextView) view.findViewById(R.id.tv_order_num);
                tvDate = (TextView) view.findViewById(R.id.tv_date);
                View vLine = view.findViewById(R.id.v_line);
                //最后一个空白线取消
                if (i == insuranceBean.getInsuranceInfo().size() - 1) {
                    vLine.setVisibility(View.GONE);
                }
                tvName.setText(bean.getRiskcName());
                tvOrderNum.setText("保单号:" + bean.getPolicyNo());
                // Both dates must be present to show a range. The first ten characters are kept,
                // so 'yyyy-MM-dd HH:mm:ss' becomes 'yyyy.MM.dd'; shorter strings are shown whole
                // with dashes turned to dots.
                if (!TextUtils.isEmpty(bean.getStartDate()) && !TextUtils.isEmpty(bean.getEndDate())) {
                   if (bean.getStartDate().length() < 10){
                       tvDate.setText("保障期限：" + bean.getStartDate().replaceAll("-","."));
                   }else {
                       tvDate.setText("保障期限：" + bean.getStartDate().substring(0,10).replaceAll("-","."));
                   }
                    if (bean.getEndDate().length() < 10){
                        tvDate.setText(tvDate.getText() + "-" + bean.getEndDate().replaceAll("-","."));
                    }else {
                        tvDate.setText(tvDate.getText() + "-" + bean.getEndDate().substring(0,10).replaceAll("-","."));
                    }
                }
                llInsurance.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new SubItemClickEvent<>(bean));
                    }
                });
                llContent.addView(view);
            } catch (Exception e) {
                // A failure in one row is logged and skips only that row.
                Log.e("initContent", "initContent: " + e.getMessage());
            }

        }
    }
}
