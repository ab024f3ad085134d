/*
 * Body sent when a match ends, built by calling setters and then serialized by Gson into
 * snake_case keys. Top-level fields carry the match outcome: face presence, duration, stop reason,
 * timezone, whether it was skipped and whether video connected. A nested MatchEvent carries
 * per-match counters and identifiers under "match_event". Any setter that is not called leaves its
 * field at the Java default: 0, false or null.
 */
package com.renmeto.videochat.app.mvp.rvc.entry.req;

import com.renmeto.videochat.app.data.request.BaseRequest;

import com.google.gson.annotations.SerializedName;

public class EndOfMatchRequest extends BaseRequest{
    @SerializedName("has_face")
    private boolean hasFace;

    @SerializedName("match_duration")
    private long matchDuration;

    /**
     * Stays null unless setMatchEvent is called; the caller builds and fills the MatchEvent first,
     * then attaches it here.
     */
    @SerializedName("match_event")
    private MatchEvent mMatchEvent;

    @SerializedName("stop_reason")
    private String stopReason;

    /**
     * A plain int, so the caller decides the unit and the sign convention before setting it;
     * nothing here converts or checks it.
     */
    @SerializedName("timezone")
    private int timezone;

    @SerializedName("was_skipped")
    private boolean wasSkipped;

    /**
     * The JSON key is video_connected, but the setter is named setVideoConnected and the field
     * isVideoConnected, so search by key when matching server payloads.
     */
    @SerializedName("video_connected")
    private boolean isVideoConnected;

    public void setHasFace(boolean hasFace) {
        this.hasFace = hasFace;
    }

    public void setMatchDuration(long matchDuration) {
        this.matchDuration = matchDuration;
    }

    public void setMatchEvent(MatchEvent matchEvent) {
        mMatchEvent = matchEvent;
    }

    public void setStopReason(String stopReason) {
        this.stopReason = stopReason;
    }

    public void setTimezone(int timezone) {
        this.timezone = timezone;
    }

    public void setVideoConnected(boolean videoConnected) {
        isVideoConnected = videoConnected;
    }

    public void setWasSkipped(boolean wasSkipped) {
        this.wasSkipped = wasSkipped;
    }

    /**
     * Per-match event record nested under "match_event". The int fields are written as plain
     * numbers, with 0 when unset; String fields stay null until set.
     */
    public static class MatchEvent {

        @SerializedName("ban")
        private int ban;

        @SerializedName("duration")
        private long duration;

        @SerializedName("gender_option")
        private String genderOption;

        /**
         * Boxed Integer, unlike the other counters, so it stays null until a valid time is set
         * instead of defaulting to 0.
         */
        @SerializedName("face_detect_time")
        private Integer faceDetectTime;

        @SerializedName("face_num")
        private int faceNum;

        @SerializedName("friend_accept")
        private int friendAccept;

        @SerializedName("friend_accepted")
        private int friendAccepted;

        @SerializedName("friend_request")
        private int friendRequest;

        @SerializedName("friend_requested")
        private int friendRequested;

        /**
         * A single String rather than a list; any joining of several ids has to happen before
         * setMatchedIds is called.
         */
        @SerializedName("matched_ids")
        private String matchedIds;

        @SerializedName("reaction")
        private String reaction;

        @SerializedName("report")
        private int report;

        @SerializedName("report_type")
        private String reportType;

        @SerializedName("request_type")
        private String requestType;

        @SerializedName("room_id")
        private String roomId;

        @SerializedName("show_face")
        private int showFace;

        @SerializedName("skip")
        private int skip;

        @SerializedName("text_mode")
        private int textMode;

        @SerializedName("user_suspicious")
        private int userSuspicious;

        public void setBan(int ban) {
            this.ban = ban;
        }

        /**
         * Separate from the outer matchDuration; the two are set independently, and nothing here
         * keeps them equal.
         */
        public void setDuration(long duration) {
            this.duration = duration;
        }

        /**
         * Accepts an int but stores it in the boxed field. A negative argument is dropped, so the
         * field keeps its previous value, which is null if the setter was never called with a
         * valid time.
         */
        public void setFaceDetectTime(int faceDetectTime) {
            // For example, setFaceDetectTime(-1) after setFaceDetectTime(3) leaves 3 in place, and
            // setFaceDetectTime(0) is stored because 0 is not negative.
            if (faceDetectTime < 0) {
                return;
            }
            this.faceDetectTime = faceDetectTime;
        }

        public void setFaceNum(int faceNum) {
            this.faceNum = faceNum;
        }

        public void setFriendAccept(int friendAccept) {
            this.friendAccept = friendAccept;
        }

        public void setFriendAccepted(int friendAccepted) {
            this.friendAccepted = friendAccepted;
        }

        public void setFriendRequest(int friendRequest) {
            this.friendRequest = friendRequest;
        }

        public void setFriendRequested(int friendRequested) {
            this.friendRequested = friendRequested;
        }

        public void setGenderOption(String genderOption) {
            this.genderOption = genderOption;
        }

        public void setMatchedIds(String matchedIds) {
            this.matchedIds = matchedIds;
        }

        public void setReaction(String reaction) {
            this.reaction = reaction;
        }

        public void setReport(int report) {
            this.report = report;
        }

        public void setReportType(String reportType) {
            this.reportType = reportType;
        }

        public void setRequestType(String requestType) {
            this.requestType = requestType;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public void setShowFace(int showFace) {
            this.showFace = showFace;
        }

        public void setSkip(int skip) {
            this.skip = skip;
        }

        public void setTextMode(int textMode) {
            this.textMode = textMode;
        }

        public void setUserSuspicious(int userSuspicious) {
            this.userSuspicious = userSuspicious;
        }
    }
}
