package app.popupevent;

import app.popup.PopupEvent;

/** The match home is shown: the reward and VIP expiry popups may show. */
public class RewardPopupEvent extends PopupEvent {
}
