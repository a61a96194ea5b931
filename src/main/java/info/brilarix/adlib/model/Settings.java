/*
 * Holds the settings last fetched from the server. Gson writes them to Prefs and reads them back,
 * and their ts is also kept on its own so the next fetch can send it.
 */
package info.brilarix.adlib.model;

import com.google.gson.Gson;
import com.pixplicity.easyprefs.library.Prefs;

import info.brilarix.adlib.setting.BannersSettings;

/**
 * The app's settings as the server sends them, kept in Prefs as JSON under "settings".
 */
public class Settings {
    private int ts;
    private String banner;
    /**
     * This is non-null for defaults and for JSON without a bannersSettings key. Gson builds
     * Settings through its implicit no-arg constructor, which runs this initializer.
     */
    private BannersSettings bannersSettings = new BannersSettings();

    public static Settings getDefault() {
        return new Settings();
    }

    public static Settings load() {
        String json = Prefs.getString("settings", null);
        return json == null ? getDefault() : new Gson().fromJson(json, Settings.class);
    }

    public void save() {
        // ts is also stored under its own key so it can be read without parsing the JSON; settings
        // fetched with ts 42 leave settings_ts at 42.
        Prefs.putInt("settings_ts", ts);
        Prefs.putString("settings", new Gson().toJson(this));
    }

    public String getBanner() {
        return banner;
    }

    public BannersSettings getBannersSettings() {
        return bannersSettings;
    }
}
