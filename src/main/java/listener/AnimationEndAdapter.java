package listener;

import android.view.animation.Animation;

/**
 * An animation listener that only cares about the end.
 */
public interface AnimationEndAdapter extends Animation.AnimationListener {

    @Override
    default void onAnimationStart(Animation animation) {
    }

    @Override
    default void onAnimationRepeat(Animation animation) {
    }
}
