package com.miravel.ak.constants.def;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks an int that tells how an ad is shown (13: full-screen video).
 */
@Retention(RetentionPolicy.SOURCE)
public @interface AkShowType {
}
