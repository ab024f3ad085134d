package com.renmeto.videochat.app.widget.swipecard.swipe;

/**
 * Timing and sizes shared by the swipe cards, their stack and their photo grids.
 */
public class SwipeAnimConfig {
    /** One step of the card animations, in ms. */
    public static final int DURATION = 300;
    /** How far, in px, a card behind the top card sits below it. */
    public static final float offsetY = 40f;
    /** Cells of a card's photo grid; the last one is the see-more cell. */
    public static final int maxCount = 4;
    /** Photos a card shows before the last cell opens the profile instead. */
    public static final int MAX_PHOTO_COUNT = 4;
    /** Cards of the stack laid out at once. */
    public static final int MAX_VISIBLE = 2;
}
