package com.renmeto.videochat.app.event;

/**
 * Posted (sticky) when the spotlight tester status changed.
 */
public class SpotlightTesterEvent {
}
