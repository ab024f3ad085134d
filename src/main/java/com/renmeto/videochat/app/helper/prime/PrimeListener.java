/*
 * Declares no methods; PrimeHelper stores instances of it in its listener list.
 */
package com.renmeto.videochat.app.helper.prime;

public interface PrimeListener {
}
