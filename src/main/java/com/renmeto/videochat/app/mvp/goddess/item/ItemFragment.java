/*
 * Shows one picked user's card with message and call buttons, and turns button taps into presenter
 * calls. onCreate parses the user from the "GoddessUser" JSON argument and builds a
 * GoddessItemPresenterImpl around this view. onViewCreated then fills the card and title from that
 * user. The presenter is started on every resume and destroyed with the view. It calls back
 * through the GoddessItemView methods to update the coin count or the message button colour, or to
 * open the out-of-money, confirm and super-message store screens. The view fields are set by
 * ItemFragment_ViewBinding and cleared by its unbind.
 */
package com.renmeto.videochat.app.mvp.goddess.item;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.AppConstants.StoreChannel;
import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.data.GoddessUser;
import com.renmeto.videochat.app.mvp.chat.dialog.NoMoneyForCallDialog;
import com.renmeto.videochat.app.mvp.common.BaseFragment;
import com.renmeto.videochat.app.mvp.store.StoreSource;
import com.renmeto.videochat.app.util.ClickUtils;
import com.renmeto.videochat.app.util.JsonUtil;
import com.renmeto.videochat.app.util.MainHandler;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.view.CustomTitleView;
import com.renmeto.videochat.app.widget.card.CardViewHelper;
import com.renmeto.videochat.app.widget.dialog.NewStyleBaseConfirmDialog;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ItemFragment extends BaseFragment implements GoddessItemView,
    CustomTitleView.OnNavigationListener {

  private static final Logger LOGGER = LoggerFactory.getLogger("ItemFragment");

  private GoddessUser goddess;

  private GoddessItemPresenter presenter;

  CustomTitleView mTitle;
  TextView mSupMsgCountView;
  FrameLayout mCardContainer;
  TextView mBtnMsg;
  TextView mBtnCall;

  @Override
  public void showNoMoneyForCallDialog() {
    NoMoneyForCallDialog dialog = new NoMoneyForCallDialog();
    // The userCancel flag is not read, so the store opens on the popup channel whenever the
    // listener fires; a null activity means the fragment is already detached.
    dialog.setListener((dialog1, userCancel) -> {
      if (getActivity() == null) {
        return;
      }
      ActivityNavigator.openStore(getActivity(), StoreChannel.pc_popup,
          StoreSource.common, false);
    });
    dialog.setConversation(null, false);
    dialog.showDialog(getChildFragmentManager());
  }

  @Override
  public void showSuperMsgConfirmDialog() {
    // 新式弹窗
    NewStyleBaseConfirmDialog noTipConfirmDialog = new NewStyleBaseConfirmDialog();
    noTipConfirmDialog.setListener(new NewStyleBaseConfirmDialog.NoOpConfirmListener() {
      @Override
      public boolean onConfirm() {
        // Posting to the main thread runs the click after the confirm callback returns. It goes
        // through the same bound handler as a user tap, so it reaches presenter.onMsgClicked.
        MainHandler.post(() -> mBtnMsg.performClick());
        return true;
      }
    });
    noTipConfirmDialog.showDialog(getChildFragmentManager());
  }

  public void setPresenter(GoddessItemPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onCoinCountRefresh2(int countLeft) {
    LOGGER.debug("onCoinCountRefresh(): count = {}", countLeft);
    // The field is null before binding and after the binding's unbind, so a refresh that arrives
    // late is dropped.
    if (mSupMsgCountView != null) {
      mSupMsgCountView.setText(String.valueOf(countLeft));
    }
  }

  @Override
  public void onRightClick() {

  }

  @Override
  public void onLeftClick() {
    if (getActivity() == null) {
      return;
    }
    getActivity().onBackPressed();
  }

  @Override
  public void showNoMoneyForCall(CombinedConversationWrapper conversationWrapper) {
    NoMoneyForCallDialog noMoneyForCallDialog = new NoMoneyForCallDialog();
    // Unlike showNoMoneyForCallDialog, this opens the store for the given conversation and hands
    // that conversation to the dialog with true.
    noMoneyForCallDialog.setListener(
        (dlg, userCancel) -> {
          if (getActivity() == null) {
            return;
          }
          ActivityNavigator.openStoreForConversation(this.getActivity(), conversationWrapper);
        });
    noMoneyForCallDialog.setConversation(conversationWrapper, true);
    noMoneyForCallDialog.showDialog(this.getChildFragmentManager());
  }

  @Override
  public void setMsgButtonBackground(boolean highlighted) {
    mBtnMsg.setBackgroundResource(highlighted ? R.drawable.shape_corner_44dp_blue_3edbff_solid : R.drawable.shape_corner_44dp_blue_2294ff_solid);
  }

  public void onBtnCallClicked() {
    // ClickUtils.isFastClick drops rapid repeat taps, on top of the debouncing done by the bound
    // listener.
    if (ClickUtils.isFastClick()) {
      return;
    }

    presenter.onCallClicked();
  }

  public void onBtnMsgClicked() {
    if (ClickUtils.isFastClick()) {
      return;
    }

    presenter.onMsgClicked();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Missing or empty arguments leave goddess and presenter unset, while JSON that is present but
    // parses to null fails at once.
    if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("GoddessUser"))) {
      GoddessUser user = JsonUtil.fromJson(getArguments().getString("GoddessUser"), GoddessUser.class);
      if (user == null) {
        throw new RuntimeException("user can't be null");
      }
      goddess = user;

      setPresenter(new GoddessItemPresenterImpl(this, goddess));
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.frag_goddess_item_layout, container, false);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The presenter's lifetime follows the view: it is destroyed here, and onResume starts it
    // again each time the fragment resumes.
    presenter.onDestroy();
  }

  public void onLeftCountClicked() {
    if (ClickUtils.isFastClick()) {
      return;
    }
    // Passing null opens the store with an empty avatar and name and the "super_msg_btn" source.
    goSupMsgStore2(null);
  }

  @Override
  public void onResume() {
    super.onResume();
    presenter.onStart();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // Clearing first keeps a recreated view from stacking a second card in the container.
    mCardContainer.removeAllViews();
    CardViewHelper.addCard(this.getContext(), mCardContainer, goddess);
    mTitle.setTitleText(goddess.getFirstName());
    mTitle.setOnNavigationListener(this);
    mCardContainer.setVisibility(View.VISIBLE);
  }

  @Override
  public void goSupMsgStore2(GoddessUser goddessUser) {
    LOGGER.debug("goSupMsgStore(): goddessUser = {}", goddessUser);
    if (getActivity() == null) {
      return;
    }
    // With a user, its mini avatar and first name are sent with source "insufficient_super_msg";
    // without one, empty strings and "super_msg_btn" are sent.
    ActivityNavigator.openSuperMsgStore(
        getActivity(),
        goddessUser != null ? goddessUser.getMiniAvatar() : "",
        goddessUser != null ? goddessUser.getFirstName() : "",
        goddessUser != null ? "insufficient_super_msg" : "super_msg_btn",
        "goddess");
  }
}
