package com.quasavia.application;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Bitmaps are loaded lazily into static fields and shared across the process. Once loaded, each
 * one is reused until the process ends.
 */
public class LoaderImage {

    //Used to store the images in the dinamic variable
    private static Bitmap sBitmapActor;
    private static Bitmap sBitmapActorReverse;
    private static Bitmap sBitmapActorMulti;
    private static Bitmap sBitmapBackground;

    //Used when we need to keep abackground image
    private static String sBackgroundType;

    /**
     * Get the image from the assests folder. If the variable is empty then we load the image from
     * the specific folder
     */
    public static Bitmap getBitmapActor() {
        if (sBitmapActor == null) {
            sBitmapActor = com.quasavia.util.Util.getBitmapFromAssets("actor.png");
        }
        return sBitmapActor;
    }


    /***
     * Get the actor image mirrored horizontally. If the variable is empty then we create it from
     * the actor image
     */
    public static Bitmap getBitmapActorReverse() {
        if (sBitmapActorReverse == null) {
            Matrix matrix = new Matrix();

            //To change the position we use negative scaling for width
            matrix.preScale(-1F, 1F);

            // Built from the cached actor bitmap. Filtering is off because the scale is exactly
            // -1, so no resampling is needed.
            sBitmapActorReverse = Bitmap.createBitmap(getBitmapActor(), 0, 0,
                    getBitmapActor().getWidth(), getBitmapActor().getHeight(), matrix, false);
        }
        return sBitmapActorReverse;
    }


    /***
     * Get the image from the assests folder. If the variable is empty then we load the image from
     * the specific folder
     */
    public static Bitmap getBitmapActorMulti() {
        if (sBitmapActorMulti == null) {
            sBitmapActorMulti = com.quasavia.util.Util.getBitmapFromAssets("multi_actor.png");
        }
        return sBitmapActorMulti;
    }


    /***
     * Gets the image for the background. We send the type of the specific background image
     * @param backgroundType asset name of the background, or null for the default one
     */
    public static Bitmap getBitmapBackground(String backgroundType) {
        // Reloads only when the requested name differs from the stored one. A null argument never
        // equals the stored name, so it reloads the default on every call.
        if (sBitmapBackground == null || !sBackgroundType.equals(backgroundType)) {
            // Null becomes the default asset before it is stored, so sBackgroundType is never null
            // once set.
            if (backgroundType == null) backgroundType = "background0.jpg";
            sBackgroundType = backgroundType;
            sBitmapBackground = com.quasavia.util.Util.getBitmapFromAssets(sBackgroundType);
        }
        return sBitmapBackground;
    }
}
