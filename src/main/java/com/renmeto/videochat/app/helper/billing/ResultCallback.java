/*
 * Receives either a result of type RESULT or the Throwable that prevented it.
 */
package com.renmeto.videochat.app.helper.billing;

public interface ResultCallback<RESULT> {

    void onResult(RESULT r);

    void onError(Throwable e);
}
