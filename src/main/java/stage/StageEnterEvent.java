package stage;

import app.popup.PopupEvent;

/**
 * Handed to the match-stage popup rules when the user enters a new match stage.
 */
public class StageEnterEvent extends PopupEvent {
}
