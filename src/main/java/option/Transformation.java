package option;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

/**
 * Applies a transformation to a {@link com.bumptech.glide.load.engine.Resource}.
 *
 * @param <T> The type of {@link com.bumptech.glide.load.engine.Resource} that will be
 *     transformed.
 */
public interface Transformation<T> extends Key {
  /**
   * @param context to use to access resources and display metrics.
   * @param resource to transform.
   * @param outWidth for the target size of the transformed resource.
   * @param outHeight for the target size of the transformed resource.
   */
  @NonNull
  Resource<T> transform(
      @NonNull Context context, @NonNull Resource<T> resource, int outWidth, int outHeight);
}
