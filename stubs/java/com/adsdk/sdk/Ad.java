// Stand-in for the MobFox SDK, an ad service (see README).
package com.adsdk.sdk;

public class Ad {
}
