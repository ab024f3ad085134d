package filter;

import com.renmeto.videochat.app.data.request.CardFilterRequest;
import com.renmeto.videochat.app.data.request.FilterInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The language filter of the recommend (waterfall) lists. The filter dialog saves the user's
 * language (null is Global); the list pages apply it to a request or lift it for a page
 * (setSelectedLanguage / clearSelectedLanguage) without forgetting the saved choice. Logout clears
 * both.
 */
public class LanguageFilterManager {

    private static final LanguageFilterManager INSTANCE = new LanguageFilterManager();

    private FilterInfo.LanguageInfo savedLanguage;
    private FilterInfo.LanguageInfo appliedLanguage;

    public static LanguageFilterManager getInstance() {
        return INSTANCE;
    }

    /** The saved language, or null for Global. */
    public synchronized FilterInfo.LanguageInfo getSelectedLanguage() {
        return savedLanguage;
    }

    public synchronized void saveLanguage(FilterInfo.LanguageInfo info) {
        savedLanguage = info;
        appliedLanguage = info;
    }

    public synchronized boolean isLanguageSelected(String key) {
        return savedLanguage != null && key != null && key.equals(savedLanguage.getKey());
    }

    /** Applies a language to the following list requests. */
    public synchronized void setSelectedLanguage(FilterInfo.LanguageInfo info) {
        appliedLanguage = info;
    }

    /** Lifts the language from the following list requests; the saved choice stays. */
    public synchronized void clearSelectedLanguage() {
        appliedLanguage = null;
    }

    /** The filters of a list request: the applied language, if any. */
    public synchronized CardFilterRequest getFilters() {
        CardFilterRequest filters = new CardFilterRequest();
        if (appliedLanguage != null && appliedLanguage.getKey() != null) {
            List<String> language = new ArrayList<>();
            language.add(appliedLanguage.getKey());
            filters.setLanguage(language);
        }
        return filters;
    }

    public synchronized void clear() {
        savedLanguage = null;
        appliedLanguage = null;
    }
}
