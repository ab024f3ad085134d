/*
 * A FrameLayout that keeps a checked flag and exposes it as the state_checked drawable state, so
 * state-list drawables and colours on the layout follow checking. Drawable state is refreshed only
 * when the value actually changes.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;

public class CheckableFrameLayout extends FrameLayout implements Checkable {

    private static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };
    private boolean checked;

    public CheckableFrameLayout(Context context) {
        super(context);
    }

    /**
     * Returns the first child, or null when the layout has no children.
     */
    public View getTagView() {
        return getChildAt(0);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Asks for one extra slot so that mergeDrawableStates has room to append state_checked.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    @Override
    public void setChecked(boolean b) {
        // Skipping equal values avoids needless drawable refreshes when the same state is set
        // again.
        if (checked != b) {
            checked = b;
            refreshDrawableState();
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
