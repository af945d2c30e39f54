/*
 * Connects MyFriendActivity's annotated view fields and its onClick handler to the views of the
 * inflated layout. bind looks up each id in source through the finder, casts the view to the
 * field's declared widget type and stores it on target. Four of the views also get a debouncing
 * click listener that forwards to target.onClick, where the view id picks the action. unbind
 * clears the same fields again, so it must follow bind on the same target.
 */
package com.calvolia.mscapp.carlife.personalview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvolia.mscapp.carlife.R;

/**
 * The bound T lets a subclass of MyFriendActivity use this binder, since only fields and the
 * onClick method declared there are touched.
 */
public class MyFriendActivity$$ViewBinder<T extends com.calvolia.mscapp.carlife.personalview.MyFriendActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with this description if the id is absent from source, so a layout
    // missing any of these ids stops binding at that point; the text names both the field and
    // onClick because this view serves both.
    view = (View) finder.findRequiredView(source, R.id.personal_ceter_back_iv, "field 'personalCeterBackIv' and method 'onClick'");
    // castView checks the view against ImageView, so a layout that gives this id another widget
    // type fails here rather than at first use.
    target.personalCeterBackIv = (ImageView) finder.castView(view, R.id.personal_ceter_back_iv, "field 'personalCeterBackIv'");
    // The debouncing listener drops a click that arrives before the previous one has been
    // dispatched, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = (View) finder.findRequiredView(source, R.id.iv_money, "field 'ivMoney'");
    target.ivMoney = (ImageView) finder.castView(view, R.id.iv_money, "field 'ivMoney'");
    // The field is an ImageView despite its prefix; the cast on the next line follows the field's
    // type, not its name.
    view = (View) finder.findRequiredView(source, R.id.tv_share_friend1, "field 'tv_share_friend1' and method 'onClick'");
    target.tv_share_friend1 = (ImageView) finder.castView(view, R.id.tv_share_friend1, "field 'tv_share_friend1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.my_friend, "field 'myFriend'");
    target.myFriend = (TextView) finder.castView(view, R.id.my_friend, "field 'myFriend'");
    view = (View) finder.findRequiredView(source, R.id.turn_introduce_friend, "field 'turnIntroduceFriend'");
    target.turnIntroduceFriend = (TextView) finder.castView(view, R.id.turn_introduce_friend, "field 'turnIntroduceFriend'");
    view = (View) finder.findRequiredView(source, R.id.recommend_back_profit, "field 'recommendBackProfit'");
    target.recommendBackProfit = (TextView) finder.castView(view, R.id.recommend_back_profit, "field 'recommendBackProfit'");
    view = (View) finder.findRequiredView(source, R.id.textView5, "field 'textView5'");
    target.textView5 = (TextView) finder.castView(view, R.id.textView5, "field 'textView5'");
    view = (View) finder.findRequiredView(source, R.id.turn_recommend_back_profit, "field 'turnRecommendBackProfit'");
    target.turnRecommendBackProfit = (TextView) finder.castView(view, R.id.turn_recommend_back_profit, "field 'turnRecommendBackProfit'");
    view = (View) finder.findRequiredView(source, R.id.textView8, "field 'textView8'");
    target.textView8 = (TextView) finder.castView(view, R.id.textView8, "field 'textView8'");
    view = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = (ListView) finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = (View) finder.findRequiredView(source, R.id.immediately_recommend_isempty, "field 'immediatelyRecommendIsEmpty'");
    target.immediatelyRecommendIsEmpty = (LinearLayout) finder.castView(view, R.id.immediately_recommend_isempty, "field 'immediatelyRecommendIsEmpty'");
    view = (View) finder.findRequiredView(source, R.id.immediately_recommend, "field 'immediatelyRecommend' and method 'onClick'");
    target.immediatelyRecommend = (LinearLayout) finder.castView(view, R.id.immediately_recommend, "field 'immediatelyRecommend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.activity_my_friend, "field 'activityMyFriend'");
    target.activityMyFriend = (LinearLayout) finder.castView(view, R.id.activity_my_friend, "field 'activityMyFriend'");
    // This view is looked up only to attach the listener; no field holds it, which is why unbind
    // has nothing to clear for it.
    view = (View) finder.findRequiredView(source, R.id.tv_share_friend, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls each field that bind assigned, so the activity keeps no references to the old views
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.personalCeterBackIv = null;
    target.title = null;
    target.ivMoney = null;
    target.tv_share_friend1 = null;
    target.myFriend = null;
    target.turnIntroduceFriend = null;
    target.recommendBackProfit = null;
    target.textView5 = null;
    target.turnRecommendBackProfit = null;
    target.textView8 = null;
    target.recyclerView = null;
    target.immediatelyRecommendIsEmpty = null;
    target.immediatelyRecommend = null;
    target.activityMyFriend = null;
  }
}
