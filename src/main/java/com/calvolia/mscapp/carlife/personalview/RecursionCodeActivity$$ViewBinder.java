/*
 * Binds twelve of the activity's view fields to views found in the given source by resource id,
 * and clears them again in unbind. Each lookup uses findRequiredView, so a layout that lacks any
 * of these ids fails during bind instead of leaving a null field. castView then converts the view
 * to the field's declared type. The back icon and the copy label also get a debounced click
 * listener that forwards to the target's viewClick, which chooses the action by view id.
 */
package com.calvolia.mscapp.carlife.personalview;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvolia.mscapp.carlife.R;

public class RecursionCodeActivity$$ViewBinder<T extends RecursionCodeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string passed with each lookup names the field, and the method where one
   * applies, so a failure for a missing or mistyped view can say which binding caused it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.personal_ceter_back_iv, "field 'personalCeterBackIv' and method 'viewClick'");
    target.personalCeterBackIv = finder.castView(view, R.id.personal_ceter_back_iv, "field 'personalCeterBackIv'");
    // The listener captures the final target, so both click handlers call into the same activity
    // instance; DebouncingOnClickListener drops a click that arrives too soon after one it has
    // just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.viewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.iv_money, "field 'ivMoney'");
    target.ivMoney = finder.castView(view, R.id.iv_money, "field 'ivMoney'");
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
    target.tvHint = finder.castView(view, R.id.tv_hint, "field 'tvHint'");
    view = finder.findRequiredView(source, R.id.et_1, "field 'et1'");
    target.et1 = finder.castView(view, R.id.et_1, "field 'et1'");
    view = finder.findRequiredView(source, R.id.et_2, "field 'et2'");
    target.et2 = finder.castView(view, R.id.et_2, "field 'et2'");
    view = finder.findRequiredView(source, R.id.et_3, "field 'et3'");
    target.et3 = finder.castView(view, R.id.et_3, "field 'et3'");
    view = finder.findRequiredView(source, R.id.et_4, "field 'et4'");
    target.et4 = finder.castView(view, R.id.et_4, "field 'et4'");
    view = finder.findRequiredView(source, R.id.ll_command_key, "field 'llCommandKey'");
    target.llCommandKey = finder.castView(view, R.id.ll_command_key, "field 'llCommandKey'");
    view = finder.findRequiredView(source, R.id.tv_my_code, "field 'tvMyCode'");
    target.tvMyCode = finder.castView(view, R.id.tv_my_code, "field 'tvMyCode'");
    // The local view is reused for every lookup, so the click listener has to be attached here,
    // before the next lookup overwrites view.
    view = finder.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'viewClick'");
    target.tvCopy = finder.castView(view, R.id.tv_copy, "field 'tvCopy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.viewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_code, "field 'llMyCode'");
    target.llMyCode = finder.castView(view, R.id.ll_my_code, "field 'llMyCode'");
  }

  /**
   * Nulls the same twelve fields that bind assigned, so the activity no longer holds those views
   * after teardown; the click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.personalCeterBackIv = null;
    target.title = null;
    target.ivMoney = null;
    target.tvHint = null;
    target.et1 = null;
    target.et2 = null;
    target.et3 = null;
    target.et4 = null;
    target.llCommandKey = null;
    target.tvMyCode = null;
    target.tvCopy = null;
    target.llMyCode = null;
  }
}
