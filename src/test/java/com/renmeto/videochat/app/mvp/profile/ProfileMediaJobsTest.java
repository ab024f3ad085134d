package com.renmeto.videochat.app.mvp.profile;

import static com.renmeto.videochat.app.JobSteps.loginAsGuest;
import static com.renmeto.videochat.app.JobSteps.nextStarted;
import static com.renmeto.videochat.app.JobSteps.server;
import static com.renmeto.videochat.app.JobSteps.waitUntil;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.JobSteps;
import com.renmeto.videochat.app.StandInServerRunner;
import com.renmeto.videochat.app.data.user.User;
import com.renmeto.videochat.app.mvp.common.MainActivity;
import com.renmeto.videochat.app.mvp.profile.photopreview.PhotoPreviewActivity;
import com.renmeto.videochat.app.util.ActivityNavigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import standin.server.AppServer;

/** Jobs 44 and 45: another user's photos and videos, opened full screen from the profile. */
@RunWith(StandInServerRunner.class)
public class ProfileMediaJobsTest {

    @Before
    public void setUp() {
        server().reset();
    }

    @After
    public void tearDown() {
        JobSteps.closeScreens();
    }

    /** Job 44: a photo tapped in a user's profile opens the photo preview at that photo. */
    @Test
    public void aTappedPhotoOpensThePreviewAtThatPhoto() {
        loginAsGuest();
        AppServer.User other = server().addPhoneUser("1", "5550111", "Jonas");
        for (String photo : new String[]{"avatar", "beach", "city"}) {
            other.pictures.add(server().baseUrl() + "upload/" + photo + ".jpg");
        }
        MainActivity main = JobSteps.open(MainActivity.class, null);
        User user = new User();
        user.setId(other.uid);
        ActivityNavigator.openProfile(main, user, "chat");
        UGCProfileV2Activity profile = JobSteps.open(UGCProfileV2Activity.class, nextStarted(UGCProfileV2Activity.class));
        RecyclerView grid = profile.findViewById(R.id.photo_list);
        // The grid shows the photos after the avatar: beach and city.
        waitUntil("the photo grid", () -> grid.getChildCount() == 2);

        JobSteps.tap(grid.getChildAt(1));
        PhotoPreviewActivity preview = JobSteps.open(PhotoPreviewActivity.class, nextStarted(PhotoPreviewActivity.class));
        // The city photo, the third of the user's three.
        assertEquals("3/3", ((TextView) preview.findViewById(R.id.page_counter)).getText().toString());
    }
}
