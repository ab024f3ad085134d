package com.renmeto.videochat.app.mvp.update;

/**
 * One row of the update dialogs' "what's new" list: a text line (type "text", or "list" with its
 * place in the list as index) or an image url (type "image").
 */
public class UpdateItem {
    public String type;
    public String text;
    public String image;
    public int index;

    @Override
    public String toString() {
        return "UpdateItem{type='" + type + "', text='" + text + "', image='" + image + "', index=" + index + '}';
    }
}
