package com.quasavia.application;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;

public class Util {

    private static Typeface sAppTypeface;

    /**
     * The app's font, created once from the assets folder
     */
    public static Typeface getAppTypeface(Context context) {
        // Only the first caller's context is used; later calls return the kept font and ignore
        // their context.
        if (sAppTypeface == null) {
            sAppTypeface = Typeface.createFromAsset(context.getAssets(), "app_font.ttf");
        }
        return sAppTypeface;
    }

    /**
     * Opens the store page of the package. The page starts in a new task, so any context may call
     * this.
     */
    public static void openMarketApp(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
