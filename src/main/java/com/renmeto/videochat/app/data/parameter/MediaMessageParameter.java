/*
 * Describes one media item in a message: image sizes and URLs, a video or audio URL with its
 * duration, and an int messageType that drives the public checks. The getters add fallbacks: the
 * thumbnail falls back from scaleImg to thumbnail to fullSize, and the audio URL falls back to the
 * video URL. The constructor routes its single URL argument into audioUrl or videoUrl by
 * messageType, and unlock matters only for types 3 and 4.
 */
package com.renmeto.videochat.app.data.parameter;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * extra data model for media message<br>
 * including image or video arguments
 */
public class MediaMessageParameter {

    // 图片常用参数
    @SerializedName("fullsize")
    private String fullSize;


    public String getThumbnail() {
        // Picks the first non-empty value of scaleImg, thumbnail and fullSize. TextUtils.isEmpty
        // treats null and "" alike, so scaleImg "" with thumbnail "t.jpg" returns "t.jpg".
        // fullSize is returned even when it is empty or null.
        if(!TextUtils.isEmpty(scaleImg)) {
            return scaleImg;
        } else if(!TextUtils.isEmpty(thumbnail)) {
            return thumbnail;
        }
        return fullSize;
    }

    @SerializedName("width")
    private int width;
    @SerializedName("height")
    private int height;
    @SerializedName("media_id")
    private String id;
    /**
     * It has no SerializedName, so Gson reads it from a key spelled thumbnail; unlock below works
     * the same way.
     */
    private String thumbnail;

    @SerializedName("scale_img")
    private String scaleImg;
    private boolean unlock;

    @SerializedName("agency_series_id")
    private String agentId;
    @SerializedName("route_index")
    private int routeIndex;

    @SerializedName("question")
    private String question;

    @SerializedName("answer")
    private String answer;

    public String getAgentId() {
        return agentId;
    }

    public String getAnswer() {
        return answer;
    }

    public int getRouteIndex() {
        return routeIndex;
    }

    public String getScaleImg() {
        return scaleImg;
    }

    public boolean getUnlock() {
        return unlock;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setRouteIndex(int routeIndex) {
        this.routeIndex = routeIndex;
    }

    public void setScaleImg(String scaleImg) {
        this.scaleImg = scaleImg;
    }

    public void setUnlock(boolean unlock) {
        this.unlock = unlock;
    }

    public String getQuestion() {
        return question;
    }

    // 视频常用参数
    @SerializedName("video_url")
    private String videoUrl;
    @SerializedName("duration")
    private int duration;

    // 语音常用参数
    @SerializedName("audio_url")
    private String audioUrl;

    @SerializedName("message_type")
    private int messageType;

    /**
     * 获取语音 url，为空时返回视频 url
     * @return url of content
     */
    public String getAudioUrl() {
        // For example, the constructor with messageType 2 stores its URL in videoUrl and leaves
        // audioUrl null, so this still returns that URL.
        return TextUtils.isEmpty(audioUrl) ? videoUrl : audioUrl;
    }

    public MediaMessageParameter(String fullsize, String thumbnail, int messageType, String audioUrl) {
        this.fullSize = fullsize;
        this.thumbnail = thumbnail;
        this.messageType = messageType;

        // Only type 5 stores the URL as audio; every other type, including 0, puts it in videoUrl
        // and leaves the other URL field null.
        if(messageType == 5) {
            this.audioUrl = audioUrl;
        } else {
            this.videoUrl = audioUrl;
        }
    }

    public String getId() {
        return id;
    }

    public int getDuration() {
        return duration;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getFullSize() {
        return fullSize;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setFullSize(String fullSize) {
        this.fullSize = fullSize;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    /**
     * 是否是公开的视频或照片
     * @return true 公开的视频照片
     */
    public boolean isPublic() {
        // Ignores unlock, so unlocked types 3 and 4 pass isPublicImage or isPublicVideo but return
        // false here.
        return messageType == 1 || messageType == 2;
    }

    /**
     * 是否是公开的图片
     * @return true 公开的图片
     */
    public boolean isPublicImage() {
        // Type 1 always counts as a public image; type 3 counts only once unlock is true, so type
        // 3 with unlock false returns false.
        return messageType == 1 || (messageType ==3 && unlock);
    }

    /**
     * 是否是公开的视频
     * @return true 公开的视频
     */
    public boolean isPublicVideo() {
        // Follows the same rule for video: type 2 always counts, and type 4 counts only when
        // unlocked.
        return messageType == 2 || (messageType == 4 && unlock);
    }
}
