/*
 * Event for a conversation message whose parameter JSON is parsed into a screenshot-report
 * parameter during construction and read back through its getter.
 */
package app.config;

import com.renmeto.videochat.app.data.parameter.ReportScreenshotMessageParameter;
import com.renmeto.videochat.app.util.JsonUtil;
import com.core.im.source.entities.OldConversationMessage;

public class ReportScreenshotEvent extends ConversationMessageEvent {

    private ReportScreenshotMessageParameter reportScreenshotParameter;

    public ReportScreenshotEvent(OldConversationMessage message) {
        super(message);
        // Parsed once; later reads reuse this object.
        reportScreenshotParameter = JsonUtil.fromJson(message.getParameter(), ReportScreenshotMessageParameter.class);
    }

    public ReportScreenshotMessageParameter getReportScreenshotParameter() {
        return reportScreenshotParameter;
    }

}
