package ui;

import androidx.fragment.app.FragmentActivity;

/**
 * Wraps an activity as the view a block action shows its dialogs on.
 */
public final class ActivityUtil {

    private ActivityUtil() {
    }

    public static BlockView from(FragmentActivity activity) {
        return activity::getSupportFragmentManager;
    }

    public static BlockView rootViewOf(FragmentActivity activity) {
        return from(activity);
    }
}
