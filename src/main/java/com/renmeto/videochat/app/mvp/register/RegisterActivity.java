/*
 * Collects first name, gender and birthday for sign-up and hands them to a RegisterPresenter that
 * submits the registration. onCreate reads the token, login type and optional old user from the
 * intent and builds the presenter. It then sets defaults of male and age 18, which either the
 * Google/in-house extras or the old user's data may overwrite. Each gender tap or date pick pushes
 * the value to the presenter and recomputes whether the confirm button is enabled. Confirm asks
 * the presenter to check the name; its callbacks show a progress dialog, submit, and on success
 * open the main screen and finish.
 */
package com.renmeto.videochat.app.mvp.register;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import datepicker.DatePickerView;

import login.LoginType;

import signup.RegisterPresenter;
import signup.RegisterView;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.mvp.common.BaseActivity;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.AppConfigHelper;
import com.renmeto.videochat.app.util.AnalyticsTracker2;
import com.renmeto.videochat.app.helper.DwhTracker;
import com.renmeto.videochat.app.util.JsonUtil;
import com.renmeto.videochat.app.util.LoadingDialogHelper;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.util.TimeUtils;
import com.renmeto.videochat.databinding.ActRegisterBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Calendar;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NBSInstrumented
public class RegisterActivity extends BaseActivity implements RegisterView, View.OnClickListener {
    private static final Logger LOG = LoggerFactory.getLogger(RegisterActivity.class);
    private ActRegisterBinding binding;
    private RegisterPresenter presenter;
    private Dialog progressDialog;
    private DatePickerView datePicker;

    private boolean stateSaved;
    /**
     * Field keys parsed from the incomplete_info JSON extra; null when that extra is absent or
     * empty. applyOldUserInfo matches entries against "birthday", "gender" and "first_name".
     */
    private List<String> incompleteList;
    /**
     * Each flag turns true when its field is listed in incompleteList, and then applyOldUserInfo
     * does not copy the old user's value for that field.
     */
    private boolean hasBirthday, hasGender, hasFirstName;
    /**
     * Read from the intent extras in onCreate; each stays null when the extras are missing, and
     * all three go to the presenter's constructor.
     */
    private String accessToken, loginType, guestMigrateType;
    private OldUser oldUser;

    private ConstraintLayout maleLayout;
    private ConstraintLayout femaleLayout;

    /**
     * Gender codes held in selectedGender; only NONE keeps the confirm button disabled, and the
     * presenter receives "M" or "F" rather than these numbers.
     */
    private int GENDER_NONE = 0;
    private int GENDER_FEMALE = 1;
    private int GENDER_MALE = 2;
    /**
     * Starts as NONE, but onCreate selects male before the screen is shown, so a user who never
     * taps a gender submits as male.
     */
    private int selectedGender = GENDER_NONE;
    /**
     * first name
     */
    private String firstName = ResourceUtils.getString(R.string.register_default_first_name);
    /**
     * birthday
     */
    private String birthday;
    /**
     * Avatar address passed to the presenter through setIcon; stays null if neither the extras nor
     * the old user supply one.
     */
    private String defaultIcon;

    /**
     * Enables the confirm button only when a gender is chosen, the first name is non-empty and the
     * birthday field shows text; an empty name disables it even with gender and birthday set. The
     * birthday is read from the view, not from the birthday field.
     */
    private void updateConfirmButton(){
        String birthday = binding.loginText.getText().toString();
        if (selectedGender != GENDER_NONE && firstName.length() > 0 && birthday.length() > 0){
            binding.titleText.setEnabled(true);
            binding.titleText.setBackgroundResource(R.drawable.bg_btn_next_enabled);
        }else{
            binding.titleText.setEnabled(false);
            binding.titleText.setBackgroundResource(R.drawable.bg_btn_next_disabled);
        }
    }

    /**
     * Selects female before clearing male, so selectedGender ends as female and the presenter has
     * already received "F".
     */
    private void selectFemale(){
        setFemaleSelected(true);
        setMaleSelected(false);
        updateConfirmButton();
    }

    private void selectMale(){
        setMaleSelected(true);
        setFemaleSelected(false);
        updateConfirmButton();
    }

    /**
     * The divider under the male option marks the selection. Deselecting only hides it;
     * selectedGender and the presenter change only when selected is true, so the stored gender
     * changes only when the other option is selected.
     */
    private void setMaleSelected(boolean selected) {
        binding.dividerBottom.setVisibility(selected ? View.VISIBLE : View.GONE);
        if (selected){
            selectedGender = GENDER_MALE;
            presenter.setGender("M");
        }
    }

    private void setFemaleSelected(boolean selected) {
        binding.dividerTop.setVisibility(selected ? View.VISIBLE : View.GONE);
        if (selected){
            selectedGender = GENDER_FEMALE;
            presenter.setGender("F");
        }
    }

