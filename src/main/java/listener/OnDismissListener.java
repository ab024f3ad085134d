package listener;

public interface OnDismissListener {
    void onDismiss(boolean canRetry);
}
