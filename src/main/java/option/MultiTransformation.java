/*
 * Chains several Transformation objects into one. transform feeds each result into the next in
 * constructor order and returns the last one. An intermediate resource is recycled once the next
 * step has made a new one, while the caller's input and the final result stay untouched. Digest,
 * equality and hash all come from the whole ordered list, so the same steps in another order make
 * a different key.
 */
package option;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collection;

/**
 * A {@link Transformation} that applies multiple transformations in order.
 *
 * @param <T> The type of {@link com.bumptech.glide.load.engine.Resource} that will be transformed.
 */
public class MultiTransformation<T> implements Transformation<T> {
  private final Collection<? extends Transformation<T>> transformations;

  @SafeVarargs
  public MultiTransformation(@NonNull Transformation<T>... transformations) {
    // With no steps, transform would return the input unchanged, so an empty chain is rejected up
    // front.
    if (transformations.length == 0) {
      throw new IllegalArgumentException(
          "MultiTransformation must contain at least one Transformation");
    }
    // Arrays.asList wraps the varargs array in a fixed-size list, so the chain cannot grow or
    // shrink.
    this.transformations = Arrays.asList(transformations);
  }

  @NonNull
  @Override
  public Resource<T> transform(
      @NonNull Context context,
      @NonNull Resource<T> resource,
      int outWidth,
      int outHeight) {
    Resource<T> previous = resource;
    // With steps A and B, A turns input r into a, then B turns a into b. a is recycled because it
    // is neither r nor b, and b is returned. A step that returns its input unchanged recycles
    // nothing.
    for (Transformation<T> transformation : transformations) {
      Resource<T> transformed =
          transformation.transform(context, previous, outWidth, outHeight);
      // Intermediate results that are neither the input nor the new result are no longer needed.
      if (previous != null
          && !previous.equals(resource)
          && !previous.equals(transformed)) {
        previous.recycle();
      }
      previous = transformed;
    }
    return previous;
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    // Each step writes its key in sequence, so the digest reflects the order of the steps.
    for (Transformation<T> transformation : transformations) {
      transformation.updateDiskCacheKey(messageDigest);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof MultiTransformation) {
      MultiTransformation<?> other = (MultiTransformation<?>) o;
      return transformations.equals(other.transformations);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return transformations.hashCode();
  }
}
