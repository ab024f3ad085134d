// Stand-in for the FaceUnity beauty SDK (com.faceunity.core, a native camera renderer, not served): reads a texture back into a small bitmap for the blurred
// still, under the obfuscated names the renderer calls. There is no GL here, so nothing is read back.
package r7;

public class c_2 {
    private final a_2 callback;

    public c_2(a_2 callback) {
        this.callback = callback;
    }

    public void c(int textureId, float[] textureMatrix, float[] mvpMatrix, int width, int height) {
    }
}
