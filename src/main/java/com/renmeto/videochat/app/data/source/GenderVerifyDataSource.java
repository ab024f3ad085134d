/*
 * Declares storage of gender-verification items without extending BaseDataSource, borrowing its
 * callback types; an item is set by integer resIndex, and refresh takes no arguments.
 */
package com.renmeto.videochat.app.data.source;

import com.renmeto.videochat.app.data.GenderVerifyItem;
import com.renmeto.videochat.app.data.OldUser;

import java.util.List;

public interface GenderVerifyDataSource {

    void getGenderVerifyList(OldUser user, BaseDataSource.GetDataSourceCallback<List<GenderVerifyItem>> callback);

    void setGenderVerifyItem(OldUser user, int resIndex, BaseDataSource.SetDataSourceCallback<GenderVerifyItem> callback);

    void refresh();
}
