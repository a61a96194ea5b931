/*
 * Runs the library under Robolectric against a MockWebServer, queuing one canned response per
 * expected request. It then checks the requests, the saved Prefs and the alarm that follows. The
 * real job queue runs in the background, so tests poll with await instead of stepping time. Alarms
 * never fire by themselves here; fireAlarm sends them by hand through the shadow AlarmManager.
 */
package info.brilarix.adlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.pixplicity.easyprefs.library.Prefs;

import info.brilarix.adlib.api.job.GetSettingsJob;
import info.brilarix.adlib.banner.Banner;
import info.brilarix.adlib.banner.MobfoxBanner;
import info.brilarix.adlib.model.Settings;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import retrofit.RetrofitError;

@RunWith(RobolectricTestRunner.class)
public class LibTest {
    /**
     * One day in milliseconds, 86,400,000. Alarm delays are compared with it within 60 s.
     */
    private static final long DAY = TimeUnit.DAYS.toMillis(1);
    /**
     * Gives every network id a non-empty value, "1" to "7", so every banner can load. By contrast,
     * "{}" leaves them all null.
     */
    private static final String IDS = "{\"adcashZoneId\":\"1\",\"aeservPlc\":\"2\",\"inmobiPropertyId\":\"3\",\"leadboltApiKey\":\"4\",\"mobfoxPublisherId\":\"5\",\"smaatoPublisherId\":\"6\",\"smaatoAdspaceId\":\"7\"}";

    private final MockWebServer server = new MockWebServer();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        QueueDispatcher dispatcher = new QueueDispatcher();
        // Once the queue is empty, any further request gets an empty 200 at once rather than
        // blocking. Stats and extra fetches therefore need nothing enqueued.
        dispatcher.setFailFast(new MockResponse());
        server.setDispatcher(dispatcher);
        server.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void startRegistersOnceThenFetchesSettings() throws Exception {
        // Responses are served in arrival order: the first answers /register and the second
        // answers /settings.
        server.enqueue(new MockResponse());
        server.enqueue(settings(5, "AdCashBanner"));
        init();
        RecordedRequest register = take();
        assertEquals("POST /register", register.getMethod() + " " + register.getPath());
        String uuid = Prefs.getString("settings_uuid", null);
        assertEquals("{\"uuid\":\"" + uuid + "\"}", register.getBody().readUtf8());
        // ts is 0 because no settings have been saved yet.
        assertEquals("/settings?app_id=app&uuid=" + uuid + "&ts=0", take().getPath());
        // The registration flag is awaited so that the second init takes the registered path.
        await(() -> Prefs.getBoolean("settings_registered", false));

        init();
        // The second init must neither register again nor fetch, and in Robolectric the re-armed
        // alarm does not fire on its own.
        assertNull(server.takeRequest(500, TimeUnit.MILLISECONDS));
    }

    @Test
    public void settingsAreSavedAndFetchedAgainADayLater() throws Exception {
        server.enqueue(new MockResponse());
        server.enqueue(settings(42, "SmaatoBanner"));
        init();
        // After a successful fetch, the next alarm sits about a day ahead.
        assertEquals(DAY, awaitAlarm(), 60_000);
        assertEquals(42, Prefs.getInt("settings_ts", 0));
        assertEquals("SmaatoBanner", Settings.load().getBanner());
        // "7" is the smaatoAdspaceId value in IDS.
        assertEquals("7", Settings.load().getBannersSettings().getSmaatoAdspaceId());
    }

    @Test
    public void alarmFetchesSettingsAgain() throws Exception {
        server.enqueue(new MockResponse());
        server.enqueue(settings(1, "AdCashBanner"));
        init();
        awaitAlarm();
        fireAlarm();
        // The three requests are register, the first fetch, and the fetch the fired alarm caused;
        // the last one is answered by the fail-fast response.
        await(() -> server.getRequestCount() == 3);
    }

