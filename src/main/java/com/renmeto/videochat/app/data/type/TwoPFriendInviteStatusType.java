package com.renmeto.videochat.app.data.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * description : 好友邀请类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface TwoPFriendInviteStatusType {
}
