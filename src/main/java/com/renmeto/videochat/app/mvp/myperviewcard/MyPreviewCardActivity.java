/*
 * Shows the signed-in user's own profile as a card, as other people would see it. onCreate binds
 * the views, starts the presenter and makes the title's left button act as back. Each onStart
 * fetches the current user again, converts it with toNearbyCardUser and rebuilds the card in the
 * container. The card's listener only handles the Instagram link and photo taps; like, action and
 * report do nothing here.
 */
package com.renmeto.videochat.app.mvp.myperviewcard;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.callback.UserDataCallback;
import com.renmeto.videochat.app.data.NearbyCardUser;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.response.UserPicture;
import com.renmeto.videochat.app.manager.UserManager;
import com.renmeto.videochat.app.mvp.common.BaseMvpActivity;
import com.renmeto.videochat.app.data.photoselector.MediaItem;
import com.renmeto.videochat.app.util.JsonUtil;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.view.CustomTitleView;
import com.renmeto.videochat.app.widget.card.CardViewHelper;
import com.renmeto.videochat.app.widget.card.CardViewHolder;
import com.renmeto.videochat.app.widget.dialog.InsPhotoGalleryDialog;

import java.util.ArrayList;
import java.util.List;

public class MyPreviewCardActivity extends BaseMvpActivity implements MyPreviewCardView {
  /**
   * Left package-private because MyPreviewCardActivity_ViewBinding assigns these fields directly.
   */
  CustomTitleView mTitleView;
  FrameLayout mPreviewCardContainer;
  TextView mTvPreviewGoEditProfile;

  private MyPreviewCardPresenter presenter;

  /**
   * Called by the binding's click listener on the edit-profile text view; it opens the editor for
   * the "me" profile.
   */
  public void goEditProfile() {
    ActivityNavigator.startEditProfile((Context)this, "me");
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.act_my_preview_card);
    // Must come before the title listener below, since mTitleView stays null until binding.
    ButterKnife.bind(this);

    presenter = new MyPreviewCardPresenter(this, this);
    presenter.start();

    mTitleView.setOnNavigationListener(new CustomTitleView.OnNavigationListener.NavigationListenerAdapter() {
      @Override
      public void onLeftClick() {
        onBackPressed();
      }
    });
  }

  @Override
  protected void onDestroy() {
    // The presenter is shut down and dropped before the activity's own teardown.
    presenter.onDestroy();
    presenter = null;
    super.onDestroy();
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Because this runs on every onStart, the card is rebuilt whenever the activity becomes
    // visible again, for example after returning from the profile editor.
    UserManager.getInstance().getCurrentUser(new UserDataCallback.UserFetchCallback() {
      @Override
      public void onFetched(OldUser user) {
        // Clearing first stops repeated onStart calls from stacking several cards in the
        // container.
        mPreviewCardContainer.removeAllViews();
        CardViewHelper.showCard(MyPreviewCardActivity.this, mPreviewCardContainer, toNearbyCardUser(user), false, cardActionListener, false);
      }
    });
  }

  /**
   * Like, action and report are empty because the card shows the user's own profile.
   */
  private CardViewHolder.CardActionListener cardActionListener = new CardViewHolder.CardActionListener() {
    @Override
    public void onLikeStateChanged(boolean liked, View mapItemView, View toast) {
    }

    @Override
    public void onAction(int like) {
    }

    @Override
    public void onReport(NearbyCardUser cardUser) {
    }

    @Override
    public void onMore(NearbyCardUser cardUser) {
      // TextUtils.isEmpty also covers null, so a user without an Instagram id gets no response.
      if (!TextUtils.isEmpty(cardUser.getInstagramId()))
        ActivityNavigator.openInstagram((Context)MyPreviewCardActivity.this, cardUser.getInstagramId());
    }

    @Override
    public void onPhotoClick(List<MediaItem> pics, int clickIndex, String contactId, String contactName) {
      // Opens a gallery dialog at the tapped index, hosted by this activity's fragment manager.
      InsPhotoGalleryDialog
          .newInstance(pics,clickIndex,contactId,contactName)
          .showDialog(getSupportFragmentManager());
    }
  };

  /**
   * Copies the profile fields one by one. Online is forced to false and distance to 0.0, since
   * these have no meaning for one's own card.
   */
  public NearbyCardUser toNearbyCardUser(OldUser user) {
    NearbyCardUser nearbyUser = new NearbyCardUser();
    nearbyUser.setAvatar(user.getAvatar());
    nearbyUser.setMiniAvatar(user.getMiniAvatar());
    nearbyUser.setUid(user.getUid());
    nearbyUser.setFirstName(user.getFirstName());
    nearbyUser.setAge(user.getAge());
    nearbyUser.setGender(user.getGender());
    nearbyUser.setJob(user.getJob());
    nearbyUser.setEducation(user.getEducation());
    nearbyUser.setInstagramId(user.getInstagramId());
    nearbyUser.setIntroduction(user.getIntroduction());
    nearbyUser.setOnline(false);
    nearbyUser.setRegion(user.getRegion());
    nearbyUser.setCountry(user.getCountry());
    nearbyUser.setIsVip(user.getIsVip());
    nearbyUser.setVipNoAge(user.getVipNoAge());
    nearbyUser.setVipNoDistance(user.getVipNoDistance());
    nearbyUser.setDistance(0.0);

    // The picture list is stored as a JSON string. When it is null or empty, picList is never set
    // on the card user.
    if (!TextUtils.isEmpty(user.getPictureList())) {
      List<NearbyCardUser.NearbyUserPicture>  nearbyUserPictures = new ArrayList<>();
      List<UserPicture> userPictures = JsonUtil.fromJson(user.getPictureList(), new com.google.gson.reflect.TypeToken<List<UserPicture>>() {
      }.getType());
      // Each parsed picture keeps only its full-size and thumbnail URLs; note getFullSize maps to
      // setFullsize.
      for (UserPicture userPicture : userPictures) {
        NearbyCardUser.NearbyUserPicture picture = new NearbyCardUser.NearbyUserPicture();
        picture.setFullsize(userPicture.getFullSize());
        picture.setThumbnail(userPicture.getThumbnail());
        nearbyUserPictures.add(picture);
      }
      nearbyUser.setPicList(nearbyUserPictures);
    }
    return nearbyUser;
  }
}
