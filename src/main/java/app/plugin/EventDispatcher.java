package app.plugin;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import hc.RefreshLayout;
import ic.LayoutState;

public interface EventDispatcher {
    /**
     * Lint-restricted to this library group and subclasses; it receives both the old and new
     * layout states.
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void dispatch(@NonNull RefreshLayout state, @NonNull LayoutState oldState, @NonNull LayoutState newState);
}
