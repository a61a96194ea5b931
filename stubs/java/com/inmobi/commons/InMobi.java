// Stand-in for the InMobi SDK, an ad service (see README).
package com.inmobi.commons;

import android.app.Activity;

public class InMobi {
    /**
     * Ignores both arguments, whereas InMobi's initialize sets up its SDK with the property id.
     */
    public static void initialize(Activity activity, String propertyId) {
    }
}
