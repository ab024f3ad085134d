package app.popup;

/**
 * Something that may open a popup; PopupManager hands it to the rules that accept its kind.
 */
public abstract class PopupEvent {
}
