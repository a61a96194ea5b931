/*
 * Carries each network's ids. Gson fills them from the settings JSON's bannersSettings object,
 * matching field names exactly. A key left out stays null, and LibTest shows that a banner given
 * "{}" opens no ad.
 */
package info.brilarix.adlib.setting;

/**
 * The ids that each ad network needs, as the server sends them.
 */
public class BannersSettings {
    private String adcashZoneId;
    private String aeservPlc;
    private String inmobiPropertyId;
    private String leadboltApiKey;
    private String mobfoxPublisherId;
    private String smaatoPublisherId;
    private String smaatoAdspaceId;

    public String getAdcashZoneId() {
        return adcashZoneId;
    }

    public String getAeservPlc() {
        return aeservPlc;
    }

    public String getInmobiPropertyId() {
        return inmobiPropertyId;
    }

    public String getLeadboltApiKey() {
        return leadboltApiKey;
    }

    public String getMobfoxPublisherId() {
        return mobfoxPublisherId;
    }

    public String getSmaatoPublisherId() {
        return smaatoPublisherId;
    }

    public String getSmaatoAdspaceId() {
        return smaatoAdspaceId;
    }
}
