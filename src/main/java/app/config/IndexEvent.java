/*
 * Event carrying one int index, fixed at construction.
 */
package app.config;

public class IndexEvent {

    private int index;

    public IndexEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
