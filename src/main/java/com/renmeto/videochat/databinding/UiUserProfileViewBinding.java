/*
 * Binds a FrameLayout-rooted user profile card to thirty-seven public view references. These
 * include text fields, images, frames, a rating bar, a pager, a scroll view and several custom
 * widgets. bind() walks a nested chain of twenty-nine lookups that record the current id in a
 * shared variable and takes the root itself as overlayFrame partway through. It then checks seven
 * more views individually. Any missing view ends binding with a NullPointerException naming its
 * resource, and the object is only built after all are found.
 */
package com.renmeto.videochat.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renmeto.videochat.app.mvp.carddiscover.view.LinePageIndicator;
import com.renmeto.videochat.app.widget.CardScrollView;
import com.renmeto.videochat.app.widget.CardViewPager;
import com.core.faceu.view.EdgeTransparentView;
import com.renmeto.videochat.app.widget.RecyclerViewNoTouchEvent;
import com.willy.ratingbar.BaseRatingBar;
import com.renmeto.videochat.R;

/**
 * All references are final and fixed at construction. The class adds no behaviour beyond returning
 * them.
 */
public final class UiUserProfileViewBinding implements ViewBinding {
    /**
     * Same object as overlayFrame, because bind() passes the cast root into both constructor
     * slots.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Filled from a chained lookup near the end of the nest and typed as AppCompatTextView, so the
     * view there must be that class or a subclass.
     */
    @NonNull
    public final AppCompatTextView statusText;

    @NonNull
    public final TextView ageText;

    /**
     * Sixth chained lookup, after the page indicator. Its absence is reported through the shared
     * id variable.
     */
    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final ImageView badgeImage;

    /**
     * The last view in the nested chain. Its lookup is the final one whose failure is reported
     * through the shared id and the throw at the end of bind().
     */
    @NonNull
    public final CardViewPager cardPager;

    @NonNull
    public final TextView educationText;

    /**
     * The first lookup in bind(). If it is absent, the exception is raised before any other view
     * is searched.
     */
    @NonNull
    public final EdgeTransparentView edgeTransparentView;

    /**
     * leftFrame, centerFrame and rightFrame are looked up second, third and fourth, each as a
     * FrameLayout.
     */
    @NonNull
    public final FrameLayout leftFrame;

    @NonNull
    public final FrameLayout centerFrame;

    @NonNull
    public final FrameLayout rightFrame;

    @NonNull
    public final TextView heightText;

    @NonNull
    public final TextView jobText;

    /**
     * Must be a RecyclerViewNoTouchEvent or a subclass, because the lookup result is assigned to
     * that type.
     */
    @NonNull
    public final RecyclerViewNoTouchEvent eventList;

    @NonNull
    public final AppCompatTextView summaryText;

    /**
     * Typed as plain View, so any widget class under its id is accepted and callers cast for
     * anything more specific.
     */
    @NonNull
    public final View dividerView;

    @NonNull
    public final TextView distanceText;

    /**
     * The last lookup before the root is taken as overlayFrame. From this step on, a root of the
     * wrong type would fail at the cast rather than in a lookup.
     */
    @NonNull
    public final RelativeLayout contentLayout;

    /**
     * Must be a LinePageIndicator or a subclass. It is the fifth chained lookup.
     */
    @NonNull
    public final LinePageIndicator pageIndicator;

    @NonNull
    public final LinearLayout infoLayout;

    /**
     * Not searched for. It is the root view, obtained by cast in bind().
     */
    @NonNull
    public final FrameLayout overlayFrame;

    @NonNull
    public final ImageView verifiedImage;

    /**
     * Typed as BaseRatingBar from the willy ratingbar library, and the view under its id must be
     * that class or a subclass.
     */
    @NonNull
    public final BaseRatingBar ratingBar;

    @NonNull
    public final ImageView onlineImage;

    @NonNull
    public final TextView locationText;

    @NonNull
    public final LinearLayout tagsLayout;

    /**
     * Must be a CardScrollView. It is the first lookup after the root cast.
     */
    @NonNull
    public final CardScrollView scrollView;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final ImageView vipImage;

