/*
 * Wraps an already-inflated room layout whose root is a SlideWrapperView, so callers can reach
 * each child view through a final field instead of repeated id lookups. The static bind method is
 * the only way in. It searches the root's descendants for each id in a fixed order and stops at
 * the first one that is absent, throwing a NullPointerException that names it. Otherwise it passes
 * every view to the private constructor. Two included sub-layouts are held as their own binding
 * objects rather than as raw views, and getRoot returns the same root that bind received.
 */
package com.renmeto.videochat.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.renmeto.videochat.R;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renmeto.videochat.app.mvp.rvc.view.MatchSuccessDetailView;
import com.renmeto.videochat.app.mvp.rvc.widget.CountdownWidget;
import com.renmeto.videochat.app.mvp.sendGift.view.GiftDisplayView;
import com.renmeto.videochat.app.view.TopFadingEdgeRecyclerView;
import com.renmeto.videochat.app.widget.roomchat.SlideWrapperView;

/**
 * The class is final and every field is final, so a binding never changes after bind returns. A
 * different root view needs a new bind call.
 */
public final class LayoutRoomBaseElementBinding implements ViewBinding {
    /**
     * This is the object bind received, narrowed to SlideWrapperView. It is also stored in
     * slideWrapper, so the two fields refer to one view.
     */
    @NonNull
    private final SlideWrapperView rootView;

    /**
     * Bound to R.id.full_layout, not to an id named after the field. Find it in the layout by that
     * id.
     */
    @NonNull
    public final ConstraintLayout topLayout;

    @NonNull
    public final ConstraintLayout bottomLayout;

    /**
     * This field is not found by id. bind fills it by casting the root itself, so it is the
     * instance getRoot returns, not a child of it.
     */
    @NonNull
    public final SlideWrapperView slideWrapper;

    @NonNull
    public final CountdownWidget countdownWidget;

    @NonNull
    public final FrameLayout leftFrame;

    @NonNull
    public final FrameLayout centerFrame;

    @NonNull
    public final FrameLayout rightFrame;

    /**
     * Holds a nested binding rather than a view. That binding's root is the child found under
     * R.id.common_input.
     */
    @NonNull
    public final LayoutCommonInputBinding commonInput;

    /**
     * Nested binding over the view under R.id.message_input, built the same way as commonInput.
     */
    @NonNull
    public final ChatRoomMessageInputLayoutBinding messageInput;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final LinearLayout linearContainer;

    @NonNull
    public final MatchSuccessDetailView matchSuccessDetail;

    @NonNull
    public final RelativeLayout relativeContainer;

    @NonNull
    public final TopFadingEdgeRecyclerView recyclerView;

    /**
     * A ViewStub is removed from its parent once it is inflated. After inflation this field still
     * points at the detached stub, not at the inflated content.
     */
    @NonNull
    public final ViewStub firstStub;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final AppCompatTextView labelText;

    @NonNull
    public final AppCompatTextView countText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final GiftDisplayView giftDisplay;

    /**
     * The same inflation caveat as firstStub applies.
     */
    @NonNull
    public final ViewStub secondStub;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final FrameLayout fadeLayout;

    /**
     * Typed only as View, so any widget class placed under R.id.slide_overlay passes the lookup.
     */
    @NonNull
    public final View slideOverlay;

    @NonNull
    public final LinearLayout oneClickPurchaseLayout;

    @NonNull
    public final LinearLayout messageBanner;

    @NonNull
    public final TextView connectTip;

    /**
     * The same inflation caveat as firstStub applies.
     */
    @NonNull
    public final ViewStub exitClearStub;

    @NonNull
    public final FrameLayout bannerContainer;

    @NonNull
    public final TextView tvGemCount;

    @NonNull
    public final TextView tvStorePrice;

    @NonNull
    public final TextView tvBannerText;

