/*
 * Connects a ChatFragment to its inflated layout. The constructor looks up each required view
 * under the source view, stores it in the fragment's fields, and wires click and text-change
 * callbacks to the fragment's handler methods. Views that get a listener are also kept in this
 * object's own fields, so unbind can detach exactly those listeners later. unbind may run only
 * once after construction; it nulls the fragment's view fields and removes every listener attached
 * here. Clicks go through DebouncingOnClickListener, so a second tap that arrives before clicks
 * are re-enabled on the main thread is ignored.
 */
package com.renmeto.videochat.app.mvp.chat;

import com.google.android.material.appbar.AppBarLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.view.CustomTitleView;

public class ChatFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the bindings. unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  private ChatFragment target;

  private View recentMsgTitleView;

  private View searchTextView;

  /**
   * Kept so that the same watcher instance can be passed to removeTextChangedListener. A new
   * instance would not match and would not be removed.
   */
  private TextWatcher searchTextWatcher;

  private View beforeSearchView;

  private View searchBackgroundView;

  private View nearbyEntranceIconView;

  private View clearSearchView;

  private View cancelSearchView;

  private View nearbyEntranceView;

  /**
   * findRequiredView throws if an id is missing under source, so the layout must contain every id
   * used here. The description string only feeds that error message.
   */
  public ChatFragment_ViewBinding(final ChatFragment target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.custom_chat_frag_title, "field 'mTitleView'", CustomTitleView.class);
    target.mMainRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_chat_messages, "field 'mMainRecyclerView'", RecyclerView.class);
    // Reused for each lookup whose view also needs a listener or a cast.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_chat_recent_msg_title, "field 'mRecentMatchTittleView' and method 'onRecentMsgTittleClicked'");
    target.mRecentMatchTittleView = view;
    recentMsgTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecentMsgTittleClicked();
      }
    });
    target.mRecentMatchUnreadCount = Utils.findRequiredViewAsType(source, R.id.tv_chat_recent_msg_title_count, "field 'mRecentMatchUnreadCount'", TextView.class);
    target.mConversationsTittleView = Utils.findRequiredView(source, R.id.ll_chat_conv_title, "field 'mConversationsTittleView'");
    target.mConversationsUnreadCount = Utils.findRequiredViewAsType(source, R.id.tv_chat_conv_title_count, "field 'mConversationsUnreadCount'", TextView.class);
    target.mConversationsTittleDivider = Utils.findRequiredView(source, R.id.chat_conv_title_divider, "field 'mConversationsTittleDivider'");
    view = Utils.findRequiredView(source, R.id.ll_chat_sms_before_search_content, "field 'mBeforeSearchView' and method 'onSearchClick'");
    // castView fails with the description if the found view is not a LinearLayout. The uncast
    // reference is the one that keeps the listener.
    target.mBeforeSearchView = Utils.castView(view, R.id.ll_chat_sms_before_search_content, "field 'mBeforeSearchView'", LinearLayout.class);
    beforeSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
    target.mSearchView = Utils.findRequiredView(source, R.id.ll_chat_sms_after_search_content, "field 'mSearchView'");
    view = Utils.findRequiredView(source, R.id.et_chat_sms_search, "field 'mSearchText' and method 'onTextChanged'");
    target.mSearchText = Utils.castView(view, R.id.et_chat_sms_search, "field 'mSearchText'", EditText.class);
    searchTextView = view;
    ((TextView) view).addTextChangedListener(searchTextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        target.onTextChanged(Utils.castParam(p0, "afterTextChanged", 0, "onTextChanged", 0, CharSequence.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    });
    target.mSearchContent = Utils.findRequiredViewAsType(source, R.id.ll_chat_header_search_content, "field 'mSearchContent'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.view_chat_search_background, "field 'mSearchBackground' and method 'onSearchBackground'");
    target.mSearchBackground = view;
    searchBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchBackground();
      }
    });
    target.mNearbyContent = Utils.findRequiredView(source, R.id.ll_chat_nearby_content, "field 'mNearbyContent'");
    view = Utils.findRequiredView(source, R.id.iv_nearby_entrance, "field 'mNearbyEntrance' and method 'onNearbyIconClick'");
    target.mNearbyEntrance = Utils.castView(view, R.id.iv_nearby_entrance, "field 'mNearbyEntrance'", ImageView.class);
    nearbyEntranceIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNearbyIconClick();
      }
    });
    // The clear, cancel and nearby-row views have no field on the fragment. They are looked up
    // only so that handlers can be attached.
    view = Utils.findRequiredView(source, R.id.iv_chat_sms_clear_search, "method 'onClearClick'");
    clearSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chat_search_cancel, "method 'onCancelClick'");
    cancelSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_chat_nearby_entrance, "method 'onNearbyClick'");
    nearbyEntranceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNearbyClick();
      }
    });
  }

  /**
   * Clears target first, so any later call hits the null check and throws IllegalStateException.
   */
  @Override
  public void unbind() {
    ChatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the fragment's view references lets the detached views be collected while the
    // fragment instance lives on.
    target.mTitleView = null;
    target.mMainRecyclerView = null;
    target.mRecentMatchTittleView = null;
    target.mRecentMatchUnreadCount = null;
    target.mConversationsTittleView = null;
    target.mConversationsUnreadCount = null;
    target.mConversationsTittleDivider = null;
    target.mBeforeSearchView = null;
    target.mSearchView = null;
    target.mSearchText = null;
    target.mSearchContent = null;
    target.mSearchBackground = null;
    target.mNearbyContent = null;
    target.mNearbyEntrance = null;

    // Each listener captured the fragment through the final constructor parameter. Removing the
    // listener before dropping the view releases that link.
    recentMsgTitleView.setOnClickListener(null);
    recentMsgTitleView = null;
    beforeSearchView.setOnClickListener(null);
    beforeSearchView = null;
    ((TextView) searchTextView).removeTextChangedListener(searchTextWatcher);
    searchTextWatcher = null;
    searchTextView = null;
    searchBackgroundView.setOnClickListener(null);
    searchBackgroundView = null;
    nearbyEntranceIconView.setOnClickListener(null);
    nearbyEntranceIconView = null;
    clearSearchView.setOnClickListener(null);
    clearSearchView = null;
    cancelSearchView.setOnClickListener(null);
    cancelSearchView = null;
    nearbyEntranceView.setOnClickListener(null);
    nearbyEntranceView = null;
  }
}
