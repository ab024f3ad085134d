/*
 * Binds the daily-task dialog's title view, task list and claim bar into its fields, and routes a
 * debounced click on the root layout to onRootViewClick. Unbind clears those fields, which is why
 * the dialog's bar handling checks for null.
 */
package com.renmeto.videochat.app.mvp.discover.dialog;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.view.CustomTitleView;

public class DailyTaskDialog_ViewBinding implements Unbinder {
    private DailyTaskDialog target;

    private View rootView;

    public DailyTaskDialog_ViewBinding(final DailyTaskDialog target, View source) {
        this.target = target;

        View view;
        // Each typed lookup fails if the id is absent or the view has another type.
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.custom_daily_task_title, "field \'mTitleView\'", CustomTitleView.class);
        target.mDailyTaskRecycle = Utils.findRequiredViewAsType(source, R.id.recycle_discover_daily_task, "field \'mDailyTaskRecycle\'", RecyclerView.class);
        target.mDailyTaskBar = Utils.findRequiredViewAsType(source, R.id.tv_daily_task_claim_bar, "field \'mDailyTaskBar\'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_root_view, "method 'onRootViewClick'");
        this.rootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onRootViewClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Calling unbind twice throws; the local copy lets the fields be nulled after this.target
        // is cleared.
        DailyTaskDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitleView = null;
        target.mDailyTaskRecycle = null;
        target.mDailyTaskBar = null;

        // Detaches the root listener so the root view no longer refers to the dialog.
        this.rootView.setOnClickListener(null);
        this.rootView = null;
    }
}
