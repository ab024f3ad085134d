/*
 * Storage-permission prompt shown during launch. It hides the other-permission row and draws the
 * storage row in granted or grey style. The neverAsk flag swaps the allow button for a settings
 * button and must be set before the view is created. Back presses are ignored, so the user has to
 * choose a button.
 */
package com.renmeto.videochat.app.mvp.welcome;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.util.PermissionUtils;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.widget.dialog.BasePermissionSelectDialog;

public class LaunchPermissionSelectDialog extends BasePermissionSelectDialog {

  private boolean neverAsk;

  /**
   * Reads the permission state each time it is called, so it shows the state at the moment the
   * view is created.
   */
  private void updateContentView() {
    boolean granted = PermissionUtils.hasStoragePermission();
    binding.otherPermissionItem.setVisibility(View.GONE);
    binding.storageTitle.setText(ResourceUtils.getString(R.string.AssignPermission_StorageTitle));
    int textColor = getResources().getColor(granted ? R.color.common_route_btn : R.color.grey_888888);
    binding.storageTitle.setTextColor(textColor);
    binding.storageIcon.setImageResource(granted ? R.drawable.ic_permission_storage : R.drawable.ic_permission_storage_nmal);
  }

  public void setNeverAsk(boolean neverAsk) {
    this.neverAsk = neverAsk;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    binding.tipsText.setText(R.string.BottomPrivacy_Tips);
    updateContentView();
    binding.allowView.setVisibility(neverAsk ? View.GONE : View.VISIBLE);
    binding.settingsView.setVisibility(neverAsk ? View.VISIBLE : View.GONE);
    setBackPressIgnored(true);
  }
}
