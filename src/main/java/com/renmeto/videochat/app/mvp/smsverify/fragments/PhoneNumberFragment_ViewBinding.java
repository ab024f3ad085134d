/*
 * Binds a PhoneNumberFragment to its phone-entry screen. Tapping the country group, the send-code
 * button or the back arrow calls the same onViewClicked(View). Every change to the phone number
 * field calls onPassWordTextChanged. The watcher instance is kept so unbind can remove exactly
 * that one from the field. unbind nulls the fragment's seven fields, detaches every listener and
 * throws if repeated.
 */
package com.renmeto.videochat.app.mvp.smsverify.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class PhoneNumberFragment_ViewBinding implements Unbinder {
  private PhoneNumberFragment target;

  private View viewCountryGroup;

  private View viewSendCode;

  /**
   * Kept because removeTextChangedListener needs the same instance that was added. A new watcher
   * would not match.
   */
  private TextWatcher editTextWatcher;

  private View viewEditText;

  private View viewBackLeft;

  @UiThread
  public PhoneNumberFragment_ViewBinding(final PhoneNumberFragment target, View source) {
    this.target = target;

    View view;
    target.mTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'mTittle'", TextView.class);
    target.mCountryFlag = Utils.findRequiredViewAsType(source, R.id.country_flag, "field 'mCountryFlag'", ImageView.class);
    target.mCountryCode = Utils.findRequiredViewAsType(source, R.id.country_code, "field 'mCountryCode'", TextView.class);
    // This view, tv_send_code and iv_backLeft all call onViewClicked(v), so the fragment can tell
    // them apart only by the view it receives.
    view = Utils.findRequiredView(source, R.id.country_group, "field 'mCountryGroup' and method 'onViewClicked'");
    target.mCountryGroup = Utils.castView(view, R.id.country_group, "field 'mCountryGroup'", LinearLayout.class);
    viewCountryGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'mSendCode' and method 'onViewClicked'");
    target.mSendCode = Utils.castView(view, R.id.tv_send_code, "field 'mSendCode'", TextView.class);
    viewSendCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_phone_number, "field 'mEditText' and method 'onPassWordTextChanged'");
    target.mEditText = Utils.castView(view, R.id.et_phone_number, "field 'mEditText'", EditText.class);
    viewEditText = view;
    // Only onTextChanged forwards to the fragment. Since it fires on any text change, programmatic
    // setText also triggers onPassWordTextChanged.
    editTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onPassWordTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(editTextWatcher);
    // Bound after the watcher is attached. If tv_send_des_text is missing, the exception leaves
    // that watcher on the field.
    target.mDesText = Utils.findRequiredViewAsType(source, R.id.tv_send_des_text, "field 'mDesText'", TextView.class);
    // Not stored on the fragment; viewBackLeft is the only reference, used to detach the listener.
    view = Utils.findRequiredView(source, R.id.iv_backLeft, "method 'onViewClicked'");
    viewBackLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // The local is null only after a previous unbind, which makes this call throw.
    PhoneNumberFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTittle = null;
    target.mCountryFlag = null;
    target.mCountryCode = null;
    target.mCountryGroup = null;
    target.mSendCode = null;
    target.mEditText = null;
    target.mDesText = null;

    viewCountryGroup.setOnClickListener(null);
    viewCountryGroup = null;
    viewSendCode.setOnClickListener(null);
    viewSendCode = null;
    ((TextView) viewEditText).removeTextChangedListener(editTextWatcher);
    editTextWatcher = null;
    viewEditText = null;
    viewBackLeft.setOnClickListener(null);
    viewBackLeft = null;
  }
}
