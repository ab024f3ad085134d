// Stand-in for the FaceUnity beauty SDK (com.faceunity.core, a native camera renderer, not served): receives a captured frame as a bitmap.
package com.faceunity.core.media.photo;

import android.graphics.Bitmap;

public interface OnPhotoRecordingListener {
    void onRecordSuccess(Bitmap bitmap);
}
