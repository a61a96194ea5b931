/*
 * Fetches the library's settings from the server as a job that needs network, saves them, then
 * stores the time of the next fetch and refreshes all alarms. The request sends the stored app id,
 * the device uuid and the last settings timestamp, which is 0 when none is stored. A 304 reply
 * ends retrying. When the job is then cancelled, the next fetch is set 15 minutes out, and
 * defaults are saved first if no timestamp exists yet.
 */
package info.brilarix.adlib.api.job;

import com.path.android.jobqueue.Params;
import com.pixplicity.easyprefs.library.Prefs;

import info.brilarix.adlib.Lib;
import info.brilarix.adlib.api.job.util.Priority;
import info.brilarix.adlib.model.Device;
import info.brilarix.adlib.model.Settings;
import info.brilarix.adlib.util.AlarmHelper;

import retrofit.RetrofitError;

public class GetSettingsJob extends BaseJob {
    public GetSettingsJob() {
        super(new Params(Priority.MID).requireNetwork());
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        Settings settings = mainService.getSettings(Prefs.getString("settings_app_id", null), Device.generate().getUuid(), Prefs.getInt("settings_ts", 0));
        settings.save();
        // After a successful save, the next fetch is set a full 1440 minutes, one day, ahead.
        setAlarms();
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        if (throwable instanceof RetrofitError) {
            RetrofitError error = (RetrofitError)throwable;
            // 304 means the settings have not changed since the last request; a network error has
            // no response and is retried
            return error.getResponse() == null || error.getResponse().getStatus() != 304;
        }
        return false;
    }

    @Override
    protected void onCancel() {
        // A zero timestamp means no settings were ever saved, so defaults are stored and the next
        // fetch is set a day ahead. Otherwise the saved settings stay and another attempt is set
        // 15 minutes out.
        if (Prefs.getInt("settings_ts", 0) == 0) {
            Settings.getDefault().save();
            setAlarms();
        } else
            setAlarms(15);
    }

    private void setAlarms() {
        setAlarms(1440);
    }

    private void setAlarms(int updateSettingsDelayMinutes) {
        // Minutes become milliseconds, for example 15 * 60 * 1000 = 900000. The int product stays
        // in range even for 1440 (86400000). The timestamp is stored before setAllAlarms runs.
        Prefs.putLong("settings_next_get_settings_timestamp", System.currentTimeMillis() + updateSettingsDelayMinutes * 60 * 1000);
        AlarmHelper.setAllAlarms(Lib.getInstance().getContext());
    }
}
