/*
 * Event carrying one int position, fixed at construction.
 */
package app.config;

public class PositionEvent {

    private final int position;

    public PositionEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
