/*
 * Wires the views of ThreeCityListActivity for ButterKnife. bind looks up each required view by id
 * in the given source and casts it into the matching activity field. It also attaches a debouncing
 * click listener to the two cancel layouts, and that listener forwards to onViewClicked. unbind
 * clears the same nine fields so the activity stops referring to its views.
 */
package com.calvolia.mscapp.carlife.utils.ThreeCityList;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvolia.mscapp.carlife.R;

public class ThreeCityListActivity$$ViewBinder<T extends ThreeCityListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so each of these
    // ids must exist in the layout that the source holds.
    view = finder.findRequiredView(source, R.id.province_list_lv, "field 'mProvinceListLv'");
    target.mProvinceListLv = finder.castView(view, R.id.province_list_lv, "field 'mProvinceListLv'");
    view = finder.findRequiredView(source, R.id.city_layout_cancle_ll, "field 'mCityLayoutCancleLl' and method 'onViewClicked'");
    target.mCityLayoutCancleLl = finder.castView(view, R.id.city_layout_cancle_ll, "field 'mCityLayoutCancleLl'");
    // The listener goes on the view just found; it has to be set before view is reassigned by the
    // next lookup, or it would land on the wrong widget.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.city_list_province_tv, "field 'mCityListProvinceTv'");
    target.mCityListProvinceTv = finder.castView(view, R.id.city_list_province_tv, "field 'mCityListProvinceTv'");
    view = finder.findRequiredView(source, R.id.city_namelist_lv, "field 'mCityNamelistLv'");
    target.mCityNamelistLv = finder.castView(view, R.id.city_namelist_lv, "field 'mCityNamelistLv'");
    view = finder.findRequiredView(source, R.id.city_list_province_ll, "field 'mCityListProvinceLl'");
    target.mCityListProvinceLl = finder.castView(view, R.id.city_list_province_ll, "field 'mCityListProvinceLl'");
    view = finder.findRequiredView(source, R.id.district_layout_cancle_ll, "field 'mDistrictLayoutCancleLl' and method 'onViewClicked'");
    target.mDistrictLayoutCancleLl = finder.castView(view, R.id.district_layout_cancle_ll, "field 'mDistrictLayoutCancleLl'");
    // This uses the same handler as the city cancel layout; onViewClicked tells the two apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.district_list_city_tv, "field 'mDistrictListCityTv'");
    target.mDistrictListCityTv = finder.castView(view, R.id.district_list_city_tv, "field 'mDistrictListCityTv'");
    view = finder.findRequiredView(source, R.id.district_list_city_lv, "field 'mDistrictListCityLv'");
    target.mDistrictListCityLv = finder.castView(view, R.id.district_list_city_lv, "field 'mDistrictListCityLv'");
    view = finder.findRequiredView(source, R.id.district_list_city_ll, "field 'mDistrictListCityLl'");
    target.mDistrictListCityLl = finder.castView(view, R.id.district_list_city_ll, "field 'mDistrictListCityLl'");
  }

  /**
   * Only the fields are cleared here; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mProvinceListLv = null;
    target.mCityLayoutCancleLl = null;
    target.mCityListProvinceTv = null;
    target.mCityNamelistLv = null;
    target.mCityListProvinceLl = null;
    target.mDistrictLayoutCancleLl = null;
    target.mDistrictListCityTv = null;
    target.mDistrictListCityLv = null;
    target.mDistrictListCityLl = null;
  }
}
