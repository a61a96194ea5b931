/*
 * A check that ad code can make before it shows an ad.
 */
package info.brilarix.adlib.util;

import android.app.Activity;

public class Utils {
    /**
     * An ad that arrives after its activity began finishing is not shown.
     */
    public static boolean shouldShowBanner(Activity activity) {
        return !activity.isFinishing();
    }
}
