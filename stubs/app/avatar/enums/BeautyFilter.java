// Stand-in for the FaceUnity beauty SDK (com.faceunity.core, a native camera renderer, not served): the face-beauty
// model (skin, face shape and style filter), under the name the app's files give it. No GL runs here, so it only keeps
// the values set, by parameter name.
package app.avatar.enums;

import com.faceunity.core.entity.FUBundleData;

import java.util.LinkedHashMap;
import java.util.Map;

public class BeautyFilter {
    private final FUBundleData controlBundle;
    private final Map<String, Object> params = new LinkedHashMap<>();

    public BeautyFilter(FUBundleData controlBundle) {
        this.controlBundle = controlBundle;
    }

    public void setFilterName(String name) {
        params.put("filterName", name);
    }

    public void setBlurIntensity(double value) {
        params.put("blurIntensity", value);
    }

    public void setBrowHeightIntensity(double value) {
        params.put("browHeightIntensity", value);
    }

    public void setBrowSpaceIntensity(double value) {
        params.put("browSpaceIntensity", value);
    }

    public void setBrowThickIntensity(double value) {
        params.put("browThickIntensity", value);
    }

    public void setCanthusIntensity(double value) {
        params.put("canthusIntensity", value);
    }

    public void setCheekBonesIntensity(double value) {
        params.put("cheekBonesIntensity", value);
    }

    public void setCheekNarrowIntensity(double value) {
        params.put("cheekNarrowIntensity", value);
    }

    public void setCheekShortIntensity(double value) {
        params.put("cheekShortIntensity", value);
    }

    public void setCheekSmallIntensity(double value) {
        params.put("cheekSmallIntensity", value);
    }

    public void setCheekThinningIntensity(double value) {
        params.put("cheekThinningIntensity", value);
    }

    public void setCheekVIntensity(double value) {
        params.put("cheekVIntensity", value);
    }

    public void setChinIntensity(double value) {
        params.put("chinIntensity", value);
    }

    public void setClarityIntensity(double value) {
        params.put("clarityIntensity", value);
    }

    public void setColorIntensity(double value) {
        params.put("colorIntensity", value);
    }

    public void setEyeBrightIntensity(double value) {
        params.put("eyeBrightIntensity", value);
    }

    public void setEyeCircleIntensity(double value) {
        params.put("eyeCircleIntensity", value);
    }

    public void setEyeEnlargingIntensity(double value) {
        params.put("eyeEnlargingIntensity", value);
    }

    public void setEyeHeightIntensity(double value) {
        params.put("eyeHeightIntensity", value);
    }

    public void setEyeLidIntensity(double value) {
        params.put("eyeLidIntensity", value);
    }

    public void setEyeRotateIntensity(double value) {
        params.put("eyeRotateIntensity", value);
    }

    public void setEyeSpaceIntensity(double value) {
        params.put("eyeSpaceIntensity", value);
    }

    public void setFaceThreeIntensity(double value) {
        params.put("faceThreeIntensity", value);
    }

    public void setFilterIntensity(double value) {
        params.put("filterIntensity", value);
    }

    public void setForHeadIntensity(double value) {
        params.put("forHeadIntensity", value);
    }

    public void setLipThickIntensity(double value) {
        params.put("lipThickIntensity", value);
    }

    public void setLongNoseIntensity(double value) {
        params.put("longNoseIntensity", value);
    }

    public void setLowerJawIntensity(double value) {
        params.put("lowerJawIntensity", value);
    }

    public void setMouthIntensity(double value) {
        params.put("mouthIntensity", value);
    }

    public void setNoseIntensity(double value) {
        params.put("noseIntensity", value);
    }

    public void setPhiltrumIntensity(double value) {
        params.put("philtrumIntensity", value);
    }

    public void setRedIntensity(double value) {
        params.put("redIntensity", value);
    }

    public void setRemoveNasolabialFoldsIntensity(double value) {
        params.put("removeNasolabialFoldsIntensity", value);
    }

    public void setRemovePouchIntensity(double value) {
        params.put("removePouchIntensity", value);
    }

    public void setSharpenIntensity(double value) {
        params.put("sharpenIntensity", value);
    }

    public void setSmileIntensity(double value) {
        params.put("smileIntensity", value);
    }

    public void setToothWhitenIntensity(double value) {
        params.put("toothWhitenIntensity", value);
    }
}
