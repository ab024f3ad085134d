/*
 * Uploads one stored crash or ANR record and removes it from storage when the server response
 * allows. The constructor validates the payload and opens a harvest connection. run picks the
 * harvest type, sends the content, applies any disable time from the response, and calls
 * deleteStore on success or on one of four listed status codes. For crash records, deleteStore
 * also sends the related user action when both an id and a callback from setUserActionCallback are
 * present.
 */
package com.networkbench.agent.impl.blockprobe;

import android.text.TextUtils;

import com.networkbench.agent.impl.NBSAgent;
import com.networkbench.agent.impl.NBSAppAgent;
import com.networkbench.agent.impl.logging.AgentLogger;
import com.networkbench.agent.impl.logging.DebugLogger;
import com.networkbench.agent.impl.logging.Log2;
import com.networkbench.agent.impl.logging.LoggerFactory2;
import com.networkbench.agent.impl.crash.CrashData;
import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.harvest.HarvestConnectionInterface;
import com.networkbench.agent.impl.harvest.HarvestURLConnection;
import com.networkbench.agent.impl.harvest.request.HarvestDataType;
import com.networkbench.agent.impl.harvest.request.HarvestPayloadBuilder;
import com.networkbench.agent.impl.harvest.response.HarvestResponse;
import com.networkbench.agent.impl.datatype.DataType;
import com.networkbench.agent.impl.useraction.UserActionData;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.AgentException;
import com.networkbench.agent.impl.util.TimeUtil2;

import java.util.concurrent.TimeUnit;

/**
 * 发送数据的任务，包括crash，anr等数据
 */
public class DataSendTask implements Runnable {
    private HarvestConnectionInterface connection;
    private static final AgentLogger LOGGER = LoggerFactory2.getLogger();
    private String content, tag, storeKey, userActionId;
    private CrashData crashInfo;
    private DataType dataType;
    /**
     * Must be set before run for deleteStore to send the user action.
     */
    private UserActionData userActionCallback;

    public void setUserActionCallback(UserActionData userActionCallback) {
        this.userActionCallback = userActionCallback;
    }

    /**
     * 执行成功之后删除存储
     */
    private void deleteStore() {
        // If delete throws, reportFailure is called and the user-action step is skipped.
        try {
            crashInfo.delete(this.storeKey);
            // Only crash records go on to the user-action step; ANR and other types stop after
            // deletion.
            if (dataType != DataType.CRASH_DATA) return;
        } catch (Throwable e) {
            crashInfo.reportFailure();
            return;
        }
        try {
            LOGGER.log("deleteStoreInfo--- userActionId : " + userActionId);
            // Both an id and the callback are needed; a failure while sending is swallowed, since
            // the record is already deleted by then.
            if (!TextUtils.isEmpty(userActionId) && userActionCallback != null) {
                Harvest.getInstance().getHarvester().sendForgeUserActionItemHttp(userActionId, userActionCallback);
            }
        } catch (Throwable e) {
        }
    }

    public DataSendTask(String content, CrashData crashInfo, String storeKey, String tag, DataType dataType, String userActionId) throws AgentException {
        // An empty content string passes; only a null content or an empty tag is rejected.
        if (content == null || TextUtils.isEmpty(tag)) {
            throw new AgentException("error param in anrSender");
        }

        this.content = content;
        this.crashInfo = crashInfo;
        this.storeKey = storeKey;
        this.tag = tag;
        this.dataType = dataType;
        this.userActionId = userActionId;
        // The URL, headers and timeout are read once here, so changes made after construction but
        // before run are not picked up.
        this.connection = new HarvestURLConnection(TimeUtil2.getUrl(), NBSAgent.getDeviceInformation().initUserHeaderValue(), AgentConfig.getInstance().getTimeout());
    }

    @Override
    public void run() {
        try {
            // Any type other than ANR_DATA, null included, is sent as crash data.
            HarvestDataType currentType = HarvestDataType.CRASH_DATA;
            if (DataType.ANR_DATA == dataType) {
                currentType = HarvestDataType.ANR_DATA;
            }

            DebugLogger.debug("send type: " + currentType.name() + ", content: " + content);
            HarvestResponse harvestResponse = connection.sendDataStr(content, HarvestPayloadBuilder.build(currentType, tag, AgentConfig.getInstance().getAppKey()));
            Log2.verbose("harvestResponse : " + harvestResponse.toString());
            if (harvestResponse.hasDisableTime()) {
                // The disable time is applied before the status is checked, so it takes effect
                // even when the send failed.
                NBSAppAgent.disableTimeUnit(TimeUnit.MILLISECONDS, harvestResponse.getDisableTime());
            }
            if (harvestResponse.isOk()) {
                Log2.verbose("harvestResponse.isOK()");
                deleteStore();
            } else if (harvestResponse.getStatus().statusCode == 464 || harvestResponse.getStatus().statusCode == -1 || harvestResponse.getStatus().statusCode == 460 || harvestResponse.getStatus().statusCode == 462) {
                Log2.verbose("harvestResponse  code  : " + harvestResponse.getStatus().statusCode);
                deleteStore();
            }

        } catch (Throwable e) {
            // A null response or a connection error ends here, and the record stays stored.
            LOGGER.log("DataSendTask send error: " + e);
        }
    }
}
