package security;

/**
 * The signed-in user's security state. Logout clears it and the payment screens release it when they
 * go; nothing in the app keeps state in it yet, so both have nothing to drop.
 */
public final class SecurityHelper {

    private static final SecurityHelper INSTANCE = new SecurityHelper();

    private SecurityHelper() {
    }

    public static SecurityHelper getInstance() {
        return INSTANCE;
    }

    public void clear() {
    }

    public void release() {
    }
}
