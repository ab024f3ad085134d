package com.renmeto.videochat.app.data.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * description : 获取用户关系
 */
@Retention(RetentionPolicy.SOURCE)
public @interface UserRelationshipType {
}
