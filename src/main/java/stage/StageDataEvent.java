package stage;

import app.popup.PopupEvent;

/**
 * Handed to the match-stage popup rules with the data of the current match stage.
 */
public class StageDataEvent extends PopupEvent {

    private final Object data;

    public StageDataEvent(Object data) {
        this.data = data;
    }
}
