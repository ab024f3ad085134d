package app.filter;

import com.renmeto.videochat.app.data.request.CardFilterRequest;
import com.renmeto.videochat.app.data.request.FilterInfo;

import java.util.Collections;

/**
 * The language filter of the waterfall lists: the one language picked (none means all), sent as
 * the list request's filter. Cleared on sign-out.
 */
public final class LanguageFilterManager {

    private static final LanguageFilterManager INSTANCE = new LanguageFilterManager();

    private FilterInfo.LanguageInfo selectedLanguage;

    private LanguageFilterManager() {
    }

    public static LanguageFilterManager getInstance() {
        return INSTANCE;
    }

    public FilterInfo.LanguageInfo getSelectedLanguage() {
        return selectedLanguage;
    }

    public void setSelectedLanguage(FilterInfo.LanguageInfo language) {
        selectedLanguage = language;
    }

    public void saveLanguage(FilterInfo.LanguageInfo language) {
        setSelectedLanguage(language);
    }

    public void clearSelectedLanguage() {
        selectedLanguage = null;
    }

    public boolean isLanguageSelected(String key) {
        return selectedLanguage != null && selectedLanguage.getKey() != null
                && selectedLanguage.getKey().equals(key);
    }

    /** The list request's filter: the picked language's key, or no language for all. */
    public CardFilterRequest getFilters() {
        CardFilterRequest request = new CardFilterRequest();
        if (selectedLanguage != null) {
            request.setLanguage(Collections.singletonList(selectedLanguage.getKey()));
        }
        return request;
    }

    public void clear() {
        selectedLanguage = null;
    }
}
