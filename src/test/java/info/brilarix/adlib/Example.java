/*
 * Drives the library end to end, as an embedding app would, against the server named by adlib.api.
 * It runs init, waits for the first saved settings, shows a banner, then clicks and dismisses it
 * and waits for the stat jobs. Each step is printed. It returns early when no ad appears, and its
 * only assertions are that the waits finish in time.
 */
package info.brilarix.adlib;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;

import com.pixplicity.easyprefs.library.Prefs;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Does the embedding app's part against a running server: mvn test -Dtest=Example -Dadlib.api=URL
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String app = System.getProperty("adlib.app", "demo");
        // There is no default, so this property must be given.
        String api = System.getProperty("adlib.api");
        System.out.println("Lib.init(" + app + ", " + api + ")");
        Lib.init(activity, app, api);
        // settings_ts becomes non-zero only after settings with a ts are saved. A server that
        // answers 304 every time leaves it at 0, and this wait times out.
        waitFor("settings", () -> Prefs.getInt("settings_ts", 0) != 0);

        System.out.println("showBanner");
        Lib.getInstance().showBanner(activity);
        // Runs the work posted to the main looper, so the banner's dialog is actually shown.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog ad = ShadowDialog.getLatestDialog();
        if (ad == null) {
            System.out.println("No ad was shown");
            return;
        }
        // Assumes the ad dialog's content view holds a single Button as its first child. The
        // button's text is printed as what was shown.
        Button button = (Button) ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0);
        System.out.println("Shown, clicked and closed: " + button.getText());
        button.performClick();
        ad.dismiss();
        // Waits until the queue reports no jobs left, meaning both stat jobs have been taken.
        waitFor("stats", () -> Lib.getInstance().getJobManager().count() == 0);
        // The job queue stops counting a job once it runs: give the last one time to finish.
        Thread.sleep(2000);
        System.out.println("Done");
    }

    private static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        System.out.println("Waiting for the " + what);
        // Polls up to 300 times, 100 ms apart, which is about 30 s. Each round idles the main
        // looper so that callbacks posted there can run.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue("Timed out waiting for the " + what, done.getAsBoolean());
    }
}
