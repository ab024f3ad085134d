/*
 * Shows release-note sections in a RecyclerView under a heading text; it closes through
 * onCloseClick or by touching outside. setSections copies entries into the dialog's own list, and
 * that list is handed to a new adapter each time the view is created. text must be assigned before
 * then, because onViewCreated reads it only once.
 */
package com.renmeto.videochat.app.mvp.discover.dialog;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.common.contract.ShowCondition;
import com.renmeto.videochat.app.data.SectionEntity;
import com.renmeto.videochat.app.mvp.discover.adapter.WhatsNewAdapter;
import com.renmeto.videochat.app.widget.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class WhatsNewDialog extends BaseDialog {

    private ShowCondition permissionChecker;
    /**
     * Owned by the dialog: setSections refills it rather than keeping the caller's list, so later
     * changes to the caller's list do not reach the adapter.
     */
    private List<SectionEntity> sections = new ArrayList<>();

    RecyclerView mRecycleView;
    ImageView mImageView;
    TextView mTextView;
    String text;

    private WhatsNewAdapter adapter;

    @Override
    protected boolean canDismiss() {
        return permissionChecker == null || permissionChecker.isDismissAllowed();
    }

    public void onCloseClick(View v) {
        dismiss();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mTextView.setText(text);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycleView.setWillNotDraw(false);
        // The adapter is built on the dialog's own sections list.
        adapter = new WhatsNewAdapter(sections,getActivity());
        mRecycleView.setAdapter(adapter);
        setDismissOnTouchOutside(true);
    }

    public void setSections(List<SectionEntity> sections) {
        this.sections.clear();
        // A null argument makes addAll throw after the old entries have already been cleared.
        this.sections.addAll(sections);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_whats_new;
    }

}
