/*
 * Asks the package manager for the launch intent, so whichever activity the manifest marks as the
 * launcher is started. Robolectric takes it through create, start and resume. The main looper is
 * then idled so that the loader's timed steps run. Finally the decor view is drawn into an ARGB
 * bitmap and written out as a PNG.
 */
package com.quasavia;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The app's start, not a test: Robolectric creates the Application and the launcher activity as
 * Android does, the loader finishes and the screen is saved to target/start.png.
 * Run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.quasavia.template");
        // asSubclass throws ClassCastException when the launcher class is not an Activity; if the
        // package has no launcher, launch is null here.
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent()
                .getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Eight seconds is more than the seven the loader takes, so the capture no longer shows
        // the loader dialog.
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
        View screen = activity.getWindow().getDecorView();
        // createBitmap throws if the view has zero width or height, that is, if it was never laid
        // out.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
                Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The relative path is resolved against the working directory, which is the project folder
        // under Maven.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so Android ignores the quality argument here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
