/*
 * Holds one media entry, either from a MediaStore cursor row or from given URI strings, and
 * carries it between Android components as a Parcelable. valueOf builds an entry from a cursor row
 * and derives its content URI from the MIME type. getImageInstance wraps URI strings and leaves
 * id, size and dimensions at zero. The parcel carries id, MIME type, the three URIs, size,
 * duration, height, width and mediaId, while selection position, review state, token, format and
 * first-frame bitmap live only in memory. Equality and hashing use the same seven fields, so crop
 * and thumbnail URIs, mediaId and the in-memory state do not affect them.
 */
package com.renmeto.videochat.app.data.photoselector;

import android.content.ContentUris;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

import androidx.annotation.Nullable;

public class MediaItem implements Parcelable {
    /**
     * MediaStore row id; 0 for entries built by getImageInstance or the no-arg constructor.
     */
    public long id;
    public String mimeType;

    /**
     * Content URI of the item: derived from id and MIME type on the cursor path, taken as given on
     * the URI-string path, and null after the no-arg constructor.
     */
    public Uri uri;

    /**
     * Set only through setCropUri or a parcel; no constructor fills it, and equals ignores it.
     */
    private Uri cropUri;

    private String format; // 图片格式（ImageFormat 的名字）

    /**
     * Left null on the cursor path; only getImageInstance, setThumbUri or a parcel give it a
     * value.
     */
    public Uri thumbUri;

    public long size;

    public long duration;

    public String picToken; // 图片id


    /**
     * Not written to the parcel, so a copy rebuilt from a parcel has no bitmap.
     */
    private Bitmap firstFrameBitmap;

    private int pcgState = -1; // 审核状态（-1：默认）

    private int selectPos = 0; // 选中的位置（没选为0）

    /**
     * Height and width come from the cursor's height and width columns and stay 0 for entries made
     * from URI strings or the no-arg constructor.
     */
    private int heigth;
    private int width;

    /**
     * mimeType is assigned before the URI is built because isImage and isVideo read it; the same
     * id yields a different URI depending on which collection the MIME type selects.
     */
    private MediaItem(long id, String mimeType, long size, int heigth, int width, long duration) {
        this.id = id;
        this.mimeType = mimeType;
        // Tries images first, then video, otherwise the external Files collection, and appends the
        // id to the chosen base URI.
        this.uri = ContentUris.withAppendedId(
                isImage() ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : isVideo() ?
                        MediaStore.Video
                                .Media.EXTERNAL_CONTENT_URI : MediaStore.Files.getContentUri
                        ("external"), id
        );
        this.size = size;
        this.duration = duration;
        this.thumbUri = null;
        this.heigth = heigth;
        this.width = width;
    }

