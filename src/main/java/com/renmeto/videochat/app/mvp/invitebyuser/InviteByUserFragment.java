/*
 * Shows the username search inside a slide-left host, with the same search, paging,
 * confirm-to-cancel and profile-opening flow as the activity. The layout is inflated and bound and
 * the presenter created in onCreateView, the recycler set up in onViewCreated, and the presenter
 * destroyed and nulled in onDestroyView. Rows report back through adapterListener, and presenter
 * results arrive through showNotFound and showUserState.
 */
package com.renmeto.videochat.app.mvp.invitebyuser;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.FriendSearch;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.mvp.friendrequest.SearchByUserNameProfileActivity;
import com.renmeto.videochat.app.mvp.slideleft.SlideLeftFragment;
import com.renmeto.videochat.app.util.ClickUtils;
import com.renmeto.videochat.app.view.CustomTitleView;
import com.renmeto.videochat.app.widget.dialog.BaseActionSheetConfirmDialog;

/**
 * Fragment form of the same search screen, hosted as a SlideLeftFragment. Back uses the host's closeSlideLeft
 * and set-username goes through the host's showSetUsername. Unlike the activity, it has no
 * EventBus registration and no before-search toggle.
 */
public class InviteByUserFragment extends SlideLeftFragment implements InviteByUserView {

    CustomTitleView mTitleView;
    View mSetView;
    View mNotFoundView;
    RecyclerView mRecyclerView;
    EditText mInviteSearch;
    ImageView mClearSearch;

    private InviteByUserPresenter presenter;
    private InviteByUserAdapter adapter;

    /**
     * Left asks the host to close this panel; right does nothing here.
     */
    private CustomTitleView.OnNavigationListener titleListener = new CustomTitleView.OnNavigationListener() {
        @Override
        public void onLeftClick() {
            getSlideLeftHost().closeSlideLeft();
        }

        @Override
        public void onRightClick() {

        }
    };

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView view, int newState) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) view.getLayoutManager();
            // --total gives the last index, so with 10 rows the next page loads when row 9 is the
            // last visible one; kidsNum > 0 excludes an empty list, where both sides would be -1.
            int total = view.getAdapter().getItemCount();
            int lastPosition = layoutManager.findLastVisibleItemPosition();
            int kidsNum = view.getChildCount();
            // Load the next page once scrolling stops on the last item
            if (newState == RecyclerView.SCROLL_STATE_IDLE && lastPosition == --total && kidsNum > 0) {
                // Passes the current trimmed text so the next page continues the same query.
                presenter.loadMore(mInviteSearch.getText().toString().trim());
            }
        }
    };

    private InviteByUserAdapter.ItemActionListener adapterListener = new InviteByUserAdapter.ItemActionListener() {
        @Override
        public void onPendingClick(final FriendSearch search, final InviteByUserAdapter.ViewHolder holder) {
            if (!ClickUtils.isFastClick()) {
                // The dialog goes through the child fragment manager so this fragment owns it; on
                // confirm the row reverts to the add button and the presenter cancels the request.
                InviteByUserConfirmDialog cancelconfirm = new InviteByUserConfirmDialog();
                cancelconfirm.setListener(new BaseActionSheetConfirmDialog.ActionSheetConfirmListener() {
                    @Override
                    public void onConfirm() {
                        holder.showAcceptState();
                        presenter.cancelRequest(search);
                    }
                });
                cancelconfirm.show(getChildFragmentManager(), "CANCEL_FRIEND_REQUEST_DIALOG_FRAGMENT");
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
            // Intent and transition use the host activity, since overridePendingTransition is an
            // Activity method.
            Intent intent = new Intent(getActivity(), SearchByUserNameProfileActivity.class);
            intent.putExtra("FriendSearch", search);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.enter_from_bottom, R.anim.exit_stop_original_place);
        }
    };


    private void initRecyclerView() {
        adapter = new InviteByUserAdapter(adapterListener);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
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
            mInviteSearch.setText("");
        }
    }

    public boolean onEditImeOptionsClick(TextView v, int actionId, KeyEvent event){
        if (actionId == EditorInfo.IME_ACTION_SEARCH){
            // The search key submits the trimmed keyword at any length, even empty, and returning
            // true consumes the action.
            String keyword = mInviteSearch.getText().toString().trim();
            presenter.search(keyword);
            return true;
        }
        return false;
    }

    void onTextChanged(CharSequence s, int start, int before, int count) {
        String keyword = mInviteSearch.getText().toString().trim();
        // Example: "abc" hides the list and not-found text without searching, while "abcd" and
        // every later edit of four or more characters calls presenter.search again.
        mClearSearch.setVisibility(keyword.length() == 0 ? View.GONE : View.VISIBLE);
        // Searching starts only from four characters on
        if (keyword.length() < 4) {
            mNotFoundView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            presenter.search(keyword);
        }
    }

    public void onSetUsernameClick(){
        // The host shows the set-username screen rather than this fragment launching an activity.
        getSlideLeftHost().showSetUsername();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; binding precedes setOnNavigationListener since mTitleView is null until then.
        View view = inflater.inflate(R.layout.frag_invite_by_user, container, false);
        ButterKnife.bind(this, view);
        mTitleView.setOnNavigationListener(titleListener);

        // The presenter uses the host activity as context and this fragment as its view; the
        // recycler is set up later, in onViewCreated.
        presenter = new InviteByUserPresenterImpl(getActivity(), this);
        presenter.init();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();
    }

    @Override
    public void onStart() {
        // presenter.onStart runs in the fragment's own onStart, paired with onStop, as in
        // InviteByUserActivity.
        super.onStart();
        presenter.onStart();
    }

    @Override
    public void onStop() {
        // Stopping the presenter before super.onStop mirrors onStart, where it starts after super.
        presenter.onStop();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // The null check makes a repeated call do nothing; the presenter is released with the
        // view, not with the fragment.
        if(presenter != null){
            presenter.onDestroy();
            presenter = null;
        }
        super.onDestroyView();
    }
}
