package dialogmanager;

import androidx.fragment.app.FragmentManager;

import listener.OnDismissListener;
import listener.OnShowListener;

/**
 * A dialog a dialog manager can show and close: display shows it, setKeepShowing closes it and hands
 * the flag to the dismiss callback.
 */
public interface DialogContent {

    void setOnShowCallback(OnShowListener listener);

    boolean isKeepShowing();

    void setOnDismissCallback(OnDismissListener listener);

    void display(FragmentManager fragmentManager);

    void setKeepShowing(boolean keepShowing);

    boolean isManaged();
}
