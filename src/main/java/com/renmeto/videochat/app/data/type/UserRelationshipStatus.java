package com.renmeto.videochat.app.data.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/***
 * 用户之间的关系状态*/
@Retention(RetentionPolicy.SOURCE)
public @interface UserRelationshipStatus{
}
