/*
 * Abstract base for the discover main screen: a discover content fragment that also acts as a
 * video chat host, and whose subclasses must supply showing and hiding of loading plus an empty
 * state.
 */
package com.renmeto.videochat.app.mvp.rvc.fr;

import com.renmeto.videochat.app.mvp.discover.fragment.AbstractDiscoverContentFragment;
import com.renmeto.videochat.app.mvp.videocall2.VideoChatHostView;

public abstract class AbstractDiscoverMainFragment extends AbstractDiscoverContentFragment implements VideoChatHostView {

    public abstract void showLoading();

    public abstract void hideLoading();

    public abstract void showEmptyState();

}
