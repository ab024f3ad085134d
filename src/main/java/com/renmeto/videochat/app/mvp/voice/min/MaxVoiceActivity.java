/*
 * Shows the call fragment's view full screen by moving it out of its current parent into this
 * activity's root container, and moves it back when the activity finishes. onCreate sets the
 * layout, registers the activity with MiniCallManager and moves the view. finish restores the
 * view, closes the activity and then notifies MiniCallManager.
 */
package com.renmeto.videochat.app.mvp.voice.min;

import android.annotation.SuppressLint;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.mvp.common.BaseActivity;

public class MaxVoiceActivity extends BaseActivity {

    private View fragmentView;
    /**
     * Where the fragment view lived before; finish adds it back there.
     */
    private ViewGroup originalParent;

    private void attachVoiceFragment() {
        Fragment fragment = MiniCallManager.getInstance().getVoiceFragment();
        MiniCallManager.getInstance().setMaxActivity(this);
        // If the fragment has no view yet, nothing is moved and finish has nothing to restore.
        if(fragment.getView() != null){
            fragmentView = fragment.getView();
            if(fragmentView.getParent() != null){
                originalParent = (ViewGroup)fragmentView.getParent();
                originalParent.removeView(fragmentView);
            }
            ((FrameLayout)findViewById(R.id.fl_root)).addView(fragmentView);
        }
    }

    @Override
    public void finish() {
        // The view is removed only if it is still in this activity's container, so a view already
        // moved elsewhere is left where it is.
        if(fragmentView != null && fragmentView.getParent() != null  && fragmentView.getParent() == findViewById(R.id.fl_root)){
           ((ViewGroup)fragmentView.getParent()).removeView(fragmentView);
        }
        // The view is put back only when it has no parent, because addView throws otherwise.
        if(originalParent != null && fragmentView.getParent() == null){
            originalParent.addView(fragmentView);
        }
        super.finish();
        overridePendingTransition(R.anim.exit_stop_original_place,R.anim.exit_to_right);
        MiniCallManager.getInstance().onMaxActivityFinish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_max_voice_layout);
        attachVoiceFragment();
    }

    /**
     * No state is saved here, so nothing is restored if the system recreates the activity.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // do nothing
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }
}