    /**
     * Creates the loading dialog on first use and reuses it, so the show and dismiss calls in
     * onFirstNameValid, onRegisterSuccess and onRegisterFailed act on the same instance.
     */
    private Dialog getProgressDialog() {
        if (progressDialog == null) {
            progressDialog = LoadingDialogHelper.getInstance().createLoadingDialog(this);
        }
        return progressDialog;
    }

    private DatePickerView getDatePicker() {
        if (datePicker == null) {
            datePicker = new DatePickerView(this, DatePickerView.Type.YEAR_MONTH_DAY);
            Calendar calendar = Calendar.getInstance();
            // If the current year is Y, only the years Y-100 through Y-18 can be picked.
            datePicker.setRange(calendar.get(Calendar.YEAR) - 100, calendar.get(Calendar.YEAR) - 18);
            datePicker.setCyclic(false);
            datePicker.setCancelable(true);
            datePicker.setOnTimeSelectListener((date, age) -> {
                // The presenter is set to null in onDestroy, so a selection that arrives after
                // that is dropped.
                if (presenter == null || binding.loginText == null){ return; }
                LOG.debug("onTimeSelect :{}, age:{}", date, age);
                // The presenter gets the age from the picker, while the field and the view keep
                // the date string; the button state is recomputed afterwards.
                presenter.setBirthdayByAge(age);
                birthday = date;
                binding.loginText.setText(date);
                updateConfirmButton();
            });
        }
        return datePicker;
    }

    // Fills the form from the old user's data.
    private void applyOldUserInfo() {

        // Without an old user nothing is applied, and the onCreate defaults of male, age 18 and
        // the resource name stay.
        if (oldUser == null) return;

        // Listing a field here makes the code below skip the old user's value for it; for example,
        // ["gender"] keeps the male default while the name and birthday are still copied.
        if (incompleteList != null && !incompleteList.isEmpty()) {
            for (String info : incompleteList) {
                if ("birthday".equals(info)){
                    hasBirthday = true;
                }
                if ("gender".equals(info)){
                    hasGender = true;
                }
                if ("first_name".equals(info)){
                    hasFirstName = true;
                }
            }
        }

        // Only a non-empty mini avatar replaces the icon.
        if (!TextUtils.isEmpty(oldUser.getMiniAvatar())) {
            defaultIcon = oldUser.getMiniAvatar();
            if (presenter != null){
                presenter.setIcon(defaultIcon);
            }
        }
        // When first_name is listed, the name keeps its current value and showInvalidName is
        // called; otherwise the old user's name replaces it and is passed to the presenter.
        if (hasFirstName) {
            showInvalidName();
        } else {
            firstName = oldUser.getFirstName();
            presenter.setFirstName(firstName);
        }
        // did you complete this personal info ?
        if (!hasBirthday) {
            // The birthday is rebuilt from the stored age: the displayed date comes from
            // TimeUtils.getDateByAge, and the presenter gets the same age.
            birthday = TimeUtils.getDateByAge(oldUser.getAge());
            binding.loginText.setText(birthday);
            presenter.setBirthdayByAge(oldUser.getAge());
        }
        if (!hasGender){
            // Only exactly "M" or "F" changes the selection; any other value, including null,
            // leaves the male default from onCreate.
            if ("M".equals(oldUser.getGender())) {
                selectMale();
            }else if ("F".equals(oldUser.getGender())){
                selectFemale();
            }
        }

        updateConfirmButton();
    }

    @Override
    public void showInvalidName() {
        clearPlaceholder();
    }

    private void clearPlaceholder() {
    }

