/*
 * Marker interface tying a presenter to the Lifecycle2 callbacks; it adds no methods.
 */
package app.mvp.presenter;

import com.renmeto.videochat.app.mvp.common.Lifecycle2;

public interface ActivityPresenter extends Lifecycle2 {
}
