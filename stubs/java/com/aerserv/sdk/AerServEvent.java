// Stand-in for the AerServ SDK, an ad service (see README).
package com.aerserv.sdk;

public enum AerServEvent {AD_IMPRESSION, AD_CLICKED, AD_DISMISSED, AD_FAILED}
