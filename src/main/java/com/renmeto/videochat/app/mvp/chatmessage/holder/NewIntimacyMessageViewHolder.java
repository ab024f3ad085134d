/*
 * Renders a chat row announcing a new intimacy level between two users. bindData parses the
 * message at the given position from JSON into a level parameter and shows "Lv." plus that level
 * and a matching level icon. It then loads both avatars as circles through Glide and fills a
 * description line and a tappable colored phrase. The phrase and the whole row send taps through
 * the same fast-click guard, tracking event and listener callback, so both targets behave the
 * same.
 */
package com.renmeto.videochat.app.mvp.chatmessage.holder;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bytedance.applog.tracker.Tracker;
import com.renmeto.videochat.app.data.parameter.NewIntimacyMessageParameter;
import com.renmeto.videochat.app.mvp.chatmessage.ChatMessageAdapter;
import com.renmeto.videochat.app.mvp.intimacy.IntimacyResources;
import com.core.im.source.entities.OldConversationMessage;

import com.bumptech.glide.request.RequestOptions;
import statistics.EventTracker;
import com.renmeto.videochat.app.util.ClickUtils;
import util.JsonParser;
import com.renmeto.videochat.app.util.ResourceUtils;

import java.util.List;

public class NewIntimacyMessageViewHolder extends RecyclerView.ViewHolder {

  @BindView(2131362808) ImageView mIconLeft;
  @BindView(2131362809) ImageView mIconRight;
  @BindView(2131363874) TextView mTvDesc;
  @BindView(2131363837) TextView mTvClick;
  @BindView(2131363951) TextView mTvIntimacyLevel;
  @BindView(2131362814) ImageView mIvIntimacyLevel;
  @BindView(2131363553) View mRoot;

  /**
   * Shared by both avatar loads: circular crop, a placeholder while loading, and no fade
   * animation.
   */
  private RequestOptions imageOptions =
      new RequestOptions().circleCrop().placeholder(2131232237).dontAnimate();

  /**
   * Taken from the parent at construction and used as the Glide context for every bind.
   */
  private Context context;


  public NewIntimacyMessageViewHolder(ViewGroup parent) {
    super(
        LayoutInflater.from(parent.getContext())
            .inflate(2131558778, parent, false));
    context = parent.getContext();
    // Binding has to follow super() because itemView exists only once the layout has been inflated
    // there.
    ButterKnife.bind(this, itemView);
  }

  public void bindData(String selfName, String selfIcon, String otherIcon, List<OldConversationMessage> data, int position, ChatMessageAdapter.OnActionClickListener listener) {
    NewIntimacyMessageParameter parameter = JsonParser
        .parseJson(data.get(position).getContent(), NewIntimacyMessageParameter.class);
    mTvIntimacyLevel.setText("Lv."+parameter.getLevel());
    // Levels count from 1 while the icon array counts from 0, so level 3 picks index 2. A level of
    // 0 or less, or above the array length, skips setImageResource, leaving whatever icon the
    // recycled holder showed before.
    if (parameter.getLevel() > 0 && parameter.getLevel() <= IntimacyResources.levelIcons
        .getIcons().length) {
      mIvIntimacyLevel.setImageResource(IntimacyResources.levelIcons.getIcons()[parameter.getLevel() - 1]);
    }
    Glide.with(context).load(selfIcon).apply(imageOptions).into(mIconLeft);
    Glide.with(context).load(otherIcon).apply(imageOptions).into(mIconRight);
    // The level is concatenated with an empty string so the formatted resource receives two string
    // arguments.
    mTvDesc.setText(ResourceUtils.getFormattedString(2131886857, selfName, parameter.getLevel() + ""));
    SpannableStringBuilder editable = new SpannableStringBuilder();
    // The trailing space in part1 keeps the lead-in apart from the clickable phrase. Both spans
    // below start after it: if part1 were 3 characters and part2 were 2, each span would cover
    // offsets 3 to 5.
    String part1 = ResourceUtils.getString(2131886856)+" ", part2 = ResourceUtils.getString(2131886855);
    editable.append(part1).append(part2);
    editable.setSpan(new ClickableSpan() {
      @Override
      public void onClick(@NonNull View widget) {
        // Repeated taps that ClickUtils reports as too fast are dropped before any tracking or
        // callback.
        if (ClickUtils.isFastClick()) {
          return;
        }
        if (listener != null) {
          EventTracker.trackEvent("INTIMACY_BTN_CLICK", "source", "intimacy_level_up");
          listener.onActionClick();
        }
      }
    }, (part1).length(), (part1 + part2).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    mTvClick.setText(editable);
    editable.setSpan(new ForegroundColorSpan(Color.parseColor("#ff4fa0")), (part1).length(), (part1 + part2).length(),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    // LinkMovementMethod lets the TextView pass touches to the ClickableSpan; without it the
    // phrase would not react to taps.
    mTvClick.setMovementMethod(LinkMovementMethod.getInstance());
    // Set again after the color span is added so the displayed text carries both spans.
    mTvClick.setText(editable);

    mRoot.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The applog Tracker records the raw view click before the fast-click guard runs, so it
        // also sees taps that are then ignored.
        Tracker.onClick(v);
        if (ClickUtils.isFastClick()) {
          return;
        }
        if (listener != null) {
          EventTracker.trackEvent("INTIMACY_BTN_CLICK", "source", "intimacy_level_up");
          listener.onActionClick();
        }
      }
    });
  }

}
