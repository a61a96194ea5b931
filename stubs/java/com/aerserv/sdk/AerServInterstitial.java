// Stand-in for the AerServ SDK, an ad service (see README).
package com.aerserv.sdk;

import android.text.TextUtils;

import java.util.Collections;

import adstub.AdDialog;

/**
 * Empty plc fires AD_FAILED on show; else AdDialog; args always empty.
 */
public class AerServInterstitial {
    private final AerServConfig config;

    public AerServInterstitial(AerServConfig config) {
        this.config = config;
    }

    public void show() {
        if (TextUtils.isEmpty(config.plc))
            fire(AerServEvent.AD_FAILED);
        else
            AdDialog.show(config.activity, "AerServ", () -> fire(AerServEvent.AD_IMPRESSION), () -> fire(AerServEvent.AD_CLICKED), () -> fire(AerServEvent.AD_DISMISSED));
    }

    private void fire(AerServEvent event) {
        config.listener.onAerServEvent(event, Collections.emptyList());
    }
}
