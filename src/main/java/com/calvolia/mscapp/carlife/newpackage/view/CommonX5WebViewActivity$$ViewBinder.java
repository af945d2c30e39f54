package com.calvolia.mscapp.carlife.newpackage.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvolia.mscapp.carlife.R;

/**
 * Binds CommonX5WebViewActivity's title views by id and attaches onViewClicked to the close,
 * back and share views.
 */
public class CommonX5WebViewActivity$$ViewBinder<T extends CommonX5WebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.close, "field 'mClose' and method 'onViewClicked'");
    target.mClose = (TextView) finder.castView(view, R.id.close, "field 'mClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.x5_web_title, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.x5_web_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.rl_common_title, "field 'mRlCommonTitle'");
    target.mRlCommonTitle = (RelativeLayout) finder.castView(view, R.id.rl_common_title, "field 'mRlCommonTitle'");
    view = finder.findRequiredView(source, R.id.rl_share_title, "field 'mRlShareTitle'");
    target.mRlShareTitle = (RelativeLayout) finder.castView(view, R.id.rl_share_title, "field 'mRlShareTitle'");
    view = finder.findRequiredView(source, R.id.x5_web_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_wechat, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_moments, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_message, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mClose = null;
    target.mTitle = null;
    target.mRlCommonTitle = null;
    target.mRlShareTitle = null;
  }
}
