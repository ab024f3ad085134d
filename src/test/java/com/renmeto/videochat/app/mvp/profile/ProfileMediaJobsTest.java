package com.renmeto.videochat.app.mvp.profile;

import static com.renmeto.videochat.app.JobSteps.loginAsGuest;
import static com.renmeto.videochat.app.JobSteps.nextStarted;
import static com.renmeto.videochat.app.JobSteps.server;
import static com.renmeto.videochat.app.JobSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.JobSteps;
import com.renmeto.videochat.app.StandInServerRunner;
import com.renmeto.videochat.app.mvp.profile.videopreview.VideoPreviewActivity;
import country.CountryManager;
import com.renmeto.videochat.app.mvp.profile.photopreview.PhotoPreviewActivity;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;

import standin.server.AppServer;

/** Another user's photos and videos, opened full screen from the profile. */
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

    /** A photo tapped in a user's profile opens the photo preview at that photo. */
    @Test
    public void aTappedPhotoOpensThePreviewAtThatPhoto() {
        AppServer.User me = loginAsGuest();
        AppServer.User other = server().addPhoneUser("1", "5550111", "Jonas");
        for (String photo : new String[]{"avatar", "beach", "city"}) {
            other.pictures.add(server().baseUrl() + "upload/" + photo + ".jpg");
        }
        me.following.add(other.uid);
        UGCProfileV2Activity profile = JobSteps.openFollowedProfile("Jonas", UGCProfileV2Activity.class);
        RecyclerView grid = profile.findViewById(R.id.photo_list);
        // The grid shows the photos after the avatar: beach and city.
        waitUntil("the photo grid", () -> grid.getChildCount() == 2);

        JobSteps.tap(grid.getChildAt(1));
        PhotoPreviewActivity preview = JobSteps.open(PhotoPreviewActivity.class, nextStarted(PhotoPreviewActivity.class));
        // The city photo, the third of the user's three.
        assertEquals("3/3", JobSteps.text(preview.findViewById(R.id.page_counter)));
    }

    /**
     * A locked video of a talent's private album, opened from her profile, is unlocked for
     * the coins the server holds for the user; the preview shows it unlocked, and so does her
     * album once the user goes back.
     */
    @Test
    public void aLockedVideoIsUnlockedForCoins() {
        AppServer.User talent = server().addTalent("Nora", "US", "en", 25, false);
        talent.privateMedia.add(new AppServer.PrivateMedia("m1", server().baseUrl() + "upload/m1.mp4", true));
        AppServer.User viewer = server().addPhoneUser(CountryManager.getInstance().getDefaultCountry().getCode(), JobSteps.PHONE, "Max");
        viewer.coins = 50;
        viewer.following.add(talent.uid);
        JobSteps.loginByPhone(viewer);
        ProfileV2Activity profile = JobSteps.openFollowedProfile("Nora", ProfileV2Activity.class);
        RecyclerView album = profile.findViewById(R.id.rv_private);
        waitUntil("the private album", () -> album.getChildCount() == 1);

        JobSteps.tap(album.getChildAt(0));
        Intent previewStart = nextStarted(VideoPreviewActivity.class);
        VideoPreviewActivity preview = JobSteps.open(VideoPreviewActivity.class, previewStart);
        // The locked video asks for its unlock at once.
        waitUntil("the unlock dialog", () -> preview.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof UnlcokDialog));
        UnlcokDialog dialog = (UnlcokDialog) preview.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof UnlcokDialog).findFirst().get();
        JobSteps.tap(dialog.requireView().findViewById(R.id.tv_unlock));

        waitUntil("the unlock", () -> viewer.unlockedMedia.contains("m1"));
        assertEquals(30, viewer.coins);
        RecyclerView pages = (RecyclerView) ((ViewPager2) preview.findViewById(R.id.photo_pager)).getChildAt(0);
        waitUntil("the video unlocked", () -> pages.getChildAt(0).findViewById(R.id.unlockLayout).getVisibility() == View.GONE);

        // Back hands the unlock to her profile, whose album shows the video unlocked.
        JobSteps.tap(preview, R.id.iv_back_btn);
        ShadowActivity back = shadowOf(preview);
        assertEquals(Activity.RESULT_OK, back.getResultCode());
        shadowOf(profile).receiveResult(previewStart, back.getResultCode(), back.getResultIntent());
        waitUntil("the album's video unlocked", () -> album.getChildAt(0).findViewById(R.id.iv_lock).getVisibility() == View.GONE);
    }
}
