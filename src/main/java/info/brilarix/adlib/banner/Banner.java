/*
 * Base class for the ad network wrappers. Each subclass loads and shows one interstitial and
 * reports through the fire methods to an optional BannerHandler. getInstance keeps one shared
 * instance per subclass.
 */
package info.brilarix.adlib.banner;

import android.app.Activity;

import info.brilarix.adlib.setting.BannersSettings;
import info.brilarix.adlib.util.LogHelper;

import java.util.HashMap;
import java.util.Map;

public abstract class Banner {
    private static Map<Class<? extends Banner>, Banner> instances = new HashMap<>();

    /**
     * Creates the instance by reflection through the public (BannerHandler) constructor on the
     * first request. Later calls return the cached object and ignore the handler passed in. If
     * construction throws, the error is logged and null is returned.
     */
    public static Banner getInstance(Class<? extends Banner> bannerClass, BannerHandler bannerHandler) {
        try {
            if (!instances.containsKey(bannerClass))
                instances.put(bannerClass, bannerClass.getConstructor(BannerHandler.class).newInstance(bannerHandler));
        } catch (Exception e) {
            LogHelper.wtf(e);
        }
        return instances.get(bannerClass);
    }

    protected BannerHandler bannerHandler;

    protected Banner(BannerHandler bannerHandler) {
        this.bannerHandler = bannerHandler;
    }

    /**
     * Each fire method passes the concrete subclass, so the handler can tell which network raised
     * the event. A null handler turns these methods into no-ops.
     */
    protected void fireOnShow() {
        if (bannerHandler != null)
            bannerHandler.onShow(getClass());
    }

    protected void fireOnError() {
        if (bannerHandler != null)
            bannerHandler.onError(getClass());
    }

    protected void fireOnClick() {
        if (bannerHandler != null)
            bannerHandler.onClick(getClass());
    }

    protected void fireOnDismiss() {
        if (bannerHandler != null)
            bannerHandler.onDismiss(getClass());
    }

    public abstract void loadAndShow(Activity activity, BannersSettings bannersSettings);

    public interface BannerHandler {
        void onShow(Class bannerClass);

        void onError(Class bannerClass);

        void onClick(Class bannerClass);

        void onDismiss(Class bannerClass);
    }
}
