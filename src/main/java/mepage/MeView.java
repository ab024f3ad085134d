package mepage;

import com.renmeto.videochat.app.data.OldUser;

/**
 * The me tab as its presenter sees it.
 */
public interface MeView {

    void setVipState(boolean isVip, boolean isSVip);

    void showUser(OldUser user);
}
