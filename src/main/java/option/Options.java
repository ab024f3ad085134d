package option;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.CachedHashCodeArrayMap;

import java.security.MessageDigest;

/**
 * A mapping of options to the values set for them.
 */
public final class Options implements Key {
  /**
   * A map that keeps its hash code cached between changes.
   */
  private final ArrayMap<Option<?>, Object> values = new CachedHashCodeArrayMap<>();

  // Checked by the generic set method, we know only this is inserted for this key.
  private static <T> void updateDiskCacheKey(
      @NonNull Option<T> option, @NonNull Object value, @NonNull MessageDigest messageDigest) {
    option.updateDigest((T) value, messageDigest);
  }

  /** Update the given {@link MessageDigest}. */
  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    // Every stored entry is written, including those whose updater does nothing. Defaults that
    // were never set add nothing.
    for (int i = 0; i < values.size(); i++) {
      Option<?> key = values.keyAt(i);
      Object value = values.valueAt(i);

      updateDiskCacheKey(key, value, messageDigest);
    }
  }

  /**
   * Returns the current value set for the given option if it exists, or the option's {@link
   * Option#getValue() default value} otherwise.
   *
   * @param option The option that mediates reading and writing the value.
   * @param <T> The type of data used to apply the option.
   */
  @Nullable
  public <T> T get(@NonNull Option<T> option) {
    // containsKey separates an absent entry from a stored null. A stored null returns null, not
    // the default.
    T result = (T) (values.containsKey(option) ? values.get(option) : option.getValue());
    return result;
  }

  /**
   * Replaces values in this instance with values from the given {@code options}.
   *
   * @param options A new set of options.
   */
  public void putAll(@NonNull Options options) {
    // Entries from options overwrite any matching keys. Keys held only by this instance stay.
    values.putAll((androidx.collection.SimpleArrayMap<Option<?>, Object>) options.values);
  }

  /**
   * Removes the current value set for the given option.
   *
   * <p>After this call, {@link #get(Option)} will return the {@link Option}'s default value (if
   * any) until {@link #set(Option, Object)} is called again.
   *
   * @param option The option that mediates removing the value.
   */
  public Options remove(@NonNull Option<?> option) {
    values.remove(option);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Options) {
      Options other = (Options) o;
      // Only stored entries are compared, so an explicit value equal to the default still differs
      // from having no value.
      return values.equals(other.values);
    }
    return false;
  }

  /**
   * Sets the given value for the given option.
   *
   * @param option The option that mediates writing the value.
   * @param value The value to write.
   * @param <T> The type of data used to apply the option.
   */
  @NonNull
  public <T> Options set(@NonNull Option<T> option, @NonNull T value) {
    // Checked with the compiler via the generic type of this method.
    values.put(option, value);
    return this;
  }

  @Override
  public int hashCode() {
    return values.hashCode();
  }

  @Override
  public String toString() {
    return "Options{" + "values=" + values + '}';
  }
}
