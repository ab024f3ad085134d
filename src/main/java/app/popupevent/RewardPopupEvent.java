package app.popupevent;

import app.popup.PopupEvent;

/**
 * Popup event of the Reward kind.
 */
public class RewardPopupEvent extends PopupEvent {
}
