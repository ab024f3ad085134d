/*
 * Requests Android runtime permissions for an activity and reports the outcome through
 * PermissionCallback. requestPermissions reports success at once when every permission is already
 * granted. Otherwise it asks the system only for the listed subset. The activity must forward its
 * result to onRequestPermissionsResult, which checks the stored request code and then every grant.
 */
package com.telriren.liveness.cw.st.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionRequester {
    private final Activity activity;
    private final PermissionCallback callback;
    /**
     * Holds the code from the latest requestPermissions call. A result carrying any other code is
     * ignored, so only the most recent request is answered.
     */
    private int requestCode;


    public PermissionRequester(Activity activity, PermissionCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void requestPermissions(String[] permissions, int requestCode) {
        this.requestCode = requestCode;
        if (hasAllPermissions(permissions)) {
            if (callback != null) {
                callback.onPermissionSuccess(requestCode);
            }
        } else {
            List<String> needRequestPermissionList = findMissingPermissions(permissions);
            ActivityCompat.requestPermissions(activity, needRequestPermissionList.toArray(new String[0]), requestCode);
        }
    }

    private boolean hasAllPermissions(String[] permissionsList) {
        for (String checkPermission : permissionsList) {
            if ((ContextCompat.checkSelfPermission(activity, checkPermission) != PackageManager.PERMISSION_GRANTED)) {
                return false;
            }
        }
        return true;
    }

    private List<String> findMissingPermissions(String[] permissionsList) {
        List<String> missingPermissionList = new ArrayList<>();
        for (String requestPermission : permissionsList) {
            // A permission is listed when it is not granted, or when the system reports that a
            // rationale should be shown for it.
            if (ContextCompat.checkSelfPermission(activity, requestPermission) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.shouldShowRequestPermissionRationale(activity, requestPermission)) {
                missingPermissionList.add(requestPermission);
            }
        }
        return missingPermissionList;
    }

    /**
     * An empty array skips the loop and counts as all granted.
     */
    private boolean allGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (callback != null && requestCode == this.requestCode) {
            if (allGranted(grantResults)) {
                callback.onPermissionSuccess(requestCode);
                return;
            }
            // A single denied entry fails the whole request.
            callback.onPermissionFail(requestCode);
        }
    }


    public interface PermissionCallback {
        void onPermissionSuccess(int code);

        void onPermissionFail(int code);
    }

}
