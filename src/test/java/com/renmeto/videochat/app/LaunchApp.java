package com.renmeto.videochat.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import androidx.test.core.app.ActivityScenario;
import androidx.test.core.app.ApplicationProvider;
import com.renmeto.videochat.app.mvp.login.LoginActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app the way its host (Robolectric) does, with the stand-in server running: the
 * Application, then the manifest's launcher activity, and saves a PNG of the login screen a first
 * start goes on to. Not part of the normal test run:
 *   mvn -B test -Dtest=LaunchApp -Dlaunch.png=target/screenshot.png
 */
@RunWith(StandInServerRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        Context ctx = ApplicationProvider.getApplicationContext();
        Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        if (intent == null) throw new AssertionError("no launcher activity in the manifest");
        File out = new File(System.getProperty("launch.png", "target/screenshot.png")).getAbsoluteFile();
        try (ActivityScenario<Activity> s = ActivityScenario.launch(intent)) {
            // A first start goes on from the splash to the login screen: that is the one drawn, once
            // the server's login options are in and laid out.
            Intent next = JobSteps.nextStarted(LoginActivity.class);
            Activity a = JobSteps.openLogin(next);
            ShadowLooper.idleMainLooper();
            View root = a.getWindow().getDecorView();
            int w = root.getWidth(), h = root.getHeight();
            if (w == 0 || h == 0) {
                w = 360; h = 640;
                root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                             View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
                root.layout(0, 0, w, h);
            }
            Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bmp));
            out.getParentFile().mkdirs();
            try (OutputStream os = new FileOutputStream(out)) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            System.out.println("LaunchApp: " + a.getClass().getName() + " " + w + "x" + h + " -> " + out);
            JobSteps.closeScreens();
        }
    }
}
