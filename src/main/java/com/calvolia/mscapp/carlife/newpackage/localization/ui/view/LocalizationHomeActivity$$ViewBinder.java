/*
 * Binds LocalizationHomeActivity's view fields for ButterKnife. bind looks up five views by id in
 * source, casts each one and stores it in the matching field of the target. It also routes clicks
 * on the back icon to the target's viewClick. unbind clears those same five fields afterwards.
 */
package com.calvolia.mscapp.carlife.newpackage.localization.ui.view;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvolia.mscapp.carlife.R;
import com.youth.banner.Banner;

/**
 * 同城服务首页
 */
public class LocalizationHomeActivity$$ViewBinder<T extends LocalizationHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    // The back icon's view is used twice: it is stored in its field and it gets the click
    // listener. The description string names both uses so that the error from a missing required
    // view says which binding failed.
    view = finder.findRequiredView(source, R.id.personal_ceter_back_iv, "field 'personalCeterBackIv' and method 'viewClick'");
    target.personalCeterBackIv = finder.castView(view, R.id.personal_ceter_back_iv, "field 'personalCeterBackIv'");
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // quick double tap calls viewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.viewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tab_viewpager, "field 'vp_pager'");
    target.vp_pager = finder.castView(view, R.id.tab_viewpager, "field 'vp_pager'");
    view = finder.findRequiredView(source, R.id.ll_tab_container, "field 'llTabContainer'");
    target.llTabContainer = finder.castView(view, R.id.ll_tab_container, "field 'llTabContainer'");
  }

  /**
   * Nulling the fields stops the target from holding views after unbinding. The click listener set
   * in bind stays on the view.
   */
  @Override public void unbind(T target) {
    target.banner = null;
    target.personalCeterBackIv = null;
    target.title = null;
    target.vp_pager = null;
    target.llTabContainer = null;
  }
}
