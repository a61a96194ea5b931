// Stand-in for the MobFox SDK, an ad service (see README).
package com.adsdk.sdk;

public interface AdListener {
    void noAdFound();

    void adLoadSucceeded(Ad ad);

    void adShown(Ad ad, boolean succeeded);

    void adClicked();

    void adClosed(Ad ad, boolean completed);
}
