package widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns a tap on the end card into its click.
 */
public class EndCardGestureListener extends GestureDetector.SimpleOnGestureListener {
    private final EndCardView endCardView;

    public EndCardGestureListener(EndCardView endCardView) {
        this.endCardView = endCardView;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return endCardView.performClick();
    }
}
