/*
 * Shows a screen whose single text view carries a localized background message naming the first
 * user of the current match; setMatch must be called before the view is created, because
 * onCreateView reads the match without a null check.
 */
package com.renmeto.videochat.app.mvp.nearby.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.OldMatch;
import com.renmeto.videochat.app.util.ResourceUtils;

public class NearbyEnterBackgroundFragment extends BaseNearbyFragment {

    TextView mEnterBackgroundDes;

    private OldMatch match;

    public void setMatch(OldMatch match) {
        this.match = match;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_discover_match_enter_background, container, false);
        ButterKnife.bind(this, rootView);
        // Runs only after the bind call, which fills mEnterBackgroundDes from the inflated layout.
        mEnterBackgroundDes.setText(ResourceUtils.getString(R.string.match_stage6_bg, new Object[]{match.getMatchRoom().getFirstMatchUserWrapper().getAvailableName()}));
        return rootView;
    }

}
