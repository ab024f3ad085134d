package com.renmeto.videochat.app.data.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/***
 * 用户邀请渠道
 */
@Retention(RetentionPolicy.SOURCE)
public @interface UserInviteChannelType {
}
