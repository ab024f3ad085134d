package com.telriren.sdk.liveness.model.config;

/**
 * What the detector starts with: the licence the server issued and the model files.
 */
public class DetectorConfig {
    public final String licenseContent;
    public final ModelsConfig modelsConfig;

    private DetectorConfig(Builder builder) {
        licenseContent = builder.licenseContent;
        modelsConfig = builder.modelsConfig;
    }

    public static class Builder {
        private String licenseContent = "";
        private ModelsConfig modelsConfig;

        public Builder setLicenseContent(String licenseContent) {
            this.licenseContent = licenseContent;
            return this;
        }

        public Builder setModelsConfig(ModelsConfig modelsConfig) {
            this.modelsConfig = modelsConfig;
            return this;
        }

        public DetectorConfig build() {
            return new DetectorConfig(this);
        }
    }
}
