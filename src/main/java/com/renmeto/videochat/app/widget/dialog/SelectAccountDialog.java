/*
 * Shows an account choice built from a migration check response and a login type, and routes
 * clicks on b and c to an optional listener. The caller supplies the data through setAccountData
 * and the listener through setListener. onViewCreated wires both clicks, then requests the current
 * user and fills the texts of b, c and d when the user arrives. If the listener's onConfirm or
 * onCancel returns true, the dialog stays open. If it returns false, or no listener is set, the
 * dialog is dismissed.
 */
package com.renmeto.videochat.app.widget.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.response.MigrationCheckResponse;
import com.renmeto.videochat.app.helper.CurrentUserHelper;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.databinding.DialogCommit2Binding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import callback.UserCallbacks;
import login.LoginType;

@NBSInstrumented
public class SelectAccountDialog extends BaseDialog {
  /**
   * Both fields are read in onUserLoaded, so they must be set before the user loads. A switch on a
   * null loginType throws a NullPointerException.
   */
  public MigrationCheckResponse response;
  public LoginType loginType;

  private AccountSelectListener listener;
  private DialogCommit2Binding binding;

  @Nullable
  @Override
  protected ViewBinding createBinding(@NonNull LayoutInflater inflater) {
    binding = DialogCommit2Binding.inflate(inflater);
    return binding;
  }

  @Override
  protected void onBackPressed() {
    super.onBackPressed();
    // When a listener is set, the dialog is dismissed and the listener is told. Without one, only
    // the base back handling runs.
    if (listener != null) {
      dismissSafely();
      listener.onDismissed();
    }
  }
  
  protected void onConfirmClicked(View v) {
    if (listener != null) {
      // A true return means the listener handled the click itself, so dismiss is skipped.
      if (listener.onConfirm(response, loginType, v)) {
        return;
      }
    }
    dismiss();
  }
  protected void onCancelClicked(View v) {
    if (listener != null) {
      if (listener.onCancel(response, loginType, v)) {
        return;
      }
    }
    dismiss();
  }
  public SelectAccountDialog setListener(AccountSelectListener listener) {
    this.listener = listener;
    return this;
  }
  public interface AccountSelectListener {
    boolean onConfirm(MigrationCheckResponse responses, LoginType responseType, View v);
    boolean onCancel(MigrationCheckResponse responses, LoginType responseType, View v);
    void onDismissed();
  }

  public void setAccountData(MigrationCheckResponse responses, LoginType responseType) {
    this.response = responses;
    this.loginType = responseType;
  }

  /**
   * A null or empty text hides the view entirely. A null view is ignored.
   */
  protected void setTextOrHide(TextView textView, CharSequence text) {
    if (textView != null) {
      if (!TextUtils.isEmpty(text)) {
        textView.setText(text);
        textView.setVisibility(View.VISIBLE);
      } else {
        textView.setVisibility(View.GONE);
      }
    }
  }

  @Override
  public void onViewCreated(android.view.View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    binding.b.setOnClickListener(v -> {
      NBSActionInstrumentation.onClickEventEnter(v);
      onConfirmClicked(v);
      NBSActionInstrumentation.onClickEventExit();
    });
    binding.c.setOnClickListener(v -> {
      NBSActionInstrumentation.onClickEventEnter(v);
      onCancelClicked(v);
      NBSActionInstrumentation.onClickEventExit();
    });
    
    // The texts are filled only when this callback fires, so b, c and d show their layout defaults
    // until then.
    CurrentUserHelper.getInstance().get(new UserCallbacks.UserCallback() {
      @Override
      public void onUserLoaded(OldUser user) {
        setTextOrHide(binding.b, user.getFirstName());
        setTextOrHide(binding.c, response.getLoginUser());
        // Description 3 is the fallback for every login type other than inHouse and facebook.
        int resId = R.string.file_url_dialog_select_desc_3;
        switch (loginType) {
          case inHouse:
            resId = R.string.file_url_dialog_select_desc_2;
            break;
          case facebook:
            resId = R.string.file_url_dialog_select_desc_1;
            break;
        }
        // The user's first name and the login user are passed as format arguments, in that order.
        String desc = ResourceUtils.getString(resId, user.getFirstName(), response.getLoginUser());
        setTextOrHide(binding.d, desc);
      }
    });
  }

}
