/*
 * Shows the dialog_rate layout. Callers attach the store action through setAction, which returns
 * the dialog so that it can be chained with show().
 */
package com.quasavia.application.selector.rate;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.quasavia.template.R;

/**
 * Asks a user who liked the app to rate it in the store.
 */
public class RateDialog extends Dialog {

    public RateDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_rate);
    }

    //sets the action of the rate button
    public RateDialog setAction(View.OnClickListener action) {
        // button_rate_store must be in dialog_rate, or findViewById returns null here.
        findViewById(R.id.button_rate_store).setOnClickListener(action);
        return this;
    }
}
