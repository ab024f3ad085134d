package v2;

/**
 * What the settings screen shows for its presenter: whether the logout row is locked, the help
 * center address and the rate-us switch of the app config, and a countdown tick.
 */
public interface SettingView {
    void setLogoutEnabled(boolean enabled);

    void onTimeTick(long timeLeft);

    void onConfigLoaded(String helpCenterUrl, boolean rateUsDisable);
}
