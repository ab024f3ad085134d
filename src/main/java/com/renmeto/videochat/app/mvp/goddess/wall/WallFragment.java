/*
 * Shows the grid of users and hands a tapped one to GoddessActivity.showGoddessItem. onViewCreated
 * builds a new GoddessWallPresenterImpl, a two-column grid with 6dp spacing and a fresh adapter.
 * The presenter is started in onStart, pushes rows in through showGoddesses and is destroyed with
 * the view. When the load-more scroll listener fires, more rows are requested once some rows are
 * already shown. The view fields come from WallFragment_ViewBinding.
 */
package com.renmeto.videochat.app.mvp.goddess.wall;

import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.GoddessUser;
import com.renmeto.videochat.app.mvp.common.BaseFragment;
import com.renmeto.videochat.app.mvp.goddess.GoddessActivity;
import com.renmeto.videochat.app.mvp.photoselector.view.GridSpacingItemDecoration;
import com.renmeto.videochat.app.util.ClickUtils;
import com.renmeto.videochat.app.util.DensityUtils;
import com.renmeto.videochat.app.view.CustomTitleView;
import com.renmeto.videochat.app.widget.recycleview.LoadMoreScrollListener;

import java.util.ArrayList;

public class WallFragment extends BaseFragment implements GoddessWallView, CustomTitleView.OnNavigationListener,
    GoddessWallAdapter.GoddessClickListener {

  private GoddessWallAdapter adapter;

  private GoddessWallPresenter presenter;

  CustomTitleView mTitle;
  RecyclerView mGoddessGrid;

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
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.frag_goddess_wall_layout, container, false);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // This ends the presenter made in onViewCreated, so each new view gets a fresh presenter.
    presenter.onDestroy();
  }

  @Override
  public void onStart() {
    super.onStart();
    presenter.onStart();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    setPresenter(new GoddessWallPresenterImpl(this));
    mTitle.setOnNavigationListener(this);

    mGoddessGrid.setLayoutManager(new GridLayoutManager(getContext(), 2));
    mGoddessGrid.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtils.dp2px(6.0f), true));
    mGoddessGrid.addOnScrollListener(new LoadMoreScrollListener() {
      @Override
      public void onLoadMore(RecyclerView recyclerView) {
        // The null checks cover a callback that arrives before the presenter or the adapter
        // exists.
        if (presenter != null
            && adapter != null) {
          // An empty adapter means nothing has loaded yet, so no extra load is requested until the
          // first rows are in.
          if (adapter.getItemCount() > 0) {
            presenter.loadGoddesses(true);
          }
        }
      }
    });
    adapter = new GoddessWallAdapter();
    mGoddessGrid.setAdapter(adapter);
    adapter.setOnGoddessClickListener(this);
  }

  public void setPresenter(GoddessWallPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void showGoddesses(ArrayList<GoddessUser> goddesses) {
    // The adapter is null until onViewCreated, so rows that arrive earlier are dropped.
    if (adapter != null) {
      adapter.setGoddesses(goddesses);
    }
  }

  @Override
  public void onGoddessClick(GoddessUser goddess) {
    if (ClickUtils.isFastClick()) {
      return;
    }
    // The cast below assumes the host is GoddessActivity; any other host throws
    // ClassCastException.
    if (getActivity() == null) {
      return;
    }
    ((GoddessActivity) getActivity()).showGoddessItem(goddess);
  }
}
