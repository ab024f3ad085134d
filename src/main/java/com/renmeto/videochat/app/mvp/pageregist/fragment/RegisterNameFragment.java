/*
 * Lets the user enter a name during registration and keeps the next button and the scroll area
 * placed around the soft keyboard. onCreateView binds the views, and onViewCreated registers a
 * keyboard height listener. It also posts a task that measures the content and hint heights once
 * layout is done; the listener uses those heights to set bottom margins and scroll. Text changes
 * hide the validation hint and recolour the next button. A next click hands the trimmed, non-empty
 * name to the presenter, which can call showValidHint. Focus and the keyboard are driven by hand
 * through setNameInputFocus, and the listener is removed in onDestroy.
 */
package com.renmeto.videochat.app.mvp.pageregist.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.util.ActivityListenerHolder;
import com.renmeto.videochat.app.util.DensityUtils;
import com.renmeto.videochat.app.util.KeyboardHeightListener;
import com.renmeto.videochat.app.util.ScreenUtils;
import com.renmeto.videochat.app.util.ViewUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Register name
 */
public class RegisterNameFragment extends BaseRegisterFragment {
    private static final Logger logger = LoggerFactory.getLogger(RegisterNameFragment.class);

    /**
     * Created in onViewCreated but initialised only inside the posted task, after the root view
     * has a height.
     */
    private ActivityListenerHolder keyboardHelper;
    private View rootView;

    /**
     * Set true by a keyboard callback with a positive diff, and false by any other callback that
     * gets past the early return.
     */
    private boolean keyboardShown;
    /**
     * Set only when a callback hides the keyboard (negative diff); while it is set, every diff ==
     * 0 callback returns early.
     */
    private boolean keyboardJustHidden;
    /**
     * Measured in the posted layout task; both stay 0 until it runs, which would make
     * styleBoxHeight too large in an earlier callback.
     */
    private int contentHeight;
    private int validViewHeight;

    /**
     * The view fields are filled by RegisterNameFragment_ViewBinding and set to null on unbind,
     * which the mScrollView null checks rely on.
     */
    EditText mNameEdit;
    View mValidView;
    View mContentView;
    ScrollView mScrollView;
    View mNextBtn;
    TextView mTipsText;
    View mTipsIcon;
    View mLine;

