package com.renmeto.videochat.app.widget.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.NearbyCardUser;
import com.renmeto.videochat.app.data.RelationUser;

/**
 * Puts one user card, the one the swipe lists show, into a container, replacing what it held.
 */
public final class CardViewHelper {

  private CardViewHelper() {
  }

  /**
   * showRibbon shows the card's ribbon, showReport its report button; listener may be null for a
   * card that only shows.
   */
  public static CardViewHolder bindCard(Context context, ViewGroup container, NearbyCardUser user,
      boolean showRibbon, CardViewHolder.CardActionListener listener, boolean showReport) {
    container.removeAllViews();
    View card = LayoutInflater.from(context).inflate(R.layout.item_swipe_card, container, false);
    CardViewHolder holder = new CardViewHolder(card);
    holder.bind(user, listener, showRibbon, false, showReport, false, false);
    container.addView(card);
    return holder;
  }

  public static CardViewHolder inflateCard(Context context, ViewGroup container,
      NearbyCardUser user, boolean showRibbon, CardViewHolder.CardActionListener listener,
      boolean showReport) {
    return bindCard(context, container, user, showRibbon, listener, showReport);
  }

  public static CardViewHolder showCard(Context context, ViewGroup container, NearbyCardUser user,
      boolean showRibbon, CardViewHolder.CardActionListener listener, boolean showReport) {
    return bindCard(context, container, user, showRibbon, listener, showReport);
  }

  /** A card of the user as the nearby list shows it, without actions. */
  public static CardViewHolder addCard(Context context, ViewGroup container, RelationUser user) {
    return bindCard(context, container, user.getNearbyUser(), false, null, false);
  }
}
