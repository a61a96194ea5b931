// Stand-in for the InMobi SDK, an ad service (see README).
package com.inmobi.monetization;

import android.app.Activity;
import android.text.TextUtils;

import adstub.AdDialog;

public class IMInterstitial {
    public enum State {INIT, READY}

    private final Activity activity;
    private final String propertyId;
    private IMInterstitialListener listener;
    private State state = State.INIT;

    public IMInterstitial(Activity activity, String propertyId) {
        this.activity = activity;
        this.propertyId = propertyId;
    }

    public void setIMInterstitialListener(IMInterstitialListener listener) {
        this.listener = listener;
    }

    public State getState() {
        return state;
    }

    public void loadInterstitial() {
        // Reports to the listener before returning and sends no request; InMobi's loadInterstitial
        // loads asynchronously and calls back later.
        if (TextUtils.isEmpty(propertyId)) {
            listener.onInterstitialFailed(this, IMErrorCode.INVALID_REQUEST);
        } else {
            state = State.READY;
            listener.onInterstitialLoaded(this);
        }
    }

    public void show() {
        AdDialog.show(activity, "InMobi", () -> listener.onShowInterstitialScreen(this), () -> listener.onLeaveApplication(this), () -> listener.onDismissInterstitialScreen(this));
    }
}
