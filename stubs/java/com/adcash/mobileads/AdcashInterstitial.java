// Stand-in for the AdCash SDK, an ad service (see README).
package com.adcash.mobileads;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import adstub.AdDialog;

/**
 * loadAd reports success unless zoneId is empty (error 3); showAd opens AdDialog.
 */
public class AdcashInterstitial extends View {
    private final String zoneId;
    private final Activity activity;
    private AdcashView.AdListener listener;

    public AdcashInterstitial(String zoneId, Activity activity) {
        super(activity);
        this.zoneId = zoneId;
        this.activity = activity;
    }

    public void setAdListener(AdcashView.AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (TextUtils.isEmpty(zoneId))
            listener.onAdFailedToLoad(3);
        else
            listener.onAdLoaded();
    }

    public void showAd() {
        AdDialog.show(activity, "AdCash", listener::onAdOpened, this::performClick, listener::onAdClosed);
    }
}
