/*
 * Screen that asks a presenter to sync one profile value, reported by getSyncType as "age", and
 * shows the outcome. A tap on the update button reaches onClick, which calls startSync; that shows
 * a loading state and calls requestSync. The presenter answers through onSyncResult or onSuccess,
 * and both hide the loading state; onSuccess also closes the screen. The presenter is created in
 * onCreate and receives the activity's results and its create, start, stop and destroy callbacks.
 */
package com.renmeto.videochat.app.mvp.chatmessage.updateinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.mvp.common.BaseActivity;
import com.renmeto.videochat.app.util.ToastUtils;
import com.renmeto.videochat.app.view.CustomTitleView;

public class SyncAgeActivity extends BaseActivity implements SyncContract.SyncContractView{
    protected CustomTitleView mTitleView;
    protected ImageView mImageView;
    protected TextView mDescriptionView;
    protected TextView mSyncBtn;
    protected TextView mTipsView;
    protected SyncPresenter presenter;

    /**
     * Subclasses can override this to supply another presenter; it is called once, from onCreate,
     * after the views are bound.
     */
    protected SyncPresenter createPresenter() {
        return new SyncPresenter(this);
    }

    @Override
    public String getSyncType() {
        return "age";
    }

    @Override
    public void onSyncResult(String event, Object... extra) {
        // An event string not listed here runs no case, but the loading state is still hidden
        // below.
        switch (event){
            case "connect error":
                onConnectError();
                break;
            case "authorize error":
                onAuthorizeError();
                break;
            case "canceled error":
                ToastUtils.showToast("Sync canceled");
                break;
            case "sync error":
                // Only the first extra value is used, turned into text with String.valueOf; with
                // no extras the message passed on is null.
                onSyncError(extra.length > 0 ? String.valueOf(extra[0]) : null);
                break;
            case "facebook id not match error":
                onFacebookIdMismatch();
                break;
        }
        // Runs after every event, so a failed sync never leaves the loading state that startSync
        // showed.
        hideLoading();
    }

    protected void onSyncError(String msg) {
    }

    protected void onConnectError() {
    }

    protected void onAuthorizeError() {
    }

    protected void onFacebookIdMismatch(){
    }
    /**
     * The loading state shown here stays until the presenter calls onSyncResult or onSuccess.
     */
    protected void startSync(){
        showLoading();
        presenter.requestSync();
    }
    @Override
    public void onSuccess(Object o) {
        hideLoading();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first, then the presenter gets the same request code, result code and data.
        presenter.onActivityResult(requestCode,resultCode,data);
    }

    /**
     * Called by the generated binding when the update button is tapped.
     */
    public void onClick() {
        startSync();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_update_info);
        // Fills mTitleView and the other view fields, which are null before this line and would
        // fail on the next call.
        ButterKnife.bind(this);
        mTitleView.setOnNavigationListener(new CustomTitleView.OnNavigationListener() {
            @Override
            public void onLeftClick() {
            onBackPressed();
            }

            @Override
            public void onRightClick() {
            }
        });
        // Created after binding, so presenter.onCreate can already reach the bound views through
        // this activity.
        presenter = createPresenter();
        presenter.onCreate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
