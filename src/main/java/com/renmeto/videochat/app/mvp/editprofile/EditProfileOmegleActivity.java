/*
 * Runs the edit-profile screen, where the user changes an avatar, a first name and an age, as the
 * view for EditProfilePresenter. The presenter drives the screen through showProfile,
 * showEditability, showNameOnly, setSaveEnabled, showLoading and the save callbacks, and user
 * input goes back to it through setFirstName, setAge and setAvatarFile. A new avatar comes from
 * the picture dialog, the camera or the gallery, then goes through a crop step whose result
 * arrives in onActivityResult. Back presses and left-title clicks go to the presenter first. The
 * flags userLoaded, nameEditable, ageEditable and contentChanged decide whether each click handler
 * acts.
 */
package com.renmeto.videochat.app.mvp.editprofile;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.AbstractUser;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.mvp.common.BaseActivity;
import com.renmeto.videochat.app.util.AnalyticsTracker2;
import com.renmeto.videochat.app.util.LoadingDialogHelper;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.PermissionUtils;
import com.renmeto.videochat.app.util.PreferenceStore;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.util.ToastUtils;
import com.renmeto.videochat.app.view.CustomTitleView;
import com.renmeto.videochat.app.widget.dialog.NewStyleBaseConfirmDialog;
import com.renmeto.videochat.app.widget.dialog.PictureSelectDialog;
import picker.OptionsPickerView;
import com.lanrario.datawarehouse.DwhAnalyticUtil;
import com.yalantis.ucrop.UCrop;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.net.URI;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EditProfileOmegleActivity extends BaseActivity implements EditProfileView, CustomTitleView.OnNavigationListener {
    private static final Logger LOG = LoggerFactory.getLogger(EditProfileOmegleActivity.class);
    ImageView ivBack;
    TextView tvSave;
    private CircleImageView avatarView;
    private EditText nameEdit;
    private TextView nameText;
    private LinearLayout nameArea;
    private View nameLine;
    private TextView invalidNameText;
    private TextView ageText;
    private View ageLine;
    private TextView invalidAgeText;

    private EditProfilePresenter presenter;
    private PictureSelectDialog pictureSelectDialog;
    /**
     * Camera capture target, created in onCreate in the app's external pictures directory and
     * passed to both the picture dialog and the camera intent.
     */
    private File cameraFile;
    /**
     * Fallback crop destination that createTempFile returns when it cannot create a fresh file.
     */
    private File tempOutputFile;
    /**
     * Created only in showProfile, so showLoading, hideLoading, dismissLoading and the save
     * callbacks depend on showProfile having run first.
     */
    private Dialog loadingDialog;
    private ExitConfirmDialog exitDialog;
    private OptionsPickerView agePicker;
    /**
     * Set by showEditability and cleared by showNameOnly; decides whether tapping the age row
     * opens the picker or shows the orange warning.
     */
    private boolean ageEditable;
    private boolean nameEditable;
    private String sourceType;
    /**
     * Set in showProfile; until then the name and age handlers return early, because the picker
     * and the loaded values do not exist yet.
     */
    private boolean userLoaded;

    // skips the first text change, caused by filling in the loaded user's name
    private boolean ignoreNameChange = true;
    /**
     * Mirrors the last setSaveEnabled value; saveProfile does nothing while it is false.
     */
    private boolean contentChanged;
    /**
     * Bound from R.id.et_holder; hideKeyboard moves focus to it.
     */
    EditText mEditHolder;

    /**
     * Called after every change to et_name. The trimmed name reaches the presenter before the
     * ignore check, so the first programmatic fill is still recorded and only its warning UI is
     * skipped. For example, "  Ann " is passed on as "Ann".
     */
    public void onNameEdit(Editable s) {
        if (!userLoaded)
            return;
        String name = s.toString().trim();
        presenter.setFirstName(name);
        if (ignoreNameChange) {
            ignoreNameChange = false;
            return;
        }
        // Empty name: the warning text stays visible, a toast appears and the line turns red
        // (state 3). Non-empty: the warning is hidden and the line is white, unless the presenter
        // reports a changed name while renaming is allowed, which shows the orange monthly tip
        // instead.
        invalidNameText.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showCustomToast(R.layout.layout_toast_profile_name_empty);
            setLineColor(nameLine, 3);
        } else {
            invalidNameText.setVisibility(View.GONE);
            setLineColor(nameLine, 1);
            if (presenter.isFirstNameChanged() && nameEditable){
                invalidNameText.setVisibility(View.VISIBLE);
                invalidNameText.setText(ResourceUtils.getString(R.string.me_name_monthly_tip));
                invalidNameText.setTextColor(ResourceUtils.getColor(R.color.orange_ff8806));
                setLineColor(nameLine,2);
            }
        }
    }

    /**
     * Shared by taps on the name row and on et_name itself. When renaming is not allowed, it shows
     * a toast and swaps the edit field for the read-only text.
     */
    public void onNameContentClick() {
        if (!userLoaded)
            return;
        if (nameEditable) {
            focusNameEdit();
        } else {
            ToastUtils.showStringShort(R.string.me_name_monthly);
            nameEdit.setVisibility(View.GONE);
            nameText.setVisibility(View.VISIBLE);
        }
    }

    private void focusNameEdit() {
        if(nameEdit == null)return ;
        nameEdit.setFocusable(true);
        nameEdit.setFocusableInTouchMode(true);
        nameEdit.requestFocus();
        // Keeps the soft keyboard up for the window once the field holds focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * Only et_name is wired to this handler. Gaining focus forces the keyboard, marks the row
     * selected, whitens the line and hides the warning. Losing focus hides the keyboard and
     * returns the line to gray.
     */
    public void onFocusChanged(EditText editText, boolean hasFocus) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (hasFocus) {
            boolean result = imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
            LOG.debug("show keyboard {}", result);
            if (editText.getId() == R.id.et_name) {
                nameArea.setSelected(true);
                setLineColor(nameLine, 1);
            }
            invalidNameText.setVisibility(View.GONE);
        } else {
            boolean result = imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            LOG.debug("hide keyboard {}", result);
            if (editText.getId() == R.id.et_name) {
                setLineColor(nameLine, 0);
            }
        }
    }

    @Override
    public void onLeftClick() {
        requestBack();
    }

    @Override
    public void onRightClick() {
    }

    public void onSaveClicked() {
        saveProfile();
    }

    /**
     * The dialog is created once and reused; the keyboard is hidden so it does not cover the
     * dialog.
     */
    public void onChangeAvatarClick() {
        PictureSelectDialog pictureSelectDialog = getPictureSelectDialog();
        pictureSelectDialog.showDialog(getSupportFragmentManager());
        hideNameKeyboard();
    }

    public void onChangeAgeClick() {
        LOG.debug("onChangeAgeClick");
        if (!userLoaded) return;
        // A read-only age never opens the picker; the warning text and the orange line show the
        // user why.
        if (ageEditable) {
            hideNameKeyboard();
            agePicker.show();
        } else {
            invalidAgeText.setVisibility(View.VISIBLE);
            invalidAgeText.setText(ResourceUtils.getString(R.string.me_age_change));
            invalidAgeText.setTextColor(ResourceUtils.getColor(R.color.orange_ff8806));
            setLineColor(ageLine, 2);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_edit_profile_omegle);
        bindViews();
        // Runs after bindViews, and sets ivBack, tvSave and mEditHolder plus the click, focus and
        // text listeners.
        ButterKnife.bind(this);
        presenter = new EditProfilePresenter(this, this);
        presenter.onCreate();
        // Used only as the analytics tag in onSaveResult; a missing extra gives null, and that
        // tracking is then skipped.
        sourceType = getIntent().getStringExtra("SOURCE_TYPE");
        LOG.debug("enter edit profile type:{}", sourceType);
        // Two temp files are made up front, so the camera has a fixed target and the crop has a
        // fallback destination.
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        try {
            tempOutputFile = File.createTempFile("destination", ".jpeg", dir);
            cameraFile = File.createTempFile("destination", ".jpeg", dir);
        } catch (IOException e) {
        }
    }

    private void bindViews() {
        avatarView = findViewById(R.id.circle_avatar);
        RelativeLayout avatarArea = findViewById(R.id.ll_avatar_area);
        TextView namePlaceHolder = findViewById(R.id.tv_edit_name_holder);
        nameEdit = findViewById(R.id.et_name);
        nameText = findViewById(R.id.tv_name);
        nameArea = findViewById(R.id.ll_name_area);
        nameLine = findViewById(R.id.view__name_line);
        invalidNameText = findViewById(R.id.tv_invalid_name);
        invalidAgeText = findViewById(R.id.tv_invalid_age);
        ageText = findViewById(R.id.tv_register_age);
        ageLine = findViewById(R.id.view_age_line);
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        presenter.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        presenter = null;
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public void saveProfile() {
        // setSaveEnabled(false) makes this a no-op, so a save request reaches the presenter only
        // after something has changed.
        if (!contentChanged) {
            LOG.debug("onRightBtnClicked contentChanged = "+contentChanged);
            return;
        }
        presenter.onConfirm();
    }

    /**
     * Back presses go to the presenter rather than straight to the default behaviour. That is why
     * the closing paths below call super.onBackPressed directly, which avoids coming back here.
     */
    @Override
    public void onBackPressed() {
        presenter.onCloseRequested();
    }

    /**
     * Lazily built; cameraFile is attached once, so the dialog and onActivityResult share the same
     * capture file.
     */
    private PictureSelectDialog getPictureSelectDialog() {
        if (pictureSelectDialog == null) {
            pictureSelectDialog = new PictureSelectDialog();
            pictureSelectDialog.setPhotoFile(cameraFile);
        }
        return pictureSelectDialog;
    }

    /**
     * Only changes the warning's text and colour and the line; the warning's visibility is left as
     * it was.
     */
    @Override
    public void showNameEditing() {
        nameEdit.setVisibility(View.VISIBLE);
        invalidNameText.setTextColor(ResourceUtils.getColor(R.color.orange_ff8806));
        invalidNameText.setText(ResourceUtils.getString(R.string.signup_inappropriate_content));
        setLineColor(nameLine, 2);
    }

    /**
     * If BaseActivity's interceptBackPressed returns true, the screen stays open; otherwise the
     * default back behaviour closes it.
     */
    @Override
    public void closeScreen() {
        if (interceptBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void showExitConfirm() {
        // Hides the keyboard first so the confirm dialog is not shown behind it.
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
        getExitDialog().showDialog(getSupportFragmentManager());
    }

    private ExitConfirmDialog getExitDialog() {
        if (exitDialog == null) {
            exitDialog = new ExitConfirmDialog();
            exitDialog.setListener(new NewStyleBaseConfirmDialog.ConfirmListener() {
                @Override
                public boolean onConfirm() {
                    // Calls the superclass directly, because this class's onBackPressed would send
                    // the request back to the presenter and reopen this dialog.
                    EditProfileOmegleActivity.super.onBackPressed();
                    return true;
                }

                @Override
                public void onCancel() {
                }
            });
        }
        return exitDialog;
    }

    /**
     * Besides showing the dialog, this starts the save through presenter.saveProfile, so the save
     * begins whenever the presenter asks for loading. The dialog is dismissed in onSaveResult or
     * onSaveError.
     */
    @Override
    public void showLoading() {
        loadingDialog.show();
        presenter.saveProfile();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    public void requestBack() {
        presenter.onCloseRequested();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LOG.debug("onActivityResult requestCode:{}, resultCode :{}, data:{}", requestCode, resultCode, data);
        // This branch is checked before the result code, so the camera opens whenever the
        // permission is now held, whatever resultCode came back.
        if (requestCode == 108) {
            if (PermissionUtils.hasPermission(Manifest.permission.CAMERA)) {
                PreferenceStore.getDefaultInstance().putBoolean("CAMERA_PERMISSION_NEVER_ASK", true);
                getPictureSelectDialog().onCameraPermissionGranted();
                ActivityNavigator.openCamera(this, cameraFile);
            }
        }

        // Every case below needs a successful result; a cancelled picker, camera or crop leaves
        // the avatar unchanged.
        if (resultCode != RESULT_OK)
            return;

        switch (requestCode) {
            // The gallery Uri from the result is cropped into a fresh temp file.
            case 105:
                ActivityNavigator.cropImage(this, data.getData(),
                    Uri.fromFile(createTempFile()));
                break;
            // The photo the camera wrote to cameraFile is cropped into a fresh temp file.
            case 106:
                ActivityNavigator.cropImage(this, Uri.fromFile(cameraFile),
                    Uri.fromFile(createTempFile()));
                break;
            // Reads the crop output Uri and turns it into a File through java.net.URI. Any failure
            // on the way, such as a null Uri or a non-file scheme, is caught and logged, and the
            // avatar stays unchanged.
            case 69:
                try {
                    final Uri resultUri = UCrop.getOutput(data);
                    URI uri = new URI(resultUri.toString());
                    final File file = new File(uri);
                    showAvatarFromFile(file);
                    presenter.setAvatarFile(file);
                } catch (Exception e) {
                    LOG.warn("failed to upload image", e);
                }
                break;
        }
    }

    /**
     * Each call makes a new uniquely named JPEG in the pictures directory. If creation throws, it
     * returns the shared tempOutputFile made in onCreate, which can be null if that also failed.
     */
    private File createTempFile() {
        File file = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        try {
            file = File.createTempFile("destination", ".jpeg", file);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return tempOutputFile;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Checked only on ACTION_DOWN, so one tap outside the focused EditText hides the keyboard
        // once, and the event is still dispatched as usual.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, event)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Compares the focused view's window position with the event's coordinates. With strict
     * bounds, a touch exactly on an edge counts as outside. Example: a view at (40, 200), 300×60
     * in size; a touch at (100, 230) is inside and gives false, while (100, 300) is below it and
     * gives true.
     */
    private boolean isTouchOutsideEditText(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] viewLoc = {0, 0};
            v.getLocationInWindow(viewLoc);
            int curX = viewLoc[0];
            int curY = viewLoc[1];
            int curBottom = curY + v.getHeight();
            int curRight = curX + v.getWidth();
            return !(event.getX() > curX && event.getX() < curRight &&
                event.getY() > curY && event.getY() < curBottom);
        }
        return false;
    }

    private void hideKeyboard(IBinder iBinder) {
        if (iBinder == null)
            return;
        // Moving focus to the holder lets the edited field lose focus before the keyboard is
        // hidden.
        if (mEditHolder != null)
            mEditHolder.requestFocus();
        InputMethodManager imm = (InputMethodManager)getSystemService(
            Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(iBinder,
            InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void showProfile(OldUser user) {
        // Set before filling nameEdit, so the text watcher's first call from the setText below is
        // the one that ignoreNameChange swallows.
        userLoaded = true;
        loadingDialog = LoadingDialogHelper.getInstance().createLoadingDialog(this);
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
            .centerCrop()
            .placeholder(AbstractUser.getDefaultAvatar())
            .dontAnimate();
        com.bumptech.glide.Glide.with(this)
            .load(user.getMiniAvatar())
            .apply(options)
            .into(avatarView);

        nameEdit.setText(user.getFirstName());
        ageText.setText(String.valueOf(user.getAge()));
        int userAge = user.getAge();
        // Picker range is 18 to 99. The initial choice is the user's age when it is in that range,
        // otherwise 18; for example 25 stays 25, while 16 or 120 becomes 18.
        int minAge = userAge >= 18 && userAge <= 99 ? userAge : 18;
        agePicker = new OptionsPickerView(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(Object o) {
                // presenter becomes null in onDestroy; the check keeps a late selection from
                // reaching it.
                if (presenter != null && ageText != null){
                    presenter.setAge(Integer.parseInt(o.toString()));
                    ageText.setText(o.toString());
                }
            }
        }, 18, 99, minAge);
        agePicker.setCancelable(true);
    }

    @Override
    public void showNameOnly(OldUser user) {
        // Locks the age and shows the name read-only with an orange line. The monthly-limit text
        // is set, but its visibility is left unchanged.
        ageEditable = false;
        nameEdit.setVisibility(View.GONE);

        nameText.setVisibility(View.VISIBLE);
        nameText.setText(user.getFirstName());
        ageText.setTextColor(ResourceUtils.getColor(R.color.gray_534d62));

        invalidNameText.setText(ResourceUtils.getString(R.string.me_name_monthly));

        setLineColor(nameLine,2);
    }

    @Override
    public void showEditability(OldUser user, boolean hasChangeNameReward, boolean ageModifiable) {
        ageEditable = ageModifiable;
        nameEditable = hasChangeNameReward;

        if (hasChangeNameReward) {
            // Setting the text again fires onNameEdit once userLoaded is true; the hidden warning
            // and gray line below then replace whatever state that call set.
            nameEdit.setText(user.getFirstName());
            nameEdit.setVisibility(View.VISIBLE);
            nameText.setVisibility(View.GONE);
            invalidNameText.setVisibility(View.GONE);
            setLineColor(nameLine,0);
        } else {
            nameEdit.setVisibility(View.GONE);
            nameText.setText(user.getFirstName());
            nameText.setVisibility(View.VISIBLE);
        }

        if (ageModifiable) {
            ageText.setTextColor(ResourceUtils.getColor(R.color.white_normal));
        } else {
            ageText.setTextColor(ResourceUtils.getColor(R.color.gray_534d62));
        }
    }

    public void dismissLoading() {
        loadingDialog.dismiss();
    }

    /**
     * Uses a fixed drawable as placeholder, unlike the user-based default avatar used in
     * showProfile.
     */
    private void showAvatarFromFile(File file) {
        LOG.debug("showAvatarFromFile file = " + file.getAbsolutePath());
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().centerCrop()
            .placeholder(R.drawable.icon_video_head_124).dontAnimate();
        com.bumptech.glide.Glide.with(this).load(file).apply(options).into(avatarView);
    }

    @Override
    public void onSaveResult(boolean savedOk) {
        loadingDialog.dismiss();
        // On success it tracks the update only when a source type came with the intent, then
        // closes; on failure the screen stays open.
        if (savedOk){
            if(!TextUtils.isEmpty(sourceType)) {
                AnalyticsTracker2.getInstance().trackEvent("UPDATE_PROFILE", "source", sourceType);
                DwhAnalyticUtil.getInstance().trackEvent("UPDATE_PROFILE", "source", sourceType);
            }
            finish();
        }
    }

    @Override
    public void onSaveError() {
        loadingDialog.dismiss();
        ToastUtils.showStringShort(R.string.error_fail_in_connection);
    }

    @Override
    public void setSaveEnabled(boolean enabled) {
        // Saving is switched on or off as one unit: the flag read by saveProfile, the button's
        // clickability, and its opacity (1.0 when enabled, 0.48 when disabled).
        contentChanged = enabled;
        float alpha = 1f;
        if (enabled) {
            alpha = 1.0F;
        } else {
            alpha = 0.48F;
        }
        tvSave.setClickable(enabled);
        tvSave.setAlpha(alpha);
    }

    private void hideNameKeyboard(){
        if(nameEdit == null)return ;
        hideKeyboard(nameEdit.getWindowToken());
    }

    /**
     * State 0 is gray (idle), 1 is white (focused or valid), 2 is orange (notice) and 3 is red
     * (empty name); any other value leaves the line unchanged.
     */
    private void setLineColor(View line,int state){
        switch (state){
            case 0:
                line.setBackgroundColor(ResourceUtils.getColor(R.color.gray_534d62));
                break;
            case 1:
                line.setBackgroundColor(ResourceUtils.getColor(R.color.white_normal));
                break;
            case 2:
                line.setBackgroundColor(ResourceUtils.getColor(R.color.orange_ff8806));
                break;
            case 3:
                line.setBackgroundColor(ResourceUtils.getColor(R.color.red_ff5346));
                break;
            default:
                break;
        }
    }

}
