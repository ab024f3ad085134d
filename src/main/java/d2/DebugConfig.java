package d2;

/**
 * Build flags of this (release) build: debugging, verbose logging and the store sandbox are off.
 */
public final class DebugConfig {

    public static final Boolean DEBUG = Boolean.FALSE;
    /** Debug logging and the log screen's entry (off in this build; not final, so it can be switched on). */
    public static boolean isDebug = DEBUG;
    public static final boolean DEBUG_MODE = DEBUG;
    public static final boolean LOGGABLE = DEBUG;
    /** The settings screen's debug entry (off in this build; not final, so it can be switched on). */
    public static boolean debugEnabled = DEBUG;
    public static final boolean enabled = DEBUG;
    public static final boolean sandbox = DEBUG;
    public static final boolean isNewChannelMode = false;

    private DebugConfig() {
    }
}
