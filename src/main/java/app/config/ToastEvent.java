package app.config;

/**
 * Asks the current screen to show a bar with an icon and a text for delayMillis.
 */
public class ToastEvent {
    private final int iconResId;
    private final String content;
    private final long delayMillis;

    public ToastEvent(int iconResId, String content, long delayMillis) {
        this.iconResId = iconResId;
        this.content = content;
        this.delayMillis = delayMillis;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getContent() {
        return content;
    }

    public long getDelayMillis() {
        return delayMillis;
    }

    @Override
    public String toString() {
        return "ToastEvent{iconResId=" + iconResId + ", content='" + content + "', delayMillis=" + delayMillis + '}';
    }
}
