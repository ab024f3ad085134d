// Stand-in for the FaceUnity beauty SDK (com.faceunity.core, a native camera renderer, not served): what the app hears from the renderer, under the
// obfuscated name the renderer takes; the method names are those the camera view implements.
package p7;

import com.faceunity.core.entity.FURenderFrameData;
import com.faceunity.core.entity.FURenderInputData;
import com.faceunity.core.entity.FURenderOutputData;

public interface b_2 {
    void onInit(FURenderInputData input);

    void onSizeChanged(int width, int height);

    void onFrame(FURenderOutputData output, FURenderFrameData frame);

    void onRelease();

    void onStart();

    void onStop();
}
