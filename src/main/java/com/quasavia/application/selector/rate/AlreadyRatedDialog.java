/*
 * Shows the dialog_already_rated layout; RateActivity opens it when a rating is already stored.
 */
package com.quasavia.application.selector.rate;

import android.app.Dialog;
import android.content.Context;

import com.quasavia.template.R;

/**
 * Says that the app is already rated.
 */
public class AlreadyRatedDialog extends Dialog {

    public AlreadyRatedDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_already_rated);
    }
}
