/*
 * Wires NewHomeActivity's bottom-bar views and tab click handling at runtime. bind looks up ten
 * views in the given source, casts each to its field's type and stores it on the target. It then
 * attaches a click listener to each of the four tab containers, and each listener forwards to the
 * target's single onClick. unbind undoes only the field assignments, setting each of the ten
 * fields back to null.
 */
package com.calvolia.mscapp.carlife.newpackage.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvolia.mscapp.carlife.R;

public class NewHomeActivity$$ViewBinder<T extends NewHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the source.
    // castView then casts the view to the field's declared type, so a layout whose view has a
    // different class fails during bind and not at first use.
    view = finder.findRequiredView(source, R.id.iv_home, "field 'mIvHome'");
    target.mIvHome = finder.castView(view, R.id.iv_home, "field 'mIvHome'");
    view = finder.findRequiredView(source, R.id.tv_home, "field 'mTvHome'");
    target.mTvHome = finder.castView(view, R.id.tv_home, "field 'mTvHome'");
    view = finder.findRequiredView(source, R.id.iv_car, "field 'mIvCar'");
    target.mIvCar = finder.castView(view, R.id.iv_car, "field 'mIvCar'");
    view = finder.findRequiredView(source, R.id.tv_car, "field 'mTvCar'");
    target.mTvCar = finder.castView(view, R.id.tv_car, "field 'mTvCar'");
    view = finder.findRequiredView(source, R.id.iv_mall, "field 'mIvMall'");
    target.mIvMall = finder.castView(view, R.id.iv_mall, "field 'mIvMall'");
    view = finder.findRequiredView(source, R.id.tv_mall, "field 'mTvMall'");
    target.mTvMall = finder.castView(view, R.id.tv_mall, "field 'mTvMall'");
    view = finder.findRequiredView(source, R.id.iv_mine, "field 'mIvMine'");
    target.mIvMine = finder.castView(view, R.id.iv_mine, "field 'mIvMine'");
    view = finder.findRequiredView(source, R.id.tv_mine, "field 'mTvMine'");
    target.mTvMine = finder.castView(view, R.id.tv_mine, "field 'mTvMine'");
    view = finder.findRequiredView(source, R.id.tishi, "field 'mTishi'");
    target.mTishi = finder.castView(view, R.id.tishi, "field 'mTishi'");
    view = finder.findRequiredView(source, R.id.iv_red_point, "field 'mIvRedPoint'");
    target.mIvRedPoint = finder.castView(view, R.id.iv_red_point, "field 'mIvRedPoint'");
    // The home, car, mall and mine containers all share target.onClick, which tells them apart by
    // view id. The DebouncingOnClickListener wrapper filters rapid repeated taps before calling
    // doClick.
    view = finder.findRequiredView(source, R.id.home, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.car, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mall, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mIvHome = null;
    target.mTvHome = null;
    target.mIvCar = null;
    target.mTvCar = null;
    target.mIvMall = null;
    target.mTvMall = null;
    target.mIvMine = null;
    target.mTvMine = null;
    target.mTishi = null;
    target.mIvRedPoint = null;
  }
}
