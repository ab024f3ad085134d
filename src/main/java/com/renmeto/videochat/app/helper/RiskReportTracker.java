/*
 * Reports a MATCH_DISCOMFORT_SHOW analytics event for a risk shown during a match.
 * reportDiscomfort adds the risk level, the label key and a role. When a match is given, it also
 * adds the partner attributes from buildMatchParams and the room id taken from the channel name.
 * buildMatchParams is static and returns an empty map when the match, its room or the first user
 * is missing, so the event is still sent, just without partner fields.
 */
package com.renmeto.videochat.app.helper;

import com.renmeto.videochat.app.data.MatchRiskInfo;
import com.renmeto.videochat.app.data.OldMatch;
import com.renmeto.videochat.app.data.OldMatchUser;
import com.renmeto.videochat.app.util.AnalyticsHub;

import java.util.HashMap;
import java.util.Map;

public class RiskReportTracker {

    private static class InstanceHolder {
        private static final RiskReportTracker INSTANCE = new RiskReportTracker();
    }

    public static RiskReportTracker getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static Map<String, String> buildMatchParams(OldMatch currentMatch) {
        Map<String, String> params = new HashMap<>();
        if (currentMatch != null && currentMatch.getMatchRoom() != null
                && currentMatch.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser() != null) {
            OldMatchUser matchUser = currentMatch.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser();
            // Numbers are turned into strings, so a uid of 42 is stored as "42" under with_uid.
            params.put("with_uid", String.valueOf(matchUser.getUid()));
            params.put("with_gender", matchUser.getGender());
            params.put("with_country", matchUser.getCountry());
            params.put("with_age", String.valueOf(matchUser.getAge()));
            params.put("with_os", matchUser.getDeviceType());
            params.put("with_app_id", String.valueOf(matchUser.getAppId()));
            params.put("with_app_version", matchUser.getAppVersion());
            params.put("with_dwh_app_id", String.valueOf(matchUser.getManageAppId()));
        }
        return params;
    }

    public void reportDiscomfort(MatchRiskInfo riskInfo, OldMatch currentMatch) {
        // Without risk info, no event is sent at all.
        if (riskInfo == null) {
            return;
        }
        // isBan decides the role: true reports this side as "violator", false as "viewer".
        AnalyticsHub event = AnalyticsHub.create("MATCH_DISCOMFORT_SHOW")
                .addParam("risk_level", String.valueOf(riskInfo.getRiskLevel()))
                .addParam("risk_label_key", riskInfo.getRiskLabelKey())
                .addParam("risk_role", riskInfo.isBan() ? "violator" : "viewer");
        if (currentMatch != null) {
            event.addParams(buildMatchParams(currentMatch));
            event.addParam("room_id", currentMatch.getChannelName());
        }
        event.report();
    }
}
