package dialog;

import androidx.fragment.app.FragmentManager;

import listener.OnDismissListener;
import listener.OnShowListener;

/**
 * A dialog the DialogManager queues: shown one at a time, highest priority first.
 */
public interface DialogContent {
    /** Whether the dialog may be shown now. */
    boolean canShow();

    /** Whether the dialog is ready to be shown (its owner is still alive). */
    boolean isShowable();

    void show(FragmentManager fragmentManager);

    /** canRetry: the dialog may be queued again later. */
    void dismiss(boolean canRetry);

    void setOnShowListener(OnShowListener listener);

    void setOnDismissListener(OnDismissListener listener);
}
