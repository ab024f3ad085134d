/*
 * Empty marker interface that declares no members.
 */
package com.renmeto.videochat.app.mvp.videocall2;

public interface MatchViewMarker {
}
