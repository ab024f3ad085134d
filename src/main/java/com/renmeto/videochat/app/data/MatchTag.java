package com.renmeto.videochat.app.data;

import android.content.Context;
import com.google.gson.annotations.SerializedName;

/**
 * A tag the match filter can use. Its icon is a URL or, for built-in tags, a drawable named by the icon.
 */
public class MatchTag {
    @SerializedName("tid")
    private int tid;
    @SerializedName("type")
    private int type;
    @SerializedName("name")
    private String name;
    @SerializedName("icon")
    private String icon;
    @SerializedName("is_hot")
    private boolean hot;

    public int getTid() {
        return tid;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public boolean isHot() {
        return hot;
    }

    public boolean isRemoteIconResource() {
        return icon != null && (icon.startsWith("http://") || icon.startsWith("https://"));
    }

    /** The drawable named by icon, or 0 when the app has none by that name. */
    public int getLocalIconResource(Context context) {
        return icon == null ? 0 : context.getResources().getIdentifier(icon, "drawable", context.getPackageName());
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof MatchTag && ((MatchTag) o).tid == tid);
    }

    @Override
    public int hashCode() {
        return tid;
    }
}
