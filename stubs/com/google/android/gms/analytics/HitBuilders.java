// Stand-in for the Google Analytics hit builders: an event hit is a map of its fields.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    public static class EventBuilder {

        private final Map<String, String> mHit = new HashMap<>();

        public EventBuilder setCategory(String category) {
            mHit.put("category", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            mHit.put("action", action);
            return this;
        }

        public EventBuilder setLabel(String label) {
            mHit.put("label", label);
            return this;
        }

        /**
         * Returns the builder's own map under plain keys, unlike the library, whose build returns
         * a new map keyed by hit parameters such as &ec, &ea and &el, plus the hit type.
         */
        public Map<String, String> build() {
            return mHit;
        }
    }
}
