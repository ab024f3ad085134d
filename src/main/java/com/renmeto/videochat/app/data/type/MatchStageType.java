/*
 * Declares a memberless annotation that is kept only in source and dropped at compile time.
 */
package com.renmeto.videochat.app.data.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MatchStageType {
}
