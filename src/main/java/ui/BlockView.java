package ui;

import androidx.fragment.app.FragmentManager;

/**
 * The screen a block action runs on: it hands out the fragment manager the block dialogs show on.
 */
public interface BlockView {

    FragmentManager getFragmentManager();
}
