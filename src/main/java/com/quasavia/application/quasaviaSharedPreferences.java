/*
 * Stores and reads the asset name of the chosen background in a private preferences file named
 * settings. The file is looked up through ContextCarrier on every call.
 */
package com.quasavia.application;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the settings in the SharedPreferences of the context that ContextCarrier holds.
 */
public class quasaviaSharedPreferences {

    private static final String KEY_BACKGROUND = "key_background";

    private static SharedPreferences getPreferences() {
        // Nothing is cached here, so each call uses whatever context ContextCarrier holds at that
        // moment.
        return ContextCarrier.get().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    /**
     * @return the asset name of the chosen background, background0.jpg when none was chosen
     */
    public static String getBackgroundState() {
        return getPreferences().getString(KEY_BACKGROUND, "background0.jpg");
    }

    public static void setBackgroundState(String backgroundState) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after this sees the new name.
        getPreferences().edit().putString(KEY_BACKGROUND, backgroundState).apply();
    }
}
