package com.quasavia.application;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;

/**
 * Subclasses of SettingsActivityTemplate get this apply behaviour, and they can override
 * getWallpaperName to point at a different service.
 */
public abstract class SettingsActivityDefinition extends SettingsActivityTemplate {


    /**
     * This is the method that is used when the apply button is pressed.
     * It asks the system to set this live wallpaper, falling back to the wallpaper chooser
     */
    @Override
    protected void onApplyClickListener() {

        try {
            // The component must name a wallpaper service declared in this package.
            ComponentName component = new ComponentName(getPackageName(), getWallpaperName());
            Intent intent = new Intent();
            try {
                intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, component);
                startActivityForResult(intent, 0);
            } catch (ActivityNotFoundException e) {
                intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
                // If no activity handles the chooser either, the outer catch offers a chooser for
                // setting a wallpaper instead.
                startActivityForResult(intent, 0);
            }
        } catch (ActivityNotFoundException ex) {
            Intent i = new Intent(Intent.ACTION_SET_WALLPAPER);
            startActivity(Intent.createChooser(i, "Select Live Wallpaper"));
        }



    }

    public String getWallpaperName() {
        return "com.quasavia.WallpaperImplementation";
    }

}
