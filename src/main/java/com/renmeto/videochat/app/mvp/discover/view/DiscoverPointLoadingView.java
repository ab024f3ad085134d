/*
 * Three-dot loading animation that changes which dots show every intervalMs while its window is
 * visible. onWindowVisibilityChanged starts or stops a self-reposting Runnable on a Handler, and
 * each run advances the step and schedules the next run. Colors and sizes can be set per dot, and
 * the animation never hides the first dot.
 */
package com.renmeto.videochat.app.mvp.discover.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.LinearLayout;

import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.databinding.ViewDiscoverPointLoadingBinding;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 点点点加载动画
 *
 */

public class DiscoverPointLoadingView extends LinearLayout {

    private static final Logger LOG = LoggerFactory.getLogger(DiscoverPointLoadingView.class);

    /**
     * 每隔 intervalMs的时长 改变点的显示一次
     */
    private int intervalMs = 500;

    /**
     * 当前的步骤index: 0 ,1 , 2
     */
    private int step = 0;

    private ViewDiscoverPointLoadingBinding binding;

    /**
     * Built with the no-argument constructor, so it uses the looper of the thread that constructs
     * the view.
     */
    private Handler handler = new Handler();

    private Runnable animationRunnable = new Runnable() {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        @Override
        public void run() {
            NBSRunnableInstrumentation.preRunMethod(this);
            advanceStep();
            // Reposts itself, so the loop runs until removeCallbacks is called in stopAnimation or
            // startAnimation.
            handler.postDelayed(animationRunnable, intervalMs);
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    };

    private void advanceStep() {
        // The step wraps through 0, 1 and 2. Starting from 0, the first run moves to 1 and hides
        // both trailing dots, the next run moves to 2 and shows only thirdText, and the one after
        // moves to 0 and shows both again.
        step = (step + 1) % 3;
        switch (step) {
            case 0:
                binding.thirdText.setVisibility(View.VISIBLE);
                binding.secondText.setVisibility(View.VISIBLE);
                break;
            case 1:
                binding.thirdText.setVisibility(View.INVISIBLE);
                binding.secondText.setVisibility(View.INVISIBLE);
                break;
            case 2:
                binding.thirdText.setVisibility(View.VISIBLE);
                binding.secondText.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    private void startAnimation() {
        LOG.debug("startAnimation");
        // Removing first keeps at most one pending run, so repeated visible notifications do not
        // speed up the animation.
        handler.removeCallbacks(animationRunnable);
        // The first change appears after one interval rather than immediately.
        handler.postDelayed(animationRunnable, intervalMs);
    }

    private void stopAnimation() {
        if (handler != null) {
            LOG.debug("stopAnimation");
            handler.removeCallbacks(animationRunnable);
        }
    }

    public DiscoverPointLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is attached to this LinearLayout, so the bound dots become children of this
        // view and already have layout params.
        binding = ViewDiscoverPointLoadingBinding.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE), this, true);
    }

    public void setPointColors(int firstPointColor, int secondPointColor, int thirdPointColor) {
        binding.firstText.setBackground(ResourceUtils.getDrawable(firstPointColor));
        binding.thirdText.setBackground(ResourceUtils.getDrawable(secondPointColor));
        binding.secondText.setBackground(ResourceUtils.getDrawable(thirdPointColor));
    }

    /** Sizes of the three points in px, in the same order as setPointColors. */
    public void setPointSize(int firstPointSize, int secondPointSize, int thirdPointSize) {
        setSize(binding.firstText, firstPointSize);
        setSize(binding.thirdText, secondPointSize);
        setSize(binding.secondText, thirdPointSize);
    }

    private static void setSize(View point, int size) {
        ViewGroup.LayoutParams params = point.getLayoutParams();
        // Changes the existing params in place, which depends on getLayoutParams being non-null;
        // inflating into this view in the constructor provides them.
        params.width = size;
        params.height = size;
        point.setLayoutParams(params);
    }

    public void setSamePointStyle(int color) {
        setPointColors(color, color, color);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Any state other than VISIBLE stops the loop, so no callbacks run while the window is not
        // visible.
        if (visibility != VISIBLE) {
            stopAnimation();
        } else {
            startAnimation();
        }
    }
}
