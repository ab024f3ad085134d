package com.renmeto.videochat.app.common.contract;

/**
 * Asked by a dialog of the discover screen whether it may show or be dismissed now (for instance
 * not while a match is being set up). The dialogs ask under several names; all give check().
 */
public interface ShowCondition {

    boolean check();

    default boolean isShowable() {
        return check();
    }

    default boolean isDismissAllowed() {
        return check();
    }

    default boolean canDismiss() {
        return check();
    }

    default boolean isSatisfied() {
        return check();
    }

    /** Told when the dialog has closed. */
    default void onDialogClosed() {
    }
}
