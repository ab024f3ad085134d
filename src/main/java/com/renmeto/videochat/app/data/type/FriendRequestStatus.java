/*
 * Declares a memberless, source-retained annotation that leaves no trace in compiled classes.
 */
package com.renmeto.videochat.app.data.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FriendRequestStatus{
}
