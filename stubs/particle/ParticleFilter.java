// Stand-in for the FaceUnity beauty SDK (com.faceunity.core, a native camera renderer, not served): a particle effect prop, under the
// name the app's files give it.
package particle;

import com.faceunity.core.entity.FUBundleData;

import control.BaseControlController;

public class ParticleFilter extends BaseControlController {
    public ParticleFilter(FUBundleData controlBundle) {
        super(controlBundle);
    }
}