    /**
     * Typed as AppCompatImageView, unlike the other images, which are plain ImageView.
     */
    @NonNull
    public final AppCompatImageView closeButton;

    /**
     * The first of seven views checked individually after the chain, each with its own R.id
     * constant and its own throw.
     */
    @NonNull
    public final ImageView ivFollow;

    @NonNull
    public final ImageView ivSendGift;

    /**
     * Typed only as View, so callers need their own cast to reach layout-specific methods. The
     * same holds for llCallPCGirl.
     */
    @NonNull
    public final View flCallPCGirl;

    @NonNull
    public final View llCallPCGirl;

    @NonNull
    public final ImageView ivStartChat;

    @NonNull
    public final ImageView ivSayHi;

    @NonNull
    public final TextView aboutText;

    /**
     * rootView comes first and overlayFrame again later, and bind() passes the same root to both.
     * The parameter order differs from the field declaration order, so positional arguments must
     * follow this list, not the fields.
     */
    private UiUserProfileViewBinding(@NonNull FrameLayout rootView, @NonNull EdgeTransparentView edgeTransparentView,
                                     @NonNull FrameLayout leftFrame, @NonNull FrameLayout centerFrame,
                                     @NonNull FrameLayout rightFrame, @NonNull LinePageIndicator pageIndicator,
                                     @NonNull ImageView avatarImage, @NonNull ImageView badgeImage,
                                     @NonNull ImageView verifiedImage, @NonNull ImageView onlineImage,
                                     @NonNull ImageView coverImage, @NonNull ImageView vipImage,
                                     @NonNull AppCompatImageView closeButton, @NonNull LinearLayout infoLayout,
                                     @NonNull LinearLayout tagsLayout, @NonNull BaseRatingBar ratingBar,
                                     @NonNull RecyclerViewNoTouchEvent eventList, @NonNull RelativeLayout contentLayout,
                                     @NonNull FrameLayout overlayFrame, @NonNull CardScrollView scrollView,
                                     @NonNull TextView ageText, @NonNull TextView educationText,
                                     @NonNull TextView heightText, @NonNull TextView jobText,
                                     @NonNull TextView distanceText, @NonNull TextView locationText,
                                     @NonNull AppCompatTextView statusText, @NonNull TextView nameText,
                                     @NonNull AppCompatTextView summaryText, @NonNull View dividerView,
                                     @NonNull CardViewPager cardPager,
        @NonNull ImageView ivFollow,
        @NonNull ImageView ivSendGift,
        @NonNull View flCallPCGirl,
        @NonNull View llCallPCGirl,
        @NonNull ImageView ivStartChat,
        @NonNull ImageView ivSayHi,
        @NonNull TextView aboutText) {
        this.rootView = rootView;
        this.statusText = statusText;
        this.ageText = ageText;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.cardPager = cardPager;
        this.educationText = educationText;
        this.edgeTransparentView = edgeTransparentView;
        this.leftFrame = leftFrame;
        this.centerFrame = centerFrame;
        this.rightFrame = rightFrame;
        this.heightText = heightText;
        this.jobText = jobText;
        this.eventList = eventList;
        this.summaryText = summaryText;
        this.dividerView = dividerView;
        this.distanceText = distanceText;
        this.contentLayout = contentLayout;
        this.pageIndicator = pageIndicator;
        this.infoLayout = infoLayout;
        this.overlayFrame = overlayFrame;
        this.verifiedImage = verifiedImage;
        this.ratingBar = ratingBar;
        this.onlineImage = onlineImage;
        this.locationText = locationText;
        this.tagsLayout = tagsLayout;
        this.scrollView = scrollView;
        this.nameText = nameText;
        this.coverImage = coverImage;
        this.vipImage = vipImage;
        this.closeButton = closeButton;
        this.ivFollow = ivFollow;
        this.ivSendGift = ivSendGift;
        this.flCallPCGirl = flCallPCGirl;
        this.llCallPCGirl = llCallPCGirl;
        this.ivStartChat = ivStartChat;
        this.ivSayHi = ivSayHi;
        this.aboutText = aboutText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UiUserProfileViewBinding bind(@NonNull View rootView) {
        // The chain looks views up by integer literals, which must equal the ids of the
        // corresponding views in the inflated layout. Each step sets id before its lookup. A null
        // result skips every deeper block and reaches the throw at the end, which turns id into a
        // resource name. For example, if the edge view and the three frames are found but the page
        // indicator is not, id holds the value set just before that lookup.
        int id = 2131362634;
        EdgeTransparentView edgeTransparentView = ViewBindings.findChildViewById(rootView, id);
        if (edgeTransparentView != null) {
            id = 2131362676;
            FrameLayout leftFrame = ViewBindings.findChildViewById(rootView, id);
            if (leftFrame != null) {
                id = 2131362678;
                FrameLayout centerFrame = ViewBindings.findChildViewById(rootView, id);
                if (centerFrame != null) {
                    id = 2131362702;
                    FrameLayout rightFrame = ViewBindings.findChildViewById(rootView, id);
                    if (rightFrame != null) {
                        id = 2131362803;
                        // A view of another class under this id throws ClassCastException rather
                        // than the missing-view error, since only null is tested.
                        LinePageIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
                        if (pageIndicator != null) {
                            id = 2131362862;
                            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
                            if (avatarImage != null) {
                                id = 2131362880;
                                ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
                                if (badgeImage != null) {
                                    id = 2131362903;
                                    ImageView verifiedImage = ViewBindings.findChildViewById(rootView, id);
                                    if (verifiedImage != null) {
                                        id = 2131363009;
                                        ImageView onlineImage = ViewBindings.findChildViewById(rootView, id);
                                        if (onlineImage != null) {
                                            id = 2131363013;
                                            ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
                                            if (coverImage != null) {
                                                id = 2131362824;
                                                ImageView vipImage = ViewBindings.findChildViewById(rootView, id);
                                                if (vipImage != null) {
                                                    id = 2131363032;
                                                    // closeButton needs an AppCompatImageView, so a
                                                    // plain ImageView under this id fails the
                                                    // assignment.
                                                    AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
                                                    if (closeButton != null) {
                                                        id = 2131363136;
                                                        LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
                                                        if (infoLayout != null) {
                                                            id = 2131363206;
                                                            LinearLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
                                                            if (tagsLayout != null) {
                                                                id = 2131363699;
                                                                // The rating bar lookup sits in the middle of the
                                                                // chain, so a failure here means every earlier view
                                                                // was already found.
                                                                BaseRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
                                                                if (ratingBar != null) {
                                                                    id = 2131363709;
                                                                    RecyclerViewNoTouchEvent eventList = ViewBindings.findChildViewById(rootView, id);
                                                                    if (eventList != null) {
                                                                        id = 2131363748;
                                                                        RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
                                                                        if (contentLayout != null) {
                                                                            // the root view itself is also exposed as overlayFrame
                                                                            FrameLayout overlayFrame = (FrameLayout) rootView;
                                                                            id = 2131363829;
                                                                            CardScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                                                                            if (scrollView != null) {
                                                                                id = 2131364035;
                                                                                TextView ageText = ViewBindings.findChildViewById(rootView, id);
                                                                                if (ageText != null) {
                                                                                    id = 2131364098;
                                                                                    TextView educationText = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (educationText != null) {
                                                                                        id = 2131364125;
                                                                                        TextView heightText = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (heightText != null) {
                                                                                            id = 2131364150;
                                                                                            TextView jobText = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (jobText != null) {
                                                                                                id = 2131364217;
                                                                                                TextView distanceText = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (distanceText != null) {
                                                                                                    id = 2131364278;
                                                                                                    TextView locationText = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (locationText != null) {
                                                                                                        id = 2131364309;
                                                                                                        // statusText needs an AppCompatTextView, while
                                                                                                        // neighbouring text lookups accept any TextView.
                                                                                                        AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (statusText != null) {
                                                                                                            id = 2131364438;
                                                                                                            TextView nameText = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (nameText != null) {
                                                                                                                id = 2131364444;
                                                                                                                AppCompatTextView summaryText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (summaryText != null) {
                                                                                                                    id = 2131364629;
                                                                                                                    // Any View under this id satisfies the lookup, so
                                                                                                                    // only absence can fail this step.
                                                                                                                    View dividerView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (dividerView != null) {
                                                                                                                        id = 2131364661;
                                                                                                                        // This is the final chained step. If it succeeds,
                                                                                                                        // the seven remaining views are checked outside the
                                                                                                                        // shared-id scheme.
                                                                                                                        CardViewPager cardPager = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (cardPager != null) {
                                                                                                                            // From here id is no longer updated. Each of the
                                                                                                                            // seven lookups throws at once with its own R.id
                                                                                                                            // name, so the throw at the end of bind() never
                                                                                                                            // reports them.
                                                                                                                            ImageView ivFollow = ViewBindings.findChildViewById(rootView, R.id.iv_follow);
                                                                                                                            if (ivFollow == null) {
                                                                                                                              throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_follow)));
                                                                                                                            }

                                                                                                                            ImageView ivSendGift = ViewBindings.findChildViewById(rootView, R.id.iv_send_gift);
                                                                                                                            if (ivSendGift == null) {
                                                                                                                              throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_send_gift)));
                                                                                                                            }

                                                                                                                            // The lookup is typed as View, so any view class
                                                                                                                            // under fl_call_pc_girl passes, and only a missing
                                                                                                                            // view throws.
                                                                                                                            View flCallPCGirl = ViewBindings.findChildViewById(rootView, R.id.fl_call_pc_girl);
                                                                                                                            if (flCallPCGirl == null) {
                                                                                                                              throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.fl_call_pc_girl)));
                                                                                                                            }

                                                                                                                            View llCallPCGirl = ViewBindings.findChildViewById(rootView, R.id.ll_call_pc_girl);
                                                                                                                            if (llCallPCGirl == null) {
                                                                                                                              throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.ll_call_pc_girl)));
                                                                                                                            }

                                                                                                                            ImageView ivStartChat = ViewBindings.findChildViewById(rootView, R.id.iv_start_chat);
                                                                                                                            if (ivStartChat == null) {
                                                                                                                              throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_start_chat)));
                                                                                                                            }

                                                                                                                            ImageView ivSayHi = ViewBindings.findChildViewById(rootView, R.id.iv_say_hi);
                                                                                                                            if (ivSayHi == null) {
                                                                                                                              throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_say_hi)));
                                                                                                                            }

                                                                                                                            // The last check in bind(). Once aboutText is found,
                                                                                                                            // every one of the thirty-seven references is
                                                                                                                            // non-null.
                                                                                                                            TextView aboutText = ViewBindings.findChildViewById(rootView, R.id.about_text);
                                                                                                                            if (aboutText == null) {
                                                                                                                              throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.about_text)));
                                                                                                                            }

                                                                                                                            // overlayFrame is passed twice, first into the
                                                                                                                            // rootView slot and again as overlayFrame, so
                                                                                                                            // getRoot() and the overlayFrame field return the
                                                                                                                            // same instance.
                                                                                                                            return new UiUserProfileViewBinding(overlayFrame, edgeTransparentView,
                                                                                                                                    leftFrame, centerFrame, rightFrame, pageIndicator,
                                                                                                                                    avatarImage, badgeImage, verifiedImage, onlineImage,
                                                                                                                                    coverImage, vipImage, closeButton, infoLayout,
                                                                                                                                    tagsLayout, ratingBar, eventList, contentLayout,
                                                                                                                                    overlayFrame, scrollView, ageText, educationText,
                                                                                                                                    heightText, jobText, distanceText, locationText,
                                                                                                                                    statusText, nameText, summaryText, dividerView,
                                                                                                                                    cardPager, ivFollow, ivSendGift, flCallPCGirl, llCallPCGirl, ivStartChat, ivSayHi, aboutText);
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the twenty-nine chained lookups returned null. The message then
        // names the view whose id was set last.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
