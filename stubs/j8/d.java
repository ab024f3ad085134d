// Stand-in for the FaceUnity beauty SDK (com.faceunity.core, a native camera renderer, not served): a GL program that draws a texture, under the obfuscated
// names the renderer calls (d draws, c releases). There is no GL here, so it draws nothing.
package j8;

public class d {
    public void d(int textureId, float[] textureMatrix, float[] mvpMatrix) {
    }

    public void c() {
    }
}