    @Test
    public void notModifiedKeepsDefaultsOrSavedSettings() throws Exception {
        server.enqueue(new MockResponse());
        server.enqueue(new MockResponse().setResponseCode(304));
        init();
        assertEquals(DAY, awaitAlarm(), 60_000);
        // Reading with -1 as the default shows that the key was written, with 0, even though the
        // server answered 304.
        assertEquals(0, Prefs.getInt("settings_ts", -1));
        assertNull(Settings.load().getBanner());

        server.enqueue(settings(9, "InMobiBanner"));
        fireAlarm();
        // This waits for the alarm armed after the ts 9 fetch; fireAlarm removed the previous one.
        awaitAlarm();
        server.enqueue(new MockResponse().setResponseCode(304));
        fireAlarm();
        // A 304 after settings were saved keeps them and re-arms 15 minutes ahead, unlike the
        // first 304 above, which gave a day.
        assertEquals(TimeUnit.MINUTES.toMillis(15), awaitAlarm(), 60_000);
        assertEquals(9, Prefs.getInt("settings_ts", 0));
        assertEquals("InMobiBanner", Settings.load().getBanner());
        // An anonymous subclass, so the protected shouldReRunOnThrowable can be called. A network
        // error must be retried.
        new GetSettingsJob() {{
            assertTrue(shouldReRunOnThrowable(RetrofitError.networkError("/", new IOException())));
        }};
    }

    @Test
    public void eachNetworkShowsItsAdAndReportsShowAndClick() throws Exception {
        // The flag is set beforehand, so init sends no register request. The only requests here
        // are stats.
        registeredInit();
        for (String banner : new String[]{"AdCashBanner", "AerservBanner", "InMobiBanner", "LeadBoltBanner", "MobfoxBanner", "SmaatoBanner"}) {
            save(banner, "{}");
            Lib.getInstance().showBanner(activity);
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(banner, ShadowDialog.getLatestDialog());
            // Without ids the network loads nothing, so no dialog opens and no stat arrives within
            // 200 ms.
            assertNull(banner, server.takeRequest(200, TimeUnit.MILLISECONDS));

            save(banner, IDS);
            Lib.getInstance().showBanner(activity);
            shadowOf(Looper.getMainLooper()).idle();
            Dialog ad = ShadowDialog.getLatestDialog();
            assertStat("/banner_showed", banner);
            ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0).performClick();
            assertStat("/banner_clicked", banner);
            ad.dismiss();
            // Runs the dismissal callbacks before the next banner is tried.
            shadowOf(Looper.getMainLooper()).idle();
            // Clears the latest dialog, so the next round cannot see this one.
            ShadowDialog.reset();
        }
    }

    @Test
    public void bannerIsMadeOncePerClass() {
        registeredInit();
        assertSame(Banner.getInstance(MobfoxBanner.class, Lib.getInstance()), Banner.getInstance(MobfoxBanner.class, Lib.getInstance()));
    }

    private void init() {
        Lib.init(activity, "app", server.url("/").toString());
    }

    private void registeredInit() {
        // Prefs is built here first because putBoolean needs it before init builds it again on the
        // same file.
        new Prefs.Builder().setContext(activity).build();
        Prefs.putBoolean("settings_registered", true);
        init();
    }

    private static MockResponse settings(int ts, String banner) {
        // For example, settings(5, "AdCashBanner") gives
        // {"ts":5,"banner":"AdCashBanner","bannersSettings":{...IDS}}.
        return new MockResponse().setBody("{\"ts\":" + ts + ",\"banner\":\"" + banner + "\",\"bannersSettings\":" + IDS + "}");
    }

    private static void save(String banner, String ids) {
        // Saves through Settings.save, as the library does; ts is left out, so it is 0.
        new Gson().fromJson("{\"banner\":\"" + banner + "\",\"bannersSettings\":" + ids + "}", Settings.class).save();
    }

    private RecordedRequest take() throws InterruptedException {
        return server.takeRequest(9, TimeUnit.SECONDS);
    }

    private void assertStat(String path, String banner) throws InterruptedException {
        RecordedRequest stat = take();
        assertEquals(path, stat.getPath());
        // The banner is the last form field, so the body ends with it.
        assertTrue(stat.getBody().readUtf8().endsWith("&banner=" + banner));
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
    }

    /** Waits until the alarm is armed, and gives how far ahead. */
    private long awaitAlarm() throws InterruptedException {
        await(() -> alarms().peekNextScheduledAlarm() != null);
        // An alarm set a day ahead gives about 86,400,000.
        return alarms().peekNextScheduledAlarm().getTriggerAtMs() - System.currentTimeMillis();
    }

    private void fireAlarm() throws Exception {
        // getNextScheduledAlarm also removes the alarm, so a later awaitAlarm sees only a newly
        // armed one. Idling the looper then runs AlarmReceiver.
        alarms().getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 500 times, 20 ms apart, which is about 10 s.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++)
            Thread.sleep(20);
        assertTrue(condition.getAsBoolean());
    }
}
