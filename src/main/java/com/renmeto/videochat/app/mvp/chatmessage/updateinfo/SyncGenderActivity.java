/*
 * Sync screen that reuses all of the age screen's views, flow and presenter wiring, changing only
 * the sync type it reports to "gender"; on success it hides the loading state and closes, as the
 * parent does.
 */
package com.renmeto.videochat.app.mvp.chatmessage.updateinfo;

import android.os.Bundle;

public class SyncGenderActivity extends SyncAgeActivity {
    @Override
    public String getSyncType() {
        return "gender";
    }

    @Override
    public void onSuccess(Object o) {
        hideLoading();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
