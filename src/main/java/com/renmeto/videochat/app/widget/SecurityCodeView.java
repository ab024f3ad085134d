package com.renmeto.videochat.app.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Input of a numeric verification code of a fixed number of digits. The listener hears every
 * change, with complete set once all digits are typed.
 */
public class SecurityCodeView extends AppCompatEditText {

  public interface OnInputChangeListener {
    void onInputChange(boolean complete, String code);
  }

  private int digitCount = 6;
  private OnInputChangeListener listener;

  public SecurityCodeView(Context context) {
    this(context, null);
  }

  public SecurityCodeView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setInputType(InputType.TYPE_CLASS_NUMBER);
    setFilters(new InputFilter[] {new InputFilter.LengthFilter(digitCount)});
    addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        if (listener != null) {
          listener.onInputChange(s.length() == digitCount, s.toString());
        }
      }
    });
  }

  /** Also drops digits beyond the new count. */
  public void setDigitCount(int count) {
    digitCount = count;
    setFilters(new InputFilter[] {new InputFilter.LengthFilter(count)});
    CharSequence text = getText();
    if (text != null && text.length() > count) {
      setText(text.subSequence(0, count));
    }
  }

  public void setOnInputChangeListener(OnInputChangeListener listener) {
    this.listener = listener;
  }

  public String getCode() {
    return getText() == null ? "" : getText().toString();
  }

  public void clearCode() {
    setText("");
  }

  public void showKeyboard() {
    requestFocus();
    InputMethodManager imm =
        (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm != null) {
      imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
    }
  }
}
