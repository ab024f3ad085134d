// Stand-in for TensorFlow Lite Task's ImageClassifier (org.tensorflow.lite.task.vision; its native runtime can't
// load on a JVM): creating a classifier fails as it does where the runtime is missing.
package org.tensorflow.lite.task.vision.classifier;

import org.tensorflow.lite.support.image.TensorImage;
import org.tensorflow.lite.task.core.BaseOptions;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class ImageClassifier {
    private ImageClassifier() {
    }

    public static ImageClassifier createFromFileAndOptions(File modelFile, ImageClassifierOptions options) throws IOException {
        throw new IOException("TensorFlow Lite's native runtime is not available");
    }

    public List<Classifications> classify(TensorImage image) {
        return Collections.emptyList();
    }

    public void close() {
    }

    public static class ImageClassifierOptions {
        private ImageClassifierOptions() {
        }

        public static Builder builder() {
            return new Builder();
        }

        public static class Builder {
            public Builder setScoreThreshold(float threshold) {
                return this;
            }

            public Builder setMaxResults(int maxResults) {
                return this;
            }

            public Builder setBaseOptions(BaseOptions baseOptions) {
                return this;
            }

            public ImageClassifierOptions build() {
                return new ImageClassifierOptions();
            }
        }
    }
}
