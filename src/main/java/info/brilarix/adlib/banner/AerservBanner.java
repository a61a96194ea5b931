/*
 * Shows an AerServ interstitial for the placement from the settings. The event listener is built
 * into the config, and then the interstitial is created and shown in one step. This code has no
 * separate load callback and no shouldShowBanner check.
 */
package info.brilarix.adlib.banner;

import android.app.Activity;

import com.aerserv.sdk.AerServConfig;
import com.aerserv.sdk.AerServEvent;
import com.aerserv.sdk.AerServEventListener;
import com.aerserv.sdk.AerServInterstitial;

import info.brilarix.adlib.setting.BannersSettings;

import java.util.List;

public class AerservBanner extends Banner {
    public AerservBanner(BannerHandler bannerHandler) {
        super(bannerHandler);
    }

    @Override
    public void loadAndShow(final Activity activity, BannersSettings bannersSettings) {
        AerServConfig config = new AerServConfig(activity, bannersSettings.getAeservPlc())
                .setEventListener(new AerServEventListener() {
                    @Override
                    public void onAerServEvent(final AerServEvent aerServEvent, List<Object> list) {
                        // Events are posted to the activity's UI thread before they reach the
                        // Banner callbacks, so handlers run there whatever thread the SDK reports
                        // on.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only impression, click, dismiss and failure events are
                                // forwarded; all other event types are ignored.
                                switch (aerServEvent) {
                                    case AD_IMPRESSION:
                                        fireOnShow();
                                        break;
                                    case AD_CLICKED:
                                        fireOnClick();
                                        break;
                                    case AD_DISMISSED:
                                        fireOnDismiss();
                                        break;
                                    case AD_FAILED:
                                        fireOnError();
                                        break;
                                }
                            }
                        });
                    }
                });
        new AerServInterstitial(config).show();
    }
}
