package com.renmeto.videochat.app.widget.xtablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Tab strip over a ViewPager: one tab per page title, selection following the pager. Its tabs
 * expose their views so badges can be pinned on them.
 */
public class XTabLayout extends FrameLayout {

  public interface OnTabSelectedListener {
    void onTabSelected(Tab tab);

    void onTabUnselected(Tab tab);

    void onTabReselected(Tab tab);
  }

  public static final class Tab {
    private final TabLayout.Tab tab;

    Tab(TabLayout.Tab tab) {
      this.tab = tab;
    }

    public View getView() {
      return tab.view;
    }

    public int getPosition() {
      return tab.getPosition();
    }

    public CharSequence getText() {
      return tab.getText();
    }

    public void select() {
      tab.select();
    }
  }

  private final TabLayout tabs;

  public XTabLayout(Context context) {
    this(context, null);
  }

  public XTabLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    tabs = new TabLayout(context);
    addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
  }

  public void setupWithViewPager(ViewPager pager) {
    tabs.setupWithViewPager(pager);
  }

  /** Null when there is no tab at index. */
  public Tab getTabAt(int index) {
    TabLayout.Tab tab = tabs.getTabAt(index);
    return tab == null ? null : new Tab(tab);
  }

  public int getTabCount() {
    return tabs.getTabCount();
  }

  public void addOnTabSelectedListener(final OnTabSelectedListener listener) {
    tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        listener.onTabSelected(new Tab(tab));
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {
        listener.onTabUnselected(new Tab(tab));
      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {
        listener.onTabReselected(new Tab(tab));
      }
    });
  }
}
