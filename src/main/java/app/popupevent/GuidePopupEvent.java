package app.popupevent;

import app.popup.PopupEvent;

/** Matching has started: the match guides (auto accept, blur) may show. */
public class GuidePopupEvent extends PopupEvent {
}
