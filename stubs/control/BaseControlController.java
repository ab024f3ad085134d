// Stand-in for the FaceUnity beauty SDK (com.faceunity.core, a native camera renderer, not served): an effect prop
// built from one bundle file, under the name the app's files give it. No GL runs here, so a prop only keeps its bundle.
package control;

import com.faceunity.core.entity.FUBundleData;

public abstract class BaseControlController {
    private final FUBundleData controlBundle;

    protected BaseControlController(FUBundleData controlBundle) {
        this.controlBundle = controlBundle;
    }

    public FUBundleData getControlBundle() {
        return controlBundle;
    }
}
