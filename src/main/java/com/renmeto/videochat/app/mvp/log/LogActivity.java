/*
 * Shows the stored log entries in a list, lets the user filter them by type, clear them or open
 * one entry in a dialog. onCreate inflates the view binding and then calls initViews and
 * initItemClickListener, which both read that binding, so the binding must be set first. The logs
 * list is the same object handed to the adapter, so each filter button empties and refills it in
 * place and then notifies the adapter. Lifecycle and input callbacks wrap their superclass call in
 * NBS instrumentation begin and end calls.
 */
package com.renmeto.videochat.app.mvp.log;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.LogData;
import com.renmeto.videochat.app.mvp.common.BaseAgoraActivity;
import com.renmeto.videochat.app.util.LogDataManager;
import com.renmeto.videochat.databinding.ActivityLogBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;


@NBSInstrumented
public class LogActivity extends BaseAgoraActivity {

    private ActivityLogBinding binding;
    private TextView logTextView;
    private LogAdapter adapter;
    /**
     * Backing list shared with the adapter. The button handlers mutate it in place, so assigning a
     * new list to this field after initViews would leave the adapter showing the old one.
     */
    private List<LogData> logs = new ArrayList<>();

    private void showLogDialog(String msg) {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_log, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        builder.show();
        // The text view is looked up after show(). This still works because dialogView is the same
        // object the dialog is displaying.
        logTextView = (TextView) dialogView.findViewById(R.id.log_text);
        // Lets a long log message scroll inside the text view instead of being cut off.
        logTextView.setMovementMethod(new ScrollingMovementMethod());
        logTextView.setText(msg);
    }

    public void initViews() {
        logs = LogDataManager.getInstance().getAllLogs();
        // The manager's list is reversed in place, so the rows appear in the opposite order to the
        // one the manager returns.
        Collections.reverse(logs);
        adapter = new LogAdapter(this, logs);
        binding.logList.setAdapter(adapter);
        // The back handler only finishes the activity, bracketed by the click instrumentation
        // calls.
        binding.backButton.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            finish();
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.detectButton.setOnClickListener(this::onDetectClicked);
        binding.allButton.setOnClickListener(this::onAllClicked);
        binding.matchButton.setOnClickListener(this::onMatchClicked);
        binding.eventButton.setOnClickListener(this::onEventClicked);
        binding.clearButton.setOnClickListener(this::onClearClicked);
    }

    public void initItemClickListener() {
        binding.logList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position);
                // Formats the timestamp as year, month, day, hour, minute and second, with Chinese
                // unit characters after each field.
                SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒");
                // The creation-time id is treated as epoch milliseconds. The position indexes the
                // same list the adapter shows, so it matches the tapped row.
                String date = format.format(new Date(logs.get(position).getCreateTimeAsId()));
                showLogDialog(logs.get(position).getValue() + " 时间为：" + date);
                NBSActionInstrumentation.onItemClickExit();
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The touch is reported to instrumentation first, and the superclass result is returned
        // unchanged.
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    public void onAllClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        // Clearing and refilling, rather than reassigning, keeps the adapter's reference to this
        // list valid.
        logs.clear();
        logs.addAll(LogDataManager.getInstance().getAllLogs());
        Collections.reverse(logs);
        adapter.notifyDataSetChanged();
        NBSActionInstrumentation.onClickEventExit();
    }

    public void onClearClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        // The visible list is emptied and redrawn before the stored logs are cleared through the
        // manager.
        logs.clear();
        adapter.notifyDataSetChanged();
        LogDataManager.getInstance().clearLogs();
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        // The binding is created before setContentView and before initViews, which dereferences
        // its views.
        binding = ActivityLogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setBackButtonVisible(false);
        initViews();
        initItemClickListener();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    public void onDetectClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        logs.clear();
        // Type code 4 selects the entries for this button. onEventClicked and onMatchClicked use
        // codes 1 and 3 the same way, each reversed like the full list.
        logs.addAll(LogDataManager.getInstance().getLogsByType(4));
        Collections.reverse(logs);
        adapter.notifyDataSetChanged();
        NBSActionInstrumentation.onClickEventExit();
    }

    public void onEventClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        logs.clear();
        logs.addAll(LogDataManager.getInstance().getLogsByType(1));
        Collections.reverse(logs);
        adapter.notifyDataSetChanged();
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key code is recorded, then normal key handling decides the return value.
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    public void onMatchClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        logs.clear();
        logs.addAll(LogDataManager.getInstance().getLogsByType(3));
        Collections.reverse(logs);
        adapter.notifyDataSetChanged();
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // Unlike the other lifecycle overrides, stop makes a single instrumentation call before
        // super, with no matching end call.
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

}
