/*
 * Declares one read that passes the user's redeemable MatchScoreProduct list to the callback.
 */
package com.renmeto.videochat.app.data.source;

import com.renmeto.videochat.app.data.MatchScoreProduct;
import com.renmeto.videochat.app.data.OldUser;

import java.util.List;

public interface RedeemDataSource extends BaseDataSource {

  void getRedeemList(OldUser user, GetDataSourceCallback<List<MatchScoreProduct>> callback);
}
