/*
 * Fragment for a profile screen that shows a user's avatar, first name, gender, uid, age and
 * emotional status, and lets the name, age, emotional status and avatar be changed. It is the view
 * half of a pair with EditProfilePresenter: onCreate builds the presenter and two temp image
 * files, and onViewCreated calls presenter.onStart, after which the EditProfileView methods here
 * fill in and lock or unlock the fields. Edits from the name field, age picker and emotional list
 * go to the presenter's setters, and the presenter's setSaveEnabled value decides whether the save
 * button does anything. The userLoaded flag makes every edit handler a no-op until showProfile has
 * run. showLoading also starts presenter.saveProfile, and onSaveResult or onSaveError end the
 * save.
 */
package com.renmeto.videochat.app.mvp.editprofile;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.AbstractUser;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.mvp.common.BaseFragment;
import com.renmeto.videochat.app.mvp.common.WindowInsetsHelper;
import com.renmeto.videochat.app.util.LoadingDialogHelper;
import com.renmeto.videochat.app.util.NetworkUtil;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.util.ToastUtils;
import com.renmeto.videochat.app.view.CustomTitleView;
import com.renmeto.videochat.app.widget.dialog.BaseBottomListDialog;
import com.renmeto.videochat.app.widget.dialog.BaseCommonDialog;
import com.renmeto.videochat.app.widget.dialog.PictureSelectDialog;
import com.renmeto.videochat.databinding.ActEditProfileBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import picker.OptionsPickerView;

@NBSInstrumented
public class EditProfileFragment extends BaseFragment implements EditProfileView, CustomTitleView.OnNavigationListener {
  private static final Logger LOGGER = LoggerFactory.getLogger(EditProfileFragment.class);
  /**
   * Resolved once when the class loads. Index 0 is the "care about you" label and index 1 the
   * "stay alone" label; the emotional list dialog maps them to codes "2" and "1".
   */
  private static final ArrayList<String> emotionalOptions = new ArrayList<>(Arrays.asList(ResourceUtils.getString(
      R.string.act_care_about_you), ResourceUtils.getString(R.string.act_stay_alone)));

  /**
   * Target file given to the picture dialog; made in onCreate, or again in getPictureDialog if
   * that attempt left it null.
   */
  public File photoFile;
  private String editType;
  private View rootView;
  private ActEditProfileBinding binding;
  /**
   * Mirrors the last setSaveEnabled value; onRightClick does nothing while it is false.
   */
  private boolean contentChanged;
  private boolean nameChanged;
  /**
   * Set by showEditability; ageEditable is also cleared by showNameOnly.
   */
  private boolean nameEditable;
  private boolean ageEditable;
  private BaseCommonDialog exitDialog;
  private PictureSelectDialog pictureDialog;
  public EditProfilePresenter presenter;
  private Dialog loadingDialog;
  /**
   * Returned by createTempImageFile when a new temp file cannot be made; it is null if its own
   * creation in onCreate failed.
   */
  private File fallbackFile;
  /**
   * Stays true until the first name text change after loading, which only fills in the stored
   * name.
   */
  private boolean firstNameChange = true;
  /**
   * Set only when the name is editable, so it stays null otherwise.
   */
  private String originalName;
  private boolean userLoaded;
  private OptionsPickerView agePicker;
  private int age;
  /**
   * Set when the edited name trims to empty; while true, focusing the field does not force the
   * keyboard up.
   */
  private boolean nameEmpty;
  /**
   * True from onSaveInstanceState until the next onResume.
   */
  private boolean stateSaved;

  /**
   * hideKeyboard turns focusability off, so it is turned back on here before requesting focus and
   * keeping the soft keyboard visible.
   */
  private void focusNameInput() {
    if (binding.etName == null) {
      return;
    }
    binding.etName.setFocusable(true);
    binding.etName.setFocusableInTouchMode(true);
    binding.etName.requestFocus();
    getActivity().getWindow()
        .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
  }

