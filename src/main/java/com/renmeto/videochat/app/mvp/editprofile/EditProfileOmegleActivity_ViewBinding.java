/*
 * Connects the layout of EditProfileOmegleActivity to its fields and handlers, and is created by
 * ButterKnife.bind in onCreate. The constructor finds each required view, stores the three field
 * views in the activity and attaches click, focus and text listeners that call the activity's
 * methods. It keeps each view it listened to, so unbind can detach exactly those listeners.
 */
package com.renmeto.videochat.app.mvp.editprofile;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class EditProfileOmegleActivity_ViewBinding implements Unbinder {
  private EditProfileOmegleActivity target;

  private View backView;

  private View saveView;

  private View avatarView;

  private View ageAreaView;

  private View nameAreaView;

  private View nameEditView;

  private TextWatcher nameTextWatcher;

  public EditProfileOmegleActivity_ViewBinding(final EditProfileOmegleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw when the id is absent from the layout, so
    // every id listed here must exist in act_edit_profile_omegle.
    target.mEditHolder = Utils.findRequiredViewAsType(source, R.id.et_holder, "field 'mEditHolder'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBackClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // The back icon calls onBackPressed rather than onLeftClick; both reach
    // presenter.onCloseRequested. DebouncingOnClickListener ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onSaveClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.circle_avatar, "method 'onChangeAvatarClick'");
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeAvatarClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_age_area, "method 'onChangeAgeClick'");
    ageAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeAgeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_name_area, "method 'onNameContentClick'");
    nameAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNameContentClick();
      }
    });
    // et_name has three listeners: a click and the row's click both go to onNameContentClick,
    // focus changes go to onFocusChanged, and each finished edit goes to onNameEdit.
    view = Utils.findRequiredView(source, R.id.et_name, "method 'onNameContentClick', method 'onFocusChanged', and method 'onNameEdit'");
    nameEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNameContentClick();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChanged(Utils.castParam(p0, "onFocusChange", 0, "onFocusChanged", 0, EditText.class), p1);
      }
    });
    // Only afterTextChanged forwards, so the activity sees the full Editable once per change.
    nameTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onNameEdit(p0);
      }
    };
    ((TextView) view).addTextChangedListener(nameTextWatcher);
  }

  @Override
  public void unbind() {
    EditProfileOmegleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditHolder = null;
    target.ivBack = null;
    target.tvSave = null;

    backView.setOnClickListener(null);
    backView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
    ageAreaView.setOnClickListener(null);
    ageAreaView = null;
    nameAreaView.setOnClickListener(null);
    nameAreaView = null;
    nameEditView.setOnClickListener(null);
    nameEditView.setOnFocusChangeListener(null);
    ((TextView) nameEditView).removeTextChangedListener(nameTextWatcher);
    nameTextWatcher = null;
    nameEditView = null;
  }
}
