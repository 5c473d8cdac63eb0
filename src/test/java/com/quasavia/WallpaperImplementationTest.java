/*
 * Robolectric tests of the wallpaper's drawing and of LoaderImage's caching. Native graphics mode
 * is on so that real pixels can be read. The first test stores background1 by clicking its
 * settings button, then calls draw directly on a 200 by 100 canvas instead of going through the
 * handler loop, and reads pixels by colour. The second checks known colours in the asset images
 * and that the same name always gives the same Bitmap instance.
 */
package com.quasavia;

import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.quasavia.application.LoaderImage;
import com.quasavia.application.Screens;
import com.quasavia.template.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperImplementationTest {

    /**
     * RGB values compared through Screens.assertColour, whose tolerance absorbs the colour changes
     * JPEG compression makes to backgrounds.
     */
    private static final int ACTOR = 0xE53935;
    private static final int BACKGROUND1 = 0x1565C0;

    @Test
    public void actorWalksOverTheChosenBackgroundAndComesBackMirrored() {
        // The click stores background1.jpg in the preferences, and the engine reads that name on
        // every draw.
        Screens.start().findViewById(R.id.button_background1).performClick();
        WallpaperImplementation.WallpaperEngine engine = (WallpaperImplementation.WallpaperEngine)
                Robolectric.setupService(WallpaperImplementation.class).onCreateEngine();
        Bitmap frame = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);

        // The 48 px actor points right: its left corners are drawn, its right ones are not.
        engine.draw(canvas);
        // After one draw the actor is at x 4 and y 100 - 48 = 52, so (150, 20) shows only
        // background.
        Screens.assertColour(BACKGROUND1, frame.getPixel(150, 20));
        Screens.assertColour(ACTOR, frame.getPixel(4 + 1, 52 + 1));
        Screens.assertColour(BACKGROUND1, frame.getPixel(4 + 46, 52 + 1));

        // 4 px a frame, it reaches the edge at x = 152 and comes back to x = 144.
        for (int i = 0; i < 39; i++) {
            // Together with the first draw this makes 40: draw 38 brings x to 152 and turns the
            // actor, and draws 39 and 40 bring it to 148 and then 144.
            engine.draw(canvas);
        }
        // Drawn mirrored, the coloured corner moves to the right: the left sample now shows
        // background and the right sample shows the actor.
        Screens.assertColour(BACKGROUND1, frame.getPixel(144 + 1, 52 + 1));
        Screens.assertColour(ACTOR, frame.getPixel(144 + 46, 52 + 1));
    }

    @Test
    public void imagesAreLoadedOnceByAssetName() {
        Screens.start();
        // Samples the centre of the 48 px image.
        Screens.assertColour(0x8E24AA, LoaderImage.getBitmapActorMulti().getPixel(24, 24));
        // The same instance on repeated calls shows that the image is decoded once and then kept.
        assertSame(LoaderImage.getBitmapActor(), LoaderImage.getBitmapActor());
        Bitmap background = LoaderImage.getBitmapBackground("background0.jpg");
        Screens.assertColour(0x2E7D32, background.getPixel(32, 32));
        // Lookups by the same asset name return the kept Bitmap, while another name gives its own
        // image.
        assertSame(background, LoaderImage.getBitmapBackground("background0.jpg"));
        Screens.assertColour(BACKGROUND1,
                LoaderImage.getBitmapBackground("background1.jpg").getPixel(32, 32));
    }
}