    /**
     * The constructor is private, so bind is the only way to get an instance. It copies each
     * argument into the final field of the same name without checks, relying on bind having
     * already rejected nulls.
     */
    private LayoutRoomBaseElementBinding(@NonNull SlideWrapperView rootView,
            @NonNull ConstraintLayout topLayout,
            @NonNull ConstraintLayout bottomLayout,
            @NonNull SlideWrapperView slideWrapper,
            @NonNull CountdownWidget countdownWidget,
            @NonNull FrameLayout leftFrame,
            @NonNull FrameLayout centerFrame,
            @NonNull FrameLayout rightFrame,
            @NonNull LayoutCommonInputBinding commonInput,
            @NonNull ChatRoomMessageInputLayoutBinding messageInput,
            @NonNull ImageView firstImage,
            @NonNull ImageView secondImage,
            @NonNull LinearLayout linearContainer,
            @NonNull MatchSuccessDetailView matchSuccessDetail,
            @NonNull RelativeLayout relativeContainer,
            @NonNull TopFadingEdgeRecyclerView recyclerView,
            @NonNull ViewStub firstStub,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull AppCompatTextView labelText,
            @NonNull AppCompatTextView countText,
            @NonNull TextView hintText,
            @NonNull GiftDisplayView giftDisplay,
            @NonNull ViewStub secondStub,
            @NonNull ImageView badgeImage,
      @NonNull FrameLayout fadeLayout, @NonNull View slideOverlay, @NonNull LinearLayout
      oneClickPurchaseLayout, @NonNull LinearLayout messageBanner, @NonNull TextView connectTip,
      @NonNull ViewStub exitClearStub, @NonNull FrameLayout bannerContainer, @NonNull TextView
      tvGemCount, @NonNull TextView tvStorePrice, @NonNull TextView tvBannerText) {
        this.rootView = rootView;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.slideWrapper = slideWrapper;
        this.countdownWidget = countdownWidget;
        this.leftFrame = leftFrame;
        this.centerFrame = centerFrame;
        this.rightFrame = rightFrame;
        this.commonInput = commonInput;
        this.messageInput = messageInput;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.linearContainer = linearContainer;
        this.matchSuccessDetail = matchSuccessDetail;
        this.relativeContainer = relativeContainer;
        this.recyclerView = recyclerView;
        this.firstStub = firstStub;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.labelText = labelText;
        this.countText = countText;
        this.hintText = hintText;
        this.giftDisplay = giftDisplay;
        this.secondStub = secondStub;
        this.badgeImage = badgeImage;
        this.fadeLayout = fadeLayout;
        this.slideOverlay = slideOverlay;
        this.oneClickPurchaseLayout = oneClickPurchaseLayout;
        this.messageBanner = messageBanner;
        this.connectTip = connectTip;
        this.exitClearStub = exitClearStub;
        this.bannerContainer = bannerContainer;
        this.tvGemCount = tvGemCount;
        this.tvStorePrice = tvStorePrice;
        this.tvBannerText = tvBannerText;
    }

    /**
     * Returns the view bind was given, which is the same object as slideWrapper. Code that
     * attaches this layout to a parent should use it.
     */
    @Override
    @NonNull
    public SlideWrapperView getRoot() {
        return rootView;
    }

    /**
     * Precondition: rootView must already be inflated from the matching layout and must be a
     * SlideWrapperView. Lookups run in the order below, and only the first missing id is reported
     * because the block is left at the first null.
     */
    @NonNull
    public static LayoutRoomBaseElementBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by its resource name.
        int id;
        // break jumps out of this labeled block, past the return, to the error path after it.
        // Reaching the code after the block therefore always means some lookup returned null.
        missingId: {
            id = R.id.full_layout;
            // findChildViewById searches rootView's descendants, not rootView itself, and returns
            // null when nothing matches. Its generic result is cast to ConstraintLayout at this
            // assignment, so a view of another class with this id throws ClassCastException
            // instead of reaching the null check.
            ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.bottom_layout_2;
            ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            // The root is cast rather than looked up. A root of another class throws
            // ClassCastException here, but only after the two lookups above succeed; if either of
            // those ids is missing, the missing-id error is reported instead.
            SlideWrapperView slideWrapper = (SlideWrapperView) rootView;

            id = R.id.countdown_widget_2;
            CountdownWidget countdownWidget = ViewBindings.findChildViewById(rootView, id);
            if (countdownWidget == null) {
                break missingId;
            }

            id = R.id.frame_layout;
            FrameLayout leftFrame = ViewBindings.findChildViewById(rootView, id);
            if (leftFrame == null) {
                break missingId;
            }

            id = R.id.center_frame_2;
            FrameLayout centerFrame = ViewBindings.findChildViewById(rootView, id);
            if (centerFrame == null) {
                break missingId;
            }

            id = R.id.right_frame_2;
            FrameLayout rightFrame = ViewBindings.findChildViewById(rootView, id);
            if (rightFrame == null) {
                break missingId;
            }

            id = R.id.common_input;
            // Kept as a plain View because only the id is checked here. The nested binding built
            // from it on the next step deals with the contents of the included layout.
            View commonInput = ViewBindings.findChildViewById(rootView, id);
            if (commonInput == null) {
                break missingId;
            }
            // If this nested bind throws, the exception leaves this method unchanged and none of
            // the later lookups run.
            LayoutCommonInputBinding bindingCommonInput = LayoutCommonInputBinding.bind(commonInput);

            id = R.id.message_input;
            View messageInput = ViewBindings.findChildViewById(rootView, id);
            if (messageInput == null) {
                break missingId;
            }
            ChatRoomMessageInputLayoutBinding bindingMessageInput = ChatRoomMessageInputLayoutBinding.bind(messageInput);

            id = R.id.first_image;
            ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null) {
                break missingId;
            }

