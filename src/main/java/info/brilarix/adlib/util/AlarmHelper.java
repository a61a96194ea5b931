/*
 * Schedules the next settings fetch as a one-shot alarm, which AlarmReceiver handles.
 */
package info.brilarix.adlib.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.pixplicity.easyprefs.library.Prefs;

public class AlarmHelper {
    /**
     * Arms the settings fetch at "settings_next_get_settings_timestamp". An overdue alarm fires at
     * once.
     */
    public static void setAllAlarms(Context context) {
        // Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent on every call, so
        // set replaces the earlier alarm rather than adding another. A missing time reads as 0,
        // which is overdue.
        PendingIntent operation = PendingIntent.getBroadcast(context, 0, new Intent(context, AlarmReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, Prefs.getLong("settings_next_get_settings_timestamp", 0), operation);
    }
}
