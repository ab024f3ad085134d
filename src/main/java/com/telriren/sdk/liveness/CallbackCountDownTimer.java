/*
 * Adapts a TimerManager.TickListener into a concrete CountDownTimer2: the countdown machinery
 * calls onTick and onFinish here, and each call is passed straight to the listener given at
 * construction. TimerManager.start builds one of these per key and then starts it.
 */
package com.telriren.sdk.liveness;

/**
     * {@link TimerManager.CountDownTimer2} implementation backed by a TickListener.
     */
    class CallbackCountDownTimer extends TimerManager.CountDownTimer2 {

        final TimerManager outer;

        
        
        final TimerManager.TickListener tickListener;

        
        
        CallbackCountDownTimer(TimerManager outer, long millisInFuture, long countDownInterval, TimerManager.TickListener tickListener) {
            super(millisInFuture, countDownInterval);
            this.outer = outer;
            this.tickListener = tickListener;
        }

        
        
        @Override
        public void onTick(long millisUntilFinished) {
            // A null listener turns ticks and the finish into no-ops instead of throwing.
            if (tickListener != null) {
                tickListener.onTick(millisUntilFinished);
            }
        }

        
        
        @Override
        public void onFinish() {
            if (tickListener != null) {
                tickListener.onFinish();
            }
        }
    }
