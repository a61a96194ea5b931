/*
 * Requests a MobFox ad using the publisher id from the settings and shows it as soon as it loads,
 * with no shouldShowBanner check. The listener maps the SDK's no-ad, shown, clicked and closed
 * events to the Banner callbacks.
 */
package info.brilarix.adlib.banner;

import android.app.Activity;

import com.adsdk.sdk.Ad;
import com.adsdk.sdk.AdListener;
import com.adsdk.sdk.AdManager;

import info.brilarix.adlib.setting.BannersSettings;
import info.brilarix.adlib.util.LogHelper;

public class MobfoxBanner extends Banner {

    public MobfoxBanner(BannerHandler bannerHandler) {
        super(bannerHandler);
    }

    @Override
    public void loadAndShow(Activity activity, BannersSettings bannersSettings) {
        // The manager is final so the listener can call showAd on it once the ad loads.
        final AdManager manager = new AdManager(activity, "http://my.mobfox.com/request.php", bannersSettings.getMobfoxPublisherId(), true);
        manager.setListener(new AdListener() {
            @Override
            public void noAdFound() {
                LogHelper.info("+");
                fireOnError();
            }

            @Override
            public void adLoadSucceeded(Ad ad) {
                LogHelper.info("+");
                // The show is reported from adShown, not from this call.
                manager.showAd();
            }

            @Override
            public void adShown(Ad ad, boolean b) {
                LogHelper.info("+");
                fireOnShow();
            }

            @Override
            public void adClicked() {
                LogHelper.info("+");
                fireOnClick();
            }

            @Override
            public void adClosed(Ad ad, boolean b) {
                LogHelper.info("+");
                fireOnDismiss();
            }
        });
        manager.requestAd();
    }
}
