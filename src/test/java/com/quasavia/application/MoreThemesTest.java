package com.quasavia.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.quasavia.template.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreThemesTest {

    @Test
    public void cardTracksItsEventAndOpensItsStorePageAndUpCloses() {
        MoreThemes moreThemes = Screens.open(Screens.start(), R.id.button_more_themes,
                MoreThemes.class);
        moreThemes.findViewById(R.id.card_view2).performClick();

        assertTrue(Screens.tracked("More Themes / com.hdwallpaperthemes.glitter.zipper / "));
        Intent store = shadowOf(moreThemes).getNextStartedActivity();
        assertEquals("market://details?id=com.hdwallpaperthemes.glitter.zipper",
                store.getDataString());
        // The mask tests only this flag, whatever other flags the intent carries.
        assertTrue((store.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        shadowOf(moreThemes).clickMenuItem(android.R.id.home);
        assertTrue(moreThemes.isFinishing());
    }
}
