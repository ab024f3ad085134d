/*
 * Connects a friends-list fragment to its layout and to its event handlers. The constructor finds
 * each required view by id in the given root, casts it, assigns it to the fragment's fields, and
 * attaches the debounced click listeners and a text watcher. The views that carry listeners are
 * kept here so that unbind can detach them. unbind then clears the fragment's fields and those
 * listeners. It may run only once per binding; a second call throws.
 */
package com.renmeto.videochat.app.mvp.myfriends;

import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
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

public class MyFriendsFragment_ViewBinding implements Unbinder {
  private MyFriendsFragment target;

  /**
   * Kept with the watcher below so unbind can remove this exact watcher instance, which
   * removeTextChangedListener needs.
   */
  private View viewSearchText;

  private TextWatcher viewSearchTextTextWatcher;

  /**
   * This and the next two views are held only so unbind can clear their click listeners.
   */
  private View viewBeforeSearch;

  private View viewClearSearch;

  private View viewAddFriend;

  public MyFriendsFragment_ViewBinding(final MyFriendsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // string names the field in that message.
    target.mCustomTitleView = Utils.findRequiredViewAsType(source, R.id.custom_my_friends_title, "field 'mCustomTitleView'", CustomTitleView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_my_friends_list, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    // One lookup serves both the field and the click handler, so the description names both for
    // error reporting.
    view = Utils.findRequiredView(source, R.id.ll_invite_sms_before_search_my_friends_activity, "field 'mBeforeSearchView' and method 'onSearchClick'");
    target.mBeforeSearchView = Utils.castView(view, R.id.ll_invite_sms_before_search_my_friends_activity, "field 'mBeforeSearchView'", LinearLayout.class);
    viewBeforeSearch = view;
    // The debouncing listener ignores clicks that come in quick succession, so a double tap
    // reaches onSearchClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClick();
      }
    });
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.rl_invite_sms_search_my_friends_activity, "field 'mSearchView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.et_invite_sms_search_my_friends_activity, "field 'mSearchText' and method 'onTextChanged'");
    target.mSearchText = Utils.castView(view, R.id.et_invite_sms_search_my_friends_activity, "field 'mSearchText'", EditText.class);
    viewSearchText = view;
    // Only afterTextChanged forwards to the fragment; the other two callbacks are empty, so
    // onTextChanged gets the full text once per edit.
    viewSearchTextTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // The cast always succeeds because Editable is a CharSequence.
        target.onTextChanged(Utils.castParam(s, "afterTextChanged", 0, "onTextChanged", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(viewSearchTextTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_invite_sms_clear_my_friends_activity, "field 'mClearSearch' and method 'onClearClick'");
    target.mClearSearch = Utils.castView(view, R.id.iv_invite_sms_clear_my_friends_activity, "field 'mClearSearch'", ImageView.class);
    viewClearSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearClick();
      }
    });
    target.mSearchNotFoundView = Utils.findRequiredViewAsType(source, R.id.tv_invite_by_contact_not_found_my_friends_activity, "field 'mSearchNotFoundView'", TextView.class);
    // This view is bound only for its click handler; no fragment field receives it, so unbind has
    // no field to clear for it.
    view = Utils.findRequiredView(source, R.id.tv_my_friends_add_friend, "method 'onAddFriendClick'");
    viewAddFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddFriendClick();
      }
    });
  }

  @Override
  public void unbind() {
    MyFriendsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the guard above fire on any later unbind.
    this.target = null;

    // Nulling the fields drops the fragment's references to the views so the views are not held
    // past the binding.
    target.mCustomTitleView = null;
    target.mRecyclerView = null;
    target.mBeforeSearchView = null;
    target.mSearchView = null;
    target.mSearchText = null;
    target.mClearSearch = null;
    target.mSearchNotFoundView = null;

    // Listeners are removed so the views stop calling back into a fragment that has been unbound.
    viewBeforeSearch.setOnClickListener(null);
    viewBeforeSearch = null;
    ((TextView) viewSearchText).removeTextChangedListener(viewSearchTextTextWatcher);
    viewSearchTextTextWatcher = null;
    viewSearchText = null;
    viewClearSearch.setOnClickListener(null);
    viewClearSearch = null;
    viewAddFriend.setOnClickListener(null);
    viewAddFriend = null;
  }
}
