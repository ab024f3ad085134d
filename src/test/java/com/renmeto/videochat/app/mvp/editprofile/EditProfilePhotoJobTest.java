package com.renmeto.videochat.app.mvp.editprofile;

import static com.renmeto.videochat.app.JobSteps.nextStarted;
import static com.renmeto.videochat.app.JobSteps.server;
import static com.renmeto.videochat.app.JobSteps.tap;
import static com.renmeto.videochat.app.JobSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.JobSteps;
import com.renmeto.videochat.app.StandInServerRunner;
import com.renmeto.videochat.app.helper.CurrentUserHelper;
import com.renmeto.videochat.app.mvp.common.MainActivity;
import com.renmeto.videochat.app.mvp.common.RenmetoUCropActivity;
import com.renmeto.videochat.app.widget.dialog.BaseBottomListDialog;
import com.renmeto.videochat.app.widget.dialog.PictureSelectDialog;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import standin.server.AppServer;

/** A new profile photo from the edit screen the Me tab opens, cropped, uploaded and kept by the server. */
@RunWith(StandInServerRunner.class)
public class EditProfilePhotoJobTest {

    @Before
    public void setUp() {
        server().reset();
    }

    @After
    public void tearDown() {
        JobSteps.closeScreens();
    }

    /** A picked photo goes through the crop screen and shows; saved, the square crop is the profile's photo. */
    @Test
    public void aPickedPhotoIsCroppedAndBecomesTheProfilePhoto() throws Exception {
        // Ann has said how she feels (the edit screen offers no save before that).
        AppServer.User ann = server().addPhoneUser(country.CountryManager.getInstance().getDefaultCountry().getCode(), JobSteps.PHONE, "Ann");
        ann.emotional = "2";
        EditProfileRenmetoActivity edit = openEdit();
        pickPhoto(edit);

        tap(edit, R.id.text_view_i);
        waitUntil("the edit screen to close", edit::isFinishing);
        assertEquals(1, ann.pictures.size());
        String url = ann.pictures.get(0);
        byte[] kept = server().upload(Uri.parse(url).getLastPathSegment());
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(kept, 0, kept.length, bounds);
        assertEquals(bounds.outWidth, bounds.outHeight);
        assertTrue(bounds.outWidth > 0 && bounds.outWidth <= 600);
        waitUntil("the new photo as the user's avatar", () -> url.equals(CurrentUserHelper.getInstance().getUser().getMiniAvatar()));
    }

    /** A feeling picked along with a new photo is kept by the server as well as the photo. */
    @Test
    public void aFeelingPickedWithAPhotoIsKept() throws Exception {
        AppServer.User ann = server().addPhoneUser(country.CountryManager.getInstance().getDefaultCountry().getCode(), JobSteps.PHONE, "Ann");
        ann.emotional = "2";
        EditProfileRenmetoActivity edit = openEdit();
        tap(edit, R.id.linear_layout_b);
        waitUntil("the feelings", () -> rows(edit, BaseBottomListDialog.class) != null && rows(edit, BaseBottomListDialog.class).getChildCount() == 2);
        tap(rows(edit, BaseBottomListDialog.class).getChildAt(1));
        pickPhoto(edit);

        tap(edit, R.id.text_view_i);
        waitUntil("the edit screen to close", edit::isFinishing);
        assertEquals("1", ann.emotional);
        assertEquals(1, ann.pictures.size());
    }

    /** Signs the user in by phone and opens the edit screen from the Me tab. */
    private static EditProfileRenmetoActivity openEdit() {
        JobSteps.signInByPhone(JobSteps.openLogin(null));
        nextStarted(MainActivity.class);
        MainActivity main = JobSteps.openMain();
        JobSteps.openTab(main, R.string.main_tab_me);
        waitUntil("the Me tab", () -> main.findViewById(R.id.iv_edit_profile) != null && main.findViewById(R.id.iv_edit_profile).isShown());
        tap(main, R.id.iv_edit_profile);
        EditProfileRenmetoActivity edit = JobSteps.open(EditProfileRenmetoActivity.class, nextStarted(EditProfileRenmetoActivity.class));
        waitUntil("the profile", () -> server().served().contains("Account/getEditFormInfo"));
        return edit;
    }

    /** Picks a sandy photo from the gallery and crops it, until it shows on the edit screen. */
    private static void pickPhoto(EditProfileRenmetoActivity edit) throws Exception {
        // The camera icon offers the gallery and the camera; the gallery's photo comes back to the screen.
        tap(edit, R.id.iv_camera_photo);
        waitUntil("the photo choices", () -> rows(edit, PictureSelectDialog.class) != null && rows(edit, PictureSelectDialog.class).getChildCount() == 2);
        tap(rows(edit, PictureSelectDialog.class).getChildAt(0));
        Intent gallery = nextStarted(MediaStore.ACTION_PICK_IMAGES);
        File photo = new File(edit.getCacheDir(), "beach.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap beach = Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888);
            beach.eraseColor(SAND);
            beach.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(edit).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // The crop screen, done as it opens, hands the square back.
        Intent cropRequest = nextStarted(RenmetoUCropActivity.class);
        RenmetoUCropActivity crop = JobSteps.open(RenmetoUCropActivity.class, cropRequest);
        tap(JobSteps.seenText(crop.findViewById(R.id.u_crop_layout), crop.getString(android.R.string.ok)));
        shadowOf(edit).receiveResult(cropRequest, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        waitUntil("the cropped photo on the edit screen", () -> shows(edit.findViewById(R.id.civ_avatar), SAND));
    }

    private static final int SAND = android.graphics.Color.rgb(230, 190, 80);

    /** Whether the image view shows a picture whose middle is (near) the colour. */
    private static boolean shows(android.widget.ImageView view, int color) {
        if (!view.isShown() || !(view.getDrawable() instanceof android.graphics.drawable.BitmapDrawable)) {
            return false;
        }
        Bitmap shown = ((android.graphics.drawable.BitmapDrawable) view.getDrawable()).getBitmap();
        int middle = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        return Math.abs(android.graphics.Color.red(middle) - android.graphics.Color.red(color)) < 16
                && Math.abs(android.graphics.Color.green(middle) - android.graphics.Color.green(color)) < 16
                && Math.abs(android.graphics.Color.blue(middle) - android.graphics.Color.blue(color)) < 16;
    }

    /** The rows of the list the edit screen shows in a dialog of the type, or null. */
    private static RecyclerView rows(EditProfileRenmetoActivity edit, Class<? extends Fragment> dialog) {
        java.util.ArrayDeque<Fragment> fragments = new java.util.ArrayDeque<>(edit.getSupportFragmentManager().getFragments());
        while (!fragments.isEmpty()) {
            Fragment f = fragments.poll();
            if (dialog.isInstance(f) && f.getView() != null) {
                return f.getView().findViewById(R.id.recycler_view);
            }
            fragments.addAll(f.getChildFragmentManager().getFragments());
        }
        return null;
    }
}
