package d2;

/**
 * Build flags of this (release) build: debugging, verbose logging and the store sandbox are off.
 */
public final class DebugConfig {

    public static final Boolean DEBUG = Boolean.FALSE;
    public static final boolean isDebug = DEBUG;
    public static final boolean DEBUG_MODE = DEBUG;
    public static final boolean LOGGABLE = DEBUG;
    public static final boolean debugEnabled = DEBUG;
    public static final boolean enabled = DEBUG;
    public static final boolean sandbox = DEBUG;
    public static final boolean isNewChannelMode = false;

    private DebugConfig() {
    }
}
