// Stand-in for the FaceUnity beauty SDK (com.faceunity.core, a native camera renderer, not served): an AR mask prop, under the
// name the app's files give it.
package ar;

import com.faceunity.core.entity.FUBundleData;

import control.BaseControlController;

public class ArFilter extends BaseControlController {
    public ArFilter(FUBundleData controlBundle) {
        super(controlBundle);
    }
}
