/*
 * Connects NewMallFragment3 to its inflated layout. bind looks up six views by id and casts each
 * one into the matching fragment field. It also attaches a debouncing listener to each of four
 * buttons, and every listener forwards to the fragment's single onClick. The fragment calls bind
 * from onCreateView and unbind from onDestroyView, so these fields are non-null only between those
 * two calls.
 */
package com.calvolia.mscapp.carlife.newpackage.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvolia.mscapp.carlife.R;

public class NewMallFragment3$$ViewBinder<T extends com.calvolia.mscapp.carlife.newpackage.fragment.NewMallFragment3> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a layout missing any of these ids makes binding fail with an
    // error that names the quoted field or method.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    // castView converts the found view to the field's declared type and fails with the same
    // description if the view in the layout has a different type.
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'mIvTitleBack'");
    target.mIvTitleBack = finder.castView(view, R.id.iv_title_back, "field 'mIvTitleBack'");
    view = finder.findRequiredView(source, R.id.shenghuo, "field 'shenghuo'");
    target.shenghuo = finder.castView(view, R.id.shenghuo, "field 'shenghuo'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.life_bx, "field 'lifeBx'");
    target.lifeBx = finder.castView(view, R.id.life_bx, "field 'lifeBx'");
    view = finder.findRequiredView(source, R.id.ll_mall_top, "field 'llMallTop'");
    target.llMallTop = finder.castView(view, R.id.ll_mall_top, "field 'llMallTop'");
    view = finder.findRequiredView(source, R.id.new_mall_share, "method 'onClick'");
    // DebouncingOnClickListener suppresses a click that arrives right after another, so a double
    // tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.new_mall_jifen, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.new_mall_licai, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.new_mall_buy, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the six fields are cleared here; the four click listeners stay attached to their views.
    target.mRecyclerView = null;
    target.mIvTitleBack = null;
    target.shenghuo = null;
    target.mTitle = null;
    target.lifeBx = null;
    target.llMallTop = null;
  }
}
