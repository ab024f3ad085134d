package app.popup;

/**
 * Something that happened on the match screen that may call for a popup; PopupManager hands it to
 * the rules that accept its kind.
 */
public abstract class PopupEvent {
}
