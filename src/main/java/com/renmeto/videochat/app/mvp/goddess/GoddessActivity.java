/*
 * Hosts a two-screen flow in one container: a wall fragment added on a fresh start, and an item
 * fragment pushed over it when a user is picked. The wall calls showGoddessItem, which passes the
 * user as JSON in the new fragment's arguments, hides the wall and adds the item with a back-stack
 * entry. Both fragments are looked up by tag before a new instance is created. Each onCreate logs
 * a page-show event to two trackers.
 */
package com.renmeto.videochat.app.mvp.goddess;

import android.os.Bundle;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.GoddessUser;
import com.renmeto.videochat.app.mvp.common.BaseActivity;
import com.renmeto.videochat.app.mvp.goddess.item.ItemFragment;
import com.renmeto.videochat.app.mvp.goddess.wall.WallFragment;
import com.renmeto.videochat.app.util.AnalyticsTracker2;
import com.renmeto.videochat.app.util.JsonUtil;
import com.lanrario.datawarehouse.DwhAnalyticUtil;

public class GoddessActivity extends BaseActivity{

  private ItemFragment findOrCreateItemFragment() {
    ItemFragment fragment =
        (ItemFragment) getSupportFragmentManager().findFragmentByTag("ITEM_FRAG_TAG");
    if (fragment == null) {
      fragment = new ItemFragment();
    }
    return fragment;
  }

  private WallFragment findOrCreateWallFragment() {
    WallFragment fragment =
        (WallFragment) getSupportFragmentManager().findFragmentByTag("WALL_FRAG_TAG");
    if (fragment == null) {
      fragment = new WallFragment();
    }
    return fragment;
  }

  public void showGoddessItem(GoddessUser goddessUser) {
    if (goddessUser == null) {
      return;
    }

    ItemFragment frag = findOrCreateItemFragment();

    Bundle bundle = new Bundle();
    // The key "GoddessUser" and the JSON form must match what ItemFragment.onCreate reads back.
    bundle.putString("GoddessUser", JsonUtil.toJson(goddessUser));
    frag.setArguments(bundle);

    // The four animations are enter, exit, pop-enter and pop-exit, and the unnamed back-stack
    // entry lets Back remove the item and show the wall again.
    getSupportFragmentManager()
        .beginTransaction()
        .setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_left, R.anim.slide_in_from_left,
            R.anim.slide_out_to_right)
        .hide(findOrCreateWallFragment())
        .add(R.id.container, frag, "ITEM_FRAG_TAG")
        .addToBackStack((String) null)
        .commit();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.act_frag_cotainer_layout);
    if (savedInstanceState == null || savedInstanceState.isEmpty()) {
      getSupportFragmentManager()
          .beginTransaction()
          .add(R.id.container, findOrCreateWallFragment(), "WALL_FRAG_TAG")
          .commit();
    }

    AnalyticsTracker2.getInstance().trackEvent("GODDESS_PAGE_SHOW");

    DwhAnalyticUtil.getInstance().trackEvent( "GODDESS_PAGE_SHOW");
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Clearing after the superclass writes drops the saved fragment state, so a recreated activity
    // gets an empty bundle and onCreate adds a fresh wall.
    outState.clear();
  }

}
