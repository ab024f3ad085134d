// Stand-in for the FaceUnity beauty SDK (com.faceunity.core, a native camera renderer, not served): matrix helper, under the obfuscated name the renderer
// calls (b copies a matrix).
package n8;

public class c_2 {
    public static float[] b(float[] matrix) {
        return matrix == null ? null : matrix.clone();
    }
}
