package com.renmeto.videochat.app.mvp.about;

/**
 * View of the about and settings pages that AboutPresenter drives.
 */
public interface AboutView {

    /**
     * The installed version, as the time the package was last updated.
     */
    default void showVersion(long packageInfo) {
    }

    default void onTimeUpdated(long localSeconds) {
    }
}
