package com.renmeto.videochat.app.widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.renmeto.videochat.app.widget.panel.DialogContainer;

/**
 * A page shown inside a filter dialog (its DialogContainer). T is the option the page reads its
 * data from and writes its choices into.
 */
public class BaseSelectView<T> extends FrameLayout {
    private DialogContainer container;

    public BaseSelectView(Context context) {
        super(context);
    }

    public BaseSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseSelectView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setContainer(DialogContainer container) {
        this.container = container;
    }

    public void setData(T data) {
    }

    /** Writes the page's choices into option; a page without choices leaves it as it is. */
    public void saveSelection(T option) {
    }

    /** Leaves the page: the container saves its choices and shows its main content again. */
    public void dismiss() {
        if (container != null) {
            container.onBackClicked();
        }
    }
}
