// Stand-in for the Smaato SDK, an ad service (see README).
package com.smaato.soma.interstitial;

import android.app.Activity;
import android.text.TextUtils;

import adstub.AdDialog;

public class Interstitial {
    private final Activity activity;
    private final AdSettings adSettings = new AdSettings();
    private InterstitialAdListener listener;

    public Interstitial(Activity activity) {
        this.activity = activity;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public AdSettings getAdSettings() {
        return adSettings;
    }

    public void asyncLoadNewBanner() {
        // Calls the listener before returning and sends no request, whereas Smaato's
        // asyncLoadNewBanner loads over the network and reports later.
        if (TextUtils.isEmpty(adSettings.publisherId) || TextUtils.isEmpty(adSettings.adspaceId))
            listener.onFailedToLoadAd();
        else
            listener.onReadyToShow();
    }

    public void show() {
        AdDialog.show(activity, "Smaato", listener::onWillShow, listener::onWillOpenLandingPage, listener::onWillClose);
    }

    public static class AdSettings {
        private String publisherId;
        private String adspaceId;

        public void setPublisherId(String publisherId) {
            this.publisherId = publisherId;
        }

        public void setAdspaceId(String adspaceId) {
            this.adspaceId = adspaceId;
        }
    }
}
