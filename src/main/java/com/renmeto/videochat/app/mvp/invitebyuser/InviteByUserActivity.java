/*
 * Drives the search-by-username screen: the user types or submits a keyword, the presenter runs
 * the search and reports back through showNotFound or showUserState, and the adapter renders each
 * result row with add, pending or friend controls. ButterKnife.bind fills the view fields through
 * InviteByUserActivity_ViewBinding, which also routes clicks and text changes to the public
 * handlers here. The presenter is created in onCreate, started and stopped with the activity, then
 * destroyed and nulled in onDestroy.
 */
package com.renmeto.videochat.app.mvp.invitebyuser;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.CCApplication;
import com.renmeto.videochat.app.data.FriendSearch;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.mvp.common.BaseActivity;
import com.renmeto.videochat.app.mvp.friendrequest.SearchByUserNameProfileActivity;
import com.renmeto.videochat.app.mvp.setusername.SetUsernameActivity;
import com.renmeto.videochat.app.util.ClickUtils;
import com.renmeto.videochat.app.util.EventBusHelper;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.view.CustomTitleView;
import com.renmeto.videochat.app.widget.dialog.BaseActionSheetConfirmDialog;

public class InviteByUserActivity extends BaseActivity implements InviteByUserView {

    CustomTitleView mTitleView;
    View mSetView;
    View mNotFoundView;
    RecyclerView mRecyclerView;
    LinearLayout mBeforeSearchView;
    ImageView mSearchImageView;
    EditText mSearchText;
    ImageView mClearSearch;
    RelativeLayout mSearchView;

    private InviteByUserPresenter presenter;
    private InviteByUserAdapter adapter;

