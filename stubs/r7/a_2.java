// Stand-in for the FaceUnity beauty SDK (com.faceunity.core, a native camera renderer, not served): receives a captured frame as a bitmap, under the
// obfuscated name the renderer uses.
package r7;

import android.graphics.Bitmap;

public interface a_2 {
    void a(Bitmap bitmap);
}
