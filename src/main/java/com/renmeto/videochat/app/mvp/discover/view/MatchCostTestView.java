/*
 * Holds one cost description TextView, filled by its binding class.
 */
package com.renmeto.videochat.app.mvp.discover.view;

import android.widget.TextView;

public class MatchCostTestView implements DestroyableView {

  TextView mCostDes;

}
