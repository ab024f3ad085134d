package option;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

/**
 * An interface for decoding resources.
 *
 * @param <T> The type of the data the resource will be decoded from.
 * @param <Z> The type of the decoded resource.
 */
public interface ResourceDecoder<T, Z> {

  /**
   * Returns {@code false} if the given source clearly does not represent an input that can be
   * decoded by this decoder and {@code true} otherwise.
   *
   * @param source The data that will be used to decode the resource.
   * @param options A set of options for this decode.
   * @return {@code false} if decode should not be attempted with this decoder and {@code true} if
   *     decode should be attempted
   */
  boolean handles(@NonNull T source, @NonNull Options options) throws IOException;

  /**
   * Decodes a resource of type {@code Z} from the given source of type {@code T} or returns {@code
   * null} if no resource could be decoded.
   *
   * @param options A set of options that may change the behavior of this method.
   * @return The decoded resource, or null if it could not be decoded.
   * @throws IOException if an IOException occurs while reading or decoding the resource.
   */
  @Nullable
  Resource<Z> decode(@NonNull T source, int width, int height, @NonNull Options options)
      throws IOException;
}
