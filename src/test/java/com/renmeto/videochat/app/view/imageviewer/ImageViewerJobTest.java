package com.renmeto.videochat.app.view.imageviewer;

import static com.renmeto.videochat.app.JobSteps.loginAsGuest;
import static com.renmeto.videochat.app.JobSteps.nextStarted;
import static com.renmeto.videochat.app.JobSteps.server;
import static com.renmeto.videochat.app.JobSteps.waitUntil;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.JobSteps;
import com.renmeto.videochat.app.StandInServerRunner;
import com.renmeto.videochat.app.mvp.common.MainActivity;
import com.renmeto.videochat.app.util.ActivityNavigator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Job 46: an image opened full screen, as a chat's photo opens it (ActivityNavigator.openImageViewer). */
@RunWith(StandInServerRunner.class)
public class ImageViewerJobTest {

    @Before
    public void setUp() {
        server().reset();
    }

    @After
    public void tearDown() {
        JobSteps.closeScreens();
    }

    @Test
    public void theImageIsShownFullScreen() throws IOException {
        loginAsGuest();
        MainActivity main = JobSteps.openMain();
        File photo = new File(main.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Fragment page = main.getSupportFragmentManager().getFragments().get(0);

        ActivityNavigator.openImageViewer(page, new Rect(10, 10, 50, 40), Uri.fromFile(photo).toString());
        ImageViewerActivity viewer = JobSteps.open(ImageViewerActivity.class, nextStarted(ImageViewerActivity.class));
        ImageView shown = viewer.findViewById(R.id.photoView);
        waitUntil("the image", () -> shown.getDrawable() != null);
    }
}
