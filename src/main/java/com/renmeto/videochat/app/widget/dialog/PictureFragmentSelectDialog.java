/*
 * Lets a fragment get a picture either from a content chooser or from the camera. Results return
 * to the fragment's onActivityResult with request code 105 for gallery and 106 for camera. The
 * fragment's activity becomes the dialog context, and each pick method checks getHostActivity
 * before launching anything. The camera path writes into the file given at construction, which is
 * handed to the camera app as a FileProvider URI.
 */
package com.renmeto.videochat.app.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.core.content.FileProvider;
import android.view.Window;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.util.PermissionUtils;

import java.io.File;

import org.slf4j.LoggerFactory;

public class PictureFragmentSelectDialog extends Dialog {
    static {
        LoggerFactory.getLogger(PictureFragmentSelectDialog.class);
    }

    private File photoFile;
    private Fragment fragment;

    protected PictureFragmentSelectDialog(Fragment fragment, File photoFile) {
        super(fragment.requireActivity());
        this.fragment = fragment;
        this.photoFile = photoFile;
    }

    /**
     * Takes the base of the dialog's wrapped context and returns it only if it is an Activity.
     * Otherwise it returns null, and then both pick methods launch nothing.
     */
    private Activity getHostActivity() {
        Context context = ((ContextWrapper) getContext()).getBaseContext();
        if (context instanceof Activity) {
            return (Activity) context;
        } else {
            return null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is why this call comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_picture_select);
        ButterKnife.bind(this);
        // The transparent decor background leaves only the layout's own drawing visible around the
        // content.
        getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
    }

    public void onPickGallery() {
        if (getHostActivity() != null) {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            // The chooser is started from the fragment rather than the activity, so the result
            // with code 105 is delivered to that fragment.
            fragment.startActivityForResult(
                    Intent.createChooser(intent, "Select Image"),
                    105
            );
        }
        dismiss();
    }


    public void onPickCamera() {
        if (getHostActivity() != null) {
            // Without camera permission it asks for it with request code 3 and does not dismiss.
            // The user has to tap camera again after granting it.
            if ((!PermissionUtils.hasPermission(android.Manifest.permission.CAMERA))) {
                ActivityCompat.requestPermissions(getHostActivity(), new String[]{android.Manifest.permission.CAMERA}, 3);
            } else {
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // When no app can handle image capture, nothing is launched, but the dialog is
                // still dismissed below.
                if (takePictureIntent.resolveActivity(getHostActivity().getPackageManager()) != null) {
                    // FileProvider.getUriForFile throws if photoFile is not under a path
                    // configured for this authority.
                    Uri photoURI = FileProvider.getUriForFile(getHostActivity(), "com.renmeto.videochat.app.content.FileProvider", photoFile);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    fragment.startActivityForResult(takePictureIntent, 106);
                }
                dismiss();
            }
        } else {
            dismiss();
        }
    }
}
