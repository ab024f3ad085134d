/*
 * A bottom-sliding dialog that lets the user take a photo with the camera or pick one from the
 * gallery, built on BaseDialog for its layout and back handling. Its pick and cancel methods are
 * wired to the layout's buttons by the matching view binding.
 */
package com.renmeto.videochat.app.mvp.facebookregister;

import android.Manifest;
import android.app.Dialog;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.PermissionUtils;
import com.renmeto.videochat.app.widget.dialog.BaseDialog;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FacebookPhotoSelectDialog extends BaseDialog {
    private static final Logger LOG = LoggerFactory.getLogger(FacebookPhotoSelectDialog.class);
    private BackPressInterceptor interceptor;
    private File photoFile;

    /**
     * Must be set before a camera pick, since onPickCamera passes it to openCamera.
     */
    public void setPhotoFile(File photoFile) {
        this.photoFile = photoFile;
    }

    public void onCancelClick() {
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogSlideBottomMiddleAnimation;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflaters, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflaters, container, savedInstanceState);
        this.setCancelable(true);
        return v;
    }

    public void onPickCamera() {
        if (getActivity() != null) {
            // Without the permission the dialog stays open and only asks for it with request code
            // 3. The answer goes to the activity's onRequestPermissionsResult, and nothing here
            // retries the pick.
            if (PermissionUtils.hasPermission(Manifest.permission.CAMERA)) {
                ActivityNavigator.openCamera(getActivity(), photoFile);
                dismiss();
            } else {
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.CAMERA}, 3);
            }
        } else {
            // When the dialog is detached from an activity nothing can be opened, so it just
            // closes.
            dismiss();
        }
    }

    public void onPickGallery() {
        if (getActivity() != null) {
            ActivityNavigator.openGallery(getActivity());
        }
        // Closes even when no activity was available to open the gallery.
        dismiss();
    }

    @Override
    protected boolean shouldInterceptBack() {
        // Back is blocked only when an interceptor is set and returns true.
        return interceptor != null && interceptor.intercept();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_picture_select;
    }

    public void setInterceptor(BackPressInterceptor interceptor) {
        this.interceptor = interceptor;
    }
}
