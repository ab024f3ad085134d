/*
 * Keeps the card filter's language choices in one shared instance: a CardFilterRequest that
 * carries the list, and a LinkedHashSet of the same keys for lookups. ensureInitialized creates
 * both together on first use, and setLanguages updates both together. isLanguageSelected answers
 * from the set, while the request holds the list exactly as given.
 */
package com.renmeto.videochat.app.helper;

import com.renmeto.videochat.app.data.request.CardFilterRequest;
import com.renmeto.videochat.app.data.request.FilterInfo;

import java.util.LinkedHashSet;
import java.util.List;

public class CardFilterManager {
    private LinkedHashSet<String> languageSet;
    private CardFilterRequest cardFilterRequest;

    private static class InstanceHolder {
        private static final CardFilterManager INSTANCE = new CardFilterManager();
    }

    /**
     * Only cardFilterRequest is checked, because both fields are created in the same step.
     */
    private void ensureInitialized() {
        if (cardFilterRequest == null) {
            languageSet = new LinkedHashSet<>();
            cardFilterRequest = new CardFilterRequest();
        }
    }

    public static CardFilterManager getInstance() {
        return CardFilterManager.InstanceHolder.INSTANCE;
    }

    /**
     * Clears the set and copies the list into it in order; a null or empty list leaves it empty.
     * Duplicates collapse, so [en, en, fr] gives {en, fr}.
     */
    private <T> void refillSet(LinkedHashSet<T> set, List<T> fromList) {
        if (set == null) {
            set = new LinkedHashSet<>();
        }
        set.clear();
        if (fromList != null && !fromList.isEmpty()) {
            set.addAll(fromList);
        }
    }

    public boolean isLanguageSelected(FilterInfo.LanguageInfo language) {
        ensureInitialized();
        // Compares the language's key with the keys stored by the last setLanguages call; before
        // any call the set is empty, so every language reads as unselected.
        return languageSet.contains(language.getKey());
    }

    public void setLanguages(List<String> list) {
        ensureInitialized();
        CardFilterRequest filterRequest = cardFilterRequest;
        // ensureInitialized has run above, so the request and the language set are present here.
        if (filterRequest == null) {
            return;
        }

        filterRequest.setLanguage(list);
        refillSet(languageSet, list);
    }
}
