package app.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.renmeto.videochat.app.data.request.FilterInfo;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;

/** The language the user picks goes out with the card list requests; none means all languages. */
public class LanguageFiltersTest {

    private static FilterInfo.LanguageInfo language(String key) {
        FilterInfo.LanguageInfo info = new FilterInfo.LanguageInfo();
        info.setKey(key);
        return info;
    }

    @After
    public void signOut() {
        FiltersStore.getInstance().clear();
        LanguageFilterManager.getInstance().clear();
    }

    @Test
    public void swipeCardsFilterByThePickedLanguageUntilTheServerDropsIt() {
        FiltersStore store = FiltersStore.getInstance();
        assertNull(store.getFilters());
        store.setSelected(language("es"));
        assertTrue(store.isSelected("es"));
        assertEquals("es", store.getFilters().getLanguage().get(0).getKey());
        store.setFilters(null);
        assertNull(store.getFilters());
        assertNull(store.getLanguageInfo());
    }

    @Test
    public void waterfallRequestsCarryThePickedLanguageKey() {
        LanguageFilterManager manager = LanguageFilterManager.getInstance();
        assertNull(manager.getFilters().getLanguage());
        manager.saveLanguage(language("ar"));
        assertEquals(Collections.singletonList("ar"), manager.getFilters().getLanguage());
        manager.clearSelectedLanguage();
        assertNull(manager.getFilters().getLanguage());
    }
}