    /**
     * Reads only the row the cursor currently points at, so the caller positions it first; the
     * query must project all six columns, including the literal "duration" column, because
     * getColumnIndex returns -1 for a column that is missing.
     */
    public static MediaItem valueOf(Cursor cursor) {
        return new MediaItem(
                cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID)),
                cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE)),
                cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.SIZE)),
                cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT)),
                cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.WIDTH)),
                cursor.getLong(cursor.getColumnIndex("duration"))
        );
    }

    /**
     * Leaves id, size and duration at 0 and height and width at their defaults, so items built
     * this way differ under equals only by MIME type and URI.
     */
    private MediaItem(Uri uri, Uri thumbUri, String mimeType) {
        this.id = 0;
        this.mimeType = mimeType;
        this.uri = uri;
        this.thumbUri = thumbUri;
        this.size = 0;
        this.duration = 0;
    }

    /**
     * Both strings are parsed as given, and nothing checks that mimeType is actually an image
     * type; the thumbnail URI is stored but takes no part in equals.
     */
    public static MediaItem getImageInstance(String uri, String thumbUri, String mimeType) {
        return new MediaItem(Uri.parse(uri), Uri.parse(thumbUri), mimeType);
    }

    /**
     * Exact, case-sensitive match against five MimeType constants; a null or unlisted MIME type
     * gives false.
     */
    public boolean isImage() {
        if (mimeType == null) return false;
        return mimeType.equals(MimeType.JPEG.toString()) || mimeType.equals(MimeType.PNG
                .toString()) || mimeType
                .equals(MimeType.GIF.toString()) || mimeType.equals(MimeType.BMP.toString()) ||
                mimeType.equals
                        (MimeType.WEBP.toString());
    }

    /**
     * Same exact matching against nine video constants; a MIME type in neither list makes the
     * constructor fall back to the Files collection.
     */
    public boolean isVideo() {
        if (mimeType == null) return false;
        return mimeType.equals(MimeType.MPEG.toString()) || mimeType.equals
                (MimeType.MP4.toString()) || mimeType.equals(MimeType.QUICKTIME.toString()) ||
                mimeType.equals
                        (MimeType.THREEGPP.toString()) || mimeType.equals(MimeType.THREEGPP2
                .toString()) || mimeType
                .equals(MimeType.MKV.toString()) || mimeType.equals(MimeType.WEBM.toString()) ||
                mimeType.equals
                        (MimeType.TS.toString()) || mimeType.equals(MimeType.AVI.toString());
    }

    /**
     * Null and non-MediaItem arguments fail the instanceof test; for MIME type and URI, two nulls
     * count as equal. Items that differ only in crop or thumbnail URI, mediaId, token, review
     * state or selection position compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MediaItem)) {
            return false;
        }
        MediaItem other = (MediaItem) o;
        return id == other.id
                && (mimeType != null && mimeType.equals(other.mimeType) || (mimeType == null && other.mimeType == null))
                && (uri != null && uri.equals(other.uri) || (uri == null && other.uri == null))
                && size == other.size
                && duration == other.duration
                && heigth == other.heigth
                && width == other.width;
    }

    /**
     * Hashes the same seven fields as equals, so equal items get equal codes. Example: id 0 hashes
     * to 0, plus 31 gives 31, and each later field multiplies the running value by 31 before
     * adding its own hash.
     */
    @Override
    public int hashCode() {
        int result = Long.valueOf(id).hashCode() + 31;
        // a null mime type adds nothing to the hash, not even a factor
        if (mimeType != null) {
            result = 31 * result + mimeType.hashCode();
        }
        if (uri != null) {
            result = 31 * result + uri.hashCode();
        }
        result = 31 * result + Long.valueOf(size).hashCode();
        result = 31 * result + Long.valueOf(duration).hashCode();
        result = 31 * result + Integer.valueOf(heigth).hashCode();
        result = 31 * result + Integer.valueOf(width).hashCode();
        return result;
    }

    /**
     * Android calls this to rebuild items from a parcel; createFromParcel returns a new item on
     * every call despite its Nullable mark.
     */
    public static final Creator<MediaItem> CREATOR = new Creator<MediaItem>() {
        @Nullable
        @Override
        public MediaItem createFromParcel(Parcel in) {
            return new MediaItem(in);
        }

        @Override
        public MediaItem[] newArray(int size) {
            return new MediaItem[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel writes them; a new field must be added at
     * the same position in both methods, or every later value is read shifted.
     */
    private MediaItem(Parcel source) {
        id = source.readLong();
        mimeType = source.readString();
        uri = source.readParcelable(Uri.class.getClassLoader());
        thumbUri = source.readParcelable(Uri.class.getClassLoader());
        cropUri = source.readParcelable(Uri.class.getClassLoader());
        size = source.readLong();
        duration = source.readLong();
        heigth = source.readInt();
        width = source.readInt();
        mediaId = source.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes ten values; picToken, pcgState, selectPos, format and firstFrameBitmap are left out,
     * so a rebuilt copy has a null token, review state -1 and selection 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(mimeType);
        dest.writeParcelable(uri, 0);
        dest.writeParcelable(thumbUri, 1);
        dest.writeParcelable(cropUri, 2);
        dest.writeLong(size);
        dest.writeLong(duration);
        dest.writeInt(heigth);
        dest.writeInt(width);
        dest.writeInt(mediaId);
    }

    /**
     * Travels through the parcel but is set only by setMediaId; equals and hashCode ignore it.
     */
    private int mediaId;

    /**
     * Leaves URIs and MIME type null, so isImage and isVideo return false; review state stays -1
     * and selection 0.
     */
    public MediaItem() {

    }

    public int getMediaId() {
        return mediaId;
    }

    public void setMediaId(int mediaId) {
        this.mediaId = mediaId;
    }

    public Bitmap getFirstFrameBitmap() {
        return firstFrameBitmap;
    }

    public void setFirstFrameBitmap(Bitmap bitmap) {
        this.firstFrameBitmap = bitmap;
    }

    /**
     * Returns the same field as getUri, including any value replaced by setUri.
     */
    public Uri getContentUri() {
        return uri;
    }

    public Uri getUri() {
        return uri;
    }

    /**
     * Replacing the URI changes equals and hashCode, so an item already stored in a hash-based
     * collection is no longer found there after this call.
     */
    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public Uri getThumbUri() {
        return thumbUri;
    }

    public void setThumbUri(Uri thumbUri) {
        this.thumbUri = thumbUri;
    }

    public String getMimeType() {
        return mimeType;
    }

    /**
     * Changes what isImage and isVideo return, but uri keeps the collection chosen at
     * construction.
     */
    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    /**
     * format has no getter and is not parceled, so it is held only in this instance.
     */
    public void setFormat(String format) {
        this.format = format;
    }

    public Uri getCropUri() {
        return cropUri;
    }

    public void setCropUri(Uri cropUri) {
        this.cropUri = cropUri;
    }

    public String getPicToken() {
        return picToken;
    }

    public void setPicToken(String picToken) {
        this.picToken = picToken;
    }


    public int getPcgState() {
        return pcgState;
    }

    public void setPcgState(int pcgState) {
        this.pcgState = pcgState;
    }

    public int getSelectPos() {
        return selectPos;
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }

    /**
     * Prints cropUri under the label cropPath and leaves out selection position, mediaId, height
     * and width.
     */
    @Override
    public String toString() {
        return "MediaItem{" +
                "id=" + id +
                ", mimeType='" + mimeType + '\'' +
                ", uri=" + uri +
                ", thumbUri=" + thumbUri +
                ", cropPath=" + cropUri +
                ", size=" + size +
                ", duration=" + duration +
                ", picToken='" + picToken + '\'' +
                ", firstFrameBitmap=" + firstFrameBitmap +
                ", pcgState='" + pcgState + '\'' +
                '}';
    }

    public int getHeigth() {
        return heigth;
    }

    public int getWidth() {
        return width;
    }
}
