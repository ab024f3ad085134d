/*
 * Relative layout holding two child views that its generated binding fills by id; the class itself
 * sets up nothing beyond the superclass constructors.
 */
package com.renmeto.videochat.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import org.slf4j.LoggerFactory;

public class DiscoverNewUserWaveView extends RelativeLayout {

  static {
    LoggerFactory.getLogger(DiscoverNewUserWaveView.class);
  }

  View waveBtnOne;

  View waveBtnTwo;

  protected DiscoverNewUserWaveView() {
    super(null);
  }

  public DiscoverNewUserWaveView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

}
