/*
 * Shows one line of text telling the user that a voice match has ended. The caller passes the
 * match and a timeout flag through setLeaveInfo, and onViewCreated reads both to build that text,
 * so they must be set before the view is created. The generated binding fills the two view fields
 * during onCreateView, and onDestroyView clears them again.
 */
package com.renmeto.videochat.app.mvp.voice.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.OldMatch;
import com.renmeto.videochat.app.util.ResourceUtils;

public class VoiceMatchLeaveFragment extends BaseFragment {

    TextView mTextView;
    View mMainContent;

    private OldMatch oldMatch;
    private boolean isTimeout;

    /**
     * Call this before the view is created; otherwise onViewCreated builds the text from a null
     * match and a false flag.
     */
    public void setLeaveInfo(OldMatch oldMatch, boolean isTimeout){
        this.oldMatch = oldMatch;
        this.isTimeout = isTimeout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_voice_match_leave, container, false);
        ButterKnife.bind(this, view);
        mTextView.setTextColor(ResourceUtils.getColor(R.color.white_b3ffffff));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        String text = ResourceUtils.getMatchLeaveText(isTimeout, oldMatch);
        mTextView.setText(text);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that the fragment keeps no views after its view is destroyed.
        mTextView = null;
        mMainContent = null;
    }

    @Override
    public void refreshView() {
    }
}
