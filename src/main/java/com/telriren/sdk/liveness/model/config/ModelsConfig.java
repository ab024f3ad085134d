package com.telriren.sdk.liveness.model.config;

/**
 * Paths of the detector's model files.
 */
public class ModelsConfig {
    public final String hunterModelPath;
    public final String alignModelPath;
    public final String eyeStateModelPath;
    public final String headPoseModelPath;
    public final String pageantModelPath;

    private ModelsConfig(Builder builder) {
        hunterModelPath = builder.hunterModelPath;
        alignModelPath = builder.alignModelPath;
        eyeStateModelPath = builder.eyeStateModelPath;
        headPoseModelPath = builder.headPoseModelPath;
        pageantModelPath = builder.pageantModelPath;
    }

    public static class Builder {
        private String hunterModelPath;
        private String alignModelPath;
        private String eyeStateModelPath;
        private String headPoseModelPath;
        private String pageantModelPath;

        public Builder setHunterModelPath(String path) {
            hunterModelPath = path;
            return this;
        }

        public Builder setAlignModelPath(String path) {
            alignModelPath = path;
            return this;
        }

        public Builder setEyeStateModelPath(String path) {
            eyeStateModelPath = path;
            return this;
        }

        public Builder setHeadPoseModelPath(String path) {
            headPoseModelPath = path;
            return this;
        }

        public Builder setPageantModelPath(String path) {
            pageantModelPath = path;
            return this;
        }

        public ModelsConfig build() {
            return new ModelsConfig(this);
        }
    }
}
