/*
 * Permission prompt with two buttons that forward clicks to a PermissionListener: allowView calls
 * onPrimaryClick and settingsView calls onSecondaryClick. With no listener set, clicks do nothing.
 */
package com.renmeto.videochat.app.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renmeto.videochat.databinding.DialogBasePermissionSelectBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class BasePermissionSelectDialog extends BaseDialog {

  /**
   * Protected, so subclasses can reach the views.
   */
  protected DialogBasePermissionSelectBinding binding;
  private PermissionListener listener;

  private void bindButtons() {
    binding.allowView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (listener != null) {
          listener.onPrimaryClick();
        }
        NBSActionInstrumentation.onClickEventExit();
      }
    });

    binding.settingsView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (listener != null) {
          listener.onSecondaryClick();
        }
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Nullable
  @Override
  protected ViewBinding createBinding(@NonNull LayoutInflater inflater) {
    binding = DialogBasePermissionSelectBinding.inflate(inflater);
    return binding;
  }

  public void setListener(PermissionListener listener) {
    this.listener = listener;
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    // Set before onViewCreated registers the back callback, so back never closes this dialog
    // unless a subclass overrides shouldInterceptBack.
    setBackPressIgnored(true);
    return dialog;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Runs after the base onViewCreated, by which point createBinding has filled binding.
    bindButtons();
  }

  public interface PermissionListener {

    void onPrimaryClick();

    void onSecondaryClick();

  }
}
