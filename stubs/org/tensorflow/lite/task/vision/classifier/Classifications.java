// Stand-in for TensorFlow Lite Task's Classifications (org.tensorflow.lite.task.vision; native runtime not loadable).
package org.tensorflow.lite.task.vision.classifier;

import org.tensorflow.lite.support.label.Category;

import java.util.List;

public class Classifications {
    private final List<Category> categories;

    Classifications(List<Category> categories) {
        this.categories = categories;
    }

    public List<Category> getCategories() {
        return categories;
    }
}
