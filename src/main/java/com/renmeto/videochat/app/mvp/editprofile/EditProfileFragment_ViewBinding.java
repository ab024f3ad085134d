/*
 * Binds an EditProfileFragment to its layout: it fills the back, save and radio button fields plus
 * an EditText holder, and routes clicks, focus changes and text edits to the fragment's handlers.
 * Each view that gets a listener is kept in a field, so unbind can detach every listener it added
 * before dropping the references. The name edit view gets three listeners at once: a click
 * listener, a focus change listener and a text watcher. unbind removes all three, and the watcher
 * is held in a field because removeTextChangedListener needs the same instance.
 */
package com.renmeto.videochat.app.mvp.editprofile;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bytedance.applog.tracker.Tracker;

public class EditProfileFragment_ViewBinding implements Unbinder {
  private EditProfileFragment target;

  private View backView;

  private View saveView;

  private View singleView;

  private View unspecifiedView;

  private View avatarView;

  private View ageView;

  private View nameContentView;

  private View nameEditView;

  private TextWatcher nameEditTextWatcher;

  @UiThread
  public EditProfileFragment_ViewBinding(final EditProfileFragment target, View source) {
    this.target = target;

    View view;
    target.mEditHolder = Utils.findRequiredViewAsType(source, 2131362505, "field 'mEditHolder'", EditText.class);
    // One lookup serves both a field and a click handler, so the view is found once and then cast.
    // A view of the wrong type throws instead of binding.
    view = Utils.findRequiredView(source, 2131362730, "field 'ivBack' and method 'onBackClick'");
    target.ivBack = Utils.castView(view, 2131362730, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, 2131364127, "field 'tvSave' and method 'onSaveClicked'");
    target.tvSave = Utils.castView(view, 2131364127, "field 'tvSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveClicked();
      }
    });
    // Each radio button gets its own debounced listener, calling onSingleClick or
    // onUnspecifiedClick respectively.
    view = Utils.findRequiredView(source, 2131363497, "field 'rbSingle' and method 'onSingleClick'");
    target.rbSingle = Utils.castView(view, 2131363497, "field 'rbSingle'", RadioButton.class);
    singleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSingleClick();
      }
    });
    view = Utils.findRequiredView(source, 2131363498, "field 'rbUnspecified' and method 'onUnspecifiedClick'");
    target.rbUnspecified = Utils.castView(view, 2131363498, "field 'rbUnspecified'", RadioButton.class);
    unspecifiedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUnspecifiedClick();
      }
    });
    // The avatar, age and name content views bind only click handlers, so no fragment field holds
    // them.
    view = Utils.findRequiredView(source, 2131362741, "method 'onChangeAvatarClick'");
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChangeAvatarClick();
      }
    });
    view = Utils.findRequiredView(source, 2131362986, "method 'onChangeAgeClick'");
    ageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChangeAgeClick();
      }
    });
    view = Utils.findRequiredView(source, 2131363041, "method 'onNameContentClick'");
    nameContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNameContentClick();
      }
    });
    // Clicking the name edit view runs the same onNameContentClick as the name content view above.
    view = Utils.findRequiredView(source, 2131362506, "method 'onNameContentClick', method 'onFocusChanged', and method 'onNameEdit'");
    nameEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNameContentClick();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        // The focus change goes to the Tracker before the fragment sees it. castParam casts the
        // view argument to EditText and throws if it is some other type.
        Tracker.onFocusChange(v, hasFocus);
        target.onFocusChanged(Utils.castParam(v, "onFocusChange", 0, "onFocusChanged", 0, EditText.class), hasFocus);
      }
    });
    // Only afterTextChanged is forwarded, so the fragment gets the finished Editable once per edit
    // and never the before or during callbacks.
    nameEditTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onNameEdit(editable);
      }
    };
    ((TextView) view).addTextChangedListener(nameEditTextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first means a second unbind fails the check above instead of detaching
    // listeners twice.
    this.target = null;

    target.mEditHolder = null;
    target.ivBack = null;
    target.tvSave = null;
    target.rbSingle = null;
    target.rbUnspecified = null;

    backView.setOnClickListener(null);
    backView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    singleView.setOnClickListener(null);
    singleView = null;
    unspecifiedView.setOnClickListener(null);
    unspecifiedView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
    ageView.setOnClickListener(null);
    ageView = null;
    nameContentView.setOnClickListener(null);
    nameContentView = null;
    // The three listeners on the name edit view are removed before its reference is dropped. The
    // watcher field is still needed for the removal, so it is cleared only after it.
    nameEditView.setOnClickListener(null);
    nameEditView.setOnFocusChangeListener(null);
    ((TextView) nameEditView).removeTextChangedListener(nameEditTextWatcher);
    nameEditTextWatcher = null;
    nameEditView = null;
  }
}
