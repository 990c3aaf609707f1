package fensaro.laosmanager.AutoUpdate.Bean;

/**
 * Reply of the update server's checkVersion: the newest version code, its APK address and its
 * description.
 */
public class VersionResult {

    /**
     * A decimal integer as text, e.g. "12".
     */
    private String versionCode;
    private String url;
    private String description;

    public String getVersionCode() {
        return versionCode;
    }

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }
}
