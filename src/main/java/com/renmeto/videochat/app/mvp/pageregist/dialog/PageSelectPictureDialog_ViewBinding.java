/*
 * Connects the picture dialog's three option views to their handlers: gallery, cancel and camera
 * taps each call the matching dialog method through a debouncing listener. The views are kept in
 * this object so that unbind can detach the listeners later.
 */
package com.renmeto.videochat.app.mvp.pageregist.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class PageSelectPictureDialog_ViewBinding implements Unbinder {
    private PageSelectPictureDialog target;

    private View photosView;
    private View cancelView;
    private View cameraView;

    public PageSelectPictureDialog_ViewBinding(final PageSelectPictureDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the inflated layout, so the dialog
        // layout must contain all three views.
        view = Utils.findRequiredView(source, R.id.tv_picture_select_dialog_photos, "method 'onPickGallery'");
        photosView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onPickGallery();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_picture_select_dialog_cancel, "method 'onCancelClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCancelClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_picture_select_dialog_camera, "method 'onPickCamera'");
        cameraView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onPickCamera();
            }
        });
    }

    @Override
    public void unbind() {
        // Only the first unbind succeeds; a second call throws because target is cleared here.
        // Nulling the listeners stops the views from keeping the dialog reachable.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        photosView.setOnClickListener(null);
        photosView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        cameraView.setOnClickListener(null);
        cameraView = null;
    }
}
