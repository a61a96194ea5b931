/*
 * Builds the register call's body around one stored uuid. The first call makes a random UUID and
 * saves it, and every later call, even after a restart, reads that same value back; Prefs must
 * already be built.
 */
package info.brilarix.adlib.model;

import com.pixplicity.easyprefs.library.Prefs;

import java.util.UUID;

/**
 * The device as the server knows it: a uuid made once and kept in "settings_uuid".
 */
public class Device {
    private String uuid;

    public static Device generate() {
        Device device = new Device();
        device.uuid = Prefs.getString("settings_uuid", null);
        if (device.uuid == null) {
            device.uuid = UUID.randomUUID().toString();
            Prefs.putString("settings_uuid", device.uuid);
        }
        return device;
    }

    public String getUuid() {
        return uuid;
    }
}
