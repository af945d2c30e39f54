/*
 * Connects the views of ResultsTheQueryActivity to its fields and click handlers, in the shape
 * ButterKnife's ViewBinder expects. bind looks up each layout id in source through finder and
 * casts the view into the matching field. It attaches debounced listeners that forward to onClick
 * or onViewClicked. unbind clears the field references that bind filled.
 */
package com.calvolia.mscapp.carlife.personalview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvolia.mscapp.carlife.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ResultsTheQueryActivity$$ViewBinder<T extends ResultsTheQueryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup. The description string in each findRequiredView call is
    // what ButterKnife puts in its error when the id is absent, so a layout missing any of these
    // ids fails binding instead of leaving a null field.
    View view;
    view = finder.findRequiredView(source, R.id.personal_ceter_back_iv, "field 'personalCeterBackIv' and method 'onClick'");
    target.personalCeterBackIv = finder.castView(view, R.id.personal_ceter_back_iv, "field 'personalCeterBackIv'");
    // The back button and the search icon both go to target.onClick, which switches on the view
    // id. DebouncingOnClickListener drops a click that follows another too closely, so a quick
    // double tap does not finish the screen twice or open two date pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // title gets no listener. Only ids whose description names a method get one.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.iv_money, "field 'ivMoney' and method 'onClick'");
    target.ivMoney = finder.castView(view, R.id.iv_money, "field 'ivMoney'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_choose_start_time, "field 'tvChooseStartTime'");
    target.tvChooseStartTime = finder.castView(view, R.id.tv_choose_start_time, "field 'tvChooseStartTime'");
    view = finder.findRequiredView(source, R.id.tv_to, "field 'tvTo'");
    target.tvTo = finder.castView(view, R.id.tv_to, "field 'tvTo'");
    view = finder.findRequiredView(source, R.id.tv_choose_end_time, "field 'tvChooseEndTime'");
    target.tvChooseEndTime = finder.castView(view, R.id.tv_choose_end_time, "field 'tvChooseEndTime'");
    view = finder.findRequiredView(source, R.id.ll_time, "field 'llTime'");
    target.llTime = finder.castView(view, R.id.ll_time, "field 'llTime'");
    view = finder.findRequiredView(source, R.id.effective_promotion, "field 'effectivePromotion'");
    target.effectivePromotion = finder.castView(view, R.id.effective_promotion, "field 'effectivePromotion'");
    view = finder.findRequiredView(source, R.id.my_friend, "field 'myFriend'");
    target.myFriend = finder.castView(view, R.id.my_friend, "field 'myFriend'");
    view = finder.findRequiredView(source, R.id.not_logged_in, "field 'notLoggedIn'");
    target.notLoggedIn = finder.castView(view, R.id.not_logged_in, "field 'notLoggedIn'");
    view = finder.findRequiredView(source, R.id.recommend_back_profit, "field 'recommendBackProfit'");
    target.recommendBackProfit = finder.castView(view, R.id.recommend_back_profit, "field 'recommendBackProfit'");
    view = finder.findRequiredView(source, R.id.textView5, "field 'textView5'");
    target.textView5 = finder.castView(view, R.id.textView5, "field 'textView5'");
    view = finder.findRequiredView(source, R.id.turn_introduce_friend, "field 'turnIntroduceFriend'");
    target.turnIntroduceFriend = finder.castView(view, R.id.turn_introduce_friend, "field 'turnIntroduceFriend'");
    view = finder.findRequiredView(source, R.id.tv_nodata, "field 'tvNodata'");
    target.tvNodata = finder.castView(view, R.id.tv_nodata, "field 'tvNodata'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    // iv_show_all is looked up only to attach its click listener. The activity has no field for
    // it, so unbind has nothing to clear for this id.
    view = finder.findRequiredView(source, R.id.iv_show_all, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled, and the listeners set in bind stay on the views. This method
    // clears the same set of fields that bind fills, so a new bound field needs a line in both
    // methods.
    target.personalCeterBackIv = null;
    target.title = null;
    target.ivMoney = null;
    target.tvChooseStartTime = null;
    target.tvTo = null;
    target.tvChooseEndTime = null;
    target.llTime = null;
    target.effectivePromotion = null;
    target.myFriend = null;
    target.notLoggedIn = null;
    target.recommendBackProfit = null;
    target.textView5 = null;
    target.turnIntroduceFriend = null;
    target.tvNodata = null;
    target.mRecyclerView = null;
  }
}
