package filterconfig;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import filter.FilterGroup;

/**
 * The whole beauty-filter catalogue, in groups.
 */
public class AllFilterResponse {
    @SerializedName("groups")
    private List<FilterGroup> groups;

    public List<FilterGroup> getGroups() {
        return groups;
    }
}
