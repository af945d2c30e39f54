/*
 * Fills the activity's view fields from its layout and hooks the back button's click to
 * onViewClicked, then clears those fields again in unbind. bind fetches each required view by id
 * through the finder, casts it to the field's type and stores it on the target. If a view is
 * missing, ButterKnife fails and reports the description string passed with that id.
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

public class ResultsTheQueryInfoActivity$$ViewBinder<T extends ResultsTheQueryInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This one view is both a bound field and a click target, which is why its description names
    // the field and the method.
    view = finder.findRequiredView(source, R.id.personal_ceter_back_iv, "field 'personalCeterBackIv' and method 'onViewClicked'");
    target.personalCeterBackIv = finder.castView(view, R.id.personal_ceter_back_iv, "field 'personalCeterBackIv'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.ivMoney = finder.castView(finder.findRequiredView(source, R.id.iv_money, "field 'ivMoney'"), R.id.iv_money, "field 'ivMoney'");
    target.touxiang = finder.castView(finder.findRequiredView(source, R.id.touxiang, "field 'touxiang'"), R.id.touxiang, "field 'touxiang'");
    target.myFriendInfoPhone = finder.castView(finder.findRequiredView(source, R.id.my_friend_info_phone, "field 'myFriendInfoPhone'"), R.id.my_friend_info_phone, "field 'myFriendInfoPhone'");
    target.llInfoPhone = finder.castView(finder.findRequiredView(source, R.id.ll_info_phone, "field 'llInfoPhone'"), R.id.ll_info_phone, "field 'llInfoPhone'");
    target.myFriendInfoTime = finder.castView(finder.findRequiredView(source, R.id.my_friend_info_time, "field 'myFriendInfoTime'"), R.id.my_friend_info_time, "field 'myFriendInfoTime'");
    target.effectivePromotion = finder.castView(finder.findRequiredView(source, R.id.effective_promotion, "field 'effectivePromotion'"), R.id.effective_promotion, "field 'effectivePromotion'");
    target.tvNodata = finder.castView(finder.findRequiredView(source, R.id.tv_nodata, "field 'tvNodata'"), R.id.tv_nodata, "field 'tvNodata'");
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
    target.tvExcitationIntegral = finder.castView(finder.findRequiredView(source, R.id.tv_excitationIntegral, "field 'tvExcitationIntegral'"), R.id.tv_excitationIntegral, "field 'tvExcitationIntegral'");
    target.ivBindCar = finder.castView(finder.findRequiredView(source, R.id.iv_bindCar, "field 'ivBindCar'"), R.id.iv_bindCar, "field 'ivBindCar'");
    target.ivNoBindCar = finder.castView(finder.findRequiredView(source, R.id.iv_no_bindCar, "field 'ivNoBindCar'"), R.id.iv_no_bindCar, "field 'ivNoBindCar'");
  }

  /**
   * Nulls each of the 13 fields that bind set, so the activity no longer holds its views. The
   * click listener stays attached to the back view itself.
   */
  @Override public void unbind(T target) {
    target.personalCeterBackIv = null;
    target.title = null;
    target.ivMoney = null;
    target.touxiang = null;
    target.myFriendInfoPhone = null;
    target.llInfoPhone = null;
    target.myFriendInfoTime = null;
    target.effectivePromotion = null;
    target.tvNodata = null;
    target.recyclerView = null;
    target.tvExcitationIntegral = null;
    target.ivBindCar = null;
    target.ivNoBindCar = null;
  }
}
