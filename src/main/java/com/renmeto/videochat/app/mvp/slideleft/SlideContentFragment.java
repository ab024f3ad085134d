/*
 * Runs a slide-in content panel: it holds the bound views, forwards user and emoji events to a
 * SlideContentPresenter, and plays the show and hide animations of a two-button confirm panel that
 * also shifts the root frame. Lifecycle callbacks are passed on to a SlideContentLifecycleHandler
 * and the presenter. An ActivityListenerHolder is built once the view exists, started on a post to
 * the root view, and given this fragment as its listener only between onResume and onPause. The
 * logOut flag, set through setLogOut, picks the confirm panel's text and color and whether OK logs
 * out.
 */
package com.renmeto.videochat.app.mvp.slideleft;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.mvp.common.MainActivity;
import com.renmeto.videochat.app.util.ActivityListenerHolder;
import com.renmeto.videochat.app.util.ViewAnimator;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.util.KeyboardHeightListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SlideContentFragment extends MainActivity.BaseFragment implements SlideContentView, KeyboardHeightListener {
    private static final Logger logger = LoggerFactory.getLogger(SlideContentFragment.class);
    /**
     * True from onCreateView until onDestroyView, so popChildFragment touches the child fragment
     * manager only while the view exists.
     */
    boolean viewCreated = false;
    /**
     * True from onSaveInstanceState until the next onResume; while set, popChildFragment skips the
     * back-stack pop, which FragmentManager rejects with an IllegalStateException after state is
     * saved.
     */
    private boolean stateSaved;
    /**
     * The view fields are package-visible because SlideContentFragment_ViewBinding, in the same
     * package, assigns them directly; they are null until ButterKnife.bind runs in onCreateView.
     */
    View mRootView;
    TextView mTvBottomSave;
    TextView mEmojiSave;
    ViewPager mEmojiViewPager;
    SeekBar mEmojiSeekBar;
    FrameLayout mEmojiFrameLayout;
    TextView mDescriptionTextView;
    TextView mLeftTextView;
    TextView mRightTextView;

    View mNeedPay;

    View mRootFramelayout;

    private int removeDialogHeight;   // 弹窗移除控件高度
    private int horizontalMargin;     // 水平边距
    private int messageButtonHeight;  // 【私信】控件高度
    private int slideOffset;          // 【个人资料】页面偏移量

    TextView mRedeemBar;
    TextView mBottomConfirm;

    private boolean logOut;

    private SlideContentPresenter presenter;
    private SlideContentLifecycleHandler lifecycleHandler;

    private ActivityListenerHolder listenerHolder;

    public SlideContentFragment() {

    }

    /**
     * Checks for null and visibility first, so running it when the bar is already gone or unbound
     * does nothing.
     */
    private Runnable hideRedeemRunnable = new Runnable() {
        @Override
        public void run() {
            if (mRedeemBar != null && mRedeemBar.getVisibility() == View.VISIBLE) {
                mRedeemBar.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //private profile page get slide offset
        removeDialogHeight = ResourceUtils.getDimensionPixelSize(R.dimen.others_profile_dialog_remove_height);
        messageButtonHeight = ResourceUtils.getDimensionPixelSize(R.dimen.others_profile_message_button_height);
        horizontalMargin = ResourceUtils.getDimensionPixelSize(R.dimen.others_profile_margin_horizon);
        // Example: a 48 px message button and a 16 px margin give slideOffset 64, the distance
        // showPayPanel first moves the root frame down and hidePayPanel last moves it up.
        slideOffset = messageButtonHeight + horizontalMargin;

        // Runs after the dimensions are read, so any work the handler starts here sees them set.
        lifecycleHandler.onCreate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_slide_content, container, false);
        ButterKnife.bind(this, v);
        // Set after binding, so the flag is only true once every bound field holds a view.
        viewCreated = true;
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is destroyed with the fragment, not with its view, so it outlives a view
        // being rebuilt.
        presenter.destroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        // Pairs with the holder made in onViewCreated; a rebuilt view gets a fresh holder.
        listenerHolder.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The fragment is the holder's KeyboardHeightListener only while resumed; this detaches it
        // before it leaves the foreground.
        listenerHolder.setListener(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A resumed fragment may change its back stack again, so the saved-state guard is lifted
        // here.
        stateSaved = false;
        listenerHolder.setListener(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Set before the superclass saves state, so the guard is already on during the save.
        stateSaved = true;
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleHandler.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        lifecycleHandler.onStop();
    }

    @Override
    public void onContentShown() {
    }

    @Override
    public void onContentHidden() {
    }

    public void onBackgroundClick() {
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Built here rather than in onCreate because it needs the host activity and is released in
        // onDestroyView.
        listenerHolder = new ActivityListenerHolder(getHostActivity());
        //init listener
        mRootView.post(new Runnable() {
            @Override
            public void run() {
                listenerHolder.start();
            }
        });

    }

    protected void saveClick() {
    }

    public void hideBottomSave() {
        // The background is reset to gray before hiding, so the button is gray when shown again.
        mTvBottomSave.setBackgroundColor(ResourceUtils.getColor(R.color.gray_primary));
        mTvBottomSave.setVisibility(View.GONE);
    }

    @Override
    public TextView getEmojiSaveButton() {
        return mEmojiSave;
    }

    @Override
    public void onEmojiSaved() {
        presenter.saveEmoji();
    }

    @Override
    public void showEmojiError() {
        presenter.showEmojiError();
    }

    @Override
    public void hideEmojiPanelPresenter() {
        presenter.hideEmojiPanel();
    }

    @Override
    public ViewPager getEmojiViewPager() {
        return mEmojiViewPager;
    }

    @Override
    public void onEmojiSelected(int type, int asset) {
        // The selection's type and asset are not passed on; this leads to the same
        // presenter.confirm() as confirmClick and onEmojiConfirmed.
        presenter.confirm();
    }

    @Override
    public boolean isStateSaved() {
        return stateSaved;
    }

    @Override
    public void showPayPanel() {
        mLeftTextView.setText(R.string.string_cancel);
        mRightTextView.setText(R.string.string_ok);
        // In log-out mode the description is replaced and the OK text is grayed; otherwise OK is
        // shown in red and the description keeps its text.
        if (logOut) {
            mDescriptionTextView.setText(R.string.log_out_des);
            mRightTextView.setTextColor(ResourceUtils.getColor(R.color.gray_primary_lighter));
        } else {
            mRightTextView.setTextColor(ResourceUtils.getColor(R.color.red_primary));
        }
        // Made visible before the fade so the alpha change from 0 to 1 can be seen.
        mNeedPay.setVisibility(View.VISIBLE);
        ViewAnimator.fadeAlpha(mNeedPay, 200, 0, 0, 1).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // 【个人资料】页面移动动画
        ViewAnimator.translateY(mRootFramelayout, 300, 0, mRootFramelayout.getY(),
                mRootFramelayout.getY() + slideOffset).addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Y is read again after the first move, so the offsets add: with slideOffset 64,
                // removeDialogHeight 100 and margin 16 the frame goes down 64, then up 100*3/2+16
                // = 166, ending 102 above its start. Multiplying before dividing matters: 101
                // gives 303/2 = 151.
                ViewAnimator.translateY(mRootFramelayout, 200, 0, mRootFramelayout.getY(),
                        mRootFramelayout.getY() - removeDialogHeight * 3 / 2 - horizontalMargin);
                // The bottom save button is hidden only after the first move ends.
                hideBottomSave();
            }
        });
    }

    public void hidePayPanel() {
        // Fades alpha from 1 to 0; GONE is set only when the fade ends, so the panel stays on
        // screen while fading.
        ViewAnimator.fadeAlpha(mNeedPay, 200, 0, 1, 0).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mNeedPay.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // 【个人资料】页面移动动画
        View rootView = mRootFramelayout;
        // Undoes showPayPanel in reverse order: with the example values, down 166, then up 64,
        // back to the starting Y when the show animation had finished.
        ViewAnimator.translateY(rootView, 200, 200,
                rootView.getY(), rootView.getY() + (removeDialogHeight * 3 / 2 + horizontalMargin)).addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Reads Y after the first move, as showPayPanel does, so the two steps add up.
                ViewAnimator.translateY(mRootFramelayout, 400, 0, mRootFramelayout.getY(), mRootFramelayout.getY() - slideOffset);
            }
        });
    }

    void cancelClick() {
        hidePayPanel();
    }

    void okClick() {
        // The panel is hidden for either choice; the presenter logs out only when logOut is set.
        hidePayPanel();
        if (logOut) {
            // logout
            presenter.logOut();
        }
    }

    @Override
    public FrameLayout getEmojiFrameLayout() {
        return mEmojiFrameLayout;
    }

    @Override
    public void checkPresenter() {
        if (presenter == null) {
        }
    }

    @Override
    public void showEmojiPanel() {
        mEmojiSave.setVisibility(View.VISIBLE);
        mEmojiFrameLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Dereferences mRedeemBar with no null check; hideOverlays checks for null before calling it.
     */
    public void hideRedeemBar() {
        // ensure gone textView
        if (mRedeemBar.getVisibility() == View.VISIBLE) {
            mRedeemBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onEmojiLoadFailed() {
        presenter.onEmojiLoadFailed();
    }

    @Override
    public void enableBottomConfirm() {
        // Background and enabled state change together so the look matches whether the button
        // accepts clicks; disableBottomConfirm reverses both.
        mBottomConfirm.setBackgroundResource(R.drawable.selector_common_0dp_red_primary);
        mBottomConfirm.setEnabled(true);
    }

    @Override
    public void setLogOut(boolean logOut) {
        this.logOut = logOut;
    }

    @Override
    public void showBottomConfirm() {
        mBottomConfirm.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideBottomConfirm() {
        mBottomConfirm.setVisibility(View.GONE);
    }

    @Override
    public SeekBar getEmojiSeekBar() {
        return mEmojiSeekBar;
    }

    @Override
    public void disableBottomConfirm() {
        mBottomConfirm.setBackgroundColor(ResourceUtils.getColor(R.color.gray_primary));
        mBottomConfirm.setEnabled(false);
    }

    @Override
    public void onPayPanelDismissed() {
        // hidePayPanel shifts the root frame whatever the panel's state, so this visibility check
        // keeps it from shifting the frame again when the panel is already hidden.
        if (mNeedPay != null && mNeedPay.getVisibility() == View.VISIBLE) {
            hidePayPanel();
        }
    }

    void confirmClick() {
        presenter.confirm();
    }

    @Override
    public void onEmojiConfirmed() {
        presenter.confirm();
    }

    @Override
    public void hideEmojiPanel() {
        mEmojiSave.setVisibility(View.GONE);
        mEmojiFrameLayout.setVisibility(View.GONE);
    }

    @Override
    public void onPresenterRetry() {
        presenter.retry();
    }

    @Override
    public void openTermsOfService() {
        openWebPage("http://app.example/terms.html", ResourceUtils.getString(R.string.terms_of_service));
    }

    @Override
    public void openPrivacyPolicy() {
        openWebPage("http://app.example/privacy.html", ResourceUtils.getString(R.string.privacy_policy));
    }

    private void openWebPage(String url, String title) {
        logger.debug("switchWebViewFragment title:{}", title);
        presenter.switchWebViewFragment();
    }

    @Override
    public void hideOverlays() {
        // The child back stack is popped first, then the pay panel and redeem bar are each hidden
        // only if currently showing.
        popChildFragment();
        if (mNeedPay != null && mNeedPay.getVisibility() == View.VISIBLE) {
            hidePayPanel();
        }
        if (mRedeemBar != null && mRedeemBar.getVisibility() == View.VISIBLE) {
            hideRedeemBar();
        }
    }

    private void popChildFragment() {
        if (!stateSaved && viewCreated) {
            // Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, so the child entry named with
            // this fragment's tag is popped together with every entry above it.
            getChildFragmentManager().popBackStack(getTag(), 1);
        }
    }

}
