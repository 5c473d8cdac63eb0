/*
 * Decodes an image from the assets of the context that ContextCarrier holds. try-with-resources
 * closes the stream on both the success path and the failure path.
 */
package com.quasavia.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.quasavia.application.ContextCarrier;

import java.io.IOException;
import java.io.InputStream;

public class Util {

    /**
     * Decodes an image from the assets of the context that ContextCarrier holds
     *
     * @param fileName Name of the asset
     * @return The image, or null when the asset cannot be read
     */
    public static Bitmap getBitmapFromAssets(String fileName) {
        try (InputStream stream = ContextCarrier.get().getAssets().open(fileName)) {
            // decodeStream also returns null when the bytes are not an image it can decode, so a
            // null result has two causes.
            return BitmapFactory.decodeStream(stream);
        } catch (IOException e) {
            // Only IOException is caught; other exceptions reach the caller.
            e.printStackTrace();
            return null;
        }
    }
}
