/*
 * Rating screen with five stars and a button that opens PreviewActivity. The rating stored in the
 * "rate" preferences under "key_rate" (0 means not yet rated) decides which stars show as selected
 * and what a tap does. Before rating, a tap stores the rating, logs it, updates the stars and, for
 * four or five stars, offers the store page. After rating, every tap only shows
 * AlreadyRatedDialog.
 */
package com.quasavia.application;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasavia.application.selector.rate.AlreadyRatedDialog;
import com.quasavia.application.selector.rate.RateDialog;
import com.quasavia.template.R;

public class RateActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate);


        Button button = findViewById(R.id.button_open);

        // Built once and reused by every tap on the button.
        final Intent intentOpen = new Intent(RateActivity.this, PreviewActivity.class);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(intentOpen);
            }
        });

        TextView tvOption = findViewById(R.id.text_option);
        tvOption.setTypeface(Util.getAppTypeface(this));


        //create 5 stars
        final ImageView[] stars = {findViewById(R.id.star1),
                findViewById(R.id.star2),
                findViewById(R.id.star3),
                findViewById(R.id.star4),
                findViewById(R.id.star5)};

        //read the rating stored in shared preferences
        final int rated = getSharedPreferences("rate", Context.MODE_PRIVATE).getInt("key_rate", 0);
        // Stars below the stored count are selected and the rest are cleared; for example, rated 3
        // selects stars 1 to 3 and clears 4 and 5.
        for (int i = 0; i < rated; i++) {
            stars[i].setSelected(true);
        }

        for (int i = rated; i < stars.length; i++) {
            stars[i].setSelected(false);
        }

        for (int i = 0; i < stars.length; i++) {
            // Copies the index so each listener keeps its own star position.
            final int pos = i;

            if (rated == 0) {
                stars[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The label counts from one, so the third star logs "Stars 3".
                        AnalyticsExceptionApplication.track("Rate",
                                "Click", "Stars " + (pos + 1));
                        // Stores the star count, 1 to 5; apply writes in the background without
                        // blocking the tap.
                        getSharedPreferences("rate", Context.MODE_PRIVATE).edit()
                                .putInt("key_rate", pos + 1).apply();

                        //change the state
                        for (int i = 0; i < pos + 1; i++) {
                            stars[i].setSelected(true);
                        }
                        for (int i = pos + 1; i < stars.length; i++) {
                            stars[i].setSelected(false);
                        }

                        // Index 3 or 4 means a four- or five-star rating.
                        if (pos >= 3) {
                            //display the rate prompt
                            new RateDialog(RateActivity.this)
                                    .setAction(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Opens the store page for this app's own package.
                                            Util.openMarketApp(RateActivity.this, getPackageName());
                                        }
                                    }).show();
                        }

                        // Replaces every star's listener, so the rating cannot be changed again on
                        // this screen.
                        for (int i = 0; i < stars.length; i++) {
                            stars[i].setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    //just show the alreadyrated dialog and do not do anything else
                                    new AlreadyRatedDialog(RateActivity.this).show();
                                }
                            });
                        }
                    }
                });
            } else {

                //just show the alreadyrated dialog and do not do anything else
                stars[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reached when a rating was already stored before this screen opened.
                        new AlreadyRatedDialog(RateActivity.this).show();
                    }
                });
            }


        }


    }


}
