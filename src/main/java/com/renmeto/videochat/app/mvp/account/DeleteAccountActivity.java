/*
 * Runs the account deletion flow as three stacked fragment pages keyed tips, reasons and check,
 * moving forward on each page's next and backward through the fragment back stack. On the check
 * page's next it shows a progress dialog and sends the reason chosen on the reasons page to
 * AccountPresenter, which answers through onDeleteSuccess or onDeleteFailed. Page instances are
 * cached by key, and fragments the FragmentManager restores after recreation are picked up again
 * so the same instances are reused. Fragment transactions are skipped while the instance state is
 * saved.
 */
package com.renmeto.videochat.app.mvp.account;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.mvp.common.BaseTwoPInviteActivity;
import com.renmeto.videochat.app.util.AnalyticsTracker2;
import com.renmeto.videochat.app.util.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashMap;
import java.util.List;

import account.AccountPresenter;
import account.AccountView;

@NBSInstrumented
public class DeleteAccountActivity extends BaseTwoPInviteActivity implements AccountView, BaseDeleteAccountFragment.AccountDeleteListener {

    protected AccountPresenter presenter;
    /**
     * True between onSaveInstanceState and the next onResume; showFragment commits nothing in that
     * window, since a commit after state is saved throws IllegalStateException.
     */
    private boolean isStateSaved;
    /**
     * Holds one page per key, filled from restored fragments first and then lazily by getFragment.
     */
    private HashMap<String, BaseDeleteAccountFragment> fragmentsByKey = new HashMap<>();

    @Override
    public void onNextStep(BaseDeleteAccountFragment fragment) {
        String targetPage = null;
        // The check page does not open another page; the flow ends in submitDeletion.
        switch (fragment.getPageKey()) {
            case "tips":
                targetPage = "reasons";
                break;
            case "reasons":
                targetPage = "check";
                break;
            case "check":
                submitDeletion();
                return;
        }
        // tips and reasons move on with a back stack entry, so back returns to them.
        showFragment(targetPage, true);
    }

    @Override
    public void onDeleteSuccess(long duration) {
        dismissDialog();
        finish();
    }

    @Override
    public void onDeleteFailed(String message) {
        dismissDialog();
        // The presenter's message is not shown; the user sees a fixed text and stays on the check
        // page to try again.
        ToastUtils.showTextShort("Fail to delete account, please retry later.");
    }

    @Override
    public void onError(String message) {
    }

    @Override
    public void onRetry() {
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onUserLoaded(OldUser user) {
    }

    @Override
    public void onClose(BaseDeleteAccountFragment fragment) {
        finish();
    }

    @Override
    public void onBack(BaseDeleteAccountFragment fragment) {
        switch (fragment.getPageKey()) {
            // These pages were added with addToBackStack, so popping removes the top page and
            // shows the one under it.
            case "reasons":
            case "check":
                getSupportFragmentManager().popBackStack();
                break;
            case "tips":
                // tips is the first page and was added without a back stack entry, so back from it
                // leaves the screen.
                finish();
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }


    // ================== ACTIVITY LIFE CYCLE =====================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_delete_account);
        applyDefaultInsets();
        // Must run before showFragment: after recreation it finds the restored tips page, so
        // showFragment sees it is added and does not add a second copy.
        collectFragments();

        presenter = new AccountPresenter(this);

        showFragment("tips", false);

        AnalyticsTracker2.create("DELETE_ACCOUNT_PAGE_SHOW").report();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart(){
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        isStateSaved = false;
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        isStateSaved = true;
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        presenter.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
        presenter.onStop();
    }

    private void collectFragments() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof DeleteAccountTipsFragment) {
                    fragmentsByKey.put("tips", (DeleteAccountTipsFragment) fragment);
                } else if (fragment instanceof DeleteAccountReasonFragment) {
                    fragmentsByKey.put("reasons", (DeleteAccountReasonFragment) fragment);
                } else if (fragment instanceof DeleteAccountFragment) {
                    fragmentsByKey.put("check", (DeleteAccountFragment) fragment);
                }
            }
        }
    }

    private BaseDeleteAccountFragment getFragment(String mark) {
        BaseDeleteAccountFragment fragment = fragmentsByKey.get(mark);
        if (fragment == null) {
            switch (mark) {
                case "tips":
                    fragment = new DeleteAccountTipsFragment();
                    break;
                case "reasons":
                    fragment = new DeleteAccountReasonFragment();
                    break;
                case "check":
                    fragment = new DeleteAccountFragment();
                    break;
            }
            if (fragment != null) {
                fragmentsByKey.put(mark, fragment);
            }
        }
        return fragment;
    }

    protected void showFragment(String mark, boolean addToBackStack) {
        Fragment fragment = getFragment(mark);

        // An already added page is not added again, for example when tips was restored by the
        // FragmentManager.
        if (fragment.isAdded() || isStateSaved) {
            return;
        }

        // add, not replace, keeps earlier pages in the container under the new one, so the reasons
        // page still exists while check is shown.
        FragmentTransaction transition = getSupportFragmentManager().beginTransaction().
                setCustomAnimations(R.anim.act_open_enter, R.anim.page_stay_under, R.anim.act_open_enter, R.anim.page_stay_under).
                add(R.id.container, fragment);

        if (addToBackStack) {
            transition.addToBackStack(null);
        }

        transition.commit();
    }

    protected void submitDeletion() {
        showDialog();
        AnalyticsTracker2.create("DELETE_ACCOUNT_SUBMIT").report();
        // Reads the reason from the cached reasons page, which stays added beneath the check page.
        DeleteAccountReasonFragment reasonFragment = (DeleteAccountReasonFragment) getFragment("reasons");
        presenter.submitReason(reasonFragment.getReason());
    }
}
