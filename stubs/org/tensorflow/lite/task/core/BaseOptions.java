// Stand-in for TensorFlow Lite Task (org.tensorflow.lite.task.core; its native runtime can't load on a JVM).
package org.tensorflow.lite.task.core;

public class BaseOptions {
    private BaseOptions() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public Builder setNumThreads(int numThreads) {
            return this;
        }

        public Builder useGpu() {
            return this;
        }

        public BaseOptions build() {
            return new BaseOptions();
        }
    }
}
