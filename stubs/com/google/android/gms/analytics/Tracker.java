// Stand-in for the Google Analytics tracker: it logs each hit it is sent and sends nothing.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {

    /**
     * Does nothing, whereas the library turns advertising ID collection on or off.
     */
    public void enableAdvertisingIdCollection(boolean enabled) {
    }

    public void send(Map<String, String> hit) {
        // Only logs the hit under the Analytics tag, which tests read; the library queues the hit
        // for sending instead.
        Log.i("Analytics", hit.get("category") + " / " + hit.get("action") + " / "
                + hit.get("label"));
    }
}
