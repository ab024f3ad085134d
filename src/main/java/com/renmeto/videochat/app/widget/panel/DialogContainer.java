package com.renmeto.videochat.app.widget.panel;

/**
 * A dialog that shows pages (BaseSelectView) over its main content. A page that is left hands back
 * to the dialog, which saves the page's choices and shows its main content again.
 */
public interface DialogContainer {
    void onBackClicked();
}
