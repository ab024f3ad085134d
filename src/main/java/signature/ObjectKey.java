package signature;

import androidx.annotation.NonNull;

import j1.j_2;

import java.security.MessageDigest;

import option.e_2;

public final class ObjectKey implements e_2 {
    private final Object object;

    public ObjectKey(@NonNull Object object) {
        this.object = j_2.d(object);
    }

    @Override
    public void b(@NonNull MessageDigest messageDigest) {
        // Digests the string form, so objects with equal toString output give the same bytes even
        // when equals differs.
        messageDigest.update(object.toString().getBytes(e_2.a));
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            // equals and hashCode both use the wrapped object, so keys match exactly when those
            // objects are equal.
            return object.equals(other.object);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return object.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{object=" + object + "}";
    }
}
