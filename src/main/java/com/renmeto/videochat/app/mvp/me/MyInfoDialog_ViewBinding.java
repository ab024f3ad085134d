/*
 * Fills ten view fields of a MyInfoDialog by id and clears them again on unbind; it sets no click
 * listeners, since the dialog attaches its own close listener.
 */
package com.renmeto.videochat.app.mvp.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class MyInfoDialog_ViewBinding implements Unbinder {
  /**
   * Set for the life of the binding and nulled on unbind, which makes a second unbind detectable.
   */
  private MyInfoDialog target;

  public MyInfoDialog_ViewBinding(MyInfoDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the dialog layout or the view has the wrong
    // type, so all ten views must exist in the layout.
    target.ivBigAvatar = Utils.findRequiredViewAsType(source, R.id.iv_big_avatar, "field 'ivBigAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'ivGender'", ImageView.class);
    target.llNameSpace = Utils.findRequiredViewAsType(source, R.id.ll_name_space, "field 'llNameSpace'", LinearLayout.class);
    target.ivCountry = Utils.findRequiredViewAsType(source, R.id.iv_country, "field 'ivCountry'", ImageView.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", TextView.class);
    target.llCountry = Utils.findRequiredViewAsType(source, R.id.ll_country, "field 'llCountry'", LinearLayout.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    // ivClose is only stored; its click listener is set directly in MyInfoDialog.onCreateView.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyInfoDialog target = this.target;
    // unbind runs only once; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBigAvatar = null;
    target.tvName = null;
    target.ivGender = null;
    target.llNameSpace = null;
    target.ivCountry = null;
    target.tvCountry = null;
    target.llCountry = null;
    target.tvJob = null;
    target.llMain = null;
    target.ivClose = null;
  }
}
