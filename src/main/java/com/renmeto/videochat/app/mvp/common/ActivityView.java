/*
 * View contract that accepts a presenter and exposes its hosting Activity.
 */
package com.renmeto.videochat.app.mvp.common;

import android.app.Activity;

public interface ActivityView<P> extends ValueListener<P> {

    Activity getActivity();

}
