package com.renmeto.videochat.app.mvp.invitefriend;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.callback.UserDataCallback;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.ShareLink;
import com.renmeto.videochat.app.data.source.BaseDataSource;
import com.renmeto.videochat.app.data.source.local.ShareLinkLocalDataSource;
import com.renmeto.videochat.app.data.source.remote.ShareLinkRemoteDataSource;
import com.renmeto.videochat.app.data.source.repo.ShareLinkRepository;
import com.renmeto.videochat.app.manager.UserManager;
import com.renmeto.videochat.app.mvp.common.BaseActivity;

/**
 * Invites friends for users who have no user name yet: the invite link of the current user is
 * shared through the system share sheet.
 */
public class InviteFriendsWithoutUserNameActivity extends BaseActivity {

    private final ShareLinkRepository shareLinkRepository =
            new ShareLinkRepository(new ShareLinkRemoteDataSource(), new ShareLinkLocalDataSource());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_invite_friends_without_username);
        findViewById(R.id.iv_invite_friends_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_invite_friends_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareInviteLink();
            }
        });
    }

    private void shareInviteLink() {
        UserManager.getInstance().getCurrentUser(new UserDataCallback.UserFetchCallback() {
            @Override
            public void onFetched(OldUser user) {
                if (user == null) {
                    return;
                }
                shareLinkRepository.getProductInviteSmsLink(user, new BaseDataSource.GetDataSourceCallback<ShareLink>() {
                    @Override
                    public void onLoaded(ShareLink shareLink) {
                        if (isFinishing()) {
                            return;
                        }
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.invite_friends_share_text, shareLink.getLink()));
                        startActivity(Intent.createChooser(intent, getString(R.string.invite_friends_share)));
                    }

                    @Override
                    public void onDataNotAvailable() {
                    }
                });
            }
        });
    }
}
