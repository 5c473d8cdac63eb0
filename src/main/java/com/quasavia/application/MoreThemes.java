/*
 * Activity that lists three recommended wallpaper apps as cards. Tapping a card logs an analytics
 * event in category "More Themes" with that app's package name as the action, then opens its store
 * page through Util.openMarketApp. The toolbar's home arrow closes the screen.
 */
package com.quasavia.application;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.quasavia.template.R;

public class MoreThemes extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_themes);

        Toolbar toolbar = findViewById(R.id.toolbar1);
        // The toolbar from the layout becomes the action bar, which the up-arrow setup below
        // needs.
        setSupportActionBar(toolbar);

        // getSupportActionBar can return null, so the up arrow is enabled only when an action bar
        // exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        //link to the first recommended widget
        CardView cardview1 = findViewById(R.id.card_view);
        cardview1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The label is empty; the package name alone tells the cards apart in analytics.
                AnalyticsExceptionApplication.track("More Themes", "quasavia.princess.doll.livewallpaper", "");
                Util.openMarketApp(getBaseContext(), "quasavia.princess.doll.livewallpaper");
            }
        });


        //link to the second recommended widget
        CardView cardview2 = findViewById(R.id.card_view2);
        cardview2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AnalyticsExceptionApplication.track("More Themes", "com.hdwallpaperthemes.glitter.zipper", "");
                Util.openMarketApp(getBaseContext(), "com.hdwallpaperthemes.glitter.zipper");

            }
        });


        //link to the third recommended widget
        CardView cardview3 = findViewById(R.id.card_view3);
        cardview3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AnalyticsExceptionApplication.track("More Themes", "quasavia.neon.hearts.live.wallpaper", "");
                Util.openMarketApp(getBaseContext(), "quasavia.neon.hearts.live.wallpaper");

            }
        });


    }

    @Override
    public boolean onSupportNavigateUp() {

        // Up navigation behaves like the back key instead of starting a parent activity.
        onBackPressed();
        return true;
    }

    /***
     * This method is used to take specific actions upon clicking different button
     *
     * @param item Item that was clicked
     * @return True is the methods was successfully completed
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        switch(item.getItemId()){
            // The home arrow ends the activity here and returns true so the item counts as
            // handled; any other item goes to the superclass.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

}
