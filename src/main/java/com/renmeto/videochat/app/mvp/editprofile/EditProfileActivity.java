/*
 * Profile-editing screen that follows a passive-view pattern: it forwards every field edit, switch
 * toggle, photo change and navigation click to an EditProfilePresenter, and the presenter calls
 * back through EditProfileView to fill fields, show violation hints, drive photo upload progress
 * and finish saving. The presenter is created in onCreate, follows onStart/onStop, and is set to
 * null after onDestroy. Edit callbacks are ignored until showUser has run, and showUser also
 * builds the loading dialog and age picker that later calls use. Photo choices come back through
 * onActivityResult. A shared flag decides whether the returned list replaces the grid or is
 * appended to it.
 */
package com.renmeto.videochat.app.mvp.editprofile;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.g.InstagramMediaLoader;
import com.renmeto.videochat.app.mvp.common.BaseActivity;
import com.renmeto.videochat.app.data.photoselector.MediaItem;
import com.renmeto.videochat.app.util.AnalyticsTracker2;
import com.renmeto.videochat.app.util.ClickUtils;
import com.renmeto.videochat.app.util.LoadingDialogHelper;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.view.CustomTitleView;
import com.renmeto.videochat.app.widget.dialog.ChangAvatarChooseDialog;
import com.renmeto.videochat.app.widget.dialog.NewStyleBaseConfirmDialog;
import com.renmeto.videochat.app.widget.f.AgePicker;
import com.lanrario.datawarehouse.DwhAnalyticUtil;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EditProfileActivity extends BaseActivity implements EditProfileView,
        CustomTitleView.OnNavigationListener {

    private static final Logger LOG = LoggerFactory.getLogger(EditProfileActivity.class);

    private EditProfilePresenter presenter;

    /**
     * The first name edit event that passes the userLoaded check only reaches the presenter and
     * shows no hint; the flag is then cleared, and later events show the name hint.
     */
    private boolean skipNextNameEvent = true;
    /**
     * Created in showUser, so showLoading, dismissLoading, showUploadFailed and onSaveFinished
     * need showUser to have run first.
     */
    private Dialog loadingDialog;
    private ExitConfirmDialog exitConfirmDialog;
    private AgePicker agePickerDialog;
    /**
     * Set by showUser; until then the text, click and focus-free edit handlers return early, and
     * the loading dialog and age picker don't exist yet.
     */
    private boolean userLoaded;
    /**
     * True while a photo upload is in progress, and onRetryUpload returns early while it is set;
     * dismissLoading, showUploadFailed, updatePhotos and hideUploadProgress clear it.
     */
    private boolean uploading;

    /**
     * Set in onSaveInstanceState and cleared in onResume. The avatar choose dialog's shouldDismiss
     * returns this value.
     */
    private boolean savingState;
    private SaveConfirmDialog saveConfirmDialog;

    private ChangAvatarChooseDialog avatarChooseDialog;

    /**
     * When true, the next photo-selector result replaces the whole grid and notifies the
     * presenter. When false, the result is appended.
     */
    private boolean selectingPhotos;
    private String sourceType;
    /**
     * Set by bindNameState and forced false by showNameReadOnly; onChangeAgeClick opens the age
     * picker only when it is true.
     */
    private boolean isVip;

    /**
     * Mirrors the readOnly flag given to bindNameState; onNameContentClick shows the monthly-name
     * note only while it is false.
     */
    private boolean isNameEditLocked;

    CustomTitleView editProfileTitle;

    ProgressBar mUploadProgress;
    View mUploadFailedView;
    TextView mPictureUploadCount;
    View mPictureUploadContent;
    PhotoGrids.PhotoGridView mPhotosView;
    EditText mProfileWork;
    EditText mProfileName;
    EditText mProfileIntroduction;
    TextView mIntroductionCount;
    TextView mProfileAge;
    TextView mProfileShowName;
    View mEditNameSeparateLine;
    View mEditNameContent;
    View mEditWorkSeparateLine;
    View mEditWorkContent;
    View mEditIntroductionSeparateLine;
    View mEditIntroductionContent;
    EditText mProfileEducation;
    View mEditEducationSeparateLine;
    View mEditEducationContent;
    View mNoDistanceView;
    View mNoAgeView;
    SwitchButton mScNoAge;
    SwitchButton mScNoDistance;
    TextView mAgeViolationView;
    TextView mNameViolationView;
    View mWorkViolationView;
    View mEducationViolationView;
    View mIntroductionViolationView;
    View mRootView;
    View mPcGirlTips;
    TextView mProfileIns;
    View mEditInsWrapper;

    @Override
    public void onTopVisibilityChanged(boolean visible) {

    }

    private SaveConfirmDialog getSaveConfirmDialog() {
        // Built once and reused; the confirm button hands control to presenter.saveConfirmed, and
        // cancel does nothing.
        if (saveConfirmDialog == null) {
            saveConfirmDialog = new SaveConfirmDialog();
            saveConfirmDialog.setListener(new NewStyleBaseConfirmDialog.ConfirmListener() {
                @Override
                public boolean onConfirm() {
                    if (presenter != null) {
                        presenter.saveConfirmed();
                    }
                    return true;
                }

                @Override
                public void onCancel() {
                }
            });
        }
        return saveConfirmDialog;
    }

    private ExitConfirmDialog getExitConfirmDialog() {
        if (exitConfirmDialog == null) {
            exitConfirmDialog = new ExitConfirmDialog();
            exitConfirmDialog.setListener(new NewStyleBaseConfirmDialog.ConfirmListener() {
                @Override
                public boolean onConfirm() {
                    // Calls the superclass directly because this activity's own onBackPressed
                    // routes back into presenter.handleBackPressed, which could show this dialog
                    // again instead of leaving.
                    EditProfileActivity.super.onBackPressed();
                    return true;
                }

                @Override
                public void onCancel() {
                }
            });
        }
        return exitConfirmDialog;
    }

    @Override
    public void onLoadingChanged(boolean show) {
        isDestroyed();
    }

    @Override
    public void showNameViolation() {
        // Orange hint text with separator state 2 marks a warning rather than the red state 3 used
        // for the monthly-name tip.
        mNameViolationView.setVisibility(View.VISIBLE);
        mNameViolationView.setTextColor(ResourceUtils.getColor(R.color.orange_ff8806));
        mNameViolationView.setText(ResourceUtils.getString(R.string.signup_inappropriate_content));
        setSeparatorColor(mEditNameSeparateLine, 2);
    }

    @Override
    public void showSaveConfirm() {
        getSaveConfirmDialog().show(getSupportFragmentManager());
    }

    public ChangAvatarChooseDialog getAvatarChooseDialog() {
        if (avatarChooseDialog == null) {
            avatarChooseDialog = new ChangAvatarChooseDialog();
            avatarChooseDialog.setListener(new ChangAvatarChooseDialog.ChooseListener() {
                @Override
                public boolean shouldDismiss() {
                    // Returns savingState: true after onSaveInstanceState has run and before the
                    // next onResume, false otherwise.
                    if (savingState) {
                        return true;
                    } else {
                        return false;
                    }

                }

                @Override
                public void onChangeChosen() {
                    // Change mode: the selector may return up to 6 items and the result replaces
                    // the grid, because selectingPhotos is set.
                    int size = 6;
                    ActivityNavigator.openPhotoSelector(EditProfileActivity.this, size);
                    selectingPhotos = true;
                }

                @Override
                public void onAddChosen() {
                    // Add mode passes only the free room: with 2 photos in the grid the selector
                    // is offered 4. selectingPhotos stays false, so the result is appended.
                    ActivityNavigator.openPhotoSelector(EditProfileActivity.this,
                            6 - mPhotosView.getPhotoList().size());
                }
            });

        }
        return avatarChooseDialog;
    }

    @Override
    public void showWorkViolation() {
        mWorkViolationView.setVisibility(View.VISIBLE);
        setSeparatorColor(mEditWorkSeparateLine, 2);
    }

    @Override
    public void showExitConfirm() {
        // The keyboard is hidden before the dialog opens so it doesn't stay over the confirm
        // dialog.
        InputMethodManager hider = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        hider.hideSoftInputFromWindow(mProfileName.getWindowToken(), 0);
        getExitConfirmDialog().show(getSupportFragmentManager());
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
        // Showing the spinner is what starts the presenter's save, so the dialog is already
        // visible while saving runs.
        presenter.startSaving();
    }

    @Override
    public void showIntroductionViolation() {
        // Uses VISIBLE here, while the other handlers hide this hint with INVISIBLE rather than
        // GONE, so it keeps its layout space.
        mIntroductionViolationView.setVisibility(View.VISIBLE);
        setSeparatorColor(mEditIntroductionSeparateLine, 2);
    }

    @Override
    public void dismissLoading() {
        loadingDialog.dismiss();
        uploading = false;
    }

    @Override
    public void onLeftClick() {
        presenter.handleBackPressed();
    }

    /** The title's right button saves: the user confirms first, then the presenter saves. */
    @Override
    public void onRightClick() {
        showSaveConfirm();
    }

    @Override
    public void onRetryUpload() {
        // Ignores retries while an upload is running so a second upload doesn't start over the
        // first.
        if (uploading) {
            return;
        }
        presenter.retryUpload();
        mUploadFailedView.setVisibility(View.GONE);
    }

    @Override
    public void onExitConfirmed() {
        // Fast repeated taps are dropped so the back navigation runs once.
        if (isFastClick()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void showUploadFailed() {
        // Resets the progress bar to max 0, clears the pending slot with a null replacement, shows
        // the retry view and closes any spinner.
        uploading = false;
        mPictureUploadContent.setVisibility(View.GONE);
        mUploadProgress.setMax(0);
        mPhotosView.replacePhoto((MediaItem) null);
        mUploadFailedView.setVisibility(View.VISIBLE);
        loadingDialog.dismiss();
    }

    @Override
    public void openPhotoPicker(String existingPhoto) {
        // Request code 116 is the one onActivityResult handles as a single picked image.
        ActivityNavigator.openGallery(this, existingPhoto, "", 116);
    }

    @Override
    public void showUser(OldUser user) {
        userLoaded = true;
        loadingDialog = LoadingDialogHelper.getInstance().createLoadingDialog(this);
        mProfileAge.setText(String.valueOf(user.getAge()));
        // With no introduction the counter is set by hand; otherwise setText fires
        // onIntroductionEdit, which writes the counter, because userLoaded is already true.
        if (!TextUtils.isEmpty(user.getIntroduction())) {
            mProfileIntroduction.setText(user.getIntroduction());
        } else {
            mIntroductionCount.setText("0/150");
        }
        if (!TextUtils.isEmpty(user.getEducation())) {
            mProfileEducation.setText(user.getEducation());
        }

        if (!TextUtils.isEmpty(user.getJob())) {
            mProfileWork.setText(user.getJob());
        }
        // The save button starts dimmed to 0.48 and disabled; setSaveEnabled turns it on later.
        editProfileTitle.setRightDrawable(R.drawable.edit_save);
        editProfileTitle.setRightAlpha(0.48f, false);
        // Only VIP users get the stored hide-age and hide-distance values; for others both
        // switches are forced off.
        if (user.getIsVip()) {
            mScNoAge.setEnabled(true);
            mScNoDistance.setEnabled(true);
            mScNoAge.setChecked(user.getVipNoAge());
            mScNoDistance.setChecked(user.getVipNoDistance());
        } else {
            mScNoAge.setChecked(false);
            mScNoDistance.setChecked(false);
        }
        // The rows are clickable only for non-VIP users, where a tap opens the VIP page via
        // onNoAgeContentClick or onNoDistanceContentClick.
        mNoAgeView.setClickable(!user.getIsVip());
        mNoDistanceView.setClickable(!user.getIsVip());
        int defAge = user.getAge();
        // The picker range is 18 to 99; an out-of-range stored age, such as 0 or 120, starts the
        // picker at 18.
        if (defAge < 18 || defAge > 99) {
            defAge = 18;
        }
        agePickerDialog = new AgePicker(this, new AgePicker.AgePickerListener() {
            @Override
            public void onAgeSelected(Object data) {
                if (presenter != null && mProfileAge != null) {
                    // The picker item is turned back into an int for the presenter and shown as
                    // text; the two null checks cover a pick that arrives after onDestroy.
                    presenter.setAge(Integer.parseInt(data.toString()));
                    mProfileAge.setText(data.toString());
                }

            }
        }, 18, 99, defAge);
        agePickerDialog.setCancelable(true);
    }

    @Override
    public void showUploadProgress(List<MediaItem> remaining) {
        uploading = true;
        mPictureUploadContent.setVisibility(View.VISIBLE);
        // The bar counts finished items: with 3 pending photos max is 3 and onPhotoUploaded moves
        // it to 1, 2 and 3.
        mUploadProgress.setMax(remaining.size());
        mUploadProgress.setProgress(0);
        mPhotosView.addUploadingPhotos(remaining);

    }

    @Override
    public void updatePhotos(List<MediaItem> photos) {
        uploading = false;
        mPhotosView.setPhotos(photos);
    }

    @Override
    public List<MediaItem> getPhotoList() {
        // Returns a fresh empty list when the grid isn't bound, so callers never get null.
        if (mPhotosView == null) {
            return new ArrayList<>();
        } else {
            return mPhotosView.getPhotoList();
        }
    }

    @Override
    public void hideUploadProgress() {
        mPictureUploadContent.setVisibility(View.GONE);
        mUploadProgress.setMax(0);
        uploading = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LOG.debug("onActivityResult requestCode:{}, resultCode:{}, data:{}", requestCode, resultCode,
                data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 115:
                if (mPhotosView != null) {
                    // Replace mode also tells the presenter the list changed; append mode leaves
                    // the presenter call to the grid's own callbacks, if any.
                    if (selectingPhotos) {
                        mPhotosView.setPhotos(data.getParcelableArrayListExtra("selected_items"));
                        if (presenter != null) {
                            presenter.onPhotoListChanged();
                        }
                        selectingPhotos = false;
                    } else {
                        mPhotosView.appendPhotos(data.getParcelableArrayListExtra("selected_items"));
                    }
                }
                break;
            case 116:
                if (data != null && data.getData() != null) {
                    // The returned URI is turned into a file path before it reaches the presenter.
                    String path = InstagramMediaLoader.getPath(
                            data.getData());
                    presenter.onImagePicked(path);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back is never handled directly; the presenter decides whether to ask for confirmation
        // through showExitConfirm.
        presenter.handleBackPressed();
    }

    public void onChangeAgeClick() {
        if (!userLoaded) {
            return;
        }

        // The age picker exists once userLoaded is true. VIP users get the picker and the other
        // hints are cleared, while others only see the age violation hint.
        if (isVip) {
            agePickerDialog.show();
            mNameViolationView.setVisibility(View.GONE);
            mWorkViolationView.setVisibility(View.GONE);
            mEducationViolationView.setVisibility(View.GONE);
            mIntroductionViolationView.setVisibility(View.INVISIBLE);
        } else {
            mAgeViolationView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_edit_profile);
        ButterKnife.bind(this);
        // Views are bound before the presenter is created, so the presenter and its init can call
        // back into bound views.
        presenter = new EditProfilePresenterImpl(this, this);
        editProfileTitle.setOnNavigationListener(this);
        presenter.init();
        mPhotosView.setCallback(photoGridListener);
        sourceType = getIntent().getStringExtra("SOURCE_TYPE");
        LOG.debug("enter edit profile type:{}", sourceType);

        // The switch listeners forward every checked-state change, including ones made in code by
        // showUser or checkBothSwitches.
        mScNoAge.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (presenter != null) {
                    presenter.setNoAge(isChecked);
                }
            }
        });
        mScNoDistance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (presenter != null) {
                    presenter.setNoDistance(isChecked);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The presenter is released and nulled, so anonymous listeners that check for null stop
        // forwarding after this point.
        presenter.onDestroy();
        presenter = null;
        editProfileTitle.setOnLongClickListener(null);
        super.onDestroy();
    }

    public void onEducationEdit(Editable s) {
        if (!userLoaded) {
            return;
        }
        mEducationViolationView.setVisibility(View.GONE);
        // Trimmed before it reaches the presenter, so surrounding spaces are never stored.
        String education = s.toString().trim();
        presenter.setEducation(education);
        setSeparatorColor(mEditEducationSeparateLine, 0);
    }

    public void onFocusChanged(EditText edt, boolean focused) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Gaining focus shows the keyboard, marks the row as selected with separator state 1, and
        // clears that field's violation hint.
        if (focused) {
            boolean imissShow = inputMethodManager.showSoftInput(edt, InputMethodManager.SHOW_FORCED);
            LOG.debug("show keyboard {}", imissShow);
            if (edt.getId() == R.id.et_edit_profile_name) {
                mEditNameContent.setSelected(true);
                setSeparatorColor(mEditNameSeparateLine, 1);
            } else if (edt.getId() == R.id.et_edit_profile_work) {
                mWorkViolationView.setVisibility(View.GONE);
                mEditWorkContent.setSelected(true);
                setSeparatorColor(mEditWorkSeparateLine, 1);
            } else if (edt.getId() == R.id.et_edit_profile_education) {
                mEducationViolationView.setVisibility(View.GONE);
                mEditEducationContent.setSelected(true);
                setSeparatorColor(mEditEducationSeparateLine, 1);
            } else if (edt.getId() == R.id.et_edit_profile_introduction) {
                mIntroductionViolationView.setVisibility(View.INVISIBLE);
                mEditIntroductionContent.setSelected(true);
                setSeparatorColor(mEditIntroductionSeparateLine, 1);
            }
            // Any field gaining focus also hides the upload-failed, age and name hints, whichever
            // field it is.
            mUploadFailedView.setVisibility(View.GONE);
            mAgeViolationView.setVisibility(View.GONE);
            mNameViolationView.setVisibility(View.GONE);
        } else {
            // Losing focus hides the keyboard and returns the row's separator to the idle state 0.
            boolean imissHide = inputMethodManager.hideSoftInputFromWindow(edt.getWindowToken(), 0);
            LOG.debug("hide keyboard {}", imissHide);
            if (edt.getId() == R.id.et_edit_profile_name) {
                mEditNameContent.setSelected(false);
                setSeparatorColor(mEditNameSeparateLine, 0);
            } else if (edt.getId() == R.id.et_edit_profile_work) {
                mEditWorkContent.setSelected(false);
                setSeparatorColor(mEditWorkSeparateLine, 0);
            } else if (edt.getId() == R.id.et_edit_profile_education) {
                mEditEducationContent.setSelected(false);
                setSeparatorColor(mEditEducationSeparateLine, 0);
            } else if (edt.getId() == R.id.et_edit_profile_introduction) {
                mEditIntroductionContent.setSelected(false);
                setSeparatorColor(mEditIntroductionSeparateLine, 0);
            }
        }
    }

    public void onInsContentClick() {
        InputMethodManager hider = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden even when the click is then ignored because the user isn't loaded
        // or the click came too fast.
        hider.hideSoftInputFromWindow(mProfileName.getWindowToken(), 0);
        if (!userLoaded) {
            return;
        }
        if (ClickUtils.isFastClick()) {
            return;
        }
        presenter.onInsClicked();
    }

    public void onIntroductionEdit(Editable s) {
        if (!userLoaded) {
            return;
        }
        mIntroductionViolationView.setVisibility(View.INVISIBLE);
        // The counter shows the trimmed length: "  hi " shows "2/150".
        String intro = s.toString().trim();
        int count = intro.length();
        mIntroductionCount.setText(count + "/150");
        presenter.setIntroduction(intro);
        setSeparatorColor(mEditIntroductionSeparateLine, 0);
    }

    public void onNameContentClick() {
        if (!userLoaded) {
            return;
        }

        // Shows the note only while the name is editable; a locked name row takes no clicks
        // through bindNameState anyway.
        if (!isNameEditLocked) {
            mNameViolationView.setVisibility(View.VISIBLE);
            mNameViolationView.setText(ResourceUtils.getString(R.string.me_name_monthly));
            mNameViolationView.setTextColor(ResourceUtils.getColor(R.color.orange_ff8806));
            setSeparatorColor(mEditNameSeparateLine, 0);
        }
    }

    public void onNameEdit(Editable s) {
        if (!userLoaded) {
            return;
        }
        String name = s.toString().trim();
        // The presenter gets every name change, including the first one, before the skip check
        // runs.
        presenter.setName(name);
        if (skipNextNameEvent) {
            skipNextNameEvent = false;
            return;
        }
        mNameViolationView.setVisibility(View.VISIBLE);
        // An empty name gets the orange warning with state 2; any other name gets the red monthly
        // tip with state 3.
        if (TextUtils.isEmpty(name)) {
            mNameViolationView.setText(ResourceUtils.getString(R.string.me_name_empty));
            mNameViolationView.setTextColor(ResourceUtils.getColor(R.color.orange_ff8806));
            setSeparatorColor(mEditNameSeparateLine, 2);
        } else {
            mNameViolationView.setText(ResourceUtils.getString(R.string.me_name_monthly_tip));
            mNameViolationView.setTextColor(ResourceUtils.getColor(R.color.red_ff5346));
            setSeparatorColor(mEditNameSeparateLine, 3);
        }
    }

    public void onNoAgeContentClick() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        // The string passed to the VIP page tells which row opened it: age here, distance in the
        // next method.
        ActivityNavigator.openVipPage(this, "me_age");
    }

    public void onNoDistanceContentClick() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        ActivityNavigator.openVipPage(this, "me_distance");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared here so the avatar dialog's shouldDismiss returns false again after the activity
        // comes back.
        savingState = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Set before the superclass saves state, so the flag is already true once saving starts.
        savingState = true;
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    protected void onStop() {
        // The presenter is stopped before the superclass stop, the reverse of the order used in
        // onStart.
        presenter.onStop();
        super.onStop();
    }

    public void onWorkEdit(Editable s) {
        if (!userLoaded) {
            return;
        }
        mWorkViolationView.setVisibility(View.GONE);
        String job = s.toString().trim();
        presenter.setWork(job);
        setSeparatorColor(mEditWorkSeparateLine, 0);
    }

    @Override
    public void showEducationViolation() {
        mEducationViolationView.setVisibility(View.VISIBLE);
        setSeparatorColor(mEditEducationSeparateLine, 2);
    }

    @Override
    public void checkBothSwitches() {
        // Setting both switches fires their listeners, so the presenter receives setNoAge(true)
        // and setNoDistance(true) whenever the state changes.
        mScNoAge.setChecked(true);
        mScNoDistance.setChecked(true);

    }

    @Override
    public void showPcGirlTips(boolean isPcGirl) {
        mPcGirlTips.setVisibility(isPcGirl ? View.VISIBLE : View.GONE);
        // The tip and the save button move in opposite directions: tip shown means save disabled.
        setSaveEnabled(!isPcGirl);
    }

    @Override
    public void onSaveFinished(boolean changed) {
        loadingDialog.dismiss();
        // An unchanged save only closes the spinner and keeps the screen open. A changed save is
        // tracked by its source when one came with the intent, then the screen finishes.
        if (changed) {
            if (!TextUtils.isEmpty(sourceType)) {
                AnalyticsTracker2.getInstance()
                        .trackEvent("UPDATE_PROFILE", "source", sourceType);
                DwhAnalyticUtil.getInstance()
                        .trackEvent("UPDATE_PROFILE", "source", sourceType);
                presenter.trackSource(sourceType);
            }
            finish();
        }
    }

    @Override
    public void onPhotoUploaded(MediaItem item, int index, List<MediaItem> photos) {
        if (mPhotosView == null) {
            return;
        }
        mPhotosView.replacePhoto(item);
        // The index is zero-based, so the first finished upload (index 0) sets progress to 1.
        mUploadProgress.setProgress(index + 1);
    }

    @Override
    public void showNameReadOnly(OldUser user) {
        // Clearing isVip here means a later tap on age shows the age violation hint instead of the
        // picker.
        isVip = false;
        mProfileName.setVisibility(View.GONE);
        mProfileShowName.setVisibility(View.VISIBLE);
        mProfileShowName.setText(user.getFirstName());
        mNameViolationView.setText(ResourceUtils.getString(R.string.me_name_monthly));
        setSeparatorColor(mEditNameSeparateLine, 0);
        mProfileAge.setTextColor(ResourceUtils.getColor(R.color.gray_cbcaca));
    }

    @Override
    public void setSaveEnabled(boolean enabled) {
        // The button is dimmed to 0.48 alpha when disabled and shown at full opacity when enabled.
        float alpha = enabled ? 1.0f : 0.48f;
        editProfileTitle.setRightAlpha(alpha, enabled);
    }

    @Override
    public void bindNameState(OldUser user, boolean readOnly, boolean isVip) {
        this.isVip = isVip;
        // With readOnly true, the plain text view is shown with the first name and the name row
        // takes no clicks. With readOnly false, the editable name field is shown instead.
        isNameEditLocked = readOnly;
        mEditNameContent.setClickable(!readOnly);
        if (readOnly) {
            mProfileName.setVisibility(View.GONE);
            mProfileShowName.setText(user.getFirstName());
            mProfileShowName.setVisibility(View.VISIBLE);
        } else {
            mProfileName.setText(user.getFirstName());
            mProfileName.setVisibility(View.VISIBLE);
            mProfileShowName.setVisibility(View.GONE);
            mNameViolationView.setVisibility(View.GONE);
        }

        // Age text is shown in the main colour only for VIP users, matching onChangeAgeClick,
        // which lets only VIP users open the picker.
        if (isVip) {
            mProfileAge.setTextColor(ResourceUtils.getColor(R.color.main_text));
        } else {
            mProfileAge.setTextColor(ResourceUtils.getColor(R.color.gray_cbcaca));
        }
    }

    /**
     * State 1 is used on focus and state 0 on blur or edit. State 2 goes with the orange violation
     * hints, and state 3 only with the red monthly-name tip; other values leave the colour
     * unchanged.
     */
    private void setSeparatorColor(View separator, int state) {
        switch (state) {
            case 0:
                separator.setBackgroundColor(
                        ResourceUtils.getColor(R.color.white_primary_darker));//未选中时的颜色
                break;
            case 1:
                separator.setBackgroundColor(ResourceUtils.getColor(R.color.main_text));//选中时的颜色
                break;
            case 2:
                separator.setBackgroundColor(ResourceUtils.getColor(R.color.orange_ff8806));//待警告时的颜色
                break;
            case 3:
                separator.setBackgroundColor(ResourceUtils.getColor(R.color.red_ff5346));//禁止时的颜色
                break;
            default:
                break;
        }
    }

    private PhotoGrids.PhotoGridView.PhotoGridCallback photoGridListener
            = new PhotoGrids.PhotoGridView.PhotoGridCallback() {
        @Override
        public void onPhotoClick(int position) {
            // Tapping an existing photo opens the selector in replace mode with room for 6, the
            // same as onChangeChosen.
            ActivityNavigator.openPhotoSelector(EditProfileActivity.this, 6);
            selectingPhotos = true;
        }

        @Override
        public void onAddClick() {
            getAvatarChooseDialog().showDialog(getSupportFragmentManager());
        }

        @Override
        public void onPhotosChanged() {
            // Skipped after onDestroy; otherwise the presenter is notified and then given the
            // grid's current list.
            if (presenter != null) {
                presenter.onPhotoListChanged();
                presenter.updatePhotoList(getPhotoList());
            }
        }
    };

}
