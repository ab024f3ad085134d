package com.telriren.sdk.liveness;

/**
 * Adapter that bridges FinishCallback to the TimerManager API.
 */
class TimerCallbackAdapter implements TimerManager.TickListener {

    final TimerManager outer;

    
    
    final TimerManager.FinishCallback finishCallback;

    
    
    TimerCallbackAdapter(TimerManager outer, TimerManager.FinishCallback finishCallback) {
        this.outer = outer;
        this.finishCallback = finishCallback;
    }

    
    
    @Override
    public void onTick(long millisUntilFinished) {
        // Tick callbacks are ignored when only FinishCallback semantics are needed.
    }

    
    
    @Override
    public void onFinish() {
        // A null callback is tolerated, so the timer then finishes silently.
        if (finishCallback != null) {
            finishCallback.onFinish();
        }
    }
}
