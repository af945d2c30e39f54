/*
 * Generated ButterKnife binder for ServiceEvaluationActivity. bind finds each of eight views by id
 * in source, casts it into the target field of the declared type, and hooks the back icon and
 * submit button to target.onViewClicked through debounced listeners. unbind nulls the same eight
 * fields so the activity stops referencing its views after teardown.
 */
package com.calvolia.mscapp.carlife.ui.activity.InsuranceAssistant;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.view.StarBar;

public class ServiceEvaluationActivity$$ViewBinder<T extends ServiceEvaluationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.personal_ceter_back_iv, "field 'personalCeterBackIv' and method 'onViewClicked'");
    target.personalCeterBackIv = finder.castView(view, R.id.personal_ceter_back_iv, "field 'personalCeterBackIv'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // Unlike the back icon and submit button, iv_money gets no listener here, so taps on it never
    // reach onViewClicked.
    view = finder.findRequiredView(source, R.id.iv_money, "field 'ivMoney'");
    target.ivMoney = finder.castView(view, R.id.iv_money, "field 'ivMoney'");
    // castView fails with the given description if the view is not of the field's type, so both
    // rating ids must be StarBar views and both text ids EditText views.
    view = finder.findRequiredView(source, R.id.starBar_claims_service_evaluation, "field 'starBarClaimsServiceEvaluation'");
    target.starBarClaimsServiceEvaluation = finder.castView(view, R.id.starBar_claims_service_evaluation, "field 'starBarClaimsServiceEvaluation'");
    view = finder.findRequiredView(source, R.id.et_claims_service_evaluation, "field 'etClaimsServiceEvaluation'");
    target.etClaimsServiceEvaluation = finder.castView(view, R.id.et_claims_service_evaluation, "field 'etClaimsServiceEvaluation'");
    view = finder.findRequiredView(source, R.id.starBar_garage, "field 'starBarGarage'");
    target.starBarGarage = finder.castView(view, R.id.starBar_garage, "field 'starBarGarage'");
    view = finder.findRequiredView(source, R.id.et_garage, "field 'etGarage'");
    target.etGarage = finder.castView(view, R.id.et_garage, "field 'etGarage'");
    // The submit button both fills its field and gets a click listener, matching the description
    // string that names the method.
    view = finder.findRequiredView(source, R.id.btn_submit_questions, "field 'btnSubmitQuestions' and method 'onViewClicked'");
    target.btnSubmitQuestions = finder.castView(view, R.id.btn_submit_questions, "field 'btnSubmitQuestions'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears every field that bind assigned; keep this list in step with bind.
   */
  @Override public void unbind(T target) {
    target.personalCeterBackIv = null;
    target.title = null;
    target.ivMoney = null;
    target.starBarClaimsServiceEvaluation = null;
    target.etClaimsServiceEvaluation = null;
    target.starBarGarage = null;
    target.etGarage = null;
    target.btnSubmitQuestions = null;
  }
}
