// Stand-in for the FaceUnity beauty SDK (com.faceunity.core, a native camera renderer, not served): an RGB colour, under the
// name the app's files give it.
package entity;

public class FuColor {
    private final double red;
    private final double green;
    private final double blue;

    public FuColor(double red, double green, double blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }
}
