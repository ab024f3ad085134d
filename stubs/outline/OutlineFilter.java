// Stand-in for the FaceUnity beauty SDK (com.faceunity.core, a native camera renderer, not served): the body-outline prop,
// under the name the app's files give it: keeps its line width and colour.
package outline;

import com.faceunity.core.entity.FUBundleData;

import control.BaseControlController;
import entity.FuColor;

public class OutlineFilter extends BaseControlController {
    private double lineWidth;
    private FuColor lineColor;

    public OutlineFilter(FUBundleData controlBundle) {
        super(controlBundle);
    }

    public void setLineWidth(double lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setLineColor(FuColor lineColor) {
        this.lineColor = lineColor;
    }
}
