// Stand-in for the InMobi SDK, an ad service (see README).
package com.inmobi.monetization;

public enum IMErrorCode {INVALID_REQUEST}
