// Stand-in for the AdCash SDK, an ad service (see README).
package com.adcash.mobileads;

public class AdcashView {
    public interface AdListener {
        void onAdLoaded();

        void onAdClosed();

        void onAdOpened();

        void onAdFailedToLoad(int errorCode);
    }
}
