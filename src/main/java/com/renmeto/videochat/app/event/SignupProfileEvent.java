package com.renmeto.videochat.app.event;

/**
 * Posted when the sign-up profile was completed.
 */
public class SignupProfileEvent {
}
