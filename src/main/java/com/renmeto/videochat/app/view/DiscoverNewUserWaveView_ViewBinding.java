/*
 * Looks up the two wave views by id in the source view, failing if either is missing, and stores
 * them in the target's fields. unbind nulls both and throws if called a second time.
 */
package com.renmeto.videochat.app.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class DiscoverNewUserWaveView_ViewBinding implements Unbinder {
  private DiscoverNewUserWaveView target;

  public DiscoverNewUserWaveView_ViewBinding(DiscoverNewUserWaveView target,
      View source) {
    this.target = target;

    target.waveBtnOne = Utils.findRequiredView(source, R.id.discover_wave_btn_one, "field 'waveBtnOne'");
    target.waveBtnTwo = Utils.findRequiredView(source, R.id.discover_wave_btn_two, "field 'waveBtnTwo'");
  }

  @Override
  public void unbind() {
    DiscoverNewUserWaveView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waveBtnOne = null;
    target.waveBtnTwo = null;
  }
}
