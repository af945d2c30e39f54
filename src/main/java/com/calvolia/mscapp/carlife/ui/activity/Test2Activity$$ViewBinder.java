/*
 * Connects Test2Activity's annotated view fields to the views in its inflated layout, and sends
 * clicks on most of those views to the activity's single click method. bind looks up each id
 * through the finder as a required view, casts it to the field's type and assigns the field. For
 * the clickable ids, bind also attaches a debouncing listener that forwards the clicked view.
 * unbind clears the same fields afterwards. bind must run after the layout is set, because
 * findRequiredView raises an exception naming the description string when an id is missing.
 */
package com.calvolia.mscapp.carlife.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvolia.mscapp.carlife.R;

/**
 * The type is generic over subclasses of Test2Activity, so one binder also serves them. It writes
 * the package-private fields directly, which works because it is in the same package.
 */
public class Test2Activity$$ViewBinder<T extends Test2Activity> implements ButterKnife.ViewBinder<T> {

    /**
     * source is the object the finder searches for views. The single local view is reused: each
     * block looks up, casts and wires one id before the next lookup overwrites it.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.test1, "field 'mTest1' and method 'onViewClicked'");
        target.mTest1 = finder.castView(view, R.id.test1, "field 'mTest1'");
        // The debouncing wrapper drops a repeated tap that arrives before the previous click has
        // been handed on, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                // The clicked view is passed on so onViewClicked can switch on its id. All eleven
                // clickable ids share this one method.
                target.onViewClicked(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.test2, "field 'mTest2' and method 'onViewClicked'");
        target.mTest2 = finder.castView(view, R.id.test2, "field 'mTest2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.test3, "field 'mTest3' and method 'onViewClicked'");
        target.mTest3 = finder.castView(view, R.id.test3, "field 'mTest3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.test4, "field 'mTest4' and method 'onViewClicked'");
        target.mTest4 = finder.castView(view, R.id.test4, "field 'mTest4'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.test5, "field 'mTest5' and method 'onViewClicked'");
        target.mTest5 = finder.castView(view, R.id.test5, "field 'mTest5'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.test6, "field 'mTest6' and method 'onViewClicked'");
        target.mTest6 = finder.castView(view, R.id.test6, "field 'mTest6'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.test7, "field 'mTest7' and method 'onViewClicked'");
        target.mTest7 = finder.castView(view, R.id.test7, "field 'mTest7'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.test8, "field 'mTest8' and method 'onViewClicked'");
        target.mTest8 = finder.castView(view, R.id.test8, "field 'mTest8'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.test9, "field 'mTest9' and method 'onViewClicked'");
        target.mTest9 = finder.castView(view, R.id.test9, "field 'mTest9'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.test10, "field 'mTest10' and method 'onViewClicked'");
        target.mTest10 = finder.castView(view, R.id.test10, "field 'mTest10'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // tv_load_name and test11 get no listener; they are only assigned to fields.
        view = finder.findRequiredView(source, R.id.tv_load_name, "field 'mTvLoadName'");
        target.mTvLoadName = finder.castView(view, R.id.tv_load_name, "field 'mTvLoadName'");

        view = finder.findRequiredView(source, R.id.test11, "field 'mTest11'");
        target.mTest11 = finder.castView(view, R.id.test11, "field 'mTest11'");

        view = finder.findRequiredView(source, R.id.test13, "field 'mTest13' and method 'onViewClicked'");
        target.mTest13 = finder.castView(view, R.id.test13, "field 'mTest13'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Nulls each of the thirteen fields that bind assigned. The click listeners set in bind are
     * not removed here.
     */
    @Override public void unbind(T target) {
        target.mTest1 = null;
        target.mTest2 = null;
        target.mTest3 = null;
        target.mTest4 = null;
        target.mTest5 = null;
        target.mTest6 = null;
        target.mTest7 = null;
        target.mTest8 = null;
        target.mTest9 = null;
        target.mTest10 = null;
        target.mTvLoadName = null;
        target.mTest11 = null;
        target.mTest13 = null;
    }
}
