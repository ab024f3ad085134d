/*
 * Declares storage for a user's match settings: NewMatchOption entries plus separate voice,
 * online, nearby and discover-mode settings, each with a setter whose callback is typed to the
 * value it stores and a matching getter.
 */
package com.renmeto.videochat.app.data.source;

import com.renmeto.videochat.app.data.NearbyOption;
import com.renmeto.videochat.app.data.NewMatchOption;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.OnlineOption;
import com.renmeto.videochat.app.data.VoiceOption;

import java.util.List;
import java.util.Map;

public interface NewMatchOptionDataSource extends BaseDataSource {
    void setNewMatchOptions(OldUser user, List<NewMatchOption> matchOptionList,
        SetDataSourceCallback<List<NewMatchOption>> callback);

    void setNewMatchOption(OldUser user, NewMatchOption newMatchOption,
        SetDataSourceCallback<NewMatchOption> callback);

    /**
     * Unlike the setters, which take a list or one option, the read returns options as a map keyed
     * by String, so callers look options up by key rather than by position.
     */
    void getNewMatchOption(OldUser user, GetDataSourceCallback<Map<String, NewMatchOption>> callback);

    void setVoiceOption(OldUser user, VoiceOption option,
        SetDataSourceCallback<VoiceOption> callback);

    void getVoiceOption(OldUser user, GetDataSourceCallback<VoiceOption> callback);

    void setOnlineOption(OldUser user, OnlineOption option,
        SetDataSourceCallback<OnlineOption> callback);

    void getOnlineOption(OldUser user, GetDataSourceCallback<OnlineOption> callback);

    /**
     * Discover mode is held as a plain String rather than an option object.
     */
    void setDiscoverMode(OldUser user, String mode,
        SetDataSourceCallback<String> callback);

    void getDiscoverMode(OldUser user, GetDataSourceCallback<String> callback);

    void setNearbyOption(OldUser user, NearbyOption option,
        SetDataSourceCallback<NearbyOption> callback);

    void getNearbyOption(OldUser user, GetDataSourceCallback<NearbyOption> callback);
}
