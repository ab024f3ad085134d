// Working replacement for DiscreteScrollView's orientation (com.yarolegovich:discrete-scrollview is not served;
// the app expects the view in this package).
package com.renmeto.videochat.app.widget.discretescrollview;

import androidx.recyclerview.widget.RecyclerView;

public enum Orientation {
    HORIZONTAL(RecyclerView.HORIZONTAL),
    VERTICAL(RecyclerView.VERTICAL);

    final int recyclerOrientation;

    Orientation(int recyclerOrientation) {
        this.recyclerOrientation = recyclerOrientation;
    }
}
