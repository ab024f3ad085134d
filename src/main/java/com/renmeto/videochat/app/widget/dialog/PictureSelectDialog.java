/*
 * Bottom list with an album option and a camera option that opens the gallery picker or the camera
 * after permission checks. showOptions fills the list each time the view is created. On SDK 33 and
 * up the album opens at once; below that, READ_MEDIA_IMAGES is checked or requested through
 * XXPermissions. A permanent denial shows a settings rationale. The camera needs CAMERA; when it
 * is missing, the host activity requests it, and the host later calls onCameraPermissionGranted.
 */
package com.renmeto.videochat.app.widget.dialog;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.PermissionUtils;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PictureSelectDialog extends BaseBottomListDialog {
    private static final Logger LOG = LoggerFactory.getLogger(PictureSelectDialog.class);

    /**
     * File handed to the camera; set it with setPhotoFile before the camera option is picked.
     */
    private File photoFile;

    private void showOptions() {
        setItems(new ArrayList<>(Arrays.asList(
                        ResourceUtils.getString(R.string.choose_from_album),
                        ResourceUtils.getString(R.string.take_photo))),
                new Function1<Integer, Unit>() {
                    @Override
                    public Unit invoke(Integer index) {
                        // Index follows the list order: 0 is the album entry and 1 the camera
                        // entry.
                        if (index == 0) {
                            // Skipped once detached, since the picker and the permission request
                            // need a host.
                            if (!isAdded() || isDetached()) {
                                return null;
                            }
                            // On SDK 33 or higher the picker opens directly. Below it,
                            // ensureStoragePermission returns true only when permission is already
                            // granted; otherwise its callback opens the picker after a grant.
                            if (Build.VERSION.SDK_INT >= 33 || ensureStoragePermission()) {
                                ActivityNavigator.openGalleryPicker(getActivity());
                                dismiss();
                            }
                        } else if (index == 1) {
                            if (getActivity() != null) {
                                if (PermissionUtils.hasPermission(Manifest.permission.CAMERA)) {
                                    ActivityNavigator.openCamera(
                                            getActivity(),
                                            photoFile);
                                    dismiss();
                                } else {
                                    // Requested through the activity with request code 3, so the
                                    // result goes to the activity. The dialog stays open until
                                    // onCameraPermissionGranted.
                                    ActivityCompat.requestPermissions(getActivity(),
                                            new String[]{
                                                Manifest.permission.CAMERA},
                                            3);
                                }
                            } else {
                                // Without an activity the dialog only closes.
                                dismiss();
                            }
                        }
                        return null;
                    }
                });
    }

    /**
     * Returns true only when permission is already granted. It returns false when detached or
     * while a request is pending; in the pending case onGranted opens the picker and closes the
     * dialog itself.
     */
    private boolean ensureStoragePermission() {
        if (!isAdded() || isDetached()) {
            return false;
        }
        String permission = Manifest.permission.READ_MEDIA_IMAGES;
        if (XXPermissions.isGranted(requireContext(), permission)) {
            return true;
        }
        XXPermissions.with(this)
                .permission(permission)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        if (all) {
                            ActivityNavigator.openGalleryPicker(getActivity());
                            dismissSafely();
                        }
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
                        // Only a permanent denial while still attached shows the rationale; a
                        // plain denial leaves the list open.
                        if (doNotAskAgain && isAdded() && !isDetached()) {
                            showPermissionRationale();
                        }
                    }
                });
        return false;
    }

    private void showPermissionRationale() {
        // Non-dismissible dialog shown on the child fragment manager; the positive action opens
        // app settings, and the negative action has no effect of its own.
        BaseCommonDialog.Builder builder = new BaseCommonDialog.Builder();
        builder.setTitle(ResourceUtils.getString(R.string.storage_permission_rationale_title))
                .setPositiveButton(ResourceUtils.getString(R.string.go_to_settings),
                        new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                ActivityNavigator.openAppSettings(requireActivity());
                                return null;
                            }
                        })
                .setNegativeButton(ResourceUtils.getString(R.string.permission_rationale_cancel),
                        new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                return null;
                            }
                        })
                .setDismissible(false)
                .build();
        BaseCommonDialog dialog = new BaseCommonDialog(builder);
        dialog.showDialog(getChildFragmentManager());
    }

    /** The camera was granted from the settings screen; the host opens the camera, so the picker goes. */
    public void onCameraPermissionGranted() {
        dismissSafely();
    }

    public void setPhotoFile(File photoFile) {
        this.photoFile = photoFile;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Options are set again each time the view is created.
        showOptions();
    }
}
