/*
 * Keeps a single Context in a static field: set stores it, get returns it or null, and remove
 * clears it.
 */
package com.quasavia.application;

import android.content.Context;

/**
 * Holds a statically shared Context
 */

public class ContextCarrier {

    private static Context sInstance;

    public static Context get() {
        return sInstance;
    }

    public static void set(Context context) {
        ContextCarrier.sInstance = context;
    }

    public static void remove() {
        ContextCarrier.sInstance = null;
    }
}
