// Stand-in for the MobFox SDK, an ad service (see README).
package com.adsdk.sdk;

import android.app.Activity;
import android.text.TextUtils;

import adstub.AdDialog;

/**
 * requestAd succeeds unless publisherId is empty; requestUrl and includeLocation are ignored.
 */
public class AdManager {
    private final Activity activity;
    private final String publisherId;
    private AdListener listener;
    private Ad ad;

    public AdManager(Activity activity, String requestUrl, String publisherId, boolean includeLocation) {
        this.activity = activity;
        this.publisherId = publisherId;
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public void requestAd() {
        if (TextUtils.isEmpty(publisherId)) {
            listener.noAdFound();
        } else {
            ad = new Ad();
            listener.adLoadSucceeded(ad);
        }
    }

    public void showAd() {
        AdDialog.show(activity, "MobFox", () -> listener.adShown(ad, true), listener::adClicked, () -> listener.adClosed(ad, true));
    }
}
