/*
 * Binds the friend-details activity's view fields to their layout views by id and hooks the back
 * image's click to the activity's onClick. bind must run before the activity reads any of these
 * fields, and unbind clears the same fields afterwards. Each lookup goes through findRequiredView,
 * which fails with the given description instead of returning null when the id is absent. castView
 * then converts the found view to the field's declared type.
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

public class MyFriendInfoActivity$$ViewBinder<T extends MyFriendInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method because this one view supplies the back
    // image field and also receives the click listener.
    view = finder.findRequiredView(source, R.id.personal_ceter_back_iv, "field 'personalCeterBackIv' and method 'onClick'");
    target.personalCeterBackIv = finder.castView(view, R.id.personal_ceter_back_iv, "field 'personalCeterBackIv'");
    // DebouncingOnClickListener lets one click through and ignores further clicks that arrive
    // before it resets, so a quick double tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The activity's onClick takes no arguments, so the clicked view passed in is dropped.
        target.onClick();
      }
    });
    // The remaining views are only stored in fields and get no listener.
    view = finder.findRequiredView(source, R.id.tv_nodata, "field 'tv_nodata'");
    target.tv_nodata = finder.castView(view, R.id.tv_nodata, "field 'tv_nodata'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.iv_money, "field 'ivMoney'");
    target.ivMoney = finder.castView(view, R.id.iv_money, "field 'ivMoney'");
    view = finder.findRequiredView(source, R.id.touxiang, "field 'touxiang'");
    target.touxiang = finder.castView(view, R.id.touxiang, "field 'touxiang'");
    view = finder.findRequiredView(source, R.id.my_friend_info_phone, "field 'myFriendInfoPhone'");
    target.myFriendInfoPhone = finder.castView(view, R.id.my_friend_info_phone, "field 'myFriendInfoPhone'");
    view = finder.findRequiredView(source, R.id.my_friend_info_time, "field 'myFriendInfoTime'");
    target.myFriendInfoTime = finder.castView(view, R.id.my_friend_info_time, "field 'myFriendInfoTime'");
    // Although the id reads recycler_view, the view is cast to the ListView type declared on the
    // activity field.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.this_month_friend, "field 'thisMonthFriend'");
    target.thisMonthFriend = finder.castView(view, R.id.this_month_friend, "field 'thisMonthFriend'");
    view = finder.findRequiredView(source, R.id.accumulative_friend, "field 'accumulativeFriend'");
    target.accumulativeFriend = finder.castView(view, R.id.accumulative_friend, "field 'accumulativeFriend'");
    view = finder.findRequiredView(source, R.id.this_month_bargain, "field 'thisMonthBargain'");
    target.thisMonthBargain = finder.castView(view, R.id.this_month_bargain, "field 'thisMonthBargain'");
    view = finder.findRequiredView(source, R.id.accumulative_bargain, "field 'accumulativeBargain'");
    target.accumulativeBargain = finder.castView(view, R.id.accumulative_bargain, "field 'accumulativeBargain'");
    view = finder.findRequiredView(source, R.id.activity_my_friend_info, "field 'activityMyFriendInfo'");
    target.activityMyFriendInfo = finder.castView(view, R.id.activity_my_friend_info, "field 'activityMyFriendInfo'");
  }

  /**
   * Nulls the same thirteen fields that bind assigns, so the activity no longer holds references
   * to views from its layout.
   */
  @Override public void unbind(T target) {
    target.personalCeterBackIv = null;
    target.tv_nodata = null;
    target.title = null;
    target.ivMoney = null;
    target.touxiang = null;
    target.myFriendInfoPhone = null;
    target.myFriendInfoTime = null;
    target.recyclerView = null;
    target.thisMonthFriend = null;
    target.accumulativeFriend = null;
    target.thisMonthBargain = null;
    target.accumulativeBargain = null;
    target.activityMyFriendInfo = null;
  }
}
