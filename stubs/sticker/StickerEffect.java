// Stand-in for the FaceUnity beauty SDK (com.faceunity.core, a native camera renderer, not served): a sticker prop, under the
// name the app's files give it.
package sticker;

import com.faceunity.core.entity.FUBundleData;

import control.BaseControlController;

public class StickerEffect extends BaseControlController {
    public StickerEffect(FUBundleData controlBundle) {
        super(controlBundle);
    }
}
