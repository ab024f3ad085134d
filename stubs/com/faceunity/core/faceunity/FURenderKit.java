// Stand-in for the FaceUnity beauty SDK (com.faceunity.core, a native camera renderer, not served): what the renderer would
// draw: the beauty setting, the props and the music effect, kept here as set.
package com.faceunity.core.faceunity;

import java.util.ArrayList;
import java.util.List;

public final class FURenderKit {
    private static final FURenderKit INSTANCE = new FURenderKit();

    private final PropContainer propContainer = new PropContainer();
    private Object faceBeauty;
    private Object musicFilter;

    private FURenderKit() {
    }

    public static FURenderKit getInstance() {
        return INSTANCE;
    }

    public synchronized void setFaceBeauty(Object faceBeauty) {
        this.faceBeauty = faceBeauty;
    }

    public synchronized void setMusicFilter(Object musicFilter) {
        this.musicFilter = musicFilter;
    }

    /** The music effect last set, as the caller's type. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T getMusicFilter() {
        return (T) musicFilter;
    }

    public PropContainer getPropContainer() {
        return propContainer;
    }

    /** Frees the renderer's cached resources; nothing is cached here. */
    public void release() {
    }

    /** The props on the picture. */
    public static final class PropContainer {
        private final List<Object> props = new ArrayList<>();

        public synchronized void addProp(Object prop) {
            if (prop != null && !props.contains(prop)) {
                props.add(prop);
            }
        }

        public synchronized void replaceProp(Object oldProp, Object newProp) {
            props.remove(oldProp);
            addProp(newProp);
        }

        public synchronized void removeAllProp() {
            props.clear();
        }

        public synchronized List<Object> getAllProp() {
            return new ArrayList<>(props);
        }
    }
}
