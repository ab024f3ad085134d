/*
 * Base for video-call views, with empty attach, detach, bind and unbind hooks for subclasses to
 * override.
 */
package com.renmeto.videochat.app.mvp.discover.view;

public class BaseVideoCallView {
    public void onAttach() {

    }

    public void onDetach() {

    }

    public void onBind() {

    }

    public void onUnbind() {
    }

}
