package com.renmeto.videochat.app.mvp.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.renmeto.videochat.R;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * The profile photo crop as ActivityNavigator.cropImage asks for it (1:1, at most 600x600): the
 * screen sits in the app's ucrop layout and "done" writes a square JPEG to the output Uri.
 */
@RunWith(RobolectricTestRunner.class)
public class RenmetoUCropActivityTest {

  @Test
  public void cropsThePhotoToASquareOfAtMost600() throws Exception {
    Application app = ApplicationProvider.getApplicationContext();
    File in = new File(app.getCacheDir(), "photo.jpg");
    File out = new File(app.getCacheDir(), "cropped.jpg");
    try (FileOutputStream stream = new FileOutputStream(in)) {
      Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, stream);
    }
    UCrop.Options options = new UCrop.Options();
    options.withMaxResultSize(600, 600);
    Intent intent = UCrop.of(Uri.fromFile(in), Uri.fromFile(out)).withAspectRatio(1, 1).withOptions(options)
        .getIntent(app).setClass(app, RenmetoUCropActivity.class);

    Activity activity = Robolectric.buildActivity(RenmetoUCropActivity.class, intent).setup().get();
    ViewGroup cropLayout = activity.findViewById(R.id.u_crop_layout);
    assertTrue(cropLayout.getChildCount() > 0);
    clickText(cropLayout, activity.getString(android.R.string.ok));

    ShadowActivity shadow = shadowOf(activity);
    assertEquals(String.valueOf(shadow.getResultIntent().getExtras()), Activity.RESULT_OK, shadow.getResultCode());
    assertEquals(Uri.fromFile(out), UCrop.getOutput(shadow.getResultIntent()));
    BitmapFactory.Options bounds = new BitmapFactory.Options();
    bounds.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(out.getPath(), bounds);
    assertEquals(bounds.outWidth, bounds.outHeight);
    assertTrue(bounds.outWidth > 0 && bounds.outWidth <= 600);
  }

  private static boolean clickText(View view, String text) {
    if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
      return view.performClick();
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        if (clickText(((ViewGroup) view).getChildAt(i), text)) {
          return true;
        }
      }
    }
    return false;
  }
}
