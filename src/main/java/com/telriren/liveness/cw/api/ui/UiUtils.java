/*
 * Empty final class with no members, so it offers nothing to call.
 */
package com.telriren.liveness.cw.api.ui;

public final class UiUtils {
}
