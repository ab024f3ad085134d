/*
 * Declares invite-candidate storage for a user, with four list reads (invite, contact, remaining
 * and suggested-contact) that all yield InviteFriend entries, plus writes of a whole list or a
 * single entry.
 */
package com.renmeto.videochat.app.data.source;

import com.renmeto.videochat.app.data.InviteFriend;
import com.renmeto.videochat.app.data.OldUser;

import java.util.List;

public interface InviteFriendDataSource extends BaseDataSource {
    void getInviteFriendList(OldUser user, GetDataSourceCallback<List<InviteFriend>> callback);
    void getContactList(OldUser user, GetDataSourceCallback<List<InviteFriend>> callback);
    void getRemainFriendList(OldUser user, GetDataSourceCallback<List<InviteFriend>> callback);
    void getSuggestedContactList(OldUser user, GetDataSourceCallback<List<InviteFriend>> callback);
    void setInviteFriendList(OldUser user,List<InviteFriend> inviteFriendList,
        SetDataSourceCallback<List<InviteFriend>> callback);
    void setInviteFriend(OldUser user,InviteFriend inviteFriend, SetDataSourceCallback<InviteFriend> callback);
}
