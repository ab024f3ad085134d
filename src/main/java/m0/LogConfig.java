package m0;

/**
 * The app's logging settings, set once at start: whether debug output is on, the tag, whether
 * logging is on at all, the line pattern and the lowest level written.
 */
public final class LogConfig {

    private static final LogConfig INSTANCE = new LogConfig();

    private boolean debug;
    private String tag;
    private boolean enabled = true;
    private String pattern;
    private int level;

    private LogConfig() {
    }

    public static LogConfig getInstance() {
        return INSTANCE;
    }

    public LogConfig setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public LogConfig setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public LogConfig setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public LogConfig setPattern(String pattern) {
        this.pattern = pattern;
        return this;
    }

    public LogConfig setLevel(int level) {
        this.level = level;
        return this;
    }
}