    /**
     * Left goes back and right closes all screens through EventBusHelper; both then play the same
     * slide-out-to-the-right transition.
     */
    private CustomTitleView.OnNavigationListener titleListener = new CustomTitleView.OnNavigationListener() {
        @Override
        public void onLeftClick() {
            InviteByUserActivity.this.onBackPressed();
            overridePendingTransition(R.anim.exit_stop_original_place, R.anim.exit_from_middle_to_right);
        }

        @Override
        public void onRightClick() {
            EventBusHelper.closeAll();
            overridePendingTransition(R.anim.exit_stop_original_place, R.anim.exit_from_middle_to_right);
        }
    };

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView view, int newState) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) view.getLayoutManager();
            // --total turns the count into the last index, so with 20 rows the next page loads
            // only when row 19 is the last visible one; kidsNum > 0 excludes an empty list, where
            // total becomes -1 and findLastVisibleItemPosition returns NO_POSITION, also -1.
            int total = view.getAdapter().getItemCount();
            int lastPosition = layoutManager.findLastVisibleItemPosition();
            int kidsNum = view.getChildCount();
            // Load the next page once scrolling stops on the last item
            if (newState == RecyclerView.SCROLL_STATE_IDLE && lastPosition == --total && kidsNum > 0) {
                // presenter is nulled in onDestroy, and a late scroll event must not reach it.
                if (presenter == null) {
                    return;
                }
                presenter.loadMore(mSearchText.getText().toString().trim());
            }
        }
    };

    private InviteByUserAdapter.ItemActionListener adapterListener = new InviteByUserAdapter.ItemActionListener() {
        @Override
        public void onPendingClick(final FriendSearch search, final InviteByUserAdapter.ViewHolder holder) {
            // Nothing happens when ClickUtils.isFastClick reports true, so a rapid second tap
            // opens no second dialog.
            if (!ClickUtils.isFastClick()) {
                InviteByUserConfirmDialog cancelconfirm = new InviteByUserConfirmDialog();
                cancelconfirm.setListener(new BaseActionSheetConfirmDialog.ActionSheetConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // On confirm the row goes back to the add button at once, then the
                        // presenter is asked to cancel the request for that entry.
                        holder.showAcceptState();
                        presenter.cancelRequest(search);
                    }
                });
                cancelconfirm.show(getSupportFragmentManager(), "CANCEL_FRIEND_REQUEST_DIALOG_FRAGMENT");
            }
        }

        @Override
        public void onAcceptClick(FriendSearch search) {
            if (!ClickUtils.isFastClick()) {
                presenter.acceptRequest(search);
            }
        }

        @Override
        public void onItemClick(FriendSearch search) {
            // Opens the profile for the tapped row, passing the FriendSearch under the
            // "FriendSearch" extra, and slides it up from the bottom.
            Intent intent = new Intent(InviteByUserActivity.this, SearchByUserNameProfileActivity.class);
            intent.putExtra("FriendSearch", search);
            startActivity(intent);
            overridePendingTransition(R.anim.enter_from_bottom, R.anim.exit_stop_original_place);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_invite_by_user);
        // Binding must come before the next lines because mTitleView is null until then;
        // registration pairs with the unregister in onDestroy.
        ButterKnife.bind(this);
        EventBusHelper.register(this);

        mTitleView.setOnNavigationListener(titleListener);
        // The presenter gets this activity both as context and as the view it reports to.
        presenter = new InviteByUserPresenterImpl(this, this);
        presenter.init();
        initRecyclerView();
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        presenter = null;
        titleListener = null;
        adapterListener = null;
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    private void initRecyclerView() {
        adapter = new InviteByUserAdapter(adapterListener);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * show=true displays the list and hides the not-found text, show=false does the reverse; the
     * set-username prompt is hidden either way.
     */
    private void updateResultVisibility(boolean show) {
        mNotFoundView.setVisibility(show ? View.GONE : View.VISIBLE);
        mRecyclerView.setVisibility(show ? View.VISIBLE : View.GONE);
        mSetView.setVisibility(View.GONE);
    }

    @Override
    public void showNotFound() {
        updateResultVisibility(false);
    }

    @Override
    public void showUserState(OldUser user) {
        // A user with no username sees only the set-username prompt; otherwise the list is shown
        // and the not-found text hidden.
        if (TextUtils.isEmpty(user.getUserName())) {
            mSetView.setVisibility(View.VISIBLE);
            mNotFoundView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mSetView.setVisibility(View.GONE);
            mNotFoundView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    public void onClearSearchClick(){
        if(!ClickUtils.isFastClick()){
            // Setting empty text fires onTextChanged, which then hides the clear button and the
            // results.
            mSearchText.setText("");
        }
    }

    public boolean onEditImeOptionsClick(TextView v, int actionId, KeyEvent event){
        // Unlike typing, the search key submits the trimmed keyword at any length, even empty, and
        // returning true consumes the action.
        if (actionId == EditorInfo.IME_ACTION_SEARCH){
            String keyword = mSearchText.getText().toString().trim();
            presenter.search(keyword);
            return true;
        }
        return false;
    }

    void onTextChanged(CharSequence s, int start, int before, int count) {
        String keyword = mSearchText.getText().toString().trim();
        // Example: "abc" hides both the list and the not-found text without searching, while
        // "abcd" and every later edit with four or more characters calls presenter.search again.
        mClearSearch.setVisibility(keyword.length() == 0 ? View.GONE : View.VISIBLE);
        // Searching starts only from four characters on
        if (keyword.length() < 4) {
            mNotFoundView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            presenter.search(keyword);
        }
    }

    public void onSearchClick(){
        if(!ClickUtils.isFastClick()){
            // Swaps the placeholder bar for the editable search bar, focuses the field and toggles
            // the soft keyboard through the application context.
            mBeforeSearchView.setVisibility(View.GONE);
            mSearchView.setVisibility(View.VISIBLE);
            mSearchText.requestFocus();
            InputMethodManager imm = (InputMethodManager) CCApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void onSetUsernameClick(){
        ActivityNavigator.launch(this, SetUsernameActivity.class);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // presenter.onStart runs after super.onStart and presenter.onStop before super.onStop, so
        // the presenter is active only within the activity's started state.
        presenter.onStart();
    }

    @Override
    protected void onStop() {
        presenter.onStop();
        super.onStop();
    }
}
