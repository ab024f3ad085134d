package com.renmeto.videochat.app.mvp.photoselector.presenter;

import android.app.Activity;
import android.os.Bundle;

import com.renmeto.videochat.app.data.photoselector.MediaItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the photos picked on the selector screen, in the order they were picked. At most
 * add_count photos can be picked; with no count given there is no limit.
 */
public class PhotoSelectPresenter {

    private static final String STATE_SELECTED = "state_selected_items";

    private final Activity activity;
    private final ArrayList<MediaItem> selected = new ArrayList<>();
    private int addCount;

    public PhotoSelectPresenter(Activity activity) {
        this.activity = activity;
    }

    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        ArrayList<MediaItem> items = savedInstanceState.getParcelableArrayList(STATE_SELECTED);
        if (items != null) {
            selected.clear();
            selected.addAll(items);
        }
    }

    public void saveState(Bundle outState) {
        outState.putParcelableArrayList(STATE_SELECTED, selected);
    }

    public void setAddCount(int addCount) {
        this.addCount = addCount;
    }

    public int getSelectedCount() {
        return selected.size();
    }

    public boolean isSelected(MediaItem item) {
        return selected.contains(item);
    }

    /**
     * Adds the item unless it is already picked or the limit is reached; true when it was added.
     */
    public boolean addItem(MediaItem item) {
        if (item == null || selected.contains(item)) {
            return false;
        }
        if (addCount > 0 && selected.size() >= addCount) {
            return false;
        }
        selected.add(item);
        return true;
    }

    public void unselect(MediaItem item) {
        selected.remove(item);
    }

    public List<MediaItem> getSelectedList() {
        return selected;
    }

    public ArrayList<MediaItem> getSelectedItems() {
        return new ArrayList<>(selected);
    }
}
