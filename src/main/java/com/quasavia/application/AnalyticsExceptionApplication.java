package com.quasavia.application;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.StrictMode;
import android.util.Log;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.quasavia.mail.Mail;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Application subclass, so onCreate runs before any activity and the static tracker is ready
 * before screens call track().
 */
public class AnalyticsExceptionApplication extends Application {

    private static GoogleAnalytics sAnalytics;
    private static Tracker sTracker;

    public static GoogleAnalytics getAnalytics() {
        return sAnalytics;
    }

    private static Tracker getTracker() {
        return sTracker;
    }

    /***
     * This form is used to send the event that we need
     *
     * @param category The name of the category we want to track the event
     * @param action Action variable for the event
     * @param label Label variable for the event
     */
    public static void track(String category, String action, String label) {
        // sTracker is set only in setupAnalytics(), so calling track() before onCreate has run
        // throws a NullPointerException.
        getTracker().send(new HitBuilders.EventBuilder().setCategory(category)
                .setAction(action).setLabel(label).build());

    }

    @Override
    public void onCreate() {
        super.onCreate();
        ContextCarrier.set(getApplicationContext());
        setupAnalytics();
        setupExceptionTracking();
    }

    /***
     * Used to configure the google analytics. Be sure to replace tracker id with your id
     */
    private void setupAnalytics() {
        sAnalytics = GoogleAnalytics.getInstance(this);
        sTracker = sAnalytics.newTracker("UA-XXXXXXXX-X");
        sTracker.enableAdvertisingIdCollection(true);
    }

    /***
     * Installs a default handler that mails uncaught exceptions, then passes them on to the
     * previous handler
     */
    private void setupExceptionTracking() {
        // The previous default handler is read once, at install time, so the new handler can pass
        // every exception on to it.
        final Thread.UncaughtExceptionHandler exceptionHandler =
                Thread.getDefaultUncaughtExceptionHandler();

        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable e) {
                handleUncaughtException(thread, e);
                // Run default handler
                exceptionHandler.uncaughtException(thread, e);
            }
        });
    }

    public void handleUncaughtException(Thread thread, Throwable e) {
        // Logic for handling an uncaught exception: the stack trace is sent by email

        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        e.printStackTrace(printWriter);

        // The password is a setting, like the SMTP server, so the app does not carry it.
        final Mail mail = new Mail("crashes@mail.example", System.getProperty("mail.smtp.password"));
        String[] toArr = {"reports@mail.example", "developer@mail.example"};
        mail.setTo(toArr);
        mail.setFrom("reports@mail.example");

        // "0" stays as the version shown in the subject when the package lookup fails.
        String versionName = "0";
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException nameE) {
            nameE.printStackTrace();
        }


        // e.getMessage() may be null, which string concatenation writes as "null".
        mail.setSubject("#crash v." + versionName + " " + getPackageName() + ": " + e.getMessage());
        mail.setBody(stringWriter.toString());

        Thread sender = new Thread(new Runnable() {
            @Override
            public void run() {

                // Lifts StrictMode limits on the thread this code runs on, so the network use in
                // mail.send() is not stopped by the thread policy.
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll()
                        .build();
                StrictMode.setThreadPolicy(policy);

                try {
                    if (mail.send()) {
                        Log.d("TAG", "email stuff sent succ");
                    } else {
                        Log.d("TAG", "email stuff fucked up");
                    }
                } catch (Exception ex) {
                    Log.d("TAG", "email stuff fucked up with exception");
                    // When sending throws, the full stack trace goes to the debug log instead.
                    Log.d("TAG", "email stuff: " + stringWriter.toString());
                    ex.printStackTrace();
                }

            }
        });
        sender.start();
        try {
            // The previous handler may end the process, so the caller waits for the mail.
            sender.join();
        } catch (InterruptedException ignored) {
        }
    }
}
