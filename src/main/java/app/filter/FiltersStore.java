package app.filter;

import com.renmeto.videochat.app.data.request.FilterInfo;

import java.util.Collections;

/**
 * The filter of the swipe cards: the one language the user picked (none means all languages),
 * and the filters the server's card list goes by. Cleared on sign-out.
 */
public final class FiltersStore {

    private static final FiltersStore INSTANCE = new FiltersStore();

    private FilterInfo.LanguageInfo languageInfo;
    private FilterInfo filters;

    private FiltersStore() {
    }

    public static FiltersStore getInstance() {
        return INSTANCE;
    }

    public FilterInfo.LanguageInfo getLanguageInfo() {
        return languageInfo;
    }

    public boolean isSelected(String key) {
        return languageInfo != null && languageInfo.getKey() != null && languageInfo.getKey().equals(key);
    }

    /** Picks the language; null picks all languages. */
    public void setSelected(FilterInfo.LanguageInfo info) {
        languageInfo = info;
        filters = null;
    }

    /**
     * The filters for the card request: those set last, else the picked language; null when
     * nothing is picked.
     */
    public FilterInfo getFilters() {
        if (filters != null) {
            return filters;
        }
        if (languageInfo == null) {
            return null;
        }
        FilterInfo info = new FilterInfo();
        info.setLanguage(Collections.singletonList(languageInfo));
        return info;
    }

    /** Sets the filters; null drops them together with the picked language. */
    public void setFilters(FilterInfo filters) {
        this.filters = filters;
        if (filters == null) {
            languageInfo = null;
        }
    }

    public void clear() {
        languageInfo = null;
        filters = null;
    }
}
