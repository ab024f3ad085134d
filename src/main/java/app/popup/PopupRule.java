/*
 * The rules PopupManager runs: accepts filters events, handle acts on them, and isHandled decides
 * whether dispatch stops.
 */
package app.popup;

public interface PopupRule {
    boolean isHandled(PopupEvent event);

    boolean accepts(PopupEvent event);

    void handle(PopupEvent event);

    void onTriggered();

    void destroy();
}
