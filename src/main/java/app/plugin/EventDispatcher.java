/*
 * Declares one callback that receives a refresh layout together with its previous and new refresh
 * state, for library and subclass use.
 */
package app.plugin;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

public interface EventDispatcher {
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void dispatch(@NonNull RefreshLayout state, @NonNull RefreshState oldState, @NonNull RefreshState newState);
}
