/*
 * Declares a memberless, source-only annotation that is not visible at runtime through reflection.
 */
package com.renmeto.videochat.app.data.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface UpdateVersionType {
}
