/*
 * Dialog showing a centered loading image, built by createLoadingDialog from the
 * zebracustomprogresdialog layout and the CustomProgressDialog theme. The factory adjusts the
 * window attributes and attaches the banma_progress_round animation with a linear interpolator, so
 * it runs at constant speed. Each factory call replaces the static instance with a new dialog and
 * returns it without showing it.
 */
package com.belretra.third2zebrasetsdk.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.belretra.third2zebrasetsdk.R;
import com.belretra.third2zebrasetsdk.utils.DensityUtil;

public class LoadingDialog extends Dialog{

    private Context context = null;

    /**
     * Holds only the most recently created dialog; earlier ones are not dismissed here.
     */
    private static LoadingDialog instance = null;

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    public static LoadingDialog createLoadingDialog(Context mcontext) {

        instance = new LoadingDialog(mcontext, R.style.CustomProgressDialog);
        instance.setContentView(R.layout.zebracustomprogresdialog);
        instance.getWindow().getAttributes().gravity = Gravity.CENTER;
        instance.getWindow().getAttributes().alpha = 1f;
        instance.getWindow().getAttributes().height = DensityUtil.dip2px(mcontext, 150);
        instance.getWindow().getAttributes().height = DensityUtil.dip2px(mcontext, 200);
        // The layout must contain loadingImageView, or imageView is null and setAnimation throws.
        ImageView imageView = (ImageView) instance.findViewById(R.id.loadingImageView);
        Animation animationProgress = AnimationUtils.loadAnimation(mcontext, R.anim.banma_progress_round);
        animationProgress.setInterpolator(new LinearInterpolator());
        // setAnimation only attaches the animation, which starts when the view is first drawn.
        imageView.setAnimation(animationProgress);

        return instance;
    }

    /**
     * Empty body without a super call, so Dialog's default focus handling is skipped.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // 焦点变化时不做任何处理
    }
}
