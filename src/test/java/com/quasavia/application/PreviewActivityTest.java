/*
 * Robolectric tests that reach PreviewActivity as a user does: pick a background in settings, open
 * RateActivity, then press its open button. One test checks that the live button asks the system
 * to switch to WallpaperImplementation. The other checks that the static button sets the chosen
 * image as the system wallpaper and reports success, and that a name with no asset behind it
 * brings the failure toast.
 */
package com.quasavia.application;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;

import com.quasavia.template.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreviewActivityTest {

    private static PreviewActivity openPreview(int background) {
        SettingsActivity settings = Screens.start();
        // The choice is stored before settings is left, and the preview later reads it from the
        // preferences.
        settings.findViewById(background).performClick();
        RateActivity rate = Screens.open(settings, R.id.button_rate, RateActivity.class);
        return Screens.open(rate, R.id.button_open, PreviewActivity.class);
    }

    @Test
    public void liveButtonAsksTheSystemForThisLiveWallpaper() {
        PreviewActivity preview = openPreview(R.id.button_background0);
        preview.findViewById(R.id.button_apply2).performClick();

        Intent intent = shadowOf(preview).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
        // ComponentName takes its package from the context, so the extra must name this app's own
        // package.
        assertEquals(new ComponentName(preview, "com.quasavia.WallpaperImplementation"),
                intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }

    @Test
    public void staticButtonSetsTheChosenBackgroundOrSaysItFailed() {
        PreviewActivity preview = openPreview(R.id.button_background1);
        preview.findViewById(R.id.button_apply3).performClick();

        // Robolectric's wallpaper manager keeps the bitmap set for FLAG_SYSTEM, so its pixels can
        // be read back.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(preview))
                .getBitmap(WallpaperManager.FLAG_SYSTEM);
        // The same RGB as background1 in the wallpaper test.
        Screens.assertColour(0x1565C0, wallpaper.getPixel(32, 32));
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());

        // Changing the preference after the preview is open still matters, which shows that the
        // name is read when the button is clicked.
        quasaviaSharedPreferences.setBackgroundState("missing.jpg");
        preview.findViewById(R.id.button_apply3).performClick();
        assertEquals("Error setting wallpaper", ShadowToast.getTextOfLatestToast());
    }
}
