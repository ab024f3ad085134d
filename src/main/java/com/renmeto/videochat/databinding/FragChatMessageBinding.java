/*
 * Binds the chat message screen's layout to typed view references. inflate builds the view tree
 * from R.layout.frag_chat_message and passes its root to bind. bind looks up each required child
 * by id in a fixed order and hands the two included layouts to their own binding classes. Only
 * then does it call the private constructor, which stores every reference in a final field. A
 * binding therefore exists only when every lookup succeeded; otherwise bind throws a
 * NullPointerException naming the first missing id, and no partial object is returned.
 */
package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.mvp.chatmessage.view.ChatMediaLayout;
import com.renmeto.videochat.app.mvp.sendGift.view.GiftDisplayView;
import com.renmeto.videochat.app.widget.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Instances come only from inflate or bind, because the constructor is private; every field is
 * final, so the references stay fixed for the binding's life.
 */
public final class FragChatMessageBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts the view it receives to FrameLayout,
   * so a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ChatMediaLayout chatMediaLayout;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final ClassicsHeader refreshHeader;

  /**
   * Not a view but the binding of an included layout, built from the view found under
   * add_friend_binding; that layout's children are reached through this object.
   */
  @NonNull
  public final LayoutChatMessageAddFriendBinding addFriendBinding;

  @NonNull
  public final FrameLayout topFrame;

  @NonNull
  public final FrameLayout bottomFrame;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView centerIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final ImageView extraIcon;

  /**
   * Also a nested binding, for the included input layout found under chat_input_binding.
   */
  @NonNull
  public final ChatInputLayoutBinding chatInputBinding;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final LinearLayout tipsBar;

  @NonNull
  public final LinearLayout actionBar;

  /**
   * Holds the stub itself; once a ViewStub is inflated it removes itself from the tree, so this
   * reference never points to the inflated content.
   */
  @NonNull
  public final ViewStub emptyPageStub;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final RecyclerView recommendList;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Typed as plain View, so a view of any class under the divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final GiftDisplayView giftDisplay;

  @NonNull
  public final ViewStub loadingPageStub;

  /**
   * Only stores the references; every lookup and null check has already happened in bind, its only
   * caller.
   */
  private FragChatMessageBinding(@NonNull FrameLayout rootView,
      @NonNull ChatMediaLayout chatMediaLayout, @NonNull CircleImageView avatarImage,
      @NonNull ClassicsHeader refreshHeader, @NonNull LayoutChatMessageAddFriendBinding addFriendBinding,
      @NonNull FrameLayout topFrame, @NonNull FrameLayout bottomFrame, @NonNull ImageView leftIcon,
      @NonNull ImageView centerIcon, @NonNull ImageView rightIcon, @NonNull ImageView extraIcon,
      @NonNull ChatInputLayoutBinding chatInputBinding, @NonNull LinearLayout listContainer,
      @NonNull LinearLayout bottomBar, @NonNull LinearLayout tipsBar, @NonNull LinearLayout actionBar,
      @NonNull ViewStub emptyPageStub, @NonNull RecyclerView messageList,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout titleBar,
      @NonNull RecyclerView recommendList, @NonNull TextView subtitleText,
      @NonNull TextView titleText, @NonNull View divider, @NonNull GiftDisplayView giftDisplay,
      @NonNull ViewStub loadingPageStub) {
    this.rootView = rootView;
    this.chatMediaLayout = chatMediaLayout;
    this.avatarImage = avatarImage;
    this.refreshHeader = refreshHeader;
    this.addFriendBinding = addFriendBinding;
    this.topFrame = topFrame;
    this.bottomFrame = bottomFrame;
    this.leftIcon = leftIcon;
    this.centerIcon = centerIcon;
    this.rightIcon = rightIcon;
    this.extraIcon = extraIcon;
    this.chatInputBinding = chatInputBinding;
    this.listContainer = listContainer;
    this.bottomBar = bottomBar;
    this.tipsBar = tipsBar;
    this.actionBar = actionBar;
    this.emptyPageStub = emptyPageStub;
    this.messageList = messageList;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
    this.recommendList = recommendList;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.divider = divider;
    this.giftDisplay = giftDisplay;
    this.loadingPageStub = loadingPageStub;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragChatMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater returns the inflated root rather than parent, while
    // still using parent to build the root's layout params; the root is attached by hand below so
    // that bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.frag_chat_message, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with a null parent this call
      // throws NullPointerException.
      parent.addView(root);
    }
    // Because bind runs here, inflate throws the same missing-view exception as bind when the
    // layout lacks a required id.
    return bind(root);
  }

  @NonNull
  public static FragChatMessageBinding bind(@NonNull View rootView) {
    // Looks up every required child view; breaks out with the id of the first one missing.
    int id;
    // The labelled block is left only through a break, since the success path returns inside it;
    // id is set before each lookup so that after a break it still holds the id that failed.
    missingId: {
      id = R.id.chat_media_layout;
      // The generic lookup result is assigned to the declared type, so a view with this id but of
      // another class throws ClassCastException here instead of reaching the missing-view message.
      ChatMediaLayout chatMediaLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatMediaLayout == null) {
        break missingId;
      }

      id = R.id.avatar_image_4;
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.refresh_header;
      ClassicsHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.add_friend_binding;
      // Found as a plain View and then passed to the included layout's own bind(). That call
      // checks the included layout's children and throws its own missing-view error, so this step
      // can fail even though addFriendBinding was found.
      View addFriendBinding = ViewBindings.findChildViewById(rootView, id);
      if (addFriendBinding == null) {
        break missingId;
      }
      // Runs right after its null check, so a failure inside the included layout is reported
      // before any later id of this layout is checked.
      LayoutChatMessageAddFriendBinding binding_addFriendView = LayoutChatMessageAddFriendBinding.bind(addFriendBinding);

      id = R.id.top_frame;
      FrameLayout topFrame = ViewBindings.findChildViewById(rootView, id);
      if (topFrame == null) {
        break missingId;
      }

      id = R.id.bottom_frame;
      FrameLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);
      if (bottomFrame == null) {
        break missingId;
      }

      id = R.id.left_icon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.center_icon;
      ImageView centerIcon = ViewBindings.findChildViewById(rootView, id);
      if (centerIcon == null) {
        break missingId;
      }

      id = R.id.right_icon_2;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.extra_icon;
      ImageView extraIcon = ViewBindings.findChildViewById(rootView, id);
      if (extraIcon == null) {
        break missingId;
      }

      id = R.id.chat_input_binding;
      // Same two-step pattern as addFriendBinding. A missing child inside the input layout surfaces
      // from ChatInputLayoutBinding.bind, not from this method's label.
      View chatInputBinding = ViewBindings.findChildViewById(rootView, id);
      if (chatInputBinding == null) {
        break missingId;
      }
      ChatInputLayoutBinding binding_chatInputLayout = ChatInputLayoutBinding.bind(chatInputBinding);

      id = R.id.list_container;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.tips_bar;
      LinearLayout tipsBar = ViewBindings.findChildViewById(rootView, id);
      if (tipsBar == null) {
        break missingId;
      }

      id = R.id.action_bar;
      LinearLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.empty_page_stub;
      ViewStub emptyPageStub = ViewBindings.findChildViewById(rootView, id);
      if (emptyPageStub == null) {
        break missingId;
      }

      id = R.id.message_list;
      RecyclerView messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.recommend_list;
      RecyclerView recommendList = ViewBindings.findChildViewById(rootView, id);
      if (recommendList == null) {
        break missingId;
      }

      id = R.id.subtitle_text_4;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // titleText is filled from the view with id timer_text; the field name and the id differ, so
      // this pairing, not the names, decides which view the field holds.
      id = R.id.timer_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.gift_display_2;
      GiftDisplayView giftDisplay = ViewBindings.findChildViewById(rootView, id);
      if (giftDisplay == null) {
        break missingId;
      }

      id = R.id.loading_page_stub;
      ViewStub loadingPageStub = ViewBindings.findChildViewById(rootView, id);
      if (loadingPageStub == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view; the nested bindings are passed in
      // place of their included root views.
      return new FragChatMessageBinding((FrameLayout) rootView, chatMediaLayout, avatarImage,
          refreshHeader, binding_addFriendView, topFrame, bottomFrame, leftIcon, centerIcon,
          rightIcon, extraIcon, binding_chatInputLayout, listContainer, bottomBar, tipsBar,
          actionBar, emptyPageStub, messageList, refreshLayout, titleBar, recommendList,
          subtitleText, titleText, divider, giftDisplay, loadingPageStub);
    }
    // getResourceName turns the int id into its full name, for example
    // com.renmeto.videochat:id/chat_media_layout when the first lookup failed, so the message
    // names the layout id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // With several ids missing, only the first in the fixed lookup order is reported, so fixing
    // one may reveal the next on the following run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
