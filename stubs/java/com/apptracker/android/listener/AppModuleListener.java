// Stand-in for the LeadBolt SDK, an ad service (see README).
package com.apptracker.android.listener;

public interface AppModuleListener {
    void onModuleCached(String placement);

    void onModuleLoaded(String placement);

    void onMediaFinished(boolean viewCompleted);

    void onModuleClosed(String placement);

    void onModuleClicked(String placement);

    void onModuleFailed(String placement, String error, boolean cached);
}
