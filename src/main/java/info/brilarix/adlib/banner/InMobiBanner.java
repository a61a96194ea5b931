/*
 * Shows an InMobi interstitial. The SDK is initialized and the interstitial is created with the
 * same property id from the settings, and loading starts after the listener is attached. The load
 * callback shows the ad only when it is in the READY state and Utils.shouldShowBanner agrees.
 */
package info.brilarix.adlib.banner;

import android.app.Activity;

import com.inmobi.commons.InMobi;
import com.inmobi.monetization.IMErrorCode;
import com.inmobi.monetization.IMInterstitial;
import com.inmobi.monetization.IMInterstitialListener;

import info.brilarix.adlib.setting.BannersSettings;
import info.brilarix.adlib.util.LogHelper;
import info.brilarix.adlib.util.Utils;

import java.util.Map;

public class InMobiBanner extends Banner {
    public InMobiBanner(BannerHandler bannerHandler) {
        super(bannerHandler);
    }

    @Override
    public void loadAndShow(final Activity activity, BannersSettings bannersSettings) {
        // InMobi.initialize runs on every call, before the interstitial is built.
        InMobi.initialize(activity, bannersSettings.getInmobiPropertyId());
        final IMInterstitial interstitial = new IMInterstitial(activity, bannersSettings.getInmobiPropertyId());
        interstitial.setIMInterstitialListener(new IMInterstitialListener() {
            @Override
            public void onInterstitialLoaded(IMInterstitial imInterstitial) {
                LogHelper.info("+");
                // Checks the captured interstitial rather than the callback argument. If either
                // check fails, the ad stays unshown and no Banner callback fires.
                if (interstitial.getState() == IMInterstitial.State.READY && Utils.shouldShowBanner(activity))
                    interstitial.show();
            }

            @Override
            public void onInterstitialFailed(IMInterstitial imInterstitial, IMErrorCode imErrorCode) {
                LogHelper.info(String.format("+ (%s)", imErrorCode.toString()));
                fireOnError();
            }

            @Override
            public void onInterstitialInteraction(IMInterstitial imInterstitial, Map<String, String> stringStringMap) {
                // Interactions are only logged; clicks are reported from onLeaveApplication
                // instead.
                LogHelper.info("+");
            }

            @Override
            public void onShowInterstitialScreen(IMInterstitial imInterstitial) {
                LogHelper.info("+");
                fireOnShow();
            }

            @Override
            public void onDismissInterstitialScreen(IMInterstitial imInterstitial) {
                LogHelper.info("+");
                fireOnDismiss();
            }

            @Override
            public void onLeaveApplication(IMInterstitial imInterstitial) {
                LogHelper.info("+");
                // Leaving the application is what counts as a click for this network.
                fireOnClick();
            }
        });
        interstitial.loadInterstitial();
    }
}
