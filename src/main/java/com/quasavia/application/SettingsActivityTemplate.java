/*
 * Builds the settings screen. On create it inflates the layout and shows a LoaderDialog whose
 * finish action dismisses it. It then wires the buttons: the background buttons store an asset
 * name that the wallpaper later reads, the two open buttons start MoreThemes or RateActivity
 * through explicit intents, and the apply button hands over to the subclass.
 */
package com.quasavia.application;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.quasavia.template.R;

/**
 * The settings screen: it shows the loader, stores the chosen background and leads to the other
 * screens. What the apply button does is left to the subclasses.
 */
public abstract class SettingsActivityTemplate extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // Declared final so that the finish Runnable can refer to the dialog it dismisses.
        final LoaderDialog loaderDialog = new LoaderDialog(this);
        loaderDialog.setOnFinishAction(new Runnable() {
            @Override
            public void run() {
                loaderDialog.dismiss();
            }
        });
        loaderDialog.show();

        // The strings are asset file names, stored as they are; LoaderImage.getBitmapBackground
        // later loads them by these names, so each must match a file in assets.
        setBackgroundButton(R.id.button_background0, "background0.jpg");
        setBackgroundButton(R.id.button_background1, "background1.jpg");

        findViewById(R.id.button_apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onApplyClickListener();
            }
        });

        setOpenButton(R.id.button_more_themes, MoreThemes.class);
        setOpenButton(R.id.button_rate, RateActivity.class);
    }

    //stores the asset name of the background when its button is clicked
    private void setBackgroundButton(int buttonId, final String background) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preferences are written on every click, so a later click replaces an earlier
                // choice.
                quasaviaSharedPreferences.setBackgroundState(background);
            }
        });
    }

    //opens the given screen when its button is clicked
    private void setOpenButton(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The outer this is named because, inside the listener, this is the listener
                // itself and not a Context.
                startActivity(new Intent(SettingsActivityTemplate.this, screen));
            }
        });
    }

    /**
     * Called on each click of button_apply.
     */
    protected abstract void onApplyClickListener();
}
