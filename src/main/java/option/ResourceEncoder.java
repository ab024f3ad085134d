package option;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.engine.Resource;

/**
 * An encoder for resources.
 *
 * @param <T> The type of the data contained by the resource.
 */
public interface ResourceEncoder<T> extends Encoder<Resource<T>> {
  /**
   * Returns the {@link EncodeStrategy} an {@link ResourceEncoder} will use to encode
   * the given resource and options.
   *
   * @param options Optional parameters applied to the resource.
   */
  @NonNull
  EncodeStrategy getEncodeStrategy(@NonNull Options options);
}
