package setting;

/**
 * What the about page shows for its SettingPresenter.
 */
public interface SettingView {

    void onStatusChanged(boolean b);

    void onPreReadText(String preReadText, boolean isDirectMatch);

    void showDuration(long duration);
}
