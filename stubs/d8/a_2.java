// Stand-in for the FaceUnity beauty SDK (com.faceunity.core, a native camera renderer, not served): a controller that loads one effect bundle, under the
// obfuscated name the app extends.
package d8;

import com.faceunity.core.entity.FUBundleData;

public class a_2 extends control.BaseControlController {
    public a_2(FUBundleData bundle) {
        super(bundle);
    }
}
