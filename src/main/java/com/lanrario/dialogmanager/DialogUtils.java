/*
 * Declares a final class with no members and no behavior.
 */
package com.lanrario.dialogmanager;

public final class DialogUtils {
}
