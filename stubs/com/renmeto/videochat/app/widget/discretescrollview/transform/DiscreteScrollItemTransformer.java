// Working replacement for DiscreteScrollView's item transformer type (com.yarolegovich:discrete-scrollview is not served).
package com.renmeto.videochat.app.widget.discretescrollview.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {
    /** position is the item's distance from the selected place in item sizes: 0 there, -1 or 1 one item away. */
    void transformItem(View item, float position);
}
