/*
 * Bottom-sheet menu of per-conversation actions in the chat screen. The caller supplies the
 * conversation, the report parameters and the showReport flag through setConversationInfo, plus an
 * OptionListener. onViewCreated builds the option list from that state, so both must be set before
 * the view is created. Report and block are handled directly through ReportAndBlockHelper, refresh
 * and mute toggling are handed to the listener, and every choice dismisses the sheet. The
 * lifecycle overrides wrap the superclass calls in NBSFragmentSession begin and end markers.
 */
package com.renmeto.videochat.app.mvp.chatmessage.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.helper.ReportAndBlockHelper;
import com.renmeto.videochat.app.helper.ReportAndBlockHelper.ReportParameter;
import com.renmeto.videochat.app.mvp.chatmessage.ChatMessageView;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.widget.dialog.BaseBottomListDialog;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.Arrays;

@NBSInstrumented
public class ChatMoreSelectDialog extends BaseBottomListDialog {
    private CombinedConversationWrapper conversation;
    private ReportParameter reportParameter;
    private boolean showReport;
    private ChatMessageView chatView;

    /**
     * These fields are read only when the option list is built, so changing them after the view
     * exists does not update the items already shown.
     */
    public void setConversationInfo(CombinedConversationWrapper conversation, ReportParameter reportParameter, boolean showReport) {
        this.conversation = conversation;
        this.reportParameter = reportParameter;
        this.showReport = showReport;
    }

    public void setListener(OptionListener listener) {
        this.listener = listener;
    }

    private OptionListener listener;

    @Override
    protected boolean isStateLost() {
        return chatView != null && chatView.isViewActive();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().getAttributes().windowAnimations = 2132017480;
        return dialog;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setDismissOnTouchOutside(true);
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return view;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Report and block always occupy indices 0 and 1. The refresh entry is added only when
        // showReport is set, and the mute toggle only when a conversation is present. The toggle's
        // label reflects the current muted state.
        ArrayList<String> optionTypes = new ArrayList<>(Arrays.asList(ResourceUtils.getString(R.string.chat_option_report), ResourceUtils.getString(R.string.chat_option_block)));
        if (showReport) {
            optionTypes.add(ResourceUtils.getString(R.string.chat_option_refresh));
        }
        if (conversation != null) {
            optionTypes.add(ResourceUtils.getString(conversation.isNotificationMuted() ? R.string.chat_unmute_notifications : R.string.chat_mute_notifications));
        }
        setItems(optionTypes, (i) -> {
            if (i == 0) {
                ReportAndBlockHelper.INSTANCE.showReportUserDialog(requireActivity().getSupportFragmentManager(), reportParameter);
            } else if (i == 1) {
                ReportAndBlockHelper.INSTANCE.showReportDialog(requireActivity(), reportParameter);
            } else if (i == 2) {
                if (showReport) {
                    if (listener != null) {
                        listener.onPrimaryAction();
                    }
                }else {
                    if (listener != null) {
                        listener.onSecondaryAction();
                    }
                }

            } else if (i == 3) {     // mute / un mute
                // Index 3 exists only when both the refresh and mute entries were added, so it is
                // the mute toggle. The showReport check keeps this consistent with the index 2
                // mapping.
                if (showReport) {
                    if (listener != null) {
                        listener.onSecondaryAction();
                    }
                }
            }
            // Every selection closes the sheet after its action runs. The lambda returns null
            // because setItems takes a value-returning callback.
            dismiss();
            return null;
        });
    }

    /**
     * 操作回调接口
     */
    public interface OptionListener {

        /**
         * -第一操作回调
         */
        void onPrimaryAction();

        /**
         * -第二操作回调
         */
        void onSecondaryAction();
    }
}
