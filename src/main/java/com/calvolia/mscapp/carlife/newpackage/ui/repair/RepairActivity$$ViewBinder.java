/*
 * Wires RepairActivity's layout views into the activity's fields and routes its clickable views to
 * one handler. bind walks a fixed list of resource ids against the given source. For each id it
 * looks up the view, casts it to the field's type and stores it on the target. For eleven of those
 * ids it also installs a click listener that forwards to target.onViewClicked. unbind nulls all
 * forty fields again, so bind must run once the views exist and before any field is read, and
 * unbind after the last use.
 */
package com.calvolia.mscapp.carlife.newpackage.ui.repair;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvolia.mscapp.carlife.R;

/**
 * Typed on RepairActivity or a subclass, so the same assignments serve any activity extending it;
 * the direct field writes require those fields to be non-private.
 */
public class RepairActivity$$ViewBinder<T extends RepairActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The lookups run strictly in the order written. The first id that is absent, or whose view has
   * the wrong type, throws from the finder and leaves every later field unassigned. source is what
   * the finder searches, and target receives the results.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only labels the error raised when this id is missing, naming the
    // field it was meant for.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.rl_repair, "field 'mRlRepair'");
    target.mRlRepair = finder.castView(view, R.id.rl_repair, "field 'mRlRepair'");
    view = finder.findRequiredView(source, R.id.rl_repair_result, "field 'mRlRepairResult'");
    target.mRlRepairResult = finder.castView(view, R.id.rl_repair_result, "field 'mRlRepairResult'");
    // Ids that also carry a click handler use a description naming both the field and
    // onViewClicked, so a missing view reports both losses.
    view = finder.findRequiredView(source, R.id.tv_no, "field 'mTvNo' and method 'onViewClicked'");
    target.mTvNo = finder.castView(view, R.id.tv_no, "field 'mTvNo'");
    // The listener goes on the found view itself, after the cast and before the local view
    // variable is reused by the next lookup. All eleven listeners forward to the same
    // onViewClicked, which tells them apart by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener calls doClick only while no other such listener has just
        // fired. A second tap that arrives before the main thread's next queued pass is dropped,
        // so a quick double tap reaches onViewClicked once.
        @Override public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_shangye, "field 'mTvShangye'");
    target.mTvShangye = finder.castView(view, R.id.tv_shangye, "field 'mTvShangye'");
    view = finder.findRequiredView(source, R.id.tv_yuan, "field 'mTvYuan'");
    target.mTvYuan = finder.castView(view, R.id.tv_yuan, "field 'mTvYuan'");
    view = finder.findRequiredView(source, R.id.et_shangye, "field 'mEtShangye'");
    target.mEtShangye = finder.castView(view, R.id.et_shangye, "field 'mEtShangye'");
    view = finder.findRequiredView(source, R.id.ll_baodan, "field 'mLlBaodan'");
    target.mLlBaodan = finder.castView(view, R.id.ll_baodan, "field 'mLlBaodan'");
    // The back arrow is both stored and made a click source; onViewClicked finishes the activity
    // for it.
    view = finder.findRequiredView(source, R.id.personal_ceter_back_iv, "field 'mPersonalCeterBackIv' and method 'onViewClicked'");
    target.mPersonalCeterBackIv = finder.castView(view, R.id.personal_ceter_back_iv, "field 'mPersonalCeterBackIv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_money, "field 'mIvMoney'");
    target.mIvMoney = finder.castView(view, R.id.iv_money, "field 'mIvMoney'");
    view = finder.findRequiredView(source, R.id.iv_lishi_select, "field 'mIvLishiSelect'");
    target.mIvLishiSelect = finder.castView(view, R.id.iv_lishi_select, "field 'mIvLishiSelect'");
    // Tapping this row opens the history picker in onViewClicked; the selector icon bound just
    // above is only stored and gets no listener.
    view = finder.findRequiredView(source, R.id.rl_lishi, "field 'mRlLishi' and method 'onViewClicked'");
    target.mRlLishi = finder.castView(view, R.id.rl_lishi, "field 'mRlLishi'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_baoan_select, "field 'mIvBaoanSelect'");
    target.mIvBaoanSelect = finder.castView(view, R.id.iv_baoan_select, "field 'mIvBaoanSelect'");
    // Same pattern for the reported-count row, which opens the second picker.
    view = finder.findRequiredView(source, R.id.rl_baoan_num, "field 'mRlBaoanNum' and method 'onViewClicked'");
    target.mRlBaoanNum = finder.castView(view, R.id.rl_baoan_num, "field 'mRlBaoanNum'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_shisuan, "field 'mTvShisuan'");
    target.mTvShisuan = finder.castView(view, R.id.tv_shisuan, "field 'mTvShisuan'");
    // The progress view is cast to whatever type the target field declares, so a layout view of
    // another class fails here rather than at first use.
    view = finder.findRequiredView(source, R.id.circular_bar, "field 'mCircularBar'");
    target.mCircularBar = finder.castView(view, R.id.circular_bar, "field 'mCircularBar'");
    // rl_complete submits the form; its listener is installed like the others, so repeated submit
    // taps are debounced in the same way.
    view = finder.findRequiredView(source, R.id.rl_complete, "field 'mRlComplete' and method 'onViewClicked'");
    target.mRlComplete = finder.castView(view, R.id.rl_complete, "field 'mRlComplete'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_yes, "field 'mTvYes' and method 'onViewClicked'");
    target.mTvYes = finder.castView(view, R.id.tv_yes, "field 'mTvYes'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_lishi, "field 'mTvLishi'");
    target.mTvLishi = finder.castView(view, R.id.tv_lishi, "field 'mTvLishi'");
    view = finder.findRequiredView(source, R.id.tv_baoan_num, "field 'mTvBaoanNum'");
    target.mTvBaoanNum = finder.castView(view, R.id.tv_baoan_num, "field 'mTvBaoanNum'");
    view = finder.findRequiredView(source, R.id.tv_result_name, "field 'mTvResultName'");
    target.mTvResultName = finder.castView(view, R.id.tv_result_name, "field 'mTvResultName'");
    view = finder.findRequiredView(source, R.id.tv_result_num, "field 'mTvResultNum'");
    target.mTvResultNum = finder.castView(view, R.id.tv_result_num, "field 'mTvResultNum'");
    view = finder.findRequiredView(source, R.id.ll_result, "field 'mLlResult'");
    target.mLlResult = finder.castView(view, R.id.ll_result, "field 'mLlResult'");
    // ll_afresh here and ll_afresh_error further down both route to onViewClicked, which slides
    // the result panels back for either.
    view = finder.findRequiredView(source, R.id.ll_afresh, "field 'mLlAfresh' and method 'onViewClicked'");
    target.mLlAfresh = finder.castView(view, R.id.ll_afresh, "field 'mLlAfresh'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.cv_result, "field 'mCvResult'");
    target.mCvResult = finder.castView(view, R.id.cv_result, "field 'mCvResult'");
    // rl2_cesuan starts the token request handled in onViewClicked.
    view = finder.findRequiredView(source, R.id.rl2_cesuan, "field 'mRl2Cesuan' and method 'onViewClicked'");
    target.mRl2Cesuan = finder.castView(view, R.id.rl2_cesuan, "field 'mRl2Cesuan'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_lishi_name, "field 'mTvLishiName'");
    target.mTvLishiName = finder.castView(view, R.id.tv_lishi_name, "field 'mTvLishiName'");
    view = finder.findRequiredView(source, R.id.tv_result_name_error, "field 'mTvResultNameError'");
    target.mTvResultNameError = finder.castView(view, R.id.tv_result_name_error, "field 'mTvResultNameError'");
    view = finder.findRequiredView(source, R.id.tv_result_num_error, "field 'mTvResultNumError'");
    target.mTvResultNumError = finder.castView(view, R.id.tv_result_num_error, "field 'mTvResultNumError'");
    view = finder.findRequiredView(source, R.id.ll_result_error, "field 'mLlResultError'");
    target.mLlResultError = finder.castView(view, R.id.ll_result_error, "field 'mLlResultError'");
    view = finder.findRequiredView(source, R.id.ll_afresh_error, "field 'mLlAfreshError' and method 'onViewClicked'");
    target.mLlAfreshError = finder.castView(view, R.id.ll_afresh_error, "field 'mLlAfreshError'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.cv_result_error, "field 'mCvResultError'");
    target.mCvResultError = finder.castView(view, R.id.cv_result_error, "field 'mCvResultError'");
    view = finder.findRequiredView(source, R.id.ll_weizhang, "field 'mLlWeizhang'");
    target.mLlWeizhang = finder.castView(view, R.id.ll_weizhang, "field 'mLlWeizhang'");
    view = finder.findRequiredView(source, R.id.ll_chexian, "field 'mLlChexian'");
    target.mLlChexian = finder.castView(view, R.id.ll_chexian, "field 'mLlChexian'");
    view = finder.findRequiredView(source, R.id.ll_shouyi, "field 'mLlShouyi'");
    target.mLlShouyi = finder.castView(view, R.id.ll_shouyi, "field 'mLlShouyi'");
    view = finder.findRequiredView(source, R.id.ll_tingche, "field 'mLlTingche'");
    target.mLlTingche = finder.castView(view, R.id.ll_tingche, "field 'mLlTingche'");
    // The bind-car row and the acknowledgement row below are the last click sources; both reuse
    // the same forwarding listener.
    view = finder.findRequiredView(source, R.id.rl_bind_car, "field 'mRlBindCar' and method 'onViewClicked'");
    target.mRlBindCar = finder.castView(view, R.id.rl_bind_car, "field 'mRlBindCar'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_IKnow, "field 'mRlIKnow' and method 'onViewClicked'");
    target.mRlIKnow = finder.castView(view, R.id.rl_IKnow, "field 'mRlIKnow'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
    // These last two ids are only stored; mRlCantClick is shown and hidden by the activity's slide
    // animations.
    view = finder.findRequiredView(source, R.id.rl_repair_result_error, "field 'mRlRepairResultError'");
    target.mRlRepairResultError = finder.castView(view, R.id.rl_repair_result_error, "field 'mRlRepairResultError'");
    view = finder.findRequiredView(source, R.id.rl_cant_click, "field 'mRlCantClick'");
    target.mRlCantClick = finder.castView(view, R.id.rl_cant_click, "field 'mRlCantClick'");
  }

  /**
   * Sets each field bound above back to null, in the same order, so the target no longer
   * references the views. Listeners attached to the views are not removed here.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mRlRepair = null;
    target.mRlRepairResult = null;
    target.mTvNo = null;
    target.mTvShangye = null;
    target.mTvYuan = null;
    target.mEtShangye = null;
    target.mLlBaodan = null;
    target.mPersonalCeterBackIv = null;
    target.mIvMoney = null;
    target.mIvLishiSelect = null;
    target.mRlLishi = null;
    target.mIvBaoanSelect = null;
    target.mRlBaoanNum = null;
    target.mTvShisuan = null;
    target.mCircularBar = null;
    target.mRlComplete = null;
    target.mTvYes = null;
    target.mTvLishi = null;
    target.mTvBaoanNum = null;
    target.mTvResultName = null;
    target.mTvResultNum = null;
    target.mLlResult = null;
    target.mLlAfresh = null;
    target.mCvResult = null;
    target.mRl2Cesuan = null;
    target.mTvLishiName = null;
    target.mTvResultNameError = null;
    target.mTvResultNumError = null;
    target.mLlResultError = null;
    target.mLlAfreshError = null;
    target.mCvResultError = null;
    target.mLlWeizhang = null;
    target.mLlChexian = null;
    target.mLlShouyi = null;
    target.mLlTingche = null;
    target.mRlBindCar = null;
    target.mRlIKnow = null;
    target.mRlRepairResultError = null;
    target.mRlCantClick = null;
  }
}
