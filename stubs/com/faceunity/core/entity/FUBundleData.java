// Stand-in for the FaceUnity beauty SDK (com.faceunity.core, a native camera renderer, not served): an effect bundle file.
package com.faceunity.core.entity;

public class FUBundleData {
    private final String path;

    public FUBundleData(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
