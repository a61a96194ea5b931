// Stand-in for the LeadBolt SDK, an ad service (see README).
package com.apptracker.android.track;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.apptracker.android.listener.AppModuleListener;

import adstub.AdDialog;

/**
 * Static state: startSession only stores the key; caching fails without it, loadModule always
 * shows AdDialog.
 */
public class AppTracker {
    private static AppModuleListener listener;
    private static String apiKey;

    public static void setModuleListener(AppModuleListener moduleListener) {
        listener = moduleListener;
    }

    public static void startSession(Context context, String key) {
        apiKey = key;
    }

    public static void loadModuleToCache(Activity activity, String placement) {
        if (TextUtils.isEmpty(apiKey))
            listener.onModuleFailed(placement, "No api key", true);
        else
            listener.onModuleCached(placement);
    }

    public static void loadModule(Activity activity, String placement) {
        AdDialog.show(activity, "LeadBolt", () -> listener.onModuleLoaded(placement), () -> listener.onModuleClicked(placement), () -> listener.onModuleClosed(placement));
    }
}
