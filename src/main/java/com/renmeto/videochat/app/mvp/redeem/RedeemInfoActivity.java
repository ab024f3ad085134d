/*
 * Shows the user's gem and smile counts in a list header, above a list of products that can be
 * bought with match score, and lets the user redeem one after a confirmation dialog. onCreate
 * binds the views, builds the header and adapter, creates the loading dialog and starts the
 * presenter. Each onStart shows the loading dialog and calls the presenter's onStart. The
 * presenter answers through the RedeemView callbacks, which fill the header and list and dismiss
 * that dialog. A redeem goes from an adapter row click, through the confirm dialog, to the
 * presenter, and a failure comes back as a bottom snack bar.
 */
package com.renmeto.videochat.app.mvp.redeem;

import android.app.Dialog;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.MatchScoreProduct;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.mvp.common.BaseActivity;
import com.renmeto.videochat.app.util.AnalyticsTracker2;
import com.renmeto.videochat.app.util.LoadingDialogHelper;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.view.CustomTitleView;
import com.renmeto.videochat.app.widget.bottomSnackBar.BaseBottomSnackBar;
import com.renmeto.videochat.app.widget.dialog.NewStyleBaseConfirmDialog;
import com.renmeto.videochat.app.widget.recycleview.HeaderRecyclerAdapter;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RedeemInfoActivity extends BaseActivity implements RedeemView {
    /**
     * Declared but not used by any method here.
     */
    private static final Logger sLogger = LoggerFactory.getLogger(RedeemInfoActivity.class);
    /**
     * mTitleView and mRecyclerView are package-visible so the matching binding class can assign
     * them during ButterKnife.bind.
     */
    CustomTitleView mTitleView;
    RecyclerView mRecyclerView;
    private RedeemPresenter mPresenter;
    /**
     * One dialog is shared by onStart, the confirm action and every view callback, so whichever
     * finishes first dismisses it for all of them.
     */
    private Dialog mLoadingDialog;
    private View mHeaderView;
    private TextView mGemsText, mSmilesText;

    private RedeemInfoAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_get_free_gem);
        // Must run before initRecyclerView, because mRecyclerView and mTitleView stay null until
        // the binding assigns them.
        ButterKnife.bind(this);
        // The header has to exist before initRecyclerView, which adds mHeaderView to the wrapping
        // adapter.
        initHeaderViews();
        initRecyclerView();
        // Created before onStart, which shows it on every start, including the first.
        mLoadingDialog = LoadingDialogHelper.getInstance().createLoadingDialog(this);

        mPresenter = new RedeemPresenterImpl(this, this);
        // The presenter is built only after the views and the adapter exist, so callbacks it
        // triggers can safely touch them.
        mPresenter.start();

        mTitleView.setOnNavigationListener(mTitleListener);
        AnalyticsTracker2.getInstance().track("FREE_STORE_ENTER");
    }

    private CustomTitleView.OnNavigationListener mTitleListener = new CustomTitleView.OnNavigationListener.NavigationListenerAdapter() {
        @Override
        public void onLeftClick() {
            finish();
        }
    };

    private void initHeaderViews() {
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.recycle_header_get_free, null);
        mGemsText = (TextView) mHeaderView.findViewById(R.id.tv_get_free_gems);
        mSmilesText = (TextView) mHeaderView.findViewById(R.id.tv_get_free_smiles);
    }

    private void initRecyclerView() {
        // The adapter is reused if present and is only set back to null in onDestroy.
        if (mAdapter == null) {
            mAdapter = new RedeemInfoAdapter(mRedeemListener);
        }
        // The wrapper places mHeaderView before the product rows, so the product adapter's own
        // positions start at the first product.
        HeaderRecyclerAdapter headerRecyclerAdapter = new HeaderRecyclerAdapter(mAdapter);
        headerRecyclerAdapter.addHeaderView(mHeaderView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(headerRecyclerAdapter);
    }

    /**
     * The adapter calls this only for rows whose score cost does not exceed the user's score.
     */
    private RedeemInfoAdapter.OnRedeemClickListener mRedeemListener = new RedeemInfoAdapter.OnRedeemClickListener() {
        @Override
        public void onRedeemClicked(MatchScoreProduct product) {
            RedeemConfirmDialog confirmDialog = new RedeemConfirmDialog();
            // The dialog is given the product's gem amount and score cost to display.
            confirmDialog.setData(product.getGemNumber(), product.getScoreCoast());
            confirmDialog.setListener(new NewStyleBaseConfirmDialog.ConfirmListener() {
                @Override
                public boolean onConfirm() {
                    // The loading dialog stays up after the request until a view callback such as
                    // onPaymentFailed, showUserInfo or dismissLoading hides it.
                    mPresenter.redeem(product);
                    if (!mLoadingDialog.isShowing()) {
                        mLoadingDialog.show();
                    }
                    return true;
                }

                @Override
                public void onCancel() {
                }
            });
            confirmDialog.show(getSupportFragmentManager());
        }
    };

    @Override
    public void onPaymentFailed() {
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        // The snack bar is attached to the window's content root, so it appears over the whole
        // screen rather than inside the list.
        BaseBottomSnackBar snackBar = BaseBottomSnackBar.make((ViewGroup) findViewById(android.R.id.content));
        snackBar.setMessage(ResourceUtils.getString(R.string.payment_failed));
        snackBar.setIcon(R.drawable.points_failed);
        snackBar.show();
    }

    @Override
    public void dismissLoading() {
        // Unlike the other callbacks, this dismisses without first checking isShowing.
        mLoadingDialog.dismiss();
    }

    @Override
    public void onDestroy() {
        // The presenter is told to shut down before its reference and the listeners are dropped.
        mPresenter.onDestroy();
        mPresenter = null;
        mTitleListener = null;
        mRedeemListener = null;
        mAdapter = null;
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void showUserInfo(OldUser oldUser) {
        // The gem label shows getMoney and the smile label shows getMatchScore, both as plain
        // integers.
        mGemsText.setText(String.valueOf(oldUser.getMoney()));
        mSmilesText.setText(String.valueOf(oldUser.getMatchScore()));
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onScoreUpdated(int score, int gemAmount) {
    }

    @Override
    public void showProducts(int score, List<MatchScoreProduct> products) {
        // The score sent with the products decides which rows the adapter makes clickable.
        mAdapter.setProducts(score, products);
        mLoadingDialog.dismiss();
    }

    @Override
    public void showStatus(int status) {
    }

    @Override
    public void onStart() {
        super.onStart();
        // Shown on every start, including returns from the background, and hidden again when
        // showUserInfo or showProducts arrives.
        mLoadingDialog.show();
        mPresenter.onStart();
    }

    @Override
    protected void onStop() {
        // The presenter is stopped before the activity's own onStop runs, which mirrors the order
        // used in onStart.
        mPresenter.onStop();
        super.onStop();
    }
}
