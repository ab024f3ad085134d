// Stand-in for the FaceUnity beauty SDK (com.faceunity.core, a native camera renderer, not served): what the renderer would draw: the beauty setting, the
// props and the music effect, kept here as set. Members keep the obfuscated names the app calls: r sets the beauty,
// v and h() set and get the music effect, i() is the prop container, k() clears cached resources.
package com.faceunity.core.faceunity;

import java.util.ArrayList;
import java.util.List;

public final class FURenderKit {
    private static final FURenderKit INSTANCE = new FURenderKit();

    private final PropContainer propContainer = new PropContainer();
    private Object faceBeauty;
    private Object music;

    private FURenderKit() {
    }

    public static FURenderKit getInstance() {
        return INSTANCE;
    }

    public synchronized void r(Object faceBeauty) {
        this.faceBeauty = faceBeauty;
    }

    public synchronized void v(Object music) {
        this.music = music;
    }

    /** The music effect last set, as the caller's type. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T h() {
        return (T) music;
    }

    public PropContainer i() {
        return propContainer;
    }

    public void k() {
    }

    /** The props on the picture: c adds, h(old, new) swaps, f() clears, d() lists. */
    public static final class PropContainer {
        private final List<Object> props = new ArrayList<>();

        public synchronized void c(Object prop) {
            if (prop != null && !props.contains(prop)) {
                props.add(prop);
            }
        }

        public synchronized void h(Object oldProp, Object newProp) {
            props.remove(oldProp);
            c(newProp);
        }

        public synchronized void f() {
            props.clear();
        }

        public synchronized List<Object> d() {
            return new ArrayList<>(props);
        }
    }
}
