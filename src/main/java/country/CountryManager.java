package country;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renmeto.videochat.R;
import com.renmeto.videochat.app.CCApplication;
import com.renmeto.videochat.app.data.Country;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The countries a phone number can be registered in, with their calling codes: read once from
 * res/raw/countries.json (sorted by name, the first of each initial marked). The default is the
 * device's country, else the first of the list.
 */
public class CountryManager {

    private static final CountryManager INSTANCE = new CountryManager();

    private List<Country> countries;

    private CountryManager() {
    }

    public static CountryManager getInstance() {
        return INSTANCE;
    }

    public synchronized List<Country> getCountries() {
        if (countries == null) {
            countries = load(CCApplication.getInstance());
        }
        return countries;
    }

    public Country getDefaultCountry() {
        List<Country> list = getCountries();
        if (list.isEmpty()) {
            return null;
        }
        String region = Locale.getDefault().getCountry();
        for (Country country : list) {
            if (region.equalsIgnoreCase(country.getLocale())) {
                return country;
            }
        }
        return list.get(0);
    }

    private static List<Country> load(Context context) {
        try (Reader reader = new InputStreamReader(
                context.getResources().openRawResource(R.raw.countries), StandardCharsets.UTF_8)) {
            List<Country> list = new Gson().fromJson(reader, new TypeToken<List<Country>>() {
            }.getType());
            return list == null ? Collections.emptyList() : list;
        } catch (IOException e) {
            throw new IllegalStateException("countries.json unreadable", e);
        }
    }
}
