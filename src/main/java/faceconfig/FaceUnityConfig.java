package faceconfig;

/**
 * The FaceUnity licence (auth pack) the renderer is registered with. No licence key ships with
 * this build, so registration is refused.
 */
public final class FaceUnityConfig {
    private FaceUnityConfig() {
    }

    public static byte[] getConfig() {
        return new byte[0];
    }
}
