/*
 * Binds the act_profile_v2 layout: a ConstraintLayout root holding header and avatar views,
 * profile text fields, several RecyclerViews, a photo pager, a gift display, an ads banner and an
 * included bottom button layout. inflate produces the view tree and hands it to bind. bind
 * resolves each required id in a fixed order, wraps the bottom button view in its own
 * UiProfileBottomBtnBinding, and only then calls the private constructor. If any id is absent,
 * bind throws at once naming that id, so a returned binding never holds a null view.
 */
package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.modules.ads.view.AdsBannerView;
import com.renmeto.videochat.app.mvp.profile.other.ProfileLineIndicatorView;
import com.renmeto.videochat.app.mvp.sendGift.view.GiftDisplayView;
import com.renmeto.videochat.app.view.CustomNestedScrollView;
import com.google.android.material.imageview.ShapeableImageView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * All fields are final and set only by the private constructor, so a binding cannot be re-pointed
 * at other views. Binding a fresh view tree means calling bind again.
 */
public final class ActProfileV2Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is typed as ConstraintLayout because bind casts
   * the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * adsBanner is the first id tried in bind, so when this banner is absent the error names
   * adsBanner regardless of any other missing ids.
   */
  @NonNull
  public final AdsBannerView adsBanner;

  /**
   * Typed as plain View, like placeholderView, the three separators, ivBack and ivReportAndBlock.
   * Only View methods are available on it without a further cast.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final FrameLayout avatarFrame;

  /**
   * ActProfilePreBinding looks up the same gift_display id, so both layouts share that id name for
   * their gift display view.
   */
  @NonNull
  public final GiftDisplayView giftDisplay;

  /**
   * Holds a nested binding rather than a view. The included layout's own views are reached through
   * it, and it is built by passing the view found under layout_bottom_btn to
   * UiProfileBottomBtnBinding.bind.
   */
  @NonNull
  public final UiProfileBottomBtnBinding bottomButtons;

  @NonNull
  public final ProfileLineIndicatorView lineIndicator;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatImageView shareButton;

  @NonNull
  public final AppCompatImageView moreButton;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final CustomNestedScrollView scrollView;

  @NonNull
  public final RecyclerView photoList;

  @NonNull
  public final RecyclerView giftList;

  @NonNull
  public final RecyclerView tagList;

  @NonNull
  public final RecyclerView interestList;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final ShapeableImageView coverImage;

  @NonNull
  public final AppCompatTextView nameText;

  /**
   * Declared as TextView while the neighbouring profile texts are AppCompatTextView, so bind
   * accepts any TextView subclass under age_text.
   */
  @NonNull
  public final TextView ageText;

  @NonNull
  public final AppCompatTextView heightText;

  @NonNull
  public final AppCompatTextView weightText;

  @NonNull
  public final AppCompatTextView occupationText;

  @NonNull
  public final AppCompatTextView educationText;

  @NonNull
  public final AppCompatTextView locationText;

  @NonNull
  public final AppCompatTextView incomeText;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final AppCompatTextView zodiacText;

  @NonNull
  public final AppCompatTextView hobbyText;

  @NonNull
  public final AppCompatTextView languageText;

  @NonNull
  public final AppCompatTextView bioText;

  @NonNull
  public final View placeholderView;

  /**
   * Found under photo_pager, not under pager as in the other two profile bindings. Code moved
   * between them must use the matching id and field.
   */
  @NonNull
  public final ViewPager2 photoPager;

  @NonNull
  public final View separatorOne;

  @NonNull
  public final View separatorTwo;

  @NonNull
  public final View separatorThree;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvUserOnline;

  @NonNull
  public final View ivBack;

  @NonNull
  public final View ivReportAndBlock;

  @NonNull
  public final RecyclerView rvBaseInfo;

  @NonNull
  public final RecyclerView rvHashtags;

  @NonNull
  public final RecyclerView rvPrivate;

  @NonNull
  public final RecyclerView rvStory;

  @NonNull
  public final TextView tvBaseInfoTitle;

  @NonNull
  public final TextView tvHashtagsTitle;

  @NonNull
  public final TextView tvPrivateTitle;

  @NonNull
  public final TextView tvStoryTitle;

  /**
   * Separate from nameText: the two are found under different ids, tv_user_name and name_text, and
   * both must be present.
   */
  @NonNull
  public final TextView tvUserName;

  /**
   * Only bind calls this, after every lookup has succeeded. The argument order must match the call
   * in bind exactly: many neighbouring parameters share a type, so a swap would still compile and
   * silently store the wrong view in a field.
   */
  private ActProfileV2Binding(@NonNull ConstraintLayout rootLayout,
      @NonNull AdsBannerView adsBanner, @NonNull View dividerView,
      @NonNull ConstraintLayout headerLayout, @NonNull FrameLayout avatarFrame,
      @NonNull GiftDisplayView giftDisplay, @NonNull UiProfileBottomBtnBinding bottomButtons,
      @NonNull ProfileLineIndicatorView lineIndicator, @NonNull AppCompatImageView backButton,
      @NonNull AppCompatImageView shareButton, @NonNull AppCompatImageView moreButton,
      @NonNull LinearLayout infoLayout, @NonNull CustomNestedScrollView scrollView,
      @NonNull RecyclerView photoList, @NonNull RecyclerView giftList, @NonNull RecyclerView tagList,
      @NonNull RecyclerView interestList, @NonNull CircleImageView avatarImage,
      @NonNull ShapeableImageView coverImage, @NonNull AppCompatTextView nameText,
      @NonNull TextView ageText, @NonNull AppCompatTextView heightText,
      @NonNull AppCompatTextView weightText, @NonNull AppCompatTextView occupationText,
      @NonNull AppCompatTextView educationText, @NonNull AppCompatTextView locationText,
      @NonNull AppCompatTextView incomeText, @NonNull AppCompatTextView statusText,
      @NonNull AppCompatTextView zodiacText, @NonNull AppCompatTextView hobbyText,
      @NonNull AppCompatTextView languageText, @NonNull AppCompatTextView bioText,
      @NonNull View placeholderView, @NonNull ViewPager2 photoPager, @NonNull View separatorOne,
      @NonNull View separatorTwo, @NonNull View separatorThree,
      @NonNull TextView tvPrice,
      @NonNull TextView tvUserOnline,
      @NonNull View ivBack,
      @NonNull View ivReportAndBlock,
      @NonNull RecyclerView rvBaseInfo,
      @NonNull RecyclerView rvHashtags,
      @NonNull RecyclerView rvPrivate,
      @NonNull RecyclerView rvStory,
      @NonNull TextView tvBaseInfoTitle,
      @NonNull TextView tvHashtagsTitle,
      @NonNull TextView tvPrivateTitle,
      @NonNull TextView tvStoryTitle,
      @NonNull TextView tvUserName) {
    // Assignments only. The constructor does no checks of its own and relies on bind to supply
    // non-null arguments.
    this.rootLayout = rootLayout;
    this.adsBanner = adsBanner;
    this.dividerView = dividerView;
    this.headerLayout = headerLayout;
    this.avatarFrame = avatarFrame;
    this.giftDisplay = giftDisplay;
    this.bottomButtons = bottomButtons;
    this.lineIndicator = lineIndicator;
    this.backButton = backButton;
    this.shareButton = shareButton;
    this.moreButton = moreButton;
    this.infoLayout = infoLayout;
    this.scrollView = scrollView;
    this.photoList = photoList;
    this.giftList = giftList;
    this.tagList = tagList;
    this.interestList = interestList;
    this.avatarImage = avatarImage;
    this.coverImage = coverImage;
    this.nameText = nameText;
    this.ageText = ageText;
    this.heightText = heightText;
    this.weightText = weightText;
    this.occupationText = occupationText;
    this.educationText = educationText;
    this.locationText = locationText;
    this.incomeText = incomeText;
    this.statusText = statusText;
    this.zodiacText = zodiacText;
    this.hobbyText = hobbyText;
    this.languageText = languageText;
    this.bioText = bioText;
    this.placeholderView = placeholderView;
    this.photoPager = photoPager;
    this.separatorOne = separatorOne;
    this.separatorTwo = separatorTwo;
    this.separatorThree = separatorThree;
      this.tvPrice = tvPrice;
      this.tvUserOnline = tvUserOnline;
      this.ivBack = ivBack;
      this.ivReportAndBlock = ivReportAndBlock;
      this.rvBaseInfo = rvBaseInfo;
      this.rvHashtags = rvHashtags;
      this.rvPrivate = rvPrivate;
      this.rvStory = rvStory;
      this.tvBaseInfoTitle = tvBaseInfoTitle;
      this.tvHashtagsTitle = tvHashtagsTitle;
      this.tvPrivateTitle = tvPrivateTitle;
      this.tvStoryTitle = tvStoryTitle;
      this.tvUserName = tvUserName;
  }

  /**
   * Returns the same root that was passed to bind. This is the view to set as content or add to a
   * container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActProfileV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActProfileV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root rather than the parent.
    // The addView below attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.act_profile_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree, not only one from inflate, as long as it contains every
   * required id and has a ConstraintLayout root.
   */
  @NonNull
  public static ActProfileV2Binding bind(@NonNull View rootView) {
    // id holds the view id that was looked up last, so a missing view can be reported.
    int id;
    // Every lookup follows one pattern: record the id, search the tree under rootView, and break
    // out of this labelled block on null. A break skips all later lookups and the constructor
    // call.
    missingId: {
      id = R.id.adsBanner;
      // findChildViewById is generic, so the result is cast to the declared type at this
      // assignment. A view of the wrong class throws ClassCastException instead of the
      // missing-view error below.
      AdsBannerView adsBanner = ViewBindings.findChildViewById(rootView, id);
      if (adsBanner == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.header_layout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.avatar_frame;
      FrameLayout avatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (avatarFrame == null) {
        break missingId;
      }

      id = R.id.gift_display;
      GiftDisplayView giftDisplay = ViewBindings.findChildViewById(rootView, id);
      if (giftDisplay == null) {
        break missingId;
      }

      // The included layout is first found as a plain View, so its presence is checked like any
      // other id before it is wrapped.
      id = R.id.layout_bottom_btn;
      View layoutBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomBtn == null) {
        break missingId;
      }
      // id is not updated for this call, so an exception thrown from inside the nested bind
      // propagates directly and is not reported through the message below.
      UiProfileBottomBtnBinding bottomButtons = UiProfileBottomBtnBinding.bind(layoutBottomBtn);

      id = R.id.line_indicator;
      ProfileLineIndicatorView lineIndicator = ViewBindings.findChildViewById(rootView, id);
      if (lineIndicator == null) {
        break missingId;
      }

      id = R.id.back_button;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.share_button;
      AppCompatImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.more_button;
      AppCompatImageView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      // A view under scroll_view whose class is neither CustomNestedScrollView nor a subclass of
      // it fails the cast here.
      id = R.id.scroll_view;
      CustomNestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.photo_list;
      RecyclerView photoList = ViewBindings.findChildViewById(rootView, id);
      if (photoList == null) {
        break missingId;
      }

      id = R.id.gift_list;
      RecyclerView giftList = ViewBindings.findChildViewById(rootView, id);
      if (giftList == null) {
        break missingId;
      }

      id = R.id.tag_list;
      RecyclerView tagList = ViewBindings.findChildViewById(rootView, id);
      if (tagList == null) {
        break missingId;
      }

      id = R.id.interest_list;
      RecyclerView interestList = ViewBindings.findChildViewById(rootView, id);
      if (interestList == null) {
        break missingId;
      }

      // Requires a CircleImageView under avatar_image, just as cover_image below requires a
      // ShapeableImageView.
      id = R.id.avatar_image;
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ShapeableImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      // The profile text views from here to bio_text are all required. A layout variant that drops
      // any one of them makes bind throw for that id.
      id = R.id.name_text;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.age_text;
      TextView ageText = ViewBindings.findChildViewById(rootView, id);
      if (ageText == null) {
        break missingId;
      }

      id = R.id.height_text;
      AppCompatTextView heightText = ViewBindings.findChildViewById(rootView, id);
      if (heightText == null) {
        break missingId;
      }

      id = R.id.weight_text;
      AppCompatTextView weightText = ViewBindings.findChildViewById(rootView, id);
      if (weightText == null) {
        break missingId;
      }

      id = R.id.occupation_text;
      AppCompatTextView occupationText = ViewBindings.findChildViewById(rootView, id);
      if (occupationText == null) {
        break missingId;
      }

      id = R.id.education_text;
      AppCompatTextView educationText = ViewBindings.findChildViewById(rootView, id);
      if (educationText == null) {
        break missingId;
      }

      id = R.id.location_text;
      AppCompatTextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.income_text;
      AppCompatTextView incomeText = ViewBindings.findChildViewById(rootView, id);
      if (incomeText == null) {
        break missingId;
      }

      id = R.id.status_text;
      AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.zodiac_text;
      AppCompatTextView zodiacText = ViewBindings.findChildViewById(rootView, id);
      if (zodiacText == null) {
        break missingId;
      }

      id = R.id.hobby_text;
      AppCompatTextView hobbyText = ViewBindings.findChildViewById(rootView, id);
      if (hobbyText == null) {
        break missingId;
      }

      id = R.id.language_text;
      AppCompatTextView languageText = ViewBindings.findChildViewById(rootView, id);
      if (languageText == null) {
        break missingId;
      }

      id = R.id.bio_text;
      AppCompatTextView bioText = ViewBindings.findChildViewById(rootView, id);
      if (bioText == null) {
        break missingId;
      }

      id = R.id.placeholder_view;
      View placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      // Lookup order decides which id the error names: with both photo_pager and tv_price missing,
      // photo_pager is reported because it is tried first.
      id = R.id.photo_pager;
      ViewPager2 photoPager = ViewBindings.findChildViewById(rootView, id);
      if (photoPager == null) {
        break missingId;
      }

      id = R.id.separator_one;
      View separatorOne = ViewBindings.findChildViewById(rootView, id);
      if (separatorOne == null) {
        break missingId;
      }

      id = R.id.separator_two;
      View separatorTwo = ViewBindings.findChildViewById(rootView, id);
      if (separatorTwo == null) {
        break missingId;
      }

      id = R.id.separator_three;
      View separatorThree = ViewBindings.findChildViewById(rootView, id);
      if (separatorThree == null) {
        break missingId;
      }

      // From tv_price onward, the lookups follow the constructor's trailing parameters in the same
      // order, ending with tv_user_name.
      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_user_online;
      TextView tvUserOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvUserOnline == null) {
        break missingId;
      }

      // ivBack and ivReportAndBlock are fetched as plain View, so a view of any class under these
      // ids passes.
      id = R.id.iv_back;
      View ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_report_and_block;
      View ivReportAndBlock = ViewBindings.findChildViewById(rootView, id);
      if (ivReportAndBlock == null) {
        break missingId;
      }

      // The four rv_ lists and the four title text views after them are each required separately.
      // Nothing checks that a list and its title belong together.
      id = R.id.rv_base_info;
      RecyclerView rvBaseInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvBaseInfo == null) {
        break missingId;
      }

      id = R.id.rv_hashtags;
      RecyclerView rvHashtags = ViewBindings.findChildViewById(rootView, id);
      if (rvHashtags == null) {
        break missingId;
      }

      id = R.id.rv_private;
      RecyclerView rvPrivate = ViewBindings.findChildViewById(rootView, id);
      if (rvPrivate == null) {
        break missingId;
      }

      id = R.id.rv_story;
      RecyclerView rvStory = ViewBindings.findChildViewById(rootView, id);
      if (rvStory == null) {
        break missingId;
      }

      id = R.id.tv_base_info_title;
      TextView tvBaseInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseInfoTitle == null) {
        break missingId;
      }

      id = R.id.tv_hashtags_title;
      TextView tvHashtagsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHashtagsTitle == null) {
        break missingId;
      }

      id = R.id.tv_private_title;
      TextView tvPrivateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivateTitle == null) {
        break missingId;
      }

      id = R.id.tv_story_title;
      TextView tvStoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStoryTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all lookups. A root of another type
      // therefore fails with ClassCastException only when every child was found.
      return new ActProfileV2Binding((ConstraintLayout) rootView, adsBanner, dividerView,
          headerLayout, avatarFrame, giftDisplay, bottomButtons, lineIndicator, backButton,
          shareButton, moreButton, infoLayout, scrollView, photoList, giftList, tagList,
          interestList, avatarImage, coverImage, nameText, ageText, heightText, weightText,
          occupationText, educationText, locationText, incomeText, statusText, zodiacText,
          hobbyText, languageText, bioText, placeholderView, photoPager, separatorOne,
          separatorTwo, separatorThree, tvPrice, tvUserOnline, ivBack, ivReportAndBlock, rvBaseInfo, rvHashtags, rvPrivate, rvStory, tvBaseInfoTitle, tvHashtagsTitle, tvPrivateTitle, tvStoryTitle, tvUserName);
    }
    // Reached only via a break. The name has the form package:type/entry, for example
    // "com.renmeto.videochat:id/adsBanner" when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is used as the signal for a missing view, so callers catching it cannot
    // tell it apart from other null errors by type alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
