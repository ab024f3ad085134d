/*
 * Shows a gem store in a slide-left panel: a two-column product grid under a header that shows the
 * user's gem count. onCreateView binds the layout, builds the header and list, and creates the
 * presenter. onViewCreated then starts the presenter, creates the loading dialog and requests
 * products. Tapping a product shows the dialog and hands the pay info to the presenter, which
 * answers through the StoreView callbacks; these dismiss the dialog and show a result dialog. The
 * presenter is destroyed in onDestroyView.
 */
package com.renmeto.videochat.app.mvp.store;

import android.app.Dialog;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.request.GetStoreListResponse;
import com.renmeto.videochat.app.mvp.slideleft.SlideLeftFragment;
import com.renmeto.videochat.app.mvp.vipstore.VIPSubscriptionInfo;
import com.renmeto.videochat.app.util.LoadingDialogHelper;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.view.CustomTitleView;
import com.renmeto.videochat.app.widget.recycleview.HeaderRecyclerAdapter;

@Deprecated
public class StoreFragment extends SlideLeftFragment implements StoreView {

  CustomTitleView mTitleView;
  RecyclerView mRecyclerView;

  private ProductAdapter productAdapter;

  private StorePresenter2 presenter;
  private PurchaseResultDialog purchaseResultDialog;
  private Dialog loadingDialog;

  private TextView gemsCountText;
  private TextView haveGemTipText;
  private TextView notLaunchText;
  private View headerView;

  private boolean viewReady;

  public StoreFragment() {
  }

  private CustomTitleView.OnNavigationListener navigationListener =
      new CustomTitleView.OnNavigationListener() {
        @Override
        public void onLeftClick() {
          beforeClose();
          getSlideLeftHost().closeSlideLeft();
        }

        @Override
        public void onRightClick() {
        }
      };

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle bundle = getArguments();
    if (bundle == null) {
      return;
    }
    bundle.getInt("STORE_CHANNEL");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.frag_store, container, false);
    // Binding must precede setupProductList and the listener setup, which use mRecyclerView and
    // mTitleView.
    ButterKnife.bind(this, root);
    initHeaderViews();
    setupProductList();
    mTitleView.setOnNavigationListener(navigationListener);
    presenter = new StorePresenter2(getHostActivity(), this);
    presenter.onCreate();
    return root;
  }

  private void initHeaderViews() {
    // Inflated with no parent so the header adapter can add it as the list's header. The three
    // text views are read from it here because they are not in the bound layout.
    headerView = LayoutInflater.from(getHostActivity()).inflate(R.layout.recycle_header_store, null);
    gemsCountText = (TextView) headerView.findViewById(R.id.tv_store_user_gems);
    haveGemTipText = (TextView) headerView.findViewById(R.id.tv_store_have_gem_tip);
    notLaunchText = (TextView) headerView.findViewById(R.id.tv_store_not_launch);
  }

  private void setGemTipVisible(boolean visible) {
    haveGemTipText.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  private void setupProductList() {
    productAdapter = new ProductAdapter(payClickListener);
    HeaderRecyclerAdapter adapter = new HeaderRecyclerAdapter(productAdapter);
    adapter.addHeaderView(headerView);
    mRecyclerView.setLayoutManager(new GridLayoutManager(getHostActivity(), 2));
    mRecyclerView.setAdapter(adapter);
  }

  private ProductAdapter.OnProductClickListener payClickListener =
      new ProductAdapter.OnProductClickListener() {
        @Override
        public void onProductClick(PayInfo payInfo) {
          // The dialog is created in onViewCreated and stays up until onPurchaseFailed or
          // onUserLoaded dismisses it.
          loadingDialog.show();
          presenter.purchase(payInfo);
        }
      };

  @Override
  public void onDestroyView() {
    // Nulling after destroy means a later onDestroyView does not destroy the same presenter twice.
    if (presenter != null) {
      presenter.onDestroy();
      presenter = null;
    }
    super.onDestroyView();
  }

  @Override
  public void onNeedLogin() {
    getHostActivity().finish();
    ActivityNavigator.toLogin(getHostActivity());
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The presenter exists here because onCreateView created it. The loading dialog shown below
    // stays up until hideLoading or a result callback dismisses it.
    presenter.onStart();
    loadingDialog = LoadingDialogHelper.getInstance().createLoadingDialog(getHostActivity());
    loadingDialog.show();
    // Set before loadStoreData, because that method loads nothing while the flag is false.
    viewReady = true;
    loadStoreData();
  }

  private void loadStoreData() {
    if (viewReady) {
      presenter.loadProducts();
      notLaunchText.setVisibility(View.GONE);
    }
  }

  /**
   * Each call makes a fresh dialog and replaces the kept reference, so only the latest one is
   * held.
   */
  public PurchaseResultDialog newPurchaseResultDialog() {
    purchaseResultDialog = new PurchaseResultDialog(getHostActivity());
    return purchaseResultDialog;
  }

  @Override
  public void onPurchaseFailed() {
    // Failure path: the result dialog reports zero gems added.
    loadingDialog.dismiss();
    PurchaseResultDialog resultDialog = newPurchaseResultDialog();
    resultDialog.show();
    resultDialog.setGemsAdded(0);
  }

  @Override
  public void onVipItemLoaded(VIPSubscriptionInfo vipSubscriptionInfo) {
  }

  @Override
  public void onStoreListLoaded(GetStoreListResponse response) {
  }

  @Override
  public void onPayInfoReady(PayInfo payInfo) {
  }

  @Override
  public void onUserLoaded(OldUser user, int gemAdded) {
    loadingDialog.dismiss();
    PurchaseResultDialog resultDialog = newPurchaseResultDialog();
    // Success path: the dialog reports the gems added, the header shows the user's total from
    // getMoney, and the gem tip becomes visible.
    resultDialog.setGemsAdded(gemAdded);
    resultDialog.show();
    setGemCount(user.getMoney());
    setGemTipVisible(true);
  }

  @Override
  public void onStop() {
    presenter.onStop();
    super.onStop();
  }

  @Override
  public void setGemCount(int count) {
    gemsCountText.setText(String.valueOf(count));
  }

  @Override
  public void hideLoading() {
    loadingDialog.dismiss();
  }
}
