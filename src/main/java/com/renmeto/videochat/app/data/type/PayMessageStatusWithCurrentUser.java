/*
 * Declares a memberless annotation that the compiler discards because of its SOURCE retention.
 */
package com.renmeto.videochat.app.data.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PayMessageStatusWithCurrentUser {
}
