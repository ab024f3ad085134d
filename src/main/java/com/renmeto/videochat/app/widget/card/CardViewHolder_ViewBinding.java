/*
 * Looks up the card item's child views in a source view and stores each one in a field of a
 * CardViewHolder, then clears those fields again on unbind. The constructor does all the binding
 * in one pass with Butter Knife's required-view lookups. If the layout lacks any listed id, or
 * holds a view of another class under it, construction fails with an exception. The held target
 * reference is the only state: unbind nulls it first, so a second unbind call throws. No click
 * listeners are set here, so unbinding only has to drop references.
 */
package com.renmeto.videochat.app.widget.card;

import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.view.CustomTextView;
import com.renmeto.videochat.app.widget.swipecard.card.CountDownView;
import com.renmeto.videochat.app.widget.swipecard.card.GridlayoutFullHeight;
import com.renmeto.videochat.app.widget.swipecard.card.PhotoIndicatorView;
import com.renmeto.videochat.app.widget.swipecard.card.ShaderAbleCardView;

/**
 * Binder for one CardViewHolder; it must be created after the holder's layout exists, since every
 * lookup runs eagerly in the constructor.
 */
public class CardViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; it is non-null from construction until unbind and null afterwards, which
   * is how unbind detects a repeated call.
   */
  private CardViewHolder target;

  /**
   * Assigns each holder field directly, so these fields must be reachable from this package;
   * source is the root view searched for each id.
   */
  public CardViewHolder_ViewBinding(CardViewHolder target, View source) {
    this.target = target;

    // Each lookup both finds the id and checks the class; the quoted string names the field in the
    // exception raised when the id is absent or the view has another type.
    target.mShaderAbleCardView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.shader_card_view, "field 'mShaderAbleCardView'", ShaderAbleCardView.class);
    target.mIvCardItem = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_card_item, "field 'mIvCardItem'", ImageView.class);
    target.mTvBarNameAge = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_bar_name_age, "field 'mTvBarNameAge'", CustomTextView.class);
    target.mTvCommon_1 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_common_text_1, "field 'mTvCommon_1'", TextView.class);
    target.mTvCommon_2 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_common_text_2, "field 'mTvCommon_2'", TextView.class);
    target.mLlInformationBar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_information_bar, "field 'mLlInformationBar'", LinearLayout.class);
    target.mCdvCardItem = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.cdv_card_item, "field 'mCdvCardItem'", CountDownView.class);
    target.mLlOnlineToken = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_online_token, "field 'mLlOnlineToken'", LinearLayout.class);
    target.mPivCardItem = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.piv_card_item, "field 'mPivCardItem'", PhotoIndicatorView.class);
    target.mIvPopArrow = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_pop_arrow, "field 'mIvPopArrow'", ImageView.class);
    target.mTvPopNameAge = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_pop_name_age, "field 'mTvPopNameAge'", CustomTextView.class);
    target.mTvPopDistance = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_pop_distance, "field 'mTvPopDistance'", TextView.class);
    target.mTvPopEducation = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_pop_education, "field 'mTvPopEducation'", TextView.class);
    target.mTvPopCareer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_pop_career, "field 'mTvPopCareer'", TextView.class);
    target.mTvPopDescription = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_pop_description, "field 'mTvPopDescription'", TextView.class);
    target.mPhotoGallery = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.photo_gallery, "field 'mPhotoGallery'", GridlayoutFullHeight.class);
    target.mPopCard = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pop_card, "field 'mPopCard'", CardView.class);
    target.mIvReport = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_pop_report, "field 'mIvReport'", ImageView.class);
    target.mIvFlag = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_bar_country_flag, "field 'mIvFlag'", ImageView.class);
    target.mIvBottomLike = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_bottom_like, "field 'mIvBottomLike'", ImageView.class);
    target.mIvBottomDis = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_bottom_dis, "field 'mIvBottomDis'", ImageView.class);
    target.mPopCountDown = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pop_count_down, "field 'mPopCountDown'", CountDownView.class);
    target.mDefaultInfoContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_default_info_content, "field 'mDefaultInfoContent'", RelativeLayout.class);
    target.mInfoIcon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_info_icon, "field 'mInfoIcon'", ImageView.class);
    target.mOfflineToken = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_offline_token, "field 'mOfflineToken'", TextView.class);
    // Unlike the other lookups, this one does no type check, so any view class with this id is
    // accepted and stored as is.
    target.mGoddessOnline = butterknife.internal.Utils.findRequiredView(source, R.id.ll_goddess_online, "field 'mGoddessOnline'");
    target.mGoddessOnlineToken = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_goddess_online, "field 'mGoddessOnlineToken'", ImageView.class);
    target.mGoddessCallFee = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_goddess_call_fee, "field 'mGoddessCallFee'", TextView.class);
    target.mSpotLightIcon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_spot_light, "field 'mSpotLightIcon'", ImageView.class);
  }

  /**
   * Releases the holder's view references so the holder no longer keeps the bound view tree
   * reachable.
   */
  @Override
  public void unbind() {
    CardViewHolder target = this.target;
    // Guards against a double unbind: after the first call target is null, so a second call throws
    // instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the holder's fields so that this binder keeps no reference to the holder once
    // unbind returns.
    this.target = null;

    // Every field set in the constructor is nulled here; a field added to the constructor list
    // must also be added here, or its view stays referenced.
    target.mShaderAbleCardView = null;
    target.mIvCardItem = null;
    target.mTvBarNameAge = null;
    target.mTvCommon_1 = null;
    target.mTvCommon_2 = null;
    target.mLlInformationBar = null;
    target.mCdvCardItem = null;
    target.mLlOnlineToken = null;
    target.mPivCardItem = null;
    target.mIvPopArrow = null;
    target.mTvPopNameAge = null;
    target.mTvPopDistance = null;
    target.mTvPopEducation = null;
    target.mTvPopCareer = null;
    target.mTvPopDescription = null;
    target.mPhotoGallery = null;
    target.mPopCard = null;
    target.mIvReport = null;
    target.mIvFlag = null;
    target.mIvBottomLike = null;
    target.mIvBottomDis = null;
    target.mPopCountDown = null;
    target.mDefaultInfoContent = null;
    target.mInfoIcon = null;
    target.mOfflineToken = null;
    target.mGoddessOnline = null;
    target.mGoddessOnlineToken = null;
    target.mGoddessCallFee = null;
    target.mSpotLightIcon = null;
  }
}
