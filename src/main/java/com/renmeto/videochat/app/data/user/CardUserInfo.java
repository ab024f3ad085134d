/*
 * Holds one user card's extra state on top of the User fields it extends: a local file path, video
 * load start, success and failure times, a duration, and several like, first-call and scrolled
 * flags. It implements Parcelable so a card can be passed between Android components. The Parcel
 * constructor and writeToParcel must keep the same field order, with the superclass part first.
 * filterMap and isScrolled are not written to the parcel, so a copy rebuilt through CREATOR has
 * filterMap null and isScrolled false.
 */
package com.renmeto.videochat.app.data.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class CardUserInfo extends User implements Parcelable {
    boolean mPcLikeMe;
    boolean mHasShowLike;
    private String filePath;
    public long videoLoadedSuccessTime;
    public long videoLoadedStartTime;
    public long videoLoadFailedTime;
    private boolean isFirstFreeCall;
    private long duration;
    private boolean isCardLike;
    boolean isScrolled;

    /**
     * Not parcelled: setFilterMap stores the caller's map reference as is, and it is lost when the
     * card crosses a Parcel boundary.
     */
    private HashMap<String, String>filterMap;

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setFirstFreeCall(boolean firstFreeCall) {
        isFirstFreeCall = firstFreeCall;
    }

    public boolean isFirstFreeCall() {
        return isFirstFreeCall;
    }

    public HashMap<String, String> getFilterMap() {
        return filterMap;
    }

    public void setFilterMap(HashMap<String, String> filterMap) {
        this.filterMap = filterMap;
    }

    /**
     * One-way flag: nothing in this class sets isScrolled back to false, and it is not parcelled,
     * so it lasts only for this instance.
     */
    public void setScrolled(){
        isScrolled = true;
    }

    public boolean isScrolled(){
        return isScrolled;
    }
    public void setVideoLoadFailedTime(long videoLoadFailedTime) {
        this.videoLoadFailedTime = videoLoadFailedTime;
    }

    public void setVideoLoadedStartTime(long videoLoadedStartTime) {
        this.videoLoadedStartTime = videoLoadedStartTime;
    }

    public void setVideoLoadedSuccessTime(long videoLoadedSuccessTime) {
        this.videoLoadedSuccessTime = videoLoadedSuccessTime;
    }

    public long getVideoLoadFailedTime() {
        return videoLoadFailedTime;
    }

    public long getVideoLoadedStartTime() {
        return videoLoadedStartTime;
    }

    public long getVideoLoadedSuccessTime() {
        return videoLoadedSuccessTime;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public boolean hasShowLike() {
        return mHasShowLike;
    }

    public boolean isPcLikeMe() {
        return mPcLikeMe;
    }

    /**
     * One-way like setter: this class offers no way to clear mPcLikeMe, unlike setCardLike, which
     * takes a value.
     */
    public void setPcLikeMe() {
        this.mPcLikeMe = true;
    }

    public void setHasShowLike() {
        this.mHasShowLike = true;
    }

    public boolean isCardLike() {
        return isCardLike;
    }

    public void setCardLike(boolean cardLike) {
        isCardLike = cardLike;
    }

    /**
     * Android uses this to rebuild cards; createFromParcel goes through the protected Parcel
     * constructor, so both must stay in step with writeToParcel.
     */
    public static final Creator<CardUserInfo> CREATOR = new Creator<CardUserInfo>() {
        @Override
        public CardUserInfo createFromParcel(Parcel in) {
            return new CardUserInfo(in);
        }

        @Override
        public CardUserInfo[] newArray(int size) {
            return new CardUserInfo[size];
        }
    };

    public CardUserInfo() {

    }

    /**
     * Reads back in exactly the order writeToParcel wrote: superclass fields, filePath, three flag
     * bytes, four longs, then isCardLike. Any byte nonzero counts as true, and a mismatched order
     * would shift every later value.
     */
    protected CardUserInfo(Parcel in) {
        super(in);
        filePath = in.readString();
        mPcLikeMe = in.readByte() != 0;
        mHasShowLike = in.readByte() != 0;
        isFirstFreeCall = in.readByte() != 0;
        videoLoadedSuccessTime = in.readLong();
        videoLoadedStartTime = in.readLong();
        videoLoadFailedTime = in.readLong();
        duration = in.readLong();
        isCardLike = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass data goes first because the Parcel constructor calls super(in) before
        // reading this class's fields.
        super.writeToParcel(dest, flags);
        dest.writeString(filePath);
        dest.writeByte((byte) (mPcLikeMe ? 1 : 0));
        dest.writeByte((byte) (mHasShowLike ? 1 : 0));
        dest.writeByte((byte) (isFirstFreeCall ? 1 : 0));
        dest.writeLong(videoLoadedSuccessTime);
        dest.writeLong(videoLoadedStartTime);
        dest.writeLong(videoLoadFailedTime);
        dest.writeLong(duration);
        dest.writeByte((byte) (isCardLike ? 1 : 0));
    }
}
