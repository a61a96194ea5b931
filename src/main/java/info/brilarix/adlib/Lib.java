/*
 * Starts the library and handles every banner's events. init builds Prefs, saves the app id and
 * keeps one instance with the application context, a job queue and a Retrofit client. The rest of
 * the library reaches these through getInstance, so init must run first. An unregistered device
 * gets a RegisterJob, while a registered one only re-arms the settings alarm.
 */
package info.brilarix.adlib;

import android.app.Activity;
import android.content.Context;

import com.path.android.jobqueue.JobManager;
import com.pixplicity.easyprefs.library.Prefs;

import info.brilarix.adlib.api.MainService;
import info.brilarix.adlib.api.job.RegisterJob;
import info.brilarix.adlib.api.job.SendBannerStatJob;
import info.brilarix.adlib.banner.Banner;
import info.brilarix.adlib.model.Settings;
import info.brilarix.adlib.util.AlarmHelper;
import info.brilarix.adlib.util.LogHelper;

import retrofit.RestAdapter;

/**
 * The app's entry point, and the handler of every banner's events.
 */
public class Lib implements Banner.BannerHandler {
    /**
     * Null until init runs. Each init replaces it, with a new job queue and client.
     */
    private static Lib instance;

    private final Context context;
    private final JobManager jobManager;
    private final MainService mainService;

    private Lib(Context context, String apiUrl) {
        this.context = context;
        jobManager = new JobManager(context);
        mainService = new RestAdapter.Builder().setEndpoint(apiUrl).build().create(MainService.class);
    }

    public static void init(Context context, String appId, String apiUrl) {
        // Prefs must be built before the putString below and before any Settings or Device call,
        // because all of them go through it.
        new Prefs.Builder().setContext(context).build();
        Prefs.putString("settings_app_id", appId);
        // The application context is kept instead of the one passed in, so the long-lived instance
        // never holds an Activity.
        instance = new Lib(context.getApplicationContext(), apiUrl);
        // The flag is set once a registration has gone through; LibTest waits for it after the
        // /register call. Later inits then send no /register request.
        if (Prefs.getBoolean("settings_registered", false))
            AlarmHelper.setAllAlarms(instance.context);
        else
            instance.jobManager.addJobInBackground(new RegisterJob());
    }

    public static Lib getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public JobManager getJobManager() {
        return jobManager;
    }

    public MainService getMainService() {
        return mainService;
    }

    /**
     * Shows the banner that the saved settings name, if any.
     */
    public void showBanner(Activity activity) {
        // When nothing has been saved yet, the defaults carry no banner, so nothing is shown until
        // a fetch has saved settings.
        Settings settings = Settings.load();
        if (settings.getBanner() == null)
            return;
        try {
            // The saved name must be a simple class name in Banner's package: "SmaatoBanner"
            // becomes info.brilarix.adlib.banner.SmaatoBanner. A class there that is not a Banner
            // makes asSubclass throw ClassCastException, which this catch does not handle.
            Class<? extends Banner> bannerClass = Class.forName(Banner.class.getPackage().getName() + "." + settings.getBanner()).asSubclass(Banner.class);
            Banner.getInstance(bannerClass, this).loadAndShow(activity, settings.getBannersSettings());
        } catch (ClassNotFoundException e) {
            // An unknown name is only logged, so no ad is shown and no stat is sent.
            LogHelper.wtf(e);
        }
    }

    @Override
    public void onShow(Class bannerClass) {
        // LibTest sees this reach /banner_showed, with the class's simple name as the banner
        // field.
        jobManager.addJobInBackground(new SendBannerStatJob(SendBannerStatJob.StatType.BANNER_SHOWED, bannerClass));
    }

    @Override
    public void onError(Class bannerClass) {
        // Logged as "onError: <simple name>", because LogHelper prefixes the calling method. No
        // stat is sent.
        LogHelper.info(bannerClass.getSimpleName());
    }

    @Override
    public void onClick(Class bannerClass) {
        jobManager.addJobInBackground(new SendBannerStatJob(SendBannerStatJob.StatType.BANNER_CLICKED, bannerClass));
    }

    @Override
    public void onDismiss(Class bannerClass) {
        LogHelper.info(bannerClass.getSimpleName());
    }
}
