package com.telriren.sdk.liveness.constants;

/**
 * The step of the liveness check the user is asked to perform: a motion (blink 1, mouth 2, nod 4,
 * yaw 8, among the motions of the session) or the colour-flash step.
 */
public abstract class STLivenessStage {
    public final int type;

    protected STLivenessStage(int type) {
        this.type = type;
    }

    /** A motion step; motions are the session's motions in order. */
    public abstract static class Motion extends STLivenessStage {
        public final int currentMotion;
        public final int[] motions;

        protected Motion(int type, int[] motions) {
            super(type);
            this.currentMotion = type;
            this.motions = motions;
        }
    }

    public static class BLINK extends Motion {
        public BLINK(int type, int[] motions) {
            super(type, motions);
        }
    }

    public static class MOUTH extends Motion {
        public MOUTH(int type, int[] motions) {
            super(type, motions);
        }
    }

    public static class NOD extends Motion {
        public NOD(int type, int[] motions) {
            super(type, motions);
        }
    }

    public static class YAW extends Motion {
        public YAW(int type, int[] motions) {
            super(type, motions);
        }
    }

    /** The colour-flash step: index-th colour of colors is shown now. */
    public static class COLOR extends STLivenessStage {
        public final int index;
        public final int currentColor;
        public final int[] colors;

        public COLOR(int type, int index, int[] colors) {
            super(type);
            this.index = index;
            this.colors = colors;
            this.currentColor = colors != null && index >= 0 && index < colors.length ? colors[index] : 0xFFFFFFFF;
        }
    }
}
