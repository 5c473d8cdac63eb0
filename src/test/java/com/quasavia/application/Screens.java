/*
 * Shared Robolectric steps for the tests. start builds the launcher activity up to resumed. open
 * presses a button, takes the intent that the press started, checks which class it targets and
 * builds that class with the same intent, so extras reach the new screen. assertColour and tracked
 * read results back from pixels and from Analytics log lines.
 */
package com.quasavia.application;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/**
 * Walks the app as a user does: the launcher screen first, then the screen a button opens.
 */
public class Screens {

    public static SettingsActivity start() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    static <T extends Activity> T open(Activity from, int buttonId, Class<T> screen) {
        from.findViewById(buttonId).performClick();
        // If the click started nothing, this is null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Asserts that the pixel has the RGB colour, give or take what JPEG changes. */
    public static void assertColour(int rgb, int pixel) {
        // Shifts 0, 8 and 16 pick blue, green and red, and alpha is ignored; 0x1565C0 against
        // 0x1A60C4 differs by 5 in red and green and by 4 in blue, well within 12.
        for (int shift = 0; shift < 24; shift += 8) {
            assertEquals(rgb >> shift & 0xFF, pixel >> shift & 0xFF, 12);
        }
    }

    static boolean tracked(String event) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            // The whole message must match, so a different label fails the check.
            if (item.msg.equals(event)) return true;
        }
        return false;
    }
}