    /**
     * Showing the keyboard makes the edit focusable again first, because the keyboard listener
     * turns focusability off on hide. Hiding uses the edit's window token. Both branches need an
     * attached activity.
     */
    private void setNameInputFocus(boolean focus) {
        if (focus) {
            // focus name edit and input keyboard
            mNameEdit.setFocusable(true);
            mNameEdit.setFocusableInTouchMode(true);
            mNameEdit.requestFocus();
            InputMethodManager imm =
                    (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(mNameEdit, InputMethodManager.SHOW_FORCED);
        } else {
            // hide keyboard and unfocus
            InputMethodManager imm =
                    (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mNameEdit.getWindowToken(), 0);
            mNameEdit.clearFocus();
        }
    }

    /**
     * The scroll is posted so that it runs after the newly visible hint has been laid out,
     * bringing the hint into view.
     */
    public void showValidHint() {
        mValidView.setVisibility(View.VISIBLE);
        mLine.setBackgroundResource(R.color.orange_ff8806);
        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                // The field is read into a local because the posted task can run after unbind has
                // nulled mScrollView.
                ScrollView view = mScrollView;
                if (view == null) {
                    return;
                }
                view.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });

    }

    public void hideNameInput() {
        setNameInputFocus(false);
    }

    /**
     * diff is taken as the keyboard height, with positive meaning shown. Example: screen 1920,
     * title 150, content 900, hint hidden gives styleBoxHeight 870. With diff 800, margin 40,
     * button 120 and gap 30, the reserved height is 990. That is more than 870, so the scroll view
     * gets a bottom margin of 990 and scrolls to the bottom.
     */
    private KeyboardHeightListener keyboardListener = new KeyboardHeightListener() {
        @Override
        public void onKeyboardHeightChanged(int diff, int oldDiff) {

            if (mScrollView == null) {
                // viewBinder has been unbound
                return;
            }

            // The hint takes space only while it is visible.
            int validHeight = mValidView.getVisibility() == View.VISIBLE ? validViewHeight : 0;

            int screenHeight = ScreenUtils.getScreenHeight();
            int titleHeight = DensityUtils.getDimensionPx(R.dimen.page_register_title_height);
            // The free height below the title and content.
            int styleBoxHeight = screenHeight - titleHeight - contentHeight - validHeight;

            if (diff > 0) {
                keyboardShown = true;
                int keyboardMargin = DensityUtils.getDimensionPx(R.dimen.page_register_name_next_margin_bottom);
                int nextBtnHeight = DensityUtils.getDimensionPx(R.dimen.page_register_name_next_height);
                int marginTops = DensityUtils.getDimensionPx(R.dimen.page_register_name_next_between_text);
                int contentReservedHeight = diff + // keyboard height
                        keyboardMargin +  // margin between keyboard and nextBtn
                        nextBtnHeight + // next btn height
                        marginTops; // Margin between bottom and content

                // Fit next button above keyboard
                ViewUtils.setMargins(mNextBtn,
                        0,
                        0,
                        0,
                        keyboardMargin + diff);

                // Only when the keyboard plus button need more than the free height is the scroll
                // view shrunk and scrolled; otherwise only the button moves.
                if (contentReservedHeight > styleBoxHeight) {
                    // content is too high, scroll to the bottom
                    ViewUtils.setMargins(mScrollView, 0, 0, 0,
                            contentReservedHeight + validHeight);
                    mScrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            ScrollView view = mScrollView;
                            if (view == null) {
                                return;
                            }
                            view.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });
                }
            } else {
                keyboardShown = false;
                // A zero diff right after a hide is skipped so the margins and scroll are not
                // reset again. The return also skips the flag reset below, so later zero diffs
                // keep being skipped.
                if (diff == 0 && keyboardJustHidden) {
                    return;
                }
                // Gives the scroll view back its resting bottom margin: styleBoxHeight less any
                // visible hint height.
                ViewUtils.setMargins(mScrollView, 0, 0, 0,
                        styleBoxHeight - validHeight);
                // Reset next button
                ViewUtils.setMargins(mNextBtn, 0, 0, 0,
                        DensityUtils.getDimensionPx(R.dimen.page_register_name_next_margin_bottom));
                mScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        ScrollView view = mScrollView;
                        if (view == null) {
                            return;
                        }
                        view.fullScroll(ScrollView.FOCUS_UP);
                    }
                });
                // Stops the edit from taking focus again by itself; only onEditClick makes it
                // focusable again.
                mNameEdit.setFocusable(false);
            }
            // reset justHiddenFlag
            if (!keyboardShown && diff < 0) {
                // A negative diff reached here always means the keyboard was hidden, which arms
                // the skip for the next zero diff.
                keyboardJustHidden = true;
            } else {
                keyboardJustHidden = false;
            }
        }
    };


    /**
     * rootView is kept so that onViewCreated can post the measuring task on it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_register_name, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * The null check covers a destroy before onViewCreated has created the helper.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (keyboardHelper != null) {
            keyboardHelper.removeListener();
        }
    }

    public void onEditClick() {
        logger.debug("onEditClick");
        // EditText auto focus disabled, we determine it manually
        setNameInputFocus(true);
    }

    /**
     * Runs on every text change. Whitespace-only text counts as empty, so "  " leaves the button
     * gray.
     */
    public void onInputMessageChanged() {
        mValidView.setVisibility(View.GONE);
        mLine.setBackgroundResource(R.color.main_text);

        String text = mNameEdit.getText().toString().trim();

        if (TextUtils.isEmpty(text)) {
            mNextBtn.setBackgroundResource(R.drawable.shape_corner_4dp_gray_e2dedd_solid);
        } else {
            mNextBtn.setBackgroundResource(R.drawable.shape_corner_4dp_red_ff5346_solid);
        }
    }

    /**
     * Blank or whitespace-only names are dropped quietly, so tapping the gray button does nothing.
     */
    public void onNextClick() {
        String staName = mNameEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(staName)) {
            getPresenter().onNameConfirmed(staName);
        }
    }

    /**
     * The keyboard is hidden before super.onStop while the edit still has its window token.
     */
    @Override
    public void onStop() {
        logger.debug("onStop");
        setNameInputFocus(false);
        super.onStop();
    }

    /**
     * addListener runs at once, but keyboardHelper.init only runs in the posted task, after the
     * views have real heights.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        keyboardHelper = new ActivityListenerHolder(getActivity());
        rootView.post(new Runnable() {
            @Override
            public void run() {
                // Init keyboard listener after rootView height specified
                keyboardHelper.init();
                contentHeight = mContentView.getHeight();
                validViewHeight = mValidView.getHeight();
                // Adjust icon according to tips text lines
                int lines = mTipsText.getLineCount();
                LinearLayout.LayoutParams iconLp = (LinearLayout.LayoutParams) mTipsIcon.getLayoutParams();
                LinearLayout.LayoutParams tipLp = (LinearLayout.LayoutParams) mTipsText.getLayoutParams();

                // A tip that wraps to several lines aligns the icon with its first line; a
                // single-line tip is centred beside the icon.
                if (lines > 1) {
                    iconLp.gravity = Gravity.TOP;
                    tipLp.gravity = Gravity.TOP;
                } else {
                    iconLp.gravity = Gravity.CENTER_VERTICAL;
                    tipLp.gravity = Gravity.CENTER_VERTICAL;
                }
                mTipsIcon.setLayoutParams(iconLp);
                mTipsText.setLayoutParams(tipLp);
            }
        });
        // listen for keyboard height changes
        keyboardHelper.addListener(keyboardListener);
    }


}
