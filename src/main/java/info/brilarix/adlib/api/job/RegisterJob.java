/*
 * Registers the generated device with the server once network is available and records success in
 * the settings_registered preference. It then queues a GetSettingsJob, so settings are fetched
 * only after registration succeeds. Every failure is retried.
 */
package info.brilarix.adlib.api.job;

import com.path.android.jobqueue.Params;
import com.pixplicity.easyprefs.library.Prefs;

import info.brilarix.adlib.Lib;
import info.brilarix.adlib.api.job.util.Priority;
import info.brilarix.adlib.model.Device;

public class RegisterJob extends BaseJob {
    public RegisterJob() {
        super(new Params(Priority.MID).requireNetwork());
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        mainService.register(Device.generate());
        Prefs.putBoolean("settings_registered", true);
        Lib.getInstance().getJobManager().addJobInBackground(new GetSettingsJob());
    }

    @Override
    protected void onCancel() {
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        return true;
    }
}
