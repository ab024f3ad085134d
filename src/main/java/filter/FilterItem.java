package filter;

import com.google.gson.annotations.SerializedName;

/**
 * One beauty camera effect of a filter group (a beauty slider, a filter, a sticker, a music ...):
 * its FaceUnity key, its bundle and icon, the value the user set and its download status
 * (0 none, 1 downloading, 2 on disk, 3 failed). The first item of a group may be its placeholder,
 * the "none" entry that switches the group's effect off.
 */
public class FilterItem {
    /** Group type of beauty sliders; type 5 is music. */
    public static final int TYPE_BEAUTY = 1;

    @SerializedName("key")
    private String key = "";
    /** The effect's FaceUnity name (a beauty parameter, a filter or a bundle's name). */
    @SerializedName("name")
    private String name = "";
    /** What the user reads for the effect. */
    @SerializedName("title")
    private String title = "";
    @SerializedName("type")
    private int type;
    @SerializedName("icon_url")
    private String iconUrl = "";
    @SerializedName("url")
    private String url = "";
    @SerializedName("bundle_url")
    private String bundleUrl = "";
    @SerializedName("value")
    private double value;
    @SerializedName("default_value")
    private double defaultValue;
    @SerializedName("is_default")
    private boolean isDefault;
    @SerializedName("preload")
    private boolean preload;
    @SerializedName("vcp_only")
    private boolean vcpOnly;
    @SerializedName("adjustable")
    private boolean adjustable;
    @SerializedName("toggle")
    private boolean toggle;
    @SerializedName("special")
    private boolean special;
    /** The special group's level; level 2 entries show no value row. */
    @SerializedName("level")
    private int level;
    @SerializedName("description")
    private String description = "";
    private boolean placeholder;
    private boolean selected;
    private int status;

    /** The placeholder ("none") item of a group of that type. */
    public static FilterItem createWithType(int type) {
        FilterItem item = new FilterItem();
        item.type = type;
        item.placeholder = true;
        item.key = "none_" + type;
        return item;
    }

    public static FilterItem fromType(int type) {
        return createWithType(type);
    }

    public static FilterItem createDefault() {
        return createWithType(TYPE_BEAUTY);
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    /** A beauty slider; the call screens apply these together and the other items one by one. */
    public boolean isUiItem() {
        return type == TYPE_BEAUTY;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getBundleUrl() {
        return bundleUrl;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    /** The value saved in the user's filter config. */
    public void setConfigValue(double configValue) {
        this.value = configValue;
    }

    public double getDefaultValue() {
        return defaultValue;
    }

    public double getConfigValue() {
        return value;
    }

    /** Still at the value the effect starts with. */
    public boolean isDefaultValue() {
        return value == defaultValue;
    }

    public int getLevel() {
        return level;
    }

    public String getDescription() {
        return description;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public boolean shouldPreload() {
        return preload;
    }

    public boolean isVcpOnly() {
        return vcpOnly;
    }

    public boolean isAdjustable() {
        return adjustable;
    }

    public boolean isToggle() {
        return toggle;
    }

    public boolean isSpecial() {
        return special;
    }

    public boolean isPlaceholder() {
        return placeholder;
    }

    public boolean isNone() {
        return placeholder;
    }

    public boolean isNoneItem() {
        return placeholder;
    }

    /** The placeholder that removes its group's effect from the camera. */
    public boolean isEmpty() {
        return placeholder;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** Selected and set above zero (a toggle counts when selected). */
    public boolean isActive() {
        return selected && (toggle || value > 0);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
