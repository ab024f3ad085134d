/*
 * Callbacks that EditProfileFragment implements to update the profile screen: shown data, field
 * editability, loading and save results, save-button state and closing.
 */
package com.renmeto.videochat.app.mvp.editprofile;

import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.mvp.common.ValueListener;

public interface EditProfileView extends ValueListener<Object> {
  void closeScreen();

  void showExitConfirm();

  void showProfile(OldUser profile);

  void showEditability(OldUser user, boolean isNameEditable, boolean isAgeEditable);

  void showLoading();

  void hideLoading();

  void onSaveResult(boolean success);

  void setSaveEnabled(boolean enabled);

  void showNameEditing();

  void showNameOnly(OldUser user);

  void onSaveError();
}
