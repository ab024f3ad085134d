/*
 * Connects InviteByUserActivity's view fields to views in its layout and forwards clicks, editor
 * actions and text changes to the activity's handlers. The constructor looks up each required id
 * in source and fails if one is missing or of the wrong type, so the layout must contain them all.
 * Each view that gets a listener is also kept in a field so unbind can detach exactly those
 * listeners. unbind clears the fields and listeners once; a second call throws.
 */
package com.renmeto.videochat.app.mvp.invitebyuser;

import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.view.CustomTitleView;

public class InviteByUserActivity_ViewBinding implements Unbinder {
  private InviteByUserActivity target;

  private View searchClickView;

  private View searchEditView;

  private TextWatcher searchTextWatcher;

  private View clearSearchView;

  private View setUsernameView;

  /**
   * source is the root view searched for ids; the activity's fields are written directly, which is
   * why they are not private.
   */
  public InviteByUserActivity_ViewBinding(final InviteByUserActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.custom_invite_by_user_title, "field 'mTitleView'", CustomTitleView.class);
    target.mSetView = Utils.findRequiredView(source, R.id.view_invite_by_user_not_set, "field 'mSetView'");
    target.mNotFoundView = Utils.findRequiredView(source, R.id.tv_search_not_found, "field 'mNotFoundView'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_invite_by_user_search_result, "field 'mRecyclerView'", RecyclerView.class);
    // The before-search layout is looked up once as a plain View, cast to LinearLayout for the
    // field, and reused as the click target, so field and listener share one view.
    view = Utils.findRequiredView(source, R.id.ll_invite_sms_before_search_by_user_name_activity, "field 'mBeforeSearchView' and method 'onSearchClick'");
    target.mBeforeSearchView = Utils.castView(view, R.id.ll_invite_sms_before_search_by_user_name_activity, "field 'mBeforeSearchView'", LinearLayout.class);
    searchClickView = view;
    // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread has
    // run, on top of the activity's own ClickUtils check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSearchClick();
      }
    });
    target.mSearchImageView = Utils.findRequiredViewAsType(source, R.id.iv_invite_sms_icon_by_user_name_activity, "field 'mSearchImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.et_invite_sms_search_by_user_name_activity, "field 'mSearchText', method 'onEditImeOptionsClick', and method 'onTextChanged'");
    target.mSearchText = Utils.castView(view, R.id.et_invite_sms_search_by_user_name_activity, "field 'mSearchText'", EditText.class);
    searchEditView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.onEditImeOptionsClick(p0, p1, p2);
      }
    });
    // Only onTextChanged is forwarded; the watcher is held in a field because
    // removeTextChangedListener needs the same instance.
    searchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(searchTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_invite_sms_clear_by_user_name_activity, "field 'mClearSearch' and method 'onClearSearchClick'");
    target.mClearSearch = Utils.castView(view, R.id.iv_invite_sms_clear_by_user_name_activity, "field 'mClearSearch'", ImageView.class);
    clearSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClearSearchClick();
      }
    });
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.rl_invite_sms_search_by_user_name_activity, "field 'mSearchView'", RelativeLayout.class);
    // This view has no field in the activity; it is kept here only as a click target.
    view = Utils.findRequiredView(source, R.id.tv_invite_by_user_set_username, "method 'onSetUsernameClick'");
    setUsernameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSetUsernameClick();
      }
    });
  }

  @Override
  public void unbind() {
    InviteByUserActivity target = this.target;
    // target is nulled first, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mSetView = null;
    target.mNotFoundView = null;
    target.mRecyclerView = null;
    target.mBeforeSearchView = null;
    target.mSearchImageView = null;
    target.mSearchText = null;
    target.mClearSearch = null;
    target.mSearchView = null;

    // The kept references, not the activity's now-null fields, are what let the listeners be
    // detached here.
    searchClickView.setOnClickListener(null);
    searchClickView = null;
    ((TextView) searchEditView).setOnEditorActionListener(null);
    ((TextView) searchEditView).removeTextChangedListener(searchTextWatcher);
    searchTextWatcher = null;
    searchEditView = null;
    clearSearchView.setOnClickListener(null);
    clearSearchView = null;
    setUsernameView.setOnClickListener(null);
    setUsernameView = null;
  }
}
