/*
 * Preview screen with two buttons. One asks the system to install this app's live wallpaper
 * service, trying the live-wallpaper change screen, then the live-wallpaper chooser, then a
 * general wallpaper chooser. The other decodes a background image from the assets and sets it as
 * the static wallpaper, taking the asset name from the stored background state.
 */
package com.quasavia.application;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.quasavia.template.R;

import java.io.IOException;
import java.io.InputStream;

public class PreviewActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_preview_screen);
        Toolbar toolbar = findViewById(R.id.toolbar2);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        Button button = findViewById(R.id.button_apply2);
        // button_apply2 installs the live wallpaper; button_apply3 sets the static image.
        Button button2 = findViewById(R.id.button_apply3);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // The component pairs this app's package with the service class name from
                    // getWallpaperName.
                    ComponentName component = new ComponentName(getPackageName(), getWallpaperName());
                    Intent intent = new Intent();
                    try {
                        intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                        // The extra tells the system picker which service to preview.
                        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, component);
                        // Uses request code 0; onActivityResult is not overridden in this class.
                        startActivityForResult(intent, 0);
                    } catch (ActivityNotFoundException e) {
                        // Reached when no activity handles the change action; the same intent is
                        // reused with only its action swapped.
                        intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
                        // If no activity handles the chooser either, the outer catch falls back to
                        // a chooser for ACTION_SET_WALLPAPER.
                        startActivityForResult(intent, 0);
                    }
                } catch (ActivityNotFoundException ex) {
                    Intent i = new Intent(Intent.ACTION_SET_WALLPAPER);
                    // createChooser lets the user pick among apps that handle setting a wallpaper.
                    startActivity(Intent.createChooser(i, "Select Live Wallpaper"));
                }

            }
        });

        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDefaultWallpaper();
            }
        });


    }

    /**
     * Fully qualified class name of the wallpaper service, paired with this app's package.
     */
    public String getWallpaperName() {
        return "com.quasavia.WallpaperImplementation";
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * This method is used to handle the toolbar home button
     *
     * @param item Item that was clicked
     * @return True is the methods was successfully completed
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    /**
     * This method is used to set the selected background image as the static wallpaper
     */
    private void setDefaultWallpaper() {
        WallpaperManager myWallpaperManager = WallpaperManager.getInstance(getApplicationContext());
        Bitmap bitmap;
        InputStream ims = null;

        try {
            // Opens the asset whose name getBackgroundState returns; a missing file throws
            // IOException and shows the error toast.
            ims = getAssets().open(quasaviaSharedPreferences.getBackgroundState());
            bitmap = BitmapFactory.decodeStream(ims);
            // setBitmap replaces the system wallpaper and can also throw IOException, which the
            // same catch handles.
            myWallpaperManager.setBitmap(bitmap);

            Toast.makeText(getApplicationContext(), "Wallpaper set", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(getApplicationContext(), "Error setting wallpaper", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        } finally {
            try {
                if (ims != null) ims.close();
            } catch (IOException ignored) {
            }
        }
    }


}
