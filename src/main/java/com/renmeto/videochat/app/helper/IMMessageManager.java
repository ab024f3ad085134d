/*
 * A process-wide singleton that converts Tencent IM V2TIMMessage objects into the app's
 * OldConversationMessage and connects the IM conversation callback to two dispatchers. Commands
 * arriving through ConversationManager go to the CommandDispatcher, tagged "tencent". Chat
 * messages go to the MessageDispatcher. convertMessage decides readability from the app config
 * cached by fetchAppConfig; until that fetch succeeds, only type 10001 counts as readable.
 * initConversations chooses per user between pulling current conversations and just marking the
 * first check done.
 */
package com.renmeto.videochat.app.helper;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.data.IMPrivateMessageExtra;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.util.JsonUtil;
import com.renmeto.videochat.app.util.PreferenceStore;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.core.im.helper.ConversationHelper;
import com.core.im.source.entities.OldConversationMessage;
import com.tencent.imsdk.v2.V2TIMMessage;

import callback.FetchCallback;
import app.im.command.CommandDispatcher;
import app.im.command.ConversationMessageHandler;
import app.im.command.MessageDispatcher;
import imconversation.ConversationManager;
import imcallback.ConversationCallback;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IMMessageManager {

    private static final Logger logger = LoggerFactory.getLogger(IMMessageManager.class);


    /**
     * Receives raw command JSON. Its ConversationMessageHandler is registered in the constructor,
     * so the handler is in place before any command can arrive.
     */
    private final CommandDispatcher messageRegistry = new CommandDispatcher();
    private final MessageDispatcher messageStore;


    /**
     * Holds at most one config, which fetchAppConfig stores. Null or empty means no fetch has
     * succeeded yet.
     */
    private List<AppConfigInformation> cachedConfigs = null;

    /**
     * Must be volatile for the double-checked locking below, so that another thread never sees a
     * half-built instance.
     */
    private static volatile IMMessageManager instance = null;

    private IMMessageManager() {
        messageRegistry.addConversationListener(new ConversationMessageHandler());
        messageStore = new MessageDispatcher();
    }


    /**
     * The unlocked check avoids locking on every call. The check repeated under the lock stops two
     * racing threads from both constructing an instance.
     */
    public static IMMessageManager getInstance() {
        if (instance == null) {
            synchronized (IMMessageManager.class) {
                if (instance == null) {
                    instance = new IMMessageManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null for null input. Otherwise it always returns a message; the extra fields are
     * filled only when the custom element's extension parses into an IMPrivateMessageExtra.
     */
    public OldConversationMessage convertMessage(V2TIMMessage message) {
        if (message == null) {
            return null;
        }
        OldConversationMessage oldConversationMessage = new OldConversationMessage();
        oldConversationMessage.setKey(message.getMsgID());
        oldConversationMessage.setReadStatus(message.isRead() ? 1 : 0);
        // Values below 1e12 are taken as seconds and scaled to milliseconds. For example,
        // 1700000000 becomes 1700000000000, while a 13-digit millisecond value is kept as is.
        if (message.getTimestamp() < 1000000000000L) {
            oldConversationMessage.setCreateAt(message.getTimestamp() * 1000L);
        } else {
            oldConversationMessage.setCreateAt(message.getTimestamp());
        }
        oldConversationMessage.setCurrentUserId(CurrentUserHelper.getInstance().getCurrentUid());

        if (message.getCustomElem() != null) {
            if (message.getCustomElem().getData() != null) {
                // Decodes the bytes with the platform default charset.
                String data = new String(message.getCustomElem().getData());
                oldConversationMessage.setBody(data);
            }
            byte[] extension = message.getCustomElem().getExtension();

            if (extension != null) {
                try {
                    String json = new String(extension);
                    // Any exception while parsing is caught below. The message then keeps only the
                    // fields set before this point.
                    IMPrivateMessageExtra info = JsonUtil.fromJson(json, IMPrivateMessageExtra.class);
                    if (info != null) {
                        oldConversationMessage.setSession("/conversations/impl/" + info.getConvId());
                        oldConversationMessage.setConvId(info.getConvId());
                        oldConversationMessage.setMsgType(info.getMsgType());
                        // Types 175 and 176 replace the body with localized placeholder text,
                        // overriding the body taken from the custom data.
                        if (oldConversationMessage.getMsgType() == 175) {
                            oldConversationMessage.setBody(ResourceUtils.getString(R.string.convo_msg_deleted));
                        } else if (oldConversationMessage.getMsgType() == 176) {
                            oldConversationMessage.setBody(ResourceUtils.getString(R.string.conv_not_suit));
                        }
                        // The empty default means that, before a config is cached, the contains
                        // check is always false.
                        List<Integer> readableMessageTypeList = new ArrayList<>();
                        if (cachedConfigs != null && !cachedConfigs.isEmpty()) {
                            readableMessageTypeList = cachedConfigs.get(0).getReadableMessageTypes();
                        }
                        // With readable types [1, 2], msgType 2 gives true and msgType 3 gives
                        // false; 10001 is always readable.
                        boolean any = readableMessageTypeList.contains(oldConversationMessage.getMsgType()) || 10001 == oldConversationMessage.getMsgType();
                        oldConversationMessage.setIsReadableMessage(any);

                        oldConversationMessage.setImSendUid(info.getUid() + "");
                        oldConversationMessage.setTempMessage(info.isTempMessage());
                        oldConversationMessage.setParameter(info.getParameter());
                        oldConversationMessage.setSenderUid(info.getUid());
                        oldConversationMessage.setMessageId(info.getId());
                        // Overwrites the key set from the IM message id with the id from the
                        // extension.
                        oldConversationMessage.setKey(info.getId());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return oldConversationMessage;
    }

    public CommandDispatcher getMessageRegistry() {
        return messageRegistry;
    }

    public MessageDispatcher getMessageStore() {
        return messageStore;
    }

    /**
     * Returns at once when a config is already cached. onError leaves cachedConfigs null, so a
     * later call tries again. The fetch is asynchronous, so messages converted before onFetched
     * see no readable list.
     */
    public void fetchAppConfig() {
        if (cachedConfigs != null && !cachedConfigs.isEmpty()) {
            return;

        }
        AppInformationHelper.getInstance().getAppConfigInformation(new FetchCallback<AppConfigInformation>() {
            @Override
            public void onFetched(AppConfigInformation data) {
                cachedConfigs = new ArrayList<>();
                cachedConfigs.add(data);
            }

            @Override
            public void onError(String reason) {

            }
        });
    }

    //首次安装只标记检查完成，否则拉取当前会话
    public void initConversations(OldUser oldUser) {
        // The per-user key "FIREST_INSTALL" plus uid defaults to true. A user with no stored value
        // therefore takes the setFirstCheckSuccess branch, and current conversations are pulled
        // only when false is stored.
        if (!PreferenceStore.getDefaultInstance().getBooleanWithDefault("FIREST_INSTALL" + oldUser.getUid(), true)) {
            ConversationHelper.getInstance().getNowConversation(oldUser);
        } else {
            ConversationHelper.getInstance().setFirstCheckSuccess();
        }
        // Replaces any callback ConversationManager held before. Repeated calls rebind it to this
        // singleton's same two dispatchers.
        ConversationManager.getInstance().setConversationCallback(new ConversationCallback() {
            @Override
            public void onCommand(String json) {
                if (messageRegistry != null) {
                    messageRegistry.onCommandReceived(json, "tencent");
                }

            }

            @Override
            public void onMessage(OldConversationMessage oldConversationMessage) {
                if (messageStore != null) {
                    messageStore.receiveMessage(oldConversationMessage, true);
                }
            }
        });
    }
}
