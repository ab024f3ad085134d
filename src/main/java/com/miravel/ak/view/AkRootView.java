/*
 * Ad root view that passes its ad-gone, ad-show and lifecycle callbacks straight to the base class
 * without changes. setActivity hands the activity to the base class's createLifecycle, and the
 * base class decides what is tracked from it.
 */
package com.miravel.ak.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.miravel.ak.ad.base.view.AbstractRootView;

import lifecycle.ActivityLifecycleMonitor;

@SuppressLint("ViewConstructor")
public class AkRootView extends AbstractRootView {

    private ViewStatusListener viewStatusListener;

    public AkRootView(@NonNull Context context) {
        this(context, null);
    }

    public AkRootView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here with null attributes and style 0, so all setup happens
     * in the superclass constructor.
     */
    public AkRootView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onAdGone(View view) {
        super.onAdGone(view);
    }

    @Override
    public void onAdShow(View view) {
        super.onAdShow(view);
    }

    @Override
    public void onLifecycleChanged(Activity activity, ActivityLifecycleMonitor.LifecycleEvent status) {
        super.onLifecycleChanged(activity, status);
    }

    /**
     * Must receive a live Activity for the base class to have a lifecycle to follow; the view
     * keeps no reference of its own.
     */
    public void setActivity(Activity activity) {
        createLifecycle(activity);
    }

    public void setViewStatusListener(ViewStatusListener listener) {
    }

    public interface ViewStatusListener {
    }
}
