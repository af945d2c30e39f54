/*
 * Copies views out of an inflated layout into the six view fields of a SuipingActivity4 and clears
 * them again. bind runs once the layout exists: each step fetches a view by resource id and then
 * casts it to the type of its field. unbind later sets the same six fields to null, so the target
 * keeps no view references after teardown.
 */
package com.calvolia.mscapp.carlife.newpackage.ui.suiping;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvolia.mscapp.carlife.R;

public class SuipingActivity4$$ViewBinder<T extends SuipingActivity4> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup and cast pair must match the field's declared type. findRequiredView fails,
     * quoting the field description, when the id is absent from source, and castView fails the
     * same way when the view has another type.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.surfaceView, "field 'mSurfaceView'");
        target.mSurfaceView = finder.castView(view, R.id.surfaceView, "field 'mSurfaceView'");
        view = finder.findRequiredView(source, R.id.tv_random_num, "field 'mTvRandomNum'");
        target.mTvRandomNum = finder.castView(view, R.id.tv_random_num, "field 'mTvRandomNum'");
        view = finder.findRequiredView(source, R.id.tv_seconds, "field 'mTvSeconds'");
        target.mTvSeconds = finder.castView(view, R.id.tv_seconds, "field 'mTvSeconds'");
        view = finder.findRequiredView(source, R.id.rl_count_down, "field 'mRlCountDown'");
        target.mRlCountDown = finder.castView(view, R.id.rl_count_down, "field 'mRlCountDown'");
        view = finder.findRequiredView(source, R.id.iv_result, "field 'mIvResult'");
        target.mIvResult = finder.castView(view, R.id.iv_result, "field 'mIvResult'");
        view = finder.findRequiredView(source, R.id.rl_result, "field 'mRlResult'");
        target.mRlResult = finder.castView(view, R.id.rl_result, "field 'mRlResult'");
    }

    /**
     * Nulls exactly the fields that bind filled, so a field added to bind needs a matching line
     * here.
     */
    @Override
    public void unbind(T target) {
        target.mSurfaceView = null;
        target.mTvRandomNum = null;
        target.mTvSeconds = null;
        target.mRlCountDown = null;
        target.mIvResult = null;
        target.mRlResult = null;
    }
}
