package com.renmeto.videochat.app.data.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * description : 匹配状态
 */
@Retention(RetentionPolicy.SOURCE)
public @interface DiscoverMatchStageType {
}
