/*
 * Connects the views of MyHelpFeedbackActivity's layout to its fields and click handler for
 * ButterKnife. bind looks up nine required views in source through the finder and casts each into
 * the matching field of target. It gives four of them, the back icon and the three help rows, a
 * debouncing listener that forwards the clicked view to target.onClick. unbind sets the same nine
 * fields back to null.
 */
package com.calvolia.mscapp.carlife.personalview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvolia.mscapp.carlife.R;

public class MyHelpFeedbackActivity$$ViewBinder<T extends com.calvolia.mscapp.carlife.personalview.MyHelpFeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws rather than returning null when the id is absent from source; the
    // quoted text names the field and method so the error says what could not be bound.
    view = finder.findRequiredView(source, R.id.personal_ceter_back_iv, "field 'personalCeterBackIv' and method 'onClick'");
    // castView converts the found View to the field's declared type, here ImageView, so a layout
    // that puts another widget type under this id fails at binding instead of later in the
    // activity.
    target.personalCeterBackIv = finder.castView(view, R.id.personal_ceter_back_iv, "field 'personalCeterBackIv'");
    // Every listener in bind passes the clicked view to the single onClick, which tells the rows
    // apart by view id, so a new clickable row also needs its id in that switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.iv_money, "field 'ivMoney'");
    target.ivMoney = finder.castView(view, R.id.iv_money, "field 'ivMoney'");
    view = finder.findRequiredView(source, R.id.myhelpfeedback_fuwu, "field 'myhelpfeedbackFuwu' and method 'onClick'");
    target.myhelpfeedbackFuwu = finder.castView(view, R.id.myhelpfeedback_fuwu, "field 'myhelpfeedbackFuwu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.myhelpfeedback_zaixian, "field 'myhelpfeedbackZaixian' and method 'onClick'");
    target.myhelpfeedbackZaixian = finder.castView(view, R.id.myhelpfeedback_zaixian, "field 'myhelpfeedbackZaixian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.myhelpfeedback_yijian, "field 'myhelpfeedbackYijian' and method 'onClick'");
    target.myhelpfeedbackYijian = finder.castView(view, R.id.myhelpfeedback_yijian, "field 'myhelpfeedbackYijian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_my_help_feedback, "field 'activityMyHelpFeedback'");
    target.activityMyHelpFeedback = finder.castView(view, R.id.activity_my_help_feedback, "field 'activityMyHelpFeedback'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.rl_auto_query, "field 'mRlAutoQuery'");
    target.mRlAutoQuery = finder.castView(view, R.id.rl_auto_query, "field 'mRlAutoQuery'");
  }

  @Override
  public void unbind(T target) {
    // Each field set in bind is cleared here; a field added to bind needs a matching null line so
    // the activity does not keep the old views.
    target.personalCeterBackIv = null;
    target.title = null;
    target.ivMoney = null;
    target.myhelpfeedbackFuwu = null;
    target.myhelpfeedbackZaixian = null;
    target.myhelpfeedbackYijian = null;
    target.activityMyHelpFeedback = null;
    target.recyclerView = null;
    target.mRlAutoQuery = null;
  }
}
