package option;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

/**
 * A keyed option with an optional default value that can write a value into a cache key digest.
 * Options are equal when their keys are equal.
 *
 * @param <T> The type of the option's value.
 */
public final class Option<T> {

  /**
   * One no-op updater shared by all options; the cast in emptyUpdater works for any T because it
   * never touches the value.
   */
  private static final CacheKeyUpdater<Object> EMPTY_UPDATER =
      new CacheKeyUpdater<Object>() {
        @Override
        public void update(
            @NonNull byte[] keyBytes, @NonNull Object value, @NonNull MessageDigest messageDigest) {
          // Do nothing.
        }
      };

  private final String key;

  @Nullable private final T value;

  private final CacheKeyUpdater<T> updater;

  /**
   * Encoded lazily and cached. It is volatile so other threads see the finished array, and
   * concurrent first calls only repeat the same encoding.
   */
  private volatile byte[] keyBytes;

  /**
   * Returns an Option that will update cache keys using the given {@link
   * Option.CacheKeyUpdater}.
   *
   * @param key The unique name for this {@link Option}.
   * @param defaultValue The default value to use when a {@link Options} object does not contain
   *     a value.
   * @param updater Writes values of this option into a cache key digest.
   * @param <T> The type of the option's value.
   */
  @NonNull
  public static <T> Option<T> of(
      @NonNull String key, @Nullable T defaultValue, @NonNull CacheKeyUpdater<T> updater) {
    return new Option<>(key, defaultValue, updater);
  }

  @NonNull
  private static <T> CacheKeyUpdater<T> emptyUpdater() {
    return (CacheKeyUpdater<T>) EMPTY_UPDATER;
  }

  @NonNull
  private byte[] getKeyBytes() {
    if (keyBytes == null) {
      keyBytes = key.getBytes(Key.CHARSET);
    }
    return keyBytes;
  }

  private Option(@NonNull String key, @Nullable T defaultValue, @NonNull CacheKeyUpdater<T> updater) {
    // The key must be non-empty because equality and hashing use the key alone.
    this.key = Preconditions.checkNotEmpty(key);
    this.value = defaultValue;
    this.updater = Preconditions.checkNotNull(updater);
  }

  /**
   * Returns an Option with the given name that uses a no-op {@link Option.CacheKeyUpdater}.
   *
   * @param key The name of the option.
   * @param <T> The type of the option's value.
   */
  @NonNull
  public static <T> Option<T> withKeyOnly(@NonNull String key) {
    // With no default and a no-op updater, setting this option never changes a cache key.
    return new Option<>(key, /*defaultValue=*/ null, Option.<T>emptyUpdater());
  }

  /**
   * Returns an Option with the given key and default value that uses a no-op {@link
   * Option.CacheKeyUpdater}.
   *
   * @param key A unique key.
   * @param defaultValue The default value to use when no other value has been specified.
   */
  @NonNull
  public static <T> Option<T> withDefault(@NonNull String key, @NonNull T defaultValue) {
    return new Option<>(key, defaultValue, Option.<T>emptyUpdater());
  }

  @Nullable
  public T getValue() {
    return value;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Option) {
      Option<?> other = (Option<?>) o;
      // Only keys are compared, so options with the same key but different defaults or updaters
      // are equal and share one slot in Options.
      return key.equals(other.key);
    }
    return false;
  }

  /** Updates {@code messageDigest} with bytes unique to the given data. */
  public void updateDigest(@NonNull T data, @NonNull MessageDigest messageDigest) {
    // The cached key bytes are handed over with the value so the updater can write both into the
    // digest.
    updater.update(getKeyBytes(), data, messageDigest);
  }

  @Override
  public int hashCode() {
    return key.hashCode();
  }

  @Override
  public String toString() {
    return "Option{" + "key='" + key + '\'' + '}';
  }

  /**
   * Writes an option's value into a cache key digest.
   *
   * @param <T> The type of data the updater knows how to put into a key.
   */
  public interface CacheKeyUpdater<T> {
    /**
     * Updates the given {@link MessageDigest} with bytes specific to the given data.
     *
     * @param keyBytes A cached byte array for the option key.
     * @param value The option's value.
     * @param messageDigest to update;
     */
    void update(@NonNull byte[] keyBytes, @NonNull T value, @NonNull MessageDigest messageDigest);
  }
}
