/*
 * Connects RepairResultActivity's annotated fields and its click handler to the views of an
 * inflated layout, for the ButterKnife runtime, which calls bind when the activity binds itself
 * and unbind when it releases its views. bind looks up each id in the source, casts the view to
 * the field's declared type and stores it on the target. Seven of the views also get a click
 * listener that forwards to the single onViewClicked method, which tells them apart by view id.
 * unbind then nulls every field that bind set, so a field added to one method must be added to the
 * other.
 */
package com.calvolia.mscapp.carlife.newpackage.ui.repair;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.newpackage.view.RoundProgress;
import com.calvolia.mscapp.carlife.newpackage.view.pieview.PColumn_orange;
import com.calvolia.mscapp.carlife.newpackage.view.pieview.PColumn_orange_circle;
import com.calvolia.mscapp.carlife.newpackage.view.pieview.PColumn_yellow;
import com.calvolia.mscapp.carlife.newpackage.view.pieview.PColumn_yellow_circle;

/**
 * Generic over T so the same binder can serve a subclass of the activity. It writes the target's
 * fields directly, so those fields must stay non-private and this class must stay in the
 * activity's package.
 */
public class RepairResultActivity$$ViewBinder<T extends RepairResultActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws instead of returning null, so a layout lacking any of these ids
        // fails at bind time rather than later inside the activity.
        view = finder.findRequiredView(source, R.id.personal_ceter_back_iv, "field 'mPersonalCeterBackIv' and method 'onViewClicked'");
        // castView checks the found view against the field's type, here ImageView, and fails with
        // the field name in its message on a mismatch.
        target.mPersonalCeterBackIv = finder.castView(view, R.id.personal_ceter_back_iv, "field 'mPersonalCeterBackIv'");
        // DebouncingOnClickListener suppresses rapid repeat taps, so a fast double tap on back
        // does not run onViewClicked twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view through unchanged, which is why onViewClicked must
                // branch on view.getId() to know which control was tapped.
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.iv_money, "field 'mIvMoney'");
        target.mIvMoney = finder.castView(view, R.id.iv_money, "field 'mIvMoney'");
        view = finder.findRequiredView(source, R.id.tv_cesuan_result, "field 'mTvCesuanResult'");
        target.mTvCesuanResult = finder.castView(view, R.id.tv_cesuan_result, "field 'mTvCesuanResult'");
        view = finder.findRequiredView(source, R.id.tv_baofei, "field 'mTvBaofei'");
        target.mTvBaofei = finder.castView(view, R.id.tv_baofei, "field 'mTvBaofei'");
        view = finder.findRequiredView(source, R.id.pc_baofei1, "field 'mPcBaofei1'");
        target.mPcBaofei1 = finder.castView(view, R.id.pc_baofei1, "field 'mPcBaofei1'");
        view = finder.findRequiredView(source, R.id.pc_baofei2, "field 'mPcBaofei2'");
        target.mPcBaofei2 = finder.castView(view, R.id.pc_baofei2, "field 'mPcBaofei2'");
        view = finder.findRequiredView(source, R.id.pc_baofei3, "field 'mPcBaofei3'");
        target.mPcBaofei3 = finder.castView(view, R.id.pc_baofei3, "field 'mPcBaofei3'");
        // Marker views are stored as plain View with no cast; the activity only toggles their
        // visibility in refreshState.
        view = finder.findRequiredView(source, R.id.v_baofei, "field 'mVBaofei'");
        target.mVBaofei = view;
        view = finder.findRequiredView(source, R.id.tv_xiuli, "field 'mTvXiuli'");
        target.mTvXiuli = finder.castView(view, R.id.tv_xiuli, "field 'mTvXiuli'");
        view = finder.findRequiredView(source, R.id.pc_xiuli1, "field 'mPcXiuli1'");
        target.mPcXiuli1 = finder.castView(view, R.id.pc_xiuli1, "field 'mPcXiuli1'");
        view = finder.findRequiredView(source, R.id.pc_xiuli2, "field 'mPcXiuli2'");
        target.mPcXiuli2 = finder.castView(view, R.id.pc_xiuli2, "field 'mPcXiuli2'");
        view = finder.findRequiredView(source, R.id.pc_xiuli3, "field 'mPcXiuli3'");
        target.mPcXiuli3 = finder.castView(view, R.id.pc_xiuli3, "field 'mPcXiuli3'");
        // Same pattern as mVBaofei: one uncast marker per price column group.
        view = finder.findRequiredView(source, R.id.v_xiuli, "field 'mVXiuli'");
        target.mVXiuli = view;
        view = finder.findRequiredView(source, R.id.tv_4s, "field 'mTv4s'");
        target.mTv4s = finder.castView(view, R.id.tv_4s, "field 'mTv4s'");
        view = finder.findRequiredView(source, R.id.pc_4s1, "field 'mPc4s1'");
        target.mPc4s1 = finder.castView(view, R.id.pc_4s1, "field 'mPc4s1'");
        view = finder.findRequiredView(source, R.id.pc_4s2, "field 'mPc4s2'");
        target.mPc4s2 = finder.castView(view, R.id.pc_4s2, "field 'mPc4s2'");
        view = finder.findRequiredView(source, R.id.pc_4s3, "field 'mPc4s3'");
        target.mPc4s3 = finder.castView(view, R.id.pc_4s3, "field 'mPc4s3'");
        view = finder.findRequiredView(source, R.id.v_4s, "field 'mV4s'");
        target.mV4s = view;
        view = finder.findRequiredView(source, R.id.ll_zhu, "field 'mLlZhu'");
        target.mLlZhu = finder.castView(view, R.id.ll_zhu, "field 'mLlZhu'");
        view = finder.findRequiredView(source, R.id.ll_zixiu, "field 'mLlZixiu'");
        target.mLlZixiu = finder.castView(view, R.id.ll_zixiu, "field 'mLlZixiu'");
        view = finder.findRequiredView(source, R.id.cv_result, "field 'mCvResult'");
        target.mCvResult = finder.castView(view, R.id.cv_result, "field 'mCvResult'");
        // From here to rl_IKnow, each clickable view gets its own listener instance, and all of
        // them call the same handler on the target.
        view = finder.findRequiredView(source, R.id.ll_weizhang, "field 'mLlWeizhang' and method 'onViewClicked'");
        target.mLlWeizhang = finder.castView(view, R.id.ll_weizhang, "field 'mLlWeizhang'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_chexian, "field 'mLlChexian' and method 'onViewClicked'");
        target.mLlChexian = finder.castView(view, R.id.ll_chexian, "field 'mLlChexian'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_shouyi, "field 'mLlShouyi' and method 'onViewClicked'");
        target.mLlShouyi = finder.castView(view, R.id.ll_shouyi, "field 'mLlShouyi'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_tingche, "field 'mLlTingche' and method 'onViewClicked'");
        target.mLlTingche = finder.castView(view, R.id.ll_tingche, "field 'mLlTingche'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The add-car row and the confirm row share the handler too, and they are the only ones
        // with a matching case in it besides the back icon.
        view = finder.findRequiredView(source, R.id.rl_bind_car, "field 'mRlBindCar' and method 'onViewClicked'");
        target.mRlBindCar = finder.castView(view, R.id.rl_bind_car, "field 'mRlBindCar'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_IKnow, "field 'mRlIKnow' and method 'onViewClicked'");
        target.mRlIKnow = finder.castView(view, R.id.rl_IKnow, "field 'mRlIKnow'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_zixiu, "field 'mTvZixiu'");
        target.mTvZixiu = finder.castView(view, R.id.tv_zixiu, "field 'mTvZixiu'");
        view = finder.findRequiredView(source, R.id.test11, "field 'mTest11'");
        target.mTest11 = finder.castView(view, R.id.test11, "field 'mTest11'");
        // RoundProgress is the ring that the activity's handler steps up and down while the
        // estimate is loading.
        view = finder.findRequiredView(source, R.id.round_progresss, "field 'mRoundProgresss'");
        target.mRoundProgresss = finder.castView(view, R.id.round_progresss, "field 'mRoundProgresss'");
        view = finder.findRequiredView(source, R.id.tv_load_name, "field 'mTvLoadName'");
        target.mTvLoadName = finder.castView(view, R.id.tv_load_name, "field 'mTvLoadName'");
        view = finder.findRequiredView(source, R.id.tv_dot, "field 'mTvDot'");
        target.mTvDot = finder.castView(view, R.id.tv_dot, "field 'mTvDot'");
        // Last lookup. Once bind returns, every field that initView and startCarProgressBar read
        // is non-null, which they rely on because onCreate calls them right after binding.
        view = finder.findRequiredView(source, R.id.rl_loading, "field 'mRlLoading'");
        target.mRlLoading = finder.castView(view, R.id.rl_loading, "field 'mRlLoading'");
    }

    /**
     * Nulls each field in the same order bind set them, dropping the references to the view
     * hierarchy. Activity code that runs after this must not dereference these fields.
     */
    @Override
    public void unbind(T target) {
        target.mPersonalCeterBackIv = null;
        target.mTitle = null;
        target.mIvMoney = null;
        target.mTvCesuanResult = null;
        target.mTvBaofei = null;
        target.mPcBaofei1 = null;
        target.mPcBaofei2 = null;
        target.mPcBaofei3 = null;
        target.mVBaofei = null;
        target.mTvXiuli = null;
        target.mPcXiuli1 = null;
        target.mPcXiuli2 = null;
        target.mPcXiuli3 = null;
        target.mVXiuli = null;
        target.mTv4s = null;
        target.mPc4s1 = null;
        target.mPc4s2 = null;
        target.mPc4s3 = null;
        target.mV4s = null;
        target.mLlZhu = null;
        target.mLlZixiu = null;
        target.mCvResult = null;
        target.mLlWeizhang = null;
        target.mLlChexian = null;
        target.mLlShouyi = null;
        target.mLlTingche = null;
        target.mRlBindCar = null;
        target.mRlIKnow = null;
        target.mTvZixiu = null;
        target.mTest11 = null;
        target.mRoundProgresss = null;
        target.mTvLoadName = null;
        target.mTvDot = null;
        target.mRlLoading = null;
    }
}
