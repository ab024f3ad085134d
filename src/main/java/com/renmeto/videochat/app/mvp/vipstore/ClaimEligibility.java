package com.renmeto.videochat.app.mvp.vipstore;

/**
 * Whether the subscriber may claim the subscription's gems; SubsVIPSuccessDialog can be closed by
 * a touch outside only when this says so.
 */
class ClaimEligibility {

  boolean eligible;

  boolean isEligible() {
    return eligible;
  }
}
