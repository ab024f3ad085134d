// Stand-in for the FaceUnity beauty SDK (com.faceunity.core, a native camera renderer, not served): the face tracker. Its members keep the obfuscated names the
// app calls: i loads a model, j/c/k set detection options, h() is the number of faces tracked (none here).
package com.faceunity.core.faceunity;

import com.faceunity.core.enumeration.FUAITypeEnum;

public final class FUAIKit {
    private static final FUAIKit INSTANCE = new FUAIKit();

    private FUAIKit() {
    }

    public static FUAIKit getInstance() {
        return INSTANCE;
    }

    public void i(String bundlePath, FUAITypeEnum type) {
    }

    public void j(boolean enable) {
    }

    public void c(int value) {
    }

    public void k(int maxFaces) {
    }

    public int h() {
        return 0;
    }
}
