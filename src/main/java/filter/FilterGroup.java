package filter;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** A tab of the beauty camera: its name, icon and effects. */
public class FilterGroup {
    @SerializedName("name")
    private String mName = "";
    @SerializedName("icon_url")
    private String mIconUrl = "";
    @SerializedName("items")
    private List<FilterItem> items = new ArrayList<>();

    public String getmName() {
        return mName;
    }

    public String getTitle() {
        return mName;
    }

    public String getmIconUrl() {
        return mIconUrl;
    }

    public List<FilterItem> getItems() {
        if (items == null) {
            items = new ArrayList<>();
        }
        return items;
    }
}
