/*
 * Daily-task panel that lists tasks in a RecyclerView with a header and a footer holding a
 * reminder switch. It forwards claim, start and reminder changes to a DailyTaskListener. The
 * condition and the playback controller must be set before use: canShow reads the condition, view
 * creation pauses the controller and view destruction releases it. Tapping the root view or the
 * title's left button runs dismissBar, which hides the claim bar and dismisses.
 */
package com.renmeto.videochat.app.mvp.discover.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.common.contract.PlaybackController;
import com.renmeto.videochat.app.common.contract.ShowCondition;
import com.renmeto.videochat.app.data.DailyTask;
import com.renmeto.videochat.app.mvp.discover.adapter.DailyTaskAdapter;
import com.renmeto.videochat.app.util.PreferenceStore;
import com.renmeto.videochat.app.view.CustomTitleView;
import com.renmeto.videochat.app.widget.dialog.BaseDialog;
import com.renmeto.videochat.app.widget.recycleview.HeaderRecyclerAdapter;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DailyTaskDialog extends BaseDialog {

    CustomTitleView mTitleView;
    RecyclerView mDailyTaskRecycle;
    TextView mDailyTaskBar;

    private ShowCondition condition;

    private PlaybackController controller;

    private DailyTaskListener listener;

    private View headerView;
    private View footerView;

    private SwitchButton remindSwitch;

    private DailyTaskAdapter adapter;

    private Handler handler;

    private static final Logger logger = LoggerFactory.getLogger(DailyTaskDialog.class);

    /**
     * The title's left navigation does the same as a tap on the root view.
     */
    private CustomTitleView.OnNavigationListener navigationListener = new CustomTitleView.OnNavigationListener.NavigationListenerAdapter() {
        @Override
        public void onLeftClick() {
            dismissBar();
        }
    };

    public DailyTaskDialog() {
        // The task adapter is created with an empty list in the constructor, so it exists before
        // the view does and is what setupRecycler wraps.
        adapter = new DailyTaskAdapter(new ArrayList<DailyTask>(), new DailyTaskAdapter.OnTaskActionListener() {
            @Override
            public void onTaskClaim(DailyTask task) {
                // Claims do nothing without a listener; with one, the dialog dismisses before
                // onClaim runs.
                if (listener != null) {
                    dismissSafely();
                    listener.onClaim(task);
                }
            }

            @Override
            public void onTaskStart(DailyTask task) {
                if (listener != null) {
                    listener.onDetail(task);
                }
            }

            @Override
            public void onTaskPreview(DailyTask task) {
            }
        }, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Handler is created on the creating thread, and onDestroyView uses it to drop a
        // pending hideBarTask.
        handler = new Handler();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Sets the window animation style on the dialog built by the base class.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogSlideFromTopToMiddleAnimation;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setController must come before the view is created, because the controller is used here
        // without a null check.
        controller.pause();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The header and footer are inflated before setupRecycler, which adds both to the wrapping
        // adapter; reversing the order would add null views.
        mTitleView.setOnNavigationListener(navigationListener);
        initHeader();
        initFooter();
        setupRecycler();
    }

    @Override
    protected boolean canShow() {
        // setCondition must be called first, because there is no null fallback here.
        return condition.isShowable();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_discover_daily_task;
    }

    public void onRootViewClick() {
        dismissBar();
    }

    @Override
    public void onDestroyView() {
        // A pending hideBarTask is removed before teardown so it cannot run against the cleared
        // view.
        handler.removeCallbacks(hideBarTask);
        controller.release();
        super.onDestroyView();

    }

    public void setCondition(ShowCondition condition) {
        this.condition = condition;
    }

    public void setListener(DailyTaskListener listener) {
        this.listener = listener;
    }

    public void setController(PlaybackController controller) {
        this.controller = controller;
    }

    private void initHeader() {
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.recycle_header_daily_task, null);
    }

    private void initFooter() {
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.recycle_footer_daily_task, null);
        remindSwitch = footerView.findViewById(R.id.sc_discover_daily_task_remind_button);
        // The switch starts from the stored ENABLE_REMIND_DAILY_TASK flag, or false if it is
        // unset. Toggling only reports to the listener and does not write the flag here.
        final boolean remind = PreferenceStore.getDefaultInstance().getBoolean("ENABLE_REMIND_DAILY_TASK", false);
        remindSwitch.setEnabled(true);
        remindSwitch.setChecked(remind);
        remindSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (listener != null) {
                    listener.onRemindChanged(isChecked);
                }
            }
        });
    }

    private Runnable hideBarTask = new Runnable() {
        @Override
        public void run() {
            // The bound bar field is nulled on unbind, so a late run returns instead of failing.
            if (mDailyTaskBar == null) {
                return;
            }
            mDailyTaskBar.setVisibility(View.GONE);
        }
    };

    private void setupRecycler() {
        mDailyTaskRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        // This local wrapper shadows the adapter field; this.adapter is the task adapter placed
        // between the header and footer.
        HeaderRecyclerAdapter adapter = new HeaderRecyclerAdapter(this.adapter);
        adapter.addHeaderView(headerView);
        adapter.addFooterView(footerView);
        mDailyTaskRecycle.setAdapter(adapter);
    }

    public void dismissBar() {
        // If the bar is already unbound, the method returns early and does not dismiss.
        if (mDailyTaskBar == null) {
            return;
        }
        mDailyTaskBar.setVisibility(View.GONE);
        dismissSafely();
    }

    public interface DailyTaskListener {

        void onClaim(DailyTask task);

        void onDetail(DailyTask task);

        void onRemindChanged(boolean on);
    }
}
