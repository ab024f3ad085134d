/*
 * Pull-to-refresh frame layout that always installs a MaterialHeaderView as its header. Each of
 * the three constructors calls initHeader after the parent constructor, so the header exists
 * whichever constructor the layout inflater or code uses, and getHeader returns that same
 * instance.
 */
package com.renmeto.videochat.app.mvp.chatmessage.view;

import android.content.Context;
import android.util.AttributeSet;

public class PtrMaterialFrameLayout extends com.renmeto.videochat.app.widget.recycleview.ptr.PtrFrameLayout {
    private MaterialHeaderView header;
    /**
     * A new header is made from this layout's context on each call; it is called only from the
     * constructors.
     */
    private void initHeader() {
        header = new MaterialHeaderView(getContext());
        setHeaderView(header);
        // The header is also added as a UI handler, so it is told about the pull and refresh state
        // changes as well as being shown.
        addPtrUIHandler(header);
    }
    public MaterialHeaderView getHeader() {
        return header;
    }
    public PtrMaterialFrameLayout(Context context) {
        super(context);
        initHeader();
    }

    public PtrMaterialFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeader();
    }

    public PtrMaterialFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHeader();
    }
}
