/*
 * Base for user models: subclasses supply raw profile fields (uid, names, gender, country, region,
 * nation code, birthday), and the methods here derive display values from them. These include an
 * age computed from the birthday, a location label chosen by comparing this user with the viewer's
 * own OldUser, a country-flag drawable looked up by name, gender icons and colors, and checks for
 * particular uids. The derived methods read the abstract getters on every call and cache nothing,
 * so results follow whatever the subclass returns at that moment.
 */
package com.renmeto.videochat.app.data;

import android.content.Context;
import android.text.TextUtils;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.util.AppInfo;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public abstract class AbstractUser {
    private static int[] defaultAvatar = {
            R.drawable.male_default_avatar,
            R.drawable.male_default_avatar
    };

    /**
     * Math.random() lies in [0, 1), so with length 2 the product stays below 2 and the cast gives
     * index 0 or 1, never out of bounds.
     */
    public static int getDefaultAvatar() {
        return defaultAvatar[(int) (Math.random()*defaultAvatar.length)];
    }
    public abstract long getUid();

    public abstract String getName();

    public abstract String getGender();

    public abstract String getRegion();

    public abstract String getCountry();

    public abstract String getBirthday();
    public abstract String getFirstName();
    public abstract String getNationCode();

    /**
     * The result narrows step by step, and each step needs more in common between this user and
     * the viewer. It gives the country argument unless the viewer shares this user's getCountry(),
     * then the city unless both nation codes are "CN", then the city unless both regions match,
     * and finally the district. An empty city falls back to country, and an empty district falls
     * back to city; for example, with both users "CN" in one region, city "A" and district "", the
     * result is "A".
     */
    public String getCountryCityName(OldUser mine, String country, String city, String district) {
        // taiwan, hongkong and macao show the country only
        if (!isChina(getCountry())) {
            if (mine == null ||
                    TextUtils.isEmpty(getCountry()) ||
                    TextUtils.isEmpty(mine.getCountry()) ||
                    !mine.getCountry().equals(getCountry()) ||
                    TextUtils.isEmpty(country)) {
                // An empty country argument gives "" rather than null.
                return TextUtils.isEmpty(country) ? "" : country;
            }

            // only mainland users of the same region see the district
            if (TextUtils.isEmpty(mine.getNationCode()) ||
                    TextUtils.isEmpty(getNationCode()) ||
                    !mine.getNationCode().equals("CN") ||
                    !getNationCode().equals("CN")) {
                return TextUtils.isEmpty(city) ? country : city;
            }

            String srcRegion = getRegion();
            if (TextUtils.isEmpty(srcRegion) ||
                    TextUtils.isEmpty(mine.getRegion()) ||
                    !mine.getRegion().equals(srcRegion) ||
                    TextUtils.isEmpty(city)) {
                return TextUtils.isEmpty(city) ? country : city;
            }

            return TextUtils.isEmpty(district) ? city : district;
        }
        return country;
    }

    /**
     * Compares the three names ignoring case; null or empty input returns false, so such a user
     * goes through the narrowing branch.
     */
    private boolean isChina(String country) {
        if (!TextUtils.isEmpty(country)) {
            return country.equalsIgnoreCase("taiwan") ||
                    country.equalsIgnoreCase("Macao") ||
                    country.equalsIgnoreCase("Hongkong");
        }
        return false;
    }

    public int getAge() {
        String birthday = getBirthday();
        if (TextUtils.isEmpty(birthday)) {
            return 0;
        }
        int age = 0;
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Calendar born = Calendar.getInstance();
            Calendar current = Calendar.getInstance();                 //current date
            // Only the first space-separated token is parsed, so a value with a trailing time part
            // still reads as yyyy-MM-dd.
            born.setTime(df.parse(birthday.trim().split(" ")[0]));
            age = current.get(Calendar.YEAR) - born.get(Calendar.YEAR);
            // The year difference is reduced by one when this year's birthday has not come yet: a
            // difference of 24 with month equal and current day 14 against birth day 15 gives 23.
            if (current.get(Calendar.MONTH) < born.get(Calendar.MONTH) || 
                (current.get(Calendar.MONTH) == born.get(Calendar.MONTH) &&
                current.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH))) {
                age--;
            }
        } catch (ParseException e) {
            // an unparsable birthday counts as age 0
        }
        return age;
    }

    /**
     * Exact, case-sensitive match with "M"; isFemale works the same way with "F".
     */
    public boolean isMale() {
        return getGender().equals("M");
    }

    public boolean isFemale() {
        return getGender().equals("F");
    }
    /**
     * Same test as isChaChaTeam: both are true only for uid 1.
     */
    public boolean isAppTeam() {
        return getUid() == 1L;
    }

    public boolean isAdsShow() {
        return getUid() == -2L;
    }
    public boolean isChaChaTeam() {
        return getUid() == 1L;
    }
    public String getAvailableName() {
        if (!TextUtils.isEmpty(getFirstName())) return getFirstName();
        if (!TextUtils.isEmpty(getName())) return getName();
        return "";
    }
    /**
     * The country is lowercased and spaces and apostrophes become underscores, so "Cote d'Ivoire"
     * looks up drawable "cote_d_ivoire"; getIdentifier gives 0 when no such drawable exists.
     */
    public int getCountryFlag(Context context) {
        if (TextUtils.isEmpty(getCountry())) return 0;
        String drawableName= getCountry().toLowerCase().replace(" ","_").replace("'","_");
        return context.getResources().getIdentifier(drawableName,"drawable",context.getPackageName());
    }

    /**
     * Prefers the name AppInfo gives for the nation code and falls back to the raw country when
     * that name is empty; it returns the raw country directly when the country is empty.
     */
    private String getCountryStrLocal() {
        String countryName = getCountry();
        if (!TextUtils.isEmpty(countryName)) {
            String localName = AppInfo.getCountryDisplayName(getNationCode());
            if (!TextUtils.isEmpty(localName)) {
                return localName;
            }
        }
        return countryName;
    }

    /**
     * Any gender other than "F", null included, gets the m variant; getGenderColorSelected follows
     * the same rule.
     */
    public int getGenderIconSelected() {
        return "F".equals(getGender()) ?
                R.drawable.male_selector_icon_f_selected :
                R.drawable.male_selector_icon_m_selected;
    }

    public int getGenderColorSelected() {
        return "F".equals(getGender()) ?
                R.color.color_girl_selected :
                R.color.color_boy_selected;
    }

    public boolean isPersonGreeting() {
        return getUid() == -1;
    }

}
