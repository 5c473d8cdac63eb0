/*
 * Robolectric tests of the rating screen. A star counts as on when its view is selected, and the
 * rating is read from the rate preferences file under key_rate. Four stars select stars one to
 * four, store 4, log an analytics event and offer RateDialog, whose button opens the app's store
 * page. After that, any click, even in a newly built activity, shows AlreadyRatedDialog and leaves
 * 4 stored, and the new activity comes up with four stars on. Two stars offer no store.
 */
package com.quasavia.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;

import com.quasavia.application.selector.rate.AlreadyRatedDialog;
import com.quasavia.application.selector.rate.RateDialog;
import com.quasavia.template.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RateActivityTest {

    private static final int[] STARS = {R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5};

    private static int starsOn(Activity rate) {
        int on = 0;
        for (int star : STARS) {
            if (rate.findViewById(star).isSelected()) on++;
        }
        return on;
    }

    private static int storedRating(Activity rate) {
        // This is the file and key the activity writes; 0 means that no rating has been stored.
        return rate.getSharedPreferences("rate", Context.MODE_PRIVATE).getInt("key_rate", 0);
    }

    @Test
    public void fourStarsAreStoredTrackedAndOfferTheStoreThenTheRatingStays() {
        RateActivity rate = Screens.open(Screens.start(), R.id.button_rate, RateActivity.class);
        assertEquals(0, starsOn(rate));

        rate.findViewById(R.id.star4).performClick();
        assertTrue(rate.findViewById(R.id.star4).isSelected());
        // Clicking a star selects every star up to it, and none after it.
        assertFalse(rate.findViewById(R.id.star5).isSelected());
        assertEquals(4, storedRating(rate));
        assertTrue(Screens.tracked("Rate / Click / Stars 4"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof RateDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.button_rate_store).performClick();
        assertEquals("market://details?id=com.quasavia.template",
                shadowOf(rate).getNextStartedActivity().getDataString());

        rate.findViewById(R.id.star1).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlreadyRatedDialog);
        assertEquals(4, storedRating(rate));

        // Built directly, without going through settings; the stored rating from earlier in this
        // test is still there.
        RateActivity again = Robolectric.buildActivity(RateActivity.class).setup().get();
        assertEquals(4, starsOn(again));
        again.findViewById(R.id.star5).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlreadyRatedDialog);
        assertEquals(4, storedRating(again));
    }

    @Test
    public void twoStarsOfferNoStore() {
        RateActivity rate = Screens.open(Screens.start(), R.id.button_rate, RateActivity.class);
        rate.findViewById(R.id.star2).performClick();
        assertEquals(2, starsOn(rate));
        // The latest dialog may still be the loader from Screens.start, so the test can only
        // assert that it is not a RateDialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof RateDialog);
    }
}
