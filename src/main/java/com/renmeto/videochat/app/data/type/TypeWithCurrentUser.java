/*
 * Declares a memberless annotation whose SOURCE retention keeps it out of compiled classes.
 */
package com.renmeto.videochat.app.data.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TypeWithCurrentUser {
}
