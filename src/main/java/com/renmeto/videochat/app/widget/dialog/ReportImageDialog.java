/*
 * Lets the user pick one of six report reasons and passes the chosen reason key to a listener when
 * r is clicked. A click on any of i, m, j, o, n or l goes through selectReason. That method stores
 * or clears selectedReason, updates the selected state and text colour of the matching view pairs,
 * and enables r only while a reason is held. Because r starts disabled in onViewCreated, and its
 * handler also checks the listener and the selection, nothing is reported until a reason is
 * chosen. The lifecycle overrides wrap the superclass calls in NBS instrumentation begin and end
 * calls.
 */
package com.renmeto.videochat.app.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.databinding.DialogReportImageBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ReportImageDialog extends BaseDialog {

  /**
   * Optional. While it is null, clicking r neither reports a reason nor dismisses the dialog.
   */
  private ReportReasonListener listener;

  public interface ReportReasonListener {
    void onReasonSelected(String reason);
  }
  /**
   * These keys are the values handed to the listener, and selectReason compares against them to
   * decide which view pair is marked selected.
   */
  private final String reasonKey1 = "file_report_reason_1";
  private final String reasonKey2 = "file_report_reason_2";
  private final String reasonKey3 = "file_report_reason_3";
  private final String reasonKey4 = "file_report_reason_4";
  private final String reasonKey5 = "file_report_reason_5";
  private final String reasonKey6 = "file_report_reason_6";

  /**
   * The empty string means no reason is chosen. selectReason and r's handler both test isEmpty, so
   * this field is kept non-null.
   */
  private String selectedReason = "";
  private DialogReportImageBinding binding;

  @Nullable
  @Override
  protected ViewBinding createBinding(@NonNull LayoutInflater inflater) {
    // The binding is kept in a field because onViewCreated, the click handlers and selectReason
    // all read its views.
    binding = DialogReportImageBinding.inflate(inflater);
    return binding;
  }

  public void setReasonListener(ReportReasonListener reasonListener) {
    listener = reasonListener;
  }

  @Nullable
  @Override
  public android.view.View onCreateView(
      android.view.LayoutInflater inflater,
      @Nullable android.view.ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
    android.view.View view = super.onCreateView(inflater, container, savedInstanceState);
    // Touch-outside dismissal is turned off after the base view has been built, so the dialog
    // closes only through its own controls.
    setDismissOnTouchOutside(false);
    NBSFragmentSession.fragmentOnCreateViewEnd(this);
    return view;
  }

  @Override
  public void onViewCreated(android.view.View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // r stays disabled until selectReason records a reason.
    binding.r.setEnabled(false);
    bindClickListeners();
  }

  private void bindClickListeners() {
    // b closes the dialog without reporting anything.
    binding.b.setOnClickListener(v -> {
      NBSActionInstrumentation.onClickEventEnter(v);
      dismiss();
      NBSActionInstrumentation.onClickEventExit();
    });
    // k's handler only records instrumentation, so clicking k changes nothing in the dialog.
    binding.k.setOnClickListener(v -> {
      NBSActionInstrumentation.onClickEventEnter(v);
      NBSActionInstrumentation.onClickEventExit();
    });
    binding.r.setOnClickListener(
        v -> {
          NBSActionInstrumentation.onClickEventEnter(v);
          // Both conditions must hold. Without a listener, or with no reason selected, the click
          // is ignored and the dialog stays open.
          if (listener != null && !selectedReason.isEmpty()) {
            listener.onReasonSelected(selectedReason);
            dismiss();
          }
          NBSActionInstrumentation.onClickEventExit();
        });
    // Each of i, m, j, o, n and l selects one key. The letter order does not follow the key
    // numbers: j selects key 3 and l selects key 6.
    binding.i.setOnClickListener(v -> {
      NBSActionInstrumentation.onClickEventEnter(v);
      selectReason(reasonKey1);
      NBSActionInstrumentation.onClickEventExit();
    });
    binding.m.setOnClickListener(v -> {
      NBSActionInstrumentation.onClickEventEnter(v);
      selectReason(reasonKey2);
      NBSActionInstrumentation.onClickEventExit();
    });
    binding.j.setOnClickListener(v -> {
      NBSActionInstrumentation.onClickEventEnter(v);
      selectReason(reasonKey3);
      NBSActionInstrumentation.onClickEventExit();
    });
    binding.o.setOnClickListener(v -> {
      NBSActionInstrumentation.onClickEventEnter(v);
      selectReason(reasonKey4);
      NBSActionInstrumentation.onClickEventExit();
    });
    binding.n.setOnClickListener(v -> {
      NBSActionInstrumentation.onClickEventEnter(v);
      selectReason(reasonKey5);
      NBSActionInstrumentation.onClickEventExit();
    });
    binding.l.setOnClickListener(v -> {
      NBSActionInstrumentation.onClickEventEnter(v);
      selectReason(reasonKey6);
      NBSActionInstrumentation.onClickEventExit();
    });
  }

  // Tapping the already selected reason clears the selection.
  private void selectReason(String reason) {
    // The local reason is also cleared so that none of the equals checks below match. For example,
    // clicking j twice first selects key 3, then deselects every pair and disables r again.
    if (selectedReason.equals(reason)) {
      selectedReason = "";
      reason = "";
    } else {
      selectedReason = reason;
    }

    // Each key drives one indicator and label pair: c and p for key 1, f and u for 2, d and q for
    // 3, h and w for 4, g and v for 5, e and t for 6. As a result, at most one pair shows as
    // selected.
    binding.c.setSelected(reasonKey1.equals(reason));
    binding.f.setSelected(reasonKey2.equals(reason));
    binding.d.setSelected(reasonKey3.equals(reason));
    binding.h.setSelected(reasonKey4.equals(reason));
    binding.g.setSelected(reasonKey5.equals(reason));
    binding.e.setSelected(reasonKey6.equals(reason));

    binding.p.setTextColor(getTextColor(reasonKey1.equals(reason)));
    binding.u.setTextColor(getTextColor(reasonKey2.equals(reason)));
    binding.q.setTextColor(getTextColor(reasonKey3.equals(reason)));
    binding.w.setTextColor(getTextColor(reasonKey4.equals(reason)));
    binding.v.setTextColor(getTextColor(reasonKey5.equals(reason)));
    binding.t.setTextColor(getTextColor(reasonKey6.equals(reason)));

    // r is enabled exactly when a reason is held, which matches the isEmpty guard in its click
    // handler.
    binding.r.setEnabled(!selectedReason.isEmpty());
  }

  private int getTextColor(boolean isSelected) {
    // This picks one of two colour resources depending on whether the label belongs to the
    // selected reason.
    return ResourceUtils.getColor(isSelected ? R.color.report_text_selected : R.color.report_text_normal);
  }

  @Override
  public void onResume() {
    NBSFragmentSession.fragmentResumeBegin(this);
    super.onResume();
    NBSFragmentSession.fragmentResumeEnd(this);
  }

  @Override
  public void onStart() {
    NBSFragmentSession.fragmentStartBegin(this);
    super.onStart();
    NBSFragmentSession.fragmentStartEnd(this);
  }
}
