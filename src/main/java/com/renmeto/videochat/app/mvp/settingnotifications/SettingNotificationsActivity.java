/*
 * Shows four notification switches, sends each user toggle to a presenter, and lets the presenter
 * push state back through the view methods. One shared checked-change listener serves all four
 * switches. The rewards-reminder switch goes to its own presenter call. The other three are mapped
 * to an integer type from 1 to 3 and sent through setSwitch. Updates from the presenter use
 * setCheckedNoEvent, so they do not re-enter that listener and echo back. When permission is
 * reported denied, every switch is disabled and turned off and a link to the system settings is
 * shown.
 */
package com.renmeto.videochat.app.mvp.settingnotifications;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.mvp.common.BaseMvpActivity;
import com.renmeto.videochat.app.util.ClickUtils;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.view.CustomTitleView;
import com.kyleduo.switchbutton.SwitchButton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SettingNotificationsActivity extends BaseMvpActivity implements SettingNotificationsView {

    private static final Logger LOG = LoggerFactory.getLogger(SettingNotificationsActivity.class);

    CustomTitleView mTitleView;
    SwitchButton mSbNormalChatSetting;
    SwitchButton mSbGreetingsSetting;
    SwitchButton mSbNewMatchesSetting;
    SwitchButton mSbRewardsReminderSetting;
    View mGoSettingView;
    View mGoSettingWrapperView;

    private SettingNotificationsPresenter presenter;

    /**
     * A toggle that arrives while no presenter is set is dropped. The route is chosen by comparing
     * the button reference, not its id.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (presenter != null) {
                if (buttonView == mSbRewardsReminderSetting) {
                    presenter.setRewardsReminder(isChecked);
                } else {
                    // getSwitchType returns -1 for a switch it does not recognise, and that value
                    // is passed to the presenter unchanged.
                    presenter.setSwitch(getSwitchType(buttonView), isChecked);
                }
            }
        }
    };

    private CustomTitleView.OnNavigationListener navigationListener = new CustomTitleView.OnNavigationListener.NavigationListenerAdapter() {
        @Override
        public void onLeftClick() {
            onBackPressed();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout. It must also come before the listener setup below, which dereferences the bound
        // fields.
        setContentView(R.layout.act_setting_notifications);
        ButterKnife.bind(this);

        setPresenter(new SettingNotificationsPresenterImpl(this, this));
        mTitleView.setOnNavigationListener(navigationListener);

        // The same listener instance is shared by all four switches and tells them apart by
        // reference.
        mSbNormalChatSetting.setOnCheckedChangeListener(checkedChangeListener);
        mSbGreetingsSetting.setOnCheckedChangeListener(checkedChangeListener);
        mSbNewMatchesSetting.setOnCheckedChangeListener(checkedChangeListener);
        mSbRewardsReminderSetting.setOnCheckedChangeListener(checkedChangeListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        navigationListener = null;
        presenter.onDestroy();
    }

    /**
     * The binding class attaches this as the click handler of mGoSettingView. A tap that
     * ClickUtils.isFastClick reports as too quick returns before the settings screen is opened.
     */
    public void onGoSettingClick(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        ActivityNavigator.openSettings(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    public void showPermissionDenied() {
        mSbNewMatchesSetting.setEnabled(false);
        mSbGreetingsSetting.setEnabled(false);
        mSbNormalChatSetting.setEnabled(false);
        mSbRewardsReminderSetting.setEnabled(false);

        // Unchecking without events keeps the presenter from receiving four false toggles as if
        // the user had switched them off.
        mSbNewMatchesSetting.setCheckedNoEvent(false);
        mSbGreetingsSetting.setCheckedNoEvent(false);
        mSbNormalChatSetting.setCheckedNoEvent(false);
        mSbRewardsReminderSetting.setCheckedNoEvent(false);

        mGoSettingWrapperView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hidePermissionDenied() {
        // Only enabling is undone here. The switches stay unchecked until setSwitchChecked or
        // setRewardsReminderChecked sets them.
        mSbNewMatchesSetting.setEnabled(true);
        mSbGreetingsSetting.setEnabled(true);
        mSbNormalChatSetting.setEnabled(true);
        mSbRewardsReminderSetting.setEnabled(true);

        mGoSettingWrapperView.setVisibility(View.GONE);
    }

    @Override
    public void setRewardsReminderChecked(boolean checked) {
        mSbRewardsReminderSetting.setCheckedNoEvent(checked);
    }

    @Override
    public void setSwitchChecked(int type, boolean checked) {
        // An unknown type maps to null and is ignored; for example, type 4 changes nothing.
        SwitchButton switchButton = getSwitchByType(type);
        if (switchButton != null) {
            switchButton.setCheckedNoEvent(checked);
        }
    }

    // Switch types: 1 = normal chat, 2 = greetings, 3 = new matches
    private SwitchButton getSwitchByType(int switchType) {
        switch (switchType) {
            case 1: return mSbNormalChatSetting;
            case 2: return mSbGreetingsSetting;
            case 3: return mSbNewMatchesSetting;
        }
        return null;
    }

    public void setPresenter(SettingNotificationsPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * This is the inverse of getSwitchByType. The rewards switch and any other view fall through
     * to -1.
     */
    private int getSwitchType(View view) {
        int switchType = -1;
        if (view == mSbNormalChatSetting) {
            switchType = 1;
        } else if (view == mSbGreetingsSetting) {
            switchType = 2;
        } else if (view == mSbNewMatchesSetting) {
            switchType = 3;
        }

        return switchType;
    }

}
