package com.renmeto.videochat.app.util;

import com.renmeto.videochat.app.AppConstants;
import com.renmeto.videochat.app.data.OldMatch;
import com.renmeto.videochat.app.data.OldMatchUser;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.OnlineOption;
import com.core.im.source.entities.RelationUser;

/**
 * The values the analytics events carry: gender, age, country and source tags.
 */
public final class ReportParams {

    private ReportParams() {
    }

    /** "F" is female, "M" male, anything else unknown. */
    private static String genderTag(String gender) {
        if ("F".equals(gender)) {
            return "female";
        }
        if ("M".equals(gender)) {
            return "male";
        }
        return "unknown";
    }

    public static String getUserGenderTag(OldUser user) {
        return genderTag(user == null ? null : user.getGender());
    }

    public static String getMatchUserGenderTag(OldMatchUser user) {
        return genderTag(user == null ? null : user.getGender());
    }

    public static String getRelationGenderTag(RelationUser user) {
        return genderTag(user == null ? null : user.getGender());
    }

    /** The gender the user matches with: both, girls only, guys only. */
    public static String getOnlineGenderOptionTag(OnlineOption option) {
        if (option == null) {
            return "both";
        }
        if (option.isGirlGender()) {
            return "female";
        }
        if (option.isGuyGender()) {
            return "male";
        }
        return "both";
    }

    /** The matched user's gender. */
    public static String getGenderPairTag(OldMatch match) {
        return getMatchUserGenderTag(match == null ? null : match.getMatchUser());
    }

    /** The gender option the matched user chose. */
    public static String getMatchGenderOptionTag(OldMatch match) {
        OldMatchUser user = match == null ? null : match.getMatchUser();
        String option = user == null ? null : user.getGenderOption();
        return option == null || option.isEmpty() ? "both" : option;
    }

    public static String getAgeTag(OldMatch match) {
        OldMatchUser user = match == null ? null : match.getMatchUser();
        return user == null ? "" : String.valueOf(user.getAge());
    }

    public static String getCountryTag(OldMatch match) {
        OldMatchUser user = match == null ? null : match.getMatchUser();
        return user == null || user.getCountry() == null ? "" : user.getCountry();
    }

    /** Where a match came from: the origin the server gave, "online" when it gave none. */
    public static String mapLiveSourceTag(String origin) {
        return origin == null || origin.isEmpty() ? "online" : origin;
    }

    public static String getSourceTag(AppConstants.StoreChannel channel) {
        return channel == null ? "" : channel.getTag();
    }

    /**
     * The length of a match in seconds as a range: "0-10", "10-30", "30-60", "60-180", "180+".
     */
    public static String getScoreGrade(long seconds) {
        if (seconds < 10) {
            return "0-10";
        }
        if (seconds < 30) {
            return "10-30";
        }
        if (seconds < 60) {
            return "30-60";
        }
        if (seconds < 180) {
            return "60-180";
        }
        return "180+";
    }

    /** How many faces the match saw: "0", "1" or "2+". */
    public static String toMatchCountTag(int count) {
        if (count <= 0) {
            return "0";
        }
        return count == 1 ? "1" : "2+";
    }

    /** The kind of beauty effect saved: 1 an on/off effect, 2 a slider, any other a choice. */
    public static String getBeautyTypeTag(int type) {
        if (type == 1) {
            return "toggle";
        }
        if (type == 2) {
            return "slider";
        }
        return "selector";
    }
}
