// Stand-in for the FaceUnity beauty SDK (com.faceunity.core, a native camera renderer, not served): the base of its
// effect models, under the name the app's files use; it holds the effect bundle it was made with (none here).
package effectmodel;

public abstract class BaseEffectModel {
    private final Object bundle;

    protected BaseEffectModel(Object bundle) {
        this.bundle = bundle;
    }
}
