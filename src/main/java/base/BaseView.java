package base;

/**
 * A view helper that follows its screen: onStart and onStop as the screen shows and hides, hide when
 * it leaves the screen, release when the screen goes away.
 */
public abstract class BaseView {

    public abstract void onStart();

    public abstract void onStop();

    public void hide() {
    }

    public void release() {
    }
}
