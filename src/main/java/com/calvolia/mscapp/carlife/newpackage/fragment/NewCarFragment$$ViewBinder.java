/*
 * Connects NewCarFragment's view fields and click handling to an inflated layout. bind walks a
 * fixed list of layout ids. For each id it fetches the view from source with
 * finder.findRequiredView and casts it into the matching field of target. For ids the fragment
 * handles, it also attaches a debouncing listener that forwards to target.onClick. Four ids get a
 * listener only and no field. unbind sets every field assigned in bind back to null, and bind must
 * run on a hierarchy holding all these ids before any field is read.
 */
package com.calvolia.mscapp.carlife.newpackage.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvolia.mscapp.carlife.R;

public class NewCarFragment$$ViewBinder<T extends com.calvolia.mscapp.carlife.newpackage.fragment.NewCarFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id goes through the same lookup-then-cast steps in a fixed order. The description string
   * passed to each finder call appears only in the exception thrown when the id is absent or the
   * view has the wrong type. Such an exception stops binding at that point, so every field after
   * it stays unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused for every lookup. Each listener is attached to whatever it holds at
    // that moment, so each setOnClickListener call must stay directly after its own lookup.
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    // castView converts the found view to the field's declared type, here TextView. A mismatch
    // fails with an error that names the field in the description.
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.iv_more_car, "field 'mIvMoreCar' and method 'onClick'");
    target.mIvMoreCar = finder.castView(view, R.id.iv_more_car, "field 'mIvMoreCar'");
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances and
    // re-enables it with a post to the main thread. A quick second tap on this or any other bound
    // view before that post runs is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same fragment method, which picks the action from the
        // clicked view's id. Adding a clickable id here therefore also needs a matching case
        // there.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.car_my_chexian, "field 'mCarMyChexian' and method 'onClick'");
    target.mCarMyChexian = finder.castView(view, R.id.car_my_chexian, "field 'mCarMyChexian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.new_car_check, "field 'mNewCarCheck' and method 'onClick'");
    target.mNewCarCheck = finder.castView(view, R.id.new_car_check, "field 'mNewCarCheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.new_car_insertcar, "field 'mNewCarInsertcar' and method 'onClick'");
    target.mNewCarInsertcar = finder.castView(view, R.id.new_car_insertcar, "field 'mNewCarInsertcar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click binding, like this layout, are only looked up and stored. The fragment
    // changes their visibility or text itself.
    view = finder.findRequiredView(source, R.id.rl_noCar, "field 'mRlNoCar'");
    target.mRlNoCar = finder.castView(view, R.id.rl_noCar, "field 'mRlNoCar'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'mIvTitleBack'");
    target.mIvTitleBack = finder.castView(view, R.id.iv_title_back, "field 'mIvTitleBack'");
    view = finder.findRequiredView(source, R.id.new_car_icon, "field 'mNewCarIcon'");
    target.mNewCarIcon = finder.castView(view, R.id.new_car_icon, "field 'mNewCarIcon'");
    view = finder.findRequiredView(source, R.id.new_car_num, "field 'mNewCarNum'");
    target.mNewCarNum = finder.castView(view, R.id.new_car_num, "field 'mNewCarNum'");
    view = finder.findRequiredView(source, R.id.car_my_weizhang, "field 'mCarMyWeizhang' and method 'onClick'");
    target.mCarMyWeizhang = finder.castView(view, R.id.car_my_weizhang, "field 'mCarMyWeizhang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_updata_date, "field 'mTvUpdataDate'");
    target.mTvUpdataDate = finder.castView(view, R.id.tv_updata_date, "field 'mTvUpdataDate'");
    view = finder.findRequiredView(source, R.id.weizhang_weichuli, "field 'mWeizhangWeichuli'");
    target.mWeizhangWeichuli = finder.castView(view, R.id.weizhang_weichuli, "field 'mWeizhangWeichuli'");
    view = finder.findRequiredView(source, R.id.weizhang_koufen, "field 'mWeizhangKoufen'");
    target.mWeizhangKoufen = finder.castView(view, R.id.weizhang_koufen, "field 'mWeizhangKoufen'");
    view = finder.findRequiredView(source, R.id.weizhang_fakuan, "field 'mWeizhangFakuan'");
    target.mWeizhangFakuan = finder.castView(view, R.id.weizhang_fakuan, "field 'mWeizhangFakuan'");
    view = finder.findRequiredView(source, R.id.new_car_jiaoqiangxian_time, "field 'mNewCarJiaoqiangxianTime'");
    target.mNewCarJiaoqiangxianTime = finder.castView(view, R.id.new_car_jiaoqiangxian_time, "field 'mNewCarJiaoqiangxianTime'");
    view = finder.findRequiredView(source, R.id.new_car_shangyexian_time, "field 'mNewCarShangyexianTime'");
    target.mNewCarShangyexianTime = finder.castView(view, R.id.new_car_shangyexian_time, "field 'mNewCarShangyexianTime'");
    view = finder.findRequiredView(source, R.id.have_not_dangan, "field 'mHaveNotDangan'");
    target.mHaveNotDangan = finder.castView(view, R.id.have_not_dangan, "field 'mHaveNotDangan'");
    view = finder.findRequiredView(source, R.id.tv_day_nianjian, "field 'mTvDayNianjian'");
    target.mTvDayNianjian = finder.castView(view, R.id.tv_day_nianjian, "field 'mTvDayNianjian'");
    view = finder.findRequiredView(source, R.id.have_dangan, "field 'mHaveDangan'");
    target.mHaveDangan = finder.castView(view, R.id.have_dangan, "field 'mHaveDangan'");
    view = finder.findRequiredView(source, R.id.ll_weizhang, "field 'llWeizhang' and method 'onClick'");
    target.llWeizhang = finder.castView(view, R.id.ll_weizhang, "field 'llWeizhang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_car1, "field 'tvCar1'");
    target.tvCar1 = finder.castView(view, R.id.tv_car1, "field 'tvCar1'");
    view = finder.findRequiredView(source, R.id.tv_car2, "field 'tvCar2'");
    target.tvCar2 = finder.castView(view, R.id.tv_car2, "field 'tvCar2'");
    view = finder.findRequiredView(source, R.id.tv_jiaoqiangxian_num, "field 'mTvJiaoqiangxianNum'");
    target.mTvJiaoqiangxianNum = finder.castView(view, R.id.tv_jiaoqiangxian_num, "field 'mTvJiaoqiangxianNum'");
    view = finder.findRequiredView(source, R.id.ll_jiaoqiang, "field 'mLlJiaoqiang' and method 'onClick'");
    target.mLlJiaoqiang = finder.castView(view, R.id.ll_jiaoqiang, "field 'mLlJiaoqiang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_insurance_type, "field 'mTvInsuranceType'");
    target.mTvInsuranceType = finder.castView(view, R.id.tv_insurance_type, "field 'mTvInsuranceType'");
    view = finder.findRequiredView(source, R.id.tv_shangyexian_num, "field 'mTvShangyexianNum'");
    target.mTvShangyexianNum = finder.castView(view, R.id.tv_shangyexian_num, "field 'mTvShangyexianNum'");
    view = finder.findRequiredView(source, R.id.ll_shangye, "field 'mLlShangye' and method 'onClick'");
    target.mLlShangye = finder.castView(view, R.id.ll_shangye, "field 'mLlShangye'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_insurance_data, "field 'mLlInsuranceData'");
    target.mLlInsuranceData = finder.castView(view, R.id.ll_insurance_data, "field 'mLlInsuranceData'");
    view = finder.findRequiredView(source, R.id.ll_baodan, "field 'mLlBaodan'");
    target.mLlBaodan = finder.castView(view, R.id.ll_baodan, "field 'mLlBaodan'");
    // The list and the refresh container are bound like the others. The fragment attaches its own
    // adapter and refresh listener to these fields after binding.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerview'");
    target.mRecyclerview = finder.castView(view, R.id.recyclerview, "field 'mRecyclerview'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.iv_edaijia, "field 'mIvEdaijia' and method 'onClick'");
    target.mIvEdaijia = finder.castView(view, R.id.iv_edaijia, "field 'mIvEdaijia'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_insurance, "field 'mAddInsurance' and method 'onClick'");
    target.mAddInsurance = finder.castView(view, R.id.add_insurance, "field 'mAddInsurance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_no_baodan_all, "field 'mLlNoBaodanAll'");
    target.mLlNoBaodanAll = finder.castView(view, R.id.ll_no_baodan_all, "field 'mLlNoBaodanAll'");
    view = finder.findRequiredView(source, R.id.have_car, "field 'mHaveCar'");
    target.mHaveCar = finder.castView(view, R.id.have_car, "field 'mHaveCar'");
    // no_car is both stored and clickable. The fragment swaps its visibility with have_car
    // depending on whether any car was loaded.
    view = finder.findRequiredView(source, R.id.no_car, "field 'mNoCar' and method 'onClick'");
    target.mNoCar = finder.castView(view, R.id.no_car, "field 'mNoCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The fragment hides or shows this button depending on whether a move-car URL is configured.
    // The listener is attached either way.
    view = finder.findRequiredView(source, R.id.iv_move_car, "field 'ivMoveCar' and method 'onClick'");
    target.ivMoveCar = finder.castView(view, R.id.iv_move_car, "field 'ivMoveCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four ids have a click binding but no field. The view is only found, never cast or
    // stored, so unbind has nothing to clear for them.
    view = (View) finder.findRequiredView(source, R.id.iv_smart_park, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_buy_insurance, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_sunshine_user, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_add_other_insurance, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears each field that bind assigned, in the same order, so the fragment keeps no view
   * references after its view is torn down. The four listener-only ids have no field and are
   * absent here.
   */
  @Override
  public void unbind(T target) {
    target.mTitle = null;
    target.mIvMoreCar = null;
    target.mCarMyChexian = null;
    target.mNewCarCheck = null;
    target.mNewCarInsertcar = null;
    target.mRlNoCar = null;
    target.mIvTitleBack = null;
    target.mNewCarIcon = null;
    target.mNewCarNum = null;
    target.mCarMyWeizhang = null;
    target.mTvUpdataDate = null;
    target.mWeizhangWeichuli = null;
    target.mWeizhangKoufen = null;
    target.mWeizhangFakuan = null;
    target.mNewCarJiaoqiangxianTime = null;
    target.mNewCarShangyexianTime = null;
    target.mHaveNotDangan = null;
    target.mTvDayNianjian = null;
    target.mHaveDangan = null;
    target.llWeizhang = null;
    target.tvCar1 = null;
    target.tvCar2 = null;
    target.mTvJiaoqiangxianNum = null;
    target.mLlJiaoqiang = null;
    target.mTvInsuranceType = null;
    target.mTvShangyexianNum = null;
    target.mLlShangye = null;
    target.mLlInsuranceData = null;
    target.mLlBaodan = null;
    target.mRecyclerview = null;
    target.mSwipeRefreshLayout = null;
    target.mIvEdaijia = null;
    target.mAddInsurance = null;
    target.mLlNoBaodanAll = null;
    target.mHaveCar = null;
    target.mNoCar = null;
    target.ivMoveCar = null;
  }
}
