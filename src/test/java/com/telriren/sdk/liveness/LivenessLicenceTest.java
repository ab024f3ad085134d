package com.telriren.sdk.liveness;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.telriren.sdk.liveness.constants.STLivenessStage;
import com.telriren.sdk.liveness.model.Location;
import com.telriren.sdk.liveness.model.STResult;
import com.telriren.sdk.liveness.model.config.DetectorConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LivenessLicenceTest {

    @Test
    public void theDetectorRefusesEveryLicence() throws Exception {
        List<STResult> inits = new ArrayList<>();
        STLiveness liveness = new STLiveness();
        liveness.init(ApplicationProvider.getApplicationContext(),
                new DetectorConfig.Builder().setLicenseContent("any licence").build(), new Recorder(inits));
        long end = System.currentTimeMillis() + 5000;
        while (inits.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, inits.size());
        assertEquals(InitCodes.LICENSE_INVALID, inits.get(0).code);
        liveness.release();
    }

    private static final class Recorder implements OnLivenessListener {
        private final List<STResult> inits;

        Recorder(List<STResult> inits) {
            this.inits = inits;
        }

        @Override
        public void onInit(STResult result) {
            inits.add(result);
        }

        @Override
        public void onUpdateFaceCount(int faceCount) {
        }

        @Override
        public void onUpdateFaceRect(Location[] faceRect) {
        }

        @Override
        public void onUpdateQualityStatus(int status) {
        }

        @Override
        public void onUpdateStage(STLivenessStage stage) {
        }

        @Override
        public void uploadData(int type, byte[] video, OnlineCallback callback) {
        }

        @Override
        public void onResult(STResult result) {
        }

        @Override
        public void onOptionalServerResult(STResult result) {
        }
    }
}
