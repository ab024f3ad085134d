package com.renmeto.videochat.app.widget.seekbar;

/**
 * Receives the values of a {@link RangeSeekBar} while its thumbs are dragged.
 */
public interface RangeSeekBarListener {
    void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
