// Stand-in for the AerServ SDK, an ad service (see README).
package com.aerserv.sdk;

import android.app.Activity;

public class AerServConfig {
    final Activity activity;
    final String plc;
    AerServEventListener listener;

    public AerServConfig(Activity activity, String plc) {
        this.activity = activity;
        this.plc = plc;
    }

    public AerServConfig setEventListener(AerServEventListener listener) {
        this.listener = listener;
        return this;
    }
}
