/*
 * Connects RegisterAvatarActivity's view fields and click handlers to the inflated layout, and
 * later undoes that. The constructor looks up each view by id under source and fills the
 * activity's six view fields. It attaches debouncing click listeners that call
 * onPhotoChooseClicked, onConfirmClicked, onPermissionCancelClicked and requestPermission. The
 * clickable views are kept so that unbind can detach their listeners, and unbind then clears both
 * sides.
 */
package com.renmeto.videochat.app.mvp.register;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.view.CustomTitleView;

import de.hdodenhof.circleimageview.CircleImageView;

public class RegisterAvatarActivity_ViewBinding implements Unbinder {
   private RegisterAvatarActivity target;

   /**
    * These four views are kept only so unbind can remove their listeners; the avatar and confirm
    * views also fill mAvatar and mConfirmBtn.
    */
   private View viewAvatar;

   private View viewConfirm;

   private View viewPermissionCancel;

   private View viewPermissionRequest;

   public RegisterAvatarActivity_ViewBinding(final RegisterAvatarActivity target, View source) {
      this.target = target;

      View view;
      // Required lookups throw if the id is missing from the layout, and the quoted text names the
      // field or method in the message.
      target.titleView = Utils.findRequiredViewAsType(source, R.id.custom_edit_profile_title, "field 'titleView'", CustomTitleView.class);
      view = Utils.findRequiredView(source, R.id.image_register_header, "field 'mAvatar' and method 'onPhotoChooseClicked'");
      target.mAvatar = Utils.castView(view, R.id.image_register_header, "field 'mAvatar'", CircleImageView.class);
      this.viewAvatar = view;
      // DebouncingOnClickListener ignores a rapid second click, so a double tap calls the handler
      // once.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onPhotoChooseClicked(v);
         }
      });
      target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.rl_register_loading, "field 'mLoadingView'", RelativeLayout.class);
      view = Utils.findRequiredView(source, R.id.btn_register_confirm, "field 'mConfirmBtn' and method 'onConfirmClicked'");
      target.mConfirmBtn = Utils.castView(view, R.id.btn_register_confirm, "field 'mConfirmBtn'", TextView.class);
      this.viewConfirm = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onConfirmClicked(v);
         }
      });
      target.tvOrangeTips = Utils.findRequiredViewAsType(source, R.id.tv_orange_tips, "field 'tvOrangeTips'", TextView.class);
      target.tvUploadFailedTips = Utils.findRequiredViewAsType(source, R.id.tv_upload_failed_tips, "field 'tvUploadFailedTips'", TextView.class);
      // The permission cancel and request views have no field and serve only as click targets.
      view = Utils.findRequiredView(source, R.id.iv_register_permission_cancel, "method 'onPermissionCancelClicked'");
      this.viewPermissionCancel = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onPermissionCancelClicked(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.tv_register_permission_request, "method 'requestPermission'");
      this.viewPermissionRequest = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.requestPermission();
         }
      });
   }

   @Override
   public void unbind() {
      RegisterAvatarActivity target = this.target;
      // A second unbind throws, because the first one has already set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.titleView = null;
      target.mAvatar = null;
      target.mLoadingView = null;
      target.mConfirmBtn = null;
      target.tvOrangeTips = null;
      target.tvUploadFailedTips = null;

      this.viewAvatar.setOnClickListener(null);
      this.viewAvatar = null;
      this.viewConfirm.setOnClickListener(null);
      this.viewConfirm = null;
      this.viewPermissionCancel.setOnClickListener(null);
      this.viewPermissionCancel = null;
      this.viewPermissionRequest.setOnClickListener(null);
      this.viewPermissionRequest = null;
   }
}
