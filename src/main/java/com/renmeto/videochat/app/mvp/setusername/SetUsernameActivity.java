/*
 * Lets the user edit a username and sends every trimmed text change to the presenter for checking,
 * then sends the trimmed text again on save. The presenter answers through showUsernameValid,
 * showUsernameInvalid or showUsernameTaken. All three funnel into updateSaveState, which shows the
 * check mark or the invalid marker and enables or greys out the save button. On creation the
 * presenter loads the current user, and showUserInfo prefills the field, which also triggers
 * checking through the text watcher installed by the binding. Both title buttons simply go back.
 */
package com.renmeto.videochat.app.mvp.setusername;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.mvp.common.BaseActivity;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.view.CustomTitleView;

public class SetUsernameActivity extends BaseActivity implements SetUsernameView {

    CustomTitleView mTitleView;
    EditText mEditName;
    View mValidView;
    View mInvalidView;

    TextView mInvalidInfo;
    TextView mSaveView;
    View mCheckView;

    private SetUsernamePresenter presenter;

    private CustomTitleView.OnNavigationListener navigationListener = new CustomTitleView
            .OnNavigationListener() {
        @Override
        public void onLeftClick() {
            onBackPressed();
        }

        @Override
        public void onRightClick() {
            onBackPressed();
        }
    };

    /**
     * The check area becomes visible on the first result and stays visible. INVISIBLE keeps each
     * marker's space, so switching between them does not move the other. A false value also makes
     * the save button unclickable and grey.
     */
    private void updateSaveState(boolean saved) {
        mCheckView.setVisibility(View.VISIBLE);
        mValidView.setVisibility(saved ? View.VISIBLE : View.INVISIBLE);
        mInvalidView.setVisibility(saved ? View.INVISIBLE : View.VISIBLE);

        mSaveView.setClickable(saved);
        if (saved) {
            mSaveView.setBackgroundResource(R.drawable.selector_common_0dp_red_primary);
        } else {
            mSaveView.setBackgroundColor(ResourceUtils.getColor(R.color.gray_primary));
        }
    }

    @Override
    public void showUsernameTaken() {
        updateSaveState(false);
    }

    @Override
    public void showUserInfo(OldUser oldUser) {
        // An empty or null stored name leaves the field untouched, so no check runs. A non-empty
        // name goes through setText and the text watcher to onUsernameChanged.
        if (!TextUtils.isEmpty(oldUser.getUserName())) {
            mEditName.setText(oldUser.getUserName());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_set_username);
        ButterKnife.bind(this);
        mTitleView.setOnNavigationListener(navigationListener);
        // The presenter is assigned before loadUserInfo, so a prefilled name arriving through
        // showUserInfo finds a presenter when the watcher calls onUserName.
        presenter = new SetUsernamePresenterImpl(this, this);
        presenter.loadUserInfo();
    }

    @Override
    protected void onDestroy() {
        // The presenter is torn down and cleared before super.onDestroy runs.
        presenter.onDestroy();
        presenter = null;

        navigationListener = null;

        super.onDestroy();
    }

    public void onUserName(Editable editable) {
        // The presenter only ever sees trimmed text; for example, " ann " is checked as "ann".
        String userName = editable.toString().trim();
        presenter.onUsernameChanged(userName);
    }

    public void onSaveUsername() {
        String userName = mEditName.getText().toString().trim();
        presenter.saveUsername(userName);
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    protected void onStop() {
        // The presenter is stopped before super.onStop, which mirrors onStart, where it starts
        // after super.onStart.
        presenter.onStop();

        super.onStop();
    }

    @Override
    public void showUsernameValid() {
        updateSaveState(true);
    }

    @Override
    public void showUsernameInvalid() {
        updateSaveState(false);
    }

}
