/*
 * Shows a scrolling list of match tags and tracks which ones the user has checked; checking a tag
 * in the list removes any earlier selection of the same type. Callers set the full and preselected
 * tags, a listener and a ShowCondition before showing the dialog. onViewCreated then builds a
 * MatchTagAdapter over allTags and selectedTags, and the adapter reports each toggle to
 * tagSelectListener. A click on the content container or a touch outside dismisses the dialog,
 * reports onTagsConfirmed, removes duplicates from selectedTags and then reports onTagsChanged.
 */
package com.renmeto.videochat.app.mvp.discover.dialog;

import android.app.Dialog;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.common.contract.PlaybackController;
import com.renmeto.videochat.app.common.contract.ShowCondition;
import com.renmeto.videochat.app.data.MatchTag;
import com.renmeto.videochat.app.mvp.discover.adapter.MatchTagAdapter;
import com.renmeto.videochat.app.util.ScreenUtils;
import com.renmeto.videochat.app.widget.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MatchTagDialog extends BaseDialog {

    private static final Logger LOG = LoggerFactory.getLogger(MatchTagDialog.class);

    RecyclerView mRecycleView;

    View mContentView;

    private PlaybackController player;

    /**
     * Scratch set, used only by syncSelectedTags to drop duplicates.
     */
    private Set<MatchTag> tagSet = new HashSet<>();

    private MatchTagAdapter adapter;

    /**
     * The live selection. This same list instance is handed to the adapter and is never
     * reassigned, only edited in place.
     */
    private List<MatchTag> selectedTags = new ArrayList<>();

    private List<MatchTag> allTags;

    private MatchTagListener listener;

    private ShowCondition stateChecker;

    /**
     * Handles a toggle from the adapter. Checking a tag first removes every selected tag whose
     * type is == to its type, clears those rows' highlight if they are bound, and then appends the
     * new tag; unchecking only removes the tag. Example: with [A(type 1), C(type 2)] selected,
     * checking B(type 1) gives [C, B] before duplicates are removed.
     */
    private MatchTagAdapter.TagSelectListener tagSelectListener = new MatchTagAdapter.TagSelectListener() {
        @Override
        public void onTagChecked(boolean checked, MatchTag tag) {
            if (checked) {
                // judge if this type has been selected
                // replace last selected tag if selected
                if (selectedTags.size() > 0) {
                    // Iterator.remove is used because removing through the list itself while
                    // looping would throw ConcurrentModificationException.
                    Iterator<MatchTag> iterator = selectedTags.listIterator();
                    while (iterator.hasNext()) {
                        MatchTag pItem = iterator.next();
                        if (pItem.getType() == tag.getType()) {
                            // remove selected tag
                            iterator.remove();
                            int idx = allTags.indexOf(pItem);
                            // A removed tag that is not in allTags has no row to update, so only
                            // the list change applies.
                            if (idx < 0) {
                                continue;
                            }
                            // Returns null for rows that are not currently laid out, so only rows
                            // on screen are un-highlighted here.
                            MatchTagAdapter.MatchTagHolder holder = (MatchTagAdapter.MatchTagHolder)mRecycleView.findViewHolderForAdapterPosition(idx);
                            if (holder != null) {
                                holder.hideSelected();
                            }
                        }
                    }
                }
                selectedTags.add(tag);
            } else {
                selectedTags.remove(tag);
            }
            syncSelectedTags(selectedTags);
        }
    };

    public MatchTagDialog(){
        super();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().setDimAmount(0.72f);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogSlideFromTopToMiddleAnimation;
        setDismissOnTouchOutside(true);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (player != null) {
            player.pause();
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected boolean canDismiss() {
        // Dismissal is allowed only while stateChecker.check() returns true, so stateChecker must
        // be set before any dismissal is attempted.
        return stateChecker.check();
    }

    public void onMatchTagContainerClicked(View view) {
        // confirmSelection both dismisses the dialog and reports onTagsConfirmed, so that callback
        // sees the list before duplicates are removed; onTagsChanged sees it after.
        confirmSelection();
        syncSelectedTags(selectedTags);
        listener.onTagsChanged(selectedTags);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pushes the list down by a quarter of the screen height, for example 500 px on a screen
        // 2000 px tall.
        mContentView.setPadding(0, (int)(ScreenUtils.getScreenHeight() * 0.25), 0, 0);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MatchTagAdapter(allTags, selectedTags, tagSelectListener);
        mRecycleView.setAdapter(adapter);
    }

    private void confirmSelection() {
        dismissSafely();
        if (listener != null) {
            listener.onTagsConfirmed(selectedTags);
        }
    }

    /**
     * Copies the tags into the set before clearing, which lets callers pass selectedTags itself.
     * Duplicates, as judged by MatchTag's equals and hashCode, collapse to one, and the result
     * follows the HashSet's iteration order rather than the order of selection.
     */
    private void syncSelectedTags(List<MatchTag> tags) {
        tagSet.clear();
        tagSet.addAll(tags);
        selectedTags.clear();
        selectedTags.addAll(tagSet);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.match_tag_select;
    }

    @Override
    protected void onOutsideTouch() {
        confirmSelection();
        syncSelectedTags(selectedTags);
        if (listener != null) {
            listener.onTagsChanged(selectedTags);
        }
    }

    public interface MatchTagListener {
        void onTagsConfirmed(List<MatchTag> tags);
        void onTagsChanged(List<MatchTag> tags);
    }


    /**
     * Must come before the view is created, which builds the list over allTags. The selection is
     * copied into selectedTags.
     */
    public void setTags(List<MatchTag> allTags, List<MatchTag> selectedTags) {
        this.allTags = allTags;
        syncSelectedTags(selectedTags);
    }

    public void setListener(MatchTagListener listener) {
        this.listener = listener;
    }

    public void setStateChecker(ShowCondition stateChecker) {
        this.stateChecker = stateChecker;
    }
}
