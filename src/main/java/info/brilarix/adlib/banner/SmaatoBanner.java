/*
 * Loads a Smaato interstitial asynchronously and shows it when it is ready, with no
 * shouldShowBanner check. The listener is attached, and the publisher and adspace ids from the
 * settings are set, before asyncLoadNewBanner starts the load. Opening the landing page counts as
 * a click, and a load failure counts as an error.
 */
package info.brilarix.adlib.banner;

import android.app.Activity;

import com.smaato.soma.interstitial.Interstitial;
import com.smaato.soma.interstitial.InterstitialAdListener;

import info.brilarix.adlib.setting.BannersSettings;
import info.brilarix.adlib.util.LogHelper;

public class SmaatoBanner extends Banner {
    public SmaatoBanner(BannerHandler bannerHandler) {
        super(bannerHandler);
    }

    @Override
    public void loadAndShow(Activity activity, BannersSettings bannersSettings) {
        final Interstitial interstitial = new Interstitial(activity);
        interstitial.setInterstitialAdListener(new InterstitialAdListener() {
            @Override
            public void onReadyToShow() {
                LogHelper.info("+");
                interstitial.show();
            }

            @Override
            public void onWillShow() {
                LogHelper.info("+");
                fireOnShow();
            }

            @Override
            public void onWillOpenLandingPage() {
                LogHelper.info("+");
                fireOnClick();
            }

            @Override
            public void onWillClose() {
                LogHelper.info("+");
                fireOnDismiss();
            }

            @Override
            public void onFailedToLoadAd() {
                LogHelper.info("+");
                fireOnError();
            }
        });
        // Both ids are set on the ad settings before asyncLoadNewBanner runs below.
        interstitial.getAdSettings().setPublisherId(bannersSettings.getSmaatoPublisherId());
        interstitial.getAdSettings().setAdspaceId(bannersSettings.getSmaatoAdspaceId());
        interstitial.asyncLoadNewBanner();
    }
}
