package im;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImManagerTest {

    @Test
    public void aSubscribedUserIsReportedOnlineThenOfflineWhenHeLogsOut() {
        V2TIMManager im = V2TIMManager.getInstance();
        im.initSDK(ApplicationProvider.getApplicationContext(), 1, new V2TIMSDKConfig());
        im.login("u1", "sig", new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        List<Boolean> seen = new ArrayList<>();
        ImManager.getInstance().subscribe("u1", (uid, online) -> seen.add(online));
        shadowOf(Looper.getMainLooper()).idle();
        im.logout(null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList(true, false), seen);
    }
}
