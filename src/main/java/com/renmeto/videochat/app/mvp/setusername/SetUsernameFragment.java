/*
 * Fragment form of the username editor. It uses the same presenter contract and updateSaveState
 * rules as the activity, but is tied to the fragment's view lifecycle. onCreateView inflates and
 * binds the layout, keeps the Unbinder, creates the presenter with the host activity and loads
 * user info. onDestroyView destroys the presenter and unbinds, nulling both so that a repeat call
 * does nothing. Only the left title button acts, and it calls goBack.
 */
package com.renmeto.videochat.app.mvp.setusername;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.mvp.slideleft.SlideLeftFragment;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.view.CustomTitleView;

public class SetUsernameFragment extends SlideLeftFragment implements SetUsernameView {

    CustomTitleView mTitleView;
    EditText mEditName;
    View mValidView;
    View mInvalidView;

    TextView mInvalidInfo;
    TextView mSaveView;
    View mCheckView;

    private SetUsernamePresenter presenter;

    private Unbinder unbinder;

    /**
     * The right title button does nothing here, while in the activity it also goes back.
     */
    private CustomTitleView.OnNavigationListener navigationListener = new CustomTitleView
            .OnNavigationListener() {
        @Override
        public void onLeftClick() {
            goBack();
        }

        @Override
        public void onRightClick() {

        }
    };

    /**
     * Same rules as in the activity: the check area stays visible once shown, the markers toggle
     * with INVISIBLE, and false also disables and greys the save button.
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
        // A non-empty name is written with setText, which fires the bound watcher and so reaches
        // onUsernameChanged; an empty name leaves the field and the check state untouched.
        if (!TextUtils.isEmpty(oldUser.getUserName())) {
            mEditName.setText(oldUser.getUserName());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_set_username, container, false);
        // The Unbinder is kept because a fragment's views can be released in onDestroyView while
        // the fragment instance lives on.
        unbinder = ButterKnife.bind(this, rootView);

        mTitleView.setOnNavigationListener(navigationListener);

        // The presenter is set before loadUserInfo, so the watcher call caused by a prefilled name
        // finds it in place.
        presenter = new SetUsernamePresenterImpl(getHostActivity(), this);
        presenter.loadUserInfo();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The presenter is destroyed before unbinding and before super.onDestroyView. The null
        // checks make a second call harmless.
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }

        super.onDestroyView();
    }

    public void onUserName(Editable editable) {
        // Text is trimmed before checking; for example, "bob  " is sent as "bob".
        String userName = editable.toString().trim();
        presenter.onUsernameChanged(userName);
    }

    public void onSaveUsername() {
        String userName = mEditName.getText().toString().trim();
        presenter.saveUsername(userName);
    }

    @Override
    public void onStop() {
        // The fragment's onStop comes before onDestroyView, so the presenter is still set when it
        // is stopped here.
        presenter.onStop();

        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Started here so it resumes after each onStop; the presenter is created in
        // onCreateView, which always runs first.
        presenter.onStart();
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
