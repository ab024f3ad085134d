package com.renmeto.videochat.app.data.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * description : 好友活动状态
 */
@Retention(RetentionPolicy.SOURCE)
public @interface TwoPFriendActiveStatusType {
}
