/*
 * Wires NewHomeFragment's view fields and click handlers to a laid-out view hierarchy, then clears
 * those fields again. bind walks a fixed list of resource ids. For each id it looks up the view in
 * source, optionally stores it in a fragment field cast to that field's declared type, and
 * optionally attaches a debouncing click listener that forwards to the fragment. unbind later
 * nulls every field that bind assigned, in the same order. The fragment must call bind after its
 * layout is inflated and before any bound field is used. It should call unbind once the views are
 * discarded.
 */
package com.calvolia.mscapp.carlife.newpackage.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvolia.mscapp.carlife.R;

/**
 * The type bound T lets every assignment reach NewHomeFragment's fields directly, so those fields
 * must be visible to this package and not private. Each field's declared type decides what
 * castView casts to. Renaming or retyping a field in the fragment has to be mirrored here, or the
 * code stops compiling.
 */
public class NewHomeFragment$$ViewBinder<T extends com.calvolia.mscapp.carlife.newpackage.fragment.NewHomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * finder abstracts how views are looked up, and source is whatever that finder can search, such
   * as a root view or an activity. target is captured as final because every anonymous listener
   * below keeps a reference to it and calls back into it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup. Each castView and setOnClickListener must
    // therefore come right after the findRequiredView for the same id, before the next lookup
    // overwrites view.
    View view;
    // findRequiredView throws instead of returning null when the id is absent from source, and the
    // quoted description goes into that error. Binding is therefore all-or-nothing per call. If an
    // id far down the list is missing, every field assigned before it is already set, and none
    // after it are.
    view = finder.findRequiredView(source, R.id.new_home_tv_defen, "field 'mNewHomeTvDefen'");
    // castView returns the view typed as the field, inferred from the assignment. If the layout's
    // view at this id is not of the field's type, the call fails with an error naming the id and
    // the description, rather than a bare ClassCastException later.
    target.mNewHomeTvDefen = finder.castView(view, R.id.new_home_tv_defen, "field 'mNewHomeTvDefen'");
    // The field name passes through unchanged. The description string quotes it exactly, so an
    // error message points at the matching field in the fragment.
    view = finder.findRequiredView(source, R.id.p_progresss, "field 'mPProgresss'");
    target.mPProgresss = finder.castView(view, R.id.p_progresss, "field 'mPProgresss'");
    view = finder.findRequiredView(source, R.id.new_tv_shouyi_all, "field 'mNewTvShouyiAll'");
    target.mNewTvShouyiAll = finder.castView(view, R.id.new_tv_shouyi_all, "field 'mNewTvShouyiAll'");
    view = finder.findRequiredView(source, R.id.new_tv_bencishouyi, "field 'mNewTvBencishouyi'");
    target.mNewTvBencishouyi = finder.castView(view, R.id.new_tv_bencishouyi, "field 'mNewTvBencishouyi'");
    view = finder.findRequiredView(source, R.id.new_tv_shouyi, "field 'mNewTvShouyi'");
    target.mNewTvShouyi = finder.castView(view, R.id.new_tv_shouyi, "field 'mNewTvShouyi'");
    view = finder.findRequiredView(source, R.id.tv_confiscate, "field 'mTvConfiscate'");
    target.mTvConfiscate = finder.castView(view, R.id.tv_confiscate, "field 'mTvConfiscate'");
    view = finder.findRequiredView(source, R.id.tv_healthy_life, "field 'mTvHealthyLife'");
    target.mTvHealthyLife = finder.castView(view, R.id.tv_healthy_life, "field 'mTvHealthyLife'");
    // Every binding in this stretch is field-only: nothing is clicked here, so each view is only
    // found and stored for the fragment to update.
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_price_tax, "field 'tvPriceTax'");
    target.tvPriceTax = finder.castView(view, R.id.tv_price_tax, "field 'tvPriceTax'");
    // Field-only lookups like this one still go through findRequiredView. A layout that drops the
    // view breaks binding even though no click handler depends on it.
    view = finder.findRequiredView(source, R.id.new_home_scrollview, "field 'mNewHomeScrollview'");
    target.mNewHomeScrollview = finder.castView(view, R.id.new_home_scrollview, "field 'mNewHomeScrollview'");
    view = finder.findRequiredView(source, R.id.new_home_top_blue, "field 'mNewHomeTopBlue'");
    target.mNewHomeTopBlue = finder.castView(view, R.id.new_home_top_blue, "field 'mNewHomeTopBlue'");
    view = finder.findRequiredView(source, R.id.rl_jibie, "field 'rlJibie'");
    target.rlJibie = finder.castView(view, R.id.rl_jibie, "field 'rlJibie'");
    view = finder.findRequiredView(source, R.id.new_home_rl_title, "field 'mNewHomeRlTitle'");
    target.mNewHomeRlTitle = finder.castView(view, R.id.new_home_rl_title, "field 'mNewHomeRlTitle'");
    // The description names both the field and the onClick method because this one lookup serves
    // both. A failure here reports that both bindings are affected.
    view = finder.findRequiredView(source, R.id.dingwei, "field 'mDingwei' and method 'onClick'");
    // The cast uses a shorter description that names only the field, since a type mismatch
    // concerns the field alone; the listener below works on the uncast View.
    target.mDingwei = finder.castView(view, R.id.dingwei, "field 'mDingwei'");
    // The listener goes on the View returned by the lookup, which is the same object just stored
    // in mDingwei. Reassigning the field later does not detach this listener.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener keeps one enabled flag shared by all its instances. After a
        // click it turns the flag off and posts a task to turn it back on. A second click on any
        // bound view before that task runs is dropped, and doClick is not called for it.
        @Override public void doClick(
          android.view.View p0
        ) {
          // The clicked view is passed through as p0. Because many views share onClick, the
          // fragment has to tell them apart by p0, for example by its id.
          target.onClick(p0);
        }
      });
    // Same pattern as the previous view: both this view and the one before it route to the shared
    // onClick, and the fragment distinguishes them only by the view it receives.
    view = finder.findRequiredView(source, R.id.new_tv_location, "field 'mNewTvLocation' and method 'onClick'");
    target.mNewTvLocation = finder.castView(view, R.id.new_tv_location, "field 'mNewTvLocation'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Field-only binding. This view gets no listener here, so any click behaviour for it would
    // have to be set up by the fragment itself.
    view = finder.findRequiredView(source, R.id.new_home_qiandao, "field 'mNewHomeQiandao'");
    target.mNewHomeQiandao = finder.castView(view, R.id.new_home_qiandao, "field 'mNewHomeQiandao'");
    view = finder.findRequiredView(source, R.id.new_iv_chetubiao, "field 'mNewIvChetubiao'");
    target.mNewIvChetubiao = finder.castView(view, R.id.new_iv_chetubiao, "field 'mNewIvChetubiao'");
    view = finder.findRequiredView(source, R.id.new_tv_title, "field 'mNewTvTitle'");
    target.mNewTvTitle = finder.castView(view, R.id.new_tv_title, "field 'mNewTvTitle'");
    // The view at car_pager is stored under a field whose name differs from the id. The
    // description quotes the field name, not the id, so errors name mLoopViewPagerCarList.
    view = finder.findRequiredView(source, R.id.car_pager, "field 'mLoopViewPagerCarList'");
    target.mLoopViewPagerCarList = finder.castView(view, R.id.car_pager, "field 'mLoopViewPagerCarList'");
    view = finder.findRequiredView(source, R.id.life_insurance, "field 'mLifeInsuranceList'");
    target.mLifeInsuranceList = finder.castView(view, R.id.life_insurance, "field 'mLifeInsuranceList'");
    view = finder.findRequiredView(source, R.id.new_shili, "field 'mNewShili'");
    target.mNewShili = finder.castView(view, R.id.new_shili, "field 'mNewShili'");
    // dynamicWave uses a camel-case id. The R.id constant must match the layout id exactly,
    // character for character.
    view = finder.findRequiredView(source, R.id.dynamicWave, "field 'mDynamicWave'");
    target.mDynamicWave = finder.castView(view, R.id.dynamicWave, "field 'mDynamicWave'");
    // The id serves both a field and a click handler, so a missing view at this id disables both
    // at once by throwing here.
    view = finder.findRequiredView(source, R.id.new_home_lishi, "field 'mNewHomeLishi' and method 'onClick'");
    target.mNewHomeLishi = finder.castView(view, R.id.new_home_lishi, "field 'mNewHomeLishi'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The id textView is generic, but it is resolved only inside source. A view with the same id
    // elsewhere does not interfere unless it is also inside source.
    view = finder.findRequiredView(source, R.id.textView, "field 'mTextView'");
    target.mTextView = finder.castView(view, R.id.textView, "field 'mTextView'");
    // This id and ll_earnings_single are the only ones routed to onViewClicked instead of onClick.
    // Moving either to onClick would send it through the other handler's dispatch.
    view = finder.findRequiredView(source, R.id.ll_earnings_all, "field 'mLlEarningsAll' and method 'onViewClicked'");
    target.mLlEarningsAll = finder.castView(view, R.id.ll_earnings_all, "field 'mLlEarningsAll'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // onViewClicked receives the same p0 argument as onClick, so the fragment can still tell
          // the two earnings layouts apart by the view passed in.
          target.onViewClicked(p0);
        }
      });
    // Paired with ll_earnings_all above. Both reach onViewClicked through separate listener
    // instances that still share the one debounce flag.
    view = finder.findRequiredView(source, R.id.ll_earnings_single, "field 'mLlEarningsSingle' and method 'onViewClicked'");
    target.mLlEarningsSingle = finder.castView(view, R.id.ll_earnings_single, "field 'mLlEarningsSingle'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // new_chaweizhang here and ll_chaweizhang and chaweizhang further down are three distinct ids.
    // Only the first two get click listeners; chaweizhang is bound as a field only.
    view = finder.findRequiredView(source, R.id.new_chaweizhang, "field 'mNewChaweizhang' and method 'onClick'");
    target.mNewChaweizhang = finder.castView(view, R.id.new_chaweizhang, "field 'mNewChaweizhang'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.new_healthy_life, "field 'mNewHealthyLife' and method 'onClick'");
    target.mNewHealthyLife = finder.castView(view, R.id.new_healthy_life, "field 'mNewHealthyLife'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Each of the following new_home_* entries binds a field and also forwards clicks to onClick.
    // Adding another entry needs the same pair of lookup and listener lines in this order.
    view = finder.findRequiredView(source, R.id.new_home_tocar, "field 'mNewHomeTocar' and method 'onClick'");
    target.mNewHomeTocar = finder.castView(view, R.id.new_home_tocar, "field 'mNewHomeTocar'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.new_home_share, "field 'mNewHomeShare' and method 'onClick'");
    target.mNewHomeShare = finder.castView(view, R.id.new_home_share, "field 'mNewHomeShare'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.new_home_tobanlipei, "field 'mNewHomeTobanlipei' and method 'onClick'");
    target.mNewHomeTobanlipei = finder.castView(view, R.id.new_home_tobanlipei, "field 'mNewHomeTobanlipei'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.new_home_buy, "field 'mNewHomeBuy' and method 'onClick'");
    target.mNewHomeBuy = finder.castView(view, R.id.new_home_buy, "field 'mNewHomeBuy'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Each listener is a fresh anonymous object holding target. The views therefore reference the
    // fragment for as long as the views themselves are alive.
    view = finder.findRequiredView(source, R.id.new_home_yijianpei, "field 'mNewHomeYijianpei' and method 'onClick'");
    target.mNewHomeYijianpei = finder.castView(view, R.id.new_home_yijianpei, "field 'mNewHomeYijianpei'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.new_home_jiuyuan, "field 'mNewHomeJiuyuan' and method 'onClick'");
    target.mNewHomeJiuyuan = finder.castView(view, R.id.new_home_jiuyuan, "field 'mNewHomeJiuyuan'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.new_home_zhoubian, "field 'mNewHomeZhoubian' and method 'onClick'");
    target.mNewHomeZhoubian = finder.castView(view, R.id.new_home_zhoubian, "field 'mNewHomeZhoubian'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.new_home_yaoqing, "field 'mNewHomeYaoqing' and method 'onClick'");
    target.mNewHomeYaoqing = finder.castView(view, R.id.new_home_yaoqing, "field 'mNewHomeYaoqing'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.new_home_mall, "field 'mNewHomeMall' and method 'onClick'");
    target.mNewHomeMall = finder.castView(view, R.id.new_home_mall, "field 'mNewHomeMall'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.new_home_licai, "field 'mNewHomeLicai' and method 'onClick'");
    target.mNewHomeLicai = finder.castView(view, R.id.new_home_licai, "field 'mNewHomeLicai'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.new_home_fuli, "field 'mNewHomeFuli' and method 'onClick'");
    target.mNewHomeFuli = finder.castView(view, R.id.new_home_fuli, "field 'mNewHomeFuli'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // iv_qiandao is bound as a field only, while ll_new_home_qiandao just below also gets a click
    // listener. Taps on the image reach onClick only if they land inside a clickable parent such
    // as that layout.
    view = finder.findRequiredView(source, R.id.iv_qiandao, "field 'mIvQiandao'");
    target.mIvQiandao = finder.castView(view, R.id.iv_qiandao, "field 'mIvQiandao'");
    // This layout is clickable through onClick even though the image inside it was bound without a
    // listener.
    view = finder.findRequiredView(source, R.id.ll_new_home_qiandao, "field 'mLlNewHomeQiandao' and method 'onClick'");
    target.mLlNewHomeQiandao = finder.castView(view, R.id.ll_new_home_qiandao, "field 'mLlNewHomeQiandao'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_shangshan, "field 'mLlShangshan'");
    target.mLlShangshan = finder.castView(view, R.id.ll_shangshan, "field 'mLlShangshan'");
    // The view is stored under the field's declared type by castView. Setting an adapter or layout
    // manager on it is left to the fragment.
    view = finder.findRequiredView(source, R.id.recyclerView_shangshan, "field 'mRecyclerViewShangshan'");
    target.mRecyclerViewShangshan = finder.castView(view, R.id.recyclerView_shangshan, "field 'mRecyclerViewShangshan'");
    view = finder.findRequiredView(source, R.id.rv_binder, "field 'rvBinder'");
    target.rvBinder = finder.castView(view, R.id.rv_binder, "field 'rvBinder'");
    // This view combines a field and a click handler, so it is both updated by the fragment and
    // routed to onClick when tapped.
    view = finder.findRequiredView(source, R.id.rl_splendid_information, "field 'mRlSplendidInformation' and method 'onClick'");
    target.mRlSplendidInformation = finder.castView(view, R.id.rl_splendid_information, "field 'mRlSplendidInformation'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_car_number, "field 'mTvCarNumber'");
    target.mTvCarNumber = finder.castView(view, R.id.tv_car_number, "field 'mTvCarNumber'");
    view = finder.findRequiredView(source, R.id.iv_star, "field 'mIvStar'");
    target.mIvStar = finder.castView(view, R.id.iv_star, "field 'mIvStar'");
    // iv_add_car is clickable, while the nearby tv_car_number and iv_star are field-only. Only the
    // add-car view triggers onClick among these.
    view = finder.findRequiredView(source, R.id.iv_add_car, "field 'mIvAddCar' and method 'onClick'");
    target.mIvAddCar = finder.castView(view, R.id.iv_add_car, "field 'mIvAddCar'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The notice view is bound as a field only. Any scrolling or click behaviour it has must come
    // from the fragment or the view's own class.
    view = finder.findRequiredView(source, R.id.noticeView, "field 'mNoticeView'");
    target.mNoticeView = finder.castView(view, R.id.noticeView, "field 'mNoticeView'");
    view = finder.findRequiredView(source, R.id.chaweizhang, "field 'mChaweizhang'");
    target.mChaweizhang = finder.castView(view, R.id.chaweizhang, "field 'mChaweizhang'");
    view = finder.findRequiredView(source, R.id.iv_repare, "field 'mIvRepare'");
    target.mIvRepare = finder.castView(view, R.id.iv_repare, "field 'mIvRepare'");
    view = finder.findRequiredView(source, R.id.new_home_tv_pinggu, "field 'mNewHomeTvPinggu'");
    target.mNewHomeTvPinggu = finder.castView(view, R.id.new_home_tv_pinggu, "field 'mNewHomeTvPinggu'");
    // The id rl_E_call keeps an upper-case letter. The R.id constant must keep the same casing as
    // the layout id.
    view = finder.findRequiredView(source, R.id.rl_E_call, "field 'mRlECall' and method 'onClick'");
    target.mRlECall = finder.castView(view, R.id.rl_E_call, "field 'mRlECall'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // vp_loop and ll_loop_point are both field-only bindings. The fragment has to keep any pager
    // and its position markers in step itself.
    view = finder.findRequiredView(source, R.id.vp_loop, "field 'vpLoop'");
    target.vpLoop = finder.castView(view, R.id.vp_loop, "field 'vpLoop'");
    view = finder.findRequiredView(source, R.id.ll_loop_point, "field 'llLoopPoint'");
    target.llLoopPoint = finder.castView(view, R.id.ll_loop_point, "field 'llLoopPoint'");
    // carProgresss and smallCarProgresss come in pairs with ivJibie and smallIvJibie. Each of the
    // four is a separate required lookup with no listener.
    view = finder.findRequiredView(source, R.id.car_progresss, "field 'carProgresss'");
    target.carProgresss = finder.castView(view, R.id.car_progresss, "field 'carProgresss'");
    view = finder.findRequiredView(source, R.id.iv_jibie, "field 'ivJibie'");
    target.ivJibie = finder.castView(view, R.id.iv_jibie, "field 'ivJibie'");
    view = finder.findRequiredView(source, R.id.small_car_progresss, "field 'smallCarProgresss'");
    target.smallCarProgresss = finder.castView(view, R.id.small_car_progresss, "field 'smallCarProgresss'");
    view = finder.findRequiredView(source, R.id.small_iv_jibie, "field 'smallIvJibie'");
    target.smallIvJibie = finder.castView(view, R.id.small_iv_jibie, "field 'smallIvJibie'");
    view = finder.findRequiredView(source, R.id.tv_jibie, "field 'tvJibie'");
    target.tvJibie = finder.castView(view, R.id.tv_jibie, "field 'tvJibie'");
    view = finder.findRequiredView(source, R.id.tv_home_action_content, "field 'tvHomeActionContent'");
    target.tvHomeActionContent = finder.castView(view, R.id.tv_home_action_content, "field 'tvHomeActionContent'");
    // llHeadHide and llHeadContent are both required, so the layout must contain both even if the
    // fragment shows only one at a time.
    view = finder.findRequiredView(source, R.id.ll_head_hide, "field 'llHeadHide'");
    target.llHeadHide = finder.castView(view, R.id.ll_head_hide, "field 'llHeadHide'");
    view = finder.findRequiredView(source, R.id.ll_head_content, "field 'llHeadContent'");
    target.llHeadContent = finder.castView(view, R.id.ll_head_content, "field 'llHeadContent'");
    // From here on a run of ll_* entry layouts each binds a field and forwards clicks to the same
    // onClick.
    view = finder.findRequiredView(source, R.id.ll_buy, "field 'llBuy' and method 'onClick'");
    target.llBuy = finder.castView(view, R.id.ll_buy, "field 'llBuy'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_chaweizhang, "field 'llChaweizhang' and method 'onClick'");
    target.llChaweizhang = finder.castView(view, R.id.ll_chaweizhang, "field 'llChaweizhang'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_yingyewangdian, "field 'llYingyewangdian' and method 'onClick'");
    target.llYingyewangdian = finder.castView(view, R.id.ll_yingyewangdian, "field 'llYingyewangdian'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_count_cost, "field 'llCountCost' and method 'onClick'");
    target.llCountCost = finder.castView(view, R.id.ll_count_cost, "field 'llCountCost'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_e_drive, "field 'llEDrive' and method 'onClick'");
    target.llEDrive = finder.castView(view, R.id.ll_e_drive, "field 'llEDrive'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_stop_car, "field 'llStopCar' and method 'onClick'");
    target.llStopCar = finder.castView(view, R.id.ll_stop_car, "field 'llStopCar'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // rlHead is field-only, while rlPayment and rlMoreInsurance just after it are also clickable.
    view = finder.findRequiredView(source, R.id.rl_head, "field 'rlHead'");
    target.rlHead = finder.castView(view, R.id.rl_head, "field 'rlHead'");
    view = finder.findRequiredView(source, R.id.rl_payment, "field 'rlPayment' and method 'onClick'");
    target.rlPayment = finder.castView(view, R.id.rl_payment, "field 'rlPayment'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_more_insurance, "field 'rlMoreInsurance' and method 'onClick'");
    target.rlMoreInsurance = finder.castView(view, R.id.rl_more_insurance, "field 'rlMoreInsurance'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // svHead is stored by field type alone. castView checks that the view is an instance of the
    // field's type, and nothing more.
    view = finder.findRequiredView(source, R.id.sv_head, "field 'svHead'");
    target.svHead = finder.castView(view, R.id.sv_head, "field 'svHead'");
    // ivSignIn and ivSignInHide are separate views with separate listeners. Both reach onClick,
    // and the handler sees different ids for them.
    view = finder.findRequiredView(source, R.id.iv_sign_in, "field 'ivSignIn' and method 'onClick'");
    target.ivSignIn = finder.castView(view, R.id.iv_sign_in, "field 'ivSignIn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The hide variant repeats the bind-plus-listener pattern of its counterpart. If the two
    // should act alike, onClick must treat both ids the same.
    view = finder.findRequiredView(source, R.id.iv_sign_in_hide, "field 'ivSignInHide' and method 'onClick'");
    target.ivSignInHide = finder.castView(view, R.id.iv_sign_in_hide, "field 'ivSignInHide'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // ivMsg, ivMsgHide, tvMsg, tvHeadMsg, flMsg and flMsgHide all route to onClick. A tap inside
    // nested clickable views reaches only the innermost clickable one, so the handler should
    // expect any of these ids.
    view = finder.findRequiredView(source, R.id.iv_msg, "field 'ivMsg' and method 'onClick'");
    target.ivMsg = finder.castView(view, R.id.iv_msg, "field 'ivMsg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_msg_hide, "field 'ivMsgHide' and method 'onClick'");
    target.ivMsgHide = finder.castView(view, R.id.iv_msg_hide, "field 'ivMsgHide'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // ivLogoHide is bound before ivLogo. Order matters only if a lookup throws, since that decides
    // which fields are already set.
    view = finder.findRequiredView(source, R.id.iv_logo_hide, "field 'ivLogoHide' and method 'onClick'");
    target.ivLogoHide = finder.castView(view, R.id.iv_logo_hide, "field 'ivLogoHide'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo' and method 'onClick'");
    target.ivLogo = finder.castView(view, R.id.iv_logo, "field 'ivLogo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The field tvSingIn is bound from the id tv_sign_in. The field name and id differ in
    // spelling, and the description uses the field name as written.
    view = finder.findRequiredView(source, R.id.tv_sign_in, "field 'tvSingIn' and method 'onClick'");
    target.tvSingIn = finder.castView(view, R.id.tv_sign_in, "field 'tvSingIn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg' and method 'onClick'");
    target.tvMsg = finder.castView(view, R.id.tv_msg, "field 'tvMsg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_head_msg, "field 'tvHeadMsg' and method 'onClick'");
    target.tvHeadMsg = finder.castView(view, R.id.tv_head_msg, "field 'tvHeadMsg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The two message-dot views are field-only and are required lookups, so both must exist in the
    // layout.
    view = finder.findRequiredView(source, R.id.iv_msg_dot, "field 'ivMsgDot'");
    target.ivMsgDot = finder.castView(view, R.id.iv_msg_dot, "field 'ivMsgDot'");
    view = finder.findRequiredView(source, R.id.iv_msg_dot_hide, "field 'ivMsgDotHide'");
    target.ivMsgDotHide = finder.castView(view, R.id.iv_msg_dot_hide, "field 'ivMsgDotHide'");
    view = finder.findRequiredView(source, R.id.tv_home_action, "field 'tvHomeAction'");
    target.tvHomeAction = finder.castView(view, R.id.tv_home_action, "field 'tvHomeAction'");
    view = finder.findRequiredView(source, R.id.ll_home_action, "field 'llHomeAction'");
    target.llHomeAction = finder.castView(view, R.id.ll_home_action, "field 'llHomeAction'");
    // ivCloseAction is clickable, while llHomeAction and tvHomeAction just above are field-only,
    // so only the close view reaches onClick in that group.
    view = finder.findRequiredView(source, R.id.iv_close_action, "field 'ivCloseAction' and method 'onClick'");
    target.ivCloseAction = finder.castView(view, R.id.iv_close_action, "field 'ivCloseAction'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_supplement_close, "field 'ivSupplementClose' and method 'onClick'");
    target.ivSupplementClose = finder.castView(view, R.id.iv_supplement_close, "field 'ivSupplementClose'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // flMsg and flMsgHide are clickable frames that also forward to onClick.
    view = finder.findRequiredView(source, R.id.fl_msg, "field 'flMsg' and method 'onClick'");
    target.flMsg = finder.castView(view, R.id.fl_msg, "field 'flMsg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // A second listener instance for the hide variant. Both instances share the debounce flag, so
    // quick taps across the two are throttled together.
    view = finder.findRequiredView(source, R.id.fl_msg_hide, "field 'flMsgHide' and method 'onClick'");
    target.flMsgHide = finder.castView(view, R.id.fl_msg_hide, "field 'flMsgHide'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_supplement, "field 'llSupplement'");
    target.llSupplement = finder.castView(view, R.id.ll_supplement, "field 'llSupplement'");
    view = finder.findRequiredView(source, R.id.tv_insurance, "field 'tvInsurance'");
    target.tvInsurance = finder.castView(view, R.id.tv_insurance, "field 'tvInsurance'");
    view = finder.findRequiredView(source, R.id.tv_bussiness_insurance, "field 'tvBussinessInsurance'");
    target.tvBussinessInsurance = finder.castView(view, R.id.tv_bussiness_insurance, "field 'tvBussinessInsurance'");
    // Among the insurance text views only tvSupplementInsurance gets a listener. tvInsurance,
    // tvBussinessInsurance and tvBussinessInsuranceRiskname are field-only.
    view = finder.findRequiredView(source, R.id.tv_supplement_insurance, "field 'tvSupplementInsurance' and method 'onClick'");
    target.tvSupplementInsurance = finder.castView(view, R.id.tv_supplement_insurance, "field 'tvSupplementInsurance'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_bussiness_insurance_riskname, "field 'tvBussinessInsuranceRiskname'");
    target.tvBussinessInsuranceRiskname = finder.castView(view, R.id.tv_bussiness_insurance_riskname, "field 'tvBussinessInsuranceRiskname'");
    // rvHeadItems and llDefaultHeadItmes are both required. Keeping both in the layout lets the
    // fragment switch between them without a failed lookup.
    view = finder.findRequiredView(source, R.id.rv_head_items, "field 'rvHeadItems'");
    target.rvHeadItems = finder.castView(view, R.id.rv_head_items, "field 'rvHeadItems'");
    view = finder.findRequiredView(source, R.id.ll_default_head_itmes, "field 'llDefaultHeadItmes'");
    target.llDefaultHeadItmes = finder.castView(view, R.id.ll_default_head_itmes, "field 'llDefaultHeadItmes'");
    // The field syrezoView is bound from the id syrezo. As with every field here, the layout must
    // provide it or binding throws.
    view = finder.findRequiredView(source, R.id.syrezo, "field 'syrezoView'");
    target.syrezoView = finder.castView(view, R.id.syrezo, "field 'syrezoView'");
    // Listener-only binding: the description names only the method and no field receives the view.
    // The lookup is still required, so a missing rl_weather throws.
    view = finder.findRequiredView(source, R.id.rl_weather, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Another listener-only id. The fragment can reach this view only through the p0 passed to
    // onClick, since no field holds it.
    view = finder.findRequiredView(source, R.id.tv_shangshan_more, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // new_home_tomall is listener-only, unlike new_home_mall above, which also has a field. The
    // two ids are separate, so onClick must handle each one.
    view = finder.findRequiredView(source, R.id.new_home_tomall, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Listener-only binding forwarding to onClick. Nothing in unbind refers to it, because no
    // field was set.
    view = finder.findRequiredView(source, R.id.ll_annual_verification, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Last binding: a failure here comes after every field above has been assigned, so a partly
    // bound fragment then has all fields set.
    view = finder.findRequiredView(source, R.id.ll_vehicle_cleaning, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears each fragment field bind assigned, in the same order, so the fragment stops holding its
   * views. The listeners set in bind stay on the views and still refer to target.
   */
  @Override public void unbind(T target) {
    // Plain assignments that cannot fail, so unbind never stops part way, unlike bind.
    target.mNewHomeTvDefen = null;
    target.mPProgresss = null;
    target.mNewTvShouyiAll = null;
    target.mNewTvBencishouyi = null;
    target.mNewTvShouyi = null;
    target.mTvConfiscate = null;
    target.mTvHealthyLife = null;
    target.tvPrice = null;
    target.tvPriceTax = null;
    target.mNewHomeScrollview = null;
    target.mNewHomeTopBlue = null;
    target.rlJibie = null;
    target.mNewHomeRlTitle = null;
    // mDingwei is cleared, but its view keeps the listener attached in bind. A click delivered
    // after unbind would still call target.onClick, and the fragment's fields would then be null.
    target.mDingwei = null;
    target.mNewTvLocation = null;
    target.mNewHomeQiandao = null;
    target.mNewIvChetubiao = null;
    target.mNewTvTitle = null;
    target.mLoopViewPagerCarList = null;
    target.mLifeInsuranceList = null;
    target.mNewShili = null;
    target.mDynamicWave = null;
    target.mNewHomeLishi = null;
    target.mTextView = null;
    target.mLlEarningsAll = null;
    target.mLlEarningsSingle = null;
    target.mNewChaweizhang = null;
    target.mNewHealthyLife = null;
    target.mNewHomeTocar = null;
    target.mNewHomeShare = null;
    target.mNewHomeTobanlipei = null;
    target.mNewHomeBuy = null;
    target.mNewHomeYijianpei = null;
    target.mNewHomeJiuyuan = null;
    target.mNewHomeZhoubian = null;
    target.mNewHomeYaoqing = null;
    target.mNewHomeMall = null;
    target.mNewHomeLicai = null;
    target.mNewHomeFuli = null;
    target.mIvQiandao = null;
    target.mLlNewHomeQiandao = null;
    target.mLlShangshan = null;
    target.mRecyclerViewShangshan = null;
    target.rvBinder = null;
    target.mRlSplendidInformation = null;
    target.mTvCarNumber = null;
    target.mIvStar = null;
    target.mIvAddCar = null;
    target.mNoticeView = null;
    target.mChaweizhang = null;
    target.mIvRepare = null;
    target.mNewHomeTvPinggu = null;
    target.mRlECall = null;
    // vpLoop and the fields after it are cleared like the rest. Code in the fragment that runs
    // after unbind must check them for null.
    target.vpLoop = null;
    target.llLoopPoint = null;
    target.carProgresss = null;
    target.ivJibie = null;
    target.smallCarProgresss = null;
    target.smallIvJibie = null;
    target.tvJibie = null;
    target.tvHomeActionContent = null;
    target.llHeadHide = null;
    target.llHeadContent = null;
    target.llBuy = null;
    target.llChaweizhang = null;
    target.llYingyewangdian = null;
    target.llCountCost = null;
    target.llEDrive = null;
    target.llStopCar = null;
    target.rlHead = null;
    target.rlPayment = null;
    target.rlMoreInsurance = null;
    target.svHead = null;
    // The sign-in and message views lose their field references here, while their click listeners
    // remain on the views themselves.
    target.ivSignIn = null;
    target.ivSignInHide = null;
    target.ivMsg = null;
    target.ivMsgHide = null;
    target.ivLogoHide = null;
    target.ivLogo = null;
    target.tvSingIn = null;
    target.tvMsg = null;
    target.tvHeadMsg = null;
    target.ivMsgDot = null;
    target.ivMsgDotHide = null;
    target.tvHomeAction = null;
    target.llHomeAction = null;
    target.ivCloseAction = null;
    target.ivSupplementClose = null;
    target.flMsg = null;
    target.flMsgHide = null;
    target.llSupplement = null;
    target.tvInsurance = null;
    target.tvBussinessInsurance = null;
    target.tvSupplementInsurance = null;
    target.tvBussinessInsuranceRiskname = null;
    target.rvHeadItems = null;
    target.llDefaultHeadItmes = null;
    // syrezoView is the last field cleared. The listener-only ids at the end of bind have no
    // fields, so nothing for them appears in unbind.
    target.syrezoView = null;
  }
}
