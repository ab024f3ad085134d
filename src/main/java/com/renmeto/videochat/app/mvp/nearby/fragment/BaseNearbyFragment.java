package com.renmeto.videochat.app.mvp.nearby.fragment;

import androidx.fragment.app.FragmentManager;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.mvp.common.BaseFragment;

/**
 * A panel of the nearby screen (match card, background notice) added once to the screen and then
 * shown and hidden by fragment transactions. The host hears when the panel asks to close.
 */
public class BaseNearbyFragment extends BaseFragment {

    public interface Host {
        void closeMatchCard(boolean keepSwiping);

        void onNoAvatarLimitGuide();
    }

    protected Host host;

    public void setHost(Host host) {
        this.host = host;
    }

    public void show() {
        FragmentManager manager = getFragmentManager();
        if (manager == null) return;
        manager.beginTransaction().show(this).commitAllowingStateLoss();
    }

    public void hide() {
        FragmentManager manager = getFragmentManager();
        if (manager == null) return;
        manager.beginTransaction().hide(this).commitAllowingStateLoss();
    }

    public void hideWithAnimation() {
        FragmentManager manager = getFragmentManager();
        if (manager == null) return;
        manager.beginTransaction().setCustomAnimations(0, R.anim.alpha_out).hide(this).commitAllowingStateLoss();
    }

    public void hideImmediately() {
        hide();
    }
}
