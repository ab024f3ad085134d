/*
 * Binds the views of the dialog_match_paid_guide layout to final fields: two card views with
 * icons, a button row, several text views and image views. inflate builds the tree from the layout
 * resource and passes its root to bind. bind fetches each id in a fixed order and leaves the
 * labeled block on the first null. It then throws with that id's resource name, so a partly
 * matching layout never yields a binding. The root is cast to ConstraintLayout only at
 * construction.
 */
package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renmeto.videochat.R;
import android.widget.TextView;

public final class DialogMatchPaidGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is filled from cardview1 and, like cardview2, is a CardView; secondCard is a separate
   * plain View filled from second_card.
   */
  @NonNull
  public final CardView cardview1;

  @NonNull
  public final CardView cardview2;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final LinearLayout llButtons;

  /**
   * This field is filled from the title_3 id.
   */
  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView tvNeed;

  /**
   * This field is filled from the tab_background id and must be an AppCompatTextView there.
   */
  @NonNull
  public final AppCompatTextView tvOral;

  @NonNull
  public final AppCompatTextView txtGetNow;

  /**
   * This field is filled from the empty_text id.
   */
  @NonNull
  public final AppCompatTextView txtTips;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView actionText;

  /**
   * lyPlay and secondCard are typed as View, so bind accepts any view class under those ids;
   * callers cast for specific calls.
   */
  @NonNull
  public final View lyPlay;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final View secondCard;

  @NonNull
  public final ImageView firstImage;

  /**
   * The constructor is private, so every instance has passed all of bind's null checks.
   */
  private DialogMatchPaidGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardview1, @NonNull CardView cardview2, @NonNull ImageView iconOne,
      @NonNull ImageView iconTwo, @NonNull LinearLayout llButtons, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView tvNeed, @NonNull AppCompatTextView tvOral,
      @NonNull AppCompatTextView txtGetNow, @NonNull AppCompatTextView txtTips,
      @NonNull ImageView secondImage,
      @NonNull TextView priceText,
      @NonNull TextView hintText,
      @NonNull TextView actionText,
      @NonNull View lyPlay,
      @NonNull TextView tvBack,
      @NonNull View secondCard,
      @NonNull ImageView firstImage) {
    this.rootView = rootView;
    this.cardview1 = cardview1;
    this.cardview2 = cardview2;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.llButtons = llButtons;
    this.title = title;
    this.tvNeed = tvNeed;
    this.tvOral = tvOral;
    this.txtGetNow = txtGetNow;
    this.txtTips = txtTips;
      this.secondImage = secondImage;
      this.priceText = priceText;
      this.hintText = hintText;
      this.actionText = actionText;
      this.lyPlay = lyPlay;
      this.tvBack = tvBack;
      this.secondCard = secondCard;
      this.firstImage = firstImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMatchPaidGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMatchPaidGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent shape the root's layout params without attaching it; the addView
    // call below attaches it, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_match_paid_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true and a view is missing, the root is already in parent before bind
    // throws.
    return bind(root);
  }

  @NonNull
  public static DialogMatchPaidGuideBinding bind(@NonNull View rootView) {
    // On the first missing view the block is left with its resource id in id.
    int id;
    // Example: with cardview1 and cardview2 present but icon_one absent, id holds R.id.icon_one at
    // the break, and the message names it.
    missingId: {
      id = R.id.cardview1;
      CardView cardview1 = ViewBindings.findChildViewById(rootView, id);
      if (cardview1 == null) {
        break missingId;
      }

      id = R.id.cardview2;
      CardView cardview2 = ViewBindings.findChildViewById(rootView, id);
      if (cardview2 == null) {
        break missingId;
      }

      id = R.id.icon_one;
      ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = R.id.icon_two;
      ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = R.id.ll_buttons;
      LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.title_3;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_need;
      AppCompatTextView tvNeed = ViewBindings.findChildViewById(rootView, id);
      if (tvNeed == null) {
        break missingId;
      }

      id = R.id.tab_background;
      AppCompatTextView tvOral = ViewBindings.findChildViewById(rootView, id);
      if (tvOral == null) {
        break missingId;
      }

      id = R.id.txt_get_now;
      AppCompatTextView txtGetNow = ViewBindings.findChildViewById(rootView, id);
      if (txtGetNow == null) {
        break missingId;
      }

      id = R.id.empty_text;
      AppCompatTextView txtTips = ViewBindings.findChildViewById(rootView, id);
      if (txtTips == null) {
        break missingId;
      }

      id = R.id.second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // This field is filled from action_text, a TextView typed lookup distinct from the
      // txt_get_now view.
      id = R.id.action_text;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.ly_play;
      View lyPlay = ViewBindings.findChildViewById(rootView, id);
      if (lyPlay == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.second_card;
      View secondCard = ViewBindings.findChildViewById(rootView, id);
      if (secondCard == null) {
        break missingId;
      }

      id = R.id.first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all lookups succeed, so a wrong root type
      // throws ClassCastException rather than a missing-view error.
      return new DialogMatchPaidGuideBinding((ConstraintLayout) rootView, cardview1, cardview2,
          iconOne, iconTwo, llButtons, title, tvNeed, tvOral, txtGetNow, txtTips, secondImage, priceText, hintText, actionText, lyPlay, tvBack, secondCard, firstImage);
    }
    // getResourceName yields the package:type/entry form of the failed id, which is then appended
    // to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
