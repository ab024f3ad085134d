/*
 * Inflates the match blur layout and, if a match is set, fills its text with the first matched
 * user's available name. A button handler reports blur removal to the registered listener.
 */
package com.renmeto.videochat.app.mvp.discover.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.OldMatch;
import com.renmeto.videochat.app.util.ResourceUtils;

public class MatchBlurFragment extends BaseDiscoverFragment {

    TextView mView;

    private OldMatch match;


    private BlurListener listener;

    public void setListener(BlurListener listener) {
        this.listener = listener;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_discover_match_blur, container, false);
        ButterKnife.bind(this, view);
        // With no match set, the text keeps its layout value.
        if (this.match != null) {
            mView.setText(ResourceUtils.getString(R.string.match_stage6_blur_des, match.getMatchRoom().getFirstMatchUserWrapper().getAvailableName()));
        }
        return view;
    }

    /**
     * The clicked view is made unclickable first, so a second tap cannot report removal again. The
     * listener must be set before any click arrives.
     */
    public void onRemoveBlurBtnClicked(View view) {
        view.setClickable(false);
        listener.onBlurRemoved();
    }

    @Override
    public void refresh() {

    }

    public interface BlurListener {
        void onBlurRemoved();
    }
}
