/*
 * Shows an AdCash interstitial for the zone id from the settings and forwards its events to the
 * Banner callbacks. The ad is loaded first and is shown from the load callback only when
 * Utils.shouldShowBanner approves the activity. Opened, closed, clicked and failed events map to
 * show, dismiss, click and error.
 */
package info.brilarix.adlib.banner;

import android.app.Activity;
import android.view.View;

import com.adcash.mobileads.AdcashInterstitial;
import com.adcash.mobileads.AdcashView;

import info.brilarix.adlib.setting.BannersSettings;
import info.brilarix.adlib.util.LogHelper;
import info.brilarix.adlib.util.Utils;

public class AdCashBanner extends Banner {
    public AdCashBanner(BannerHandler bannerHandler) {
        super(bannerHandler);
    }

    @Override
    public void loadAndShow(final Activity activity, BannersSettings bannersSettings) {
        final AdcashInterstitial interstitial = new AdcashInterstitial(bannersSettings.getAdcashZoneId(), activity);
        // Both listeners are attached before loadAd starts the request at the end of the method.
        interstitial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fireOnClick();
            }
        });
        interstitial.setAdListener(new AdcashView.AdListener() {
            @Override
            public void onAdLoaded() {
                LogHelper.info("+");
                // If this check fails, the loaded ad is dropped and no Banner callback fires for
                // it.
                if (Utils.shouldShowBanner(activity))
                    interstitial.showAd();
            }

            @Override
            public void onAdClosed() {
                LogHelper.info("+");
                fireOnDismiss();
            }

            @Override
            public void onAdOpened() {
                LogHelper.info("+");
                fireOnShow();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                LogHelper.info(String.format("+ (%s)", getErrorMessageByCode(errorCode)));
                fireOnError();
            }
        });
        interstitial.loadAd();
    }

    /**
     * Maps the SDK's numeric failure codes to text for the log only. Any code outside 1 to 4 gives
     * "Unknown error".
     */
    private String getErrorMessageByCode(int errorCode) {
        String errorMessage;
        switch (errorCode) {
            case 4:
                errorMessage = "Network failure";
                break;
            case 3:
                errorMessage = "Request failed";
                break;
            case 1:
                errorMessage = "No internet connection";
                break;
            case 2:
                errorMessage = "There is no ad";
                break;
            default:
                errorMessage = "Unknown error";
        }
        return errorMessage;
    }
}