  /**
   * Built once and reused. The positive button finishes the host activity, and the negative one
   * only returns.
   */
  private BaseCommonDialog getExitDialog() {
    if (exitDialog == null) {

      BaseCommonDialog.Builder builder = new BaseCommonDialog.Builder();
      builder.setTitle(getString(R.string.custom_dialog_dismiss_confirmation_title))
          .setPositiveButton(getString(R.string.custom_dialog_dismiss_conform_button), () -> {
            getActivity().finish();
            return null;
          })
          .setNegativeButton(getString(R.string.custom_dialog_dismiss_reject_button), () -> null)
          .setDismissible(false)
          .build();

      exitDialog = new BaseCommonDialog(builder);
    }

    return exitDialog;
  }

  /**
   * editType is only written to the debug log in onCreate.
   */
  public static EditProfileFragment newInstance(String editType) {
    EditProfileFragment fragment = new EditProfileFragment();
    fragment.editType = editType;
    return fragment;
  }

  /**
   * Besides hiding the keyboard, this clears focus and makes the name field unfocusable, so
   * editing again needs editName to restore focus. A null token does nothing.
   */
  private void hideKeyboard(IBinder windowToken) {
    if (windowToken != null) {
      binding.etName.clearFocus();
      binding.etName.setFocusable(false);
      InputMethodManager imm =
          (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
    }
  }

  private void dismissLoading() {
    if (loadingDialog == null) {
      return;
    }
    loadingDialog.dismiss();
  }

  private void hideNameKeyboard() {
    if (binding.etName == null) {
      return;
    }
    hideKeyboard(binding.etName.getWindowToken());
  }

  /**
   * Each click handler is wrapped in the NBS enter and exit calls. imageViewB acts as back and
   * textViewI as save.
   */
  private void bindClickListeners() {
    binding.imageViewB.setOnClickListener(v -> {
      NBSActionInstrumentation.onClickEventEnter(v);
      this.onLeftClick();
      NBSActionInstrumentation.onClickEventExit();
    });
    binding.textViewI.setOnClickListener(v -> {
      NBSActionInstrumentation.onClickEventEnter(v);
      this.onRightClick();
      NBSActionInstrumentation.onClickEventExit();
    });
    binding.ivCameraPhoto.setOnClickListener(v -> {
      NBSActionInstrumentation.onClickEventEnter(v);
      this.showPictureSelect();
      NBSActionInstrumentation.onClickEventExit();
    });
    binding.rlAge.setOnClickListener(v -> {
      NBSActionInstrumentation.onClickEventEnter(v);
      this.changeAge();
      NBSActionInstrumentation.onClickEventExit();
    });
    binding.linearLayoutD.setOnClickListener(v -> {
      NBSActionInstrumentation.onClickEventEnter(v);
      this.editName();
      NBSActionInstrumentation.onClickEventExit();
    });
    binding.etName.setOnClickListener(v -> {
      NBSActionInstrumentation.onClickEventEnter(v);
      this.editName();
      NBSActionInstrumentation.onClickEventExit();
    });
    binding.etName.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        EditProfileFragment.this.onNameTextChanged(editable);
      }
    });
    binding.etName.setOnFocusChangeListener((v, hasFocus) -> {
      this.onNameFocusChanged((EditText) v, hasFocus);
    });
    binding.linearLayoutB.setOnClickListener(v -> {
      NBSActionInstrumentation.onClickEventEnter(v);
      hideNameKeyboard();
      BaseBottomListDialog dialog = new BaseBottomListDialog();
      dialog.setItems(emotionalOptions, (position) -> {
        this.binding.textViewD.setText(emotionalOptions.get(position));
        // Position 0 ("care about you") stores code "2"; any other position stores "1".
        if (position == 0) {
          this.selectEmotionTwo();
        } else {
          this.selectEmotionOne();
        }
        dialog.dismissSafely();
        return null;
      });
      dialog.showDialog(getChildFragmentManager());
      NBSActionInstrumentation.onClickEventExit();
    });
  }

  /**
   * Disables save directly, whatever the presenter last passed to setSaveEnabled.
   */
  private void showEmptyNameError() {
    nameEmpty = true;
    binding.textViewH.setText(ResourceUtils.getString(R.string.enter_first_name));
    binding.textViewI.setEnabled(false);
  }

  private void showLoadingDialog() {
    if (loadingDialog == null) {
      return;
    }
    loadingDialog.show();
  }

  /**
   * Creates a new ".jpeg" temp file in the app's external pictures directory; on IOException it
   * returns fallbackFile instead.
   */
  public File createTempImageFile() {

    File directory = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    try {
      return File.createTempFile("destination", ".jpeg", directory);
    } catch (IOException e) {
      e.printStackTrace();
      return fallbackFile;
    }
  }

  /**
   * Built once, so the photo file it holds is the one present at the first call.
   */
  public PictureSelectDialog getPictureDialog() {
    if (pictureDialog == null) {
      if (photoFile == null) {
        photoFile = createTempImageFile();
      }
      pictureDialog = new PictureSelectDialog();
      pictureDialog.setPhotoFile(photoFile);
    }
    return pictureDialog;
  }

  /**
   * On failure only the loading dialog closes and the screen stays open.
   */
  @Override
  public void onSaveResult(boolean success) {
    dismissLoading();
    if (success) {
      getActivity().finish();
    }
  }

  @Override
  public void onLeftClick() {
    presenter.onCloseRequested();
  }

  /**
   * The loading dialog is created here, so showLoadingDialog and dismissLoading do nothing before
   * the profile arrives.
   */
  @Override
  public void showProfile(OldUser user) {
    userLoaded = true;

    loadingDialog = LoadingDialogHelper.getInstance().createLoadingDialog(getActivity());
    RequestOptions options = new RequestOptions().centerCrop().placeholder(AbstractUser.getDefaultAvatar()).dontAnimate();
    Glide.with(this)
        .load(user.getMiniAvatar())
        .apply(options)
        .into(binding.civAvatar);

    int age = user.getAge();
    this.age = age;
    binding.etName.setText(user.getFirstName());
    binding.textViewJ.setText(String.valueOf(user.getUid()));
    binding.tvGenderDetail.setText(ResourceUtils.getString("F".equals(user.getGender())
        ? R.string.registration_female
        : R.string.registration_male));
    binding.tvAgeDetail.setText(String.valueOf(age));

    // The picker spans 18 to 99. An age of 15 opens it at 18, and an age of 30 opens it at 30.
    int defaultSelectAge = 18;
    if (age >= 18 && age <= 99) {
      defaultSelectAge = age;
    }

    agePicker = new OptionsPickerView(getContext(), new OptionsPickerView.OnOptionsSelectListener() {
      @Override
      public void onOptionsSelect(Object selected) {
        if (presenter != null && binding.tvAgeDetail != null) {
          int age = Integer.parseInt(selected.toString());
          presenter.setAge(age);
          binding.tvAgeDetail.setText(selected.toString());
          binding.imageViewA.setVisibility(View.GONE);
          binding.dividerView.setVisibility(View.VISIBLE);
        }
      }
    }, 18, 99, defaultSelectAge);

    agePicker.setCancelable(true);
    agePicker.setOnOptionsChangeListener(new OptionsPickerView.OnOptionsChangeListener() {
      @Override
      public void onOptionsChanged(int i) {

      }
    });

    // "1" means stay alone and "2" care about you; any other code clears the label and stores "0".
    // A null code leaves the presenter's emotional value unset.
    if (user.getEmotional() != null) {
      switch (user.getEmotional()) {
        case "1":
          binding.textViewD.setText(ResourceUtils.getString(R.string.act_stay_alone));
          presenter.setEmotional("1");
          break;
        case "2":
          binding.textViewD.setText(ResourceUtils.getString(R.string.act_care_about_you));
          presenter.setEmotional("2");
          break;
        default:
          binding.textViewD.setText(null);
          presenter.setEmotional("0");
          break;
      }
    }
  }

  /**
   * When age is locked, tapping it greys the value and shows the expired-period message instead of
   * the picker.
   */
  public void changeAge() {
    LOGGER.debug("onChangeAgeClick");
    if (!userLoaded) {
      return;
    }
    if (ageEditable) {
      hideNameKeyboard();
      agePicker.show();
    } else {
      binding.tvAgeDetail.setTextColor(ResourceUtils.getColor(R.color.color_4D000000));
      binding.textViewB.setText(ResourceUtils.getString(R.string.edit_age_period_expired));
    }
  }

  public void showPictureSelect() {
    getPictureDialog().showDialog(getChildFragmentManager());
    hideNameKeyboard();
  }

  @Override
  public void showNameEditing() {
    binding.etName.setVisibility(View.VISIBLE);
    binding.textViewH.setText(ResourceUtils.getString(R.string.edit_profile_title_name_editable));
  }

  /**
   * On focus it forces the keyboard only for a non-empty name and marks the name row as selected;
   * on focus loss it hides the keyboard.
   */
  public void onNameFocusChanged(EditText view, boolean hasFocus) {
    InputMethodManager imm =
        (InputMethodManager) getActivity().getSystemService(getContext().INPUT_METHOD_SERVICE);
    if (hasFocus) {
      if (!nameEmpty) {
        boolean show = imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        LOGGER.debug("show keyboard {}", show);
        if (view.getId() == R.id.et_name) {
          binding.linearLayoutD.setSelected(true);
        }
      }
    } else {
      boolean hide = imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
      LOGGER.debug("hide keyboard {}", hide);
      view.getId();
    }
  }

  /**
   * When the name is locked, the tap swaps the input for the read-only text view and shows the
   * expired message.
   */
  public void editName() {
    if (!userLoaded) {
      return;
    }
    if (nameEditable) {
      focusNameInput();
    } else {
      binding.textViewG.setTextColor(ResourceUtils.getColor(R.color.color_4D000000));
      binding.textViewH.setText(ResourceUtils.getString(R.string.edit_period_expired));
      binding.etName.setVisibility(View.GONE);
      binding.textViewG.setVisibility(View.VISIBLE);
    }
  }

  /**
   * The name is trimmed before comparing, so with originalName "Ann" the text " Ann " gives
   * nameChanged false. When originalName is null, any text counts as changed.
   */
  public void onNameTextChanged(Editable editable) {
    if (!userLoaded) {
      return;
    }
    String name = editable.toString().trim();
    nameChanged = !name.equals(originalName);
    presenter.setFirstName(name);
    // The first change only fills in the stored name, so no hint is shown for it.
    if (firstNameChange) {
      firstNameChange = false;
    } else {
      if (TextUtils.isEmpty(name)) {
        showEmptyNameError();
      } else {
        nameEmpty = false;
        // The valid-period hint appears only once the presenter reports a changed first name and
        // the name is editable.
        if (presenter.isFirstNameChanged() && nameEditable) {
          binding.textViewH.setText(ResourceUtils.getString(R.string.edit_valid_period));
        }
      }
    }
  }

  @Override
  public void setSaveEnabled(boolean enabled) {
    contentChanged = enabled;
    binding.textViewI.setEnabled(enabled);
  }

  public void selectEmotionOne() {
    if (!userLoaded) {
      return;
    }
    presenter.setEmotional("1");
  }

  /**
   * Showing the dialog is also what starts the save, so the presenter's save request runs through
   * this method.
   */
  @Override
  public void showLoading() {
    showLoadingDialog();
    presenter.saveProfile();
  }

  public void selectEmotionTwo() {
    if (!userLoaded) {
      return;
    }
    presenter.setEmotional("2");
  }

  /**
   * Uses the default_avatar drawable as placeholder, unlike showProfile, which uses AbstractUser's
   * default.
   */
  public void showAvatarFromFile(File file) {
    LOGGER.debug("showAvatarFromFile file = " + file.getAbsolutePath());
    RequestOptions options = new RequestOptions().centerCrop().placeholder(R.drawable.default_avatar).dontAnimate();
    Glide.with(this)
        .load(file)
        .apply(options)
        .into(binding.civAvatar);
  }

  /**
   * Locks both fields: the name becomes read-only text and age taps show the expired message.
   */
  @Override
  public void showNameOnly(OldUser user) {
    ageEditable = false;
    binding.etName.setVisibility(View.GONE);
    binding.textViewG.setVisibility(View.VISIBLE);
    binding.textViewG.setText(user.getFirstName());
    binding.tvAgeDetail.setTextColor(ResourceUtils.getColor(R.color.color_4D000000));
    binding.imageViewA.setVisibility(View.GONE);
    binding.dividerView.setVisibility(View.VISIBLE);
    binding.textViewH.setText(ResourceUtils.getString(R.string.edit_period_expired));
  }

  /**
   * Unlike hideLoading, this calls dismiss directly, so loadingDialog must already exist, which
   * showProfile ensures.
   */
  @Override
  public void onSaveError() {
    loadingDialog.dismiss();
    ToastUtils.showStringShort(R.string.error_fail_in_connection);
  }

  @Override
  public void hideLoading() {
    dismissLoading();
  }

  /**
   * An editable name also records originalName and refills the input. Age shows blue with its
   * indicator image when editable, and grey with the divider when not.
   */
  @Override
  public void showEditability(OldUser user, boolean nameEditable, boolean ageEditable) {
    this.ageEditable = ageEditable;
    this.nameEditable = nameEditable;
    if (nameEditable) {
      originalName = user.getFirstName();
      binding.etName.setText(user.getFirstName());
      binding.etName.setVisibility(View.VISIBLE);
      binding.textViewG.setVisibility(View.GONE);
    } else {
      binding.etName.setVisibility(View.GONE);
      binding.textViewG.setText(user.getFirstName());
      binding.textViewG.setVisibility(View.VISIBLE);
    }
    if (ageEditable) {
      binding.tvAgeDetail.setTextColor(ResourceUtils.getColor(R.color.blue_3399FF));
      binding.imageViewA.setVisibility(View.VISIBLE);
      binding.dividerView.setVisibility(View.GONE);
    } else {
      binding.tvAgeDetail.setTextColor(ResourceUtils.getColor(R.color.color_4D000000));
      binding.imageViewA.setVisibility(View.GONE);
      binding.dividerView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * A network type of -1 from NetworkUtil is treated as no connection and only shows the
   * no-network toast.
   */
  @Override
  public void onRightClick() {
    if (!contentChanged) {
      LOGGER.debug("onRightBtnClicked contentChanged = " + contentChanged);
      return;
    }
    int netWorkState = NetworkUtil.getNetworkType(getActivity());
    if (netWorkState == -1) {
      ToastUtils.showLayout(R.layout.toast_no_network);
      return;
    }
    presenter.onConfirm();
  }

  /**
   * The presenter exists before any view, so its onCreate must not touch the binding, which is
   * still null.
   */
  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    presenter = new EditProfilePresenter(getActivity(), this);
    presenter.onCreate();

    LOGGER.debug("enter edit profile type:{}", editType);

    File directory = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    // A failure here is logged and leaves fallbackFile or photoFile null; getPictureDialog tries
    // photoFile again. Both files are created before any view exists.
    try {
      fallbackFile = File.createTempFile("destination", ".jpeg", directory);
      photoFile = File.createTempFile("destination", ".jpeg", directory);
    } catch (IOException e) {
      LOGGER.warn("could not create temp image file", e);
    }

  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
    binding = ActEditProfileBinding.inflate(inflater, container, false);
    WindowInsetsHelper.applyToFragment(
        this, WindowInsetsHelper.Presets.transparentStyle.withMarginView(binding.relativeLayout));
    rootView = binding.getRoot();

    bindClickListeners();
    View view = rootView;
    NBSFragmentSession.fragmentOnCreateViewEnd(this);
    return view;
  }

  /**
   * The presenter is nulled after its onDestroy; the age picker listener checks for this.
   */
  @Override
  public void onDestroy() {
    presenter.onDestroy();
    presenter = null;
    super.onDestroy();
  }

  @Override
  public void onResume() {
    NBSFragmentSession.fragmentResumeBegin(this);
    super.onResume();
    stateSaved = false;
    NBSFragmentSession.fragmentResumeEnd(this);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    stateSaved = true;
    super.onSaveInstanceState(outState);
  }

  @Override public void onStart() {
    NBSFragmentSession.fragmentStartBegin(this);
    super.onStart();

    NBSFragmentSession.fragmentStartEnd(this);
  }

  @Override
  public void onStop() {
    presenter.onStop();
    super.onStop();
  }

  /**
   * The presenter starts only after the binding is inflated and the listeners are bound, so its
   * view callbacks can use binding.
   */
  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    presenter.onStart();
  }

  @Override
  public void closeScreen() {
    getActivity().finish();
  }

  /**
   * Hides the keyboard first so the confirmation dialog is not covered by it.
   */
  @Override public void showExitConfirm() {
    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getContext().INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(binding.etName.getWindowToken(), 0);
    getExitDialog().showDialog(getChildFragmentManager());
  }

}
