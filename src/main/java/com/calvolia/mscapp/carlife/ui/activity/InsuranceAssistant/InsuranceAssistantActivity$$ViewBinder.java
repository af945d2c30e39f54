/*
 * Attaches the insurance assistant screen's views and click handling to an already-inflated
 * activity. bind looks up each required view by id through the ButterKnife Finder, casts it, and
 * stores it in the matching field of the target. For the clickable views it also installs a
 * listener that forwards to target.onViewClicked, where one switch on the view id picks the
 * action. unbind clears every field that bind set, so bind must run after the layout exists and
 * unbind must run before the views are released.
 */
package com.calvolia.mscapp.carlife.ui.activity.InsuranceAssistant;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvolia.mscapp.carlife.R;

/**
 * The type parameter is bounded by the activity, so the same binder also serves subclasses that
 * inherit these fields.
 */
public class InsuranceAssistantActivity$$ViewBinder<T extends InsuranceAssistantActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each listener uses the id of the view it receives,
        // not this variable.
        View view;
        // findRequiredView throws when the id is missing from the source. The description string
        // names the field and method, so the error message points at the declaration to fix.
        view = (View) finder.findRequiredView(source, R.id.personal_ceter_back_iv, "field 'personalCeterBackIv' and method 'onViewClicked'");
        target.personalCeterBackIv = (ImageView) finder.castView(view, R.id.personal_ceter_back_iv, "field 'personalCeterBackIv'");
        // The debouncing listener ignores a second click that arrives while an earlier debounced
        // click is still pending. This keeps a double tap from starting two screens or two
        // requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // Title and the iv_money image get a field but no listener, because onViewClicked's click
        // list does not include them.
        view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
        view = (View) finder.findRequiredView(source, R.id.iv_money, "field 'ivMoney'");
        target.ivMoney = (ImageView) finder.castView(view, R.id.iv_money, "field 'ivMoney'");
        view = (View) finder.findRequiredView(source, R.id.iv_report, "field 'ivReport' and method 'onViewClicked'");
        target.ivReport = (ImageView) finder.castView(view, R.id.iv_report, "field 'ivReport'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_compensate, "field 'ivCompensate' and method 'onViewClicked'");
        target.ivCompensate = (ImageView) finder.castView(view, R.id.iv_compensate, "field 'ivCompensate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_my_claims, "field 'ivMyClaims' and method 'onViewClicked'");
        target.ivMyClaims = (ImageView) finder.castView(view, R.id.iv_my_claims, "field 'ivMyClaims'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // This view is cast to LinearLayout even though its field prefix says image. The cast type
        // must match the view type in the layout, or castView fails during binding.
        view = (View) finder.findRequiredView(source, R.id.iv_premiums_rise_measurement, "field 'ivPremiumsRiseMeasurement' and method 'onViewClicked'");
        target.ivPremiumsRiseMeasurement = (LinearLayout) finder.castView(view, R.id.iv_premiums_rise_measurement, "field 'ivPremiumsRiseMeasurement'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // The resource id here keeps its mixed-case spelling. It must match both the layout and
        // the activity's @Bind and @OnClick annotations exactly.
        view = (View) finder.findRequiredView(source, R.id.iv_Insurance_policy, "field 'ivInsurancePolicy' and method 'onViewClicked'");
        target.ivInsurancePolicy = (ImageView) finder.castView(view, R.id.iv_Insurance_policy, "field 'ivInsurancePolicy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_phone_report, "field 'ivPhoneReport' and method 'onViewClicked'");
        target.ivPhoneReport = (ImageView) finder.castView(view, R.id.iv_phone_report, "field 'ivPhoneReport'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_rescue, "field 'ivRescue' and method 'onViewClicked'");
        target.ivRescue = (ImageView) finder.castView(view, R.id.iv_rescue, "field 'ivRescue'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_correcting, "field 'ivCorrecting' and method 'onViewClicked'");
        target.ivCorrecting = (ImageView) finder.castView(view, R.id.iv_correcting, "field 'ivCorrecting'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_account_management, "field 'ivAccountManagement' and method 'onViewClicked'");
        target.ivAccountManagement = (ImageView) finder.castView(view, R.id.iv_account_management, "field 'ivAccountManagement'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_mandate, "field 'ivMandate' and method 'onViewClicked'");
        target.ivMandate = (ImageView) finder.castView(view, R.id.iv_mandate, "field 'ivMandate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_statement_claim, "field 'ivStatementClaim' and method 'onViewClicked'");
        target.ivStatementClaim = (ImageView) finder.castView(view, R.id.iv_statement_claim, "field 'ivStatementClaim'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // Both text views are display-only and are filled in by the activity's onCreate, so no
        // listener is attached.
        view = (View) finder.findRequiredView(source, R.id.tv_report_phone, "field 'tvReportPhone'");
        target.tvReportPhone = (TextView) finder.castView(view, R.id.tv_report_phone, "field 'tvReportPhone'");
        view = (View) finder.findRequiredView(source, R.id.tv_position, "field 'tvPosition'");
        target.tvPosition = (TextView) finder.castView(view, R.id.tv_position, "field 'tvPosition'");
        // The field keeps its m prefix as declared in the activity. The binder writes the field by
        // name, so renaming it on one side alone breaks compilation.
        view = (View) finder.findRequiredView(source, R.id.iv_insurance_service, "field 'mIvInsuranceService' and method 'onViewClicked'");
        target.mIvInsuranceService = (ImageView) finder.castView(view, R.id.iv_insurance_service, "field 'mIvInsuranceService'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_shanpei, "field 'ivShanpei' and method 'onViewClicked'");
        target.ivShanpei = (ImageView) finder.castView(view, R.id.iv_shanpei, "field 'ivShanpei'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    /**
     * Only the target's references are dropped here. The listeners set in bind stay on the views
     * themselves.
     */
    @Override
    public void unbind(T target) {
        // The order matches bind. A field added to bind needs a matching null here, or the
        // activity keeps holding that view after unbinding.
        target.personalCeterBackIv = null;
        target.title = null;
        target.ivMoney = null;
        target.ivReport = null;
        target.ivCompensate = null;
        target.ivMyClaims = null;
        target.ivPremiumsRiseMeasurement = null;
        target.ivInsurancePolicy = null;
        target.ivPhoneReport = null;
        target.ivRescue = null;
        target.ivCorrecting = null;
        target.ivAccountManagement = null;
        target.ivMandate = null;
        target.ivStatementClaim = null;
        target.tvReportPhone = null;
        target.tvPosition = null;
        target.mIvInsuranceService = null;
        target.ivShanpei = null;
    }
}
