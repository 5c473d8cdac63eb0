/*
 * Shows a loading dialog that animates one to three dots for about seven seconds, changes its
 * caption after the halfway point, and then runs the action given to setOnFinishAction.
 */
package com.quasavia.application;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.quasavia.template.R;

public class LoaderDialog extends Dialog {

    private TextView loadingText;
    private TextView appNameLoader;
    private TextView dots;
    private Context mContext;
    private Runnable mOnFinishAction;

    public LoaderDialog(Context context) {
        super(context, R.style.BaseAppTheme);
        mContext = context;
        setContentView(R.layout.dialog_loader);

        loadingText = findViewById(R.id.text_load);
        appNameLoader = findViewById(R.id.app_title);
        dots = findViewById(R.id.text_dots);

        loadingText.setTypeface(Util.getAppTypeface(mContext));
        appNameLoader.setTypeface(Util.getAppTypeface(mContext));
        dots.setTypeface(Util.getAppTypeface(mContext));

        int timer = 7000;

        // Ticks every 800 ms over 7000 ms before onFinish is called.
        new CountDownTimer(timer, 800) {

            public void onTick(long millisUntilFinished) {

                // The number of whole ticks left picks the dots. For example, 6200 ms left gives
                // 7, and 7 % 3 = 1 shows "..", while 5400 ms left gives 6 and shows "...".
                if ((millisUntilFinished / 800) % 3 == 0) {
                    dots.setText("...");
                } else if ((millisUntilFinished / 800) % 3 == 1) {
                    dots.setText("..");
                } else {
                    dots.setText(".");
                }
                // Below 3500 ms, the second half of the timer, the caption changes.
                if (millisUntilFinished < 3500) {
                    loadingText.setText("Loading elements");
                }


            }

            public void onFinish() {
                // Runs whatever setOnFinishAction last stored, so it must be set before the timer
                // ends.
                mOnFinishAction.run();
            }
        }.start();
    }

    public LoaderDialog(Context context, int themeResId) {
        super(context, themeResId);


    }

    protected LoaderDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so the back key leaves the dialog open.
        setCancelable(false);
    }

    //sets an action that starts when the dialog finishes its loading
    public void setOnFinishAction(Runnable onFinishAction) {
        mOnFinishAction = onFinishAction;
    }
}
