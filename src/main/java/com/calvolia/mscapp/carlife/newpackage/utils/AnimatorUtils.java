/*
 * Shrinks an ImageView to 70% and back on both axes together over 300 ms with a decelerate curve;
 * a null view is ignored.
 */
package com.calvolia.mscapp.carlife.newpackage.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

public class AnimatorUtils {

    public static void showAnimation(ImageView view){
        if(view != null){
            try {
                AnimatorSet animatorSet = new AnimatorSet();//组合动画
                ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.7f , 1f);
                ObjectAnimator animator3 = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.7f , 1f);
                animatorSet.setInterpolator(new DecelerateInterpolator());
                animatorSet.setDuration(300);//设置动画时间
                animatorSet.play(animator2).with(animator3);//两个动画同时开始
                animatorSet.start();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
