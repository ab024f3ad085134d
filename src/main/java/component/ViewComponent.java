package component;

/**
 * A part of a screen that owns its own views: the screen forwards resume and pause to it and
 * hides or destroys it; a component overrides the steps it needs.
 */
public class ViewComponent {

    public void onResume() {
    }

    public void onPause() {
    }

    public void hide() {
    }

    public void destroy() {
    }
}
