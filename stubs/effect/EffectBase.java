// Stand-in for the FaceUnity beauty SDK (com.faceunity.core, a native camera renderer, not served): the base of its
// effect models, under the name the app's files use; it holds the effect bundle it was made with (none here).
package effect;

public abstract class EffectBase {
    private final Object bundle;

    protected EffectBase(Object bundle) {
        this.bundle = bundle;
    }
}
