/*
 * Connects the feedback screen's views to its fields and its click handler. bind looks up each
 * view by id in the source and casts it into the matching target field. It also routes clicks on
 * the submit button and the back icon to target.onClick. unbind clears the same five fields, so
 * bind must have run before the target uses any of them.
 */
package com.calvolia.mscapp.carlife.personalview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvolia.mscapp.carlife.R;

public class PersonalFeedbackActivity$$ViewBinder<T extends com.calvolia.mscapp.carlife.personalview.PersonalFeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.feedback_recyclerView, "field 'mFeedbackRecyclerView'");
    target.mFeedbackRecyclerView = finder.castView(view, R.id.feedback_recyclerView, "field 'mFeedbackRecyclerView'");
    view = finder.findRequiredView(source, R.id.feedback_edittext, "field 'mFeedbackEdittext'");
    target.mFeedbackEdittext = finder.castView(view, R.id.feedback_edittext, "field 'mFeedbackEdittext'");
    view = finder.findRequiredView(source, R.id.feedback_et_num, "field 'mFeedbackEtNum'");
    target.mFeedbackEtNum = finder.castView(view, R.id.feedback_et_num, "field 'mFeedbackEtNum'");
    view = finder.findRequiredView(source, R.id.feedback_submit, "field 'mFeedbackSubmit' and method 'onClick'");
    target.mFeedbackSubmit = finder.castView(view, R.id.feedback_submit, "field 'mFeedbackSubmit'");
    // The submit view is stored in a field and also given a listener, while the back icon below
    // only gets a listener. DebouncingOnClickListener keeps a fast double tap from calling onClick
    // twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.personal_ceter_back_iv, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mFeedbackRecyclerView = null;
    target.mFeedbackEdittext = null;
    target.mFeedbackEtNum = null;
    target.mFeedbackSubmit = null;
  }
}
