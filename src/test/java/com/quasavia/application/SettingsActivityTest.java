/*
 * Robolectric tests of the launcher screen. The first follows the LoaderDialog on the looper's
 * clock: it starts with Loading and one dot, has two dots at 800 ms and shows Loading elements by
 * 4 s, ignores back, and is gone by 7 s. The second stores background1, presses apply and checks
 * for a live-wallpaper change request naming the engine service in this app's package.
 */
package com.quasavia.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import com.quasavia.template.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void loaderShowsLoadingUntilItFinishesAfterSevenSeconds() {
        SettingsActivity settings = Screens.start();
        Dialog loader = ShadowDialog.getLatestDialog();
        assertTrue(loader instanceof LoaderDialog && loader.isShowing());
        TextView loading = loader.findViewById(R.id.text_load);
        TextView dots = loader.findViewById(R.id.text_dots);
        assertEquals(settings.getString(R.string.app_name),
                ((TextView) loader.findViewById(R.id.app_title)).getText().toString());
        assertEquals("Loading", loading.getText().toString());
        assertEquals(".", dots.getText().toString());

        // idleMainLooper moves the clock on and runs every task that falls due; the times add up,
        // to 800 ms here and 4000 ms after the next call.
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
        assertEquals("..", dots.getText().toString());
        ShadowLooper.idleMainLooper(3200, TimeUnit.MILLISECONDS);
        assertEquals("Loading elements", loading.getText().toString());

        // Back leaves the dialog open, so only its timed finish closes it.
        loader.onBackPressed();
        assertTrue(loader.isShowing());
        // Seven seconds in total have now passed since the start.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertFalse(loader.isShowing());
    }

    @Test
    public void applyAsksTheSystemForThisLiveWallpaperAfterABackgroundIsChosen() {
        SettingsActivity settings = Screens.start();
        settings.findViewById(R.id.button_background1).performClick();
        settings.findViewById(R.id.button_apply).performClick();

        // The read works straight after the click because apply updates the in-memory preferences
        // at once.
        assertEquals("background1.jpg", quasaviaSharedPreferences.getBackgroundState());
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
        // The package is written out in full here, the same one Start asks the package manager
        // for.
        assertEquals(new ComponentName("com.quasavia.template",
                        "com.quasavia.WallpaperImplementation"),
                intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }
}
