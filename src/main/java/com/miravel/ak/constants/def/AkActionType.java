package com.miravel.ak.constants.def;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks an int that tells what a click on an ad does (2: open the landing page).
 */
@Retention(RetentionPolicy.SOURCE)
public @interface AkActionType {
}
