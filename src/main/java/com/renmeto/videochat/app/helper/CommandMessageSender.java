/*
 * Sends command messages to other users through the API's sendCommandMessage call without waiting
 * for a result. Every public method ends in sendCommand. The match methods go through
 * sendMatchMessage, which targets the first user of the match room and uses the match channel name
 * as the room id. The conversation methods go through sendCommandToUser, which targets the
 * conversation's user. sendCommand wraps an OldMatchMessage, stamped with the current uid and
 * adjusted time, in a "VideoRoomMessage" envelope and enqueues it, and the callbacks passed in do
 * nothing with the response or a failure.
 */
package com.renmeto.videochat.app.helper;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.data.OldMatch;
import com.renmeto.videochat.app.data.OldMatchMessage;
import com.renmeto.videochat.app.data.request.SendCommandMessageRequest;
import com.renmeto.videochat.app.data.response.CheckSensitiveTextResponse;
import com.renmeto.videochat.app.data.response.HttpResponse;
import com.renmeto.videochat.app.util.ApiClient2;
import com.renmeto.videochat.app.util.JsonUtil;
import com.renmeto.videochat.app.util.StringUtils;
import com.renmeto.videochat.app.util.TimeUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommandMessageSender {

    private static final Logger logger = LoggerFactory.getLogger(CommandMessageSender.class);

    /**
     * Builds one request and enqueues it, so this returns at once while Retrofit runs the call
     * asynchronously and reports to callback. The parameter and roomId arguments are optional.
     */
    private static void sendCommand(String body, int type, OldMatchMessage.Parameter parameter, String roomId, List<Long> targetUnionUids,
                                    Callback<HttpResponse<CheckSensitiveTextResponse>> callback) {
        // The content map is the envelope: "data" holds the message, "type" names the envelope
        // kind, and "id" is freshly generated on each call, so two identical sends still carry
        // different ids.
        Map<String, Object> content = new HashMap<>();
        OldMatchMessage msg = new OldMatchMessage();
        msg.setUid(CurrentUserHelper.getInstance().getCurrentUid());
        msg.setTime(TimeUtils.getAdjustedSeconds());
        msg.setType(type);
        msg.setBody(body);
        if (parameter != null) {
            // The parameter travels as a JSON string inside the message, not as a nested object;
            // without a parameter the field stays unset.
            msg.setParameter(JsonUtil.toJson(parameter));
        }

        content.put("data", msg);
        content.put("type", "VideoRoomMessage");
        content.put("id", StringUtils.generateShortUuid());

        SendCommandMessageRequest request = new SendCommandMessageRequest();
        request.setToken(CurrentUserHelper.getInstance().getCurrentUserToken());
        request.setContent(content);
        // Only type 1001, the greeting from sendMatchGreeting, gets scene 8; every other type
        // leaves the scene unset.
        if (1001 == type) {
            request.setScene(8);
        }
        // A null or empty room id leaves the request's room id unset, as with sendWarning, which
        // passes "".
        if (!TextUtils.isEmpty(roomId)) {
            request.setRoomId(roomId);
        }
        request.setTargetUnionUids(targetUnionUids);
        ApiClient2.getApiService().sendCommandMessage(request).enqueue(callback);
    }

    /**
     * Send a message to show that match start.
     * Message type: 1010
     */
    public static void sendMatchStart(OldMatch match) {
        sendMatchMessage(match, "", 1010, null);
    }

    public static void sendCommandToUser(int type, CombinedConversationWrapper combinedConversation, String roomId) {
        // A missing link anywhere in the conversation-to-user chain makes this a silent no-op:
        // nothing is sent and no callback runs.
        if (combinedConversation == null || combinedConversation.getConversation() == null || combinedConversation.getConversation().getUser() == null) {
            return;
        }

        Long conversationTargetUnionUid = combinedConversation.getConversation().getUser().getUnionId();
        sendCommand("", type, null, roomId, Collections.singletonList(conversationTargetUnionUid), new Callback<HttpResponse<CheckSensitiveTextResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<CheckSensitiveTextResponse>> call, Response<HttpResponse<CheckSensitiveTextResponse>> response) {
            }

            @Override
            public void onFailure(Call<HttpResponse<CheckSensitiveTextResponse>> call, Throwable t) {
            }
        });
    }

    /**
     * Send a message to show that match end.
     * Message type: 1013
     */
    public static void sendMatchEnd(OldMatch match) {
        sendMatchMessage(match, "", 1013, null);
    }

    /**
     * Send a message to show that match cancelled.
     * Message type: 1014
     */
    public static void sendMatchCancel(OldMatch match) {
        sendMatchMessage(match, "", 1014, null);
    }

    /**
     * Send a message to show that match was rejected.
     * Message type: 1008
     */
    public static void sendMatchReject(OldMatch match) {
        sendMatchMessage(match, "", 1008, null);
    }


    /**
     * Send a message to show that match has been skipped.
     * Message type: 1020
     */
    public static void sendMatchSkip(OldMatch match) {
        sendMatchMessage(match, "", 1020, null);
    }

    /**
     * Send a message to show that match was paused.
     * Message type: 1019
     */
    public static void sendMatchPause(OldMatch match) {
        sendMatchMessage(match, "", 1019, null);
    }

    /**
     * Only a null match is checked; the match room, its first match user wrapper and that user are
     * read directly, so callers must pass a fully populated match.
     */
    private static void sendMatchMessage(OldMatch match, @Nullable String body, int msgType,
                                         @Nullable OldMatchMessage.Parameter messageParameter) {
        if (null == match) {
            return;
        }

        // The channel name doubles as the room id: a match on channel "abc" sends room id "abc"
        // with the union id of the room's first match user as the single target.
        sendCommand(body, msgType, messageParameter, match.getChannelName(), Collections.singletonList(match.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().getUnionId()), new Callback<HttpResponse<CheckSensitiveTextResponse>>() {
            @Override
                public void onResponse(Call<HttpResponse<CheckSensitiveTextResponse>> call, Response<HttpResponse<CheckSensitiveTextResponse>> response) {

            }

            @Override
            public void onFailure(Call<HttpResponse<CheckSensitiveTextResponse>> call, Throwable t) {

            }
        });
    }

    public static void sendGemMessage(OldMatch currentMatch, String gemType) {
        // The parameter is built before sendMatchMessage checks for null, so a null match still
        // creates it but sends nothing.
        OldMatchMessage.Parameter parameter = new OldMatchMessage.Parameter();
        parameter.setGemType(gemType);
        sendMatchMessage(currentMatch, "", 1021, parameter);
    }

    /**
     * Send a message to inform match is time out.
     * <p>
     * Message type: 1009
     */
    public static void sendMatchTimeout(OldMatch match) {
        sendMatchMessage(match, "", 1009, null);
    }

    /**
     * Send a greeting message.
     * <p>
     * Message type: 1001
     */
    public static void sendMatchGreeting(OldMatch match, String messageBody) {
        sendMatchMessage(match, messageBody, 1001, null);
    }

    /**
     * Type 30 with an empty room id, so the request carries no room id.
     */
    public static void sendWarning(CombinedConversationWrapper combinedConversation) {
        sendCommandToUser(30, combinedConversation, "");
    }

    public static void sendNotice(CombinedConversationWrapper combinedConversation, String roomId) {
        // Same type code as sendMatchEnd, but addressed to a conversation user with the given room
        // id.
        sendCommandToUser(1013, combinedConversation, roomId);
    }

    public static void sendEndNotice(CombinedConversationWrapper combinedConversation, String roomId) {
        // Same type code as sendMatchCancel, addressed to a conversation user.
        sendCommandToUser(1014, combinedConversation, roomId);
    }

}
