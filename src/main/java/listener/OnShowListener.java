package listener;

public interface OnShowListener {
    void onShow();
}
