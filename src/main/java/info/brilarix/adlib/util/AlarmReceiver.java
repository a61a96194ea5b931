/*
 * Turns the settings alarm into a GetSettingsJob on Lib's queue. It needs Lib.init to have run in
 * this process, since it reaches the queue through getInstance.
 */
package info.brilarix.adlib.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import info.brilarix.adlib.Lib;
import info.brilarix.adlib.api.job.GetSettingsJob;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Lib.getInstance().getJobManager().addJobInBackground(new GetSettingsJob());
    }
}
