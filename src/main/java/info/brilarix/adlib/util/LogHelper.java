/*
 * Writes the library's log lines under the tag "adlib".
 */
package info.brilarix.adlib.util;

import android.util.Log;

public class LogHelper {
    private static final String TAG = "adlib";

    /**
     * Logs the message after the name of the method that called this one.
     */
    public static void info(String message) {
        // Index 1 of a fresh Throwable's stack trace is the caller, so a call from Lib.onError
        // logs "onError: MobfoxBanner".
        Log.i(TAG, new Throwable().getStackTrace()[1].getMethodName() + ": " + message);
    }

    public static void wtf(Throwable throwable) {
        Log.wtf(TAG, throwable);
    }
}
