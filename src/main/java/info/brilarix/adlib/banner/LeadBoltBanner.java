/*
 * Shows a LeadBolt module for the "inapp" placement. A session is started with the API key from
 * the settings and the module is cached. Once cached, the module is loaded for display if
 * Utils.shouldShowBanner allows. The listener is set on the static AppTracker before the session
 * starts, so it is shared, and a later call replaces it.
 */
package info.brilarix.adlib.banner;

import android.app.Activity;

import com.apptracker.android.listener.AppModuleListener;
import com.apptracker.android.track.AppTracker;

import info.brilarix.adlib.setting.BannersSettings;
import info.brilarix.adlib.util.LogHelper;
import info.brilarix.adlib.util.Utils;

public class LeadBoltBanner extends Banner {
    public LeadBoltBanner(BannerHandler bannerHandler) {
        super(bannerHandler);
    }

    @Override
    public void loadAndShow(final Activity activity, BannersSettings bannersSettings) {
        AppModuleListener listener = new AppModuleListener() {
            @Override
            public void onModuleCached(String placement) {
                LogHelper.info("+");
                // Loading the cached module is what displays it; onModuleLoaded then reports the
                // show.
                if (Utils.shouldShowBanner(activity))
                    AppTracker.loadModule(activity, "inapp");
            }

            @Override
            public void onModuleLoaded(String placement) {
                LogHelper.info("+");
                fireOnShow();
            }

            @Override
            public void onMediaFinished(boolean b) {
                // Media completion is only logged and forwards nothing.
                LogHelper.info("+");
            }

            @Override
            public void onModuleClosed(String placement) {
                LogHelper.info("+");
                fireOnDismiss();
            }

            @Override
            public void onModuleClicked(String placement) {
                LogHelper.info("+");
                fireOnClick();
            }

            @Override
            public void onModuleFailed(String placement, String error, boolean b) {
                LogHelper.info(String.format("+ (%s)", error));
                fireOnError();
            }
        };
        // The listener must be in place before the session and the caching start, or their
        // callbacks would reach no one.
        AppTracker.setModuleListener(listener);
        AppTracker.startSession(activity, bannersSettings.getLeadboltApiKey());
        AppTracker.loadModuleToCache(activity, "inapp");
    }
}
