/*
 * Mutable holder of a public enabled flag that starts false.
 */
package app.config;

public class ToggleState {
    public boolean enabled;

    public ToggleState() {
        this.enabled = false;
    }
}
