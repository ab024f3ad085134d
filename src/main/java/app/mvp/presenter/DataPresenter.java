/*
 * View-side interface that receives untyped values through ValueListener and adds no methods of
 * its own.
 */
package app.mvp.presenter;

import com.renmeto.videochat.app.mvp.common.ValueListener;

public interface DataPresenter extends ValueListener<Object> {
}
