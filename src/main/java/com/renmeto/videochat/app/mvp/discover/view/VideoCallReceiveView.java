/*
 * Shows an incoming video call card, fills it with the caller's name and avatar, and reports
 * accept, reject or an unanswered timeout to a CallActionListener. Callers bind the call data,
 * then show the card, which starts a delayed timeout on a Handler. hide cancels that timeout, and
 * release hides the card and drops the root view. Button clicks and the timeout pass along
 * whatever conversation, room and request ids the last bind stored.
 */
package com.renmeto.videochat.app.mvp.discover.view;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.CombinedConversationWrapper;

import base.BaseView;

import de.hdodenhof.circleimageview.CircleImageView;

import com.renmeto.videochat.app.util.ResourceUtils;

import com.renmeto.videochat.app.manager.UserManager;

import com.bumptech.glide.request.RequestOptions;

public class VideoCallReceiveView extends BaseView {
  @BindView(R.id.receive_name)
  TextView mReceiveName;
  @BindView(R.id.circle_avatar)
  CircleImageView mCircleAvatar;
  private View rootView;
  private CombinedConversationWrapper conversation;
  private String roomId;
  private String requestId;
  private String sourceTag;
  private CallActionListener listener;
  private Handler handler;
  // Tells the listener that the incoming call was not answered in time.
  private Runnable timeoutTask = new Runnable() {
    @Override
    public void run() {
      if (listener != null) {
        listener.onTimeout(conversation, roomId, requestId);
      }
    }
  };

  public VideoCallReceiveView(View view) {
    rootView = view;
    ButterKnife.bind(this, view);
    // A Handler built with no looper argument attaches to the constructing thread's looper, so the
    // view must be created on a thread that has one, such as the main thread.
    handler = new Handler();
  }

  @Override
  public void onStart() {

  }

  @Override
  public void onStop() {

  }

  @Override
  public void release() {
    super.release();
    hide();
    rootView = null;
    timeoutTask = null;
  }

  @Override
  public void hide() {
    super.hide();
    rootView.setVisibility(View.GONE);
    // Removes every pending post of the timeout, so a card hidden before the delay ends never
    // reports a timeout.
    handler.removeCallbacks(timeoutTask);
  }

  public void bind(CombinedConversationWrapper targetConversation, String roomId, String requestId,
      String sourceTag) {
    this.conversation = targetConversation;
    this.roomId = roomId;
    this.requestId = requestId;
    this.sourceTag = sourceTag;
    // With a null conversation the ids are still stored, but the name and avatar keep whatever the
    // previous bind set.
    if (targetConversation != null) {
      mReceiveName
          .setText(ResourceUtils.getString(2131886468, targetConversation.getRelationUser().getAvailableName()));
      Glide.with(mCircleAvatar.getContext()).load(targetConversation.getRelationUser().getMiniAvatar())
          .apply(new RequestOptions().placeholder(R.drawable.avatar_placeholder_circle).dontAnimate().centerCrop()).into(mCircleAvatar);
    }
  }

  public void show() {
    rootView.setVisibility(View.VISIBLE);
    // The delay is read from UserManager on each show, and each show posts another timeout until
    // hide removes them.
    handler.postDelayed(timeoutTask, UserManager.getInstance().getVideoCallTimeout());
  }

  @OnClick(R.id.accept_button)
  public void onAcceptBtnClicked() {
    if (listener != null) {
      listener.onAccept(conversation, roomId, requestId, sourceTag);
    }
  }

  @OnClick(R.id.reject_button)
  public void onRejectBtnClicked() {
    if (listener != null) {
      listener.onReject(conversation, roomId, requestId);
    }
  }

  public void setListener(CallActionListener listener) {
    this.listener = listener;
  }

  public interface CallActionListener {

    void onAccept(CombinedConversationWrapper targetConversation, String roomId, String requestId,
        String sourceTag);

    void onReject(CombinedConversationWrapper targetConversation, String roomId, String requestId);

    void onTimeout(CombinedConversationWrapper targetConversation, String roomId, String requestId);
  }

}