            id = R.id.second_image;
            ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }

            id = R.id.first_layout;
            LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
            if (linearContainer == null) {
                break missingId;
            }

            id = R.id.match_success_detail;
            MatchSuccessDetailView matchSuccessDetail = ViewBindings.findChildViewById(rootView, id);
            if (matchSuccessDetail == null) {
                break missingId;
            }

            id = R.id.relative_container;
            RelativeLayout relativeContainer = ViewBindings.findChildViewById(rootView, id);
            if (relativeContainer == null) {
                break missingId;
            }

            id = R.id.recycler_view_3;
            TopFadingEdgeRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.first_stub;
            // Expects the stub to still be in place. An inflated ViewStub is removed from its
            // parent, so calling bind on a root whose stub was already inflated fails at this
            // lookup.
            ViewStub firstStub = ViewBindings.findChildViewById(rootView, id);
            if (firstStub == null) {
                break missingId;
            }

            id = R.id.title_text_12;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitle_text_5;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.label_text;
            AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = R.id.count_text;
            AppCompatTextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.hint_text_3;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.gift_display_2;
            GiftDisplayView giftDisplay = ViewBindings.findChildViewById(rootView, id);
            if (giftDisplay == null) {
                break missingId;
            }

            id = R.id.second_stub;
            ViewStub secondStub = ViewBindings.findChildViewById(rootView, id);
            if (secondStub == null) {
                break missingId;
            }

            id = R.id.badge_image_5;
            ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            id = R.id.fade_layout;
            FrameLayout fadeLayout = ViewBindings.findChildViewById(rootView, id);
            if (fadeLayout == null) {
              break missingId;
            }

            id = R.id.slide_overlay;
            // No specific class is required, so this lookup fails only when the id is absent.
            View slideOverlay = ViewBindings.findChildViewById(rootView, id);
            if (slideOverlay == null) {
              break missingId;
            }

            id = R.id.one_click_purchase_layout;
            LinearLayout oneClickPurchaseLayout = ViewBindings.findChildViewById(rootView, id);
            if (oneClickPurchaseLayout == null) {
              break missingId;
            }

            id = R.id.message_banner;
            LinearLayout messageBanner = ViewBindings.findChildViewById(rootView, id);
            if (messageBanner == null) {
              break missingId;
            }

            id = R.id.connect_tip;
            TextView connectTip = ViewBindings.findChildViewById(rootView, id);
            if (connectTip == null) {
              break missingId;
            }

            id = R.id.exit_clear_stub;
            ViewStub exitClearStub = ViewBindings.findChildViewById(rootView, id);
            if (exitClearStub == null) {
              break missingId;
            }

            id = R.id.banner_container;
            FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
            if (bannerContainer == null) {
              break missingId;
            }

            // Like every lookup before them, the last three ids are required. A layout variant
            // without any one of them makes the whole bind fail.
            id = R.id.tv_gem_count;
            TextView tvGemCount = ViewBindings.findChildViewById(rootView, id);
            if (tvGemCount == null) {
              break missingId;
            }

            id = R.id.tv_store_price;
            TextView tvStorePrice = ViewBindings.findChildViewById(rootView, id);
            if (tvStorePrice == null) {
              break missingId;
            }

            id = R.id.tv_banner_text;
            TextView tvBannerText = ViewBindings.findChildViewById(rootView, id);
            if (tvBannerText == null) {
              break missingId;
            }

            // The root cast and slideWrapper are the same object. Keep the arguments in
            // constructor order: neighbouring parameters share types (many TextViews, several
            // FrameLayouts), so a swap still compiles but puts the wrong view in a field.
            return new LayoutRoomBaseElementBinding((SlideWrapperView) rootView, topLayout, bottomLayout,
                    slideWrapper, countdownWidget, leftFrame, centerFrame, rightFrame,
                    bindingCommonInput, bindingMessageInput, firstImage, secondImage,
                    linearContainer, matchSuccessDetail, relativeContainer, recyclerView,
                    firstStub, titleText, subtitleText, labelText, countText, hintText,
                    giftDisplay, secondStub, badgeImage,
                fadeLayout, slideOverlay, oneClickPurchaseLayout, messageBanner, connectTip,
                exitClearStub, bannerContainer, tvGemCount, tvStorePrice, tvBannerText);
        }
        // id still holds the last id tried, which is the one that returned null. getResourceName
        // turns it into package:type/name form; for example, a failure on bottom_layout_2 produces
        // a message ending in :id/bottom_layout_2. If these resources do not know the id,
        // getResourceName itself throws Resources.NotFoundException.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning null, so a binding that is returned always has every field
        // set.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
