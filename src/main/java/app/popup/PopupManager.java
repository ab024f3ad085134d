/*
 * Holds popup rules in the order they were added and passes each event through them. Rules that
 * accept the event handle it in turn until one reports handled. When that happens, every accepting
 * rule gets onTriggered, including rules not yet reached, and dispatch stops.
 */
package app.popup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PopupManager {
    private List<PopupRule> rules = new ArrayList<>();

    public void addRules(PopupRule... rules) {
        this.rules.addAll(new ArrayList<>(Arrays.asList(rules)));
    }

    /**
     * Rules stay in the list after destroy, so a later dispatch would still reach them.
     */
    public void destroyAll() {
        for (PopupRule rule : rules) {
            rule.destroy();
        }
    }
    public void dispatch(PopupEvent model) {
        for (PopupRule rule : rules) {
            if (rule.accepts(model)) {
                rule.handle(model);
                if (rule.isHandled(model)) {
                    for (PopupRule r: rules) {
                        if (r.accepts(model)) {
                            r.onTriggered();
                        }
                    }
                    return;
                }
            }
        }
    }
}
