/*
 * Reports one ad event, shown or clicked, for a banner class to the server as a job that needs
 * network and retries on any failure. The event type and class are fixed at construction. At run
 * time the job reads the stored app id and the device uuid, and the class's simple name identifies
 * the banner.
 */
package info.brilarix.adlib.api.job;

import com.path.android.jobqueue.Params;
import com.pixplicity.easyprefs.library.Prefs;

import info.brilarix.adlib.api.job.util.Priority;
import info.brilarix.adlib.banner.Banner;
import info.brilarix.adlib.model.Device;

public class SendBannerStatJob extends BaseJob {
    public enum StatType {BANNER_SHOWED, BANNER_CLICKED}

    private StatType type;
    /**
     * Declared as a raw Class, but the constructor accepts only Banner subclasses.
     */
    private Class bannerClass;

    public SendBannerStatJob(StatType type, Class<? extends Banner> bannerClass) {
        super(new Params(Priority.MID).requireNetwork());
        this.type = type;
        this.bannerClass = bannerClass;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        String appId = Prefs.getString("settings_app_id", null);
        String uuid = Device.generate().getUuid();
        String bannerName = bannerClass.getSimpleName();
        // Each StatType value maps to one service call. An enum value without a case here sends
        // nothing.
        switch (type) {
            case BANNER_SHOWED:
                mainService.bannerShowed(appId, uuid, bannerName);
                break;
            case BANNER_CLICKED:
                mainService.bannerClicked(appId, uuid, bannerName);
                break;
        }
    }

    @Override
    protected void onCancel() {
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        return true;
    }
}
