/*
 * Shows a text chat as a list in which each message uses one of two row layouts, one for sent and
 * one for received messages. getItemViewType returns 1 when a message's sender uid equals the
 * current uid and 2 otherwise. onCreateViewHolder inflates the send layout for 1 and the receive
 * layout for any other type, and onBindViewHolder dispatches on the holder's class. A received row
 * can also act as a typing indicator, hiding the text and showing the dot loading view.
 */
package com.renmeto.videochat.app.mvp.discover.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.TextModeMessage;
import com.renmeto.videochat.app.mvp.discover.view.DiscoverPointLoadingView;
import com.renmeto.videochat.app.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.LoggerFactory;

public class TextModeAdapter extends RecyclerView.Adapter {

  static {
    LoggerFactory.getLogger(TextModeAdapter.class);
  }

  private List<TextModeMessage> messages;

  public TextModeAdapter() {
    super();
    // Starting with an empty list lets getItemCount return 0 before any message is added.
    messages = new ArrayList<>();
  }

  @Override public int getItemCount() {
    return messages.size();
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType == 1) { // send message(Yourself)
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycle_text_match_message_send, parent, false);
      return new SendMessageViewHolder(view);
    } else {      // receive message
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycle_text_match_message_receive, parent, false);
      return new ReceiveMessageViewHolder(view);
    }
  }

  @Override public int getItemViewType(int position) {
    TextModeMessage textModeMessage = messages.get(position);
    // Example: sendUid 5 with currentUid 5 gives type 1 and a send row; sendUid 7 with currentUid
    // 5 gives 2 and a receive row.
    return textModeMessage.getSendUid() == textModeMessage.getCurrentUid() ? 1 : 2;
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof SendMessageViewHolder) {
      ((SendMessageViewHolder) holder).bind(messages, position);
    } else if (holder instanceof ReceiveMessageViewHolder) {
      ((ReceiveMessageViewHolder) holder).bind(messages, position);
    }
  }

  public static class SendMessageViewHolder extends RecyclerView.ViewHolder {

    TextView mSendContent;

    public SendMessageViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    public void bind(final List<TextModeMessage> datas, int position) {
      TextModeMessage textModeMessage = datas.get(position);
      mSendContent.setText(textModeMessage.getBody());
    }
  }

  public static class ReceiveMessageViewHolder extends RecyclerView.ViewHolder {

    TextView mSendContent;
    View mTypingContent;
    DiscoverPointLoadingView mTypingLoading;

    public ReceiveMessageViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    public void bind(final List<TextModeMessage> datas, int position) {
      TextModeMessage message = datas.get(position);
      // Both branches set the visibility of both parts, so a holder reused between a typing entry
      // and a text message shows only the right one.
      if (message.isTypingMessage()) {
        mSendContent.setVisibility(View.GONE);
        mTypingContent.setVisibility(View.VISIBLE);
        // The dot sizes, each 8dp in pixels, and the three dot drawables are applied again on
        // every bind of a typing entry.
        mTypingLoading.setPointSize(DensityUtils.dpToPx(8), DensityUtils.dpToPx(8), DensityUtils.dpToPx(8));
        mTypingLoading.setPointColors(R.drawable.shape_oval_6dp_orange_solid, R.drawable.shape_oval_6dp_orange_solid_80_alpha, R.drawable.shape_oval_33dp_mask_common_solid);
      } else {
        mTypingContent.setVisibility(View.GONE);
        mSendContent.setVisibility(View.VISIBLE);
        mSendContent.setText(message.getBody());
      }
    }
  }
}
