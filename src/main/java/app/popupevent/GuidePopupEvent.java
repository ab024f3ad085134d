package app.popupevent;

import app.popup.PopupEvent;

/**
 * Popup event of the Guide kind.
 */
public class GuidePopupEvent extends PopupEvent {
}
