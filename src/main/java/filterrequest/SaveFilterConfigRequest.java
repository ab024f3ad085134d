package filterrequest;

import com.renmeto.videochat.app.data.request.BaseRequest;

import com.google.gson.annotations.SerializedName;

/**
 * Saves the user's beauty-filter settings, given as JSON.
 */
public class SaveFilterConfigRequest extends BaseRequest {
    @SerializedName("filter_config")
    private String filterConfig;

    public void setFilterConfig(String filterConfig) {
        this.filterConfig = filterConfig;
    }
}