    /**
     * femaleLayout and maleLayout go to onClick, the confirm button to onConfirmClicked, and the
     * birthday field opens the date picker.
     */
    private void initView() {
        femaleLayout = findViewById(R.id.female_layout);
        maleLayout = findViewById(R.id.male_layout);

        femaleLayout.setOnClickListener(this);
        maleLayout.setOnClickListener(this);
        binding.titleText.setOnClickListener(this::onConfirmClicked);
        binding.emailField.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            showBirthdayPicker();
            NBSActionInstrumentation.onClickEventExit();
        });
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        // Views are compared by identity against the two layouts from initView; any other view
        // does nothing.
        if (v == femaleLayout){
            selectFemale();
        }else if (v == maleLayout){
            selectMale();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void onConfirmClicked(View v){
        NBSActionInstrumentation.onClickEventEnter(v);
        // Only starts the check; the outcome arrives through onFirstNameValid or
        // onFirstNameCheckFailed.
        presenter.checkFirstName(firstName);

        // In-house logins are reported as "phone"; other types are reported as stored, which may
        // be null.
        String from = LoginType.inHouse.toValue().equals(loginType) ?
                "phone" : loginType;
        AnalyticsTracker2.create("SIGNUP_PAGE_CLICK")
                .addParam("method", from)
                .report();
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);

        // The binding must exist before initView and the selection calls below, since both touch
        // its views.
        binding = ActRegisterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        applyDefaultInsets();

        initView();

        if (getIntent() != null) {
            if (getIntent().getExtras() != null) {
                accessToken = getIntent().getExtras().getString("ACCESS_TOKEN");
                loginType = getIntent().getExtras().getString("LOGIN_TYPE");
                guestMigrateType = getIntent().getExtras().getString("LOGIN_TYPE_GUEST_MIGRATE_TYPE");
                LOG.debug("mTokenType={}, mGuestMigrateType={}", loginType, guestMigrateType);
            }
        }

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            oldUser = bundle.getParcelable("oldUser");
            String incompleteInfo = bundle.getString("incomplete_info");
            if (!TextUtils.isEmpty(incompleteInfo)) {
                // Parsed as a raw List; its entries are later compared with equals against string
                // keys.
                incompleteList = JsonUtil.fromJson(incompleteInfo, List.class);
                LOG.debug("incompleteList = " + incompleteList.toString());
            }
        }
        // The presenter is created only after the extras are read, because its constructor takes
        // the token, login types and old user.
        presenter = new RegisterPresenter(this, this, accessToken, loginType, guestMigrateType, oldUser);
        if (oldUser != null) {
            presenter.setNewRegistration(oldUser.isNewRegistration());
        }
        presenter.onCreate();

        // No earlier step assigns birthday, so this sets the age-18 date.
        if (TextUtils.isEmpty(birthday)) {
            birthday = TimeUtils.getDateByAge(18);
        }
        setMaleSelected(true);
        binding.loginText.setText(birthday);
        presenter.setBirthdayByAge(18);
        updateConfirmButton();

        // Google and in-house logins with extras take their name and icon from the bundle; every
        // other case, including missing extras, falls back to the old user's data.
        if ((LoginType.Google.toValue().equals(loginType) || LoginType.inHouse.toValue().equals(loginType)) && bundle != null) {
            applyGoogleDefaults(bundle);
        } else {
            applyOldUserInfo();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * A null or empty name keeps the current first name; the icon is accepted even when empty, as
     * long as it is not null.
     */
    public void applyGoogleDefaults(Bundle bundle) {
        String firstName = bundle.getString("GOOGLE_DEFAULT_FIRST_NAME");
        if (firstName != null && !firstName.isEmpty()) {
            this.firstName = firstName;
        }
        // Get icon address
        String defaultIcon = bundle.getString("DEFAULT_USER_ICON");
        if (defaultIcon != null){
            this.defaultIcon = defaultIcon;
            if (presenter != null){ presenter.setIcon(defaultIcon); }
        }
    }

    /**
     * Falls back to the age-18 date if birthday is empty, so the picker always opens on a date.
     */
    public void showBirthdayPicker() {
        if (TextUtils.isEmpty(birthday)) {
            // default=18
            birthday = TimeUtils.getDateByAge(18);
        }
        getDatePicker().show(birthday);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        // A dialog that is still showing is dismissed so it does not outlive the activity window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        presenter.onDestroy();
        // Cleared after onDestroy so the date picker callback can tell that the screen is gone.
        presenter = null;
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        presenter.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
        presenter.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onFirstNameValid() {

        // An empty or null login type is sent as an empty string, and the same event goes to two
        // trackers.
        String from = TextUtils.isEmpty(loginType) ? "" : loginType;
        AppConfigHelper.getInstance().logEventWithTwoParams("SIGNUP_PROFILE", "edit", "page1", "method", from);
        DwhTracker.getInstance().trackEventWith2Params("SIGNUP_PROFILE", "edit", "page1", "method", from);

        // The dialog stays up until onRegisterSuccess or onRegisterFailed dismisses it.
        getProgressDialog().show();
        presenter.submit();
    }

    @Override
    public void onFirstNameCheckFailed() {
        showInvalidName();
    }

    @Override
    public void exitPage() {
        // Only logs, so a request to leave the page does not close it.
        LOG.debug("disable back pressed");
    }

    @Override
    public void onRegisterSuccess() {
        getProgressDialog().dismiss();
        // Guest sign-ups open the main screen at the "new_start" target and other sign-ups open it
        // normally; finish then removes this screen from the back stack.
        if (LoginType.guest.toValue().equals(loginType)) {
            ActivityNavigator.openMainTarget(RegisterActivity.this, "new_start");
        } else {
            ActivityNavigator.openMain(RegisterActivity.this);
        }
        finish();
    }

    @Override
    public void onRegisterFailed() {
        getProgressDialog().dismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        LOG.debug("onResume");

        // Reported on every resume, not just the first.
        String from = LoginType.inHouse.toValue().equals(loginType) ?
                "phone" : loginType;
        AnalyticsTracker2.create("SIGNUP_PAGE")
                .addParam("method", from)
                .report();

        // stateSaved is true only between onSaveInstanceState and the next onResume.
        stateSaved = false;
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        stateSaved = true;
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }
}
