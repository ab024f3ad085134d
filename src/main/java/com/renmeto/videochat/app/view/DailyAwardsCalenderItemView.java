/*
 * Draws one calendar cell: a day number, a reward amount with its icon, and a passed mark, whose
 * look is driven by selected, activated and visibility states. The calendar's holder calls reset,
 * sets both texts, then adds select, showPass, hide or activate as the day requires. select and
 * activate only switch states on, and only reset switches them off, so reset must come first on
 * each bind.
 */
package com.renmeto.videochat.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;

public class DailyAwardsCalenderItemView extends FrameLayout {

  TextView mCountView;

  TextView mGensView;

  ImageView mIconView;

  ImageView mPassView;

  View rootView;

  public DailyAwardsCalenderItemView(Context context) {
    super(context);
    init(context, null, 0, 0);
  }

  private void init(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
    LayoutInflater inflater = LayoutInflater.from(context);
    // The layout is inflated without attaching and then added, so the fields bound below sit under
    // rootView.
    rootView = inflater.inflate(R.layout.item_daily_awards, this, false);
    addView(rootView);
    ButterKnife.bind(this, rootView);
  }

  public DailyAwardsCalenderItemView setGemsText(String text){
    mGensView.setText(text);
    return this;
  }

  public void select(){
    mCountView.setSelected(true);
    mGensView.setSelected(true);
  }

  /**
   * Leaves only the day number visible.
   */
  public void hide(){
    mGensView.setVisibility(INVISIBLE);
    mIconView.setVisibility(INVISIBLE);
    mPassView.setVisibility(INVISIBLE);
  }

  /**
   * Replaces the amount and icon with the passed mark; the day number stays.
   */
  public void showPass(){
    mIconView.setVisibility(INVISIBLE);
    mGensView.setVisibility(INVISIBLE);
    mPassView.setVisibility(VISIBLE);
  }

  public void activate(){
    rootView.setActivated(true);
    mCountView.setActivated(true);
    mIconView.setActivated(true);
  }

  public DailyAwardsCalenderItemView setCountText(String text) {
    mCountView.setText(text);
    return this;
  }

  public DailyAwardsCalenderItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs, 0, 0);
  }

  public DailyAwardsCalenderItemView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context, attrs, defStyle, 0);
  }

  /**
   * Restores the state of a fresh cell: nothing selected or activated, amount and icon shown,
   * passed mark hidden.
   */
  public void reset() {
    rootView.setActivated(false);
    mCountView.setSelected(false);
    mCountView.setActivated(false);
    mGensView.setSelected(false);
    mIconView.setActivated(false);
    mIconView.setVisibility(VISIBLE);
    mGensView.setVisibility(VISIBLE);
    mPassView.setVisibility(INVISIBLE);
  }

  public DailyAwardsCalenderItemView(Context context, AttributeSet attrs, int defStyle, int
      defStyleRes) {
    super(context, attrs, defStyle, defStyleRes);
    init(context, attrs, defStyle, defStyleRes);
  }
}
