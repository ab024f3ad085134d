/*
 * Declares an empty final class with no fields or methods.
 */
package com.telriren.sdk.liveness;

public final class LivenessPlaceholder {
}
