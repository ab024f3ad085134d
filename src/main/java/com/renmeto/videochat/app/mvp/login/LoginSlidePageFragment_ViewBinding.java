/*
 * Binds the slide page fragment's image and description views by id. unbind nulls both fields and
 * the target, and a second unbind throws IllegalStateException.
 */
package com.renmeto.videochat.app.mvp.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class LoginSlidePageFragment_ViewBinding implements Unbinder {
  private LoginSlidePageFragment target;

  public LoginSlidePageFragment_ViewBinding(LoginSlidePageFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.imageview_login_viewpager, "field 'mImageView'", ImageView.class);
    target.mTextDes = Utils.findRequiredViewAsType(source, R.id.tv_viewpager_des, "field 'mTextDes'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginSlidePageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mTextDes = null;
  }
}
