/*
 * Bottom-anchored dialog that lets the user either take a photo with the camera or pick one from
 * the gallery, and then closes itself. Before the camera option is used, the caller must supply
 * the file the camera writes to through setPhotoFile. The caller must also supply a
 * PageRegisterView through setCallback, which decides whether the dialog may be dismissed. The
 * three option taps reach this class through the companion binding class.
 */
package com.renmeto.videochat.app.mvp.pageregist.dialog;

import android.Manifest;
import android.app.Dialog;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.mvp.pageregist.PageRegisterView;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.PermissionUtils;
import com.renmeto.videochat.app.widget.dialog.BaseDialog;

import java.io.File;

/**
 * desc  : 选择照片的dialog(从相机拍摄/从手机相册获取)
 */

public class PageSelectPictureDialog extends BaseDialog {

    private PageRegisterView callback;
    private File photoFile;

    /**
     * Returns false whenever no callback has been set; otherwise the callback's canDismissDialog
     * answer decides.
     */
    @Override
    protected boolean canDismiss() {
        return callback != null && callback.canDismissDialog();
    }

    public void setPhotoFile(File photoFile) {
        this.photoFile = photoFile;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_picture_select;
    }

    public void onCancelClick() {
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The animation style is written into the window attributes of the dialog the superclass
        // built, before the dialog is returned and shown.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogSlideBottomMiddleAnimation;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setDismissOnTouchOutside(true);
        return view;
    }

    /**
     * With CAMERA already granted, the camera is opened to write into photoFile and the dialog
     * closes. Without it, the permission is requested with request code 3 and the dialog stays
     * open, so the user can tap again after granting. A dialog that has no activity simply closes.
     */
    public void onPickCamera() {
        if (getActivity() != null) {
            if (PermissionUtils.hasPermission(Manifest.permission.CAMERA)) {
                ActivityNavigator.openCamera(getActivity(), photoFile);
                dismiss();
            } else {
                ActivityCompat.requestPermissions(getActivity(), new String[] {Manifest.permission.CAMERA}, 3);
            }
        } else {
            dismiss();
        }
    }

    /**
     * The gallery is opened without any permission check, and the dialog closes whether or not an
     * activity was available.
     */
    public void onPickGallery() {
        if (getActivity() != null) {
            ActivityNavigator.openGallery(getActivity());
        }
        dismiss();
    }

    public void setCallback(PageRegisterView callback) {
        this.callback = callback;
    }
}
