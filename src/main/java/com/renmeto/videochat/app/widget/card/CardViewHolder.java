/*
 * Binds one nearby user onto a swipe card. bind stores the user, listener and report flag, resets
 * the views, loads the first picture, fills the name bar and two info lines, and starts countdowns
 * for online users. Tapping the information bar runs bindPopup, which fills the detail pop card.
 * It then either shows the card at once, or first fetches the current user and Instagram media
 * through InstagramUserCallback and MediaFetchCallback, which show it when they finish. The user
 * field set in bind is shared state read by resetViews, showPopCard, the touch listener and those
 * callbacks, so bind must run before any of them.
 */
package com.renmeto.videochat.app.widget.card;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.os.Build;
import androidx.cardview.widget.CardView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.CCApplication;
import com.renmeto.videochat.app.data.NearbyCardUser;
import com.renmeto.videochat.app.manager.AppSettings;
import com.renmeto.videochat.app.manager.UserManager;
import com.renmeto.videochat.app.mvp.nearby.adapter.NearbySwipeAdapter;
import com.renmeto.videochat.app.data.photoselector.MediaItem;
import com.renmeto.videochat.app.util.DensityUtils;
import com.renmeto.videochat.app.util.UnitUtils;
import com.renmeto.videochat.app.util.SpanUtils;
import com.renmeto.videochat.app.view.CustomTextView;
import com.renmeto.videochat.app.widget.swipecard.card.CountDownView;
import com.renmeto.videochat.app.widget.swipecard.card.GridlayoutFullHeight;
import com.renmeto.videochat.app.widget.swipecard.card.PhotoIndicatorView;
import com.renmeto.videochat.app.widget.swipecard.card.ShaderAbleCardView;
import com.renmeto.videochat.app.widget.swipecard.swipe.SwipeAnimConfig;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CardViewHolder extends NearbySwipeAdapter.BaseCardViewHolder {

    /**
     * Set on each bind; the click handlers read it through CardViewHolder.this when the click
     * happens, so they always use the listener from the latest bind.
     */
    private CardActionListener listener;
    public TextView mOfflineToken, mTvPopCareer,
            mTvPopDescription, mTvPopDistance, mTvPopEducation;

    public LinearLayout mLlOnlineToken, mLlInformationBar;
    public RelativeLayout mDefaultInfoContent;


    public ImageView mGoddessOnlineToken, mIvBottomLike, mIvBottomDis,
            mIvFlag, mSpotLightIcon, mInfoIcon, mIvPopArrow, mIvReport;

    public View mGoddessOnline;

    public CardView mPopCard;
    public CountDownView mCdvCardItem, mPopCountDown;

    public GridlayoutFullHeight mPhotoGallery;
    public ShaderAbleCardView mShaderAbleCardView;

    public ImageView mIvCardItem;

    public PhotoIndicatorView mPivCardItem;

    public CustomTextView mTvBarNameAge, mTvPopNameAge;

    public TextView mGoddessCallFee, mTvCommon_1, mTvCommon_2;

    public NearbySwipeAdapter.CardPhotoAdapter photoAdapter;

    /**
     * Copied in bind and read later by bindPopup to decide whether the report icon is shown and
     * wired.
     */
    private boolean showReport;

    public CardViewHolder(View itemView) {
        super(itemView);
        // Fills the public view fields from the item view; every method below dereferences them,
        // so this must run before any view access.
        ButterKnife.bind(this, itemView);

        // Corner-overlap prevention is turned off only on API levels below Lollipop; newer levels
        // keep the CardView default.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            mShaderAbleCardView.setPreventCornerOverlap(false);
        }
    }

    /**
     * Clears visibility and running countdowns left by a previous bind. It reads user, so bind
     * must assign that field first.
     */
    private void resetViews() {
        mGoddessOnline.setVisibility(View.GONE);
        mSpotLightIcon.setVisibility(View.GONE);
        mIvBottomLike.setVisibility(View.GONE);
        mIvBottomDis.setVisibility(View.GONE);
        mPopCard.setVisibility(View.GONE);

        mLlInformationBar.setVisibility(View.VISIBLE);
        mDefaultInfoContent.setVisibility(View.VISIBLE);
        mLlOnlineToken.setVisibility(View.GONE);

        // Both countdowns are stopped here, and bind restarts them only for an online user.
        mCdvCardItem.stop();
        mPopCountDown.setVisibility(View.GONE);
        mPopCountDown.stop();
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mPopCard.getLayoutParams();
        // The bottom margin is 50dp for an online user and 8dp otherwise, converted to pixels for
        // the screen density.
        layoutParams.bottomMargin = DensityUtils.dpToPx(user.isOnline() ? 50.0F : 8.0F);
        mPopCard.setLayoutParams(layoutParams);
    }

    /**
     * Swaps the default info content for the pop card or back. For an online user the like and
     * dislike buttons follow the pop card, and the listener gets the inverse flag, so
     * onLikeStateChanged(true, ...) means the pop card was just hidden.
     */
    void showPopCard(boolean show) {
        if (show) {
            mDefaultInfoContent.setVisibility(View.GONE);
            mPopCard.setVisibility(View.VISIBLE);
        } else {
            mDefaultInfoContent.setVisibility(View.VISIBLE);
            mPopCard.setVisibility(View.GONE);
        }
        if (user.isOnline()) {
            mIvBottomLike.setVisibility(show ? View.VISIBLE : View.GONE);
            mIvBottomDis.setVisibility(show ? View.VISIBLE : View.GONE);
            if (listener != null) {
                listener.onLikeStateChanged(!show, mIvBottomLike, mIvBottomDis);
            }
        }
    }

    /**
     * Shared by every holder and used only by bindCreateTime: two-digit month and day, a comma,
     * then 24-hour hour and minute.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd,HH:mm");

    private static String getIntroductionText(NearbyCardUser item) {
        return item.getIntroduction();
    }

    private static String getJobText(NearbyCardUser item) {
        return item.getJob();
    }

    /**
     * Joins city and country. City A with country B gives "A,B", city A alone gives "A,", and both
     * empty give "".
     */
    private static String getLocationText(NearbyCardUser item) {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(item.getCity())) {
            builder.append(item.getCity()).append(",");
        }

        if (!TextUtils.isEmpty(item.getCountry())) {
            builder.append(item.getCountry());
        }

        return builder.toString();
    }

    private static String getEducationText(NearbyCardUser item) {
        return item.getEducation();
    }

    private static String getInstagramText(NearbyCardUser item) {
        return "";
    }

    /**
     * Returns the same outer card that the photo-tap listener rotates when there is no further
     * picture.
     */
    @Override
    public View getCardView() {
        return mShaderAbleCardView;
    }

    /**
     * Enabled only when isPopupEligible is true. Each call builds a new listener, so its offset
     * restarts at 0, matching the loadPicture(item, 0) done in bind.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setSwipeTouchEnabled(boolean enable) {
        if (!enable) {
            mIvCardItem.setOnTouchListener(null);
        } else {
            mIvCardItem.setOnTouchListener(new View.OnTouchListener() {
                // index of the picture currently shown
                int offset = 0;

                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        // The tap side decides the direction, using integer halving of the width.
                        // With width 400, a tap at x 250 is past 200, so dir is 1 and the
                        // indicator tries offset + 1; a tap at x 150 gives -1.
                        int dir = event.getX() > v.getWidth() / 2 ? 1 : -1;
                        // When moveTo refuses the index, the card wobbles 2 degrees about the Y
                        // axis and back; when it accepts, offset advances and that picture loads.
                        if (!mPivCardItem.moveTo(offset + dir)) {
                            // no further picture: rotate the card slightly
                            ObjectAnimator anim = ObjectAnimator.ofFloat(mShaderAbleCardView, "rotationY", 0.0F, dir * 2, 0.0F);
                            // Uses the swipe animation duration so the wobble matches the card's
                            // other motion.
                            anim.setDuration(SwipeAnimConfig.DURATION);
                            anim.start();
                        } else {
                            offset += dir;
                            loadPicture(user, offset);
                        }
                    } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                        // let MOVE events pass through
                        return false;
                    }
                    // Returning true for DOWN claims the gesture, so the later UP is delivered to
                    // this listener.
                    return true;
                }
            });
        }
    }

    /**
     * Chooses the image source in order. With offset 0 and no pictures it loads the avatar.
     * Otherwise it takes the picture at offset: its full-size URL through Glide with a gray
     * placeholder, or else a positive local resource id set directly, or else a Glide load of the
     * same full-size value. offset must be a valid index into the picture list whenever it is
     * used.
     */
    private void loadPicture(NearbyCardUser item, int offset) {
        // Shared options: centre-cropped, every cache layer kept, no fade. The placeholder is
        // added only on the Glide branches that load a picture entry.
        RequestOptions requestOptions = new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate();
        // A user without any pictures still shows an image, because the avatar stands in at offset
        // 0.
        if (offset == 0 && (item.getPicList() == null || item.getPicList().size() == 0)) {
            com.bumptech.glide.Glide.with(CCApplication.getContext())
                    .load(item.getAvatar())
                    .apply(requestOptions)
                    .into(mIvCardItem);
            return;
        }
        NearbyCardUser.NearbyUserPicture picture = item.getPicList().get(offset);
        if (!TextUtils.isEmpty(picture.getFullsize())) {
            requestOptions.placeholder(R.color.gray_primary);
            com.bumptech.glide.Glide.with(CCApplication.getContext())
                    .load(picture.getFullsize())
                    .apply(requestOptions)
                    .into(mIvCardItem);
            return;
        } else if (picture.getResource_id() > 0) {
            // A bundled drawable bypasses Glide entirely.
            mIvCardItem.setImageResource(picture.getResource_id());
            return;
        } else {
            requestOptions.placeholder(R.color.gray_primary);
            com.bumptech.glide.Glide.with(CCApplication.getContext())
                    .load(picture.getFullsize())
                    .apply(requestOptions)
                    .into(mIvCardItem);
        }
    }

    /**
     * Package-private so the three callback classes can read the bound user. It is replaced on
     * each bind, so a late callback sees whichever user is bound when it runs.
     */
    NearbyCardUser user;

    /**
     * showRibbon with an offline user enables photo paging, isFrom shows the country flag and
     * hides the info icon, showReport is kept for the popup, and showCreateTime picks the
     * creation-time line over the common info lines.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void bind(NearbyCardUser item, CardActionListener listener,
                           boolean showRibbon, boolean isFrom, boolean showReport,
                           boolean showCallFreeTxt, boolean showCreateTime) {
        this.listener = listener;
        this.user = item;
        this.showReport = showReport;
        // Must follow the field assignments above, because resetViews reads this.user.
        resetViews();
        loadPicture(item, 0);
        // The indicator appears only for more than one picture: 3 pictures give a count of 3,
        // while 1 picture hides it with a count of 0.
        if (item.getPicList() != null && item.getPicList().size() > 1) {
            mPivCardItem.setVisibility(View.VISIBLE);
            mPivCardItem.setCount(item.getPicList().size());
        } else {
            mPivCardItem.setVisibility(View.GONE);
            mPivCardItem.setCount(0);
        }
        setSwipeTouchEnabled(isPopupEligible(showRibbon, item));
        // Users with the VIP no-age flag show the first name only; others show the name and age
        // joined by a bare comma, such as "Ann,24".
        if (item.getVipNoAge()) {
            mTvBarNameAge.setText(item.getFirstName());
        } else {
            mTvBarNameAge.setText(item.getFirstName() + "," + item.getAge());
        }
        mTvBarNameAge.setLeftIcon(getGenderIcon(item), DensityUtils.dpToPx(20.0F), DensityUtils.dpToPx(20.0F));

        if (isFrom) {
            mIvFlag.setImageResource(item.getCountryFlag(CCApplication.getContext()));
            mIvFlag.setVisibility(View.VISIBLE);
        } else {
            mIvFlag.setVisibility(View.GONE);
        }
        if (showCreateTime) {
            bindCreateTime(item, mTvCommon_1, mTvCommon_2);
        } else {
            bindCommonInfo(item, mTvCommon_1, mTvCommon_2);
        }

        if (item.isOnline()) {
            // The cast applies to the millis value before dividing, so the result is whole
            // seconds: 30500 ms becomes a start count of 30.
            int retryFreeTime = (int) AppSettings.getInstance().getOnlineCountdownMillis() / 1000;
            mLlOnlineToken.setVisibility(View.VISIBLE);
            mCdvCardItem.setStartCount(retryFreeTime);
            mCdvCardItem.start();

            // The pop card countdown is started alongside the bar countdown with the same count,
            // so both show the same remaining time.
            mPopCountDown.setVisibility(View.VISIBLE);
            mPopCountDown.setStartCount(retryFreeTime);
            mPopCountDown.start();
        }
        // The info icon and the country flag are mutually exclusive on isFrom.
        mInfoIcon.setVisibility(isFrom ? View.GONE : View.VISIBLE);
        mPopCard.setVisibility(View.GONE);

        // Tapping the bar builds and opens the popup with the listener that is current at click
        // time.
        mLlInformationBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindPopup(CardViewHolder.this.listener);
            }
        });

        // The arrow collapses the popup back to the default info content.
        mIvPopArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopCard(false);
            }
        });

        mIvBottomLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CardViewHolder.this.listener != null) {
                    // The like button sends action 8 and the dislike button below sends 4; the
                    // listener receives only these codes.
                    CardViewHolder.this.listener.onAction(8);
                }

            }
        });

        mIvBottomDis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CardViewHolder.this.listener != null) {
                    CardViewHolder.this.listener.onAction(4);
                }

            }
        });

        // Runs last, so an overriding subclass sees fully bound views.
        onBindExtra(item);
    }

    /**
     * Only gender "F" gives the female icon; any other value, including null, gives the male icon
     * without throwing.
     */
    public static int getGenderIcon(NearbyCardUser item) {
        return "F".equals(item.getGender()) ?
                R.drawable.icon_common_female_selected : R.drawable.icon_common_male_selected;
    }

    /**
     * Prefixes two spaces and asks SpanUtils for a 16dp icon span over the first character, the
     * same pattern used by getCommonInfoItem. The second line is cleared so only the time line
     * stays visible.
     */
    private static void bindCreateTime(NearbyCardUser item, TextView common_1, TextView common_2) {
        common_1.setText(SpanUtils.imageSpan("  " + dateFormat.format(new Date(item.getCreateAt())), 0, 1, R.drawable.icon_card_create_time, DensityUtils.dpToPx(16.0F), DensityUtils.dpToPx(16.0F)));
        common_2.setText("");
        setVisibleIfNotEmpty(common_1, common_2);
    }

    /**
     * Unlike setVisibleIfNotEmpty, this hides the LinearLayout parent when there is one, so a
     * popup row disappears as a whole along with its text.
     */
    private static void updateVisibility(TextView... texts) {
        for (TextView text : texts) {
            final View v = (text.getParent() instanceof LinearLayout) ? (View) text.getParent() : text;
            if (text.getText().length() > 0) {
                v.setVisibility(View.VISIBLE);
            } else {
                v.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Null-safe: a null item or an online user yields false. Protected so subclasses can change
     * when photo paging is allowed.
     */
    protected boolean isPopupEligible(boolean showRibbon, NearbyCardUser item) {
        return showRibbon && item != null && !item.isOnline();
    }

    protected void onBindExtra(NearbyCardUser item) {
    }

    private void bindPopup(final CardActionListener listener) {
        // bind info

        if (user.getVipNoAge()) {
            mTvPopNameAge.setText(user.getFirstName());
        } else {
            mTvPopNameAge.setText(user.getFirstName() + "," + user.getAge());
        }

        mTvPopNameAge.setLeftIcon(getGenderIcon(user), DensityUtils.dpToPx(20.0F), DensityUtils.dpToPx(20.0F));

        StringBuilder sb = new StringBuilder();
        // Uses no 50-unit cap, so a far user still shows, e.g. 120 gives "120km".
        CharSequence distance = formatDistance(user, false);
        if (!TextUtils.isEmpty(distance)) {
            sb.append(distance);
        }
        // The location line is added only when the user is not a nearby match, on a new line after
        // any distance, e.g. "3km\nA,B".
        if (!user.isMatchNearby()) {
            if (!TextUtils.isEmpty(sb.toString()))
                sb.append("\n");
            sb.append(getLocationText(user));
        }
        mTvPopDistance.setText(sb.toString());
        mTvPopEducation.setText(getEducationText(user));

        mTvPopCareer.setText(getJobText(user));

        mTvPopDescription.setText(getIntroductionText(user));

        // Hides every popup row whose text came out empty.
        updateVisibility(mTvPopDistance, mTvPopEducation, mTvPopCareer, mTvPopDescription);

        // The adapter is created once per holder and reused on later popups; MediaFetchCallback
        // relies on it being set before the fetch starts.
        if (photoAdapter == null) {
            photoAdapter = new NearbySwipeAdapter.CardPhotoAdapter();
            mPhotoGallery.setAdapter(photoAdapter);
        }
        if (showReport) {
            mIvReport.setVisibility(View.VISIBLE);
            // The click handler captures this call's listener but reads the user field at click
            // time.
            mIvReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onReport(user);
                    }

                }
            });
        } else {
            mIvReport.setVisibility(View.GONE);
        }

        // bind instagram pictures
        if (listener != null && !TextUtils.isEmpty(user.getInstagramId())) {
            UserManager.getInstance().getCurrentUser(new InstagramUserCallback(this, listener));
        } else {
            mPhotoGallery.setVisibility(View.GONE);
            showPopCard(true);
        }
    }

    // NOTE: with withOffset, a distance greater than 50 returns "".
    private static CharSequence formatDistance(NearbyCardUser item, boolean withOffset) {
        // VIP users who hide their distance get "", so no distance line is built.
        if (item.getVipNoDistance()) {
            return "";
        }
        StringBuilder locationBuilder = new StringBuilder();

        double distance = item.getDistance();
        // Divides by 1.6 to turn kilometres into miles, e.g. 8 becomes 5.
        if (UnitUtils.isImperialUnit()) {
            // use imperial unit.
            distance = distance / 1.6f;
        }

        // Traces: 0.4 gives "<1", 12.7 is truncated to "12", 80 with withOffset gives nothing, and
        // 0 or a negative value gives nothing.
        if (distance > 0 && distance < 1) {
            locationBuilder.append("<1");
        } else if (distance >= 1 && (distance <= 50 || !withOffset)) {
            locationBuilder.append(String.valueOf((int) distance));
        }

        if (locationBuilder.length() > 0) {
            // The unit follows the number with no space, and only when a number was written.
            locationBuilder.append(UnitUtils.isImperialUnit() ? "miles" : "km");
        }
        return locationBuilder.toString();
    }

    /**
     * Walks the slots in order (distance, education, Instagram, career), filling common_1 then
     * common_2 and stopping after two. With no distance, education E and career C, the lines read
     * E then C. Both lines are cleared first so no text survives from an earlier bind.
     */
    private static void bindCommonInfo(NearbyCardUser item, TextView common_1, TextView common_2) {
        TextView textView = common_1;
        common_1.setText("");
        common_2.setText("");

        // only get the first two informations.
        for (int i = 0; i < 4; i++) {
            CharSequence info = getCommonInfoItem(item, i);
            if (!TextUtils.isEmpty(info)) {
                textView.setText(info);
                if (textView == common_1) {
                    textView = common_2;
                } else {
                    break;
                }
            }
        }

        setVisibleIfNotEmpty(common_1, common_2);
    }

    /**
     * An empty field comes back empty or null, so the caller skips it; a non-empty one gets its
     * slot icon through the two-space span pattern. A type outside 0 to 3 returns null.
     */
    private static CharSequence getCommonInfoItem(NearbyCardUser item, int type) {
        CharSequence info = null;
        switch (type) {
            case 0:
                // location
                info = formatDistance(item, true);
                if (!TextUtils.isEmpty(info))
                    info = SpanUtils.imageSpan("  " + info, 0, 1, R.drawable.icon_card_location_distance, DensityUtils.dpToPx(16.0F), DensityUtils.dpToPx(16.0F));
                break;
            case 1:
                // education
                info = getEducationText(item);
                if (!TextUtils.isEmpty(info))
                    info = SpanUtils.imageSpan("  " + info, 0, 1, R.drawable.icon_card_education, DensityUtils.dpToPx(16.0F), DensityUtils.dpToPx(16.0F));
                break;
            case 2:
                // instagram
                info = getInstagramText(item);
                if (!TextUtils.isEmpty(info))
                    info = SpanUtils.imageSpan("  " + info, 0, 1, R.drawable.icon_card_ins, DensityUtils.dpToPx(16.0F), DensityUtils.dpToPx(16.0F));
                break;
            case 3:
                // career
                info = getJobText(item);
                if (!TextUtils.isEmpty(info))
                    info = SpanUtils.imageSpan("  " + info, 0, 1, R.drawable.icon_card_career, DensityUtils.dpToPx(16.0F), DensityUtils.dpToPx(16.0F));
                break;
        }
        return info;
    }

    /**
     * Hides the TextView itself rather than its parent, unlike updateVisibility.
     */
    private static void setVisibleIfNotEmpty(TextView... text) {
        for (TextView t : text) {
            if (t.getText().length() > 0) {
                t.setVisibility(View.VISIBLE);
            } else {
                t.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Implemented by the card's host. onLikeStateChanged comes from showPopCard, onReport from the
     * report icon, and onPhotoClick and onMore from MediaItemClickHandler.
     */
    public interface CardActionListener {
        void onAction(int action);

        void onReport(NearbyCardUser user);

        void onPhotoClick(List<MediaItem> list, int position, String name, String avatarUrl);

        void onLikeStateChanged(boolean show, View left, View right);

        void onMore(NearbyCardUser user);
    }
}
